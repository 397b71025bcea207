/*
 * Holds final references to an icon, a content LinearLayout and a title TextView of one layout. It
 * declares no variables or setters, so nothing in it is bound to data.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitledItemBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final LinearLayout contentLayout;

  public final TextView titleView;

  protected TitledItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, LinearLayout contentLayout, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
  }
}
