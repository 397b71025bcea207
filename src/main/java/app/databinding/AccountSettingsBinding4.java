/*
 * Abstract data-binding base that holds no view references and only stores an
 * AccountSettingsViewModel as its bindable variable; the constructor passes the binding component,
 * root view and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.linphone.activities.main.settings.viewmodels.AccountSettingsViewModel;

public abstract class AccountSettingsBinding4 extends ViewDataBinding {

    @Bindable
    protected AccountSettingsViewModel viewModel;

    protected AccountSettingsBinding4(Object obj, View view, int i2) {
        super(obj, view, i2);
    }
}
