/*
 * Abstract data-binding base whose only view reference is a FragmentContainerView. Its bindable
 * GenericLoginViewModel is assigned through the abstract setViewModel, and the constructor passes
 * the binding component, root view and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import org.linphone.activities.assistant.viewmodels.GenericLoginViewModel;

public abstract class GenericLoginBinding extends ViewDataBinding {

    public final FragmentContainerView fragmentContainer;
    @Bindable
    protected GenericLoginViewModel viewModel;

    protected GenericLoginBinding(Object obj, View view, int i2, FragmentContainerView fragmentContainerView) {
        super(obj, view, i2);
        this.fragmentContainer = fragmentContainerView;
    }

    public abstract void setViewModel(@Nullable GenericLoginViewModel genericLoginViewModel);
}
