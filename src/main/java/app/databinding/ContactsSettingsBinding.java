/*
 * Abstract binding for a settings row made of a container layout and an icon image. It has two
 * variables, a click listener and a ContactsSettingsViewModel; a subclass implements their setters
 * and keeps the values in the protected fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.linphone.activities.main.settings.viewmodels.ContactsSettingsViewModel;

public abstract class ContactsSettingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconImage;

  protected View.OnClickListener mClickListener;

  protected ContactsSettingsViewModel mViewModel;

  /**
   * The icon comes before the container here, the reverse of the field order.
   */
  protected ContactsSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.iconImage = iconImage;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setViewModel(@Nullable ContactsSettingsViewModel viewModel);
}
