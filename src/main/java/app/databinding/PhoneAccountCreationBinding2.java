/*
 * Binds the phone-account creation screen to a PhoneAccountCreationViewModel in both directions.
 * Setters store the view model and two click listeners and mark dirty bits. Nine LiveData slots
 * report changes through onFieldChange, each setting its own bit, and executeBindings reads and
 * clears the bits and refreshes only the views each bit covers. User edits flow back through the
 * InverseBindingListener fields, which write into the view model's LiveData and so trigger the
 * next bind. The included wait layout is a child binding, and this class forwards invalidation,
 * pending checks, the lifecycle owner and execution to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.callback.ViewClickListener;
import app.databinding.adapters.CompoundButtonAdapters;
import app.databinding.adapters.TextViewAdapters;
import app.resources3.Layout;
import app.resources3.ResourceIds;
import app.resources3.StringIds;

import org.linphone.activities.assistant.viewmodels.AbstractPhoneViewModel;
import org.linphone.activities.assistant.viewmodels.PhoneAccountCreationViewModel;
import org.linphone.utils.DataBindingUtilsKt;

@SuppressWarnings("unchecked")
public class PhoneAccountCreationBinding2 extends PhoneAccountCreationBinding implements ViewClickListener.ClickHandler {

    /**
     * Index 9 of the bindings array holds the included wait layout's binding; indices 10 and 11
     * are the views listed in VIEW_ID_MAP.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Child binding for the included wait layout. It has its own dirty flags, so every lifecycle
     * step of this binding is forwarded to it, and its loading state follows waitForServerAnswer.
     */
    @Nullable
    private final ProgressBarBinding waitLayout;

    @NonNull
    private final ImageView backButton;

    @NonNull
    private final TextInputEditText prefixEdit;

    @NonNull
    private final SwitchMaterial useUsernameSwitch;

    @NonNull
    private final TextInputEditText usernameEdit;

    @NonNull
    private final TextView createButton;

    /**
     * One instance is built in the constructor and attached to createButton once per full
     * invalidate; its clicks end in onClick.
     */
    @Nullable
    private final View.OnClickListener createClickListener;

    @NonNull
    private final TextInputEditText phoneNumberEdit;

    @NonNull
    private final TextInputLayout usernameLayout;

    /**
     * Bits 1 to 256 belong to LiveData slots 0 to 8, in the order onFieldChange lists them. 512
     * and 1024 belong to the next and back listeners, 2048 to the view model and 4096 to a full
     * invalidate.
     */
    private long mDirtyFlags;

    static {
        // Twelve slots: 0 is the root, 1 to 8 are the views the constructor casts, 9 is the
        // include, and 10 and 11 are the mapped ids.
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        // Registers the wait_layout include under root index 0, so mapBindings places its binding
        // in slot 9.
        INCLUDES.setIncludes(0, new String[]{"wait_layout"}, new int[]{9}, new int[]{Layout.wait_layout});

        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ResourceIds.top_bar_fragment, 10);
        VIEW_ID_MAP.put(ResourceIds.phone_number_label, 11);
    }

    public PhoneAccountCreationBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_ID_MAP));
    }

    private PhoneAccountCreationBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine observed fields, matching the nine LiveData slots that onFieldChange dispatches and
        // executeBindings registers.
        super(bindingComponent, root, 9
                , (TextView) bindings[11]
                , (TextView) bindings[2]
                , (FragmentContainerView) bindings[10]
        );

        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);

        this.waitLayout = (ProgressBarBinding) bindings[9];
        // Marks this binding as the include's container, tying the child binding to this one.
        setContainedBinding(this.waitLayout);

        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag((Object) null);

        this.prefixEdit = (TextInputEditText) bindings[3];
        this.prefixEdit.setTag((Object) null);

        this.phoneNumberEdit = (TextInputEditText) bindings[4];
        this.phoneNumberEdit.setTag((Object) null);

        this.useUsernameSwitch = (SwitchMaterial) bindings[5];
        this.useUsernameSwitch.setTag((Object) null);

        this.usernameLayout = (TextInputLayout) bindings[6];
        this.usernameLayout.setTag((Object) null);

        this.usernameEdit = (TextInputEditText) bindings[7];
        this.usernameEdit.setTag((Object) null);

        this.createButton = (TextView) bindings[8];
        this.createButton.setTag((Object) null);

        this.subtitleText.setTag((Object) null);

        setRootTag(root);
        // Source id 1 is returned to onClick, which ignores it because the create button is the
        // only click target.
        this.createClickListener = new ViewClickListener(this, 1);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4096 is part of every mask in executeBindings (6145, 5120, 4608 and so on), so a
            // full invalidate rewrites every view and reinstalls the validators, watchers and
            // click handler.
            this.mDirtyFlags = 4096L;
        }

        // The include tracks its own dirty flags, so it must be invalidated separately to redraw
        // as well.
        this.waitLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number must match the slot passed to updateLiveDataRegistration for the same
        // LiveData in executeBindings; otherwise a change would set the wrong bit and refresh the
        // wrong view.
        switch (localFieldId) {
            case 0:
                return this.onChangePhoneNumber((MutableLiveData<String>) object, fieldId);
            case 1:
                return this.onChangePhoneNumberError((MutableLiveData<String>) object, fieldId);
            case 2:
                return this.onChangeWaitForServerAnswer((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return this.onChangeUseUsername((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return this.onChangeUsername((MutableLiveData<String>) object, fieldId);
            case 5:
                return this.onChangeCreateEnabled((MediatorLiveData<Boolean>) object, fieldId);
            case 6:
                return this.onChangePrefix((MutableLiveData<String>) object, fieldId);
            case 7:
                return this.onChangeUsernameError((MutableLiveData<String>) object, fieldId);
            case 8:
                return this.onChangeCountryName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // A pending bind in the include also counts, because executeBindings ends by running it.
        if (waitLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the include observes its LiveData under the same lifecycle as
        // this binding.
        this.waitLayout.setLifecycleOwner(lifecycleOwner);
    }


    private boolean onChangePhoneNumber(MutableLiveData<String> phoneNumber, int fieldId) {
        // Only field id 0, the LiveData's own value change, counts as a change. Each onChange
        // method below follows this pattern with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }
        return false;
    }

    private boolean onChangePhoneNumberError(MutableLiveData<String> phoneNumberError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        }
        return false;
    }

    private boolean onChangeWaitForServerAnswer(MutableLiveData<Boolean> waitForServerAnswer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        }
        return false;
    }

    private boolean onChangeUseUsername(MutableLiveData<Boolean> useUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        }
        return false;
    }

    private boolean onChangeUsername(MutableLiveData<String> username, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        }
        return false;
    }

    private boolean onChangeCreateEnabled(MediatorLiveData<Boolean> observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        }
        return false;
    }

    private boolean onChangePrefix(MutableLiveData<String> prefix, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }

            return true;
        }
        return false;
    }

    private boolean onChangeUsernameError(MutableLiveData<String> usernameError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }

            return true;
        }
        return false;
    }

    private boolean onChangeCountryName(MutableLiveData<String> countryName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }

            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String prefixValue = null;
        boolean showUsernameField = false;
        String phoneNumberValue = null;
        String phoneNumberErrorValue = null;
        String usernameErrorValue = null;
        String usernameValue = null;
        int isUsernameSelected = 0;
        String countryNameValue = null;
        boolean countryNameNotEmpty = false;
        boolean createEnabled = false;
        Boolean waitForServerAnswer = null;
        // The setter fields are copied to locals so the whole pass works from one set of values.
        View.OnClickListener backClickListener = this.backClickListener;
        View.OnClickListener nextClickListener = this.nextClickListener;
        PhoneAccountCreationViewModel viewModel = PhoneAccountCreationBinding2.this.viewModel;
        // Taking and clearing the flags in one synchronized block means a change that arrives
        // during the pass sets a fresh bit for a later bind instead of being wiped here.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // 6145 = 4096|2048|1: the phone number is re-read after a full invalidate, a new view
        // model, or a change of that LiveData. Each block below uses the same form with its own
        // low bit.
        if ((dirtyFlags & 6145L) != 0L) {
            MutableLiveData phoneNumber = viewModel != null ? viewModel.getPhoneNumber() : null;
            // Moves slot 0's observer to the current view model's LiveData; with no view model it
            // passes null and observation stops.
            this.updateLiveDataRegistration(0, phoneNumber);
            phoneNumberValue = phoneNumber != null ? (String) phoneNumber.getValue() : null;
        }

        if ((dirtyFlags & 6146L) != 0L) {
            MutableLiveData phoneNumberError = viewModel != null ? viewModel.getPhoneNumberError() : null;
            this.updateLiveDataRegistration(1, phoneNumberError);
            phoneNumberErrorValue = phoneNumberError != null ? (String) phoneNumberError.getValue() : null;
        }

        if ((dirtyFlags & 6148L) != 0L) {
            MutableLiveData waitForServerAnswerObservable = viewModel != null ? viewModel.getWaitForServerAnswer() : null;
            this.updateLiveDataRegistration(2, waitForServerAnswerObservable);
            waitForServerAnswer = waitForServerAnswerObservable != null ? (Boolean) waitForServerAnswerObservable.getValue() : null;
        }

        if ((dirtyFlags & 6152L) != 0L) {
            MutableLiveData useUsernameObservable = viewModel != null ? viewModel.getUseUsername() : null;
            this.updateLiveDataRegistration(3, useUsernameObservable);
            Boolean useUsernameValue = useUsernameObservable != null ? (Boolean) useUsernameObservable.getValue() : null;
            // safeUnbox maps a null value to false, so without a view model the switch is off and
            // the username field is hidden.
            showUsernameField = safeUnbox(useUsernameValue);
            if ((dirtyFlags & 6152L) != 0L) {
                dirtyFlags |= showUsernameField ? 16384L : 8192L;
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so the username layout shows only while the
            // switch is on.
            isUsernameSelected = showUsernameField ? 0 : 8;
        }

        if ((dirtyFlags & 6160L) != 0L) {
            MutableLiveData usernameObservable = viewModel != null ? viewModel.getUsername() : null;
            this.updateLiveDataRegistration(4, usernameObservable);
            usernameValue = usernameObservable != null ? (String) usernameObservable.getValue() : null;
        }

        if ((dirtyFlags & 6176L) != 0L) {
            MediatorLiveData createEnabledObservable = viewModel != null ? viewModel.getCreateEnabled() : null;
            this.updateLiveDataRegistration(5, createEnabledObservable);
            // A missing LiveData or a null value also unboxes to false, which leaves the create
            // button disabled.
            createEnabled = safeUnbox(createEnabledObservable != null ? (Boolean) createEnabledObservable.getValue() : null);
        }

        if ((dirtyFlags & 6208L) != 0L) {
            MutableLiveData prefixObservable = viewModel != null ? viewModel.getPrefix() : null;
            this.updateLiveDataRegistration(6, prefixObservable);
            prefixValue = prefixObservable != null ? (String) prefixObservable.getValue() : null;
        }

        if ((dirtyFlags & 6272L) != 0L) {
            MutableLiveData usernameErrorObservable = viewModel != null ? viewModel.getUsernameError() : null;
            this.updateLiveDataRegistration(7, usernameErrorObservable);
            usernameErrorValue = usernameErrorObservable != null ? (String) usernameErrorObservable.getValue() : null;
        }

        // 6400 = 4096|2048|256 covers the country name slot.
        if ((dirtyFlags & 6400L) != 0L) {
            MutableLiveData countryNameObservable = viewModel != null ? viewModel.getCountryName() : null;
            updateLiveDataRegistration(8, countryNameObservable);
            countryNameValue = countryNameObservable != null ? (String) countryNameObservable.getValue() : null;
            // Only a non-null name of length 1 or more counts as present; null and a zero-length
            // name both take the fallback below.
            countryNameNotEmpty = countryNameValue != null && countryNameValue.length() > 0;

            if ((dirtyFlags & 6400L) != 0L) {
                dirtyFlags |= countryNameNotEmpty ? 65536L : 32768L;
            }
        }

        // Without a country name the subtitle shows the selection prompt
        if ((dirtyFlags & 6400L) != 0L) {
            countryNameValue = countryNameValue != null && countryNameValue.length() > 0 ? countryNameValue : this.subtitleText.getResources().getString(StringIds.select_your_country);
        }


        if ((dirtyFlags & 6148L) != 0L) {
            // The possibly null Boolean is handed to the include as it is.
            this.waitLayout.setLoading(waitForServerAnswer);
        }

        // 5120 = 4096|1024: the back listener is reattached when setBackClickListener runs or on a
        // full invalidate.
        if ((5120L & dirtyFlags) != 0L) {

            this.backButton.setOnClickListener(backClickListener);

        }

        // Bit 4096 alone: validators, text watchers, error listeners and the create click handler
        // are installed once per full invalidate, not on each value change.
        if ((4096L & dirtyFlags) != 0L) {

            DataBindingUtilsKt.addPrefixEditTextValidation(prefixEdit, true);
            // Each watcher reports edits to the matching InverseBindingListener field, which
            // writes them into the view model.
            TextViewAdapters.bindTextWatcher(prefixEdit, null, null, null, prefixListener);

            DataBindingUtilsKt.addPhoneNumberEditTextValidation(phoneNumberEdit, true);
            DataBindingUtilsKt.setEditTextErrorListener(phoneNumberEdit, phoneNumberErrorListener);
            TextViewAdapters.bindTextWatcher(phoneNumberEdit, null, null, null, phoneNumberListener);

            // Toggles of the switch flow back to useUsername through useUsernameListener;
            // bindChecked below sets the state in the other direction.
            CompoundButtonAdapters.bindOnCheckedChangeListener(useUsernameSwitch, null, useUsernameListener);

            DataBindingUtilsKt.addUsernameEditTextValidation(usernameEdit, true);
            DataBindingUtilsKt.setEditTextErrorListener(usernameEdit, usernameErrorListener);
            TextViewAdapters.bindTextWatcher(usernameEdit, null, null, null, usernameListener);

            this.createButton.setOnClickListener(this.createClickListener);

        }

        if ((6208L & dirtyFlags) != 0L) {

            // The prefix text is written only when bit 64, 2048 or 4096 is set (6208).
            TextViewAdapters.setTextIfChanged(prefixEdit, prefixValue);
        }

        if ((dirtyFlags & 6146L) != 0L) {

            // Pushes the view model's error text onto the phone number field; changes to the
            // field's own error go back through phoneNumberErrorListener.
            DataBindingUtilsKt.setEditTextError(phoneNumberEdit, phoneNumberErrorValue);
        }

        if ((6145L & dirtyFlags) != 0L) {

            TextViewAdapters.setTextIfChanged(phoneNumberEdit, phoneNumberValue);
        }

        if ((6152L & dirtyFlags) != 0L) {

            CompoundButtonAdapters.bindChecked(useUsernameSwitch, showUsernameField);
            usernameLayout.setVisibility(isUsernameSelected);
        }

        if ((6272L & dirtyFlags) != 0L) {
            DataBindingUtilsKt.setEditTextError(usernameEdit, usernameErrorValue);

        }

        if ((6160L & dirtyFlags) != 0L) {

            TextViewAdapters.setTextIfChanged(usernameEdit, usernameValue);
        }

        if ((6176L & dirtyFlags) != 0L) {

            this.createButton.setEnabled(createEnabled);

        }

        // 4608 = 4096|512: the subtitle's click listener follows setNextClickListener.
        if ((4608L & dirtyFlags) != 0L) {
            this.subtitleText.setOnClickListener(nextClickListener);

        }

        if ((6400L & dirtyFlags) != 0L) {

            TextViewAdapters.setTextIfChanged(subtitleText, countryNameValue);
        }


        // Runs the include's pending bind last, after setLoading has updated it in this pass.
        executeBindingsOn(this.waitLayout);

    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The view model is read at click time; with none set the tap does nothing.
        PhoneAccountCreationViewModel viewModel = PhoneAccountCreationBinding2.this.viewModel;
        if (viewModel != null) {
            viewModel.create();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 45, 27 and 60 returns false, telling the caller this binding has no
        // such variable.
        if (45 == variableId) {
            setNextClickListener((View.OnClickListener) variable);
        } else if (27 == variableId) {
            setBackClickListener((View.OnClickListener) variable);
        } else if (60 == variableId) {
            setViewModel((PhoneAccountCreationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNextClickListener(@Nullable View.OnClickListener clickListener) {
        this.nextClickListener = clickListener;
        synchronized (this) {
            // Bit 512 appears only in mask 4608, so this rebind touches only the subtitle's click
            // listener.
            mDirtyFlags |= 512;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }


    @Override
    public void setBackClickListener(@Nullable View.OnClickListener clickListener) {
        this.backClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PhoneAccountCreationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2048 is in every view-model mask, so a new view model re-reads all nine LiveData
            // values and re-registers each slot.
            mDirtyFlags |= 2048L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }


    /**
     * Instance initializers run before the constructor body, so this and the other listener fields
     * already exist when invalidateAll schedules the first bind that installs them.
     */
    private InverseBindingListener prefixListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the edited prefix into the view model. The LiveData change then comes back
            // via slot 6, and the rebind writes the value to the field through setTextIfChanged.
            String prefix = TextViewAdapters.getTextString(prefixEdit);
            AbstractPhoneViewModel viewModel = PhoneAccountCreationBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> prefixObservable = viewModel.getPrefix();
                if (prefixObservable != null) {
                    prefixObservable.setValue(prefix);
                }
            }
        }
    };

    private InverseBindingListener phoneNumberErrorListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the error now shown on the field and stores it in phoneNumberError; with a
            // null view model or LiveData the value is dropped.
            String error = DataBindingUtilsKt.getEditTextError(phoneNumberEdit);
            AbstractPhoneViewModel viewModel = PhoneAccountCreationBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> errorObservable = viewModel.getPhoneNumberError();
                if (errorObservable != null) {
                    errorObservable.setValue(error);
                }
            }
        }
    };

    private InverseBindingListener phoneNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phoneNumber = TextViewAdapters.getTextString(phoneNumberEdit);
            AbstractPhoneViewModel viewModel = PhoneAccountCreationBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> phoneNumberObservable = viewModel.getPhoneNumber();
                if (phoneNumberObservable != null) {
                    phoneNumberObservable.setValue(phoneNumber);
                }
            }
        }
    };

    private InverseBindingListener useUsernameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Boxes the checked state into useUsername. The resulting slot-3 change makes the next
            // bind show or hide the username layout.
            boolean use = useUsernameSwitch.isChecked();
            PhoneAccountCreationViewModel viewModel = PhoneAccountCreationBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> useUsernameObservable = viewModel.getUseUsername();
                if (useUsernameObservable != null) {
                    useUsernameObservable.setValue(use);
                }
            }
        }
    };

    private InverseBindingListener usernameErrorListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String error = DataBindingUtilsKt.getEditTextError(usernameEdit);
            PhoneAccountCreationViewModel viewModel = PhoneAccountCreationBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> errorObservable = viewModel.getUsernameError();
                if (errorObservable != null) {
                    errorObservable.setValue(error);
                }
            }
        }
    };

    private InverseBindingListener usernameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern as phoneNumberListener, writing into the username LiveData watched in
            // slot 4.
            String username = TextViewAdapters.getTextString(usernameEdit);
            PhoneAccountCreationViewModel viewModel = PhoneAccountCreationBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> usernameObservable = viewModel.getUsername();
                if (usernameObservable != null) {
                    usernameObservable.setValue(username);
                }
            }
        }
    };
}
