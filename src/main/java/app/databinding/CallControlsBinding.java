/*
 * Binds a call screen's control row to two view models. The microphone, speaker and numpad toggles
 * come from the controls model's Boolean LiveData, and the call model's early-media flag sets the
 * hang-up weight and whether the numpad controls show. Setters and LiveData callbacks only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings() later takes and clears those bits
 * and refreshes only the views whose mask they touch. Clicks on the seven tappable views reach
 * onClick() with a source id and go to the view model read at that moment, while the included
 * numpad binding gets the digit listener and runs at the end of each pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import app.callback.ViewClickListener;
import app.content.ContextDrawables;
import app.databinding.adapters.ViewAdapters;
import app.resources.AppResources;

import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

import org.linphone.activities.call.viewmodels.CallViewModel;
import org.linphone.activities.call.viewmodels.ControlsViewModel;
import org.linphone.activities.main.dialer.NumpadDigitListener;
import org.linphone.customfont.TextViewFontIconWhiteColor;
import org.linphone.utils.DataBindingUtilsKt;
import org.linphone.views.MarqueeTextView;

/**
 * Implements ViewClickListener.Listener so that each ViewClickListener built in the constructor
 * calls back into onClick() with its own source id.
 */
public class CallControlsBinding extends CallBinding implements ViewClickListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 19 slots match the count passed to mapBindings(); slot 9 is the container holding
        // the included numpad layout, whose binding lands in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(9, new String[] {"numpad"}, new int[] {10}, new int[] {AppResources.LayoutIds.numpad});
        sViewsWithIds = new SparseIntArray();
        // Views found by resource id fill slots 11 to 18, which the constructor passes to the
        // superclass; slots 0 to 10 hold the remaining views and the included binding.
        sViewsWithIds.put(AppResources.ResourceIds.status_fragment, 11);
        sViewsWithIds.put(AppResources.ResourceIds.top_bar, 12);
        sViewsWithIds.put(AppResources.ResourceIds.avatar, 13);
        sViewsWithIds.put(AppResources.ResourceIds.contact_name, 14);
        sViewsWithIds.put(AppResources.ResourceIds.contact_number, 15);
        sViewsWithIds.put(AppResources.ResourceIds.call_status, 16);
        sViewsWithIds.put(AppResources.ResourceIds.menu, 17);
        sViewsWithIds.put(AppResources.ResourceIds.buttons, 18);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView numpadButton;
    @NonNull
    private final ImageView muteButton;
    @NonNull
    private final ImageView speakerButton;
    @NonNull
    private final ImageView hangupButton;
    @NonNull
    private final NumpadBinding numpadBinding;
    // listeners
    private final View.OnClickListener endCallListener;
    private final View.OnClickListener speakerListener;
    private final View.OnClickListener numpadListener;
    private final View.OnClickListener muteListener;
    private final View.OnClickListener micButtonListener;
    private final View.OnClickListener hangupButtonListener;
    private final View.OnClickListener speakerButtonListener;

    public CallControlsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings() walks the inflated tree once and fills a 19-slot array, which the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private CallControlsBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The 5 matches the local ids 0 to 4 handled in onFieldChange(). Slots 0 and 5 to 8 are kept as this
        // class's own fields.
        super(bindingComponent, root, 5
                , (CircleImageView) bindings[13]
                , (LinearLayout) bindings[18]
                , (TextViewRegular) bindings[16]
                , (TextView) bindings[14]
                , (MarqueeTextView) bindings[15]
                , (TextViewFontIconWhiteColor) bindings[3]
                , (LinearLayout) bindings[17]
                , (TextViewFontIconWhiteColor) bindings[2]
                , (LinearLayout) bindings[9]
                , (TextViewFontIconWhiteColor) bindings[4]
                , (TextViewFontIconWhiteColor) bindings[1]
                , (FragmentContainerView) bindings[11]
                , (RelativeLayout) bindings[12]
        );
        // Tags are cleared once each view has been taken from the bindings array.
        this.icon1.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.numpadButton = (ImageView) bindings[5];
        this.numpadButton.setTag(null);
        this.muteButton = (ImageView) bindings[6];
        this.muteButton.setTag(null);
        this.speakerButton = (ImageView) bindings[7];
        this.speakerButton.setTag(null);
        this.hangupButton = (ImageView) bindings[8];
        this.hangupButton.setTag(null);
        // This is the included numpad's own binding. hasPendingBindings(), invalidateAll(), g0 and executeBindings() all pass their work on
        // to it.
        this.numpadBinding = (NumpadBinding) bindings[10];
        setContainedBinding(numpadBinding);
        this.icon2.setTag(null);
        this.container3.setTag(null);
        this.icon3.setTag(null);
        this.icon4.setTag(null);
        setRootTag(root);
        // listeners
        this.endCallListener = new ViewClickListener(this, 3);
        this.speakerListener = new ViewClickListener(this, 1);
        this.numpadListener = new ViewClickListener(this, 4);
        this.muteListener = new ViewClickListener(this, 2);
        this.micButtonListener = new ViewClickListener(this, 5);
        this.hangupButtonListener = new ViewClickListener(this, 7);
        this.speakerButtonListener = new ViewClickListener(this, 6);
        // Leaves only bit 0x80 set, so the first executeBindings() reads every model value and
        // attaches all click listeners.
        invalidateAll();
    }
    /**
     * Handles local id 0 (microphoneMuted). Only fieldId 0 counts; it sets bit 0x1, which lies in
     * masks 0xab and 0xa1, so only the mute views are redone.
     */
    private boolean ViewModelValue(androidx.lifecycle.MutableLiveData controlsViewModelMicrophoneMuted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1 (speakerSelected) sets bit 0x2, which reaches only the speaker views through mask
     * 0xa2.
     */
    private boolean ViewModelValue1(androidx.lifecycle.MutableLiveData controlsViewModelSpeakerSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3 (numpadVisibility) sets bit 0x8, which redoes the numpad icon's background, text
     * color and selected state through mask 0xa8.
     */
    private boolean ViewModelValue2(androidx.lifecycle.MutableLiveData controlsViewModelNumpadVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2 is the early-media LiveData registered for the layout weight; its bit 0x4 reaches
     * the hang-up views through mask 0xc4.
     */
    private boolean CallViewModelValue2(androidx.lifecycle.MutableLiveData callViewModelIsOutgoingEarlyMedia, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4 watches the same early-media LiveData a second time; its bit 0x10 feeds only the
     * visibility of icon1 and numpadButton through mask 0xd0.
     */
    private boolean CallViewModelValue3(androidx.lifecycle.MutableLiveData callViewModelIsOutgoingEarlyMedia, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (numpadBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        numpadBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Case numbers must match the ids given to updateLiveDataRegistration in executeBindings(): 0 is
     * microphoneMuted, 1 speakerSelected, 2 and 4 early media, and 3 numpadVisibility.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return ViewModelValue((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return ViewModelValue1((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return CallViewModelValue2((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return ViewModelValue2((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return CallViewModelValue3((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        // A localFieldId outside 0 to 4 returns false, so no rebind follows.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setControlsViewModel((ControlsViewModel) variable);
        }
        else if (60 == variableId) {
            setCallViewModel((CallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setControlsViewModel(@Nullable ControlsViewModel ControlsViewModel) {
        this.controlsViewModel = ControlsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setCallViewModel(@Nullable CallViewModel CallViewModel) {
        this.callViewModel = CallViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.numpadBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // controlsViewModel
        ControlsViewModel controlsViewModel = CallControlsBinding.this.controlsViewModel;
        // callViewModel
        CallViewModel callViewModel = CallControlsBinding.this.callViewModel;
        // controlsViewModel != null ? controlsViewModel.onKeyClick : null
        NumpadDigitListener controlsModelOnKeyClick = null;
        // controlsViewModel.microphoneMuted.getValue()
        boolean muteActivated = false;
        String muteButtonDescription = null;
        String micIconDescription = null;
        Drawable micIconBackground = null;
        int micIconTextColor = 0;
        // controlsViewModel.speakerSelected.getValue()
        boolean speakerSelected = false;
        int speakerIconTextColor = 0;
        String speakerIconDescription = null;
        String speakerButtonDescription = null;
        Drawable speakerIconBackground = null;
        // controlsViewModel.numpadVisibility.getValue()
        boolean numpadVisible = false;
        Drawable numpadIconBackground = null;
        int numpadIconTextColor = 0;
        // callViewModel.isOutgoingEarlyMedia().getValue() ? 1f : 0.7f
        float earlyMediaWeight = 0f;
        // callViewModel.isOutgoingEarlyMedia().getValue() ? View.VISIBLE : View.GONE
        int earlyMediaVisibility = 0;

        // 0xab joins the three controls LiveData bits (0x1, 0x2, 0x8) with 0x20 and 0x80; when
        // none of these is set, no controls value is read.
        if ((dirtyFlags & 0xabL) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {
                // read controlsViewModel.microphoneMuted
                LiveData<Boolean> controlsViewModelMicrophoneMuted = null;
                if (controlsViewModel != null) {
                    controlsViewModelMicrophoneMuted = controlsViewModel.isMicrophoneMuted();
                }
                // Re-registering id 0 on each pass moves the observer to whatever LiveData the
                // current model returns, or drops it when that is null.
                updateLiveDataRegistration(0, controlsViewModelMicrophoneMuted);
                // Example: a LiveData holding null, or no model at all, yields false, so the mic
                // shows the enable-mute description, the circle_callbg background and white text.
                muteActivated = ViewDataBinding.safeUnbox(controlsViewModelMicrophoneMuted != null ? controlsViewModelMicrophoneMuted.getValue() : null);
                if ((dirtyFlags & 0xa1L) != 0) {
                    dirtyFlags |= muteActivated ? 142639616L : 71319808L;
                }
                muteButtonDescription = this.muteButton.getResources().getString(muteActivated ? AppResources.StringIds.content_description_disable_mic_mute : AppResources.StringIds.content_description_enable_mic_mute);
                micIconDescription = this.icon2.getResources().getString(muteActivated ? AppResources.StringIds.content_description_disable_mic_mute : AppResources.StringIds.content_description_enable_mic_mute);
                // Selected means a white circle with black text, and unselected means the call
                // background with white text; the speaker and numpad icons follow the same scheme.
                micIconBackground = ContextDrawables.getDrawable(this.icon2.getContext(), muteActivated ? AppResources.DrawableResources.circle_white : AppResources.DrawableResources.circle_callbg);
                micIconTextColor = ViewDataBinding.getColorFromResource(this.icon2, muteActivated ? AppResources.ColorResourceIds.black_color : AppResources.ColorResourceIds.white_color);
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                // read controlsViewModel.speakerSelected
                LiveData<Boolean> controlsViewModelSpeakerSelected = null;
                if (controlsViewModel != null) {
                    controlsViewModelSpeakerSelected = controlsViewModel.isSpeakerSelected();
                }
                updateLiveDataRegistration(1, controlsViewModelSpeakerSelected);
                speakerSelected = ViewDataBinding.safeUnbox(controlsViewModelSpeakerSelected != null ? controlsViewModelSpeakerSelected.getValue() : null);
                if ((dirtyFlags & 0xa2L) != 0) {
                    dirtyFlags |= speakerSelected ? 537405440L : 268702720L;
                }
                speakerIconTextColor = ViewDataBinding.getColorFromResource(this.icon4, speakerSelected ? AppResources.ColorResourceIds.black_color : AppResources.ColorResourceIds.white_color);
                speakerIconDescription = this.icon4.getResources().getString(speakerSelected ? AppResources.StringIds.content_description_disable_speaker : AppResources.StringIds.content_description_enable_speaker);
                speakerButtonDescription = this.speakerButton.getResources().getString(speakerSelected ? AppResources.StringIds.content_description_disable_speaker : AppResources.StringIds.content_description_enable_speaker);
                speakerIconBackground = ContextDrawables.getDrawable(this.icon4.getContext(), speakerSelected ? AppResources.DrawableResources.circle_white : AppResources.DrawableResources.circle_callbg);
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                // read controlsViewModel.numpadVisibility
                LiveData<Boolean> controlsModelNumpadVisibility = null;
                if (controlsViewModel != null) {
                    controlsModelNumpadVisibility = controlsViewModel.getNumpadVisibility();
                }
                updateLiveDataRegistration(3, controlsModelNumpadVisibility);
                numpadVisible = ViewDataBinding.safeUnbox(controlsModelNumpadVisibility != null ? controlsModelNumpadVisibility.getValue() : null);
                if ((dirtyFlags & 0xa8L) != 0) {
                    dirtyFlags |= numpadVisible ? 35651584L : 17825792L;
                }
                numpadIconBackground = ContextDrawables.getDrawable(this.icon1.getContext(), numpadVisible ? AppResources.DrawableResources.circle_white : AppResources.DrawableResources.circle_callbg);
                numpadIconTextColor = ViewDataBinding.getColorFromResource(this.icon1, numpadVisible ? AppResources.ColorResourceIds.black_color : AppResources.ColorResourceIds.white_color);
            }
            // The key listener is fetched only when the model itself changed or everything was
            // invalidated, because it is not LiveData and no other bit marks it.
            if ((dirtyFlags & 0xa0L) != 0 && controlsViewModel != null) {
                // controlsViewModel.onKeyClick
                controlsModelOnKeyClick = controlsViewModel.getOnKeyClick();
            }
        }
        // 0xd4 joins the two early-media bits 0x4 and 0x10 with 0x40 and 0x80.
        if ((dirtyFlags & 0xd4L) != 0) {
            if ((dirtyFlags & 0xc4L) != 0) {
                // read callViewModel.isOutgoingEarlyMedia()
                LiveData<Boolean> callViewModelIsOutgoingEarlyMedia = null;
                if (callViewModel != null) {
                    callViewModelIsOutgoingEarlyMedia = callViewModel.isOutgoingEarlyMedia();
                }
                // Registration id 2 drives only the weight; a change here sets 0x4 and leaves the
                // visibility block alone.
                updateLiveDataRegistration(2, callViewModelIsOutgoingEarlyMedia);
                boolean continueEarlyMedia = ViewDataBinding.safeUnbox(callViewModelIsOutgoingEarlyMedia != null ? callViewModelIsOutgoingEarlyMedia.getValue() : null);
                if ((dirtyFlags & 0xc4L) != 0) {
                    dirtyFlags |= continueEarlyMedia ? 8589934592L : 4294967296L;
                }
                // Example: during outgoing early media the hang-up views get weight 1.0, otherwise
                // 0.7.
                earlyMediaWeight = continueEarlyMedia ? 1.0f : 0.7f;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                // read callViewModel.isOutgoingEarlyMedia()
                LiveData<Boolean> callModelIsOutgoingEarlyMedia = null;
                if (callViewModel != null) {
                    callModelIsOutgoingEarlyMedia = callViewModel.isOutgoingEarlyMedia();
                }
                updateLiveDataRegistration(4, callModelIsOutgoingEarlyMedia);
                boolean continueEarlyMedia = ViewDataBinding.safeUnbox(callModelIsOutgoingEarlyMedia != null ? callModelIsOutgoingEarlyMedia.getValue() : null);
                if ((dirtyFlags & 0xd0L) != 0) {
                    dirtyFlags |= continueEarlyMedia ? 2147614720L : 1073807360L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so the numpad icon and button show only
                // while outgoing early media is true.
                earlyMediaVisibility = continueEarlyMedia ? 0 : 8;
            }
        }
        // Icon and button share numpadVisible as their selected state, so both show the numpad as
        // open together.
        if ((dirtyFlags & 0xa8L) != 0) {
            ViewAdapters.setDrawable(this.icon1, numpadIconBackground);
            this.icon1.setSelected(numpadVisible);
            this.icon1.setTextColor(numpadIconTextColor);
            this.numpadButton.setSelected(numpadVisible);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.icon1.setVisibility(earlyMediaVisibility);
            this.numpadButton.setVisibility(earlyMediaVisibility);
        }
        // Listeners are attached only on a pass that follows invalidateAll(), since no other code
        // sets 0x80. Model swaps don't need this because onClick() reads the current model at
        // click time.
        if ((dirtyFlags & 0x80L) != 0) {
            this.numpadButton.setOnClickListener(this.numpadListener);
            this.muteButton.setOnClickListener(this.micButtonListener);
            this.speakerButton.setOnClickListener(this.speakerButtonListener);
            this.hangupButton.setOnClickListener(this.hangupButtonListener);
            this.icon2.setOnClickListener(this.muteListener);
            this.icon3.setOnClickListener(this.endCallListener);
            this.icon4.setOnClickListener(this.speakerListener);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // Content descriptions are applied only when getBuildSdkInt() returns at least 4. Selection,
            // background and text color are always applied.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.muteButton.setContentDescription(muteButtonDescription);
                this.icon2.setContentDescription(micIconDescription);
            }
            this.muteButton.setSelected(muteActivated);
            ViewAdapters.setDrawable(this.icon2, micIconBackground);
            this.icon2.setSelected(muteActivated);
            this.icon2.setTextColor(micIconTextColor);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.speakerButton.setContentDescription(speakerButtonDescription);
                this.icon4.setContentDescription(speakerIconDescription);
            }
            this.speakerButton.setSelected(speakerSelected);
            ViewAdapters.setDrawable(this.icon4, speakerIconBackground);
            this.icon4.setSelected(speakerSelected);
            this.icon4.setTextColor(speakerIconTextColor);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Both hang-up views receive the same weight.
            DataBindingUtilsKt.setLayoutWeight(this.hangupButton, earlyMediaWeight);
            DataBindingUtilsKt.setLayoutWeight(this.icon3, earlyMediaWeight);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // With no controls model, null is passed on as the digit listener.
            this.numpadBinding.setNumpadDigitListener(controlsModelOnKeyClick);
        }
        // Runs the included numpad binding's pending work after this binding's own, on every pass
        // whatever the dirty bits.
        ViewDataBinding.executeBindingsOn(this.numpadBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case  1: {
                // controlsViewModel
                ControlsViewModel controlsViewModel = CallControlsBinding.this.controlsViewModel;
                // null != controlsViewModel
                boolean controlsViewModelJavaLangObjectNull = false;



                controlsViewModelJavaLangObjectNull = (controlsViewModel) != (null);
                if (controlsViewModelJavaLangObjectNull) {


                    controlsViewModel.toggleSpeaker();
                }
                break;
            }
            case  2: {
                // controlsViewModel
                ControlsViewModel controlsViewModel = CallControlsBinding.this.controlsViewModel;
                // null != controlsViewModel
                boolean controlsViewModelJavaLangObjectNull = false;



                controlsViewModelJavaLangObjectNull = (controlsViewModel) != (null);
                if (controlsViewModelJavaLangObjectNull) {


                    controlsViewModel.toggleMuteMicrophone();
                }
                break;
            }
            case  3: {
                // callViewModel
                CallViewModel callViewModel = CallControlsBinding.this.callViewModel;
                // null != callViewModel
                boolean callViewModelJavaLangObjectNull = false;



                callViewModelJavaLangObjectNull = (callViewModel) != (null);
                if (callViewModelJavaLangObjectNull) {


                    callViewModel.terminateCall();
                }
                break;
            }
            case  4: {
                // controlsViewModel
                ControlsViewModel controlsViewModel = CallControlsBinding.this.controlsViewModel;
                // null != controlsViewModel
                boolean controlsViewModelJavaLangObjectNull = false;



                controlsViewModelJavaLangObjectNull = (controlsViewModel) != (null);
                if (controlsViewModelJavaLangObjectNull) {


                    controlsViewModel.toggleNumpadVisibility();
                }
                break;
            }
            case  5: {
                // controlsViewModel
                ControlsViewModel controlsViewModel = CallControlsBinding.this.controlsViewModel;
                // null != controlsViewModel
                boolean controlsViewModelJavaLangObjectNull = false;



                controlsViewModelJavaLangObjectNull = (controlsViewModel) != (null);
                if (controlsViewModelJavaLangObjectNull) {


                    controlsViewModel.toggleMuteMicrophone();
                }
                break;
            }
            case  6: {
                // controlsViewModel
                ControlsViewModel controlsViewModel = CallControlsBinding.this.controlsViewModel;
                // null != controlsViewModel
                boolean controlsViewModelJavaLangObjectNull = false;



                controlsViewModelJavaLangObjectNull = (controlsViewModel) != (null);
                if (controlsViewModelJavaLangObjectNull) {


                    controlsViewModel.toggleSpeaker();
                }
                break;
            }
            case  7: {
                // callViewModel
                CallViewModel callViewModel = CallControlsBinding.this.callViewModel;
                // null != callViewModel
                boolean callViewModelJavaLangObjectNull = false;



                callViewModelJavaLangObjectNull = (callViewModel) != (null);
                if (callViewModelJavaLangObjectNull) {


                    callViewModel.terminateCall();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
