/*
 * Keeps a speed-dial row in step with a BlackWhiteListViewModel through a set of pending-change
 * bits. Bits 0 to 5 belong to six LiveData values, bit 6 to replacing the model and bit 7 to
 * invalidateAll. LiveData callbacks reach onFieldChange, which sets the matching bit.
 * executeBindings takes the bits and re-reads each value whose own bit, or bit 6 or 7, is set. It
 * re-registers that value's listener and writes it to one text view's text or visibility.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.syvirix.customfont.TextViewRegular;

import app.databinding.adapters.TextViewAdapters;
import app.resources3.ResourceIds;
import app.viewmodel.BlackWhiteListViewModel;

/**
 * Binds a BlackWhiteListViewModel to one speed-dial row: three text views and three visibilities. Each
 * value comes from its own LiveData, so a change to one value rebinds only its own view.
 */
public class SpeedDialItemBinding2 extends AccountSettingsBinding5  {

    /**
     * There are no included layouts, so mapBindings searches only this layout.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 7 to 10 of the bindings array are views found by resource id; the private constructor
     * reads them by index.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(ResourceIds.relativeCusomSpeedDialCallBack, 7);
        viewIdMap.put(ResourceIds.relativeSpeedDialMobileInfo, 8);
        viewIdMap.put(ResourceIds.linearSpeedDialAddEditInfo, 9);
        viewIdMap.put(ResourceIds.viewCallBack, 10);
    }
    /**
     * Guarded by synchronized(this). It starts with all bits set, so a binding is pending before
     * invalidateAll narrows it to 0x80.
     */
    private long dirtyFlags = -1L;

