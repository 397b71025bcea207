/*
 * Keeps a scrolling marquee text view and its container, together with two click-listener slots, a
 * primary and a secondary one. A subclass implements their setters to wire them to views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import org.linphone.views.MarqueeTextView;

public abstract class MarqueeTextBinding extends ViewDataBinding {

    protected View.OnClickListener clickListener;

    protected View.OnClickListener secondaryClickListener;

    public final MarqueeTextView marqueeText;

    public final LinearLayout container;

    /**
     * Stores both views after ViewDataBinding sets up the root and observer slots.
     */
    protected MarqueeTextBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            MarqueeTextView marqueeText,
            LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.marqueeText = marqueeText;
        this.container = container;
    }

    public abstract void setClickListener(
            View.OnClickListener clickListener
    );

    public abstract void setSecondaryClickListener(
            View.OnClickListener secondaryClickListener
    );

}
