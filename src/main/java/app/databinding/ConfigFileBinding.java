/*
 * Declares a binding for a configuration-file screen that keeps a ConfigFileViewModel and two
 * click listeners, save and back, in protected fields. The abstract setters leave assigning these
 * fields to subclasses, and the public getters return each field as it stands, null until it is
 * assigned. The only view kept is a root LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.linphone.activities.main.dialer.viewmodels.ConfigFileViewModel;

public abstract class ConfigFileBinding extends ViewDataBinding {
    protected ConfigFileViewModel viewModel;
    protected View.OnClickListener saveListener;
    protected View.OnClickListener backListener;

    @NonNull
    public final LinearLayout root;

    /**
     * The public root field holds the rootLayout argument, while the root argument itself goes
     * only to ViewDataBinding.
     */
    protected ConfigFileBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.root = rootLayout;
    }

    public abstract void setViewModel(@Nullable ConfigFileViewModel viewModel);

    public abstract void setSaveListener(@Nullable View.OnClickListener saveListener);

    public abstract void setBackListener(@Nullable View.OnClickListener backListener);

    public ConfigFileViewModel getViewModel() {
        return viewModel;
    }

    public View.OnClickListener getBackListener() {
        return backListener;
    }

    public View.OnClickListener getSaveListener() {
        return saveListener;
    }
}
