package app.binding;

import android.view.View;

/**
 * Click listener of the dialer binding: passes each click on to the handler with the id the
 * binding gave this listener.
 */
public final class ViewClickListener implements View.OnClickListener {
    private final ClickHandler mListener;
    private final int mSourceId;

    public ViewClickListener(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener.onNumpadClick(mSourceId, view);
    }

    public interface ClickHandler {
        void onNumpadClick(int sourceId, View view);
    }
}
