/*
 * Keeps the single font-icon view and a ControlsViewModel slot for a call control, and leaves
 * setControlsViewModel to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.linphone.activities.call.viewmodels.ControlsViewModel;
import org.linphone.customfont.TextViewFontIconWhiteColor;

public abstract class ControlsIconBinding extends ViewDataBinding {

    protected ControlsViewModel controlsViewModel;

    public final TextViewFontIconWhiteColor icon;

    /**
     * Passes the root and observer slot count to ViewDataBinding and keeps the icon that the
     * subclass found.
     */
    protected ControlsIconBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextViewFontIconWhiteColor icon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
    }

    public abstract void setControlsViewModel(ControlsViewModel controlsViewModel);

}
