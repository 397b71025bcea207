/*
 * Keeps the active-call screen's views in step with three view models: a ConferenceViewModel, a
 * ControlsViewModel and a CallsViewModel. A setter call, or a change in one of the LiveData values
 * those models expose, sets a bit in dirtyFlags and asks for a rebind. executeBindings then
 * snapshots the flags and reads only the LiveData that the set bits call for. It derives
 * visibilities, colours, backgrounds and enabled states, and pushes them to the views and to four
 * included bindings. The click listeners are built once in the constructor and all route through
 * onClick, which calls the matching view-model action at click time. Both flag words are shared
 * between threads and are only touched while synchronized on the binding object.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.databinding.adapters.ViewAdapters;
import compat.ContextDrawables;
import listeners.ViewClickListener;
import res.Colors;
import res.Drawables;
import res.Layouts;
import res.Strings;
import res.ViewIds;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.linphone.activities.call.viewmodels.CallViewModel;
import org.linphone.activities.call.viewmodels.CallsViewModel;
import org.linphone.activities.call.viewmodels.ConferenceViewModel;
import org.linphone.activities.call.viewmodels.ControlsViewModel;
import org.linphone.activities.main.dialer.NumpadDigitListener;
import org.linphone.customfont.TextViewFontIconWhiteColor;
import org.linphone.utils.DataBindingUtilsKt;

/**
 * Implements ViewClickListener.ClickHandler so that each ViewClickListener built with this binding
 * and an integer id calls back into onClick with that id. Views therefore never hold a reference
 * to a view model.
 */
public class ActiveCallBindingImpl extends CallControlsBinding6 implements ViewClickListener.ClickHandler {

    /**
     * Records which layouts are included inside which views. It is built once in the static block
     * and handed to mapBindings, so that each included layout's binding lands at a fixed index of
     * the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the ids of views that carry no bound expressions to their slots (30 to 36) in the
     * bindings array, so mapBindings can still find them.
     */
    private static final SparseIntArray sparseViewIds;

    /**
     * Root view, taken from index 0 of the bindings array; the root also hosts the call_conference
     * and call_secondary_buttons includes.
     */
    private final RelativeLayout rootLayout;
    /**
     * Binding of the included call_conference layout (index 26). executeBindings passes it the
     * conference model when that model changes, and the controls model when that model changes.
     */
    private final ConferenceControlsBinding conferenceBinding;
    /**
     * Binding of the included call_secondary_buttons layout (index 29); it is only ever given the
     * controls view model.
     */
    private final CallControlsBinding4 secondaryButtonsBinding;
    /**
     * Hidden while video is enabled and shown otherwise (index 1).
     */
    private final View dividerView;
    /**
     * Visible only while recording is on; its click listener (id 6) calls toggleRecording(false).
     */
    private final ImageView recordIcon2;
    /**
     * Binding of the included numpad layout (index 28); it receives nothing but the digit listener
     * taken from the controls model.
     */
    private final NumpadBinding numpadBinding;
    /**
     * Shown only while the current call is paused by the remote side (index 4).
     */
    private final LinearLayout pausedCallsContainer;
    /**
     * Carries no bound value; its click listener (id 1) resumes the conference through the
     * conference model.
     */
    private final ImageView audioRoutesIcon;
    /**
     * Hidden when there is no active call or a conference is on. It is enabled only when pausing
     * is enabled and the call is not paused by the remote. Its click (id 2) pauses the current
     * call.
     */
    private final ImageView videoIcon2;
    /**
     * Acts as the screenshot button (click id 5). It is visible only when screenshots are allowed,
     * video is enabled and no conference is on. It is disabled while the remote side holds the
     * call paused.
     */
    private final ImageView cameraSwitchButton;

    /**
     * Each listener wraps this binding and a fixed id. The id, not the field, decides what onClick
     * does, so two listeners that share an action (ids 3 and 4, ids 2 and 10) behave the same.
     */
    private final View.OnClickListener switchPhoneClickListener;
    private final View.OnClickListener transferClickListener;
    private final View.OnClickListener conferenceRecordClickListener;
    private final View.OnClickListener pauseClickListener;
    private final View.OnClickListener addCallClickListener;
    private final View.OnClickListener resumeClickListener;
    private final View.OnClickListener speakerClickListener;
    private final View.OnClickListener pauseCallClickListener;
    private final View.OnClickListener muteClickListener;
    private final View.OnClickListener recordingClickListener;
    private final View.OnClickListener screenshotClickListener;
    private final View.OnClickListener recordingStopClickListener;
    private final View.OnClickListener startConferenceClickListener;
    private final View.OnClickListener switchCameraClickListener;
    private final View.OnClickListener cameraSwitchClickListener;

    /**
     * Id 16; attached to recordIcon, it calls hangUp on the controls model.
     */
    private final View.OnClickListener hangUpClickListener;

    /**
     * Pending-change bits. Bits 0x1 to 0x200000 mark observed slots 0 to 21, 0x400000 to 0x1000000
     * mark the conference, controls and calls models, and 0x2000000 marks a full rebind. The field
     * starts with every bit set, and the constructor's invalidateAll narrows it.
     */
    private long dirtyFlags = -1L;
    /**
     * Second flag word. Outside executeBindings only invalidateAll writes it; executeBindings uses
     * a local copy of it to record how derived conditions came out.
     */
    private long dirtyFlags1 = -1L;

    static {
        // Thirty-seven slots in all. Indices 0 to 25 hold bound views, 26 to 29 hold the included
        // bindings, and 30 to 36 hold the id-only views listed in sparseViewIds.
        includedLayouts = new ViewDataBinding.IncludedLayouts(37);
        // The root (index 0) includes call_conference and call_secondary_buttons, whose bindings
        // are stored at indices 26 and 29.
        includedLayouts.setIncludes(0, new String[]{"call_conference", "call_secondary_buttons"}, new int[]{26, 29},
                new int[]{Layouts.call_conference, Layouts.call_secondary_buttons});
        // The view at index 12 includes call_primary_buttons. Its binding goes to index 27, which
        // the constructor casts to ControlsIconBinding.
        includedLayouts.setIncludes(12, new String[]{"call_primary_buttons"}, new int[]{27},
                new int[]{Layouts.call_primary_buttons});
        // The view at index 25 includes the numpad layout, bound at index 28.
        includedLayouts.setIncludes(25, new String[]{"numpad"}, new int[]{28},
                new int[]{Layouts.numpad});
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(ViewIds.txtContactName, 30);
        sparseViewIds.put(ViewIds.txtContactNumber, 31);
        sparseViewIds.put(ViewIds.active_call_timer, 32);
        sparseViewIds.put(ViewIds.rlVideo, 33);
        sparseViewIds.put(ViewIds.video, 34);
        sparseViewIds.put(ViewIds.video_in_progress, 35);
        sparseViewIds.put(ViewIds.options, 36);
    }

