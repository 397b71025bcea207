/*
 * Concrete binding for a settings row that pairs a switch with a text input. Eight setters each
 * store a value and OR one dirty bit into dirtyFlags; executeBindings then takes and clears the
 * flags and updates only the views whose bits are set. User input flows back through two
 * callbacks: onSwitchChanged for toggles and onTextChanged for edits. Both forward to the
 * SettingListener when one is set, and the inverse listener also writes the switch state back
 * through setChecked. dirtyFlags is only touched inside synchronized (this) blocks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.databinding.adapters.EditTextListener;
import app.databinding.adapters.SwitchCheckedListener;
import app.functions.EditTextWatcher;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.linphone.activities.main.settings.SettingListener;
import org.linphone.views.MarqueeTextView;

/**
 * Implements both adapter callback interfaces so the listener objects built in the constructor can
 * call back into this instance with their index, 1 for the switch and 2 for the text field.
 */
public class SettingSwitchBindingImpl extends SettingsFormBindingBase
        implements app.databinding.adapters.SwitchCheckedListener.SwitchCallback,
        app.databinding.adapters.EditTextListener.EditTextCallback {

    /**
     * With no included layouts and no id table, mapBindings finds all six views through their
     * binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private final RelativeLayout rootLayout;


    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x100, the bit
     * that every mask in executeBindings includes.
     */
    private long dirtyFlags = -1;

    // Pushes the switch state back into the checked variable
    private InverseBindingListener switchInverseListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Reads the switch's current state and stores it through setChecked, which sets bit
            // 0x10 and requests a rebind, so the checked variable follows a user toggle.
            boolean oldValue = switchToggle.isChecked();
            SettingSwitchBindingImpl binding = SettingSwitchBindingImpl.this;

            Boolean currentValue = binding.enabledFlag;

            if (binding != null) {
                binding.setChecked(oldValue);
            }

        }
    };

    /**
     * A SwitchCheckedListener with index 1, attached to the switch together with the inverse
     * listener during a full rebind.
     */
    private final CompoundButton.OnCheckedChangeListener switchCheckListener;

    private final EditTextWatcher textWatcher;

    /**
     * mapBindings collects the root and its five children into a six-slot array, which the private
     * constructor unpacks by index.
     */
    public SettingSwitchBindingImpl(@NonNull DataBindingComponent requireComponent, @NonNull View root) {
        this(requireComponent, root, mapBindings(requireComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SettingSwitchBindingImpl(DataBindingComponent requireComponent, View root, Object[] bindings) {
        // Slot order: 1 switch, 5 edit text, 4 text input layout, 3 and 2 the marquee text views,
        // and 0 the root RelativeLayout.
        super(requireComponent, root, 0, (SwitchMaterial) bindings[1], (TextInputEditText) bindings[5],
                (TextInputLayout) bindings[4], (MarqueeTextView) bindings[3], (MarqueeTextView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchToggle.setTag(null);
        this.inputEdit.setTag(null);
        this.inputLayout.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        setRootTag(root);
        // Both listeners are created here so that the full rebind requested by invalidateAll can
        // attach them in executeBindings.
        switchCheckListener = new SwitchCheckedListener(this, 1);
        textWatcher = new EditTextListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is the full-rebind bit: every group mask includes it, so all views refresh and
            // the one-time listener setup runs. Bits 0x1 to 0x80 belong to the eight setters.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Maps a generic variable id to its typed setter and returns false for any other id; the
        // cast is unchecked, so a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (55 == variableId) {
            setHelperText((String) value);
        }
        else if (32 == variableId) {
            setListener((SettingListener) value);
        }
        else if (56 == variableId) {
            setHint((String) value);
        }
        else if (52 == variableId) {
            setSubtitle((String) value);
        }
        else if (9 == variableId) {
            setChecked((Boolean) value);
        }
        else if (53 == variableId) {
            setTitle((String) value);
        }
        else if (15 == variableId) {
            setValue((String) value);
        }
        else if (18 == variableId) {
            setEnabled((Boolean) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every setter follows the same steps: store the value, set its own dirty bit under the lock,
     * notify the variable id, then request a rebind; here that is bit 0x1 and id 55.
     */
    public void setHelperText(@Nullable String HelperText) {
        this.valueText = HelperText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    public void setListener(@Nullable org.linphone.activities.main.settings.SettingListener Listener) {

        this.settingListener = Listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public void setHint(@Nullable String Hint) {
        this.hintText = Hint;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitleText = Subtitle;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    /**
     * The checked value is kept in enabledFlag with bit 0x10; executeBindings uses it both for the
     * switch state and for the input layout's visibility.
     */
    public void setChecked(@Nullable Boolean Checked) {
        this.enabledFlag = Checked;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setTitle(@Nullable String Title) {
        this.titleText = Title;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public void setValue(@Nullable String Value) {
        this.defaultText = Value;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Stored in visibleFlag with bit 0x80; executeBindings applies it as the enabled state of the
     * root and its children.
     */
    public void setEnabled(@Nullable Boolean Enabled) {
        this.visibleFlag = Enabled;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a setter called while the views update
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String helperText = valueText;
        java.lang.String hint = hintText;
        java.lang.String subtitle = subtitleText;
        java.lang.Boolean enabled = enabledFlag;
        java.lang.String title = titleText;
        java.lang.String value = defaultText;
        java.lang.Boolean visible = visibleFlag;

        boolean helperTextIsNotEmpty = false;
        boolean subtitleIsNotEmpty = false;
        boolean enabledSafeUnboxEnabled = false;
        boolean titleIsNotEmpty = false;
        boolean visibleJavaLangObjectNull = false;
        boolean visibleVisible = false;

        // subtitleIsNotEmpty ? View.VISIBLE : View.GONE
        int subtitleVisibility = 0;
        // enabledSafeUnboxEnabled ? View.VISIBLE : View.GONE
        int enabledEnabledViewVISIBLEViewGONE = 0;
        // titleIsNotEmpty ? View.VISIBLE : View.GONE
        int titleVisibility = 0;

        if ((dirtyFlags & 0x101L) != 0) {
            // helper text is only enabled when not empty
            helperTextIsNotEmpty = (helperText) != (null) && helperText.length() > 0;
        }
        // A null or empty subtitle, for example "" with length 0, hides its label with GONE, so it
        // also takes no layout space; the title below follows the same rule.
        if ((dirtyFlags & 0x108L) != 0) {
            subtitleIsNotEmpty = (subtitle) != (null) && subtitle.length() > 0;
            if (subtitleIsNotEmpty) {
                dirtyFlags |= 0x4000L;
            } else {
                dirtyFlags |= 0x2000L;
            }
            subtitleVisibility = ((subtitleIsNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // safeUnbox turns a null checked value into false, so an unset variable leaves the switch
        // unchecked and the input layout GONE.
        if ((dirtyFlags & 0x110L) != 0) {
            // read safeUnbox(enabled)
            enabledSafeUnboxEnabled = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            if (enabledSafeUnboxEnabled) {
                dirtyFlags |= 0x1000L;
            }
            else {
                dirtyFlags |= 0x800L;
            }
            enabledEnabledViewVISIBLEViewGONE = ((enabledSafeUnboxEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x120L) != 0) {
            titleIsNotEmpty = (title) != (null) && title.length() > 0;
            if (titleIsNotEmpty) {
                dirtyFlags |= 0x10000L;
            }
            else {
                dirtyFlags |= 0x8000L;
            }
            titleVisibility = ((titleIsNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // read visible == null
            visibleJavaLangObjectNull = (visible) == (null);
            if (visibleJavaLangObjectNull) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
        }

        if ((dirtyFlags & 0x180L) != 0) {
            // an unset value counts as enabled
            if (visibleJavaLangObjectNull) {
                visibleVisible = true;
            } else {
                visibleVisible = visible.booleanValue();
            }
        }

        // For example, setEnabled(false) disables the root, the switch, the input layout and both
        // labels, while null keeps them all enabled.
        if ((dirtyFlags & 0x180L) != 0) {
            this.rootLayout.setEnabled(visibleVisible);
            this.switchToggle.setEnabled(visibleVisible);
            this.inputLayout.setEnabled(visibleVisible);
            this.firstLabel.setEnabled(visibleVisible);
            this.secondLabel.setEnabled(visibleVisible);
        }
        // Runs only on a full rebind: the setting style, switch listeners, text watcher and input
        // type are set once, not on every variable change.
        if ((dirtyFlags & 0x100L) != 0) {
            org.linphone.utils.DataBindingUtilsKt.switchSetting(this.rootLayout, app.resources3.AppResources.ResourceIds.setting_switch);
            app.databinding.adapters.CompoundButtonAdapters.bindOnCheckedChangeListener(this.switchToggle, switchCheckListener, switchInverseListener);
            org.linphone.utils.DataBindingUtilsKt.editTextSetting(this.inputEdit, textWatcher);
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 3) {
                this.inputEdit.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            }
        }
        if ((dirtyFlags & 0x110L) != 0) {
            app.databinding.adapters.CompoundButtonAdapters.bindChecked(this.switchToggle, enabledSafeUnboxEnabled);
            this.inputLayout.setVisibility(enabledEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.inputEdit, value);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.inputLayout.setHint(hint);
        }
        // Helper text is set even when empty, but helper display is switched on only for a
        // non-empty string.
        if ((dirtyFlags & 0x101L) != 0) {
            this.inputLayout.setHelperText(helperText);
            this.inputLayout.setHelperTextEnabled(helperTextIsNotEmpty);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.firstLabel, subtitle);
            this.firstLabel.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.secondLabel, title);
            this.secondLabel.setVisibility(titleVisibility);
        }
    }

    /**
     * Called by EditTextListener on each edit. With a listener set, it reads the current text and
     * passes it as a String to onTextValueChanged. With no listener or a null Editable, nothing is
     * sent, and null is returned as the Unit result.
     */
    @Override
    public final kotlin.Unit onTextChanged(int viewIndex /* 2 */) {
        org.linphone.activities.main.settings.SettingListener settingListener = this.settingListener;
        // settingListener != null
        boolean jSettingListenerJavaLangObjectNull = false;
        // inputEdit.getText() != null
        boolean inputEditGetTextJavaLangObjectNull = false;

        jSettingListenerJavaLangObjectNull = (settingListener) != (null);

        if (jSettingListenerJavaLangObjectNull) {
            AppCompatEditText editText = this.inputEdit;
            if (editText != null) {
                editText.getText();
                inputEditGetTextJavaLangObjectNull = (this.inputEdit.getText()) != (null);
                if (inputEditGetTextJavaLangObjectNull) {
                    this.inputEdit.getText().toString();
                    java.lang.String valueTextToString = this.inputEdit.getText().toString();

                    settingListener.onTextValueChanged(valueTextToString);
                }
            }
        }
        return null;
    }
    /**
     * Called by SwitchCheckedListener on a toggle; it forwards the new state to onBoolValueChanged
     * when a listener is set and otherwise drops it.
     */
    @Override
    public final void onSwitchChanged(int viewIndex, android.widget.CompoundButton buttonView, boolean value) {
        org.linphone.activities.main.settings.SettingListener settingListener = this.settingListener;
        // settingListener != null
        boolean jSettingListenerJavaLangObjectNull = false;

        jSettingListenerJavaLangObjectNull = (settingListener) != (null);
        if (jSettingListenerJavaLangObjectNull) {


            settingListener.onBoolValueChanged(value);
        }
    }

}
