/*
 * Exposes two icons of a status layout and keeps a StatusViewModel and two click listeners in
 * protected fields. Implementations of the three abstract setters decide how those values reach
 * the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import org.linphone.activities.call.viewmodels.StatusViewModel;

public abstract class StatusBinding extends ViewDataBinding {
  public final ImageView leftIcon;

  public final ImageView rightIcon;

  protected StatusViewModel mStatusViewModel;

  protected View.OnClickListener mPrimaryClickListener;

  protected View.OnClickListener mSecondaryClickListener;

  /**
   * Only the icons are assigned here; the model and both listeners stay null until something
   * assigns them.
   */
  protected StatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  public abstract void setStatusViewModel(StatusViewModel statusViewModel);

  public abstract void setPrimaryClickListener(View.OnClickListener primaryClickListener);

  public abstract void setSecondaryClickListener(View.OnClickListener secondaryClickListener);
}
