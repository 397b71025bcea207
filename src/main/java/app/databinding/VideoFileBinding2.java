/*
 * Wraps a video file layout in which a top bar fragment container and a VideoView, both found by
 * id, sit under a RelativeLayout root. It observes no LiveData and binds no view-model values, so
 * executeBindings only clears the dirty mask. setViewModel just stores the reference in the
 * inherited viewModel field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import org.linphone.activities.main.files.viewmodels.VideoFileViewModel;

import app.resources3.AppResources;

public class VideoFileBinding2 extends VideoFileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 and 2 of the 3-entry bindings array; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(AppResources.ResourceIds.top_bar_fragment, 1);
        sViewsWithIds.put(AppResources.ResourceIds.video_view, 2);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with all bits set and is reset to 2 by invalidateAll; hasPendingBindings stays true
     * until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public VideoFileBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
        );
    }

    private VideoFileBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // 0 observed LiveData slots, so onFieldChange always returns false.
        super(
                bindingComponent,
                root,
                0,
                (FragmentContainerView) bindings[1],
                (VideoView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 60 is accepted. Other ids return false, and a value of another type
        // throws ClassCastException.
        if (60 == variableId) {
            setViewModel((VideoFileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VideoFileViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the mask is the only work done here, and it makes hasPendingBindings return
        // false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
