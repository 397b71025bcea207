package app.databinding.adapters;

import android.widget.CompoundButton;

/**
 * Checked-change listener of the settings bindings: passes each change on to the binding with the
 * id the binding gave this listener.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final SwitchCallback mListener;
    private final int mSourceId;

    public SwitchCheckedListener(SwitchCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mListener.onSwitchChanged(mSourceId, buttonView, isChecked);
    }

    public interface SwitchCallback {
        void onSwitchChanged(int sourceId, CompoundButton buttonView, boolean isChecked);
    }
}
