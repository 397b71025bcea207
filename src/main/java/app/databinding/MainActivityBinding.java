/*
 * Holds the views of a main layout (the root, a coordinator and a navigation host container) with
 * no data bound to them. As a result, executeBindings only clears the single dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources3.ResourceIds;

public class MainActivityBinding extends MainLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // The coordinator and the navigation host are found by id into slots 1 and 2; slot 0 is
        // the root layout.
        viewIdMap.put(ResourceIds.coordinator, 1);
        viewIdMap.put(ResourceIds.nav_host_fragment, 2);
    }
    private long dirtyFlags = -1L;
    private final android.widget.RelativeLayout container;

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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

    /**
     * No variables exist, so every id returns true and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
            return true;
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @Override
    protected void executeBindings() {
        // There is nothing to bind. Clearing the flag under the lock makes hasPendingBindings
        // false until invalidateAll sets it again.
        synchronized(this) {
                // clear dirty flags.
            this.dirtyFlags = 0;
            return;
        }
    }

    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
        , (androidx.fragment.app.FragmentContainerView) bindings[2]
        );
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);

        setRootTag(root);
        // Sets the only flag, so hasPendingBindings stays true until the first pass runs.
        invalidateAll();
    }
}
