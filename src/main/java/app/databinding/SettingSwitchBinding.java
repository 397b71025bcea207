/*
 * Abstract binding base for a settings row with a switch and two marquee text views. It keeps the
 * views in public final fields and holds the row's title, subtitle, checked, visible and listener
 * values, which subclasses assign through the abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import org.linphone.activities.main.settings.SettingListener;
import org.linphone.views.MarqueeTextView;

public abstract class SettingSwitchBinding extends ViewDataBinding {

    @Nullable
    protected String title;
    @Nullable
    protected String subtitle;
    @Nullable
    protected Boolean checked;
    @Nullable
    protected Boolean visible;
    @Nullable
    protected SettingListener listener;

    /**
     * Returns the boxed value as stored, so a caller gets null while the field holds its default
     * and must check before unboxing.
     */
    @Nullable
    public Boolean getChecked() {
        return checked;
    }

    public abstract void setVisible(@Nullable Boolean visible);

    public abstract void setEnabled(@Nullable Boolean visible);

    public abstract void setListener(@Nullable SettingListener listener);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setTitle(@Nullable String title);

    protected SettingSwitchBinding(Object component, View root, int idCheck
        , SwitchMaterial switchView, MarqueeTextView titleText, MarqueeTextView subtitleText) {
        super(component, root, idCheck);
        this.switchView = switchView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    // Views

    @NonNull
    public final SwitchMaterial switchView;
    @NonNull
    public final MarqueeTextView titleText;
    @NonNull
    public final MarqueeTextView subtitleText;

}