    /**
     * mapBindings walks the inflated view tree and fills a 37-slot array using includedLayouts and
     * sparseViewIds; that array is then handed to the private constructor.
     */
    public ActiveCallBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 37, includedLayouts, sparseViewIds));
    }

    private ActiveCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 22 is the number of observable slots this binding tracks, matching slots 0 to 21 in
        // onFieldChange. The remaining arguments hand views from the array to the superclass
        // fields by index.
        super(bindingComponent, root, 22
                , (LinearLayout) bindings[3]
                , (Chronometer) bindings[32]
                , (TextViewFontIconWhiteColor) bindings[22]
                , (CircleImageView) bindings[2]
                , (TextViewFontIconWhiteColor) bindings[23]
                , (TextViewFontIconWhiteColor) bindings[19]
                , (TextViewFontIconWhiteColor) bindings[15]
                , (TextViewFontIconWhiteColor) bindings[24]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[20]
                , (TextViewFontIconWhiteColor) bindings[14]
                , (LinearLayout) bindings[25]
                , (TextViewFontIconWhiteColor) bindings[36]
                , (TextViewFontIconWhiteColor) bindings[17]
                , (LinearLayout) bindings[11]
                , (ControlsIconBinding) bindings[27]
                , (TextViewFontIconWhiteColor) bindings[18]
                , (RelativeLayout) bindings[33]
                , (TextViewFontIconWhiteColor) bindings[13]
                , (ImageView) bindings[7]
                , (TextViewFontIconWhiteColor) bindings[8]
                , (TextViewFontIconWhiteColor) bindings[16]
                , (TextViewFontIconWhiteColor) bindings[21]
                , (TextView) bindings[30]
                , (TextView) bindings[31]
                , (TextViewFontIconWhiteColor) bindings[34]
                , (ProgressBar) bindings[35]
        );
        this.callActionsLayout.setTag(null);
        this.headerIcon.setTag(null);
        this.avatar.setTag(null);
        this.speakerIcon.setTag(null);
        this.videoIcon.setTag(null);
        this.hangupIcon.setTag(null);
        this.recordIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.conferenceBinding = (ConferenceControlsBinding) bindings[26];
        // Registers each included binding as a child of this one, so that rebind requests made by
        // the child go through this binding.
        setContainedBinding(this.conferenceBinding);
        this.secondaryButtonsBinding = (CallControlsBinding4) bindings[29];
        setContainedBinding(this.secondaryButtonsBinding);
        this.dividerView = (View) bindings[1];
        this.dividerView.setTag(null);
        this.recordIcon2 = (ImageView) bindings[10];
        this.recordIcon2.setTag(null);
        this.numpadBinding = (NumpadBinding) bindings[28];
        setContainedBinding(this.numpadBinding);
        this.pausedCallsContainer = (LinearLayout) bindings[4];
        this.pausedCallsContainer.setTag(null);
        this.audioRoutesIcon = (ImageView) bindings[5];
        this.audioRoutesIcon.setTag(null);
        this.videoIcon2 = (ImageView) bindings[6];
        this.videoIcon2.setTag(null);
        this.cameraSwitchButton = (ImageView) bindings[9];
        this.cameraSwitchButton.setTag(null);
        this.conferenceLayout.setTag(null);
        this.controlsLayout.setTag(null);
        this.pauseIcon.setTag(null);
        this.dialpadLayout.setTag(null);
        this.addCallIcon.setTag(null);
        this.hideLayout.setTag(null);
        // statusBar is set by the superclass constructor. Like the three included bindings held
        // here, it is forwarded lifecycle owners, invalidation and execution.
        setContainedBinding(this.statusBar);
        this.endCallIcon.setTag(null);
        this.backIcon.setTag(null);
        this.logo.setTag(null);
        this.micIcon.setTag(null);
        this.cameraIcon.setTag(null);
        this.optionsIcon.setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Ids 1 to 16 are the cases handled by onClick. These listeners are attached to their
        // views only on a full rebind (bit 0x2000000) in executeBindings.
        this.switchPhoneClickListener = new ViewClickListener(this, 9);
        this.transferClickListener = new ViewClickListener(this, 13);
        this.conferenceRecordClickListener = new ViewClickListener(this, 12);
        this.pauseClickListener = new ViewClickListener(this, 2);
        this.addCallClickListener = new ViewClickListener(this, 14);
        this.resumeClickListener = new ViewClickListener(this, 1);
        this.speakerClickListener = new ViewClickListener(this, 7);
        this.pauseCallClickListener = new ViewClickListener(this, 10);
        this.muteClickListener = new ViewClickListener(this, 8);
        this.recordingClickListener = new ViewClickListener(this, 11);
        this.screenshotClickListener = new ViewClickListener(this, 5);
        this.recordingStopClickListener = new ViewClickListener(this, 6);
        this.startConferenceClickListener = new ViewClickListener(this, 15);
        this.switchCameraClickListener = new ViewClickListener(this, 3);
        this.cameraSwitchClickListener = new ViewClickListener(this, 4);

        this.hangUpClickListener = new ViewClickListener(this, 16);
        // Marks everything dirty and requests the first rebind. Until executeBindings runs, no
        // view has its values or listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are read under the lock. The included bindings are asked
        // afterwards, outside it, and any one of them with pending work makes the whole binding
        // report true.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            if (dirtyFlags1 != 0) {
                return true;
            }
        }
        if (conferenceBinding.hasPendingBindings()) {
            return true;
        }
        if (statusBar.hasPendingBindings()) {
            return true;
        }
        if (numpadBinding.hasPendingBindings()) {
            return true;
        }
        if (secondaryButtonsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set. Every view-update mask in executeBindings includes
            // 0x2000000, so the next run reads every LiveData it needs and rewrites every view.
            dirtyFlags = 0x2000000L;
            // Bits in the second word are rebuilt inside executeBindings from scratch, so this
            // word starts empty.
            dirtyFlags1 = 0L;
        }
        // Each child is invalidated as well, since the values it shows come from the view models
        // passed down from here.
        conferenceBinding.invalidateAll();
        statusBar.invalidateAll();
        numpadBinding.invalidateAll();
        secondaryButtonsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings gives to
        // updateLiveDataRegistration. Each slot n sets bit 1 << n; for example, slot 5 (audio
        // routes) sets 0x20. Slots 8 and 20 both observe isInConference of the conference model,
        // so one change to it sets both 0x100 and 0x100000.
        switch (localFieldId) {
            case 0:
                return onMicrophoneMutedChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onRecordingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onVideoAvailableChanged((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onNoActiveCallChanged((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onMuteMicrophoneEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onAudioRoutesChanged((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onCallRecordingVisibilityChanged((MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onTakeScreenshotEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
            case 8:
                return onInConferenceChanged((MutableLiveData<Boolean>) object, fieldId);
            case 9:
                return onConferencingAvailableChanged((MutableLiveData<Boolean>) object, fieldId);
            case 10:
                return onNumpadVisibilityChanged((MutableLiveData<Boolean>) object, fieldId);
            case 11:
                return onAddTransferButtonChanged((MutableLiveData<Boolean>) object, fieldId);
            case 12:
                return onPausedCallsChanged((MutableLiveData<?>) object, fieldId);
            case 13:
                return onConferenceRecordChanged((MutableLiveData<Boolean>) object, fieldId);
            case 14:
                return onPauseEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
            case 15:
                return onShowSwitchCameraChanged((MutableLiveData<Boolean>) object, fieldId);
            case 16:
                return onPrimaryButtonsChanged((ControlsIconBinding) object, fieldId);
            case 17:
                return onVideoEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
            case 18:
                return onCallPausedByRemoteChanged((MutableLiveData<Boolean>) object, fieldId);
            case 19:
                return onSpeakerSelectedChanged((MutableLiveData<Boolean>) object, fieldId);
            case 20:
                return onConferenceStateChanged((MutableLiveData<Boolean>) object, fieldId);
            case 21:
                return onConferenceCallRecordingChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind follows from it.
        return false;
    }

    private boolean onNumpadVisibilityChanged(MutableLiveData<Boolean> NumpadVisibility, int fieldId) {
        // Only fieldId 0, the id a LiveData change reports, marks the slot dirty. Any other id
        // returns false, and no rebind is requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x400 gates the background, selected state and text colour of hangupIcon, which
            // shows whether the numpad is open.
            dirtyFlags |= 0x400L;
        }
        return true;
    }

    private boolean onConferenceRecordChanged(MutableLiveData<Boolean> ConferenceRecord, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x2000 gates videoIcon's background, selected state and text colour. Its visibility
            // follows slot 21 instead.
            dirtyFlags |= 0x2000L;
        }
        return true;
    }

    private boolean onPauseEnabledChanged(MutableLiveData<Boolean> PauseEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x4000 gates addCallIcon's background and text colour. Through mask 0x3844000 it
            // also feeds the enabled state of videoIcon2 and addCallIcon.
            dirtyFlags |= 0x4000L;
        }
        return true;
    }

    private boolean onMicrophoneMutedChanged(MutableLiveData<Boolean> MicrophoneMuted, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x1 gates pauseIcon's background, selected state, text colour and content
            // description, all taken from the microphone-muted value.
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onMuteMicrophoneEnabledChanged(MutableLiveData<Boolean> MuteMicrophoneEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x10 affects only whether pauseIcon is enabled.
            dirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onShowSwitchCameraChanged(MutableLiveData<Boolean> ShowSwitchCamera, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x8000 belongs to mask 0x2d28000, which drives the visibility of logo and micIcon.
            // The switch-camera LiveData itself is read only while video is enabled.
            dirtyFlags |= 0x8000L;
        }
        return true;
    }

    private boolean onRecordingChanged(MutableLiveData<Boolean> Recording, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x2 gates recordIcon2's visibility and endCallIcon's background, selected state and
            // text colour.
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onSpeakerSelectedChanged(MutableLiveData<Boolean> SpeakerSelected, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x80000 gates backIcon's background, selected state, text colour and content
            // description.
            dirtyFlags |= 0x80000L;
        }
        return true;
    }

    private boolean onVideoAvailableChanged(MutableLiveData<Boolean> VideoAvailable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x4 belongs to mask 0x3d0020c, which decides addCallIcon's visibility. The
            // video-available LiveData is read only when the pause-button rule alone would hide
            // that view.
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onVideoEnabledChanged(MutableLiveData<Boolean> VideoEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x20000 drives dividerView directly. Through masks 0x2d20080, 0x2d28000 and
            // 0x3d20008 it also affects the screenshot button, the switch-camera views and the
            // avatar.
            dirtyFlags |= 0x20000L;
        }
        return true;
    }

    private boolean onConferencingAvailableChanged(MutableLiveData<Boolean> ConferencingAvailable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x200 gates speakerIcon's visibility and is part of mask 0x3d0020c for addCallIcon's
            // visibility.
            dirtyFlags |= 0x200L;
        }
        return true;
    }

    private boolean onAddTransferButtonChanged(MutableLiveData<Boolean> AddTransferButtonHideShow, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x800 gates only controlsLayout's visibility.
            dirtyFlags |= 0x800L;
        }
        return true;
    }

    private boolean onTakeScreenshotEnabledChanged(MutableLiveData<Boolean> TakeScreenshotEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x80 belongs to mask 0x2d20080, which decides cameraSwitchButton's visibility.
            dirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Slot 16 is typed as a ControlsIconBinding, not a LiveData, but marks its bit (0x10000)
     * the same way.
     */
    private boolean onPrimaryButtonsChanged(ControlsIconBinding PrimaryButtons, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x10000L;
        }
        return true;
    }

    private boolean onCallPausedByRemoteChanged(MutableLiveData<Boolean> CallPausedByRemote, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x40000 gates pausedCallsContainer's visibility, the enabled state of
            // cameraSwitchButton, logo and micIcon, and, together with the pause-enabled value,
            // that of videoIcon2 and addCallIcon.
            dirtyFlags |= 0x40000L;
        }
        return true;
    }

    private boolean onNoActiveCallChanged(MutableLiveData<Boolean> NoActiveCall, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x8 feeds the avatar, call-info, pause-button and pause-call rules. Each of them is
            // fixed once there is no active call.
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onPausedCallsChanged(MutableLiveData<?> PausedCalls, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x1000 gates the list of paused calls shown in hideLayout.
            dirtyFlags |= 0x1000L;
        }
        return true;
    }

    private boolean onInConferenceChanged(MutableLiveData<Boolean> InConference, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 8 observes the same isInConference LiveData as slot 20. Its bit 0x100 belongs
            // only to mask 0x3400108, which governs callActionsLayout.
            dirtyFlags |= 0x100L;
        }
        return true;
    }

    private boolean onConferenceStateChanged(MutableLiveData<Boolean> InConference, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x100000 covers the uses of isInConference other than call info: optionsIcon, the
            // avatar, the pause button, and the screenshot and switch-camera rules.
            dirtyFlags |= 0x100000L;
        }
        return true;
    }

    private boolean onAudioRoutesChanged(MutableLiveData<Boolean> AudioRoutesEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x20 gates only backIcon's visibility.
            dirtyFlags |= 0x20L;
        }
        return true;
    }

    private boolean onCallRecordingVisibilityChanged(MutableLiveData<Boolean> CallRecordingVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x40 gates only endCallIcon's visibility.
            dirtyFlags |= 0x40L;
        }
        return true;
    }

    private boolean onConferenceCallRecordingChanged(MutableLiveData<Boolean> ConferenceCallRecordingVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x200000 gates only videoIcon's visibility.
            dirtyFlags |= 0x200000L;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the included bindings observe their LiveData with the same owner
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        conferenceBinding.setLifecycleOwner(lifecycleOwner);
        statusBar.setLifecycleOwner(lifecycleOwner);
        numpadBinding.setLifecycleOwner(lifecycleOwner);
        secondaryButtonsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 10, 12 and 60 are the same ids the setters pass to notifyPropertyChanged. For any
        // other id this returns false. A value of the wrong type for a known id throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (10 == variableId) {
            setConferenceViewModel((ConferenceViewModel) variable);
        } else if (12 == variableId) {
            setControlsViewModel((ControlsViewModel) variable);
        } else if (60 == variableId) {
            setCallsViewModel((CallsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setConferenceViewModel(ConferenceViewModel ConferenceViewModel) {
        // Stores the model, marks 0x400000 and requests a rebind. executeBindings then re-reads
        // every conference LiveData and passes the model to conferenceBinding. A null model is
        // accepted: each read then gives null LiveData, which unboxes to false.
        this.conferenceViewModel = ConferenceViewModel;
        synchronized (this) {
            dirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setControlsViewModel(ControlsViewModel ControlsViewModel) {
        // 0x800000 is part of each mask that reads directly from the controls model, so replacing
        // the model re-registers all of its observers. The model is also passed on to
        // conferenceBinding, secondaryButtonsBinding and statusBar.
        this.controlsViewModel = ControlsViewModel;
        synchronized (this) {
            dirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setCallsViewModel(CallsViewModel CallsViewModel) {
        // 0x1000000 gates the reads of noActiveCall, pausedCalls and callPausedByRemote, and every
        // rule derived from them.
        this.callsViewModel = CallsViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlags1;
        // Copies and clears both flag words in one locked step. A change that arrives during the
        // pass sets a fresh bit and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
            dirtyFlags1 = this.dirtyFlags1;
            this.dirtyFlags1 = 0L;
        }
        // Each view model is read once into a local, so the whole pass works against one set of
        // models even if a setter runs meanwhile.
        ConferenceViewModel conferenceViewModel = this.conferenceViewModel;
        ControlsViewModel controlsViewModel = this.controlsViewModel;
        CallsViewModel callsViewModel = this.callsViewModel;
        // 0x2500000 = full rebind | conference model | slot 20, so isInConference is re-read when
        // the model changes or its LiveData fires.
        long inConferenceDirty = dirtyFlags & 0x2500000L;
        Boolean noValue = null;
        Boolean inConferenceValue;
        int transferVisibility;
        boolean isInConference;
        LiveData inConference;
        if (inConferenceDirty != 0L) {
            if (conferenceViewModel != null) {
                inConference = conferenceViewModel.isInConference();
            } else {
                inConference = null;
            }
            // Registering slot 20 attaches an observer to the current LiveData. Passing null drops
            // the previous observer, so a replaced or cleared model stops sending updates.
            updateLiveDataRegistration(20, inConference);
            if (inConference != null) {
                inConferenceValue = (Boolean) inConference.getValue();
            } else {
                inConferenceValue = null;
            }
            // safeUnbox turns a missing model, a missing LiveData or a null value into false.
            isInConference = ViewDataBinding.safeUnbox(inConferenceValue);
            if (inConferenceDirty != 0L) {
                if (isInConference) {
                    dirtyFlags |= 0x8000000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000000L;
                }
            }
            if (isInConference) {
                // During a conference optionsIcon is hidden (8 is View.GONE); otherwise it is
                // shown (0 is View.VISIBLE).
                transferVisibility = 8;
            } else {
                transferVisibility = 0;
            }
        } else {
            inConference = null;
            inConferenceValue = null;
            transferVisibility = 0;
            isInConference = false;
        }
        LiveData conferencingAvailable;
        Boolean conferencingAvailableValue;
        boolean isConferencingAvailable;
        boolean isPauseEnabled;
        Boolean pauseEnabledValue;
        LiveData pauseEnabled;
        boolean isVideoEnabled;
        Boolean videoEnabledValue;
        String microphoneDescription;
        Drawable microphoneBackground;
        boolean isRecording;
        int microphoneTextColor;
        int recordingTextColor;
        int stopRecordingVisibility;
        boolean isMuteMicrophoneEnabled;
        boolean isMicrophoneMuted;
        int callRecordingVisibility;
        int addTransferVisibility;
        Drawable pauseBackground;
        int pauseTextColor;
        int dividerVisibility;
        String speakerDescription;
        int speakerTextColor;
        Drawable speakerBackground;
        boolean isSpeakerSelected;
        NumpadDigitListener onKeyClick;
        Drawable recordingBackground;
        Drawable conferenceRecordBackground;
        int conferenceRecordTextColor;
        boolean isConferenceRecord;
        Drawable numpadBackground;
        int conferenceRecordVisibility;
        int startConferenceVisibility;
        boolean isNumpadVisible;
        int numpadTextColor;
        LiveData videoEnabled;
        // Starts visible and changes only when the audio-routes bit is dirty. It reaches backIcon
        // only under that same mask.
        int speakerVisibility = 0;
        // Runs when any controls-model bit that the block reads is dirty, or the model or
        // full-rebind bit is set. Each sub-block then tests its own narrower mask.
        if ((dirtyFlags & 0x2faeef3L) != 0L) {
            // 0x2800001 = full rebind | controls model | slot 0. A muted microphone gives
            // pauseIcon the circle_white background, black text and the
            // content_description_disable_mic_mute text; unmuted gives circle_callbg, white text
            // and the enable text.
            long microphoneMutedDirty = dirtyFlags & 0x2800001L;
            if (microphoneMutedDirty != 0L) {
                LiveData microphoneMuted;
                if (controlsViewModel != null) {
                    microphoneMuted = controlsViewModel.isMicrophoneMuted();
                } else {
                    microphoneMuted = null;
                }
                updateLiveDataRegistration(0, microphoneMuted);
                isMicrophoneMuted = ViewDataBinding.safeUnbox(microphoneMuted != null ? (Boolean) microphoneMuted.getValue() : null);
                if (microphoneMutedDirty != 0L) {
                    dirtyFlags1 |= isMicrophoneMuted ? 34368135168L : 17184067584L;
                }
                if (isMicrophoneMuted) {
                    microphoneDescription = pauseIcon.getResources().getString(Strings.content_description_disable_mic_mute);
                } else {
                    microphoneDescription = pauseIcon.getResources().getString(Strings.content_description_enable_mic_mute);
                }
                if (isMicrophoneMuted) {
                    microphoneBackground = ContextDrawables.getDrawable(pauseIcon.getContext(), Drawables.circle_white);
                } else {
                    microphoneBackground = ContextDrawables.getDrawable(pauseIcon.getContext(), Drawables.circle_callbg);
                }
                if (isMicrophoneMuted) {
                    microphoneTextColor = getColorFromResource(pauseIcon, Colors.black_color);
                } else {
                    microphoneTextColor = getColorFromResource(pauseIcon, Colors.white_color);
                }
            } else {
                // These defaults never reach pauseIcon, because its update tests the same mask
                // that skipped this branch.
                microphoneDescription = null;
                microphoneBackground = null;
                microphoneTextColor = 0;
                isMicrophoneMuted = false;
            }
            // While recording, recordIcon2 is shown (0) and endCallIcon gets circle_white with
            // black text. Otherwise recordIcon2 is gone (8) and endCallIcon shows circle_callbg
            // with white text.
            long recordingDirty = dirtyFlags & 0x2800002L;
            if (recordingDirty != 0L) {
                LiveData recording;
                if (controlsViewModel != null) {
                    recording = controlsViewModel.isRecording();
                } else {
                    recording = null;
                }
                updateLiveDataRegistration(1, recording);
                isRecording = ViewDataBinding.safeUnbox(recording != null ? (Boolean) recording.getValue() : null);
                if (recordingDirty != 0L) {
                    long recordingFlags;
                    if (isRecording) {
                        dirtyFlags |= 0x2000000000000000L;
                        recordingFlags = 35184908959744L;
                    } else {
                        dirtyFlags |= 0x1000000000000000L;
                        recordingFlags = 17592454479872L;
                    }
                    dirtyFlags1 |= recordingFlags;
                }
                if (isRecording) {
                    stopRecordingVisibility = 0;
                } else {
                    stopRecordingVisibility = 8;
                }
                if (isRecording) {
                    recordingTextColor = getColorFromResource(endCallIcon, Colors.black_color);
                } else {
                    recordingTextColor = getColorFromResource(endCallIcon, Colors.white_color);
                }
                recordingBackground = ContextDrawables.getDrawable(endCallIcon.getContext(), isRecording ? Drawables.circle_white : Drawables.circle_callbg);
            } else {
                recordingBackground = null;
                stopRecordingVisibility = 0;
                isRecording = false;
                recordingTextColor = 0;
            }
            // This value decides only whether pauseIcon is enabled.
            if ((dirtyFlags & 0x2800010L) != 0L) {
                LiveData muteMicrophoneEnabled;
                if (controlsViewModel != null) {
                    muteMicrophoneEnabled = controlsViewModel.isMuteMicrophoneEnabled();
                } else {
                    muteMicrophoneEnabled = null;
                }
                updateLiveDataRegistration(4, muteMicrophoneEnabled);
                isMuteMicrophoneEnabled = ViewDataBinding.safeUnbox(muteMicrophoneEnabled != null ? (Boolean) muteMicrophoneEnabled.getValue() : null);
            } else {
                isMuteMicrophoneEnabled = false;
            }
            // When audio routes are enabled, backIcon is hidden (8); when they are disabled, it is
            // shown (0).
            long audioRoutesDirty = dirtyFlags & 0x2800020L;
            if (audioRoutesDirty != 0L) {
                LiveData audioRoutesEnabled;
                if (controlsViewModel != null) {
                    audioRoutesEnabled = controlsViewModel.getAudioRoutesEnabled();
                } else {
                    audioRoutesEnabled = null;
                }
                updateLiveDataRegistration(5, audioRoutesEnabled);
                boolean isAudioRoutesEnabled = ViewDataBinding.safeUnbox(audioRoutesEnabled != null ? (Boolean) audioRoutesEnabled.getValue() : null);
                if (audioRoutesDirty != 0L) {
                    dirtyFlags |= isAudioRoutesEnabled ? 134217728L : 67108864L;
                }
                speakerVisibility = isAudioRoutesEnabled ? 8 : 0;
            }
            // A false value hides endCallIcon (8); true shows it (0).
            long callRecordingDirty = 0x2800040L & dirtyFlags;
            if (callRecordingDirty != 0L) {
                LiveData callRecordingVisibilityData;
                if (controlsViewModel != null) {
                    callRecordingVisibilityData = controlsViewModel.getCallRecordingVisibility();
                } else {
                    callRecordingVisibilityData = null;
                }
                updateLiveDataRegistration(6, callRecordingVisibilityData);
                boolean isCallRecordingVisible = ViewDataBinding.safeUnbox(callRecordingVisibilityData != null
                        ? (Boolean) callRecordingVisibilityData.getValue() : null);
                if (callRecordingDirty != 0L) {
                    dirtyFlags |= isCallRecordingVisible ? 576460752303423488L : 288230376151711744L;
                }
                if (!isCallRecordingVisible) {
                    callRecordingVisibility = 8;
                } else {
                    callRecordingVisibility = 0;
                }
            } else {
                callRecordingVisibility = 0;
            }
            // The LiveData and its raw value are kept in locals so the later re-read, under
            // dirtyFlags1 0x100000, can fall back to them.
            long conferencingDirty = dirtyFlags & 0x2800200L;
            if (conferencingDirty != 0L) {
                if (controlsViewModel != null) {
                    conferencingAvailable = controlsViewModel.isConferencingAvailable();
                } else {
                    conferencingAvailable = null;
                }
                updateLiveDataRegistration(9, conferencingAvailable);
                if (conferencingAvailable != null) {
                    conferencingAvailableValue = (Boolean) conferencingAvailable.getValue();
                } else {
                    conferencingAvailableValue = null;
                }
                isConferencingAvailable = ViewDataBinding.safeUnbox(conferencingAvailableValue);
                if (conferencingDirty != 0L) {
                    if (isConferencingAvailable) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                // speakerIcon, whose click starts a conference, is shown only when conferencing is
                // available.
                startConferenceVisibility = isConferencingAvailable ? 0 : 8;
            } else {
                conferencingAvailableValue = null;
                conferencingAvailable = null;
                isConferencingAvailable = false;
                startConferenceVisibility = 0;
            }
            // An open numpad gives hangupIcon the circle_white background, the selected state and
            // black text; a closed one gives circle_callbg and white text.
            long numpadDirty = dirtyFlags & 0x2800400L;
            if (numpadDirty != 0L) {
                LiveData numpadVisibility;
                if (controlsViewModel != null) {
                    numpadVisibility = controlsViewModel.getNumpadVisibility();
                } else {
                    numpadVisibility = null;
                }
                updateLiveDataRegistration(10, numpadVisibility);
                isNumpadVisible = ViewDataBinding.safeUnbox(numpadVisibility != null ? (Boolean) numpadVisibility.getValue() : null);
                if (numpadDirty != 0L) {
                    dirtyFlags1 |= isNumpadVisible ? 134742016L : 67371008L;
                }
                Context context;
                int backgroundId;
                if (isNumpadVisible) {
                    context = hangupIcon.getContext();
                    backgroundId = Drawables.circle_white;
                } else {
                    context = hangupIcon.getContext();
                    backgroundId = Drawables.circle_callbg;
                }
                numpadBackground = ContextDrawables.getDrawable(context, backgroundId);
                numpadTextColor = getColorFromResource(hangupIcon, isNumpadVisible ? Colors.black_color : Colors.white_color);
            } else {
                numpadBackground = null;
                isNumpadVisible = false;
                numpadTextColor = 0;
            }
            // A false value hides controlsLayout (8); true shows it.
            long addTransferDirty = dirtyFlags & 0x2800800L;
            if (addTransferDirty != 0L) {
                LiveData addTransferButtonHideShow;
                if (controlsViewModel != null) {
                    addTransferButtonHideShow = controlsViewModel.getAddTransferButtonHideShow();
                } else {
                    addTransferButtonHideShow = null;
                }
                updateLiveDataRegistration(11, addTransferButtonHideShow);
                boolean isAddTransferVisible = ViewDataBinding.safeUnbox(addTransferButtonHideShow != null
                        ? (Boolean) addTransferButtonHideShow.getValue() : null);
                if (addTransferDirty != 0L) {
                    dirtyFlags |= isAddTransferVisible ? 2147483648L : 1073741824L;
                }
                if (!isAddTransferVisible) {
                    addTransferVisibility = 8;
                } else {
                    addTransferVisibility = 0;
                }
            } else {
                addTransferVisibility = 0;
            }
            // Drives only videoIcon's look. Its visibility comes from the
            // conference-call-recording LiveData in slot 21.
            long conferenceRecordDirty = dirtyFlags & 0x2802000L;
            if (conferenceRecordDirty != 0L) {
                LiveData conferenceRecord;
                if (controlsViewModel != null) {
                    conferenceRecord = controlsViewModel.isConferenceRecord();
                } else {
                    conferenceRecord = null;
                }
                updateLiveDataRegistration(13, conferenceRecord);
                isConferenceRecord = ViewDataBinding.safeUnbox(conferenceRecord != null ? (Boolean) conferenceRecord.getValue() : null);
                if (conferenceRecordDirty != 0L) {
                    dirtyFlags1 |= isConferenceRecord ? 8796093022240L : 4398046511120L;
                }
                conferenceRecordBackground = ContextDrawables.getDrawable(videoIcon.getContext(), isConferenceRecord ? Drawables.circle_white : Drawables.circle_callbg);
                if (isConferenceRecord) {
                    conferenceRecordTextColor = getColorFromResource(videoIcon, Colors.black_color);
                } else {
                    conferenceRecordTextColor = getColorFromResource(videoIcon, Colors.white_color);
                }
            } else {
                conferenceRecordBackground = null;
                conferenceRecordTextColor = 0;
                isConferenceRecord = false;
            }
            // Pause enabled gives addCallIcon circle_callbg with white text; disabled gives
            // circle_white with black text. This is the reverse of the pattern the other toggles
            // use.
            long pauseDirty = dirtyFlags & 0x2804000L;
            if (pauseDirty != 0L) {
                if (controlsViewModel != null) {
                    pauseEnabled = controlsViewModel.isPauseEnabled();
                } else {
                    pauseEnabled = null;
                }
                updateLiveDataRegistration(14, pauseEnabled);
                if (pauseEnabled != null) {
                    pauseEnabledValue = (Boolean) pauseEnabled.getValue();
                } else {
                    pauseEnabledValue = null;
                }
                isPauseEnabled = ViewDataBinding.safeUnbox(pauseEnabledValue);
                if (pauseDirty != 0L) {
                    long pauseFlags;
                    if (isPauseEnabled) {
                        dirtyFlags |= 0x800000000L;
                        pauseFlags = 32768L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                        pauseFlags = 16384L;
                    }
                    dirtyFlags1 |= pauseFlags;
                }
                pauseBackground = ContextDrawables.getDrawable(addCallIcon.getContext(), isPauseEnabled ? Drawables.circle_callbg : Drawables.circle_white);
                if (isPauseEnabled) {
                    pauseTextColor = getColorFromResource(addCallIcon, Colors.white_color);
                } else {
                    pauseTextColor = getColorFromResource(addCallIcon, Colors.black_color);
                }
            } else {
                pauseEnabled = null;
                pauseEnabledValue = null;
                pauseBackground = null;
                isPauseEnabled = false;
                pauseTextColor = 0;
            }
            // 0x2d28080 is the union of the screenshot mask 0x2d20080 and the switch-camera mask
            // 0x2d28000. Both of those rules and the divider depend on whether video is enabled.
            if ((dirtyFlags & 0x2d28080L) != 0L) {
                if (controlsViewModel != null) {
                    videoEnabled = controlsViewModel.isVideoEnabled();
                } else {
                    videoEnabled = null;
                }
                updateLiveDataRegistration(17, videoEnabled);
                if (videoEnabled != null) {
                    videoEnabledValue = (Boolean) videoEnabled.getValue();
                } else {
                    videoEnabledValue = null;
                }
                isVideoEnabled = ViewDataBinding.safeUnbox(videoEnabledValue);
                // 0x20000000000 and 0x200000000000 are set only when video is enabled. They later
                // decide whether takeScreenshotEnabled and showSwitchCamera are read at all.
                if ((dirtyFlags & 0x2d20080L) != 0L) {
                    if (isVideoEnabled) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                if ((dirtyFlags & 0x2d28000L) != 0L) {
                    if (isVideoEnabled) {
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
                long dividerDirty = dirtyFlags & 0x2820000L;
                if (dividerDirty != 0L) {
                    dirtyFlags1 |= isVideoEnabled ? 33554432L : 16777216L;
                }
                // The divider is hidden (8) while video is enabled and shown (0) otherwise.
                if (dividerDirty != 0L && isVideoEnabled) {
                    dividerVisibility = 8;
                } else {
                    dividerVisibility = 0;
                }
            } else {
                videoEnabled = null;
                videoEnabledValue = null;
                isVideoEnabled = false;
                dividerVisibility = 0;
            }
            // A selected speaker gives backIcon circle_white, black text and the
            // content_description_disable_speaker text; otherwise it gets circle_callbg, white
            // text and the enable text.
            long speakerDirty = dirtyFlags & 0x2880000L;
            if (speakerDirty != 0L) {
                LiveData speakerSelected;
                if (controlsViewModel != null) {
                    speakerSelected = controlsViewModel.isSpeakerSelected();
                } else {
                    speakerSelected = null;
                }
                updateLiveDataRegistration(19, speakerSelected);
                isSpeakerSelected = ViewDataBinding.safeUnbox(speakerSelected != null ? (Boolean) speakerSelected.getValue() : null);
                if (speakerDirty != 0L) {
                    long speakerFlags;
                    if (isSpeakerSelected) {
                        dirtyFlags |= 0x200000200000000L;
                        speakerFlags = 512L;
                    } else {
                        dirtyFlags |= 0x100000100000000L;
                        speakerFlags = 256L;
                    }
                    dirtyFlags1 |= speakerFlags;
                }
                if (isSpeakerSelected) {
                    speakerDescription = backIcon.getResources().getString(Strings.content_description_disable_speaker);
                } else {
                    speakerDescription = backIcon.getResources().getString(Strings.content_description_enable_speaker);
                }
                speakerBackground = ContextDrawables.getDrawable(backIcon.getContext(), isSpeakerSelected ? Drawables.circle_white : Drawables.circle_callbg);
                if (isSpeakerSelected) {
                    speakerTextColor = getColorFromResource(backIcon, Colors.black_color);
                } else {
                    speakerTextColor = getColorFromResource(backIcon, Colors.white_color);
                }
            } else {
                speakerBackground = null;
                speakerDescription = null;
                isSpeakerSelected = false;
                speakerTextColor = 0;
            }
            // A false conference-call-recording value hides videoIcon (8); true shows it.
            long conferenceCallRecordingDirty = dirtyFlags & 0x2a00000L;
            if (conferenceCallRecordingDirty != 0L) {
                LiveData conferenceCallRecordingVisibility;
                if (controlsViewModel != null) {
                    conferenceCallRecordingVisibility = controlsViewModel.getConferenceCallRecordingVisibility();
                } else {
                    conferenceCallRecordingVisibility = null;
                }
                updateLiveDataRegistration(21, conferenceCallRecordingVisibility);
                boolean isConferenceCallRecordingVisible = ViewDataBinding.safeUnbox(conferenceCallRecordingVisibility != null
                        ? (Boolean) conferenceCallRecordingVisibility.getValue() : null);
                if (conferenceCallRecordingDirty != 0L) {
                    if (isConferenceCallRecordingVisible) {
                        dirtyFlags1 |= 0x20000000000L;
                    } else {
                        dirtyFlags1 |= 0x10000000000L;
                    }
                }
                if (!isConferenceCallRecordingVisible) {
                    conferenceRecordVisibility = 8;
                } else {
                    conferenceRecordVisibility = 0;
                }
            } else {
                conferenceRecordVisibility = 0;
            }
            // The numpad's digit listener is fetched only when the controls model or a full rebind
            // is dirty. A null model gives a null listener.
            if ((dirtyFlags & 0x2800000L) != 0L && controlsViewModel != null) {
                onKeyClick = controlsViewModel.getOnKeyClick();
            } else {
                onKeyClick = null;
            }
        } else {
            conferenceRecordBackground = null;
            numpadBackground = null;
            videoEnabled = null;
            speakerBackground = null;
            recordingBackground = null;
            onKeyClick = null;
            conferencingAvailableValue = null;
            conferencingAvailable = null;
            pauseEnabled = null;
            pauseEnabledValue = null;
            videoEnabledValue = null;
            microphoneDescription = null;
            microphoneBackground = null;
            pauseBackground = null;
            speakerDescription = null;
            startConferenceVisibility = 0;
            isNumpadVisible = false;
            conferenceRecordTextColor = 0;
            isConferenceRecord = false;
            conferenceRecordVisibility = 0;
            numpadTextColor = 0;
            isConferencingAvailable = false;
            isPauseEnabled = false;
            isVideoEnabled = false;
            dividerVisibility = 0;
            stopRecordingVisibility = 0;
            isRecording = false;
            recordingTextColor = 0;
            addTransferVisibility = 0;
            isMicrophoneMuted = false;
            microphoneTextColor = 0;
            isMuteMicrophoneEnabled = false;
            pauseTextColor = 0;
            callRecordingVisibility = 0;
            isSpeakerSelected = false;
            speakerTextColor = 0;
        }
        boolean isNoActiveCall;
        boolean notPausedByRemote;
        ArrayList pausedCalls;
        int remotePausedVisibility;
        boolean callControlsEnabled;
        // Reads from the calls view model. Each of the three reads runs only when a mask naming
        // its slot, the calls model or a full rebind is dirty.
        if ((dirtyFlags & 0x3d6530cL) != 0L) {
            if ((dirtyFlags & 0x3d2030cL) != 0L) {
                LiveData noActiveCall;
                if (callsViewModel != null) {
                    noActiveCall = callsViewModel.getNoActiveCall();
                } else {
                    noActiveCall = null;
                }
                updateLiveDataRegistration(3, noActiveCall);
                isNoActiveCall = ViewDataBinding.safeUnbox(noActiveCall != null ? (Boolean) noActiveCall.getValue() : null);
                // The result of noActiveCall is stored as bits that later steps test. With an
                // active call (false), four reads are requested: dirtyFlags 0x1000000000000 for
                // video enabled (noCallOrVideo), dirtyFlags1 4 for slot 8 (hideCallInfo),
                // dirtyFlags1 0x100000 for conferencing availability, and dirtyFlags1 0x1000000000
                // for isInConference (pause button). With no active call, those outcomes are
                // already fixed and the reads are skipped.
                if ((dirtyFlags & 0x3d20008L) != 0L) {
                    dirtyFlags |= isNoActiveCall ? 562949953421312L : 281474976710656L;
                }
                if ((dirtyFlags & 0x3400108L) != 0L) {
                    dirtyFlags1 |= isNoActiveCall ? 8L : 4L;
                }
                if ((dirtyFlags & 0x3d0020cL) != 0L) {
                    dirtyFlags1 |= isNoActiveCall ? 2097152L : 1048576L;
                }
                if ((dirtyFlags & 0x3500008L) != 0L) {
                    dirtyFlags1 |= isNoActiveCall ? 137438953472L : 68719476736L;
                }
            } else {
                isNoActiveCall = false;
            }
            // The paused-call list is taken as it is; a missing model or LiveData gives null.
            if ((dirtyFlags & 0x3001000L) != 0L) {
                LiveData pausedCallsData;
                if (callsViewModel != null) {
                    pausedCallsData = callsViewModel.getPausedCalls();
                } else {
                    pausedCallsData = null;
                }
                updateLiveDataRegistration(12, pausedCallsData);
                if (pausedCallsData != null) {
                    pausedCalls = (ArrayList) pausedCallsData.getValue();
                } else {
                    pausedCalls = null;
                }
            } else {
                pausedCalls = null;
            }
            long pausedByRemoteDirty = dirtyFlags & 0x3844000L;
            if (pausedByRemoteDirty != 0L) {
                LiveData callPausedByRemote;
                if (callsViewModel != null) {
                    callPausedByRemote = callsViewModel.getCallPausedByRemote();
                } else {
                    callPausedByRemote = null;
                }
                updateLiveDataRegistration(18, callPausedByRemote);
                boolean isCallPausedByRemote = ViewDataBinding.safeUnbox(callPausedByRemote != null ? (Boolean) callPausedByRemote.getValue() : null);
                // 0x3040000 = full rebind | calls model | slot 18. This narrower mask alone
                // decides the container's visibility and whether three controls are enabled.
                long remotePausedDirty = dirtyFlags & 0x3040000L;
                if (remotePausedDirty != 0L) {
                    dirtyFlags1 |= isCallPausedByRemote ? 2L : 1L;
                }
                if (remotePausedDirty != 0L) {
                    if (isCallPausedByRemote) {
                        // A remote pause shows pausedCallsContainer and, through
                        // callControlsEnabled = !paused, disables cameraSwitchButton, logo and
                        // micIcon.
                        remotePausedVisibility = 0;
                    } else {
                        remotePausedVisibility = 8;
                    }
                } else {
                    remotePausedVisibility = 0;
                }
                notPausedByRemote = !isCallPausedByRemote;
                if (pausedByRemoteDirty != 0L) {
                    // dirtyFlags1 0x200000000 is set only when the remote has not paused the call.
                    // Only then is pauseEnabled re-read, because under a remote pause the pause
                    // buttons are disabled regardless.
                    dirtyFlags1 |= notPausedByRemote ? 8589934592L : 4294967296L;
                }
                if (remotePausedDirty != 0L) {
                    callControlsEnabled = ViewDataBinding.safeUnbox(notPausedByRemote);
                } else {
                    callControlsEnabled = false;
                }
            } else {
                notPausedByRemote = false;
                remotePausedVisibility = 0;
                callControlsEnabled = false;
            }
        } else {
            pausedCalls = null;
            notPausedByRemote = false;
            remotePausedVisibility = 0;
            callControlsEnabled = false;
            isNoActiveCall = false;
        }
        boolean hideCallInfo;
        // Bit 4 (active call) reads slot 8 for the call-info rule. Bit 0x1000000000 (also active
        // call) re-reads slot 20 for the pause-button rule. With no active call, both rules are
        // forced, so neither read happens.
        if ((dirtyFlags1 & 0x1000000004L) != 0L) {
            if ((dirtyFlags1 & 4L) != 0L) {
                LiveData inConferenceForInfo;
                if (conferenceViewModel != null) {
                    inConferenceForInfo = conferenceViewModel.isInConference();
                } else {
                    inConferenceForInfo = null;
                }
                updateLiveDataRegistration(8, inConferenceForInfo);
                hideCallInfo = ViewDataBinding.safeUnbox(inConferenceForInfo != null ? (Boolean) inConferenceForInfo.getValue() : null);
            } else {
                hideCallInfo = false;
            }
            if ((dirtyFlags1 & 0x1000000000L) != 0L) {
                if (conferenceViewModel != null) {
                    inConference = conferenceViewModel.isInConference();
                }
                updateLiveDataRegistration(20, inConference);
                if (inConference != null) {
                    inConferenceValue = (Boolean) inConference.getValue();
                }
                isInConference = ViewDataBinding.safeUnbox(inConferenceValue);
                if ((dirtyFlags & 0x2500000L) != 0L) {
                    if (isInConference) {
                        dirtyFlags |= 0x8000000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000000000L;
                    }
                }
            }
        } else {
            hideCallInfo = false;
        }
        // Second-stage reads, each driven by an outcome bit set above: conferencing availability
        // and video enabled only with an active call, pauseEnabled only when the call is not
        // paused by the remote. Each read falls back to the LiveData or value found in the
        // controls block when the model is null.
        if ((dirtyFlags & 0x1000000000000L) != 0L || (dirtyFlags1 & 0x200100000L) != 0L) {
            if ((dirtyFlags1 & 0x100000L) != 0L) {
                LiveData data = controlsViewModel != null ? controlsViewModel.isConferencingAvailable() : conferencingAvailable;
                updateLiveDataRegistration(9, data);
                isConferencingAvailable = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : conferencingAvailableValue);
                if ((dirtyFlags & 0x2800200L) != 0L) {
                    if (isConferencingAvailable) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
            }
            if ((dirtyFlags1 & 0x200000000L) != 0L) {
                LiveData data = controlsViewModel != null ? controlsViewModel.isPauseEnabled() : pauseEnabled;
                updateLiveDataRegistration(14, data);
                isPauseEnabled = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : pauseEnabledValue);
                if ((dirtyFlags & 0x2804000L) != 0L) {
                    long pauseFlags;
                    if (isPauseEnabled) {
                        dirtyFlags |= 0x800000000L;
                        pauseFlags = 32768L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                        pauseFlags = 16384L;
                    }
                    dirtyFlags1 |= pauseFlags;
                }
            }
            if ((dirtyFlags & 0x1000000000000L) != 0L) {
                if (controlsViewModel != null) {
                    videoEnabled = controlsViewModel.isVideoEnabled();
                }
                updateLiveDataRegistration(17, videoEnabled);
                isVideoEnabled = ViewDataBinding.safeUnbox(videoEnabled != null ? (Boolean) videoEnabled.getValue() : videoEnabledValue);
                if ((dirtyFlags & 0x2d20080L) != 0L) {
                    if (isVideoEnabled) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                if ((dirtyFlags & 0x2d28000L) != 0L) {
                    if (isVideoEnabled) {
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
                if ((dirtyFlags & 0x2820000L) != 0L) {
                    dirtyFlags1 |= isVideoEnabled ? 33554432L : 16777216L;
                }
            }
        }
        // noCallOrVideo = noActiveCall || videoEnabled. For example, an active call with video off
        // gives false, and dirtyFlags1 0x40000000 then makes the avatar rule consult
        // isInConference.
        long noCallOrVideoDirty = dirtyFlags & 0x3d20008L;
        boolean noCallOrVideo;
        if (noCallOrVideoDirty != 0L) {
            if (isNoActiveCall) {
                noCallOrVideo = true;
            } else {
                noCallOrVideo = isVideoEnabled;
            }
            if (noCallOrVideoDirty != 0L) {
                dirtyFlags1 |= noCallOrVideo ? 2147483648L : 1073741824L;
            }
        } else {
            noCallOrVideo = false;
        }
        // callActionsLayout is hidden (8) when there is no active call or slot 8 reports a
        // conference. For example, an active call outside a conference gives 0.
        long callInfoDirty = dirtyFlags & 0x3400108L;
        int callInfoVisibility;
        if (callInfoDirty != 0L) {
            if (isNoActiveCall) {
                hideCallInfo = true;
            }
            if (callInfoDirty != 0L) {
                dirtyFlags |= hideCallInfo ? 536870912L : 268435456L;
            }
            if (hideCallInfo) {
                callInfoVisibility = 8;
            } else {
                callInfoVisibility = 0;
            }
        } else {
            callInfoVisibility = 0;
        }
        // No active call forces isConferencingAvailable to true, which later makes addCallIcon
        // visible. A false result sets dirtyFlags1 0x10000, which asks for the conference state
        // below. Outside this mask the local is reset to false.
        long pauseVisibilityDirty = dirtyFlags & 0x3d0020cL;
        if (pauseVisibilityDirty != 0L) {
            if (isNoActiveCall) {
                isConferencingAvailable = true;
            }
            if (pauseVisibilityDirty != 0L) {
                dirtyFlags1 |= isConferencingAvailable ? 131072L : 65536L;
            }
        } else {
            isConferencingAvailable = false;
        }
        boolean pauseButtonsEnabled;
        // The pause controls are enabled only when the remote has not paused the call and pausing
        // is enabled. For example, a remote pause gives false even when pauseEnabled is true.
        if ((dirtyFlags & 0x3844000L) != 0L) {
            pauseButtonsEnabled = !notPausedByRemote ? false : isPauseEnabled;
        } else {
            pauseButtonsEnabled = false;
        }
        // videoIcon2 is hidden (8) when there is no active call or a conference is on; otherwise
        // it is shown.
        long pauseButtonDirty = dirtyFlags & 0x3500008L;
        int pauseButtonVisibility;
        if (pauseButtonDirty != 0L) {
            boolean noCallOrConference = isNoActiveCall ? true : isInConference;
            if (pauseButtonDirty != 0L) {
                dirtyFlags |= noCallOrConference ? 137438953472L : 68719476736L;
            }
            pauseButtonVisibility = noCallOrConference ? 8 : 0;
        } else {
            pauseButtonVisibility = 0;
        }
        // 0x40000000 (noCallOrVideo false) or 0x10000 (isConferencingAvailable false) means
        // isInConference now decides the avatar or pause-button rule. So the current model is
        // asked again and slot 20 is re-registered.
        if ((dirtyFlags1 & 0x40010000L) != 0L) {
            if (conferenceViewModel != null) {
                inConference = conferenceViewModel.isInConference();
            }
            updateLiveDataRegistration(20, inConference);
            if (inConference != null) {
                inConferenceValue = (Boolean) inConference.getValue();
            }
            isInConference = ViewDataBinding.safeUnbox(inConferenceValue);
            if ((dirtyFlags & 0x2500000L) != 0L) {
                if (isInConference) {
                    dirtyFlags |= 0x8000000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000000L;
                }
            }
        }
        boolean screenshotAllowed;
        boolean switchCameraAllowed;
        // The screenshot and switch-camera LiveData are read only after the video-enabled outcome
        // bits were set, that is, only while video is enabled.
        if ((dirtyFlags & 0x220000000000L) != 0L) {
            if ((dirtyFlags & 0x20000000000L) != 0L) {
                LiveData takeScreenshotEnabled;
                if (controlsViewModel != null) {
                    takeScreenshotEnabled = controlsViewModel.getTakeScreenshotEnabled();
                } else {
                    takeScreenshotEnabled = null;
                }
                updateLiveDataRegistration(7, takeScreenshotEnabled);
                screenshotAllowed = ViewDataBinding.safeUnbox(takeScreenshotEnabled != null ? (Boolean) takeScreenshotEnabled.getValue() : null);
            } else {
                screenshotAllowed = false;
            }
            if ((dirtyFlags & 0x200000000000L) != 0L) {
                LiveData showSwitchCamera;
                if (controlsViewModel != null) {
                    showSwitchCamera = controlsViewModel.getShowSwitchCamera();
                } else {
                    showSwitchCamera = null;
                }
                updateLiveDataRegistration(15, showSwitchCamera);
                switchCameraAllowed = ViewDataBinding.safeUnbox(showSwitchCamera != null ? (Boolean) showSwitchCamera.getValue() : null);
            } else {
                switchCameraAllowed = false;
            }
        } else {
            switchCameraAllowed = false;
            screenshotAllowed = false;
        }
        // screenshotAllowed = takeScreenshotEnabled && videoEnabled. A true result sets dirtyFlags
        // 0x80000000000000, which makes the conference state be read for the screenshot rule.
        long screenshotDirty = dirtyFlags & 0x2d20080L;
        if (screenshotDirty != 0L) {
            if (!isVideoEnabled) {
                screenshotAllowed = false;
            }
            if (screenshotDirty != 0L) {
                dirtyFlags |= screenshotAllowed ? 36028797018963968L : 18014398509481984L;
            }
        } else {
            screenshotAllowed = false;
        }
        // switchCameraAllowed = showSwitchCamera && videoEnabled. A true result sets dirtyFlags1
        // 0x80, the other trigger for reading the conference state.
        long switchCameraDirty = dirtyFlags & 0x2d28000L;
        if (switchCameraDirty != 0L) {
            if (!isVideoEnabled) {
                switchCameraAllowed = false;
            }
            if (switchCameraDirty != 0L) {
                dirtyFlags1 |= switchCameraAllowed ? 128L : 64L;
            }
        } else {
            switchCameraAllowed = false;
        }
        // showPauseButton = isConferencingAvailable || isInConference. A false result sets
        // dirtyFlags1 0x4000000000, and only then is videoAvailable read below.
        long showPauseDirty = dirtyFlags & 0x3d0020cL;
        boolean showPauseButton;
        if (showPauseDirty != 0L) {
            if (isConferencingAvailable) {
                showPauseButton = true;
            } else {
                showPauseButton = isInConference;
            }
            if (showPauseDirty != 0L) {
                if (showPauseButton) {
                    dirtyFlags1 |= 0x8000000000L;
                } else {
                    dirtyFlags1 |= 0x4000000000L;
                }
            }
        } else {
            showPauseButton = false;
        }
        // The avatar is hidden (8) when there is no active call, video is enabled or a conference
        // is on. For example, an active call with video off outside a conference gives 0.
        long avatarDirty = dirtyFlags & 0x3d20008L;
        int avatarVisibility;
        if (avatarDirty != 0L) {
            if (noCallOrVideo) {
                isInConference = true;
            }
            if (avatarDirty != 0L) {
                dirtyFlags |= isInConference ? 2251799813685248L : 1125899906842624L;
            }
            if (isInConference) {
                avatarVisibility = 8;
            } else {
                avatarVisibility = 0;
            }
        } else {
            avatarVisibility = 0;
        }
        boolean notInConference;
        // The conference state is read only if screenshots or camera switching are allowed.
        // Otherwise notInConference stays false, and both rules combine it with an allowed flag
        // that is already false.
        if ((dirtyFlags & 0x80000000000000L) == 0L && (dirtyFlags1 & 0x80L) == 0L) {
            notInConference = false;
        } else {
            if (conferenceViewModel != null) {
                inConference = conferenceViewModel.isInConference();
            }
            updateLiveDataRegistration(20, inConference);
            boolean inConferenceNow = ViewDataBinding.safeUnbox(inConference != null ? (Boolean) inConference.getValue() : inConferenceValue);
            if ((dirtyFlags & 0x2500000L) != 0L) {
                dirtyFlags |= inConferenceNow ? Long.MIN_VALUE : 4611686018427387904L;
            }
            notInConference = !inConferenceNow;
        }
        boolean isVideoAvailable;
        // videoAvailable matters only when showPauseButton is false, since only then does it
        // decide addCallIcon's visibility. noValue is null, so a missing LiveData unboxes to
        // false.
        if ((dirtyFlags1 & 0x4000000000L) != 0L) {
            LiveData videoAvailable;
            if (controlsViewModel != null) {
                videoAvailable = controlsViewModel.isVideoAvailable();
            } else {
                videoAvailable = null;
            }
            updateLiveDataRegistration(2, videoAvailable);
            isVideoAvailable = ViewDataBinding.safeUnbox(videoAvailable != null ? (Boolean) videoAvailable.getValue() : noValue);
        } else {
            isVideoAvailable = false;
        }
        long screenshotVisibilityDirty = dirtyFlags & 0x2d20080L;
        int screenshotVisibility;
        // cameraSwitchButton shows only if screenshots are allowed, video is enabled and no
        // conference is on. For example, allowed during a conference gives 8.
        if (screenshotVisibilityDirty != 0L) {
            boolean showScreenshot;
            if (screenshotAllowed) {
                showScreenshot = notInConference;
            } else {
                showScreenshot = false;
            }
            if (screenshotVisibilityDirty != 0L) {
                dirtyFlags |= showScreenshot ? 8796093022208L : 4398046511104L;
            }
            if (!showScreenshot) {
                screenshotVisibility = 8;
            } else {
                screenshotVisibility = 0;
            }
        } else {
            screenshotVisibility = 0;
        }
        long switchCameraVisibilityDirty = dirtyFlags & 0x2d28000L;
        int switchCameraVisibility;
        int logoVisibility;
        // notInConference is reused to hold switchCameraAllowed && notInConference, and logo and
        // micIcon share the resulting visibility.
        if (switchCameraVisibilityDirty != 0L) {
            if (!switchCameraAllowed) {
                notInConference = false;
            }
            if (switchCameraVisibilityDirty != 0L) {
                dirtyFlags |= notInConference ? 9147936743096320L : 4573968371548160L;
            }
            switchCameraVisibility = notInConference ? 0 : 8;
            logoVisibility = notInConference ? 0 : 8;
        } else {
            logoVisibility = 0;
            switchCameraVisibility = 0;
        }
        long pauseCallDirty = dirtyFlags & 0x3d0020cL;
        int pauseCallVisibility;
        if (pauseCallDirty != 0L) {
            // addCallIcon is visible when the pause-button rule holds or video is available. With
            // no active call it gets 0, because isConferencingAvailable was forced to true. With
            // an active call, conferencing unavailable, no conference and no video, it gets 8.
            pauseCallVisibility = (showPauseButton ? true : isVideoAvailable) ? 0 : 8;
        } else {
            pauseCallVisibility = 0;
        }
        if ((dirtyFlags & 0x3400108L) != 0L) {
            this.callActionsLayout.setVisibility(callInfoVisibility);
        }
        // The listeners depend on no model, so they are attached only on a full rebind. The id
        // each view receives decides its action: for example, recordIcon gets 16 (hangUp),
        // pauseIcon gets 8 (toggle mute) and backIcon gets 7 (toggle speaker).
        if ((dirtyFlags & 0x2000000L) != 0L) {
            this.headerIcon.setOnClickListener(addCallClickListener);
            this.speakerIcon.setOnClickListener(startConferenceClickListener);
            this.videoIcon.setOnClickListener(conferenceRecordClickListener);
            this.recordIcon.setOnClickListener(hangUpClickListener);
            this.recordIcon2.setOnClickListener(recordingStopClickListener);
            this.audioRoutesIcon.setOnClickListener(resumeClickListener);
            this.videoIcon2.setOnClickListener(pauseClickListener);
            this.cameraSwitchButton.setOnClickListener(screenshotClickListener);
            this.pauseIcon.setOnClickListener(muteClickListener);
            this.addCallIcon.setOnClickListener(pauseCallClickListener);
            this.endCallIcon.setOnClickListener(recordingClickListener);
            this.backIcon.setOnClickListener(speakerClickListener);
            this.logo.setOnClickListener(switchCameraClickListener);
            this.micIcon.setOnClickListener(cameraSwitchClickListener);
            this.cameraIcon.setOnClickListener(switchPhoneClickListener);
            this.optionsIcon.setOnClickListener(transferClickListener);
        }
        if ((dirtyFlags & 0x3d20008L) != 0L) {
            this.avatar.setVisibility(avatarVisibility);
        }
        if ((dirtyFlags & 0x2800200L) != 0L) {
            this.speakerIcon.setVisibility(startConferenceVisibility);
        }
        if ((dirtyFlags & 0x2802000L) != 0L) {
            ViewAdapters.bindBackground(this.videoIcon, conferenceRecordBackground);
            this.videoIcon.setSelected(isConferenceRecord);
            this.videoIcon.setTextColor(conferenceRecordTextColor);
        }
        if ((0x2a00000L & dirtyFlags) != 0L) {
            this.videoIcon.setVisibility(conferenceRecordVisibility);
        }
        if ((0x2800400L & dirtyFlags) != 0L) {
            ViewAdapters.bindBackground(this.hangupIcon, numpadBackground);
            this.hangupIcon.setSelected(isNumpadVisible);
            this.hangupIcon.setTextColor(numpadTextColor);
        }
        // conferenceBinding receives the conference model only when that model or a full rebind is
        // dirty.
        if ((0x2400000L & dirtyFlags) != 0L) {
            this.conferenceBinding.setConferenceViewModel(conferenceViewModel);
        }
        // All four consumers of the controls model are updated together; the numpad gets only its
        // digit listener.
        if ((0x2800000L & dirtyFlags) != 0L) {
            this.conferenceBinding.setControlsViewModel(controlsViewModel);
            this.secondaryButtonsBinding.setViewModel(controlsViewModel);
            this.numpadBinding.setNumpadDigitListener(onKeyClick);
            this.statusBar.setControlsViewModel(controlsViewModel);
        }
        if ((dirtyFlags & 0x2820000L) != 0L) {
            this.dividerView.setVisibility(dividerVisibility);
        }
        if ((0x2800002L & dirtyFlags) != 0L) {
            this.recordIcon2.setVisibility(stopRecordingVisibility);
            ViewAdapters.bindBackground(this.endCallIcon, recordingBackground);
            this.endCallIcon.setSelected(isRecording);
            this.endCallIcon.setTextColor(recordingTextColor);
        }
        if ((0x3040000L & dirtyFlags) != 0L) {
            this.pausedCallsContainer.setVisibility(remotePausedVisibility);
            this.cameraSwitchButton.setEnabled(callControlsEnabled);
            this.logo.setEnabled(callControlsEnabled);
            this.micIcon.setEnabled(callControlsEnabled);
        }
        if ((0x3844000L & dirtyFlags) != 0L) {
            this.videoIcon2.setEnabled(pauseButtonsEnabled);
            this.addCallIcon.setEnabled(pauseButtonsEnabled);
        }
        if ((0x3500008L & dirtyFlags) != 0L) {
            this.videoIcon2.setVisibility(pauseButtonVisibility);
        }
        if ((dirtyFlags & 0x2d20080L) != 0L) {
            this.cameraSwitchButton.setVisibility(screenshotVisibility);
        }
        if ((0x2800800L & dirtyFlags) != 0L) {
            this.controlsLayout.setVisibility(addTransferVisibility);
        }
        if ((0x2800001L & dirtyFlags) != 0L) {
            ViewAdapters.bindBackground(this.pauseIcon, microphoneBackground);
            this.pauseIcon.setSelected(isMicrophoneMuted);
            this.pauseIcon.setTextColor(microphoneTextColor);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.pauseIcon.setContentDescription(microphoneDescription);
            }
        }
        if ((0x2800010L & dirtyFlags) != 0L) {
            this.pauseIcon.setEnabled(isMuteMicrophoneEnabled);
        }
        if ((dirtyFlags & 0x2804000L) != 0L) {
            ViewAdapters.bindBackground(this.addCallIcon, pauseBackground);
            this.addCallIcon.setTextColor(pauseTextColor);
        }
        // Reuses the mask already held in pauseCallDirty, which also governed the visibility
        // computation above.
        if (pauseCallDirty != 0L) {
            this.addCallIcon.setVisibility(pauseCallVisibility);
        }
        if ((0x3001000L & dirtyFlags) != 0L) {
            // hideLayout is refilled from the paused-call list, using the call_paused_cell layout,
            // whenever the list, the calls model or a full rebind is dirty.
            DataBindingUtilsKt.setEntries(this.hideLayout, pausedCalls, Layouts.call_paused_cell);
        }
        if ((0x2800040L & dirtyFlags) != 0L) {
            this.endCallIcon.setVisibility(callRecordingVisibility);
        }
        if ((0x2880000L & dirtyFlags) != 0L) {
            ViewAdapters.bindBackground(this.backIcon, speakerBackground);
            this.backIcon.setSelected(isSpeakerSelected);
            this.backIcon.setTextColor(speakerTextColor);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.backIcon.setContentDescription(speakerDescription);
            }
        }
        if ((0x2800020L & dirtyFlags) != 0L) {
            this.backIcon.setVisibility(speakerVisibility);
        }
        if ((dirtyFlags & 0x2d28000L) != 0L) {
            this.logo.setVisibility(logoVisibility);
            this.micIcon.setVisibility(switchCameraVisibility);
        }
        if ((dirtyFlags & 0x2500000L) != 0L) {
            this.optionsIcon.setVisibility(transferVisibility);
        }
        // The children run after their inputs were set above, so they bind with the view models
        // and listener passed to them in this same pass.
        ViewDataBinding.executeBindingsOn(conferenceBinding);
        ViewDataBinding.executeBindingsOn(statusBar);
        ViewDataBinding.executeBindingsOn(numpadBinding);
        ViewDataBinding.executeBindingsOn(secondaryButtonsBinding);
    }

    // dispatches the clicks of the listeners created in the constructor, by their ids
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads the view-model field at click time and does nothing when it is null, so
        // clicks before a model is set have no effect.
        switch (sourceId) {
            case 16: {
                final ControlsViewModel viewModel = this.controlsViewModel;
                if (viewModel != null) {
                    viewModel.hangUp();
                }
                break;
            }
            case 9: {
                final ControlsViewModel viewModel = this.controlsViewModel;
                if (viewModel != null) {
                    viewModel.switchPhone();
                }
                break;
            }
            // Ids 3 and 4 both switch the camera; they are attached to logo and micIcon, which
            // share one visibility.
            case 3: {
                final ControlsViewModel viewModel = this.controlsViewModel;
                if (viewModel != null) {
                    viewModel.switchCamera();
                }
                break;
            }
            case 4: {
                final ControlsViewModel viewModel = this.controlsViewModel;
                if (viewModel != null) {
                    viewModel.switchCamera();
                }
                break;
            }
            // Screenshots go through the calls model, not the controls model.
            case 5: {
                final CallsViewModel viewModel = this.callsViewModel;
                if (viewModel != null) {
                    viewModel.takeScreenshot();
                }
                break;
            }
            case 15: {
                final ControlsViewModel viewModel = this.controlsViewModel;
                if (viewModel != null) {
                    viewModel.startConference();
                }
                break;
            }
            // Id 6 (recordIcon2) passes false to toggleRecording, while id 11 (endCallIcon) passes
            // true.
            case 6: {
                final ControlsViewModel viewModel = this.controlsViewModel;
                if (viewModel != null) {
                    viewModel.toggleRecording(false);
                }
                break;
            }
            case 8: {
                final ControlsViewModel viewModel = this.controlsViewModel;
                if (viewModel != null) {
                    viewModel.toggleMuteMicrophone();
                }
                break;
            }
            case 7: {
                final ControlsViewModel viewModel = this.controlsViewModel;
                if (viewModel != null) {
                    viewModel.toggleSpeaker();
                }
                break;
            }
            // Ids 10 (addCallIcon) and 2 (videoIcon2) both pause the current call. They follow the
            // current-call LiveData to its CallViewModel and stop at the first null along the way.
            case 10: {
                final CallsViewModel viewModel = this.callsViewModel;
                if (viewModel != null) {
                    LiveData currentCallViewModel = viewModel.getCurrentCallViewModel();
                    if (currentCallViewModel != null) {
                        CallViewModel model = (CallViewModel) currentCallViewModel.getValue();
                        if (model != null) {
                            model.pause();
                        }
                    }
                }
                break;
            }
            // Id 1 (audioRoutesIcon) resumes the conference through the conference model.
            case 1: {
                final ConferenceViewModel viewModel = this.conferenceViewModel;
                if (viewModel != null) {
                    viewModel.resumeConference();
                }
                break;
            }
            case 2: {
                final CallsViewModel viewModel = this.callsViewModel;
                if (viewModel != null) {
                    LiveData currentCallViewModel = viewModel.getCurrentCallViewModel();
                    if (currentCallViewModel != null) {
                        CallViewModel model = (CallViewModel) currentCallViewModel.getValue();
                        if (model != null) {
                            model.pause();
                        }
                    }
                }
                break;
            }
            case 11: {
                final ControlsViewModel viewModel = this.controlsViewModel;
                if (viewModel != null) {
                    viewModel.toggleRecording(true);
                }
                break;
            }
            case 12: {
                final ControlsViewModel viewModel = this.controlsViewModel;
                if (viewModel != null) {
                    viewModel.toggleConferenceCallRecord();
                }
                break;
            }
            case 13: {
                final ControlsViewModel viewModel = this.controlsViewModel;
                if (viewModel != null) {
                    viewModel.onTransferCallClicked();
                }
                break;
            }
            case 14: {
                final ControlsViewModel viewModel = this.controlsViewModel;
                if (viewModel != null) {
                    viewModel.onAddCallClicked();
                }
                break;
            }
            default:
                break;
        }
    }
}
