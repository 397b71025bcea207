/*
 * Connects a login form to a GenericLoginViewModel in both directions. Changes in the model's
 * LiveData values set dirty bits in mDirtyFlags; executeBindings later pushes the values into the
 * text fields, the transport radio buttons, the login button's enabled state and the included
 * loading view. Text typed into the four fields goes back into the matching LiveData through the
 * inverse listeners. Clicks come back through onClick by numeric source id: ids 1 to 3 pick UDP,
 * TCP or TLS, and id 4 calls createProxyConfig. Only bit 0x100, which invalidateAll sets, installs
 * the text watchers and click listeners, so invalidateAll must run once before the first bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import listeners.ViewClickListener;
import resources.Id;
import app.resources3.Layout;

public class AssistantLoginBinding extends GenericLoginBinding implements ViewClickListener.ClickHandler {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // The argument 11 matches the number of binding slots that mapBindings fills in the public
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The wait_layout include sits inside the view at slot 0, and its binding lands in slot 9
        // of the bindings array, which the private constructor reads as mboundView9.
        sIncludes.setIncludes(0, new String[]{"wait_layout"}, new int[]{9}, new int[]{Layout.wait_layout});
        sViewsWithIds = new SparseIntArray();
        // The top bar fragment container has an id but no bindings; slot 10 hands it to the
        // superclass constructor.
        sViewsWithIds.put(Id.top_bar_fragment, 10);
    }
    
    private final android.widget.RelativeLayout mboundView0;
    private final ProgressBarBinding mboundView9;
    // views
    private final com.google.android.material.textfield.TextInputEditText usernameField;
    private final com.google.android.material.textfield.TextInputEditText passwordField;
    private final com.google.android.material.textfield.TextInputEditText domainField;
    private final com.google.android.material.textfield.TextInputEditText displayNameField;
    private final com.google.android.material.radiobutton.MaterialRadioButton udpRadioButton;
    private final com.google.android.material.radiobutton.MaterialRadioButton tcpRadioButton;
    private final com.google.android.material.radiobutton.MaterialRadioButton tlsRadioButton;
    private final android.widget.TextView loginButton;
    // listeners
    private final android.view.View.OnClickListener tlsClickListener;
    private final android.view.View.OnClickListener loginClickListener;
    private final android.view.View.OnClickListener tcpClickListener;
    private final android.view.View.OnClickListener udpClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener usernameFieldTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.username.setValue(usernameFieldTextString)
            java.lang.String usernameFieldTextString = app.databinding.adapters.TextViewAdapters.getTextString(AssistantLoginBinding.this.usernameField);
            // The field is copied into a local so that a concurrent setViewModel cannot swap it
            // between the null check and the write; with no model or a null LiveData the typed
            // text is dropped.
            org.linphone.activities.assistant.viewmodels.GenericLoginViewModel viewModel = AssistantLoginBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUsername = viewModel.getUsername();
                if (viewModelUsername != null) {
                    viewModelUsername.setValue(usernameFieldTextString);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener passwordFieldTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.setValue(passwordFieldTextString)
            java.lang.String passwordFieldTextString = app.databinding.adapters.TextViewAdapters.getTextString(AssistantLoginBinding.this.passwordField);
            // Same pattern as the username listener: null checks on the model and on its LiveData
            // guard the write.
            org.linphone.activities.assistant.viewmodels.GenericLoginViewModel viewModel = AssistantLoginBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.setValue(passwordFieldTextString);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener domainFieldTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.domain.setValue(domainFieldTextString)
            java.lang.String domainFieldTextString = app.databinding.adapters.TextViewAdapters.getTextString(AssistantLoginBinding.this.domainField);
            // Copies the domain text into the model only when both the model and its domain
            // LiveData exist.
            org.linphone.activities.assistant.viewmodels.GenericLoginViewModel viewModel = AssistantLoginBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDomain = viewModel.getDomain();
                if (viewModelDomain != null) {
                    viewModelDomain.setValue(domainFieldTextString);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener displayNameFieldTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.displayName.setValue(displayNameFieldTextString)
            java.lang.String displayNameFieldTextString = app.databinding.adapters.TextViewAdapters.getTextString(AssistantLoginBinding.this.displayNameField);
            // Copies the display name text into the model only when both the model and its
            // displayName LiveData exist.
            org.linphone.activities.assistant.viewmodels.GenericLoginViewModel viewModel = AssistantLoginBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDisplayName = viewModel.getDisplayName();
                if (viewModelDisplayName != null) {
                    viewModelDisplayName.setValue(displayNameFieldTextString);
                }
            }
        }
    };
    // state
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.waitForServerAnswer
        flag 1 (0x2L): viewModel.domain
        flag 2 (0x4L): viewModel.username
        flag 3 (0x8L): viewModel.displayName
        flag 4 (0x10L): viewModel.transport
        flag 5 (0x20L): viewModel.password
        flag 6 (0x40L): viewModel.loginEnabled
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/

    public AssistantLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree and returns an 11-entry array of views and
        // included bindings, indexed as the private constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AssistantLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 reserves observer slots 0 to 6, one for each LiveData that onFieldChange and
        // updateLiveDataRegistration address by local field id.
        super(bindingComponent, root, 7
            , (androidx.fragment.app.FragmentContainerView) bindings[10]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (ProgressBarBinding) bindings[9];
        // Registering the included binding lets its pending state and lifecycle follow this
        // binding's.
        setContainedBinding(this.mboundView9);
        this.usernameField = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.usernameField.setTag(null);
        this.passwordField = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.passwordField.setTag(null);
        this.domainField = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.domainField.setTag(null);
        this.displayNameField = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.displayNameField.setTag(null);
        this.udpRadioButton = (com.google.android.material.radiobutton.MaterialRadioButton) bindings[5];
        this.udpRadioButton.setTag(null);
        this.tcpRadioButton = (com.google.android.material.radiobutton.MaterialRadioButton) bindings[6];
        this.tcpRadioButton.setTag(null);
        this.tlsRadioButton = (com.google.android.material.radiobutton.MaterialRadioButton) bindings[7];
        this.tlsRadioButton.setTag(null);
        this.loginButton = (android.widget.TextView) bindings[8];
        this.loginButton.setTag(null);
        setRootTag(root);
        // listeners
        tlsClickListener = new ViewClickListener(this, 3);
        loginClickListener = new ViewClickListener(this, 4);
        tcpClickListener = new ViewClickListener(this, 2);
        udpClickListener = new ViewClickListener(this, 1);
        // Replaces the initial all-ones flag value with 0x100 only, so the first executeBindings
        // installs listeners and reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR on purpose: bit 0x100 alone falls inside every mask in
                // executeBindings (each includes 0x100), so all sections run.
                mDirtyFlags = 0x100L;
        }
        // Without this the loading view would keep its old state after a full invalidation.
        mboundView9.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending update in the loading view alone still counts as work to do for this binding.
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // id of the viewModel variable
        if (60 == variableId) {
            // Any other variable id returns false so the caller knows this binding did not accept
            // it.
            setViewModel((org.linphone.activities.assistant.viewmodels.GenericLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner for its own LiveData observation to follow the
        // lifecycle.
        mboundView9.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so slot
        // N maps to flag bit 1<<N here.
        switch (localFieldId) {
            case 0 :
                return onChangeWaitForServerAnswer((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeDomain((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeUsername((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDisplayName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeTransport((androidx.lifecycle.MutableLiveData<org.linphone.core.TransportType>) object, fieldId);
            case 5 :
                return onChangePassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeLoginEnabled((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWaitForServerAnswer(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWaitForServerAnswer, int fieldId) {
        // Only fieldId 0, the whole-object change LiveData reports, marks the bit; any other id
        // returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDomain(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDomain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsername(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDisplayName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDisplayName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransport(androidx.lifecycle.MutableLiveData<org.linphone.core.TransportType> ViewModelTransport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginEnabled(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelLoginEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so that changes arriving while binding runs set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelWaitForServerAnswerGetValue = null;
        boolean viewModelTransportIsTcp = false;
        java.lang.String viewModelUsernameGetValue = null;
        boolean viewModelTransportIsTls = false;
        java.lang.String viewModelPasswordGetValue = null;
        java.lang.Boolean viewModelLoginEnabledGetValue = null;
        boolean viewModelLoginEnabledSafeUnbox = false;
        boolean viewModelTransportIsUdp = false;
        java.lang.String viewModelDomainGetValue = null;
        org.linphone.core.TransportType viewModelTransportGetValue = null;
        java.lang.String viewModelDisplayNameGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelLoginEnabled = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelWaitForServerAnswer = null;
        org.linphone.activities.assistant.viewmodels.GenericLoginViewModel viewModel = AssistantLoginBinding.this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUsername = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDomain = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDisplayName = null;
        androidx.lifecycle.MutableLiveData<org.linphone.core.TransportType> viewModelTransport = null;

        // 0x1ff covers all nine flag bits. Each inner mask is one value bit plus 0x80 (new model)
        // and 0x100 (full invalidate), so only the affected values are re-read. For example, a
        // username change sets 0x4; 0x4 & 0x184 is nonzero while every other mask gives zero, so
        // only usernameField is refreshed.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.waitForServerAnswer
                        viewModelWaitForServerAnswer = viewModel.getWaitForServerAnswer();
                    }
                    // Re-registering with the current LiveData moves the observer to the new
                    // model's object after setViewModel; passing null just clears slot 0.
                    updateLiveDataRegistration(0, viewModelWaitForServerAnswer);


                    if (viewModelWaitForServerAnswer != null) {
                        // read viewModel.waitForServerAnswer.getValue()
                        viewModelWaitForServerAnswerGetValue = viewModelWaitForServerAnswer.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.domain
                        viewModelDomain = viewModel.getDomain();
                    }
                    updateLiveDataRegistration(1, viewModelDomain);


                    if (viewModelDomain != null) {
                        // read viewModel.domain.getValue()
                        viewModelDomainGetValue = viewModelDomain.getValue();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.username
                        viewModelUsername = viewModel.getUsername();
                    }
                    updateLiveDataRegistration(2, viewModelUsername);


                    if (viewModelUsername != null) {
                        // read viewModel.username.getValue()
                        viewModelUsernameGetValue = viewModelUsername.getValue();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayName
                        viewModelDisplayName = viewModel.getDisplayName();
                    }
                    updateLiveDataRegistration(3, viewModelDisplayName);


                    if (viewModelDisplayName != null) {
                        // read viewModel.displayName.getValue()
                        viewModelDisplayNameGetValue = viewModelDisplayName.getValue();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.transport
                        viewModelTransport = viewModel.getTransport();
                    }
                    updateLiveDataRegistration(4, viewModelTransport);


                    if (viewModelTransport != null) {
                        // read viewModel.transport.getValue()
                        viewModelTransportGetValue = viewModelTransport.getValue();
                    }


                    // A null transport value makes all three comparisons false, so no radio button
                    // shows as checked.
                    viewModelTransportIsTcp = viewModelTransportGetValue == org.linphone.core.TransportType.Tcp;
                    viewModelTransportIsUdp = viewModelTransportGetValue == org.linphone.core.TransportType.Udp;
                    viewModelTransportIsTls = viewModelTransportGetValue == org.linphone.core.TransportType.Tls;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateLiveDataRegistration(5, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.getValue()
                        viewModelPasswordGetValue = viewModelPassword.getValue();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginEnabled
                        viewModelLoginEnabled = viewModel.getLoginEnabled();
                    }
                    updateLiveDataRegistration(6, viewModelLoginEnabled);


                    // safeUnbox turns a null Boolean into false, so the login button is disabled
                    // until loginEnabled holds a value.
                    if (viewModelLoginEnabled != null) {
                        // read viewModel.loginEnabled.getValue()
                        viewModelLoginEnabledGetValue = viewModelLoginEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loginEnabled.getValue())
                    viewModelLoginEnabledSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoginEnabledGetValue);
            }
        }
        // Passes the boxed value as read, which may be null when the model or its LiveData is
        // absent.
        if ((dirtyFlags & 0x181L) != 0) {

            this.mboundView9.setLoading(viewModelWaitForServerAnswerGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.usernameField, viewModelUsernameGetValue);
        }
        // Runs only on full invalidation, not on setViewModel (0x80), because the listeners read
        // the current viewModel field each time they fire.
        if ((dirtyFlags & 0x100L) != 0) {

            app.databinding.adapters.TextViewAdapters.bindTextWatcher(this.usernameField, (app.databinding.adapters.TextViewAdapters.BeforeTextChangedListener)null, (app.databinding.adapters.TextViewAdapters.TextWatchListener)null, (app.databinding.adapters.TextViewAdapters.AfterTextChangedListener)null, usernameFieldTextListener);
            app.databinding.adapters.TextViewAdapters.bindTextWatcher(this.passwordField, (app.databinding.adapters.TextViewAdapters.BeforeTextChangedListener)null, (app.databinding.adapters.TextViewAdapters.TextWatchListener)null, (app.databinding.adapters.TextViewAdapters.AfterTextChangedListener)null, passwordFieldTextListener);
            app.databinding.adapters.TextViewAdapters.bindTextWatcher(this.domainField, (app.databinding.adapters.TextViewAdapters.BeforeTextChangedListener)null, (app.databinding.adapters.TextViewAdapters.TextWatchListener)null, (app.databinding.adapters.TextViewAdapters.AfterTextChangedListener)null, domainFieldTextListener);
            app.databinding.adapters.TextViewAdapters.bindTextWatcher(this.displayNameField, (app.databinding.adapters.TextViewAdapters.BeforeTextChangedListener)null, (app.databinding.adapters.TextViewAdapters.TextWatchListener)null, (app.databinding.adapters.TextViewAdapters.AfterTextChangedListener)null, displayNameFieldTextListener);
            this.udpRadioButton.setOnClickListener(udpClickListener);
            this.tcpRadioButton.setOnClickListener(tcpClickListener);
            this.tlsRadioButton.setOnClickListener(tlsClickListener);
            this.loginButton.setOnClickListener(loginClickListener);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.passwordField, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.domainField, viewModelDomainGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.displayNameField, viewModelDisplayNameGetValue);
        }
        // All three buttons are updated together so that exactly one, or none, reflects the
        // transport value.
        if ((dirtyFlags & 0x190L) != 0) {

            app.databinding.adapters.CompoundButtonAdapters.bindChecked(this.udpRadioButton, viewModelTransportIsUdp);
            app.databinding.adapters.CompoundButtonAdapters.bindChecked(this.tcpRadioButton, viewModelTransportIsTcp);
            app.databinding.adapters.CompoundButtonAdapters.bindChecked(this.tlsRadioButton, viewModelTransportIsTls);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.loginButton.setEnabled(viewModelLoginEnabledSafeUnbox);
        }
        // Runs the included loading view's pending bindings after its loading state has been set
        // above.
        executeBindingsOn(mboundView9);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Cases 1 to 3 set the transport, which in turn drives the radio buttons through flag 0x10
        // on the next bind. Case 4 starts the login. Unknown ids do nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                org.linphone.activities.assistant.viewmodels.GenericLoginViewModel viewModel = AssistantLoginBinding.this.viewModel;

                // A click that arrives while no model is set is ignored.
                if (viewModel != null) {
                    viewModel.setTransport(org.linphone.core.TransportType.Tls);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                org.linphone.activities.assistant.viewmodels.GenericLoginViewModel viewModel = AssistantLoginBinding.this.viewModel;

                // The login button is only enabled through loginEnabled, but a click still needs a
                // model to act on.
                if (viewModel != null) {
                    viewModel.createProxyConfig();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                org.linphone.activities.assistant.viewmodels.GenericLoginViewModel viewModel = AssistantLoginBinding.this.viewModel;

                if (viewModel != null) {
                    viewModel.setTransport(org.linphone.core.TransportType.Tcp);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                org.linphone.activities.assistant.viewmodels.GenericLoginViewModel viewModel = AssistantLoginBinding.this.viewModel;

                if (viewModel != null) {
                    viewModel.setTransport(org.linphone.core.TransportType.Udp);
                }
                break;
            }
        }
    }

    // Listeners
    @Override
    public void setViewModel(org.linphone.activities.assistant.viewmodels.GenericLoginViewModel ViewModel) {
        // The field is written before the flag so that executeBindings, which reads it after
        // taking the flags, sees the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every value mask, so the next bind re-reads every LiveData from the
            // new model and moves all observer registrations to it.
            mDirtyFlags |= 0x80L;
        }
        // 60 is the same variable id that setVariable accepts, so observers of this binding learn
        // of the change.
        notifyPropertyChanged(60);
        super.requestRebind();
    }
}
