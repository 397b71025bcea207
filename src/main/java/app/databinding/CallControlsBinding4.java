/*
 * Abstract data-binding base holding two icon-and-container pairs and three plain separator views,
 * with a ControlsViewModel as the bindable variable that a concrete subclass assigns through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.linphone.activities.call.viewmodels.ControlsViewModel;

public abstract class CallControlsBinding4 extends ViewDataBinding {

    public final View bottomDivider;
    public final ImageView muteIcon;
    public final LinearLayout muteContainer;
    public final View divider;
    public final View spacer;
    public final ImageView speakerIcon;
    public final LinearLayout speakerContainer;
    @Bindable
    protected ControlsViewModel viewModel;

    /**
     * Arguments are matched by position, not by field order. The first ImageView/LinearLayout pair
     * becomes muteIcon and muteContainer, and the second pair becomes speakerIcon and
     * speakerContainer. view2, view3 and view4 become divider, spacer and bottomDivider.
     */
    protected CallControlsBinding4(Object obj, View view, int i2, ImageView imageView, LinearLayout linearLayout, View view2, ImageView imageView2, LinearLayout linearLayout2, View view3, View view4) {
        super(obj, view, i2);
        this.muteIcon = imageView;
        this.muteContainer = linearLayout;
        this.divider = view2;
        this.speakerIcon = imageView2;
        this.speakerContainer = linearLayout2;
        this.spacer = view3;
        this.bottomDivider = view4;
    }

    public abstract void setViewModel(@Nullable ControlsViewModel controlsViewModel);
}
