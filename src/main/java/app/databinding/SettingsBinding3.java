/*
 * Declares a binding for a settings item made of an icon image inside a linear layout. It has two
 * variables, a click listener and a settings view model, each held in a protected nullable field
 * that a concrete subclass fills through its abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.linphone.activities.main.settings.viewmodels.SettingsViewModel;

public abstract class SettingsBinding3 extends ViewDataBinding {

    /**
     * Null until a subclass setter assigns it, so handlers must check for null.
     */
    @Nullable
    protected View.OnClickListener clickListener;
    @Nullable
    protected SettingsViewModel viewModel;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout itemLayout;

    protected SettingsBinding3(@Nullable Object component,
                               @NonNull View root,
                               int fieldCount,
                               @NonNull ImageView iconImage,
                               @NonNull LinearLayout itemLayout) {
        super(component, root, fieldCount);
        this.iconImage = iconImage;
        this.itemLayout = itemLayout;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener listener);

    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);
}
