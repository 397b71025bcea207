package com.lanviza.modules.capture;

import java.util.ArrayList;

/** The views masked in one capture. */
class HiddenViewList extends ArrayList<HiddenView> {

    /** Whether a masked view's area must come from the rect provider (a view on its own surface). */
    boolean isRectRequired() {
        for (HiddenView hiddenView : this) {
            if (hiddenView.isExternal()) {
                return true;
            }
        }
        return false;
    }

    /** Whether the masked views are all still on screen, so their areas on the frame hold. */
    boolean isFinal() {
        for (HiddenView hiddenView : this) {
            if (!hiddenView.view.isAttachedToWindow()) {
                return false;
            }
        }
        return true;
    }
}
