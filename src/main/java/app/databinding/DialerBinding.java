/*
 * Abstract binding exposing a root layout, a buttons layout, a backspace image and a number
 * EditText. It also keeps protected slots for a DialerViewModel and two click listeners for
 * subclasses to use.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import org.linphone.activities.main.dialer.viewmodels.DialerViewModel;

public abstract class DialerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backspaceImage;

  @NonNull
  public final LinearLayout buttonsLayout;

  public final EditText numberField;

  @NonNull
  public final RelativeLayout rootLayout;

  protected DialerViewModel mViewModel;

  protected View.OnClickListener mOnClickLastFragment;

  protected View.OnClickListener mOnClickListener;

  /**
   * Views come in as root, buttons layout, backspace image, then number field. Each is stored once
   * and never replaced.
   */
  protected DialerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, LinearLayout buttonsLayout, ImageView backspaceImage,
      EditText numberField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backspaceImage = backspaceImage;
    this.buttonsLayout = buttonsLayout;
    this.numberField = numberField;
    this.rootLayout = rootLayout;
  }
}
