package app.binding;

import android.view.View;

/**
 * Long-click listener of the dialer binding: passes each long click on to the handler with the id
 * the binding gave this listener and returns whether the handler consumed it.
 */
public final class NumpadLongClickListener implements View.OnLongClickListener {
    private final LongClickHandler mListener;
    private final int mSourceId;

    public NumpadLongClickListener(LongClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View view) {
        return mListener.onEraseAllClick(mSourceId, view);
    }

    public interface LongClickHandler {
        boolean onEraseAllClick(int sourceId, View view);
    }
}
