/*
 * Binds a country rate row layout that has no variables and observes no fields, so it only locates
 * its views: the root LinearLayout and two text views handed to TwoTextBinding. The dirty flag
 * exists only for the rebind cycle: invalidateAll sets it, hasPendingBindings reports it and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import resources.AppResources;

public class CountryRateItemBinding extends TwoTextBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 of the three-slot array from mapBindings; slot 0 is the root layout.
        sViewsWithIds.put(AppResources.txtSubCountryName, 1);
        sViewsWithIds.put(AppResources.txtSmsRate, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout countryRateLayout;

    public CountryRateItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CountryRateItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields; the text views go in slot order 2 then 1, as
        // TwoTextBinding's constructor takes them.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.countryRateLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root layout before the root is tagged with
        // this binding.
        this.countryRateLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the flag, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
}
