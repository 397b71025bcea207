/*
 * Declares bound variables for four click listeners and a ListTopBarViewModel, each set through an
 * abstract setter. It holds no view references, and the protected constructor only forwards
 * component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.linphone.activities.main.viewmodels.ListTopBarViewModel;

public abstract class TopBarBinding extends ViewDataBinding {
    /**
     * All four listener fields start null and are never read here. Any effect they have comes from
     * subclass code.
     */
    protected View.OnClickListener onBackClick;

    protected View.OnClickListener onSearchClick;

    protected View.OnClickListener onAddClick;

    protected View.OnClickListener onMenuClick;

    protected ListTopBarViewModel viewModel;

    protected TopBarBinding(Object _bindingComponent, View _root, int _localFieldCount
) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setOnBackClick(View.OnClickListener onBackClick);

    public abstract void setOnSearchClick(View.OnClickListener onSearchClick);

    public abstract void setOnAddClick(View.OnClickListener onAddClick);

    public abstract void setOnMenuClick(View.OnClickListener onMenuClick);

    public abstract void setViewModel(ListTopBarViewModel viewModel);
}
