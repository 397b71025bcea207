/*
 * Binds a country picker made of a search field, a list, a close image and a name text inside a
 * container. The close image gets a fixed listener that routes clicks back to this binding's
 * onClick, which empties the search field. The name text gets whatever listener is passed to
 * setClickListener. executeBindings swaps the flags out and sets each listener only when its mask
 * is hit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.callback.ViewClickListener;
import app.resources3.ResourceIds;

public class SearchCountryBinding extends CountryPickerBinding implements ViewClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 3 and 4 hold the search field and the list; slots 0 to 2 are filled from binding
        // tags.
        sViewsWithIds.put(ResourceIds.search_country, 3);
        sViewsWithIds.put(ResourceIds.countryList, 4);
    }

    private final LinearLayout container;
    private final TextView countryName;
    private final View.OnClickListener clearListener;

    /**
     * 0x1 marks a new click listener and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    /**
     * Ignores id and view; any click routed here empties searchField when it exists.
     */
    @Override public final void onClick(int id, View view) {
        TextView textView = searchField;
        if (searchField != null) textView.setText("");
    }

    public SearchCountryBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private SearchCountryBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View view,
                                 Object[] bindings) {
        super(bindingComponent, view, 0
                , (ImageView) bindings[1]
                , (ListView) bindings[4]
                , (TextInputEditText) bindings[3]
        );
        this.closeImage.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.countryName = (TextView) bindings[2];
        this.countryName.setTag(null);
        setRootTag(view);
        // Built before invalidateAll, so this final field is set before any binding pass reads it;
        // it passes this binding as the handler, with id 1.
        clearListener = new ViewClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 sets only the invalidation bit, which both masks (0x2 and 0x3) contain.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // clearListener never changes, so it is attached only on full invalidation and not when
        // clickListener changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeImage.setOnClickListener(this.clearListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Mask 0x3 re-applies the listener when a new one is set or on invalidation; a null
            // listener is passed through as it is.
            this.countryName.setOnClickListener(clickListener);
        }
    }
}
