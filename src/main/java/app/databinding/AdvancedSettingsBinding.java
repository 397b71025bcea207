/*
 * Abstract data-binding base for a clickable row. It keeps final references to one ImageView and
 * one LinearLayout, and stores a click listener and an AdvancedSettingsViewModel as bindable
 * variables. A concrete subclass assigns both variables through the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.linphone.activities.main.settings.viewmodels.AdvancedSettingsViewModel;

public abstract class AdvancedSettingsBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final LinearLayout itemContainer;
    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected AdvancedSettingsViewModel viewModel;

    /**
     * i2 goes to ViewDataBinding as the number of observed local fields.
     */
    protected AdvancedSettingsBinding(Object obj, View view, int i2, ImageView imageView, LinearLayout linearLayout) {
        super(obj, view, i2);
        this.iconImage = imageView;
        this.itemContainer = linearLayout;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener onClickListener);

    public abstract void setViewModel(@Nullable AdvancedSettingsViewModel advancedSettingsViewModel);
}
