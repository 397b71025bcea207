/*
 * Declares the binding for a call statistics list screen that exposes no views. Its sole state is
 * a nullable statistics view model, stored by a concrete subclass through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.linphone.activities.call.viewmodels.StatisticsListViewModel;

public abstract class StatisticsListFragmentBinding extends ViewDataBinding {

    @Nullable
    protected StatisticsListViewModel viewModel;

    protected StatisticsListFragmentBinding(@Nullable Object component,
                                            @NonNull View root,
                                            int fieldCount) {
        super(component, root, fieldCount);
    }

    /**
     * ViewModel 설정자
     */
    public abstract void setViewModel(@Nullable StatisticsListViewModel viewModel);
}
