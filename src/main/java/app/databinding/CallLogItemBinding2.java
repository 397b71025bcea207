/*
 * Keeps one call-log row in step with a VoiceMailItemViewModel through a set of pending-change
 * bits. Each of eight LiveData values owns one bit. Replacing the model sets bit 8, and
 * invalidateAll sets bit 9. LiveData callbacks arrive through onFieldChange and set their value's
 * bit. executeBindings then takes the bits, re-reads only the values whose own bit or bit 8 or 9
 * is set, and writes them to the checkbox and the text views. The model enters through setVariable
 * or setViewModel, and each change ends in requestRebind, which schedules the next pass.
 */
package app.databinding;

import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

import adapter.VoiceMailItemViewModel;
import app.databinding.adapters.CompoundButtonAdapters;
import app.databinding.adapters.TextViewAdapters;
import app.resources3.ResourceIds;

/**
 * Binds a VoiceMailItemViewModel to one list row: a selection checkbox, a name view and four text
 * lines. Each value comes from its own LiveData.
 */
public class CallLogItemBinding2 extends ContactItemBinding9  {

    /**
     * There are no included layouts, so mapBindings looks only at views of this layout.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view resource ids to slots 7 to 11 of the array mapBindings returns; the private
     * constructor reads that array by index.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(ResourceIds.linearUserImage, 7);
        viewIdMap.put(ResourceIds.imgUser, 8);
        viewIdMap.put(ResourceIds.llVoiceMailImgs, 9);
        viewIdMap.put(ResourceIds.llFileDescription, 10);
        viewIdMap.put(ResourceIds.call_log_divider, 11);
    }
    /**
     * Holds the pending-work bits and is guarded by synchronized(this). It starts with every bit
     * set, so a binding is pending even before the constructor's invalidateAll narrows it to
     * 0x200.
     */
    private long dirtyFlags = -1L;

    public CallLogItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree into a 12-slot array, with one slot for each view
        // the private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }

