/*
 * Holds the FlexboxLayout of the digit keys and a NumpadDigitListener that implementations of
 * setNumpadDigitListener are left to store and bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import org.linphone.activities.main.dialer.NumpadDigitListener;

public abstract class NumpadBinding extends ViewDataBinding {
  public final FlexboxLayout digitsLayout;

  protected NumpadDigitListener mNumpadDigitListener;

  /**
   * Only the layout is stored here; the listener stays null until it is set.
   */
  protected NumpadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout digitsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.digitsLayout = digitsLayout;
  }

  public abstract void setNumpadDigitListener(NumpadDigitListener numpadDigitListener);
}
