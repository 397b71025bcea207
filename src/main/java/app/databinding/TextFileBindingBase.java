/*
 * Declares the single fragment container of a text-file layout and the TextFileViewModel that a
 * subclass stores through setModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import org.linphone.activities.main.files.viewmodels.TextFileViewModel;

public abstract class TextFileBindingBase extends ViewDataBinding {
    public final FragmentContainerView fragmentContainer;

    protected TextFileViewModel model;

    protected TextFileBindingBase(Object bindingComponent, View root, int localFieldCount, FragmentContainerView fragmentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

    public abstract void setModel(TextFileViewModel model);

}
