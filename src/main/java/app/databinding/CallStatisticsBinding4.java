/*
 * Binds a statistics screen: a scroll view holding a LinearLayout whose rows come from the view
 * model's call stats LiveData. Calling setViewModel or changing that LiveData sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes a copy of the flags and clears
 * them, registers the LiveData again in observer slot 0, and passes its current list to
 * DataBindingUtilsKt.setEntries with the call_statistics_cell layout. The constructor ends with
 * invalidateAll so that the first pass binds the list.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import org.linphone.activities.call.viewmodels.StatisticsListViewModel;
import org.linphone.utils.DataBindingUtilsKt;

import app.resources3.Layout;

public class CallStatisticsBinding4 extends StatisticsListFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout statsList;
    private final NestedScrollView statsScrollView;
    // 0x1: call stats list changed, 0x2: view model set, 0x4: full rebind
    private long mDirtyFlags;
    public CallStatisticsBinding4(DataBindingComponent bindingComponent, View root) {
        // mapBindings puts the two tagged views into the array that the private constructor reads:
        // the scroll view at index 0 and the list at index 1. sViewsWithIds is null, so no view is
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * Only fieldId 0, meaning the observed LiveData's value changed, sets bit 0x1. Returning true
     * tells the base class a rebind is needed; any other field id is ignored.
     */
    private boolean onChangeViewModel(MutableLiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags = (mDirtyFlags | 0x1L);
            }

            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do, including the -1 set during
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setViewModel((StatisticsListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(StatisticsListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are updating then sets a fresh bit and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StatisticsListViewModel ViewModel = this.viewModel;
        ArrayList statsListCallAndroidxDatabindingViewDataBindingSafeUnboxCallStatsList = null;
        LiveData callStatsList = null;

        // Any of the three bits reads the list again. With a null view model, callStatsList stays
        // null, so slot 0 is unregistered and setEntries receives null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (ViewModel != null) {
                callStatsList = ViewModel.getCallStatsList();
            }
            // Slot 0 is the single observable slot reserved by the super constructor. Registering
            // it on each pass moves the observer to a new view model's LiveData when the view
            // model is swapped.
            updateLiveDataRegistration(0, callStatsList);

            statsListCallAndroidxDatabindingViewDataBindingSafeUnboxCallStatsList = callStatsList != null ? (ArrayList) callStatsList.getValue() : null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            DataBindingUtilsKt.setEntries(this.statsList, statsListCallAndroidxDatabindingViewDataBindingSafeUnboxCallStatsList, Layout.call_statistics_cell);
        }
    }

    private CallStatisticsBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which executeBindings fills with the call stats
        // LiveData.
        super(bindingComponent, root, 1);
        // Every bit is set while the fields are assigned. invalidateAll below replaces them with
        // the full-rebind bit and schedules the first binding pass.
        this.mDirtyFlags = -1;
        this.statsScrollView = (NestedScrollView) bindings[0];
        this.statsScrollView.setTag(null);
        this.statsList = (LinearLayout) bindings[1];
        this.statsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = null;
    }

}
