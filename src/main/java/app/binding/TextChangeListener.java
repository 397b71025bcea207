package app.binding;

import app.databinding.adapters.TextViewAdapters;

/**
 * Before-text-changed listener of the dialer binding: passes the change on to the handler with the
 * id the binding gave this listener.
 */
public final class TextChangeListener implements TextViewAdapters.BeforeTextChangedListener {
    private final TextChangeHandler mListener;
    private final int mSourceId;

    public TextChangeListener(TextChangeHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        mListener.beforeTextChanged(mSourceId, sequence, start, count, after);
    }

    public interface TextChangeHandler {
        void beforeTextChanged(int sourceId, CharSequence sequence, int start, int count, int after);
    }
}
