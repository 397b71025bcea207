/*
 * Declares the views of a settings row (a switch, a text input with its layout, and two labels)
 * along with the values a subclass binds to them. No setter is declared here, so every protected
 * field below is written only by subclass code.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.linphone.activities.main.settings.SettingListener;
import org.linphone.views.MarqueeTextView;

public abstract class SettingsFormBindingBase extends ViewDataBinding {
    public final SwitchMaterial switchToggle;
    public final TextInputEditText inputEdit;
    public final TextInputLayout inputLayout;
    public final MarqueeTextView firstLabel;
    public final MarqueeTextView secondLabel;

    protected String titleText;
    protected String subtitleText;
    protected String hintText;
    protected String valueText;
    protected String defaultText;
    /**
     * Boxed Boolean fields start as null rather than false until a subclass assigns them.
     */
    protected Boolean enabledFlag;
    protected Boolean visibleFlag;
    /**
     * Starts as null; any use of it depends on subclass code.
     */
    protected SettingListener settingListener;

    protected SettingsFormBindingBase(Object bindingComponent, View root, int localFieldCount, SwitchMaterial switchToggle, TextInputEditText inputEdit, TextInputLayout inputLayout, MarqueeTextView firstLabel, MarqueeTextView secondLabel) {
        super(bindingComponent, root, localFieldCount);
        this.switchToggle = switchToggle;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

}
