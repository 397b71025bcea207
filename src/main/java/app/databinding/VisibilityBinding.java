/*
 * Shows or hides a single RelativeLayout from one Boolean variable. setVisible stores the value in
 * enabledFlag, marks bit 0x1 and requests a rebind. executeBindings swaps the flags out and sets
 * the container to VISIBLE for true and to GONE for false or null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public class VisibilityBinding extends FlagBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout container;

    /**
     * 0x1 marks a new value and 0x2 a full invalidation; the value stays -1 until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public VisibilityBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private VisibilityBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View view,
            Object[] bindings) {
        // There are no observable slots, so onFieldChange has nothing to handle.
        super(bindingComponent, view, 0);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(view);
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
            // Bit 0x2 lies inside mask 0x3, so the first pass applies a visibility even before
            // setVisible is called, and it hides the container because a null flag unboxes to
            // false.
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
        // 61 is the id routed to setVisible; any other id returns false.
        if (61 == variableId) {
            setVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVisible(Boolean visible) {
        this.enabledFlag = visible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabledFlag = this.enabledFlag;
        int enabledFlagViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnabledFlag = false;

        long dirtyFlagsOrDerived = dirtyFlags & 0x3L;
        if (dirtyFlagsOrDerived != 0) {
            androidxDatabindingViewDataBindingSafeUnboxEnabledFlag = ViewDataBinding.safeUnbox(enabledFlag);
            // This test repeats the outer mask, so one branch bit is added to the local flags
            // whenever this block runs: 0x8 for true and 0x4 for false.
            if((dirtyFlagsOrDerived & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxEnabledFlag) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                enabledFlagViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxEnabledFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The apply step uses the same 0x3 mask, so the value computed above is the one that gets
        // applied.
        if ((dirtyFlags & 0x3L) != 0) {
            this.container.setVisibility(enabledFlagViewVISIBLEViewGONE);
        }
    }
}
