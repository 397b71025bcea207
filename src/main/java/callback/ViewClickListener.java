package callback;

import android.view.View;

/**
 * Click listener of the generated bindings: passes each click on to the binding with the id the
 * binding gave this listener, so one handler can serve several views.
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
        mListener.onClick(mSourceId, view);
    }

    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }
}
