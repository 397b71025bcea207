/*
 * Declares the binding for a welcome layout with five text views and a fragment container, plus
 * four click listeners and a WelcomeViewModel. The base class only holds the views and protected
 * fields. Each listener and the view model come in through an abstract setter that a concrete
 * subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import org.linphone.activities.assistant.viewmodels.WelcomeViewModel;

public abstract class WelcomeFragmentBinding extends ViewDataBinding {
  public final TextView crateAccountLyt;

  public final TextView description;

  public final TextView footerText;

  public final TextView helpText;

  public final TextView signinLyt;

  public final FragmentContainerView fragmentContainer;

  /**
   * These listener fields and mViewModel are protected so subclass setters can store into them;
   * this class itself never reads them.
   */
  protected View.OnClickListener mOnBackClickListener;

  protected View.OnClickListener mOnCreateAccountClickListener;

  protected View.OnClickListener mOnSignInClickListener;

  protected View.OnClickListener mOnSignUpClickListener;

  protected WelcomeViewModel mViewModel;

  /**
   * The six views arrive already resolved and are kept in final public fields for direct access by
   * callers.
   */
  protected WelcomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView crateAccountLyt, TextView description, TextView footerText,
      TextView helpText, TextView signinLyt, FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crateAccountLyt = crateAccountLyt;
    this.description = description;
    this.footerText = footerText;
    this.helpText = helpText;
    this.signinLyt = signinLyt;
    this.fragmentContainer = fragmentContainer;
  }

  public abstract void setOnBackClickListener(View.OnClickListener onBackClickListener);

  public abstract void setOnCreateAccountClickListener(
      View.OnClickListener onCreateAccountClickListener);

  public abstract void setOnSignInClickListener(View.OnClickListener onSignInClickListener);

  public abstract void setOnSignUpClickListener(View.OnClickListener onSignUpClickListener);

  public abstract void setViewModel(WelcomeViewModel viewModel);
}