    public SpeedDialItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Asks for 11 slots, one for each view the private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIdMap));
    }

    private SpeedDialItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 6 listener slots, matching slots 0 to 5 used by onFieldChange and by
        // updateLiveDataRegistration.
        super(bindingComponent, root, 6
        , (android.widget.LinearLayout) bindings[9], (android.widget.RelativeLayout) bindings[7], (android.widget.LinearLayout) bindings[0], (android.widget.RelativeLayout) bindings[8]
        , (TextViewRegular) bindings[3], (TextViewRegular) bindings[6]
        , (TextViewRegular) bindings[4], (TextViewRegular) bindings[1], (TextViewRegular) bindings[5], (TextViewRegular) bindings[2]
        , (android.view.View) bindings[10]
        );
        // Clears the tags mapBindings used to locate these views, now that fields hold them.
        this.centerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        this.summaryText.setTag(null);
        this.hintText.setTag(null);

        // Ties this binding to the root view, then sets bit 0x80 so the first pass reads every
        // value.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns true from construction, or from any change, until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags with bit 0x80, which every mask in executeBindings contains, so every
     * value is re-read.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.secondary
        flag 2 (0x4L): viewModel.visibility
        flag 3 (0x8L): viewModel.subtitle
        flag 4 (0x10L): viewModel.headerVisibility
        flag 5 (0x20L): viewModel.visibilityFlag
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so changes made during the pass set new bits
        // for the next one.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model lives in the inherited panel field and is read once, so the whole pass uses
        // one model.
        BlackWhiteListViewModel viewModel = this.panel;
        String viewModelName;
        int viewModelVisibility;
        String viewModelSubtitle;
        int viewModelHeaderVisibility;
        int viewModelVisibilityFlag;
        String viewModelSecondary;
        // 0xff covers all eight bits. With none set, nothing is read and every later test fails.
        if ((dirtyFlags & 0xffL) != 0L) {
            // 0xc1 is 0x1 | 0x40 | 0x80, so getNumberText is re-read when it changed, when the
            // model was replaced, or after invalidateAll. Example: flags of 0x10 alone pass only
            // the 0xd0 test, so only getAddVisibility is read and only valueText's visibility is
            // set.
            if ((dirtyFlags & 0xc1L) != 0L) {
                LiveData nameData;
                if (viewModel != null) {
                    // read viewModel.name
                    nameData = viewModel.getNumberText();
                } else {
                    nameData = null;
                }
                // Points listener slot 0 at the current LiveData, or drops it when the model is
                // null, so later changes come back through onChangeViewModelName.
                updateLiveDataRegistration(0, nameData);
                if (nameData != null) {
                    viewModelName = (String) nameData.getValue();
                } else {
                    viewModelName = null;
                }
            } else {
                viewModelName = null;
            }
            if ((dirtyFlags & 0xc2L) != 0L) {
                LiveData secondaryData;
                if (viewModel != null) {
                    // read viewModel.secondary
                    secondaryData = viewModel.getExtText();
                } else {
                    secondaryData = null;
                }
                updateLiveDataRegistration(1, secondaryData);
                if (secondaryData != null) {
                    viewModelSecondary = (String) secondaryData.getValue();
                } else {
                    viewModelSecondary = null;
                }
            } else {
                viewModelSecondary = null;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                LiveData visibilityData;
                if (viewModel != null) {
                    // read viewModel.visibility
                    visibilityData = viewModel.getEditVisibility();
                } else {
                    visibilityData = null;
                }
                updateLiveDataRegistration(2, visibilityData);
                // safeUnbox maps a missing LiveData or a null value to 0, which is View.VISIBLE. A
                // null model therefore shows all three views and sets all three texts to null.
                viewModelVisibility = ViewDataBinding.safeUnbox(visibilityData != null ? (Integer) visibilityData.getValue() : null);
            } else {
                viewModelVisibility = 0;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                LiveData subtitleData;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    subtitleData = viewModel.getSlotText();
                } else {
                    subtitleData = null;
                }
                updateLiveDataRegistration(3, subtitleData);
                if (subtitleData != null) {
                    viewModelSubtitle = (String) subtitleData.getValue();
                } else {
                    viewModelSubtitle = null;
                }
            } else {
                viewModelSubtitle = null;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                LiveData headerVisibilityData;
                if (viewModel != null) {
                    // read viewModel.headerVisibility
                    headerVisibilityData = viewModel.getAddVisibility();
                } else {
                    headerVisibilityData = null;
                }
                updateLiveDataRegistration(4, headerVisibilityData);
                viewModelHeaderVisibility = ViewDataBinding.safeUnbox(headerVisibilityData != null ? (Integer) headerVisibilityData.getValue() : null);
            } else {
                viewModelHeaderVisibility = 0;
            }
            if ((dirtyFlags & 0xe0L) != 0L) {
                LiveData visibilityFlagData;
                if (viewModel != null) {
                    // read viewModel.visibilityFlag
                    visibilityFlagData = viewModel.getRemoveVisibility();
                } else {
                    visibilityFlagData = null;
                }
                updateLiveDataRegistration(5, visibilityFlagData);
                viewModelVisibilityFlag = ViewDataBinding.safeUnbox(visibilityFlagData != null ? (Integer) visibilityFlagData.getValue() : null);
            } else {
                viewModelVisibilityFlag = 0;
            }
        } else {
            viewModelSecondary = null;
            viewModelName = null;
            viewModelVisibilityFlag = 0;
            viewModelVisibility = 0;
            viewModelSubtitle = null;
            viewModelHeaderVisibility = 0;
        }
        // Each write uses the same mask as the read of its value. getSlotText fills titleText,
        // getNumberText fills labelText and getExtText fills hintText.
        if ((dirtyFlags & 0xc8L) != 0L) {
            TextViewAdapters.setTextIfChanged(this.titleText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            // For visibility, getRemoveVisibility drives subtitleText, getAddVisibility drives
            // valueText and getEditVisibility drives summaryText.
            this.subtitleText.setVisibility(viewModelVisibilityFlag);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            this.valueText.setVisibility(viewModelHeaderVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            TextViewAdapters.setTextIfChanged(this.labelText, viewModelName);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            this.summaryText.setVisibility(viewModelVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            TextViewAdapters.setTextIfChanged(this.hintText, viewModelSecondary);
        }
    }

    /**
     * Only id 60 is applied and any other id returns false. A value that is not a
     * BlackWhiteListViewModel throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (60 == variableId) {
            setViewModel((BlackWhiteListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and sets bit 0x40, so every value is re-read and its listener moves to the
     * new model's LiveData. It then notifies observers of property 60 and asks for a rebind.
     */
    public void setViewModel(BlackWhiteListViewModel ViewModel) {
        this.panel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    /**
     * This is the slot 0 callback (getNumberText). Field id 0 means the value changed, so bit 0x1
     * is set and true requests a rebind; other ids return false and change nothing.
     */
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData ViewModel_Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds getExtText; a change sets bit 0x2 under the same rule.
     */
    private boolean onChangeViewModelSecondary(androidx.lifecycle.MutableLiveData ViewModel_Secondary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds getEditVisibility; a change sets bit 0x4.
     */
    private boolean onChangeViewModelVisibility(androidx.lifecycle.MutableLiveData ViewModel_Visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds getSlotText; a change sets bit 0x8.
     */
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData ViewModel_Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds getAddVisibility; a change sets bit 0x10.
     */
    private boolean onChangeViewModelHeaderVisibility(androidx.lifecycle.MutableLiveData ViewModel_HeaderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds getRemoveVisibility; a change sets bit 0x20.
     */
    private boolean onChangeViewModelVisibilityFlag(androidx.lifecycle.MutableLiveData ViewModel_VisibilityFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Dispatches by listener slot. Slot numbers must match the updateLiveDataRegistration calls in
     * executeBindings, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelSecondary((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelHeaderVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelVisibilityFlag((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
}
