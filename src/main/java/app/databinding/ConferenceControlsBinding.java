/*
 * Declares the icon view and the two view-model slots for a conference control. A subclass
 * implements both setters and decides how each model reaches the icon.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import org.linphone.activities.call.viewmodels.ConferenceViewModel;
import org.linphone.activities.call.viewmodels.ControlsViewModel;

public abstract class ConferenceControlsBinding extends ViewDataBinding {

    protected ControlsViewModel controlsViewModel;

    protected ConferenceViewModel conferenceViewModel;

    public final ImageView icon;

    /**
     * Stores the icon after ViewDataBinding has set up the root and the localFieldCount observer
     * slots.
     */
    protected ConferenceControlsBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView icon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
    }

    public abstract void setConferenceViewModel(ConferenceViewModel conferenceViewModel);

    public abstract void setControlsViewModel(ControlsViewModel controlsViewModel);

}
