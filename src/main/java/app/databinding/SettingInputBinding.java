/*
 * Binds a settings row of a root layout, an icon, a TextInputEditText and its TextInputLayout to
 * six bindable values and a SettingListener. Each setter stores its value, sets one dirty bit and
 * requests a rebind. executeBindings then derives the input type, enabled state, hint, helper text
 * and edit text from whichever bits are set, with bit 64 standing for a full invalidation. A click
 * on the icon reaches onClick through mCallback1, and onClick hands the current edit text to the
 * listener.
 */
package app.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ViewClickListener;
import app.databinding.adapters.TextViewAdapters;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.linphone.activities.main.settings.SettingListener;
import org.linphone.utils.DataBindingUtilsKt;

public class SettingInputBinding extends SettingsFieldBinding implements ViewClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are referenced by resource id; all four slots of the bindings array come from the
     * layout.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rootLayout;
    /**
     * Wraps this binding as the click handler with source id 1 and is set on the icon during a
     * full invalidation.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Bits: 1 intValue, 2 setThirdValue, 4 listener, 8 secondValue, 16 setFirstValue, 32
     * boolValue, 64 full invalidation; the starting -1 is replaced by 64 in the constructor.
     */
    private long dirtyFlags = -1L;

    public SettingInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SettingInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextInputEditText) bindings[3],
            (TextInputLayout) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.editText.setTag(null);
        this.textInputLayout.setTag(null);
        setRootTag(root);
        this.mCallback1 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each known id goes to its setter, whose cast must match the value's type; any other id
        // returns false.
        if (29 == variableId) {
            setIntValue((Integer) variable);
        } else if (57 == variableId) {
            setThirdValue((String) variable);
        } else if (32 == variableId) {
            setListener((SettingListener) variable);
        } else if (51 == variableId) {
            setSecondValue((String) variable);
        } else if (15 == variableId) {
            setFirstValue((String) variable);
        } else {
            if (18 != variableId) {
                return false;
            }
            setBoolValue((Boolean) variable);
        }
        return true;
    }

    @Override
    public void setIntValue(Integer intValue) {
        this.intValue = intValue;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setThirdValue(String thirdValue) {
        // The argument is kept in the firstValue field, which executeBindings applies as the
        // layout hint under mask 66 (64 + 2).
        this.firstValue = thirdValue;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setListener(SettingListener listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 4 is in none of the masks that executeBindings tests; onClick reads listener
            // directly, so a new listener works without a pass.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setFirstValue(String firstValue) {
        // The argument is kept in the thirdValue field, which executeBindings writes into the edit
        // text under mask 80 (64 + 16).
        this.thirdValue = firstValue;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setBoolValue(Boolean boolValue) {
        this.boolValue = boolValue;
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // sourceId is ignored, so any handler id routed here reports the text the same way.
        SettingListener Listener = this.listener;
        // Nothing is reported while no listener is set or the edit text has no Editable.
        if (Listener != null) {
            if (this.editText != null) {
                this.editText.getText();
                Editable editTextGetText = this.editText.getText();
                if (editTextGetText != null) {
                    this.editText.getText().toString();
                    String editTextGetTextgetValue = this.editText.getText().toString();
                    // The listener receives the whole current text as a String, which is empty
                    // when the field is blank.
                    Listener.onTextValueChanged(editTextGetTextgetValue);
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        boolean boolValueGetValue = false;
        Integer maxLengthValue = 0;
        boolean maxLengthValueIsNull = false;
        int boolValueGetValueIsNull = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a setter called during this pass
            // triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer maxLengthValue2 = this.intValue;
        String thirdValue2 = this.firstValue;
        String secondValue2 = this.secondValue;
        String firstValue = this.thirdValue;
        Boolean boolValue = this.boolValue;

        // 65 is 64 + 1: the input type is recomputed on a full pass or after setIntValue.
        long dirtyFlags2 = dirtyFlags & 65L;
        if (dirtyFlags2 != 0L) {
            maxLengthValueIsNull = maxLengthValue2 == null;
            if (dirtyFlags2 != 0) {
                dirtyFlags |= maxLengthValueIsNull ? 1024L : 512L;
            }
        }

        long dirtyFlags4 = dirtyFlags & 72L;
        int secondValueIsEmpty = 0;
        if (dirtyFlags4 != 0) {
            // Null or an empty string give 0 and disable the helper text; any other string gives
            // 1.
            secondValueIsEmpty = secondValue2 != null && !secondValue2.isEmpty() ? 1 : 0;
        }

        long dirtyFlags5 = dirtyFlags & 96L;
        if (dirtyFlags5 != 0) {
            boolValueGetValueIsNull = boolValue == null ? 1 : 0;
            if (dirtyFlags5 != 0) {
                dirtyFlags |= boolValueGetValueIsNull != 0 ? 256L : 128L;
            }
        }

        // The layout stays enabled while no value is bound
        long dirtyFlags6 = dirtyFlags & 96L;
        if (dirtyFlags6 != 0) {
            // Example: setBoolValue(false) sets bit 32, 32 & 96 is nonzero, so the next pass
            // disables the layout.
            boolValueGetValue = boolValueGetValueIsNull != 0 ? true : boolValue;
        }

        // Fallback input type when none is bound
        long dirtyFlags3 = dirtyFlags & 65L;
        if (dirtyFlags3 != 0) {
            // A bound intValue is passed to setInputType as it stands; null switches to 524288.
            maxLengthValue = (maxLengthValueIsNull) ? 524288 : maxLengthValue2;
        }

        if ((dirtyFlags & 64L) != 0) {
            // The click and focus hooks are attached only on a full invalidation.
            this.icon.setOnClickListener(this.mCallback1);
            DataBindingUtilsKt.setEditTextOnFocusChangeVisibilityOf(this.editText, this.icon);
        }
        if ((dirtyFlags & 80L) != 0) {
            TextViewAdapters.setTextIfChanged(this.editText, firstValue);
        }
        // Applied only when getBuildSdkInt reports at least 3.
        if (dirtyFlags3 != 0 && ViewDataBinding.getBuildSdkInt() >= 3) {
            this.editText.setInputType(maxLengthValue);
        }
        if (dirtyFlags6 != 0) {
            this.textInputLayout.setEnabled(boolValueGetValue);
        }
        if ((dirtyFlags & 66L) != 0) {
            this.textInputLayout.setHint(thirdValue2);
        }
        if (dirtyFlags4 != 0) {
            this.textInputLayout.setHelperText(secondValue2);
            // The helper text is set even when empty, but shown only when secondValueIsEmpty is 1,
            // meaning the string had content.
            this.textInputLayout.setHelperTextEnabled(secondValueIsEmpty != 0);
        }
    }
}
