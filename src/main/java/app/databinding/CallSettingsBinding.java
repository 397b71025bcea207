/*
 * Binds a settings screen made of an icon and a settings layout to a CallSettingsViewModel and a
 * click listener. Both variables sit in protected fields that start null and are set only through
 * abstract setters that a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import org.linphone.activities.main.settings.viewmodels.CallSettingsViewModel;

public abstract class CallSettingsBinding extends ViewDataBinding {
  public final ImageView icon;

  public final LinearLayout settingsLayout;

  /**
   * Held apart from the view model and given its own setter, so the listener and the model can be
   * supplied independently.
   */
  protected View.OnClickListener clickListener;

  protected CallSettingsViewModel callSettingsViewModel;

  protected CallSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout settingsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.settingsLayout = settingsLayout;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setCallSettingsViewModel(CallSettingsViewModel callSettingsViewModel);
}
