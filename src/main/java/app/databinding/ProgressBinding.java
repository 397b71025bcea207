/*
 * Shows or hides a progress overlay from one Boolean variable. setLoading stores the value, marks
 * bit 1 and requests a rebind, and executeBindings turns the value into the root layout's
 * visibility. Bit 2 marks a full invalidation; the ProgressBar is only handed to the superclass
 * and never changed here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources3.ResourceIds;

public class ProgressBinding extends WaitLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the progress bar is looked up by resource id, at slot 1; slot 0 is the root layout.
        sViewsWithIds.put(ResourceIds.progress, 1);
    }

    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public ProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressBar) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The masks in executeBindings are 3, so bit 2 alone makes the visibility be
            // recomputed.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable values are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public void setLoading(Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 61 is the loading variable's id; other ids return false.
        if (61 == variableId) {
            setLoading((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        int visibilityRootLayoutIsNull = 0;
        Boolean loading = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        loading = this.loading;

        // The root layout is shown only while loading
        boolean isVisibility = false;
        long dirtyFlags2 = dirtyFlags & 3L;
        if (dirtyFlags2 != 0) {
            // safeUnbox maps a null loading value to false, so the overlay stays hidden until true
            // is set.
            isVisibility = safeUnbox(loading);
            if (dirtyFlags2 != 0) {
                dirtyFlags |= isVisibility ? 8L : 4L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE; for example, setLoading(true) sets bit 1 and
            // the next pass writes 0.
            visibilityRootLayoutIsNull = isVisibility ? 0 : 8;
        }
        if ((dirtyFlags & 3L) != 0) {
            this.rootLayout.setVisibility(visibilityRootLayoutIsNull);
        }
    }
}
