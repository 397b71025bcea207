/*
 * Binds a welcome screen. Four text views take their visibility from the view model's show flags,
 * their enabled state from a terms-accepted LiveData, and click listeners from four setters, while
 * a checkbox is bound both ways to that LiveData. Setters, the LiveData callback and invalidateAll
 * OR bits into dirtyFlags under the lock, and executeBindings clears them and uses masks to
 * re-apply only what changed. Checking the box writes through termsCheckedListener; the LiveData
 * change then sets bit 0x1, and the next pass enables the text views and disables the box.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import app.databinding.adapters.CompoundButtonAdapters;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.linphone.activities.assistant.viewmodels.WelcomeViewModel;

import app.resources3.ResourceIds;

public class WelcomeBindingImpl extends WelcomeFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two views are found by resource id rather than by tag and placed at binding indices 6
        // and 7: the fragment container and the text view passed to the superclass as its fifth
        // view.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.top_bar_fragment, 6);
        sViewsWithIds.put(ResourceIds.terms_and_privacy, 7);
    }

    private final RelativeLayout rootLayout;
    private final CheckBox termsCheckBox;
    // Writes the checkbox state back to the view model
    private InverseBindingListener termsCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // With no model or a null LiveData, the new checked state is not stored anywhere.
            boolean termsAndPrivacyAccepted = termsCheckBox.isChecked();
            WelcomeViewModel viewModel1 = mViewModel;
            if (viewModel1 != null) {
                MutableLiveData<Boolean> termsAndPrivacyAcceptedData = viewModel1.getTermsAndPrivacyAccepted();
                if (termsAndPrivacyAcceptedData != null) {
                    // LiveData.setValue must run on the main thread. The new value reaches
                    // onTermsAndPrivacyChanged through slot 0, which sets bit 0x1 and schedules a
                    // rebind.
                    termsAndPrivacyAcceptedData.setValue(termsAndPrivacyAccepted);
                }
            }
        }
    };
    private long dirtyFlags = -1L;

    public WelcomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight views are mapped: index 0 is the root layout, 1 the checkbox, 2 to 5 the four text
        // views, and 6 and 7 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WelcomeBindingImpl(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // One local slot is reserved, used only by the terms LiveData.
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (FragmentContainerView) bindings[6]
        );
        this.crateAccountLyt.setTag(null);
        this.description.setTag(null);
        this.footerText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.termsCheckBox = (CheckBox) bindings[1];
        this.termsCheckBox.setTag(null);
        this.helpText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onTermsAndPrivacyChanged(MutableLiveData<Boolean> TermsAndPrivacy, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 is in every mask executeBindings tests (0x51, 0x50, 0x44, 0x42, 0x60, 0x48,
            // 0x40), so a full invalidate refreshes every view and re-installs the checkbox hook.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTermsAndPrivacyChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Maps data-binding variable ids to setters; an unknown id returns false and changes
        // nothing.
        if (13 == variableId) {
            setOnSignInClickListener((View.OnClickListener) variable);
        } else if (2 == variableId) {
            setOnBackClickListener((View.OnClickListener) variable);
        } else if (40 == variableId) {
            setOnCreateAccountClickListener((View.OnClickListener) variable);
        } else if (60 == variableId) {
            setViewModel((WelcomeViewModel) variable);
        } else if (22 == variableId) {
            setOnSignUpClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each listener setter ORs its own bit (0x2, 0x4, 0x8 or 0x20), so executeBindings re-attaches
     * only the listener guarded by the matching mask.
     */
    @Override
    public void setOnSignInClickListener(View.OnClickListener OnSignInClickListener) {
        this.mOnBackClickListener = OnSignInClickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setOnBackClickListener(View.OnClickListener OnBackClickListener) {
        this.mOnSignInClickListener = OnBackClickListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setOnSignUpClickListener(View.OnClickListener OnSignUpClickListener) {
        this.mOnSignUpClickListener = OnSignUpClickListener;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setOnCreateAccountClickListener(View.OnClickListener OnCreateAccountClickListener) {
        this.mOnCreateAccountClickListener = OnCreateAccountClickListener;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setViewModel(WelcomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 is in masks 0x51 and 0x50 but in none of the listener masks, so a new model
            // refreshes visibility, enabled state and the LiveData observer without re-attaching
            // listeners.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are taken and cleared under the lock before the fields are read, so a setter
        // running during this pass sets a fresh bit and requests another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener onBackClickListener = this.mOnBackClickListener;
        View.OnClickListener onSignInClickListener = this.mOnSignInClickListener;
        View.OnClickListener onCreateAccountClickListener = this.mOnCreateAccountClickListener;
        WelcomeViewModel viewModel = this.mViewModel;
        View.OnClickListener onSignUpClickListener = this.mOnSignUpClickListener;
        boolean viewModelTermsAndPrivacyAccepted = false;
        boolean termsCheckBoxEnabled;
        int linphoneLoginVisibility;
        int genericLoginVisibility;
        int createAccountVisibility;
        int remoteProvisioningVisibility;
        // Mask 0x51 covers the terms LiveData, the model and full invalidate. Mask 0x50 leaves out
        // the LiveData bit because the show flags are plain getters that are not observed.
        // Example: only the terms LiveData changes, giving flags 0x1, so enabled states update but
        // visibilities are not recomputed.
        if ((dirtyFlags & 0x51L) != 0) {
            if ((dirtyFlags & 0x50L) != 0) {
                boolean viewModelShowLinphoneLogin;
                boolean viewModelShowGenericLogin;
                boolean viewModelShowCreateAccount;
                boolean viewModelShowRemoteProvisioning;
                if (viewModel != null) {
                    // These are plain getters rather than LiveData, so a change inside the view
                    // model reaches the views only after setViewModel or invalidateAll.
                    viewModelShowLinphoneLogin = viewModel.getShowLinphoneLogin();
                    viewModelShowGenericLogin = viewModel.getShowGenericLogin();
                    viewModelShowCreateAccount = viewModel.getShowCreateAccount();
                    viewModelShowRemoteProvisioning = viewModel.getShowRemoteProvisioning();
                } else {
                    // With no model every show flag is false, so all four text views become GONE.
                    viewModelShowLinphoneLogin = false;
                    viewModelShowGenericLogin = false;
                    viewModelShowCreateAccount = false;
                    viewModelShowRemoteProvisioning = false;
                }
                if ((dirtyFlags & 0x50L) != 0) {
                    if (viewModelShowLinphoneLogin) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x50L) != 0) {
                    if (viewModelShowGenericLogin) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x50L) != 0) {
                    if (viewModelShowCreateAccount) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x50L) != 0) {
                    if (viewModelShowRemoteProvisioning) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                linphoneLoginVisibility = viewModelShowLinphoneLogin ? View.VISIBLE : View.GONE;
                genericLoginVisibility = viewModelShowGenericLogin ? View.VISIBLE : View.GONE;
                createAccountVisibility = viewModelShowCreateAccount ? View.VISIBLE : View.GONE;
                remoteProvisioningVisibility = viewModelShowRemoteProvisioning ? View.VISIBLE : View.GONE;
            } else {
                linphoneLoginVisibility = 0;
                genericLoginVisibility = 0;
                createAccountVisibility = 0;
                remoteProvisioningVisibility = 0;
            }
            LiveData<Boolean> termsAndPrivacyAccepted;
            if (viewModel != null) {
                termsAndPrivacyAccepted = viewModel.getTermsAndPrivacyAccepted();
            } else {
                termsAndPrivacyAccepted = null;
            }
            // Re-registering slot 0 moves the observer to the current model's LiveData, or clears
            // it when there is no model.
            updateLiveDataRegistration(0, termsAndPrivacyAccepted);
            // A null value unboxes to false, so the terms count as not accepted: the four text
            // views are disabled and the checkbox stays enabled.
            viewModelTermsAndPrivacyAccepted = safeUnbox(termsAndPrivacyAccepted != null ? termsAndPrivacyAccepted.getValue() : null);
            // The checkbox is enabled only while the terms are not yet accepted; once they are
            // accepted the box is disabled.
            termsCheckBoxEnabled = safeUnbox(!viewModelTermsAndPrivacyAccepted);
        } else {
            termsCheckBoxEnabled = false;
            linphoneLoginVisibility = 0;
            createAccountVisibility = 0;
            genericLoginVisibility = 0;
            remoteProvisioningVisibility = 0;
        }
        if ((dirtyFlags & 0x51L) != 0) {
            crateAccountLyt.setEnabled(viewModelTermsAndPrivacyAccepted);
            description.setEnabled(viewModelTermsAndPrivacyAccepted);
            footerText.setEnabled(viewModelTermsAndPrivacyAccepted);
            termsCheckBox.setEnabled(termsCheckBoxEnabled);
            // Runs under the same mask as the enabled states, so every terms change pushes the
            // current value back to the box.
            CompoundButtonAdapters.bindChecked(this.termsCheckBox, viewModelTermsAndPrivacyAccepted);
            helpText.setEnabled(viewModelTermsAndPrivacyAccepted);
        }
        // Visibilities use mask 0x50, so they change only with a new model or a full invalidate.
        if ((dirtyFlags & 0x50L) != 0) {
            crateAccountLyt.setVisibility(linphoneLoginVisibility);
            description.setVisibility(createAccountVisibility);
            footerText.setVisibility(genericLoginVisibility);
            helpText.setVisibility(remoteProvisioningVisibility);
        }
        // Each listener is re-attached only when its own setter bit or the full-invalidate bit
        // 0x40 is set.
        if ((dirtyFlags & 0x44L) != 0) {
            crateAccountLyt.setOnClickListener(onSignInClickListener);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            description.setOnClickListener(onBackClickListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            footerText.setOnClickListener(onSignUpClickListener);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Installed only on a full invalidate, which the constructor triggers, so the inverse
            // listener is hooked up once unless invalidateAll runs again.
            CompoundButtonAdapters.bindOnCheckedChangeListener(this.termsCheckBox, null, termsCheckedListener);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            helpText.setOnClickListener(onCreateAccountClickListener);
        }
    }

}
