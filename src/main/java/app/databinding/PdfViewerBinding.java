/*
 * Binds a PdfFileViewModel to a PDF pager screen that includes a wait layout as a nested binding.
 * The view model's operationInProgress LiveData, observed under local id 0, feeds the nested
 * binding's loading variable. Invalidation, pending-binding checks and the lifecycle owner are all
 * forwarded to the nested binding. executeBindings runs the nested binding's bindings after
 * setting its variable, so the loading state lands in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import org.linphone.activities.main.files.viewmodels.PdfFileViewModel;

public class PdfViewerBinding extends PdfPagerBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final WaitLayoutBinding mboundView1;
    private long mDirtyFlags = -1L;

    static {
        // Four binding slots: the wait layout is included inside the view at index 0 (the root)
        // and its binding is stored at index 1. The top bar fragment and view pager are found by
        // id at slots 2 and 3.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(
                0
                , new String[] {"wait_layout"}
                , new int[] {1}
                , new int[] {app.resources3.Layout.wait_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.resources3.ResourceIds.top_bar_fragment, 2);
        sViewsWithIds.put(app.resources3.ResourceIds.pdf_view_pager, 3);
    }

    public PdfViewerBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private PdfViewerBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1
                , (ViewPager2) bindings[3]
                , (FragmentContainerView) bindings[2]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (WaitLayoutBinding) bindings[1];
        // Makes this binding the parent of the wait layout binding.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so its own views are refreshed on the next
        // pass.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here as well.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (60 == variableId) {
            setViewModel((PdfFileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PdfFileViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it observes follows the same
        // lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOperationInProgress((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOperationInProgress(MutableLiveData Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean operationInProgressGet = null;
        PdfFileViewModel viewModel = this.viewModel;
        LiveData operationInProgress = null;

        // Bits: 0x1 operationInProgress changed, 0x2 new view model, 0x4 invalidate all; mask 0x7
        // covers them all. A null view model or null value leaves operationInProgressGet null, and
        // that null Boolean is passed to setLoading as is.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.operationInProgress
                    operationInProgress = viewModel.getOperationInProgress();
                }
                updateLiveDataRegistration(0, operationInProgress);

                if (operationInProgress != null) {
                    // read viewModel.operationInProgress.getValue()
                    operationInProgressGet = (java.lang.Boolean) operationInProgress.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setLoading(operationInProgressGet);
        }
        // Runs after setLoading so the wait layout applies the new loading value within this pass
        // rather than waiting for its own rebind.
        ViewDataBinding.executeBindingsOn(mboundView1);
    }
}
