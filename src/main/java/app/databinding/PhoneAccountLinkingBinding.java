/*
 * Binds a PhoneAccountLinkingViewModel to a form with prefix and number text fields, a country
 * label and selector, link and skip buttons, and an included wait layout. View-model LiveData
 * reaches the views through dirty bits in mDirtyFlags and executeBindings. Three inverse listeners
 * write the typed prefix, the typed number and the edit-text error back into the view model's
 * MutableLiveData. Button clicks go through ClickHandler objects that call onClick with a source
 * id, which then runs link or skip on the view model set at click time. Text watchers, validation
 * and button handlers are attached only under the full-invalidate bit, so invalidateAll must run
 * once before the form works; the constructor does this.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import app.databinding.adapters.TextViewAdapters;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.callback.ClickHandler;

import org.linphone.R;
import org.linphone.activities.assistant.viewmodels.AbstractPhoneViewModel;
import org.linphone.activities.assistant.viewmodels.PhoneAccountLinkingViewModel;
import org.linphone.utils.DataBindingUtilsKt;

public class PhoneAccountLinkingBinding extends PhoneAccountLinkingBaseBinding implements ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 includes the wait layout, whose binding lands at index 8 of the 11-entry bindings
        // array. Indices 9 and 10 are filled by the id lookups below.
        sIncludes =
                new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"wait_layout"}, new int[]{8}, new int[]{R.layout.wait_layout});
        // The top bar and the label are found by their ids and placed at indices 9 and 10. They
        // are then handed to the base class rather than kept in this class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar_fragment, 9);
        sViewsWithIds.put(R.id.phone_number_label, 10);
    }
    // views
    private final android.widget.RelativeLayout mRoot;
    private final app.databinding.ProgressBarBinding waitLayout;
    private final android.widget.TextView countryLabel;
    private final android.widget.ImageView countryFlag;
    private final com.google.android.material.textfield.TextInputEditText phoneNumberPrefixEdit;
    private final com.google.android.material.textfield.TextInputEditText phoneNumberEdit;
    private final android.widget.TextView linkButton;
    private final android.widget.TextView skipButton;
    // listeners that write edited values back to the view model
    private InverseBindingListener prefixCallback;
    private InverseBindingListener phoneNumberErrorCallback;
    private InverseBindingListener phoneNumberCallback;
    // click handlers
    private final android.view.View.OnClickListener skipClickHandler;
    private final android.view.View.OnClickListener linkClickHandler;
    // one bit per observed value or variable; -1 marks everything dirty
    private long mDirtyFlags = -1L;

    public PhoneAccountLinkingBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PhoneAccountLinkingBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 8 is the number of LiveData slots observed, matching cases 0–7 in onFieldChange and the
        // slots registered in executeBindings.
        super(bindingComponent, root, 8
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[3]
                , (androidx.fragment.app.FragmentContainerView) bindings[9]
        );
        // Each inverse listener reads mViewModel when it fires. An edit made while no view model
        // is set, or while the target LiveData is null, is dropped.
        this.prefixCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                // viewModel.prefix = phoneNumberPrefixEdit text
                String s = TextViewAdapters.getTextString(phoneNumberPrefixEdit);
                AbstractPhoneViewModel f = mViewModel;
                if (f != null) {
                    androidx.lifecycle.MutableLiveData fPrefix = f.getPrefix();
                    if (fPrefix != null) {
                        fPrefix.setValue(s);
                    }
                }
            }
        };
        // Copies the error currently shown on the number field into phoneNumberError.
        // executeBindings pushes that value back with setEditTextError, so both sides hold the
        // same string.
        this.phoneNumberErrorCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                // viewModel.phoneNumberError = getEditTextError(phoneNumberEdit)
                String editTextError = DataBindingUtilsKt.getEditTextError(phoneNumberEdit);
                AbstractPhoneViewModel f = mViewModel;
                if (f != null) {
                    androidx.lifecycle.MutableLiveData fPhoneNumberError = f.getPhoneNumberError();
                    if (fPhoneNumberError != null) {
                        fPhoneNumberError.setValue(editTextError);
                    }
                }
            }
        };
        // Writing the number fires onChangeModelPhoneNumber (bit 0x2) and a rebind.
        // setTextIfChanged then finds the text already equal and leaves the field untouched.
        this.phoneNumberCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                // viewModel.phoneNumber = phoneNumberEdit text
                String s = TextViewAdapters.getTextString(phoneNumberEdit);
                AbstractPhoneViewModel f = mViewModel;
                if (f != null) {
                    androidx.lifecycle.MutableLiveData fPhoneNumber = f.getPhoneNumber();
                    if (fPhoneNumber != null) {
                        fPhoneNumber.setValue(s);
                    }
                }
            }
        };
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.waitLayout = (app.databinding.ProgressBarBinding) bindings[8];
        setContainedBinding(this.waitLayout);
        this.countryLabel = (android.widget.TextView) bindings[1];
        this.countryLabel.setTag(null);
        this.countryFlag = (android.widget.ImageView) bindings[2];
        this.countryFlag.setTag(null);
        this.phoneNumberPrefixEdit = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.phoneNumberPrefixEdit.setTag(null);
        this.phoneNumberEdit = (com.google.android.material.textfield.TextInputEditText) bindings[5];
        this.phoneNumberEdit.setTag(null);
        this.linkButton = (android.widget.TextView) bindings[6];
        this.linkButton.setTag(null);
        this.skipButton = (android.widget.TextView) bindings[7];
        this.skipButton.setTag(null);
        // selectCountry is a base-class field, so its tag is cleared here along with this class's
        // own views.
        selectCountry.setTag(null);
        setRootTag(root);
        // listeners
        this.linkClickHandler = new ClickHandler(this, 1);
        this.skipClickHandler = new ClickHandler(this, 2);
        // Sets 0x800, the only bit that attaches validation, text watchers and button handlers.
        // Without this call the edit fields would never write back to the view model.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work also counts the included wait layout's own bindings, not just this
        // binding's dirty bits.
        if (waitLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2048 is 0x800, which is part of every mask in executeBindings (0xcff, 0xc01–0xc80,
            // 0xa00, 0x900 and 0x800). Every branch therefore runs, including the one-time wiring
            // block.
            mDirtyFlags = 2048L;
        }
        waitLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Dirty bits by slot: waitForServerAnswer 0x1, phoneNumber 0x2, username 0x4, phoneNumberError
     * 0x8, prefix 0x10, countryName 0x20, linkEnabled 0x40 and allowSkip 0x80. The setters use
     * 0x100 (link listener), 0x200 (skip listener) and 0x400 (view model), and the full invalidate
     * uses 0x800. Only fieldId 0 marks a bit.
     */
    private boolean onChangeModelPhoneNumber(androidx.lifecycle.MutableLiveData ModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelWaitForServerAnswer(androidx.lifecycle.MutableLiveData ModelWaitForServerAnswer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLinkEnabled(androidx.lifecycle.LiveData ModelLinkEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPhoneNumberError(androidx.lifecycle.MutableLiveData ModelPhoneNumberError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUsername(androidx.lifecycle.MutableLiveData ModelUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAllowSkip(androidx.lifecycle.MutableLiveData ModelAllowSkip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPrefix(androidx.lifecycle.MutableLiveData ModelPrefix, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCountryName(androidx.lifecycle.MutableLiveData ModelCountryName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the registration order in executeBindings, 0–7. linkEnabled is handled as
        // plain LiveData, while every other slot is cast to MutableLiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeModelWaitForServerAnswer((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeModelPhoneNumber((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeModelUsername((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeModelPhoneNumberError((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeModelPrefix((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeModelCountryName((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeModelLinkEnabled((androidx.lifecycle.LiveData) object, fieldId);
            case 7 :
                return onChangeModelAllowSkip((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the wait layout so that its LiveData-driven bindings are observed
        // too.
        this.waitLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 45, 27 and 60 select the link listener, the skip listener and the view model. Any
        // other id returns false.
        if (45 == variableId) {
            setLinkClickListener((android.view.View.OnClickListener) variable);
        }
        else if (27 == variableId) {
            setSkipClickListener((android.view.View.OnClickListener) variable);
        }
        else if (60 == variableId) {
            setViewModel((org.linphone.activities.assistant.viewmodels.PhoneAccountLinkingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkipClickListener(android.view.View.OnClickListener SkipClickListener) {
        // Bit 0x200 is tested only by the 0xa00 mask, so a new skip listener rebinds only the
        // countryFlag click listener.
        this.mSkipClickListener = SkipClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setLinkClickListener(android.view.View.OnClickListener LinkClickListener) {
        // Bit 0x100 is tested only by the 0x900 mask, so a new link listener rebinds only the
        // selectCountry click listener.
        this.mLinkClickListener = LinkClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setViewModel(org.linphone.activities.assistant.viewmodels.PhoneAccountLinkingViewModel ViewModel) {
        // Bit 0x400 is in every 0xc.. mask, so a new view model re-reads and re-registers all
        // eight LiveData slots. The 0x800 wiring is not redone, because the inverse listeners and
        // onClick already read mViewModel at call time.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives during this
            // pass schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        View.OnClickListener linkClickListener = mLinkClickListener;
        View.OnClickListener skipClickListener = mSkipClickListener;
        // With a null view model, each LiveData stays null and its slot is unregistered. Strings
        // become null, the link button is disabled, the skip button is GONE and the country text
        // shows the hint.
        PhoneAccountLinkingViewModel viewModel = mViewModel;
        Boolean modelWaitForServerAnswerGetValue;
        String modelPhoneNumberGetValue;
        String modelPhoneNumberErrorGetValue;
        String modelPrefixGetValue;
        String modelCountryName;
        int modelAllowSkipVisibility;
        boolean modelLinkEnabledGetValue;
        String modelUsernameGetValue;
        boolean modelCountryNameNotEmpty;

        if ((dirtyFlags & 0xcffL) != 0) {
            if ((dirtyFlags & 0xc01L) != 0) {
                LiveData modelWaitForServerAnswer = null;
                if (viewModel != null) {
                    // read viewModel.waitForServerAnswer
                    modelWaitForServerAnswer = viewModel.getWaitForServerAnswer();
                }
                updateLiveDataRegistration(0, modelWaitForServerAnswer);

                if (modelWaitForServerAnswer != null) {
                    // The Boolean stays boxed and may be null; it is passed as is to the wait
                    // layout's setLoading.
                    modelWaitForServerAnswerGetValue = (Boolean) modelWaitForServerAnswer.getValue();
                } else {
                    modelWaitForServerAnswerGetValue = null;
                }
            } else {
                modelWaitForServerAnswerGetValue = null;
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                LiveData modelPhoneNumber = null;
                if (viewModel != null) {
                    // read viewModel.phoneNumber
                    modelPhoneNumber = viewModel.getPhoneNumber();
                }
                updateLiveDataRegistration(1, modelPhoneNumber);

                if (modelPhoneNumber != null) {
                    modelPhoneNumberGetValue = (String) modelPhoneNumber.getValue();
                } else {
                    modelPhoneNumberGetValue = null;
                }
            } else {
                modelPhoneNumberGetValue = null;
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                LiveData modelUsername = null;
                if (viewModel != null) {
                    // read viewModel.username
                    modelUsername = viewModel.getUsername();
                }
                updateLiveDataRegistration(2, modelUsername);

                if (modelUsername != null) {
                    modelUsernameGetValue = (String) modelUsername.getValue();
                } else {
                    modelUsernameGetValue = null;
                }
            } else {
                modelUsernameGetValue = null;
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                LiveData modelPhoneNumberError = null;
                if (viewModel != null) {
                    // read viewModel.phoneNumberError
                    modelPhoneNumberError = viewModel.getPhoneNumberError();
                }
                updateLiveDataRegistration(3, modelPhoneNumberError);

                if (modelPhoneNumberError != null) {
                    modelPhoneNumberErrorGetValue = (String) modelPhoneNumberError.getValue();
                } else {
                    modelPhoneNumberErrorGetValue = null;
                }
            } else {
                modelPhoneNumberErrorGetValue = null;
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                LiveData modelPrefix = null;
                if (viewModel != null) {
                    // read viewModel.prefix
                    modelPrefix = viewModel.getPrefix();
                }
                updateLiveDataRegistration(4, modelPrefix);

                if (modelPrefix != null) {
                    modelPrefixGetValue = (String) modelPrefix.getValue();
                } else {
                    modelPrefixGetValue = null;
                }
            } else {
                modelPrefixGetValue = null;
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                LiveData modelCountryNameData = null;
                if (viewModel != null) {
                    // read viewModel.countryName
                    modelCountryNameData = viewModel.getCountryName();
                }
                // Slot 5 follows whichever countryName LiveData the current view model exposes,
                // and drops any observer on a previous one.
                updateLiveDataRegistration(5, modelCountryNameData);

                if (modelCountryNameData != null) {
                    modelCountryName = (String) modelCountryNameData.getValue();
                } else {
                    modelCountryName = null;
                }
                // An empty name counts the same as null. For example, a name of "" has length 0,
                // so notEmpty is false and the hint string replaces it below.
                modelCountryNameNotEmpty = modelCountryName != null && modelCountryName.length() > 0;

                if ((dirtyFlags & 0xc20L) != 0) {
                    if (modelCountryNameNotEmpty) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                modelCountryName = null;
                modelCountryNameNotEmpty = false;
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                LiveData modelLinkEnabled = null;
                if (viewModel != null) {
                    // read viewModel.linkEnabled
                    modelLinkEnabled = viewModel.getLinkEnabled();
                }
                updateLiveDataRegistration(6, modelLinkEnabled);

                // A null or unset linkEnabled unboxes to false, which keeps the link button
                // disabled.
                modelLinkEnabledGetValue = ViewDataBinding.safeUnbox(modelLinkEnabled != null ? (Boolean) modelLinkEnabled.getValue() : null);
            } else {
                modelLinkEnabledGetValue = false;
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                LiveData modelAllowSkip = null;
                if (viewModel != null) {
                    // read viewModel.allowSkip
                    modelAllowSkip = viewModel.getAllowSkip();
                }
                updateLiveDataRegistration(7, modelAllowSkip);

                // For example, allowSkip true gives VISIBLE; false, null or no view model gives
                // GONE for the skip button.
                boolean modelAllowSkipGetValue = ViewDataBinding.safeUnbox(modelAllowSkip != null ? (Boolean) modelAllowSkip.getValue() : null);

                if ((dirtyFlags & 0xc80L) != 0) {
                    if (modelAllowSkipGetValue) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // read viewModel.allowSkip.getValue() ? View.VISIBLE : View.GONE
                modelAllowSkipVisibility = ((modelAllowSkipGetValue) ? (View.VISIBLE) : (View.GONE));
            } else {
                // This 0 is never applied, because the skip button's visibility is set only under
                // the same 0xc80 mask.
                modelAllowSkipVisibility = 0;
            }
        } else {
            // Nothing in 0xcff is dirty here, so no view update that reads these defaults runs.
            // Only the listener bits 0x100 and 0x200, which lie outside that mask, can still apply
            // below.
            modelUsernameGetValue = null;
            modelLinkEnabledGetValue = false;
            modelAllowSkipVisibility = 0;
            modelWaitForServerAnswerGetValue = null;
            modelPhoneNumberErrorGetValue = null;
            modelCountryNameNotEmpty = false;
            modelPrefixGetValue = null;
            modelPhoneNumberGetValue = null;
            modelCountryName = null;
        }
        // The country text is recomputed only when countryName, the view model or the whole
        // binding is dirty. The null in the else branch is never written, because the setText
        // below is skipped under the same test.
        long countryNameDirty = dirtyFlags & 0xc20L;
        if (countryNameDirty != 0) {
            // an empty country name shows the "select your country" hint instead
            if (!modelCountryNameNotEmpty) {
                // The hint comes from selectCountry's resources, so it follows the view's current
                // configuration, such as its locale.
                modelCountryName = selectCountry.getResources().getString(R.string.select_your_country);
            }
        } else {
            modelCountryName = null;
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // Only the dirty bits 0x1, 0x400 or 0x800 push the wait state to the included layout.
            this.waitLayout.setLoading(modelWaitForServerAnswerGetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            TextViewAdapters.setTextIfChanged(this.countryLabel, modelUsernameGetValue);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            this.countryFlag.setOnClickListener(skipClickListener);
        }
        // Runs only on a full invalidate (bit 0x800). It installs prefix and number validation,
        // the error listener, the text watchers that feed the inverse listeners, and the
        // ClickHandler-based button listeners.
        if ((dirtyFlags & 0x800L) != 0) {
            DataBindingUtilsKt.addPrefixEditTextValidation(this.phoneNumberPrefixEdit, true);
            TextViewAdapters.bindTextWatcher(this.phoneNumberPrefixEdit, null, null, null, prefixCallback);
            DataBindingUtilsKt.addPhoneNumberEditTextValidation(this.phoneNumberEdit, true);
            DataBindingUtilsKt.setEditTextErrorListener(this.phoneNumberEdit, phoneNumberErrorCallback);
            TextViewAdapters.bindTextWatcher(this.phoneNumberEdit, null, null, null, phoneNumberCallback);
            this.linkButton.setOnClickListener(linkClickHandler);
            this.skipButton.setOnClickListener(skipClickHandler);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // TextViewAdapters.setText leaves the field alone when the text is unchanged, so
            // the watcher's write-back into the view model does not loop back into the field.
            TextViewAdapters.setTextIfChanged(this.phoneNumberPrefixEdit, modelPrefixGetValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // The error text flows from the view model to the field here, and from the field back
            // to the view model through phoneNumberErrorCallback.
            DataBindingUtilsKt.setEditTextError(this.phoneNumberEdit, modelPhoneNumberErrorGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // Because the text is set only when it changed, a value that came from
            // phoneNumberCallback comes back as a no-op instead of resetting the field.
            TextViewAdapters.setTextIfChanged(this.phoneNumberEdit, modelPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            this.linkButton.setEnabled(modelLinkEnabledGetValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            this.skipButton.setVisibility(modelAllowSkipVisibility);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            this.selectCountry.setOnClickListener(linkClickListener);
        }
        if (countryNameDirty != 0) {
            TextViewAdapters.setTextIfChanged(this.selectCountry, modelCountryName);
        }
        // Runs the wait layout's pending bindings now, in the same pass, so the loading state
        // matches the rest of the form.
        ViewDataBinding.executeBindingsOn(waitLayout);
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read when the click happens, so a click while no view model is set
        // does nothing, and setting a new view model takes effect without rewiring the buttons.
        org.linphone.activities.assistant.viewmodels.PhoneAccountLinkingViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.link();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.skip();
                }
                break;
            }
        }
    }
}
