/*
 * Holds the views and bound variables for a layout with one image and one container. A subclass
 * implements how a click listener and an account settings view model are stored and applied to
 * those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import org.linphone.activities.main.settings.viewmodels.AccountSettingsViewModel;

public abstract class AccountSettingsBinding2 extends ViewDataBinding {

    protected View.OnClickListener clickListener;

    protected AccountSettingsViewModel accountSettingsViewModel;

    public final ImageView imageView;

    public final LinearLayout container;

    /**
     * Hands the binding component, root and observer slot count to ViewDataBinding, then keeps the
     * two views that the subclass resolved.
     */
    protected AccountSettingsBinding2(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView imageView,
            LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.container = container;
    }

    public abstract void setClickListener(
            View.OnClickListener clickListener
    );

    public abstract void setAccountSettingsViewModel(
            AccountSettingsViewModel accountSettingsViewModel
    );

}
