/*
 * Binds a TabsViewModel to a tab bar built on a MotionLayout. Three Float LiveData anchors from
 * the view model set the constraint percent of three guidelines, and the contacts listener becomes
 * the container's click listener. The anchors are observed under local ids 0 to 2, and
 * onFieldChange turns their change events into dirty bits 0x1, 0x2 and 0x4. setViewModel sets
 * 0x80, setContactsListener sets 0x10 and invalidateAll sets 0x100. executeBindings takes and
 * clears the bits under the lock and refreshes only the guidelines and listener whose masks
 * intersect them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.linphone.activities.main.viewmodels.TabsViewModel;
import org.linphone.utils.DataBindingUtilsKt;

public class TabsBinding extends TabsMotionBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the selector view is located by id, at slot 5 of six; slots 0 to 4 hold the motion
        // layout, the three guidelines and the container.
        sViewsWithIds.put(app.resources3.ResourceIds.selector, 5);
    }

    public TabsBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private TabsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Three observable slots, one per anchor LiveData.
        super(component, root, 3
                , (RelativeLayout) bindings[4]
                , (Guideline) bindings[1]
                , (Guideline) bindings[2]
                , (Guideline) bindings[3]
                , (MotionLayout) bindings[0]
                , (View) bindings[5]
        );
        this.containerLayout.setTag(null);
        this.startGuideline.setTag(null);
        this.centerGuideline.setTag(null);
        this.endGuideline.setTag(null);
        this.motionLayout.setTag(null);
        setRootTag(root);
        // Starts with every target dirty so the guidelines and the click listener are applied on
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is included in every mask in executeBindings.
                mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Five variable ids are accepted; any other id returns false.
        if (8 == variableId) {
            setSettingsListener((View.OnClickListener) variable);
        }
        else if (17 == variableId) {
            setContactsListener((View.OnClickListener) variable);
        }
        else if (24 == variableId) {
            setHomeListener((View.OnClickListener) variable);
        }
        else if (11 == variableId) {
            setHistoryListener((View.OnClickListener) variable);
        }
        else if (60 == variableId) {
            setViewModel((TabsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSettingsListener(@Nullable View.OnClickListener SettingsListener) {
        this.leftClickListener = SettingsListener;
    }
    public void setContactsListener(@Nullable View.OnClickListener ContactsListener) {
        this.centerClickListener = ContactsListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setViewModel(@Nullable TabsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x80 appears in all three anchor masks, so a new view model re-reads and
            // re-registers all three anchors. The container's click listener does not depend on
            // this bit.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public void setHomeListener(@Nullable View.OnClickListener HomeListener) {
        this.bottomClickListener = HomeListener;
    }
    public void setHistoryListener(@Nullable View.OnClickListener HistoryListener) {
        this.rightClickListener = HistoryListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLeftAnchor((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeRightAnchor((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeMiddleAnchor((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeftAnchor(MutableLiveData ViewModelLeftAnchor, int fieldId) {
        // Anchor LiveData changes report fieldId 0; other field ids return false and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRightAnchor(MutableLiveData ViewModelRightAnchor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMiddleAnchor(MutableLiveData ViewModelMiddleAnchor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        android.view.View.OnClickListener centerClickListener = this.centerClickListener;
        TabsViewModel viewModel = this.viewModel;
        float viewModelLeftAnchorGet = 0;
        LiveData viewModelLeftAnchor = null;
        LiveData viewModelRightAnchor = null;
        LiveData viewModelMiddleAnchor = null;
        float viewModelRightAnchorGet = 0;
        float viewModelMiddleAnchorGet = 0;

        // 0x187 is the union of invalidate-all, view model and the three anchor bits; 0x10 is left
        // out because the click listener needs no view-model read. For example, a change in
        // rightAnchor sets 0x2, so only the 0x182 branch runs and only the end guideline is
        // updated.
        if ((dirtyFlags & 0x187L) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {

                    // read viewModel.leftAnchor
                    viewModelLeftAnchor = viewModel != null ? viewModel.getLeftAnchor() : null;
                    updateLiveDataRegistration(0, viewModelLeftAnchor);

                    // A missing view model or null value unboxes to 0f, so the guideline is placed
                    // at percent 0.
                    viewModelLeftAnchorGet = ViewDataBinding.safeUnbox(viewModelLeftAnchor != null ? (java.lang.Float) viewModelLeftAnchor.getValue() : null);
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    // read viewModel.rightAnchor
                    viewModelRightAnchor = viewModel != null ? viewModel.getRightAnchor() : null;
                    updateLiveDataRegistration(1, viewModelRightAnchor);

                    viewModelRightAnchorGet = ViewDataBinding.safeUnbox(viewModelRightAnchor != null ? (java.lang.Float) viewModelRightAnchor.getValue() : null);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    // read viewModel.middleAnchor
                    viewModelMiddleAnchor = viewModel != null ? viewModel.getMiddleAnchor() : null;
                    updateLiveDataRegistration(2, viewModelMiddleAnchor);

                    viewModelMiddleAnchorGet = ViewDataBinding.safeUnbox(viewModelMiddleAnchor != null ? (java.lang.Float) viewModelMiddleAnchor.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x110L) != 0) {

            // Mask 0x110 means the listener is reapplied only after setContactsListener or
            // invalidateAll, not after anchor changes.
            this.containerLayout.setOnClickListener(centerClickListener);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The left anchor drives the start guideline, the middle anchor the center guideline
            // and the right anchor the end guideline.
            DataBindingUtilsKt.setLayoutConstraintGuidePercent(this.startGuideline, viewModelLeftAnchorGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            DataBindingUtilsKt.setLayoutConstraintGuidePercent(this.centerGuideline, viewModelMiddleAnchorGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            DataBindingUtilsKt.setLayoutConstraintGuidePercent(this.endGuideline, viewModelRightAnchorGet);
        }
    }
}
