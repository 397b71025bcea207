/*
 * Binds a conference control bar: the root layout is shown only while the view model reports the
 * conference both paused and in progress, and tapping the image view calls resumeConference. Two
 * LiveData sources are observed in local slots 0 and 1. Their change callbacks, setViewModel and
 * invalidateAll each OR a bit into dirtyFlags under the instance lock. executeBindings takes and
 * clears those bits, re-reads the LiveData and applies visibility and the click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.linphone.activities.call.viewmodels.ConferenceViewModel;

import callback.ViewClickListener;

public class ConferenceControlBindingImpl extends ConferenceBinding2 implements ViewClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }


    private final LinearLayout rootLayout;
    private final ImageView pauseButton;
    private final View.OnClickListener resumeClickListener;

    private long dirtyFlags = -1L;

    public ConferenceControlBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped from the root: index 0 is the root layout and index 1 the image
        // view, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ConferenceControlBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        super(bindingComponent, root, 2);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pauseButton = (ImageView) bindings[1];
        this.pauseButton.setTag(null);
        setRootTag(root);
        // Callback id 1 is handed to ViewClickListener; onClick below ignores both the id and the
        // view, so every tap takes the same path.
        this.resumeClickListener = new ViewClickListener(this, 1);
        // Forces a full first pass so visibility and the click listener are applied even before
        // any view model is set.
        invalidateAll();
    }

    /**
     * Only field id 0 marks bit 0x1 and returns true so the framework schedules a rebind; any
     * other field id is ignored.
     */
    private boolean onConferencePausedChanged(MutableLiveData<Boolean> ConferencePaused, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onInConferenceChanged(MutableLiveData<Boolean> InConference, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. Bit 0x8 is in mask 0xf, so the paused LiveData is
            // re-read and visibility recomputed, and it also re-attaches the click listener.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for the paused
        // LiveData, 1 for the in-conference LiveData.
        switch (localFieldId) {
            case 0:
                return onConferencePausedChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onInConferenceChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int _internalCallbackId, View callbackArg_0) {
        // The field is read once into a local; with no view model the tap does nothing.
        ConferenceViewModel viewModel1 = conferenceViewModel;
        if (viewModel1 != null) {
            viewModel1.resumeConference();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setViewModel((ConferenceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ConferenceViewModel ViewModel) {
        this.conferenceViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Bit 0x4 lies in mask 0xf, so the next pass re-reads the LiveData from the new model and
        // moves the observers to it.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int rootLayoutVisibility = 0;
        boolean viewModelConferencePaused;
        boolean viewModelInConference;
        ConferenceViewModel viewModel = this.conferenceViewModel;

        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            LiveData<Boolean> viewModelConferencePaused2;
            if (viewModel != null) {
                viewModelConferencePaused2 = viewModel.isConferencePaused();
            } else {
                viewModelConferencePaused2 = null;
            }
            // Passing null drops the slot's previous observer when there is no view model.
            updateLiveDataRegistration(0, viewModelConferencePaused2);
            // safeUnbox turns a null Boolean into false, so a missing model or an unset LiveData
            // counts as not paused.
            viewModelConferencePaused = safeUnbox(viewModelConferencePaused2 != null ? viewModelConferencePaused2.getValue() : null);
            if ((dirtyFlags & 0xfL) != 0) {
                if (viewModelConferencePaused) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            viewModelConferencePaused = false;
        }
        // The in-conference state is only read while the conference is paused
        if ((dirtyFlags & 0x20L) != 0) {
            LiveData<Boolean> viewModelInConference2;
            if (viewModel != null) {
                viewModelInConference2 = viewModel.isInConference();
            } else {
                viewModelInConference2 = null;
            }
            // When the conference is not paused this registration is skipped, so slot 1 keeps
            // whatever observer it had from an earlier pass.
            updateLiveDataRegistration(1, viewModelInConference2);
            viewModelInConference = safeUnbox(viewModelInConference2 != null ? viewModelInConference2.getValue() : null);
        } else {
            viewModelInConference = false;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: paused true and in-conference true keep visibility 0 (VISIBLE); paused
            // false forces in-conference to false, so the layout becomes GONE whatever the second
            // LiveData holds.
            if (!viewModelConferencePaused) {
                viewModelInConference = false;
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (viewModelInConference) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if (!viewModelInConference) {
                rootLayoutVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.rootLayout.setVisibility(rootLayoutVisibility);
        }
        // The listener object never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {
            this.pauseButton.setOnClickListener(resumeClickListener);
        }
    }
}
