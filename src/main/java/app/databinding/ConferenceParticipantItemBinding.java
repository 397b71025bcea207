/*
 * Abstract data-binding base with no view references that only stores a ConferenceParticipantData
 * as its bindable variable; the constructor passes the binding component, root view and
 * observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.linphone.activities.call.data.ConferenceParticipantData;

public abstract class ConferenceParticipantItemBinding extends ViewDataBinding {

    @Bindable
    protected ConferenceParticipantData participantData;

    protected ConferenceParticipantItemBinding(Object obj, View view, int i2) {
        super(obj, view, i2);
    }
}
