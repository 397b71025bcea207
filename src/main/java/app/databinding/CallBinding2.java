package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.linphone.activities.call.viewmodels.CallViewModel;

/**
 * Holds only the viewModel variable. It declares no views and no setter for it.
 */
public abstract class CallBinding2 extends ViewDataBinding {

// Property of type CallViewModel which is variable for binding layouts
    @Nullable

    protected CallViewModel viewModel;

    protected CallBinding2(Object component, View root, int idCheck
        ) {
        super(component, root, idCheck);
    }

}
