package app.binding;

import android.text.Editable;

import app.databinding.adapters.TextViewAdapters;

/**
 * After-text-changed listener of the dialer binding: passes the edited text on to the handler with
 * the id the binding gave this listener.
 */
public final class ViewCallbackListener implements TextViewAdapters.AfterTextChangedListener {
    private final ViewCallbackHandler mListener;
    private final int mSourceId;

    public ViewCallbackListener(ViewCallbackHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void afterTextChanged(Editable sequence) {
        mListener.afterTextChanged(mSourceId, sequence);
    }

    public interface ViewCallbackHandler {
        void afterTextChanged(int sourceId, Editable sequence);
    }
}
