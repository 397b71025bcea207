/*
 * Binds a country detail layout that has no variables and observes no data. It only captures the
 * views that the parent ContactListBinding exposes, from a 12-slot array built by mapBindings. The
 * dirty flag records just whether the single initial pass has run, and executeBindings does
 * nothing but clear it.
 */
package app.databinding;

import android.view.View;

import app.resources3.AppResources;

public class CountryDetailBinding extends ContactListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven id-bearing views take slots 1 to 11 and the root LinearLayout takes slot 0, which
     * gives the 12 passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ResourceIds.toolbar, 1);
        sViewsWithIds.put(AppResources.ResourceIds.toolBarTitle, 2);
        sViewsWithIds.put(AppResources.ResourceIds.linCountry, 3);
        sViewsWithIds.put(AppResources.ResourceIds.img_country_flag, 4);
        sViewsWithIds.put(AppResources.ResourceIds.txtCountryName, 5);
        sViewsWithIds.put(AppResources.ResourceIds.linearCountryCallRate, 6);
        sViewsWithIds.put(AppResources.ResourceIds.tv_destination, 7);
        sViewsWithIds.put(AppResources.ResourceIds.view1, 8);
        sViewsWithIds.put(AppResources.ResourceIds.tv_callRates, 9);
        sViewsWithIds.put(AppResources.ResourceIds.view2, 10);
        sViewsWithIds.put(AppResources.ResourceIds.rvCountryInnerSMSRate, 11);
    }
    private final android.widget.LinearLayout mboundView0;

    public CountryDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CountryDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No LiveData slots are observed. The views go to the parent in its parameter order rather
        // than slot order; for example slot 4, the flag image, comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.syvirix.customfont.TextViewBold) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.syvirix.customfont.TextViewBold) bindings[9]
            , (com.syvirix.customfont.TextViewBold) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only bit and stands for everything. It keeps hasPendingBindings
                // true until executeBindings runs.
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
        // With no expressions to evaluate, clearing the flags is the whole pass; afterwards
        // hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
