/*
 * Declares the single fragment container of the echo-calibration layout and the view model that a
 * subclass stores through setModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import org.linphone.activities.assistant.viewmodels.EchoCancellerCalibrationViewModel;

public abstract class EchoCalibrationBindingBase extends ViewDataBinding {
    public final FragmentContainerView fragmentContainer;

    protected EchoCancellerCalibrationViewModel model;

    protected EchoCalibrationBindingBase(Object bindingComponent, View root, int localFieldCount, FragmentContainerView fragmentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

    public abstract void setModel(EchoCancellerCalibrationViewModel model);

}
