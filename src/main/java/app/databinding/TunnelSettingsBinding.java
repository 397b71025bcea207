/*
 * Declares a settings-row binding with an icon and a container view, both set once in the
 * constructor. It adds protected fields for a TunnelSettingsViewModel and a click listener, whose
 * abstract setters are left for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.linphone.activities.main.settings.viewmodels.TunnelSettingsViewModel;

public abstract class TunnelSettingsBinding extends ViewDataBinding {
    protected TunnelSettingsViewModel viewModel;
    protected View.OnClickListener clickListener;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout container;

    protected TunnelSettingsBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        , LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
    }

    public abstract void setViewModel(@Nullable TunnelSettingsViewModel viewModel);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
