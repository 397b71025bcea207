/*
 * Declares a row binding that exposes an icon ImageView and a LinearLayout container, both fixed
 * once by the constructor. It leaves setClickHandler abstract and offers a protected clickListener
 * field that a subclass can use for the listener it receives.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableRowBinding extends ViewDataBinding {
    protected View.OnClickListener clickListener;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout container;

    protected ClickableRowBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        , LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
    }

    public abstract void setClickHandler(@Nullable View.OnClickListener clickListener);
}
