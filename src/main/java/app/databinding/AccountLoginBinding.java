/*
 * Abstract view binding for a login layout. It holds final references to three text views, a
 * fragment container and a text-input layout, all handed in once through the constructor. It keeps
 * a view model and three click listeners in protected fields, which concrete subclasses fill
 * through the four abstract setters.
 */
package app.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textfield.TextInputLayout;

import org.linphone.activities.assistant.viewmodels.AccountLoginViewModel;

public abstract class AccountLoginBinding extends ViewDataBinding {
  public final TextView linphoneLoginText;

  public final TextView genericLoginText;

  public final TextView createAccountText;

  public final FragmentContainerView fragmentContainer;

  public final TextInputLayout usernameLayout;

  protected AccountLoginViewModel viewModel;

  protected OnClickListener remoteProvisioningListener;

  protected OnClickListener createAccountListener;

  protected OnClickListener genericLoginListener;

  /**
   * The view references are stored once here; they are final, so a later rebind can change what
   * the views show but never which views are held.
   */
  protected AccountLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView linphoneLoginText, TextView genericLoginText, TextView createAccountText,
      FragmentContainerView fragmentContainer, TextInputLayout usernameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linphoneLoginText = linphoneLoginText;
    this.genericLoginText = genericLoginText;
    this.createAccountText = createAccountText;
    this.fragmentContainer = fragmentContainer;
    this.usernameLayout = usernameLayout;
  }

  public abstract void setViewModel(AccountLoginViewModel viewModel);

  public abstract void setRemoteProvisioningListener(
      OnClickListener remoteProvisioningListener);

  public abstract void setCreateAccountListener(OnClickListener createAccountListener);

  public abstract void setGenericLoginListener(OnClickListener genericLoginListener);
}
