/*
 * Exposes a FragmentContainerView and an EmailAccountValidationViewModel slot. A subclass
 * implements setViewModel to apply the model to the layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import org.linphone.activities.assistant.viewmodels.EmailAccountValidationViewModel;

public abstract class EmailValidationBinding extends ViewDataBinding {

    protected EmailAccountValidationViewModel viewModel;

    public final FragmentContainerView fragmentContainer;

    /**
     * ViewDataBinding takes the root and slot count, and the container is kept as a public final
     * field.
     */
    protected EmailValidationBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            FragmentContainerView fragmentContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

    public abstract void setViewModel(EmailAccountValidationViewModel viewModel);

}
