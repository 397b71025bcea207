/*
 * Abstract binding for a settings row made of left, right, center and bottom containers, six
 * custom-font text views and a divider, all stored in final fields by the constructor. It holds a
 * BlackWhiteListViewModel in the protected field panel but declares no setter for it, so only a
 * subclass or same-package code can fill it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.syvirix.customfont.TextViewRegular;

import app.viewmodel.BlackWhiteListViewModel;

public abstract class AccountSettingsBinding5 extends ViewDataBinding {
  public final LinearLayout leftLayout;

  public final RelativeLayout rightLayout;

  public final LinearLayout centerLayout;

  public final RelativeLayout bottomLayout;

  public final TextViewRegular titleText;

  public final TextViewRegular subtitleText;

  public final TextViewRegular valueText;

  public final TextViewRegular labelText;

  public final TextViewRegular summaryText;

  public final TextViewRegular hintText;

  public final View divider;

  /**
   * Named panel but typed BlackWhiteListViewModel; nothing in this class reads or writes it.
   */
  protected BlackWhiteListViewModel panel;

  protected AccountSettingsBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftLayout, RelativeLayout rightLayout, LinearLayout centerLayout,
      RelativeLayout bottomLayout, TextViewRegular titleText, TextViewRegular subtitleText,
      TextViewRegular valueText, TextViewRegular labelText, TextViewRegular summaryText,
      TextViewRegular hintText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.centerLayout = centerLayout;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.summaryText = summaryText;
    this.hintText = hintText;
    this.divider = divider;
  }
}
