/*
 * Binds an OTP entry form to a LoginViewModel. The PIN text is bound both ways, and six further
 * model values drive the enabled state, visibility and text of timer and resend views. Model
 * callbacks and setModel() only set bits in mDirtyFlags; executeBindings() later takes and clears
 * them and updates only the views whose mask matches. Text typed into inputField travels back
 * through textChangeCallback into the model's pinField, whose change notice returns through
 * onFieldChange() as bit 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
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
import app.resources.AppResources;
import app.viewmodel2.LoginViewModel;

import com.syvirix.customfont.ButtonRegular;
import com.syvirix.customfont.EditTextRegular;
import com.syvirix.customfont.TextViewRegular;

public class OtpVerificationBinding extends FormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id fill slots 7 to 15 of the 16-slot array; slots 0 to 6 hold the
        // remaining views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ResourceIds.imageView2, 7);
        sViewsWithIds.put(AppResources.ResourceIds.linearLoginTitle, 8);
        sViewsWithIds.put(AppResources.ResourceIds.imgLoginTitle, 9);
        sViewsWithIds.put(AppResources.ResourceIds.txtOTPMessage, 10);
        sViewsWithIds.put(AppResources.ResourceIds.txtPhoneCall, 11);
        sViewsWithIds.put(AppResources.ResourceIds.relativeTermMain, 12);
        sViewsWithIds.put(AppResources.ResourceIds.checkBoxAgreed, 13);
        sViewsWithIds.put(AppResources.ResourceIds.txtTermsAndCondition, 14);
        sViewsWithIds.put(AppResources.ResourceIds.btnAuthenticatePin, 15);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener textChangeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.pinField
            String modelPinFieldGet = TextViewAdapters.getTextString(inputField);
            // model
            LoginViewModel model = OtpVerificationBinding.this.model;
            if (model != null) {
                // model.pinField
                ObservableField<String> modelPinField = model.getPinField();
                if (modelPinField != null) {
                    modelPinField.set(modelPinFieldGet);
                }
            }
        }
    };

    public OtpVerificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private OtpVerificationBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The 7 matches the local field ids 0 to 6 handled in onFieldChange().
        super(bindingComponent, root, 7
                , (ButtonRegular) bindings[15]
                , (CheckBox) bindings[13]
                , (EditTextRegular) bindings[1]
                , (ImageView) bindings[7]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[8]
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[6]
                , (RelativeLayout) bindings[2]
                , (LinearLayout) bindings[12]
                , (TextViewRegular) bindings[3]
                , (TextViewRegular) bindings[10]
                , (TextViewRegular) bindings[11]
                , (TextViewRegular) bindings[4]
                , (TextViewRegular) bindings[14]
                , (TextViewRegular) bindings[5]
        );
        // Tags are cleared once each view has been taken from the bindings array.
        this.inputField.setTag(null);
        this.secondContainer.setTag(null);
        this.thirdContainer.setTag(null);
        this.fourthContainer.setTag(null);
        this.titleText.setTag(null);
        this.footerText1.setTag(null);
        this.footerText3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Handles local id 1, the pinField ObservableField. Only fieldId 0 counts; it sets 0x2, which
     * refreshes inputField through mask 0x182.
     */
    private boolean ViewModelText(ObservableField modelPinField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2 (timerVisible) sets 0x4, which reaches fourthContainer's visibility through
     * 0x184.
     */
    private boolean ViewModelValue(androidx.lifecycle.MutableLiveData modelTimerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3 (resendVisible) sets 0x8, which reaches titleText's enabled state through 0x188.
     */
    private boolean ViewModelValue1(androidx.lifecycle.MutableLiveData modelResendVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4 (timerText) sets 0x10, which reaches footerText3's text through 0x190.
     */
    private boolean ViewModelValue2(androidx.lifecycle.MutableLiveData modelTimerText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5 (timerHidden) sets 0x20, which reaches thirdContainer's visibility through 0x1a0.
     */
    private boolean ViewModelValue3(androidx.lifecycle.MutableLiveData modelTimerHidden, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 6 (timerVisibility) sets 0x40, which reaches footerText3's visibility through
     * 0x1c0.
     */
    private boolean ViewModelValue4(androidx.lifecycle.MutableLiveData modelTimerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This assigns rather than ORs. 0x100 alone is enough because every mask in executeBindings() includes it,
     * so all views are refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Case numbers are the local field ids passed to updateRegistration and
     * updateLiveDataRegistration in executeBindings(). Each id must reach the handler that sets the matching
     * bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return ViewModelEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return ViewModelText((ObservableField) object, fieldId);
            case 2 :
                return ViewModelValue((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return ViewModelValue1((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return ViewModelValue2((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return ViewModelValue3((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return ViewModelValue4((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        // Any other localFieldId returns false and no rebind follows.
        return false;
    }
    /**
     * Local id 0 (resendEnabled) sets 0x1, which reaches footerText1's enabled state through
     * 0x181.
     */
    private boolean ViewModelEnabled(androidx.lifecycle.MutableLiveData modelResendEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (60 == variableId) {
            setModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x80 makes every block in executeBindings() read again from the new model. A null model resets the
     * views to defaults: false, 0 or null text.
     */
    @Override
    public void setModel(@Nullable LoginViewModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model
        LoginViewModel model = OtpVerificationBinding.this.model;
        boolean modelResendEnabledValue = false;
        String modelPinFieldGet = null;
        int modelTimerVisibleValue = 0;
        boolean modelResendVisibleValue = false;
        String modelTimerTextValue = null;
        int modelTimerHiddenValue = 0;
        int modelTimerVisibilityValue = 0;

        if ((dirtyFlags & 0x1ffL) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {
                // read model.resendEnabled
                LiveData<Boolean> modelResendEnabled = null;
                if (model != null) {
                    modelResendEnabled = model.getResendEnabled();
                }
                // Re-registering on each pass follows the LiveData the current model returns, and
                // drops the observer when it is null.
                updateLiveDataRegistration(0, modelResendEnabled);
                modelResendEnabledValue = ViewDataBinding.safeUnbox(modelResendEnabled != null ? modelResendEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x182L) != 0) {
                // read model.pinField
                ObservableField<String> modelPinField = null;
                if (model != null) {
                    modelPinField = model.getPinField();
                }
                updateRegistration(1, modelPinField);

                if (modelPinField != null) {
                    // read model.pinField.get()
                    modelPinFieldGet = modelPinField.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                // read model.timerVisible
                LiveData<Integer> modelTimerVisible = null;
                if (model != null) {
                    modelTimerVisible = model.getTimerVisible();
                }
                updateLiveDataRegistration(2, modelTimerVisible);
                // The Integer goes straight into setVisibility(), so the model must hold a View
                // visibility constant; null unboxes to 0, which is View.VISIBLE. timerHidden and
                // timerVisibility below work the same way.
                modelTimerVisibleValue = ViewDataBinding.safeUnbox(modelTimerVisible != null ? modelTimerVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x188L) != 0) {
                // read model.resendVisible
                LiveData<Boolean> modelResendVisible = null;
                if (model != null) {
                    modelResendVisible = model.getResendVisible();
                }
                updateLiveDataRegistration(3, modelResendVisible);
                modelResendVisibleValue = ViewDataBinding.safeUnbox(modelResendVisible != null ? modelResendVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x190L) != 0) {
                // read model.timerText
                LiveData<String> modelTimerText = null;
                if (model != null) {
                    modelTimerText = model.getTimerText();
                }
                updateLiveDataRegistration(4, modelTimerText);

                if (modelTimerText != null) {
                    // read model.timerText.getValue()
                    modelTimerTextValue = modelTimerText.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                // read model.timerHidden
                LiveData<Integer> modelTimerHidden = null;
                if (model != null) {
                    modelTimerHidden = model.getTimerHidden();
                }
                updateLiveDataRegistration(5, modelTimerHidden);
                modelTimerHiddenValue = ViewDataBinding.safeUnbox(modelTimerHidden != null ? modelTimerHidden.getValue() : null);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                // read model.timerVisibility
                LiveData<Integer> modelTimerVisibility = null;
                if (model != null) {
                    modelTimerVisibility = model.getTimerVisibility();
                }
                updateLiveDataRegistration(6, modelTimerVisibility);
                modelTimerVisibilityValue = ViewDataBinding.safeUnbox(modelTimerVisibility != null ? modelTimerVisibility.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // This carries model changes into the field, while textChangeCallback carries edits
            // the other way.
            TextViewAdapters.setTextIfChanged(this.inputField, modelPinFieldGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The text watcher is attached only on a pass after invalidateAll(), since only that
            // method sets 0x100.
            TextViewAdapters.bindTextWatcher(this.inputField, null, null, null, textChangeCallback);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.thirdContainer.setVisibility(modelTimerHiddenValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.fourthContainer.setVisibility(modelTimerVisibleValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // resendVisible is applied as titleText's enabled state, not as a visibility.
            this.titleText.setEnabled(modelResendVisibleValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.footerText1.setEnabled(modelResendEnabledValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // footerText3 takes both the timer text here and timerVisibility below, each under its
            // own bit.
            TextViewAdapters.setTextIfChanged(this.footerText3, modelTimerTextValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.footerText3.setVisibility(modelTimerVisibilityValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
