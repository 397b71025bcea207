/*
 * Holds direct references to the views of an account sign-up form, plus the SignUpViewModel bound
 * to it. The constructor passes the binding component, root view and local field count unchanged
 * to ViewDataBinding, then stores each view in a final field, so the views cannot be replaced
 * later. Applying a view model is left to a concrete subclass, and the getter only reads the
 * protected field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.syvirix.customfont.ButtonRegular;
import com.syvirix.customfont.EditTextRegular;

import app.viewmodel2.SignUpViewModel;

public abstract class AccountSetupBinding extends ViewDataBinding {
  public final ButtonRegular submitButton;

  public final EditTextRegular usernameInput;

  public final EditTextRegular passwordInput;

  public final EditTextRegular domainInput;

  public final EditTextRegular proxyInput;

  public final ImageView logo;

  public final ImageView eyeIcon;

  public final LinearLayout formLayout;

  public final RelativeLayout rootLayout;

  /**
   * Starts null and is never assigned in this class, so getAccountViewModel returns null until a
   * subclass writes it.
   */
  protected SignUpViewModel accountViewModel;

  protected AccountSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonRegular submitButton, EditTextRegular usernameInput, EditTextRegular passwordInput,
      EditTextRegular domainInput, EditTextRegular proxyInput, ImageView logo, ImageView eyeIcon,
      LinearLayout formLayout, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.usernameInput = usernameInput;
    this.passwordInput = passwordInput;
    this.domainInput = domainInput;
    this.proxyInput = proxyInput;
    this.logo = logo;
    this.eyeIcon = eyeIcon;
    this.formLayout = formLayout;
    this.rootLayout = rootLayout;
  }

  /**
   * Abstract, so each concrete binding decides how a new view model is stored and applied to the
   * views.
   */
  public abstract void setAccountViewModel(SignUpViewModel accountViewModel);

    public SignUpViewModel getAccountViewModel() {
        return accountViewModel;
    }
}
