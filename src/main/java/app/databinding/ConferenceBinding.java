/*
 * Binds a conference control bar to two models. A ConferenceViewModel supplies the participants,
 * whether a conference is active and whether it is paused, and a ControlsViewModel supplies
 * whether video is on. The two setters, the four observed LiveData values and invalidateAll each
 * set a bit in dirtyFlags. executeBindings snapshots and clears those bits, reads only the inputs
 * whose bits are set, then updates the conference layout's visibility, the camera button's
 * visibility and the participant rows. Taps on the camera image and the icon reach the models
 * through onClick by numeric id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ViewClickListener;
import app.resources3.Layout;

import org.linphone.activities.call.viewmodels.ConferenceViewModel;
import org.linphone.activities.call.viewmodels.ControlsViewModel;
import org.linphone.utils.DataBindingUtilsKt;

public class ConferenceBinding extends ConferenceControlsBinding implements ViewClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds = null;

  // views
  private final LinearLayout conferenceLayout;
  private final ImageView cameraImage;
  private final LinearLayout participantsLayout;
  // listeners
  private final View.OnClickListener muteClickListener;
  private final View.OnClickListener cameraClickListener;

  /**
   * Bits: 0x1 participants, 0x2 video enabled, 0x4 in conference, 0x8 paused, 0x10 conference
   * model set, 0x20 controls model set, 0x40 full invalidate. Bits from 0x80 upward are set only
   * on the local copy inside executeBindings.
   */
  private long dirtyFlags = -1L;

  /**
   * Marks 0x20 and notifies variable id 12, the id that setVariable maps to this setter.
   */
  @Override
  public void setControlsViewModel(ControlsViewModel controlsViewModel) {
    this.controlsViewModel = controlsViewModel;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  /**
   * Marks 0x10 and notifies id 10; the conference model feeds three of the four observed slots.
   */
  @Override
  public void setConferenceViewModel(ConferenceViewModel conferenceViewModel) {
    this.conferenceViewModel = conferenceViewModel;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  
  public ConferenceBinding(DataBindingComponent bindingComponent, View root) {
    // Maps the four tagged views into an array whose positions the private constructor reads: 0
    // conference layout, 1 camera image, 2 icon, 3 participants layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }

  private ConferenceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 counts the observed LiveData slots, ids 0 to 3 in onFieldChange; bindings[2] becomes
    // the inherited icon.
    super(bindingComponent, root, 4
        , (ImageView) bindings[2]
        );
    this.cameraImage = (ImageView) bindings[1];
    this.cameraImage.setTag(null);
    this.conferenceLayout = (LinearLayout) bindings[0];
    this.conferenceLayout.setTag(null);
    this.icon.setTag(null);
    this.participantsLayout = (LinearLayout) bindings[3];
    this.participantsLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.muteClickListener = new ViewClickListener(this, 2);
    this.cameraClickListener = new ViewClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 is part of every top-level mask, so a full invalidate recomputes all views and
      // attaches the listeners.
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Ids 10 and 12 select the two models; any other id returns false and changes nothing.
      if (10 == variableId) {
        setConferenceViewModel((ConferenceViewModel) variable);
      }
      else if (12 == variableId) {
        setControlsViewModel((ControlsViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots match the registrations in executeBindings: 0 participants, 1 video enabled, 2 in
    // conference, 3 paused.
    switch (localFieldId) {
      case 0 :
        return onConferenceParticipantsChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onVideoEnabledChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2 :
        return onInConferenceChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 3 :
        return onConferencePausedChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onConferenceParticipantsChanged(androidx.lifecycle.MutableLiveData ConferenceParticipants, int fieldId) {
    // Only field id 0 sets a bit; any other id returns false and causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onVideoEnabledChanged(androidx.lifecycle.MutableLiveData VideoEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onInConferenceChanged(androidx.lifecycle.MutableLiveData InConference, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onConferencePausedChanged(androidx.lifecycle.MutableLiveData ConferencePaused, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshot and clear under the lock, so a change made during the pass sets new bits and
    // schedules another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.util.List conferenceViewModelJavaLangObjectNullConferenceParticipantsGetValue = null;
    // The Boolean locals conferenceViewModel and controlsViewModel hold the paused and
    // video-enabled values; the models themselves are in conferenceViewModel2 and
    // controlsViewModel2.
    java.lang.Boolean conferenceViewModel = null;
    java.lang.Boolean controlsViewModel = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> controlsViewModelVideoEnabled = null;
    java.lang.Boolean conferenceViewModelJavaLangObjectNullInConferenceGetValue = null;
    boolean conferenceViewModelConferencePaused = false;
    boolean controlsViewModelVideoEnabledAndroidDatabindingCollectionsSafeUnbox = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> conferenceViewModelJavaLangObjectNullInConference = null;
    int cameraImageAndroidViewViewVISIBLEViewVISIBLEGone = 0;
    androidx.lifecycle.LiveData<java.lang.Boolean> conferenceViewModelJavaLangObjectNullConferencePaused = null;
    java.lang.Boolean conferenceViewModelJavaLangObjectNullInConferenceGetValueAndroidDatabindingCollectionsSafeUnbox = false;
    boolean conferenceViewModelJavaLangObjectNullInConferenceGetValueAndroidDatabindingCollectionsSafeUnboxJavaLangBooleanFalse = false;
    androidx.lifecycle.LiveData conferenceViewModelJavaLangObjectNullConferenceParticipants = null;
    org.linphone.activities.call.viewmodels.ConferenceViewModel conferenceViewModel2 = this.conferenceViewModel;
    org.linphone.activities.call.viewmodels.ControlsViewModel controlsViewModel2 = this.controlsViewModel;

    // 0x5d is the union of the participants mask 0x51 (0x1, 0x10, 0x40) and the in-conference mask
    // 0x5c (0x4, 0x8, 0x10, 0x40). The paused bit 0x8 is included so that a pause change re-runs
    // the in-conference test, which decides whether the paused value is read.
    if ((dirtyFlags & 0x5dL) != 0) {
      if ((dirtyFlags & 0x51L) != 0) {
          if (conferenceViewModel2 != null) {
            // read conferenceViewModel.ConferenceParticipants
            conferenceViewModelJavaLangObjectNullConferenceParticipants = conferenceViewModel2.getConferenceParticipants();
          }
        updateLiveDataRegistration(0, conferenceViewModelJavaLangObjectNullConferenceParticipants);

        // A null LiveData leaves the list null, and that null is what setEntries then receives.
        if (conferenceViewModelJavaLangObjectNullConferenceParticipants != null) {
          // read conferenceViewModel.ConferenceParticipants.getValue()
          conferenceViewModelJavaLangObjectNullConferenceParticipantsGetValue = (java.util.List) conferenceViewModelJavaLangObjectNullConferenceParticipants.getValue();
        }
      }
      if ((dirtyFlags & 0x5cL) != 0) {
          if (conferenceViewModel2 != null) {
            // read conferenceViewModel.InConference
            conferenceViewModelJavaLangObjectNullInConference = conferenceViewModel2.isInConference();
          }
        updateLiveDataRegistration(2, conferenceViewModelJavaLangObjectNullInConference);


          if (conferenceViewModelJavaLangObjectNullInConference != null) {
            // read conferenceViewModel.InConference.getValue()
            conferenceViewModelJavaLangObjectNullInConferenceGetValue = conferenceViewModelJavaLangObjectNullInConference.getValue();
          }


        // read androidDatabindingCollectionsSafeUnbox(conferenceViewModel.InConference.getValue())
        conferenceViewModelJavaLangObjectNullInConferenceGetValueAndroidDatabindingCollectionsSafeUnbox = ViewDataBinding.safeUnbox(conferenceViewModelJavaLangObjectNullInConferenceGetValue);
        // read !androidDatabindingCollectionsSafeUnbox(conferenceViewModel.InConference.getValue())
        conferenceViewModelJavaLangObjectNullInConferenceGetValueAndroidDatabindingCollectionsSafeUnboxJavaLangBooleanFalse = !conferenceViewModelJavaLangObjectNullInConferenceGetValueAndroidDatabindingCollectionsSafeUnbox;
        // Sets 0x200 on the local copy when a conference is active, and 0x400 otherwise. 0x200 is
        // the bit that later triggers reading the paused state.
        if ((dirtyFlags & 0x5cL) != 0) {
          if (conferenceViewModelJavaLangObjectNullInConferenceGetValueAndroidDatabindingCollectionsSafeUnboxJavaLangBooleanFalse) {
            dirtyFlags |= 0x400L;
          }
          else {
            dirtyFlags |= 0x200L;
          }
        }
      }
    }
    // Video state depends on bits 0x2, 0x20 and 0x40. A null value unboxes to false, so the camera
    // image is GONE until video is known to be enabled.
    if ((dirtyFlags & 0x62L) != 0) {
      if ((dirtyFlags & 0x62L) != 0) {
          if (controlsViewModel2 != null) {
            // read controlsViewModel.VideoEnabled
            controlsViewModelVideoEnabled = controlsViewModel2.isVideoEnabled();
          }
        updateLiveDataRegistration(1, controlsViewModelVideoEnabled);

        if (controlsViewModelVideoEnabled != null) {
          // read controlsViewModel.VideoEnabled.getValue()
          controlsViewModel = controlsViewModelVideoEnabled.getValue();
        }


        // read androidDatabindingCollectionsSafeUnbox(controlsViewModel.VideoEnabled.getValue())
        controlsViewModelVideoEnabledAndroidDatabindingCollectionsSafeUnbox = ViewDataBinding.safeUnbox(controlsViewModel);
        if ((dirtyFlags & 0x62L) != 0) {
          if (controlsViewModelVideoEnabledAndroidDatabindingCollectionsSafeUnbox) {
            dirtyFlags |= 0x100L;
          }
          else {
            dirtyFlags |= 0x80L;
          }
        }
      }


      // the camera button is shown only while video is enabled
      cameraImageAndroidViewViewVISIBLEViewVISIBLEGone = ((controlsViewModelVideoEnabledAndroidDatabindingCollectionsSafeUnbox) ? (View.VISIBLE) : (View.GONE));
    }
    // The paused value is read, and slot 3 registered, only while in a conference. When not in
    // one, the paused value stays false and slot 3 is left as it was in this pass.
    if ((dirtyFlags & 0x200L) != 0) {
        if (conferenceViewModel2 != null) {
          // read conferenceViewModel.ConferencePaused
          conferenceViewModelJavaLangObjectNullConferencePaused = conferenceViewModel2.isConferencePaused();
        }
      updateLiveDataRegistration(3, conferenceViewModelJavaLangObjectNullConferencePaused);

        if (conferenceViewModelJavaLangObjectNullConferencePaused != null) {
          // read conferenceViewModel.ConferencePaused.getValue()
          conferenceViewModel = conferenceViewModelJavaLangObjectNullConferencePaused.getValue();
        }


        // read androidDatabindingCollectionsSafeUnbox(conferenceViewModel.ConferencePaused.getValue())
        conferenceViewModelConferencePaused = ViewDataBinding.safeUnbox(conferenceViewModel);
    }
    if ((dirtyFlags & 0x5cL) != 0) {

      // Hidden when not in a conference or when paused, otherwise shown. In conference and not
      // paused gives VISIBLE; in conference and paused gives GONE; an in-conference value of null
      // unboxes to false and gives GONE without reading the paused value.
      this.conferenceLayout.setVisibility(((conferenceViewModelJavaLangObjectNullInConferenceGetValueAndroidDatabindingCollectionsSafeUnboxJavaLangBooleanFalse) ? (View.GONE) : ((conferenceViewModelConferencePaused) ? (View.GONE) : (View.VISIBLE))));
    }
    if ((dirtyFlags & 0x40L) != 0) {

      // Listeners are fixed, so they are attached only on the full invalidate bit 0x40.
      this.cameraImage.setOnClickListener(this.cameraClickListener);
      this.icon.setOnClickListener(this.muteClickListener);
    }
    if ((dirtyFlags & 0x62L) != 0) {

      this.cameraImage.setVisibility(cameraImageAndroidViewViewVISIBLEViewVISIBLEGone);
    }
    if ((dirtyFlags & 0x51L) != 0) {

      // Passes the participant list, which may be null, together with the call_conference_cell
      // layout to setEntries for participantsLayout.
      DataBindingUtilsKt.setEntries(this.participantsLayout, conferenceViewModelJavaLangObjectNullConferenceParticipantsGetValue, Layout.call_conference_cell);
    }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId , View callbackArg_0) {
    // Each case copies its model field into a local before the null test; with no model the tap is
    // ignored.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // controlsViewModel
        org.linphone.activities.call.viewmodels.ControlsViewModel controlsViewModel = this.controlsViewModel;
        // controlsViewModel != null
        boolean controlsViewModelJavaLangObjectNull = false;


        controlsViewModelJavaLangObjectNull = (controlsViewModel) != (null);
        if (controlsViewModelJavaLangObjectNull) {



          controlsViewModel.switchCamera();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // conferenceViewModel
        org.linphone.activities.call.viewmodels.ConferenceViewModel conferenceViewModel = this.conferenceViewModel;
        // conferenceViewModel != null
        boolean conferenceViewModelJavaLangObjectNull = false;


        conferenceViewModelJavaLangObjectNull = (conferenceViewModel) != (null);
        if (conferenceViewModelJavaLangObjectNull) {



          conferenceViewModel.pauseConference();
        }
        break;
      }
    }
  }
}
