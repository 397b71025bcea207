/*
 * Drives the visibility of two list views and two plain views from four integer LiveData values
 * supplied by a BlackWhiteListViewModel. A new view model, or a change in one of the observed
 * LiveData, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits under the lock, re-reads only the affected LiveData, re-registers it in its
 * slot and applies the result. Slot 0, flag 0x1 and firstList belong together, as do slot 1, 0x2
 * and dividerView, slot 2, 0x4 and separatorView, and slot 3, 0x8 and secondList.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

import app.resources3.ResourceIds;
import app.viewmodel2.BlackWhiteListViewModel;

public class BlackWhiteListBinding extends ToolbarListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the views that have ids but no binding tags their slots 5 to 10 in the bindings array;
     * slots 0 to 4 are filled from the layout's binding tags, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.toolbar, 5);
        sViewsWithIds.put(ResourceIds.toolBarTitle, 6);
        sViewsWithIds.put(ResourceIds.relativeBlackList, 7);
        sViewsWithIds.put(ResourceIds.txtBlackList, 8);
        sViewsWithIds.put(ResourceIds.relativeWhiteList, 9);
        sViewsWithIds.put(ResourceIds.txtWhiteList, 10);
    }

    /**
     * Bits 0x1 to 0x8 each mark one LiveData, 0x10 marks the view model and 0x20 a full
     * invalidation; the starting value of -1 keeps every bit set until the constructor's
     * invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public BlackWhiteListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private BlackWhiteListBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View view,
                                  Object[] bindings) {
        // The 4 is the number of observable slots, matching cases 0 to 3 in onFieldChange and the
        // indexes passed to updateLiveDataRegistration.
        super(bindingComponent, view, 4
                , (ListView) bindings[3]
                , (ListView) bindings[4]
                , (RelativeLayout) bindings[7]
                , (LinearLayout) bindings[0]
                , (RelativeLayout) bindings[9]
                , (TextViewBold) bindings[6]
                , (Toolbar) bindings[5]
                , (TextViewRegular) bindings[8]
                , (TextViewRegular) bindings[10]
                , (View) bindings[1]
                , (View) bindings[2]
        );
        firstList.setTag(null);
        secondList.setTag(null);
        bodyLayout.setTag(null);
        dividerView.setTag(null);
        separatorView.setTag(null);
        setRootTag(view);
        // 0x20 lies inside every mask that executeBindings tests (0x31, 0x32, 0x34, 0x38), so the
        // first pass computes and applies all four visibilities.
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
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateLiveDataRegistration; returning true tells
        // the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeSecondLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeThirdLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeFourthLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFirstLiveData(androidx.lifecycle.MutableLiveData viewModelListBlackListVisibility, int fieldId) {
        // A LiveData change arrives with fieldId 0; any other id is reported as no change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondLiveData(androidx.lifecycle.MutableLiveData viewModelListWhiteListVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThirdLiveData(androidx.lifecycle.MutableLiveData viewModelBlackListVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFourthLiveData(androidx.lifecycle.MutableLiveData viewModelWhiteListVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 60 is the id routed to the view model; any other id returns false, so the caller knows
        // the variable was not taken.
        if (60 == variableId) {
            setViewModel((BlackWhiteListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BlackWhiteListViewModel viewModel) {
        // Bit 0x10 is in all four masks, so a new view model makes every LiveData be fetched and
        // registered again, and the old LiveData stop triggering rebinds.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BlackWhiteListViewModel viewModel = this.viewModel;
        int blackSectionVisibility = 0;
        int whiteLayoutVisibility = 0;
        int blackLayoutVisibility = 0;
        int whiteSectionVisibility = 0;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x31 is this LiveData's own bit 0x1 plus the view-model bit 0x10 and the
            // invalidation bit 0x20; the three blocks below follow the same pattern with 0x2, 0x4
            // and 0x8.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData blackSectionVisibilityLiveData = null;
                if (viewModel != null) {
                    blackSectionVisibilityLiveData = viewModel.getBlackSectionVisibility();
                }
                // Registering even a null LiveData drops the observer that slot 0 held before.
                updateLiveDataRegistration(0, blackSectionVisibilityLiveData);
                // safeUnbox turns a null view model, a null LiveData or a null value into 0, which
                // is View.VISIBLE; for example, a LiveData with no value yet leaves firstList
                // shown.
                blackSectionVisibility = ViewDataBinding.safeUnbox(blackSectionVisibilityLiveData != null ? (Integer) blackSectionVisibilityLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData whiteLayoutVisibilityLiveData = null;
                if (viewModel != null) {
                    whiteLayoutVisibilityLiveData = viewModel.getWhiteLayoutVisibility();
                }
                updateLiveDataRegistration(1, whiteLayoutVisibilityLiveData);
                whiteLayoutVisibility = ViewDataBinding.safeUnbox(whiteLayoutVisibilityLiveData != null ? (Integer) whiteLayoutVisibilityLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData blackLayoutVisibilityLiveData = null;
                if (viewModel != null) {
                    blackLayoutVisibilityLiveData = viewModel.getBlackLayoutVisibility();
                }
                updateLiveDataRegistration(2, blackLayoutVisibilityLiveData);
                blackLayoutVisibility = ViewDataBinding.safeUnbox(blackLayoutVisibilityLiveData != null ? (Integer) blackLayoutVisibilityLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData whiteSectionVisibilityLiveData = null;
                if (viewModel != null) {
                    whiteSectionVisibilityLiveData = viewModel.getWhiteSectionVisibility();
                }
                updateLiveDataRegistration(3, whiteSectionVisibilityLiveData);
                whiteSectionVisibility = ViewDataBinding.safeUnbox(whiteSectionVisibilityLiveData != null ? (Integer) whiteSectionVisibilityLiveData.getValue() : null);
            }
        }

        // Each view is updated only under the mask its value was computed with, so views whose
        // group is not dirty keep their current visibility.
        if ((dirtyFlags & 0x31L) != 0) {
            this.firstList.setVisibility(blackSectionVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.secondList.setVisibility(whiteSectionVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.dividerView.setVisibility(whiteLayoutVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.separatorView.setVisibility(blackLayoutVisibility);
        }
    }
}