    /**
     * Runs when the LiveData in listener slot 7 (getPlayIconText) changes. Field id 0 means the
     * value changed, so bit 0x80 is set and true asks for a rebind. Any other id leaves the flags
     * alone and returns false.
     */
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData ViewModel_Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0 holds the getCheckedState value; a change sets bit 0x1 under the same field-id rule.
     */
    private boolean onChangeViewModelChecked(androidx.lifecycle.MutableLiveData ViewModel_Checked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds getCheckVisibility; a change sets bit 0x4.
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
     * Slot 5 holds getCallerName; a change sets bit 0x20.
     */
    private boolean onChangeViewModelPhoneNumber(androidx.lifecycle.MutableLiveData ViewModel_PhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds getAvatarVisibility; a change sets bit 0x2.
     */
    private boolean onChangeViewModelAvatarVisibility(androidx.lifecycle.MutableLiveData ViewModel_AvatarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds getDateText; a change sets bit 0x8.
     */
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData ViewModel_Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds getFileSizeText; a change sets bit 0x10.
     */
    private boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData ViewModel_Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds getDurationText; a change sets bit 0x40.
     */
    private boolean onChangeViewModelLabel(androidx.lifecycle.MutableLiveData ViewModel_Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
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
     * Assigns instead of ORing, so earlier bits are dropped. Nothing is lost, because every mask
     * executeBindings tests contains 0x200, so all eight values are re-read.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Routes a callback from listener slot localFieldId to its handler. Slot numbers must match
     * the first argument of each updateLiveDataRegistration call in executeBindings; an unknown
     * slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChecked((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelAvatarVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelDescription((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelPhoneNumber((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelLabel((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Only variable id 60 is applied; any other id returns false to tell the caller nothing was
     * set. A value that is not a VoiceMailItemViewModel throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (60 == variableId) {
            setViewModel((VoiceMailItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model in the inherited contactViewModel field and sets bit 0x100 so every value
     * is re-read. It then notifies observers of property 60 and asks for a rebind. A null model
     * gives null texts, an unchecked box and both visibilities 0 (View.VISIBLE) on the next pass.
     */
    @Override
    public void setViewModel(VoiceMailItemViewModel ViewModel) {
        this.contactViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.checked
        flag 1 (0x2L): viewModel.avatarVisibility
        flag 2 (0x4L): viewModel.visibility
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel.description
        flag 5 (0x20L): viewModel.phoneNumber
        flag 6 (0x40L): viewModel.label
        flag 7 (0x80L): viewModel.subtitle
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass works from a single model.
        VoiceMailItemViewModel viewModel = this.contactViewModel;
        int viewModelVisibility;
        String viewModelTitle;
        Spanned viewModelDescription;
        String viewModelPhoneNumber;
        String viewModelLabel;
        String viewModelSubtitle;
        int viewModelAvatarVisibility;
        boolean viewModelChecked;
        // 0x3ff covers all ten bits. When none is set, the else branch supplies defaults and every
        // later mask test fails, so no view is touched.
        if ((dirtyFlags & 0x3ffL) != 0L) {
            // Each value is re-read when its own bit, bit 8 (new model) or bit 9 (invalidateAll)
            // is set; here 0x301 is 0x1 | 0x100 | 0x200. Example: flags of 0x20 alone pass only
            // the 0x320 test, so only getCallerName is read and only nameText's text is written.
            if ((dirtyFlags & 0x301L) != 0L) {
                LiveData checkedData;
                if (viewModel != null) {
                    // read viewModel.checked
                    checkedData = viewModel.getCheckedState();
                } else {
                    checkedData = null;
                }
                // Points listener slot 0 at the current LiveData, or drops it when that is null,
                // so later changes come back through onChangeViewModelChecked.
                updateLiveDataRegistration(0, checkedData);
                // safeUnbox turns a missing LiveData or a null value into false. For the Integer
                // values below, the same case gives 0, which is View.VISIBLE.
                viewModelChecked = ViewDataBinding.safeUnbox(checkedData != null ? (Boolean) checkedData.getValue() : null);
            } else {
                viewModelChecked = false;
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                LiveData avatarVisibilityData;
                if (viewModel != null) {
                    // read viewModel.avatarVisibility
                    avatarVisibilityData = viewModel.getAvatarVisibility();
                } else {
                    avatarVisibilityData = null;
                }
                updateLiveDataRegistration(1, avatarVisibilityData);
                viewModelAvatarVisibility = ViewDataBinding.safeUnbox(avatarVisibilityData != null ? (Integer) avatarVisibilityData.getValue() : null);
            } else {
                viewModelAvatarVisibility = 0;
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                LiveData visibilityData;
                if (viewModel != null) {
                    // read viewModel.visibility
                    visibilityData = viewModel.getCheckVisibility();
                } else {
                    visibilityData = null;
                }
                updateLiveDataRegistration(2, visibilityData);
                viewModelVisibility = ViewDataBinding.safeUnbox(visibilityData != null ? (Integer) visibilityData.getValue() : null);
            } else {
                viewModelVisibility = 0;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                LiveData titleData;
                if (viewModel != null) {
                    // read viewModel.title
                    titleData = viewModel.getDateText();
                } else {
                    titleData = null;
                }
                updateLiveDataRegistration(3, titleData);
                if (titleData != null) {
                    viewModelTitle = (String) titleData.getValue();
                } else {
                    viewModelTitle = null;
                }
            } else {
                viewModelTitle = null;
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                LiveData descriptionData;
                if (viewModel != null) {
                    // read viewModel.description
                    descriptionData = viewModel.getFileSizeText();
                } else {
                    descriptionData = null;
                }
                updateLiveDataRegistration(4, descriptionData);
                if (descriptionData != null) {
                    // The stored value must be a Spanned; any other type throws ClassCastException
                    // here.
                    viewModelDescription = (Spanned) descriptionData.getValue();
                } else {
                    viewModelDescription = null;
                }
            } else {
                viewModelDescription = null;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                LiveData phoneNumberData;
                if (viewModel != null) {
                    // read viewModel.phoneNumber
                    phoneNumberData = viewModel.getCallerName();
                } else {
                    phoneNumberData = null;
                }
                updateLiveDataRegistration(5, phoneNumberData);
                if (phoneNumberData != null) {
                    viewModelPhoneNumber = (String) phoneNumberData.getValue();
                } else {
                    viewModelPhoneNumber = null;
                }
            } else {
                viewModelPhoneNumber = null;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                LiveData labelData;
                if (viewModel != null) {
                    // read viewModel.label
                    labelData = viewModel.getDurationText();
                } else {
                    labelData = null;
                }
                updateLiveDataRegistration(6, labelData);
                if (labelData != null) {
                    viewModelLabel = (String) labelData.getValue();
                } else {
                    viewModelLabel = null;
                }
            } else {
                viewModelLabel = null;
            }
            if ((dirtyFlags & 0x380L) != 0L) {
                LiveData subtitleData;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    subtitleData = viewModel.getPlayIconText();
                } else {
                    subtitleData = null;
                }
                updateLiveDataRegistration(7, subtitleData);
                if (subtitleData != null) {
                    viewModelSubtitle = (String) subtitleData.getValue();
                } else {
                    viewModelSubtitle = null;
                }
            } else {
                viewModelSubtitle = null;
            }
        } else {
            viewModelAvatarVisibility = 0;
            viewModelSubtitle = null;
            viewModelChecked = false;
            viewModelVisibility = 0;
            viewModelTitle = null;
            viewModelDescription = null;
            viewModelPhoneNumber = null;
            viewModelLabel = null;
        }
        // Each view is written under the same mask used to read its value, so only re-read values
        // reach the views.
        if ((dirtyFlags & 0x301L) != 0L) {
            CompoundButtonAdapters.bindChecked(this.selectCheckBox, viewModelChecked);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            this.selectCheckBox.setVisibility(viewModelVisibility);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            // The getCallerName value fills nameText, whose visibility comes from
            // getAvatarVisibility just below.
            TextViewAdapters.setTextIfChanged(this.nameText, viewModelPhoneNumber);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            this.nameText.setVisibility(viewModelAvatarVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            TextViewAdapters.setTextIfChanged(this.firstText, viewModelTitle);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            TextViewAdapters.setTextIfChanged(this.secondText, viewModelDescription);
        }
        if ((dirtyFlags & 0x340L) != 0L) {
            TextViewAdapters.setTextIfChanged(this.thirdText, viewModelLabel);
        }
        if ((dirtyFlags & 0x380L) != 0L) {
            TextViewAdapters.setTextIfChanged(this.fourthText, viewModelSubtitle);
        }
    }

    /**
     * Passes 8 as the number of listener slots, matching slots 0 to 7 in onFieldChange, and hands
     * the superclass its views by array index. Indices 7 to 11 are the id-mapped views from
     * viewIdMap.
     */
    private CallLogItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8, (View) bindings[11], (CheckBox) bindings[2], (TextViewBold) bindings[1], (CircleImageView) bindings[8],
                (LinearLayout) bindings[7], (LinearLayout) bindings[10], (LinearLayout) bindings[9], (RelativeLayout) bindings[0],
                (TextViewRegular) bindings[4], (TextViewRegular) bindings[3], (TextViewRegular) bindings[5], (TextViewRegular) bindings[6]);
        // Clears the tags that mapBindings used to locate these views, now that fields hold them.
        this.selectCheckBox.setTag(null);
        this.nameText.setTag(null);
        this.container.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets bit 0x200 so the first executeBindings pass reads every value.
        invalidateAll();
    }
}
