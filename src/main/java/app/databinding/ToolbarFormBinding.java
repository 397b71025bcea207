/*
 * Binds a toolbar form to a VoiceMailViewModel: ten observable values on the model drive the
 * visibility, checked state, hint and text of the form's views, and typed text flows back into the
 * model's email text. The constructor maps ten view slots and sets the full-pass bit. Each observe
 * method and setViewModel OR a bit into mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears the bits, then re-reads and re-registers only the values whose own bit, the
 * view-model bit or the full-pass bit is set, and updates only the views tied to those values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import app.databinding.adapters.CompoundButtonAdapters;
import app.databinding.adapters.TextViewAdapters;
import androidx.lifecycle.MutableLiveData;

import app.resources.R;
import app.viewmodel2.VoiceMailViewModel;

import com.syvirix.customfont.ButtonRegular;
import com.syvirix.customfont.EditTextRegular;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

public class ToolbarFormBinding extends AccountLayoutBinding {

    /**
     * There are no included layouts, so mapBindings resolves none.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the toolbar and its title are found by id, at slots 8 and 9. Slots 0 to 7 are not
     * listed here, and the constructor reads them as the container and the seven form views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.toolBarTitle, 9);
    }

    // One bit per observed field (0x1 to 0x200), 0x400 for the view model, 0x800 for the first full pass.
    private long mDirtyFlags = -1L;

    public ToolbarFormBinding(DataBindingComponent bindingComponent, View root) {
        // The 10 here is the bindings array size, covering slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ToolbarFormBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 10 passed here is the number of observer slots, one per local field id 0 to 9 in
        // onFieldChange. It is a different number from the array size above, even though the two
        // are equal.
        super(
                bindingComponent, root,
                10,
                (ButtonRegular) bindings[7],
                (CheckBox) bindings[5],
                (EditTextRegular) bindings[4],
                (LinearLayout) bindings[0],
                (RelativeLayout) bindings[2],
                (ToggleButton) bindings[3],
                (ToggleButton) bindings[1],
                (TextViewBold) bindings[9],
                (Toolbar) bindings[8],
                (TextViewRegular) bindings[6]
        );

        // The eight views taken from slots 0 to 7 have their tags cleared, while the toolbar and
        // title, found by id, are left as they are.
        actionButton.setTag(null);
        checkBox.setTag(null);
        inputText.setTag(null);
        container.setTag(null);
        contentLayout.setTag(null);
        enableToggle.setTag(null);
        disableToggle.setTag(null);
        descriptionText.setTag(null);

        // Registers this binding on the root view so it can be fetched from that view.
        setRootTag(root);
        // Starts with only the 0x800 bit, so the first pass reads all ten values and also attaches
        // the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 is 0x800, the full-pass bit. Every mask in executeBindings contains it, so this
            // one bit refreshes every view.
            this.mDirtyFlags = 2048L;
        }
        requestRebind();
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
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        // Each local field id is the slot number used with updateRegistration or
        // updateLiveDataRegistration in executeBindings. Each handler sets the bit equal to 1
        // shifted left by that id, from 0x1 for id 0 up to 0x200 for id 9.
        switch (localFieldId) {
            case 0:
                // Slot 0 holds an ObservableField, not a LiveData, so executeBindings registers it
                // with updateRegistration rather than the LiveData variant.
                return observeText((ObservableField<String>) object, fieldId);
            case 1:
                return observeCamera((MutableLiveData<Integer>) object, fieldId);
            case 2:
                return observeCount((MutableLiveData<Integer>) object, fieldId);
            case 3:
                return observeTitle((MutableLiveData<String>) object, fieldId);
            case 4:
                return observeStatus((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return observeVisible((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return observeEnabled((MutableLiveData<Integer>) object, fieldId);
            case 7:
                return observeSend((MutableLiveData<Integer>) object, fieldId);
            case 8:
                return observeMessage((MutableLiveData<Integer>) object, fieldId);
            case 9:
                return observeHint((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks the email text dirty. Returning true tells ViewDataBinding to schedule
     * a rebind, while false for any other id schedules none.
     */
    private boolean observeText(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2, the bit that makes executeBindings re-read the attachment visibility and apply it
     * to contentLayout.
     */
    private boolean observeCamera(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x4, the bit for the notification layout visibility, which is applied to
     * descriptionText.
     */
    private boolean observeCount(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x8, the bit for the email label, which becomes the hint of inputText.
     */
    private boolean observeTitle(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x10, the bit for the email notification toggle, which drives enableToggle's checked
     * state.
     */
    private boolean observeStatus(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x20, the bit for the email notification visibility value, which drives checkBox's
     * checked state.
     */
    private boolean observeVisible(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x40, the bit for the button visibility, which is applied to actionButton.
     */
    private boolean observeEnabled(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x80, the bit for the attachment layout visibility, which is applied to inputText.
     */
    private boolean observeSend(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x100, the bit for the email layout visibility, which is applied to checkBox's
     * visibility.
     */
    private boolean observeMessage(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x200, the bit for the voice mail toggle, which drives disableToggle's checked state.
     */
    private boolean observeHint(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(
            int variableId,
            Object variable
    ) {
        boolean variableSet = true;
        // Variable id 60 is the only one this binding accepts; anything else returns false without
        // touching the view model.
        if (60 == variableId) {
            setViewModel((VoiceMailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(VoiceMailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x400 is in every mask below, so a new model makes the next pass fetch all ten
            // values from it and move every observer onto them.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so a change that lands
            // while views are being updated sets new bits and causes another pass instead of being
            // wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        VoiceMailViewModel viewModel = this.mViewModel;
        ObservableField<String> viewModelEmailText = null;
        String stringValueViewModelEmailTextGetValue = null;
        MutableLiveData<Integer> viewModelAttachmentVisibility = null;
        int attachmentVisibility = 0;
        MutableLiveData<Integer> viewModelNotificationLayoutVisibility = null;
        int notificationLayoutVisibility = 0;
        MutableLiveData<String> viewModelEmailLabel = null;
        String stringValueViewModelEmailLabelGetValue = null;
        MutableLiveData<Boolean> viewModelEmailNotificationToggle = null;
        boolean emailNotificationToggle = false;
        MutableLiveData<Boolean> viewModelEmailNotificationVisibility = null;
        boolean emailNotificationVisibility = false;
        MutableLiveData<Integer> viewModelButtonVisibility = null;
        int buttonVisibility = 0;
        MutableLiveData<Integer> viewModelAttachmentLayoutVisibility = null;
        int attachmentLayoutVisibility = 0;
        MutableLiveData<Integer> viewModelEmailLayoutVisibility = null;
        int emailLayoutVisibility = 0;
        MutableLiveData<Boolean> viewModelVoiceMailToggle = null;
        boolean voiceMailToggle = false;

        // 0xfff covers all twelve bits, so this guard skips the reads only when no bit is set.
        if ((dirtyFlags & 0xfffL) != 0) {

            // Each mask is one value bit plus 0xc00, the view-model and full-pass bits. For
            // example, observeCount alone leaves dirtyFlags at 0x4, which passes only the 0xc04
            // test, so only the notification layout visibility is read and only descriptionText is
            // updated.
            if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    viewModelEmailText = viewModel.getEmailText();
                }
                // With no view model this registers null, which drops any observer left on an
                // earlier model's field.
                updateRegistration(0, viewModelEmailText);

                if (viewModelEmailText != null) {
                    stringValueViewModelEmailTextGetValue = viewModelEmailText.get();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                if (viewModel != null) {
                    viewModelAttachmentVisibility = viewModel.getAttachmentVisibility();
                }
                updateLiveDataRegistration(1, viewModelAttachmentVisibility);

                // safeUnbox turns a null LiveData or a null value into 0, which as a visibility is
                // View.VISIBLE, so a missing value shows contentLayout.
                attachmentVisibility = ViewDataBinding.safeUnbox(
                        viewModelAttachmentVisibility != null ? viewModelAttachmentVisibility.getValue() : null
                );
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                if (viewModel != null) {
                    viewModelNotificationLayoutVisibility = viewModel.getNotificationLayoutVisibility();
                }
                updateLiveDataRegistration(2, viewModelNotificationLayoutVisibility);

                notificationLayoutVisibility = ViewDataBinding.safeUnbox(
                        viewModelNotificationLayoutVisibility != null ? viewModelNotificationLayoutVisibility.getValue() : null
                );
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                if (viewModel != null) {
                    viewModelEmailLabel = viewModel.getEmailLabel();
                }
                updateLiveDataRegistration(3, viewModelEmailLabel);

                if (viewModelEmailLabel != null) {
                    stringValueViewModelEmailLabelGetValue = viewModelEmailLabel.getValue();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                if (viewModel != null) {
                    viewModelEmailNotificationToggle = viewModel.getEmailNotificationToggle();
                }
                updateLiveDataRegistration(4, viewModelEmailNotificationToggle);

                // A null toggle value unboxes to false, which leaves enableToggle unchecked.
                emailNotificationToggle = ViewDataBinding.safeUnbox(
                        viewModelEmailNotificationToggle != null ? viewModelEmailNotificationToggle.getValue() : null
                );
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                if (viewModel != null) {
                    viewModelEmailNotificationVisibility = viewModel.getEmailNotificationVisibility();
                }
                updateLiveDataRegistration(5, viewModelEmailNotificationVisibility);

                emailNotificationVisibility = ViewDataBinding.safeUnbox(
                        viewModelEmailNotificationVisibility != null ? viewModelEmailNotificationVisibility.getValue() : null
                );
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                if (viewModel != null) {
                    viewModelButtonVisibility = viewModel.getButtonVisibility();
                }
                updateLiveDataRegistration(6, viewModelButtonVisibility);

                buttonVisibility = ViewDataBinding.safeUnbox(
                        viewModelButtonVisibility != null ? viewModelButtonVisibility.getValue() : null
                );
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                if (viewModel != null) {
                    viewModelAttachmentLayoutVisibility = viewModel.getAttachmentLayoutVisibility();
                }
                updateLiveDataRegistration(7, viewModelAttachmentLayoutVisibility);

                attachmentLayoutVisibility = ViewDataBinding.safeUnbox(
                        viewModelAttachmentLayoutVisibility != null ? viewModelAttachmentLayoutVisibility.getValue() : null
                );
            }
            // 0xd00 is 0x800, 0x400 and 0x100 combined, so the value bit here shares the top hex
            // digit with the view-model and full-pass bits.
            if ((dirtyFlags & 0xd00L) != 0) {
                if (viewModel != null) {
                    viewModelEmailLayoutVisibility = viewModel.getEmailLayoutVisibility();
                }
                updateLiveDataRegistration(8, viewModelEmailLayoutVisibility);

                emailLayoutVisibility = ViewDataBinding.safeUnbox(
                        viewModelEmailLayoutVisibility != null ? viewModelEmailLayoutVisibility.getValue() : null
                );
            }
            // Likewise, 0xe00 is 0x800, 0x400 and 0x200 combined, for the voice mail toggle.
            if ((dirtyFlags & 0xe00L) != 0) {
                if (viewModel != null) {
                    viewModelVoiceMailToggle = viewModel.getVoiceMailToggle();
                }
                updateLiveDataRegistration(9, viewModelVoiceMailToggle);

                voiceMailToggle = ViewDataBinding.safeUnbox(
                        viewModelVoiceMailToggle != null ? viewModelVoiceMailToggle.getValue() : null
                );
            }
        }

        // The view updates use the same masks as the reads above, so each view is touched only
        // when its own value was just re-read and never receives a default left by a skipped read.
        if ((dirtyFlags & 0xc40L) != 0) {
            this.actionButton.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // checkBox's checked state and its visibility come from two different values, bits
            // 0x20 and 0x100, so either can change without the other.
            CompoundButtonAdapters.bindChecked(
                    this.checkBox, emailNotificationVisibility
            );
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            this.checkBox.setVisibility(emailLayoutVisibility);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // A null label clears the hint.
            this.inputText.setHint(stringValueViewModelEmailLabelGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // On the first pass this runs before the watcher is attached below, so setting the
            // initial text does not reach textCallback.
            TextViewAdapters.setTextIfChanged(
                    this.inputText, stringValueViewModelEmailTextGetValue
            );
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            this.inputText.setVisibility(attachmentLayoutVisibility);
        }
        // Only the full-pass bit attaches the watcher, so it is set up once per invalidateAll
        // rather than on every value change.
        if ((dirtyFlags & 0x800L) != 0) {

            TextViewAdapters.bindTextWatcher(
                    this.inputText,
                    null,
                    null,
                    null,
                    textCallback
            );
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.contentLayout.setVisibility(attachmentVisibility);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            CompoundButtonAdapters.bindChecked(
                    this.enableToggle, emailNotificationToggle
            );
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            CompoundButtonAdapters.bindChecked(
                    this.disableToggle, voiceMailToggle
            );
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            this.descriptionText.setVisibility(notificationLayoutVisibility);
        }
    }

    /**
     * Called on each edit of inputText; it copies the text into the view model's email field and
     * does nothing when no view model or no field is set.
     */
    private InverseBindingListener textCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is read before the view model is checked, so typing while no model is set
            // discards the value.
            String employeeName = TextViewAdapters.getTextString(inputText);
            VoiceMailViewModel viewModelCopy = mViewModel;
            if (viewModelCopy != null) {
                ObservableField<String> email = viewModelCopy.getEmailText();
                if (email != null) {
                    // This fires observeText and a rebind that sets the same text back into
                    // inputText. TextViewAdapters.setText skips text equal to what is shown,
                    // so the round trip stops there.
                    email.set(employeeName);
                }
            }
        }
    };
}
