/*
 * Abstract binding for a tab bar built on a MotionLayout. It holds a container, three guidelines,
 * an overlay view, four click-listener variables and a TabsViewModel. No setters are declared
 * here, so the protected fields can only be written by subclasses or code in this package.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import org.linphone.activities.main.viewmodels.TabsViewModel;

public abstract class TabsMotionBinding extends ViewDataBinding {
    public final Guideline centerGuideline;

    public final Guideline startGuideline;

    public final RelativeLayout containerLayout;

    public final Guideline endGuideline;

    public final MotionLayout motionLayout;

    public final View overlayView;

    /**
     * The four listeners are stored separately, one per position: bottom, center, left, right.
     */
    protected android.view.View.OnClickListener bottomClickListener;

    protected android.view.View.OnClickListener centerClickListener;

    protected android.view.View.OnClickListener leftClickListener;

    protected android.view.View.OnClickListener rightClickListener;

    protected TabsViewModel viewModel;

    /**
     * The guidelines arrive as start, center, end. The overlay View is the last argument, distinct
     * from the root view passed to the superclass.
     */
    protected TabsMotionBinding(Object object, View view, int n, RelativeLayout relativeLayout, Guideline guideline, Guideline guideline2, Guideline guideline3, MotionLayout motionLayout, View view2) {
        super(object, view, n);
        this.containerLayout = relativeLayout;
        this.startGuideline = guideline;
        this.centerGuideline = guideline2;
        this.endGuideline = guideline3;
        this.motionLayout = motionLayout;
        this.overlayView = view2;
    }
}
