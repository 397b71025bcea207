/*
 * Concrete binding for a country list item that binds no variables and observes no LiveData, since
 * it passes 0 as its local field count. The constructor maps the inflated views, hands three of
 * them to TitledItemBinding and keeps the root layout. Each binding pass only touches the
 * dirtyFlags word: invalidateAll sets it and executeBindings clears it, and no view is written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.R;

public class CountryItemBinding extends TitledItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // mapBindings puts the views with these ids into slots 1 to 3 of its array; the
        // constructor reads the root layout from slot 0.
        sViewsWithIds.put(R.id.linCountry, 1);
        sViewsWithIds.put(R.id.img_country_flag, 2);
        sViewsWithIds.put(R.id.txtCountryName, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with bit 0.
     */
    private long dirtyFlags = -1L;

    public CountryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 passed here is the size of the array that the private constructor indexes from 0
        // to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }


    private CountryItemBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[3]);
        rootLayout =  (LinearLayout) bindings[0];
        rootLayout .setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
          boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole pass, and it is what makes
            // hasPendingBindings turn false after a rebind.
            this.dirtyFlags = 0;
        }
    }
}
