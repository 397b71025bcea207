/*
 * Holds the icon and container views of one layout, and keeps a NetworkSettingsViewModel and a
 * click listener in protected fields that implementations of the two abstract setters fill and
 * bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import org.linphone.activities.main.settings.viewmodels.NetworkSettingsViewModel;

public abstract class NetworkSettingsBinding extends ViewDataBinding {
  public final ImageView icon;

  public final LinearLayout container;

  protected NetworkSettingsViewModel mNetworkSettingsViewModel;

  protected View.OnClickListener mClickListener;

  /**
   * The views are only assigned here; the model and the listener stay null until their setters
   * assign them.
   */
  protected NetworkSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
  }

  public abstract void setNetworkSettingsViewModel(
      NetworkSettingsViewModel networkSettingsViewModel);

  public abstract void setClickListener(View.OnClickListener clickListener);
}
