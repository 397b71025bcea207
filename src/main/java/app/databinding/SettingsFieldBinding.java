/*
 * Declares an icon, a text field and its material input layout for one settings row. It also holds
 * three string values, an integer, a boolean and a SettingListener, which a subclass applies
 * through the six abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.linphone.activities.main.settings.SettingListener;

public abstract class SettingsFieldBinding extends ViewDataBinding {

    protected String firstValue;

    protected String secondValue;

    protected String thirdValue;

    /**
     * The boxed types let intValue and boolValue hold null besides a number or a flag.
     */
    protected Integer intValue;

    protected Boolean boolValue;

    protected SettingListener listener;

    public final ImageView icon;

    public final TextInputEditText editText;

    public final TextInputLayout textInputLayout;

    /**
     * ViewDataBinding takes the root and observer slot count, and the three views arrive in icon,
     * edit text, input layout order.
     */
    protected SettingsFieldBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView icon,
            TextInputEditText editText,
            TextInputLayout textInputLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.editText = editText;
        this.textInputLayout = textInputLayout;
    }

    public abstract void setFirstValue(
            String firstValue
    );

    public abstract void setBoolValue(
            Boolean boolValue
    );

    public abstract void setIntValue(
            Integer intValue
    );

    public abstract void setListener(
            SettingListener listener
    );

    public abstract void setSecondValue(
            String secondValue
    );

    public abstract void setThirdValue(
            String thirdValue
    );

}
