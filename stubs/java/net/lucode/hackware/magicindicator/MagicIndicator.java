/*
 * Stand-in for MagicIndicator's view (net.lucode.hackware.magicindicator, not served here). The
 * app only holds it in a binding; it is a plain container laid out like the real one.
 */
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The tab indicator strip above the home pager. */
public class MagicIndicator extends FrameLayout {
    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
