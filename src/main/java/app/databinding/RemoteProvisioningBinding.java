/*
 * Abstract binding for a remote-provisioning screen. It exposes a FragmentContainerView and holds
 * a nullable view model and click listener, which are set only through abstract setters that
 * concrete subclasses implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import org.linphone.activities.assistant.viewmodels.RemoteProvisioningViewModel;

public abstract class RemoteProvisioningBinding extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @Nullable
    protected RemoteProvisioningViewModel viewModel;

    @Nullable
    protected View.OnClickListener clickListener;

    protected RemoteProvisioningBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            FragmentContainerView fragmentContainer) {
        // The base class records the root and the observer count first; then the container passed
        // in by the subclass is kept in a final field.
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

    public abstract void setViewModel(@Nullable RemoteProvisioningViewModel viewModel);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
