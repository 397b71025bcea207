package callback;

import android.view.View;

/**
 * Long-click listener of the numpad binding: passes each long click on to the binding with the id
 * the binding gave this listener and returns whether the binding consumed it.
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
        return mListener.onLongClickDispatch(mSourceId, view);
    }

    public interface LongClickHandler {
        boolean onLongClickDispatch(int sourceId, View view);
    }
}
