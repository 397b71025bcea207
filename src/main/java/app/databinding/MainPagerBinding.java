/*
 * Wraps a pager screen layout with a toolbar, two titles, a ViewPager, a frame and an indicator,
 * and has no variables or observed LiveData. The constructor captures the six id-bearing views
 * into the parent HomeOnePaneBinding's fields. The dirty flag only tracks whether the initial pass
 * has run, and executeBindings clears it.
 */
package app.databinding;

import android.view.View;

import app.resources3.AppResources;

public class MainPagerBinding extends HomeOnePaneBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six ids take slots 1 to 6 and the root RelativeLayout takes slot 0, hence the 7 slots passed
     * to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ResourceIds.toolbar, 1);
        sViewsWithIds.put(AppResources.ResourceIds.toolBarTitle, 2);
        sViewsWithIds.put(AppResources.ResourceIds.toolSubTitle, 3);
        sViewsWithIds.put(AppResources.ResourceIds.pager, 4);
        sViewsWithIds.put(AppResources.ResourceIds.framLayput, 5);
        sViewsWithIds.put(AppResources.ResourceIds.magic_indicator1, 6);
    }
    private final android.widget.RelativeLayout mboundView0;

    public MainPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MainPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero observed slots, the views go to the parent in its parameter order, so slot 5,
        // the frame, comes first.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (com.syvirix.customfont.TextViewBold) bindings[2]
            , (com.syvirix.customfont.TextViewBold) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 alone stands for everything, and it keeps hasPendingBindings true until
                // the first pass.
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
        // There is nothing to push into views; the pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
