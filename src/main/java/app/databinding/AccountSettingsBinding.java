/*
 * Abstract binding base for a layout with an icon and two marquee text views; a subclass passes
 * the located views to the constructor, which keeps them in public final fields next to an
 * optional AccountSettingsViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.linphone.activities.main.settings.viewmodels.AccountSettingsViewModel;
import org.linphone.views.MarqueeTextView;

public abstract class AccountSettingsBinding extends ViewDataBinding {

// Property of type AccountSettingsViewModel which is variable for binding layouts
    @Nullable

    protected AccountSettingsViewModel viewModel;

    protected AccountSettingsBinding(Object component, View root, int idCheck
        , ImageView iconImage, MarqueeTextView titleText, MarqueeTextView subtitleText) {
        super(component, root, idCheck);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    // Views

    @Nullable
    public final ImageView iconImage;
    /**
     * Only iconImage is declared nullable; both marquee text views are non-null.
     */
    @NonNull
    public final MarqueeTextView titleText;
    @NonNull
    public final MarqueeTextView subtitleText;

}
