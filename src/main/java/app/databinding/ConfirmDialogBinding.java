/*
 * Drives a configurable dialog from a DialogViewModel: title, message, icon, ZRTP SAS row, a
 * do-not-ask-again switch, and cancel, delete and ok buttons. setViewModel sets bit 0x2, which
 * makes the next executeBindings call every view model getter again, set texts, and show or hide
 * each optional view. The doNotAskAgain LiveData is observed in slot 0, and its changes set bit
 * 0x1, which refreshes only the switch. The switch writes back into that LiveData through an
 * inverse listener. Button clicks go through onClick, which chooses the view model action by
 * source id. Listeners are attached only on the full rebind that the constructor requests.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.switchmaterial.SwitchMaterial;

import org.linphone.activities.main.viewmodels.DialogViewModel;
import org.linphone.utils.DataBindingUtilsKt;

import app.callback.ViewClickListener;
import app.resources.Strings;

public class ConfirmDialogBinding extends DialogBinding implements ViewClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The three click listeners are built in the constructor with source ids 1, 2 and 3. onClick
     * maps these to cancel, delete and ok on the view model.
     */
    private final View.OnClickListener cancelListener;
    private final TextView cancelButton;
    private final View.OnClickListener deleteListener;
    private final TextView deleteButton;
    private final LinearLayout dialogLayout;
    /**
     * Passed to bindOnCheckedChangeListener on a full rebind. Its onChange copies the switch's
     * checked state into the view model's doNotAskAgain LiveData.
     */
    private InverseBindingListener doNotAskAgainListener;
    private final LinearLayout doNotAskAgainLayout;
    private final SwitchMaterial doNotAskAgainSwitch;
    private final ImageView iconView;
    private final View.OnClickListener okListener;
    private final TextView okButton;
    private final TextView titleText;
    private final TextView messageText;
    private final LinearLayout zrtpLayout;
    private final TextView zrtpReadSasText;
    private final TextView zrtpListenSasText;
    // 0x1: doNotAskAgain changed, 0x2: view model set, 0x4: full rebind
    private long mDirtyFlags;

    public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve views are collected by tag into indices 0 to 11. None are mapped by id because
        // sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 holds the doNotAskAgain LiveData. A change with fieldId 0 sets bit 0x1, so the next
     * pass rebinds only the switch and skips the getter block.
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
        // Slot 0 is the only observable slot. Changes reported for any other slot are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        DialogViewModel ViewModel;
        switch (sourceId) {
            case 1:
                ViewModel = this.viewModel;
                if (ViewModel != null) {
                    ViewModel.onCancelClicked();
                }
                break;
            case 2:
                ViewModel = this.viewModel;
                if (ViewModel != null) {
                    ViewModel.onDeleteClicked();
                }
                break;
            case 3:
                ViewModel = this.viewModel;
                if (ViewModel != null) {
                    ViewModel.onOkClicked();
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 60 is accepted and handed to setViewModel, where a value that is not a
        // DialogViewModel fails the cast. Any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        if (60 == variableId) {
            setViewModel((DialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DialogViewModel ViewModel) {
        // The field is assigned before the flag is set, so the pass scheduled by requestRebind
        // reads the new view model. notifyPropertyChanged(60) reports the change of variable 60 to
        // property listeners on this binding.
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
            // The flags are copied and cleared under the lock, so a LiveData change that arrives
            // mid-pass sets a new bit and is handled by a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DialogViewModel ViewModel = this.viewModel;
        String cancelBuilderAndroidxDatabindingViewDataBindingAndroidxDatabindingViewBindingAdapterTextViewValue = null;
        String deleteBuilderAndroidxDatabindingViewDataBindingAndroidxDatabindingViewBindingAdapterTextViewValue = null;

        boolean viewModelShowCancel = false;
        boolean viewModelShowIcon = false;
        boolean viewModelShowOk = false;
        int viewModelIconResource = 0;
        boolean viewModelShowDelete = false;
        boolean viewModelShowDoNotAskAgain = false;
        boolean viewModelShowTitle = false;
        boolean viewModelShowScroll = false;
        int viewModelShowCancelViewVISIBLEGONE = 0;
        int viewModelShowIconViewVISIBLEGONE = 0;
        int viewModelShowOkViewVISIBLEGONE = 0;
        int viewModelShowDeleteViewVISIBLEGONE = 0;
        int viewModelShowDoNotAskAgainViewVISIBLEGONE = 0;
        int viewModelShowTitleViewVISIBLEGONE = 0;
        int viewModelShowZrtpViewVISIBLEGONE = 0;
        boolean viewModelCancelLabelBoolean = false;
        boolean viewModelDeleteLabelBoolean = false;
        String viewModelCancelLabel = null;
        String viewModelOkLabel = null;
        java.lang.String viewModelTitle = null;
        String viewModelDeleteLabel = null;
        String viewModelMessage = null;
        boolean vmDoNotAskAgainGetValue = false;
        String viewModelGetZrtpReadSas = null;
        String viewModelGetZrtpListenSas = null;

        // Bit 0x1 on its own skips the getter block below and only reads the switch value again.
        // Bits 0x2 or 0x4 refresh every text and visibility.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {

                // With a null view model every value keeps its default: booleans are false, texts
                // are null and the icon resource is 0. All optional views are then hidden, and the
                // cancel and delete buttons get their default string resources.
                if (ViewModel != null) {
                    viewModelMessage = ViewModel.getMessage();
                    viewModelCancelLabel = ViewModel.getCancelLabel();
                    viewModelShowCancel = ViewModel.getShowCancel();
                    viewModelShowIcon = ViewModel.getShowIcon();
                    viewModelShowOk = ViewModel.getShowOk();
                    viewModelOkLabel = ViewModel.getOkLabel();
                    viewModelIconResource = ViewModel.getIconResource();
                    viewModelTitle = ViewModel.getTitle();
                    viewModelShowDelete = ViewModel.getShowDelete();
                    viewModelShowDoNotAskAgain = ViewModel.getShowDoNotAskAgain();
                    viewModelShowTitle = ViewModel.getShowTitle();
                    viewModelShowScroll = ViewModel.getShowZrtp();
                    viewModelDeleteLabel = ViewModel.getDeleteLabel();
                    viewModelGetZrtpReadSas = ViewModel.getZrtpReadSas();
                    viewModelGetZrtpListenSas = ViewModel.getZrtpListenSas();
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelShowCancel) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelShowIcon) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelShowOk) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelShowDelete) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelShowDoNotAskAgain) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelShowTitle) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelShowScroll) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }

                // A null cancel label chooses the dialog_cancel string resource below. For
                // example, if getCancelLabel returns null the button shows that resource, while a
                // label "Keep" is shown unchanged.
                if (viewModelCancelLabel == null) {
                    viewModelCancelLabelBoolean = true;
                }
                // Each visibility is 0 (View.VISIBLE) when shown and 8 (View.GONE) when hidden, so
                // a hidden button or row takes no space in the layout.
                if (viewModelShowCancel) {
                    viewModelShowCancelViewVISIBLEGONE = 0;
                } else {
                    viewModelShowCancelViewVISIBLEGONE = 8;
                }
                if (viewModelShowIcon) {
                    viewModelShowIconViewVISIBLEGONE = 0;
                } else {
                    viewModelShowIconViewVISIBLEGONE = 8;
                }
                if (viewModelShowOk) {
                    viewModelShowOkViewVISIBLEGONE = 0;
                } else {
                    viewModelShowOkViewVISIBLEGONE = 8;
                }
                if (viewModelShowDelete) {
                    viewModelShowDeleteViewVISIBLEGONE = 0;
                } else {
                    viewModelShowDeleteViewVISIBLEGONE = 8;
                }
                if (viewModelShowDoNotAskAgain) {
                    viewModelShowDoNotAskAgainViewVISIBLEGONE = 0;
                } else {
                    viewModelShowDoNotAskAgainViewVISIBLEGONE = 8;
                }
                if (viewModelShowTitle) {
                    viewModelShowTitleViewVISIBLEGONE = 0;
                } else {
                    viewModelShowTitleViewVISIBLEGONE = 8;
                }
                if (viewModelShowScroll) {
                    viewModelShowZrtpViewVISIBLEGONE = 0;
                } else {
                    viewModelShowZrtpViewVISIBLEGONE = 8;
                }
                // Same fallback as the cancel label: null chooses the dialog_delete string
                // resource, and any other value is shown unchanged.
                if (viewModelDeleteLabel != null) {
                    viewModelDeleteLabelBoolean = false;
                } else {
                    viewModelDeleteLabelBoolean = true;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelCancelLabelBoolean) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelDeleteLabelBoolean) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }

            // The LiveData is looked up and registered in slot 0 on every pass with any of the
            // three bits set. This moves the observer to a new view model's LiveData, and a null
            // view model unregisters the slot.
            LiveData<java.lang.Boolean> ViewModelDoNotAskAgain = null;
            if ( ViewModel  != null) ViewModelDoNotAskAgain = ViewModel .getDoNotAskAgain();
            updateLiveDataRegistration(0, ViewModelDoNotAskAgain);
            java.lang.Boolean vmDoNotAskAgainAndroidxDatabindingViewDataBindingSafeUnboxDoNotAskAgain = ViewModelDoNotAskAgain != null ? ViewModelDoNotAskAgain.getValue() : null;
            // safeUnbox turns a null view model, a null LiveData or an unset value into false. The
            // switch therefore shows unchecked until the LiveData holds true.
            vmDoNotAskAgainGetValue = ViewDataBinding.safeUnbox(vmDoNotAskAgainAndroidxDatabindingViewDataBindingSafeUnboxDoNotAskAgain);
        }
        // The label choice depends on the null checks made in the getter block. Running it under
        // the same 0x6 mask means a pass with only bit 0x1 leaves both button texts alone.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModelCancelLabelBoolean) {
                cancelBuilderAndroidxDatabindingViewDataBindingAndroidxDatabindingViewBindingAdapterTextViewValue = this.cancelButton.getResources().getString(Strings.dialog_cancel);
            } else {
                cancelBuilderAndroidxDatabindingViewDataBindingAndroidxDatabindingViewBindingAdapterTextViewValue = viewModelCancelLabel;
            }
            if (viewModelDeleteLabelBoolean) {
                deleteBuilderAndroidxDatabindingViewDataBindingAndroidxDatabindingViewBindingAdapterTextViewValue = this.deleteButton.getResources().getString(Strings.dialog_delete);
            } else {
                deleteBuilderAndroidxDatabindingViewDataBindingAndroidxDatabindingViewBindingAdapterTextViewValue = viewModelDeleteLabel;
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            if (getBuildSdkInt() >= 4) {
                // The icon's content description takes the dialog title, so it is null whenever
                // the title is null.
                iconView.setContentDescription(viewModelTitle);
            }
                DataBindingUtilsKt.setSourceImageResource(iconView,viewModelIconResource);
            this.iconView.setVisibility(viewModelShowIconViewVISIBLEGONE);
                app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.deleteButton, deleteBuilderAndroidxDatabindingViewDataBindingAndroidxDatabindingViewBindingAdapterTextViewValue);
            this.deleteButton.setVisibility(viewModelShowDeleteViewVISIBLEGONE);
                app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.okButton, viewModelOkLabel);
            this.okButton.setVisibility(viewModelShowOkViewVISIBLEGONE);
                app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.titleText, viewModelTitle);
            this.titleText.setVisibility(viewModelShowTitleViewVISIBLEGONE);
                app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.messageText, viewModelMessage);
            // The ZRTP row's visibility comes from getShowZrtp, stored in viewModelShowScroll. The
            // two SAS texts are set even while the row is hidden.
            zrtpLayout.setVisibility(viewModelShowZrtpViewVISIBLEGONE);
                app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.zrtpReadSasText, viewModelGetZrtpReadSas);
                app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.zrtpListenSasText, viewModelGetZrtpListenSas);
            this.doNotAskAgainLayout.setVisibility(viewModelShowDoNotAskAgainViewVISIBLEGONE);
                app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.cancelButton, cancelBuilderAndroidxDatabindingViewDataBindingAndroidxDatabindingViewBindingAdapterTextViewValue);
            this.cancelButton.setVisibility(viewModelShowCancelViewVISIBLEGONE);
        }
        // Only the full-rebind bit 0x4 attaches listeners, and the constructor's invalidateAll
        // sets it. They are not attached again when the view model changes, because each one reads
        // the current view model when it fires.
        if ((dirtyFlags & 0x4L) != 0) {
            this.deleteButton.setOnClickListener(this.deleteListener);
            this.okButton.setOnClickListener(this.okListener);
            app.databinding.adapters.CompoundButtonAdapters.bindOnCheckedChangeListener(this.doNotAskAgainSwitch, null, this.doNotAskAgainListener);
            this.cancelButton.setOnClickListener(this.cancelListener);
        }
        // The checked state is applied on every pass, including the one caused by the inverse
        // listener's own write. This keeps the switch and the LiveData equal.
        if ((dirtyFlags & 0x7L) != 0) {
            app.databinding.adapters.CompoundButtonAdapters.bindChecked(this.doNotAskAgainSwitch, vmDoNotAskAgainGetValue);
        }
    }

    private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observable slot that holds the doNotAskAgain LiveData.
        super(bindingComponent, root, 1);
        // writes the switch state back into the view model
        this.doNotAskAgainListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Nothing is written when the view model or its LiveData is null, so a toggle made
                // before setViewModel is not stored in any view model.
                boolean vmDoNotAskAgain = ConfirmDialogBinding.this.doNotAskAgainSwitch.isChecked();
                DialogViewModel ViewModel = ConfirmDialogBinding.this.viewModel;
                if (ViewModel != null) {
                    MutableLiveData<java.lang.Boolean> ViewModelDoNotAskAgain = ViewModel.getDoNotAskAgain();
                    if (ViewModelDoNotAskAgain != null) {
                        // setValue must run on the main thread. The new value returns through
                        // onChangeViewModel as bit 0x1 and schedules a pass that confirms the
                        // switch state.
                        ViewModelDoNotAskAgain.setValue(vmDoNotAskAgain);
                    }
                }
            }
        };
        // Every bit is set while the views are assigned. invalidateAll at the end replaces this
        // with the full-rebind bit.
        this.mDirtyFlags = -1;
        this.dialogLayout = (LinearLayout) bindings[0];
        this.dialogLayout.setTag(null);
        // Binding indices follow the order of views in the layout: icon 1, title 2, message 3,
        // ZRTP row 4 to 6, do-not-ask-again row and switch 7 and 8, then cancel 9, delete 10 and
        // ok 11.
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.deleteButton = (TextView) bindings[10];
        this.deleteButton.setTag(null);
        this.okButton = (TextView) bindings[11];
        this.okButton.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.messageText = (TextView) bindings[3];
        this.messageText.setTag(null);
        this.zrtpLayout = (LinearLayout) bindings[4];
        this.zrtpLayout.setTag(null);
        this.zrtpReadSasText = (TextView) bindings[5];
        this.zrtpReadSasText.setTag(null);
        this.zrtpListenSasText = (TextView) bindings[6];
        this.zrtpListenSasText.setTag(null);
        this.doNotAskAgainLayout = (LinearLayout) bindings[7];
        this.doNotAskAgainLayout.setTag(null);
        this.doNotAskAgainSwitch = (SwitchMaterial) bindings[8];
        this.doNotAskAgainSwitch.setTag(null);
        this.cancelButton = (TextView) bindings[9];
        this.cancelButton.setTag(null);
        setRootTag(root);
        // These source ids must match the cases in onClick: 1 is cancel, 2 is delete and 3 is ok.
        this.cancelListener = new ViewClickListener(this, 1);
        this.okListener = new ViewClickListener(this, 3);
        this.deleteListener = new ViewClickListener(this, 2);
        // Runs last, so every view and listener field is assigned before the first binding pass is
        // scheduled.
        invalidateAll();
    }
}
