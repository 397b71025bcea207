/*
 * Binds the account login screen's views to an AccountLoginViewModel and to three click listeners,
 * in both directions. Setters and LiveData observers set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits under the instance lock, reads only the
 * LiveData the bits call for, and writes the results into the views. Inverse listeners, attached
 * only on a full invalidation, copy the switch state, typed text and field errors back into the
 * view model's MutableLiveData. The included wait layout binding is invalidated, checked, given
 * the lifecycle owner and executed together with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.callback.ViewClickListener;
import app.databinding.adapters.CompoundButtonAdapters;
import app.databinding.adapters.TextViewAdapters;
import app.resources3.AppResources;

import org.linphone.activities.assistant.viewmodels.AbstractPhoneViewModel;
import org.linphone.activities.assistant.viewmodels.AccountLoginViewModel;
import org.linphone.utils.DataBindingUtilsKt;

/**
 * Implements ViewClickListener.ClickHandler so that the ViewClickListener built in the constructor
 * can route login button taps back to onClick.
 */
public class AccountLoginBinding2 extends AccountLoginBinding implements ViewClickListener.ClickHandler {

    /**
     * Holds one include: slot 12 of the 17-slot bindings array holds the wait layout binding,
     * nested under the root view in slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps four resource ids to slots 13 to 16. These views get no bindings here and are only
     * handed to the superclass constructor.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final RelativeLayout rootLayout;
    private final WaitLayoutBinding waitLayout;
    private final RelativeLayout switchLayout;
    private final SwitchMaterial useUsernameSwitch;
    private final TextView loginButton;
    private final android.view.View.OnClickListener loginClickListener;
    private final ImageView helpButton;
    private final TextInputEditText prefixEdit;
    private final TextInputEditText phoneNumberEdit;
    private final LinearLayout phoneNumberLayout;
    private final TextInputEditText usernameEdit;
    private final TextInputEditText passwordEdit;
    private final TextView registerButton;
    /**
     * The eight inverse listeners each read one view's state and push it into the matching view
     * model LiveData. Each one silently drops the value when the view model or its LiveData is
     * null.
     */
    private InverseBindingListener useUsernameListener;
    private InverseBindingListener prefixListener;
    private InverseBindingListener phoneNumberErrorListener;
    private InverseBindingListener phoneNumberListener;
    private InverseBindingListener usernameErrorListener;
    private InverseBindingListener usernameListener;
    private InverseBindingListener passwordErrorListener;
    private InverseBindingListener passwordListener;
    // Bit set of pending binding updates
    private long mDirtyFlags;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        INCLUDES.setIncludes(0, new String[] { "wait_layout" }, new int[] { 12 }, new int[] { AppResources.Layout.wait_layout });
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(AppResources.ResourceIds.top_bar_fragment, 13);
        VIEWS_WITH_IDS.put(AppResources.ResourceIds.phone_number_desc, 14);
        VIEWS_WITH_IDS.put(AppResources.ResourceIds.select_country_label, 15);
        VIEWS_WITH_IDS.put(AppResources.ResourceIds.username_layout, 16);
    }

    public AccountLoginBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and fills the 17 slots that the private constructor
        // casts into fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, VIEWS_WITH_IDS));
    }

    private AccountLoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of LiveData slots this binding observes, matching localFieldId 0 to
        // 10 in onFieldChange.
        super(bindingComponent, root, 11, (TextView) bindings[14], (TextView) bindings[3], (TextView) bindings[15],
                (FragmentContainerView) bindings[13], (TextInputLayout) bindings[16]);
        // Switch to view model: stores the switch's checked state in loginWithUsernamePassword.
        // That LiveData's observer then sets bit 4, and the next pass reapplies the row
        // visibilities.
        this.useUsernameListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean use_username_switchIsChecked = useUsernameSwitch.isChecked();
                AccountLoginViewModel viewModel = AccountLoginBinding2.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData outloginWithUsernamePassword0 = viewModel.getLoginWithUsernamePassword();
                    if (outloginWithUsernamePassword0 != null) {
                        outloginWithUsernamePassword0.setValue(use_username_switchIsChecked);
                    }
                }
            }
        };
        this.prefixListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String prefixEditTextString = TextViewAdapters.getTextString(prefixEdit);
                // Typed as AbstractPhoneViewModel, so the prefix and phone number LiveData come
                // from that supertype of AccountLoginViewModel.
                AbstractPhoneViewModel viewModel = AccountLoginBinding2.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData outprefix0 = viewModel.getPrefix();
                    if (outprefix0 != null) {
                        outprefix0.setValue(prefixEditTextString);
                    }
                }
            }
        };
        this.phoneNumberErrorListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Error listeners copy the error currently shown on the field back into the view
                // model, so view-side validation and the view model's error LiveData stay in step.
                String editTextError = DataBindingUtilsKt.getEditTextError(phoneNumberEdit);
                AbstractPhoneViewModel viewModel = AccountLoginBinding2.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData outphoneNumberError0 = viewModel.getPhoneNumberError();
                    if (outphoneNumberError0 != null) {
                        outphoneNumberError0.setValue(editTextError);
                    }
                }
            }
        };
        this.phoneNumberListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String phoneNumberEditTextString = TextViewAdapters.getTextString(phoneNumberEdit);
                AbstractPhoneViewModel viewModel = AccountLoginBinding2.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData outphoneNumber0 = viewModel.getPhoneNumber();
                    if (outphoneNumber0 != null) {
                        outphoneNumber0.setValue(phoneNumberEditTextString);
                    }
                }
            }
        };
        this.usernameErrorListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String editTextError = DataBindingUtilsKt.getEditTextError(usernameEdit);
                AccountLoginViewModel viewModel = AccountLoginBinding2.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData outusernameError0 = viewModel.getUsernameError();
                    if (outusernameError0 != null) {
                        outusernameError0.setValue(editTextError);
                    }
                }
            }
        };
        this.usernameListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String usernameEditTextString = TextViewAdapters.getTextString(usernameEdit);
                AccountLoginViewModel viewModel = AccountLoginBinding2.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData outusername0 = viewModel.getUsername();
                    if (outusername0 != null) {
                        outusername0.setValue(usernameEditTextString);
                    }
                }
            }
        };
        this.passwordErrorListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String editTextError = DataBindingUtilsKt.getEditTextError(passwordEdit);
                AccountLoginViewModel viewModel = AccountLoginBinding2.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData outpasswordError0 = viewModel.getPasswordError();
                    if (outpasswordError0 != null) {
                        outpasswordError0.setValue(editTextError);
                    }
                }
            }
        };
        this.passwordListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String passwordEditTextString = TextViewAdapters.getTextString(passwordEdit);
                AccountLoginViewModel viewModel = AccountLoginBinding2.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData outpassword0 = viewModel.getPassword();
                    if (outpassword0 != null) {
                        outpassword0.setValue(passwordEditTextString);
                    }
                }
            }
        };
        // Every bit is set first, but invalidateAll at the end of the constructor overwrites this
        // with the full-invalidation bit alone.
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find this view, now that the view is held
        // in a field.
        this.rootLayout.setTag(null);
        this.waitLayout = (WaitLayoutBinding) bindings[12];
        // Registers the included wait layout binding as a child of this binding.
        setContainedBinding(this.waitLayout);
        this.switchLayout = (RelativeLayout) bindings[1];
        this.switchLayout.setTag(null);
        this.useUsernameSwitch = (SwitchMaterial) bindings[10];
        this.useUsernameSwitch.setTag(null);
        this.loginButton = (TextView) bindings[11];
        this.loginButton.setTag(null);
        this.helpButton = (ImageView) bindings[2];
        this.helpButton.setTag(null);
        this.prefixEdit = (TextInputEditText) bindings[4];
        this.prefixEdit.setTag(null);
        this.phoneNumberEdit = (TextInputEditText) bindings[5];
        this.phoneNumberEdit.setTag(null);
        this.phoneNumberLayout = (LinearLayout) bindings[6];
        this.phoneNumberLayout.setTag(null);
        this.usernameEdit = (TextInputEditText) bindings[7];
        this.usernameEdit.setTag(null);
        this.passwordEdit = (TextInputEditText) bindings[8];
        this.passwordEdit.setTag(null);
        this.registerButton = (TextView) bindings[9];
        this.registerButton.setTag(null);
        this.genericLoginText.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // The id 1 comes back as sourceId in onClick. It is the only ViewClickListener created
        // here.
        this.loginClickListener = new ViewClickListener(this, 1);
        // Must run last, because it touches waitLayout and requests a rebind that reads every
        // field assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. Bit 32768 is part of every mask tested in
            // executeBindings, so the next pass re-reads all LiveData, rewrites every view and
            // re-attaches all listeners.
            this.mDirtyFlags = 32768L;
        }

        // The child keeps its own dirty flags, so it has to be invalidated separately.
        this.waitLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included wait layout also counts as pending for this binding.
        if (this.waitLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the child's LiveData is observed with the same lifecycle as this
        // binding's.
        this.waitLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Accepts only the four ids below. Any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (20 == variableId) {
            setGenericLoginListener((android.view.View.OnClickListener) value);
        } else if (45 == variableId) {
            setCreateAccountListener((android.view.View.OnClickListener) value);
        } else if (27 == variableId) {
            setRemoteProvisioningListener((android.view.View.OnClickListener) value);
        } else if (60 == variableId) {
            setViewModel((AccountLoginViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGenericLoginListener(android.view.View.OnClickListener GenericLoginListener) {
        this.genericLoginListener = GenericLoginListener;
        synchronized (this) {
            // Bit 2048 is tested only by mask 34816 (32768 | 2048), which installs this listener
            // on registerButton.
            this.mDirtyFlags |= 2048L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setCreateAccountListener(android.view.View.OnClickListener CreateAccountListener) {
        this.createAccountListener = CreateAccountListener;
        synchronized (this) {
            // Bit 4096 is tested only by mask 36864 (32768 | 4096), which installs this listener
            // on genericLoginText.
            this.mDirtyFlags |= 4096L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setRemoteProvisioningListener(android.view.View.OnClickListener RemoteProvisioningListener) {
        this.remoteProvisioningListener = RemoteProvisioningListener;
        synchronized (this) {
            // Bit 8192 is tested only by mask 40960 (32768 | 8192), which installs this listener
            // on helpButton.
            this.mDirtyFlags |= 8192L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setViewModel(AccountLoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 16384 is in every LiveData mask. For example, after setViewModel(vm) alone, the
            // next pass re-reads all eleven LiveData and re-points every observer slot, but it
            // skips the click-listener and one-time listener blocks.
            this.mDirtyFlags |= 16384L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. Slot n
        // is handled by a method that sets bit 1 << n, from bit 1 for phoneNumber up to bit 1024
        // for loginEnabled.
        switch (localFieldId) {
            case 0:
                return onChangePhoneNumber((MutableLiveData) object, fieldId);
            case 1:
                return onChangePhoneNumberError((MutableLiveData) object, fieldId);
            case 2:
                return onChangeLoginWithUsernamePassword((MutableLiveData) object, fieldId);
            case 3:
                return onChangePassword((MutableLiveData) object, fieldId);
            case 4:
                return onChangeWaitForServerAnswer((MutableLiveData) object, fieldId);
            case 5:
                return onChangeUsername((MutableLiveData) object, fieldId);
            case 6:
                return onChangePrefix((MutableLiveData) object, fieldId);
            case 7:
                return onChangeUsernameError((MutableLiveData) object, fieldId);
            case 8:
                return onChangeCountryName((MutableLiveData) object, fieldId);
            case 9:
                return onChangePasswordError((MutableLiveData) object, fieldId);
            case 10:
                return onChangeLoginEnabled((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangePhoneNumber(MutableLiveData object, int fieldId) {
        // Only fieldId 0, the whole-value change from a LiveData observer, marks the binding
        // dirty. Any other id returns false, which triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePhoneNumberError(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoginWithUsernamePassword(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * For example, a new password value sets bit 8. Of the view writes, only those gated by mask
     * 49160 (32768 | 16384 | 8) then run, so only passwordEdit's text is rewritten.
     */
    private boolean onChangePassword(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWaitForServerAnswer(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsername(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePrefix(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsernameError(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCountryName(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePasswordError(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoginEnabled(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed inside the lock. A change that arrives while views
            // are being updated then sets fresh bits for the following pass instead of being wiped
            // out.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        android.view.View.OnClickListener genericLoginListener = this.genericLoginListener;
        android.view.View.OnClickListener createAccountListener = this.createAccountListener;
        android.view.View.OnClickListener remoteProvisioningListener = this.remoteProvisioningListener;
        AccountLoginViewModel viewModel = this.viewModel;
        int switchLayoutVisibility;
        boolean countryNameIsNotEmpty;
        boolean loginEnabledGetValue;
        Boolean waitForServerAnswerGetValue;
        String usernameGetValue;
        String usernameErrorGetValue;
        boolean loginWithUsernamePasswordGetValue;
        String prefixGetValue;
        String phoneNumberErrorGetValue;
        int phoneNumberLayoutVisibility;
        String phoneNumberGetValue;
        String passwordErrorGetValue;
        String passwordGetValue;
        String countryNameGetValue;
        // 51199 is 32768 | 16384 | 2047, so this block runs for any LiveData bit, a new view model
        // or a full invalidation. When only listener bits 2048 to 8192 are set, no view model
        // reads happen.
        if ((dirtyFlags & 51199L) != 0L) {
            // Each read mask is 49152 (full invalidation | view model) plus one LiveData bit. Here
            // that bit is 1, for phoneNumber.
            if ((dirtyFlags & 49153L) != 0L) {
                LiveData phoneNumberLiveData;
                if (viewModel != null) {
                    phoneNumberLiveData = viewModel.getPhoneNumber();
                } else {
                    phoneNumberLiveData = null;
                }
                // Points observer slot 0 at the current LiveData. Passing null drops the observer,
                // so a replaced or cleared view model stops triggering rebinds.
                updateLiveDataRegistration(0, phoneNumberLiveData);
                if (phoneNumberLiveData != null) {
                    phoneNumberGetValue = (String) phoneNumberLiveData.getValue();
                } else {
                    phoneNumberGetValue = null;
                }
            } else {
                // Defaults like this null never reach a view, because each view write further down
                // is gated by the same mask as the matching read.
                phoneNumberGetValue = null;
            }
            if ((dirtyFlags & 49154L) != 0L) {
                LiveData phoneNumberErrorLiveData;
                if (viewModel != null) {
                    phoneNumberErrorLiveData = viewModel.getPhoneNumberError();
                } else {
                    phoneNumberErrorLiveData = null;
                }
                updateLiveDataRegistration(1, phoneNumberErrorLiveData);
                if (phoneNumberErrorLiveData != null) {
                    phoneNumberErrorGetValue = (String) phoneNumberErrorLiveData.getValue();
                } else {
                    phoneNumberErrorGetValue = null;
                }
            } else {
                phoneNumberErrorGetValue = null;
            }
            long loginWithUsernamePasswordFlags = dirtyFlags & 49156L;
            if (loginWithUsernamePasswordFlags != 0L) {
                LiveData loginWithUsernamePasswordLiveData;
                if (viewModel != null) {
                    loginWithUsernamePasswordLiveData = viewModel.getLoginWithUsernamePassword();
                } else {
                    loginWithUsernamePasswordLiveData = null;
                }
                updateLiveDataRegistration(2, loginWithUsernamePasswordLiveData);
                // safeUnbox turns a missing view model, a null LiveData or a null value into
                // false, which shows both rows.
                loginWithUsernamePasswordGetValue = ViewDataBinding.safeUnbox(loginWithUsernamePasswordLiveData != null
                        ? (Boolean) loginWithUsernamePasswordLiveData.getValue() : null);
                if (loginWithUsernamePasswordFlags != 0L) {
                    dirtyFlags |= loginWithUsernamePasswordGetValue ? 655360L : 327680L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE. When loginWithUsernamePassword is true,
                // the switch row and the phone number row are hidden. When it is false, both are
                // shown.
                switchLayoutVisibility = loginWithUsernamePasswordGetValue ? 8 : 0;
                if (loginWithUsernamePasswordGetValue) {
                    phoneNumberLayoutVisibility = 8;
                } else {
                    phoneNumberLayoutVisibility = 0;
                }
            } else {
                loginWithUsernamePasswordGetValue = false;
                switchLayoutVisibility = 0;
                phoneNumberLayoutVisibility = 0;
            }
            if ((dirtyFlags & 49160L) != 0L) {
                LiveData passwordLiveData;
                if (viewModel != null) {
                    passwordLiveData = viewModel.getPassword();
                } else {
                    passwordLiveData = null;
                }
                updateLiveDataRegistration(3, passwordLiveData);
                if (passwordLiveData != null) {
                    passwordGetValue = (String) passwordLiveData.getValue();
                } else {
                    passwordGetValue = null;
                }
            } else {
                passwordGetValue = null;
            }
            if ((dirtyFlags & 49168L) != 0L) {
                LiveData waitForServerAnswerLiveData;
                if (viewModel != null) {
                    waitForServerAnswerLiveData = viewModel.getWaitForServerAnswer();
                } else {
                    waitForServerAnswerLiveData = null;
                }
                updateLiveDataRegistration(4, waitForServerAnswerLiveData);
                if (waitForServerAnswerLiveData != null) {
                    waitForServerAnswerGetValue = (Boolean) waitForServerAnswerLiveData.getValue();
                } else {
                    waitForServerAnswerGetValue = null;
                }
            } else {
                waitForServerAnswerGetValue = null;
            }
            if ((dirtyFlags & 49184L) != 0L) {
                LiveData usernameLiveData;
                if (viewModel != null) {
                    usernameLiveData = viewModel.getUsername();
                } else {
                    usernameLiveData = null;
                }
                updateLiveDataRegistration(5, usernameLiveData);
                if (usernameLiveData != null) {
                    usernameGetValue = (String) usernameLiveData.getValue();
                } else {
                    usernameGetValue = null;
                }
            } else {
                usernameGetValue = null;
            }
            if ((dirtyFlags & 49216L) != 0L) {
                LiveData prefixLiveData;
                if (viewModel != null) {
                    prefixLiveData = viewModel.getPrefix();
                } else {
                    prefixLiveData = null;
                }
                updateLiveDataRegistration(6, prefixLiveData);
                if (prefixLiveData != null) {
                    prefixGetValue = (String) prefixLiveData.getValue();
                } else {
                    prefixGetValue = null;
                }
            } else {
                prefixGetValue = null;
            }
            if ((dirtyFlags & 49280L) != 0L) {
                LiveData usernameErrorLiveData;
                if (viewModel != null) {
                    usernameErrorLiveData = viewModel.getUsernameError();
                } else {
                    usernameErrorLiveData = null;
                }
                updateLiveDataRegistration(7, usernameErrorLiveData);
                if (usernameErrorLiveData != null) {
                    usernameErrorGetValue = (String) usernameErrorLiveData.getValue();
                } else {
                    usernameErrorGetValue = null;
                }
            } else {
                usernameErrorGetValue = null;
            }
            // The mask is kept in a local because the view write at the end of the method reuses
            // the same condition, through countryTextFlags.
            long countryNameFlags = dirtyFlags & 49408L;
            if (countryNameFlags != 0L) {
                LiveData countryNameLiveData;
                if (viewModel != null) {
                    countryNameLiveData = viewModel.getCountryName();
                } else {
                    countryNameLiveData = null;
                }
                updateLiveDataRegistration(8, countryNameLiveData);
                if (countryNameLiveData != null) {
                    countryNameGetValue = (String) countryNameLiveData.getValue();
                } else {
                    countryNameGetValue = null;
                }
                // A null or zero-length name both count as empty. For example, "" gives false and
                // the placeholder string is used below, while "France" gives true and is shown as
                // is.
                countryNameIsNotEmpty = countryNameGetValue != null && countryNameGetValue.length() > 0;
                if (countryNameFlags != 0L) {
                    dirtyFlags |= countryNameIsNotEmpty ? 2097152L : 1048576L;
                }
            } else {
                countryNameGetValue = null;
                countryNameIsNotEmpty = false;
            }
            if ((dirtyFlags & 49664L) != 0L) {
                LiveData passwordErrorLiveData;
                if (viewModel != null) {
                    passwordErrorLiveData = viewModel.getPasswordError();
                } else {
                    passwordErrorLiveData = null;
                }
                updateLiveDataRegistration(9, passwordErrorLiveData);
                if (passwordErrorLiveData != null) {
                    passwordErrorGetValue = (String) passwordErrorLiveData.getValue();
                } else {
                    passwordErrorGetValue = null;
                }
            } else {
                passwordErrorGetValue = null;
            }
            if ((dirtyFlags & 50176L) != 0L) {
                LiveData loginEnabledLiveData;
                if (viewModel != null) {
                    loginEnabledLiveData = viewModel.getLoginEnabled();
                } else {
                    loginEnabledLiveData = null;
                }
                updateLiveDataRegistration(10, loginEnabledLiveData);
                // A missing view model or value unboxes to false, so the login button ends up
                // disabled.
                loginEnabledGetValue = ViewDataBinding.safeUnbox(loginEnabledLiveData != null
                        ? (Boolean) loginEnabledLiveData.getValue() : null);
            } else {
                loginEnabledGetValue = false;
            }
        } else {
            waitForServerAnswerGetValue = null;
            passwordGetValue = null;
            usernameErrorGetValue = null;
            phoneNumberErrorGetValue = null;
            usernameGetValue = null;
            passwordErrorGetValue = null;
            prefixGetValue = null;
            phoneNumberGetValue = null;
            switchLayoutVisibility = 0;
            phoneNumberLayoutVisibility = 0;
            loginWithUsernamePasswordGetValue = false;
            loginEnabledGetValue = false;
            countryNameGetValue = null;
            countryNameIsNotEmpty = false;
        }
        // Same bits as the countryName read, 32768 | 16384 | 256. The text is therefore only
        // resolved when the name was actually re-read.
        long countryTextFlags = dirtyFlags & 49408L;
        if (countryTextFlags != 0L) {
            // Fall back to the placeholder text when no country is selected
            if (!countryNameIsNotEmpty) {
                countryNameGetValue = this.genericLoginText.getResources().getString(AppResources.Strings.select_your_country);
            }
        } else {
            countryNameGetValue = null;
        }
        if ((dirtyFlags & 49168L) != 0L) {
            // Forwards the waiting state to the included layout. That layout applies it when
            // executeBindingsOn runs at the end of this pass.
            this.waitLayout.setLoading(waitForServerAnswerGetValue);
        }
        if ((dirtyFlags & 49156L) != 0L) {
            // Visibilities and the checked state are written together, since all three come from
            // the single loginWithUsernamePassword value.
            this.switchLayout.setVisibility(switchLayoutVisibility);
            CompoundButtonAdapters.bindChecked(this.useUsernameSwitch, loginWithUsernamePasswordGetValue);
            this.phoneNumberLayout.setVisibility(phoneNumberLayoutVisibility);
        }
        // Only a full invalidation attaches the switch listener, the login click listener, the two
        // input validations, the error listeners and the text watchers. That keeps ordinary value
        // changes from stacking up duplicate listeners.
        if ((dirtyFlags & 32768L) != 0L) {
            CompoundButtonAdapters.bindOnCheckedChangeListener(this.useUsernameSwitch, null, this.useUsernameListener);
            this.loginButton.setOnClickListener(this.loginClickListener);
            DataBindingUtilsKt.addPrefixEditTextValidation(this.prefixEdit, true);
            // The watcher only reports through prefixListener. The null arguments leave the
            // before, on and after text-change callbacks unset.
            TextViewAdapters.bindTextWatcher(this.prefixEdit, null, null, null, this.prefixListener);
            DataBindingUtilsKt.addPhoneNumberEditTextValidation(this.phoneNumberEdit, true);
            DataBindingUtilsKt.setEditTextErrorListener(this.phoneNumberEdit, this.phoneNumberErrorListener);
            TextViewAdapters.bindTextWatcher(this.phoneNumberEdit, null, null, null, this.phoneNumberListener);
            DataBindingUtilsKt.setEditTextErrorListener(this.usernameEdit, this.usernameErrorListener);
            TextViewAdapters.bindTextWatcher(this.usernameEdit, null, null, null, this.usernameListener);
            DataBindingUtilsKt.setEditTextErrorListener(this.passwordEdit, this.passwordErrorListener);
            TextViewAdapters.bindTextWatcher(this.passwordEdit, null, null, null, this.passwordListener);
        }
        if ((dirtyFlags & 50176L) != 0L) {
            // Gated by mask 50176 (32768 | 16384 | 1024), so only a change in loginEnabled, a new
            // view model or a full invalidation toggles the button.
            this.loginButton.setEnabled(loginEnabledGetValue);
        }
        if ((dirtyFlags & 40960L) != 0L) {
            // The help button's click goes to remoteProvisioningListener, variable id 27. A null
            // listener clears the handler.
            this.helpButton.setOnClickListener(remoteProvisioningListener);
        }
        if ((dirtyFlags & 49216L) != 0L) {
            TextViewAdapters.setTextIfChanged(this.prefixEdit, prefixGetValue);
        }
        if ((dirtyFlags & 49154L) != 0L) {
            // Shows the view model's phone number error on the field. The phoneNumberErrorListener
            // attached above carries field errors the other way.
            DataBindingUtilsKt.setEditTextError(this.phoneNumberEdit,
                    phoneNumberErrorGetValue);
        }
        if ((dirtyFlags & 49153L) != 0L) {
            TextViewAdapters.setTextIfChanged(this.phoneNumberEdit, phoneNumberGetValue);
        }
        if ((dirtyFlags & 49280L) != 0L) {
            DataBindingUtilsKt.setEditTextError(this.usernameEdit,
                    usernameErrorGetValue);
        }
        if ((dirtyFlags & 49184L) != 0L) {
            TextViewAdapters.setTextIfChanged(this.usernameEdit, usernameGetValue);
        }
        if ((dirtyFlags & 49664L) != 0L) {
            DataBindingUtilsKt.setEditTextError(this.passwordEdit,
                    passwordErrorGetValue);
        }
        if ((dirtyFlags & 49160L) != 0L) {
            TextViewAdapters.setTextIfChanged(this.passwordEdit, passwordGetValue);
        }
        if ((dirtyFlags & 34816L) != 0L) {
            // registerButton is wired to genericLoginListener, variable id 20, not to
            // createAccountListener.
            this.registerButton.setOnClickListener(genericLoginListener);
        }
        if ((dirtyFlags & 36864L) != 0L) {
            // genericLoginText receives createAccountListener, variable id 45. The same view also
            // shows the country name or the placeholder just below.
            this.genericLoginText.setOnClickListener(createAccountListener);
        }
        if (countryTextFlags != 0L) {
            TextViewAdapters.setTextIfChanged(this.genericLoginText, countryNameGetValue);
        }
        // The child binding runs after this binding's own writes, so it sees the loading value set
        // earlier in this pass.
        ViewDataBinding.executeBindingsOn(this.waitLayout);
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg0) {
        // sourceId is not checked because only the login button uses this handler. When no view
        // model is set, the tap is ignored.
        AccountLoginViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.login();
        }
    }
}
