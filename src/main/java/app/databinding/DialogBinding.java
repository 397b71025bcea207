/*
 * Declares a binding for a dialog layout that exposes no views. Its only state is a nullable
 * dialog view model, which a concrete subclass stores and applies through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.linphone.activities.main.viewmodels.DialogViewModel;

public abstract class DialogBinding extends ViewDataBinding {

    @Nullable
    protected DialogViewModel viewModel;

    protected DialogBinding(@Nullable Object component,
                            @NonNull View root,
                            int fieldCount) {
        super(component, root, fieldCount);
    }

    /**
     * ViewModel 설정자
     */
    public abstract void setViewModel(@Nullable DialogViewModel viewModel);
}
