/*
 * Implements the coordinator binding for a layout that has no bound variables. The public
 * constructor maps the root's views into a two-slot array, and the private one casts slots 0 and 1
 * into the base fields. A bind pass only clears the dirty flags, so the binding never writes to
 * its views.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import app.resources3.ResourceIds;

public class CoordinatorBindingImpl extends CoordinatorBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Puts the view with id nav_host_fragment into slot 1 of the array that mapBindings fills.
     * Slot 0 is cast to the coordinator layout.
     */
    private static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(ResourceIds.nav_host_fragment, 1);
    }

    /**
     * Starts with every bit set, and invalidateAll then narrows it to one bit. Any nonzero value
     * makes hasPendingBindings return true until executeBindings zeroes it.
     */
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    private CoordinatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[0]
            , (FragmentContainerView) bindings[1]
            );
        // Clears the tag that mapBindings used to find the root, then records this binding on the
        // root view.
        super.coordinatorLayout.setTag(null);
        super.setRootTag(root);
        invalidateAll();
    }

    public CoordinatorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

}
