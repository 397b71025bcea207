package app.databinding.adapters;

import app.functions.EditTextWatcher;

import kotlin.Unit;

/**
 * Text-changed callback of the settings bindings: each invocation is passed on to the binding with
 * the id the binding gave this listener.
 */
public final class EditTextListener implements EditTextWatcher {
    private final EditTextCallback mListener;
    private final int mSourceId;

    public EditTextListener(EditTextCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public Unit invoke() {
        return mListener.onTextChanged(mSourceId);
    }

    public interface EditTextCallback {
        Unit onTextChanged(int sourceId);
    }
}
