/*
 * Abstract data-binding holder for a layout with title, subtitle and hint texts around a fragment
 * container. A subclass supplies the views through the constructor and implements setViewModel to
 * apply a PhoneAccountValidationViewModel to them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import org.linphone.activities.assistant.viewmodels.PhoneAccountValidationViewModel;

public abstract class AccountValidationBinding extends ViewDataBinding {
  @NonNull
  public final TextView hintText;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  protected PhoneAccountValidationViewModel mViewModel;

  /**
   * Subclasses must pass views in this parameter order (hint, subtitle, title, container), which
   * differs from the field order. Swapping two TextViews still compiles but binds the wrong view.
   */
  protected AccountValidationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hintText, TextView subtitleText, TextView titleText,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintText = hintText;
    this.fragmentContainer = fragmentContainer;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable PhoneAccountValidationViewModel viewModel);
}
