/*
 * Abstract binding base with no view fields; it only keeps a ConferenceViewModel in a protected
 * field that the implementing subclass assigns and reads while binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.linphone.activities.call.viewmodels.ConferenceViewModel;

public abstract class ConferenceBinding2 extends ViewDataBinding {

    protected ConferenceViewModel conferenceViewModel;

    protected ConferenceBinding2(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
