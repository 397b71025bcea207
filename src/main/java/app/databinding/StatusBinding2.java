/*
 * Abstract binding for a status layout with two icons and a status text, all fixed by the
 * constructor. It keeps a StatusViewModel and two click listeners in protected fields, which
 * subclasses fill through the three abstract setters.
 */
package app.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.linphone.activities.main.viewmodels.StatusViewModel;

public abstract class StatusBinding2 extends ViewDataBinding {
  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final TextView statusText;

  protected StatusViewModel viewModel;

  protected OnClickListener primaryClickListener;

  protected OnClickListener secondaryClickListener;

  /**
   * The view references are final, so a rebind never replaces them.
   */
  protected StatusBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstIcon, ImageView secondIcon, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.statusText = statusText;
  }

  public abstract void setViewModel(StatusViewModel viewModel);

  public abstract void setPrimaryClickListener(OnClickListener primaryClickListener);

  public abstract void setSecondaryClickListener(OnClickListener secondaryClickListener);
}
