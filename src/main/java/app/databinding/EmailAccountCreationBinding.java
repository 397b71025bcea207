/*
 * Abstract binding base for an email account creation form. A subclass passes the email input and
 * a fragment container to the constructor, which keeps them in non-null public final fields, and
 * implements setViewModel for the layout's EmailAccountCreationViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textfield.TextInputEditText;

import org.linphone.activities.assistant.viewmodels.EmailAccountCreationViewModel;

public abstract class EmailAccountCreationBinding extends ViewDataBinding {

// Property of type EmailAccountCreationViewModel which is variable for binding layouts
    @Nullable

    protected EmailAccountCreationViewModel viewModel;

    /**
     * Implemented by a subclass; the model is kept in the protected viewModel field, which starts
     * as null.
     */
    public abstract void setViewModel(EmailAccountCreationViewModel ViewModel);

    protected EmailAccountCreationBinding(Object component, View root, int idCheck
        , TextInputEditText emailInput, FragmentContainerView fragmentContainer) {
        super(component, root, idCheck);
        this.emailInput = emailInput;
        this.fragmentContainer = fragmentContainer;
    }

    // Views

    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final FragmentContainerView fragmentContainer;

}
