/*
 * Abstract binding for a settings row with an icon, a title and a container layout, all set once
 * through the constructor. It holds a VideoSettingsViewModel and one click listener in protected
 * fields, which subclasses fill through the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.linphone.activities.main.settings.viewmodels.VideoSettingsViewModel;

public abstract class VideoSettingsBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final TextView titleText;

  public final LinearLayout container;

  protected VideoSettingsViewModel viewModel;

  /**
   * Only stored here; applying it to a view is left to the subclass.
   */
  protected OnClickListener clickListener;

  protected VideoSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.container = container;
  }

  public abstract void setViewModel(VideoSettingsViewModel viewModel);

  public abstract void setClickListener(OnClickListener clickListener);
}
