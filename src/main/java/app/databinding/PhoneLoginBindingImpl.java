/*
 * Concrete binding that keeps four text inputs in sync with a SignUpViewModel. The model's dial
 * code LiveData and three ObservableFields are observed in slots 0 to 3. A change in any of them,
 * or a new model, sets a bit in dirtyFlags, and the rebind that follows runs executeBindings,
 * which reads only the dirty fields and writes them into usernameInput, passwordInput, domainInput
 * and proxyInput. In the other direction, text watchers on three of those inputs copy typed text
 * back into the model. Every read and write of dirtyFlags after construction holds the binding's
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.databinding.adapters.TextViewAdapters;
import app.resources3.AppResources;
import app.viewmodel2.SignUpViewModel;

import com.syvirix.customfont.ButtonRegular;
import com.syvirix.customfont.EditTextRegular;

public class PhoneLoginBindingImpl extends AccountSetupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(AppResources.ResourceIds.imageView2, 5);
        viewIds.put(AppResources.ResourceIds.linearLoginTitle, 6);
        viewIds.put(AppResources.ResourceIds.imgLoginTitle, 7);
        viewIds.put(AppResources.ResourceIds.btnGetPin, 8);
    }
    /**
     * Reverse binding for usernameInput: it reads the current text and stores it in the model's
     * email field, doing nothing if the model or the field is null. When that field is registered
     * at slot 2, its change notice reaches onEmailChanged and sets bit 0x4.
     */
    private InverseBindingListener firstFieldCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewAdapters.getTextString(usernameInput);
            SignUpViewModel accountViewModel1 = accountViewModel;

            if (accountViewModel1 != null) {
                ObservableField<String> email =
                        accountViewModel1.getEmail()
                    ;

                if (email != null) {
                    email.set(textString);
                }
            }
        }
    };

    /**
     * Same pattern for passwordInput, whose text is written into the model's lastName field (slot
     * 1, bit 0x2).
     */
    private InverseBindingListener secondFieldCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewAdapters.getTextString(passwordInput);
            SignUpViewModel accountViewModel1 = accountViewModel;

            if (accountViewModel1 != null) {
                ObservableField<String> lastName =
                        accountViewModel1.getLastName()
                    ;

                if (lastName != null) {
                    lastName.set(textString);
                }
            }
        }
    };

    /**
     * Same pattern for proxyInput, whose text is written into firstName (slot 3, bit 0x8).
     * domainInput gets no watcher, so the dial code only flows from the model to the view.
     */
    private InverseBindingListener thirdFieldCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewAdapters.getTextString(proxyInput);
            SignUpViewModel accountViewModel1 = accountViewModel;

            if (accountViewModel1 != null) {
                ObservableField<String> firstName =
                        accountViewModel1.getFirstName()
                    ;

                if (firstName != null) {
                    firstName.set(textString);
                }
            }
        }
    };
    /**
     * The bits are 0x1 dialCode, 0x2 lastName, 0x4 email, 0x8 firstName, 0x10 model replaced and
     * 0x20 full rebind. The field starts with every bit set, so nothing counts as clean before the
     * first invalidateAll.
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills a 9-slot array, with tagged views at 0 to 4 and viewIds
     * entries at 5 to 8. includes is null, so no included layouts are mapped.
     */
    public PhoneLoginBindingImpl(@Nullable DataBindingComponent bindingComponent
            , @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9
                , includes, viewIds));
    }


    /**
     * Hands the array slots to the parent constructor in its parameter order, with 4
     * observed-field slots to match the registration ids 0 to 3 used in executeBindings. A wrong
     * index here causes a ClassCastException or a mismatched view.
     */
    private PhoneLoginBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 4
                , (ButtonRegular) bindings[8]
                , (EditTextRegular) bindings[3]
                , (EditTextRegular) bindings[2]
                , (EditTextRegular) bindings[4]
                , (EditTextRegular) bindings[1]
                , (ImageView) bindings[5]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[6]
                , (RelativeLayout) bindings[0]
                );
        // These tags served only to find views during mapBindings, so they are cleared. setRootTag
        // then links the root back to this binding, and invalidateAll schedules the first full
        // bind.
        this.usernameInput.setTag(null);
        this.passwordInput.setTag(null);
        this.domainInput.setTag(null);
        this.proxyInput.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * True while any dirty bit remains, that is, until executeBindings has taken and cleared the
     * flags.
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
     * Assigns 0x20 rather than ORing it in. That bit passes every mask in executeBindings (0x31,
     * 0x32, 0x34, 0x38) and alone enables the watcher setup, so earlier bits need not be kept.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot given to the registration calls (0 dialCode, 1 lastName, 2 email, 3
     * firstName). Returning true tells ViewDataBinding a rebind is needed; unknown slots return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDialCodeChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onLastNameChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onEmailChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onFirstNameChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id for a change to the whole observable, marks the field dirty; any
     * other id returns false. The three handlers below follow the same rule with bits 0x2, 0x4 and
     * 0x8.
     */
    private boolean onDialCodeChanged(androidx.lifecycle.MutableLiveData object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLastNameChanged(ObservableField<String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onEmailChanged(ObservableField<String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFirstNameChanged(ObservableField<String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 60 is accepted; any other id returns false, which tells the caller the
     * variable is not in this layout. An object of the wrong type under id 60 throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (60 == variableId) {
            setAccountViewModel((SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x10, so every field mask in executeBindings matches and all four fields are
     * re-read and re-registered against the new model. notifyPropertyChanged(60) informs the
     * binding's own listeners, and requestRebind schedules the update.
     */
    @Override
    public void setAccountViewModel(@Nullable SignUpViewModel accountViewModel) {
        this.accountViewModel = accountViewModel;
        synchronized (this) {
                dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    /**
     * Takes and clears dirtyFlags under the lock, so changes that arrive during the run set fresh
     * bits for the next pass. For example, after setAccountViewModel the flags are 0x10, and 0x10
     * ANDed with 0x31, 0x32, 0x34 and 0x38 is nonzero each time, so all four fields are read and
     * written. 0x10 & 0x20 is zero, so the watchers are not reattached.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxFirstName = null;
        LiveData<String> dialCode = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxDialCode = null;
        ObservableField<String> lastName = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxLastName = null;
        ObservableField<String> email = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxEmail = null;
        ObservableField<String> firstName = null;
        app.viewmodel2.SignUpViewModel accountViewModel = this.accountViewModel;
        // Each block fetches the field from the current model and registers it at its slot. With a
        // null model, null is registered, which stops observing the old field, and the value to
        // write stays null.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (accountViewModel != null) {
                    dialCode = accountViewModel.getDialCode();
                }
                updateLiveDataRegistration(0, dialCode);


                if (dialCode != null) {
                    androidxDatabindingViewDataBindingSafeUnboxDialCode = dialCode.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (accountViewModel != null) {
                    lastName = accountViewModel.getLastName();
                }
                updateRegistration(1, lastName);


                if (lastName != null) {
                    androidxDatabindingViewDataBindingSafeUnboxLastName = lastName.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (accountViewModel != null) {
                    email = accountViewModel.getEmail();
                }
                updateRegistration(2, email);


                if (email != null) {
                    androidxDatabindingViewDataBindingSafeUnboxEmail = email.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (accountViewModel != null) {
                    firstName = accountViewModel.getFirstName();
                }
                updateRegistration(3, firstName);


                if (firstName != null) {
                    androidxDatabindingViewDataBindingSafeUnboxFirstName = firstName.get();
                }
            }
        }
        // Inputs are written only for the fields whose bit matched above, and a null value is
        // still passed to setTextIfChanged.
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewAdapters.setTextIfChanged(this.usernameInput, androidxDatabindingViewDataBindingSafeUnboxEmail);
        }
        // Watchers are attached only on a full rebind (0x20), first through the constructor's
        // invalidateAll, and not on each model change.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewAdapters.bindTextWatcher(this.usernameInput, null, null, null, firstFieldCallback);
            app.databinding.adapters.TextViewAdapters.bindTextWatcher(passwordInput, null, null, null, secondFieldCallback);
            app.databinding.adapters.TextViewAdapters.bindTextWatcher(proxyInput, null, null, null, thirdFieldCallback);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewAdapters.setTextIfChanged(this.passwordInput, androidxDatabindingViewDataBindingSafeUnboxLastName);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewAdapters.setTextIfChanged(this.domainInput, androidxDatabindingViewDataBindingSafeUnboxDialCode);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewAdapters.setTextIfChanged(this.proxyInput, androidxDatabindingViewDataBindingSafeUnboxFirstName);
        }
    }

}
