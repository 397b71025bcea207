/*
 * Binds a call-settings layout to a CallSettingsViewModel through the Android data binding
 * library. The root view holds a top bar with a clickable icon and a container of nineteen
 * included setting rows: switches, a list, text fields and one basic item. Nineteen view-model
 * LiveData values feed these rows, and each change sets one bit in dirtyFlags through
 * onFieldChange; executeBindings later snapshots that mask, clears it and pushes only the affected
 * values down. Fourteen switch rows also write their checked state back into the matching LiveData
 * through inverse listeners. The view model and click listener arrive through setVariable or their
 * setters, and setLifecycleOwner forwards the owner to every included row as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import org.linphone.activities.main.settings.SettingListenerStub;
import org.linphone.activities.main.settings.viewmodels.CallSettingsViewModel;

/**
 * Concrete binding for the call settings screen. The icon and top bar views, plus the
 * clickListener and callSettingsViewModel fields, are inherited from the superclass; the setters
 * below write those fields and executeBindings reads them.
 */
public class CallSettingsBinding2 extends CallSettingsBinding {

    /**
     * Describes which binding slots are filled by included layouts. It is built once in the static
     * block and shared by all instances.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids that carry no binding tag to their slot in the bindings array. Only the top
     * bar is registered, at slot 22.
     */
    private static final SparseIntArray SPARSE_VIEW_IDS;

    /**
     * Root RelativeLayout of the screen, taken from slot 0 of the bindings array.
     */
    private final RelativeLayout rootLayout;
    /**
     * Container in slot 2 that holds the included setting rows stored in slots 3 to 21.
     */
    private final LinearLayout settingsContainer;
    /**
     * Field order does not follow slot order; the constructor assigns each row from the bindings
     * array by index. Moving a row in the layout therefore means changing the include tables and
     * those constructor indices together.
     */
    private final SettingSwitchBinding deviceRingtoneSetting;
    private final SettingSwitchBinding autoStartSetting;
    private final SettingSwitchBinding autoAnswerSetting;
    /**
     * Text-field rows receive strings through setFirstValue and get no inverse listener in this
     * class. Edits therefore reach the view model only through the SettingListenerStub handed over
     * by setListener.
     */
    private final SettingsFieldBinding autoAnswerDelaySetting;
    private final SettingsFieldBinding incomingTimeoutSetting;
    private final SettingsFieldBinding voiceMailUriSetting;
    private final SettingSwitchBinding redirectToVoiceMailSetting;
    private final SettingSwitchBinding acceptEarlyMediaSetting;
    private final SettingSwitchBinding ringDuringEarlyMediaSetting;
    private final SettingSwitchBinding pauseCallsAudioFocusSetting;
    /**
     * Basic item row. In this binding it receives only a subtitle and a listener, and no LiveData
     * of its own.
     */
    private final SettingItemBinding goToAndroidNotificationSetting;
    private final SettingSwitchBinding vibrateOnIncomingCallSetting;
    /**
     * List row for encryption. Its items come from the encryption labels LiveData and its selected
     * position from the encryption index LiveData.
     */
    private final SpinnerSettingBinding encryptionSetting;
    private final SettingSwitchBinding encryptionMandatorySetting;
    private final SettingSwitchBinding fullScreenSetting;
    private final SettingSwitchBinding overlaySetting;
    private final SettingSwitchBinding systemWideOverlaySetting;
    private final SettingSwitchBinding sipInfoDtmfSetting;
    private final SettingSwitchBinding rfc2833DtmfSetting;
    /**
     * Last inverse listener installed on each switch row. setBindingInverseListener receives this
     * old value so it can swap it for the new callback, and executeBindings updates it at the end
     * of a full rebind.
     */
    private InverseBindingListener boundDeviceRingtone;
    private InverseBindingListener boundAutoStart;
    private InverseBindingListener boundAutoAnswer;
    private InverseBindingListener boundRedirectToVoiceMail;
    private InverseBindingListener boundAcceptEarlyMedia;
    private InverseBindingListener boundRingDuringEarlyMedia;
    private InverseBindingListener boundPauseCallsAudioFocus;
    private InverseBindingListener boundVibrateOnIncomingCall;
    private InverseBindingListener boundEncryptionMandatory;
    private InverseBindingListener boundFullScreen;
    private InverseBindingListener boundOverlay;
    private InverseBindingListener boundSystemWideOverlay;
    private InverseBindingListener boundSipInfoDtmf;
    private InverseBindingListener boundRfc2833Dtmf;
    /**
     * Inverse callbacks created once in the constructor. Each reads its switch row's checked state
     * and stores it into the matching view-model LiveData.
     */
    private ViewDataBinding.PropertyChangedInverseListener deviceRingtoneCallback;
    private ViewDataBinding.PropertyChangedInverseListener autoStartCallback;
    private ViewDataBinding.PropertyChangedInverseListener autoAnswerCallback;
    private ViewDataBinding.PropertyChangedInverseListener redirectToVoiceMailCallback;
    private ViewDataBinding.PropertyChangedInverseListener acceptEarlyMediaCallback;
    private ViewDataBinding.PropertyChangedInverseListener ringDuringEarlyMediaCallback;
    private ViewDataBinding.PropertyChangedInverseListener pauseCallsAudioFocusCallback;
    private ViewDataBinding.PropertyChangedInverseListener vibrateOnIncomingCallCallback;
    private ViewDataBinding.PropertyChangedInverseListener encryptionMandatoryCallback;
    private ViewDataBinding.PropertyChangedInverseListener fullScreenCallback;
    private ViewDataBinding.PropertyChangedInverseListener overlayCallback;
    private ViewDataBinding.PropertyChangedInverseListener systemWideOverlayCallback;
    private ViewDataBinding.PropertyChangedInverseListener sipInfoDtmfCallback;
    private ViewDataBinding.PropertyChangedInverseListener rfc2833DtmfCallback;
    /**
     * Pending-work bits. Values 0x1 to 0x40000 mark the nineteen LiveData fields in onFieldChange
     * order, where local id n is bit 1 shifted left by n (id 4 is 0x10). 0x80000 marks the click
     * listener, 0x100000 the view model and 0x200000 a full rebind. Every read and write of this
     * field happens inside synchronized(this).
     */
    private long dirtyFlags;

    static {
        // Layout names of the nineteen included rows, in slot order 3 to 21. Entry k here, in the
        // id array and in the includes array describes the same row, so the three arrays must stay
        // aligned.
        final String[] _switch_layouts_file = {"settings_widget_switch", "settings_widget_switch", "settings_widget_list",
                "settings_widget_switch", "settings_widget_switch", "settings_widget_switch", "settings_widget_switch", "settings_widget_switch",
                "settings_widget_switch", "settings_widget_switch", "settings_widget_switch", "settings_widget_text", "settings_widget_text",
                "settings_widget_text", "settings_widget_switch", "settings_widget_switch", "settings_widget_switch", "settings_widget_switch",
                "settings_widget_basic"};
        // Layout resource ids for the same nineteen includes, parallel to the name array above.
        final int[] _switch_layouts_ids = {app.resources3.AppResources.Layout.settings_widget_switch, app.resources3.AppResources.Layout.settings_widget_switch, app.resources3.AppResources.Layout.settings_widget_list,
                app.resources3.AppResources.Layout.settings_widget_switch, app.resources3.AppResources.Layout.settings_widget_switch, app.resources3.AppResources.Layout.settings_widget_switch, app.resources3.AppResources.Layout.settings_widget_switch, app.resources3.AppResources.Layout.settings_widget_switch,
                app.resources3.AppResources.Layout.settings_widget_switch, app.resources3.AppResources.Layout.settings_widget_switch, app.resources3.AppResources.Layout.settings_widget_switch, app.resources3.AppResources.Layout.settings_widget_text, app.resources3.AppResources.Layout.settings_widget_text,
                app.resources3.AppResources.Layout.settings_widget_text, app.resources3.AppResources.Layout.settings_widget_switch, app.resources3.AppResources.Layout.settings_widget_switch, app.resources3.AppResources.Layout.settings_widget_switch, app.resources3.AppResources.Layout.settings_widget_switch,
                app.resources3.AppResources.Layout.settings_widget_basic};
        // Binding slot for each include: the row at position k is stored in bindings[3 + k]. For
        // example, the list layout at position 2 lands in bindings[5], which the constructor casts
        // to SpinnerSettingBinding.
        final int[] _switch_layouts_includes = {3, 4, 5, 6, 7, 8,
                9, 10,
                11, 12,
                13, 14,
                15, 16,
                17, 18,
                19, 20,
                21};
        // Twenty-three slots in total: 0 root, 1 icon, 2 container, 3 to 21 included rows, 22 top
        // bar.
        INCLUDES = new IncludedLayouts(23);
        // Registers the nineteen includes as children of the view in slot 2, the settings
        // container.
        INCLUDES.setIncludes(2, _switch_layouts_file, _switch_layouts_includes, _switch_layouts_ids);
        SPARSE_VIEW_IDS = new SparseIntArray();
        // The top bar is found by its view id instead of a binding tag and stored in slot 22,
        // which the constructor passes to the superclass.
        SPARSE_VIEW_IDS.put(app.resources3.AppResources.ResourceIds.top_bar, 22);
    }

    /**
     * Public entry point. It walks the inflated view tree once with mapBindings to fill a
     * 23-element array, then hands that array to the private constructor.
     */
    public CallSettingsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The same INCLUDES and SPARSE_VIEW_IDS tables drive the mapping, so a slot count other
        // than 23 would misplace every included row.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, INCLUDES, SPARSE_VIEW_IDS));
    }

    /**
     * Unpacks the bindings array into typed fields, creates the inverse callbacks and schedules
     * the first full bind.
     */
    private CallSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the number of observable local fields, matching cases 0 to 18 in onFieldChange.
        // Slots 1 and 22 become the inherited icon and top bar views.
        super(bindingComponent, root, 19
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[22]
        );
        // Two-way bindings: each switch writes its checked state back into the view model
        this.deviceRingtoneCallback = new ViewDataBinding.PropertyChangedInverseListener(9) {
            @Override
            public void onChange() {
                // Reads the switch's checked state first. If no view model is set yet, or its
                // LiveData getter returns null, the value is dropped instead of stored.
                Boolean callSettingsViewModelDeviceRingtoneChecked = deviceRingtoneSetting.getChecked();
                CallSettingsViewModel callSettingsViewModel = CallSettingsBinding2.this.callSettingsViewModel;
                MutableLiveData<Boolean> callSettingsViewModelDeviceRingtone1 = null;

                if (callSettingsViewModel != null) {
                    callSettingsViewModelDeviceRingtone1 = callSettingsViewModel.getDeviceRingtone();
                }
                if (callSettingsViewModelDeviceRingtone1 != null) {
                    callSettingsViewModelDeviceRingtone1.setValue(callSettingsViewModelDeviceRingtoneChecked);
                }
            }
        };
        // Same write-back pattern for the auto start switch, targeting getAutoStart(), which is
        // observed as local field 14 (bit 0x4000).
        this.autoStartCallback = new ViewDataBinding.PropertyChangedInverseListener(9) {
            @Override
            public void onChange() {
                Boolean callSettingsViewModelAutoStartChecked = autoStartSetting.getChecked();
                CallSettingsViewModel callSettingsViewModel = CallSettingsBinding2.this.callSettingsViewModel;
                MutableLiveData<Boolean> callSettingsViewModelAutoStart1 = null;

                if (callSettingsViewModel != null) {
                    callSettingsViewModelAutoStart1 = callSettingsViewModel.getAutoStart();
                }
                if (callSettingsViewModelAutoStart1 != null) {
                    callSettingsViewModelAutoStart1.setValue(callSettingsViewModelAutoStartChecked);
                }
            }
        };
        // Writes the auto answer switch into getAutoAnswer(). That LiveData is also observed as
        // local field 4, so the write can start a rebind that shows or hides the delay row.
        this.autoAnswerCallback = new ViewDataBinding.PropertyChangedInverseListener(9) {
            @Override
            public void onChange() {
                Boolean callSettingsViewModelAutoAnswerChecked = autoAnswerSetting.getChecked();
                CallSettingsViewModel callSettingsViewModel = CallSettingsBinding2.this.callSettingsViewModel;
                MutableLiveData<Boolean> callSettingsViewModelAutoAnswer1 = null;

                if (callSettingsViewModel != null) {
                    callSettingsViewModelAutoAnswer1 = callSettingsViewModel.getAutoAnswer();
                }
                if (callSettingsViewModelAutoAnswer1 != null) {
                    callSettingsViewModelAutoAnswer1.setValue(callSettingsViewModelAutoAnswerChecked);
                }
            }
        };
        // Stores into getRedirectToVoiceMailIncomingDeclinedCalls(). Whether this switch is
        // enabled is decided elsewhere in executeBindings, from whether the voice mail URI is
        // non-empty.
        this.redirectToVoiceMailCallback = new ViewDataBinding.PropertyChangedInverseListener(9) {
            @Override
            public void onChange() {
                Boolean callSettingsViewModelRedirectToVoiceMailIncomingDeclinedCallsChecked = redirectToVoiceMailSetting.getChecked();
                CallSettingsViewModel callSettingsViewModel = CallSettingsBinding2.this.callSettingsViewModel;
                MutableLiveData<Boolean> callSettingsViewModelRedirectToVoiceMailIncomingDeclinedCalls1 = null;

                if (callSettingsViewModel != null) {
                    callSettingsViewModelRedirectToVoiceMailIncomingDeclinedCalls1 = callSettingsViewModel.getRedirectToVoiceMailIncomingDeclinedCalls();
                }
                if (callSettingsViewModelRedirectToVoiceMailIncomingDeclinedCalls1 != null) {
                    callSettingsViewModelRedirectToVoiceMailIncomingDeclinedCalls1.setValue(callSettingsViewModelRedirectToVoiceMailIncomingDeclinedCallsChecked);
                }
            }
        };
        // Writes the accept-early-media switch. The same LiveData also sets whether the
        // ring-during-early-media row is enabled.
        this.acceptEarlyMediaCallback = new ViewDataBinding.PropertyChangedInverseListener(9) {
            @Override
            public void onChange() {
                Boolean callSettingsViewModelAcceptEarlyMediaChecked = acceptEarlyMediaSetting.getChecked();
                CallSettingsViewModel callSettingsViewModel = CallSettingsBinding2.this.callSettingsViewModel;
                MutableLiveData<Boolean> callSettingsViewModelAcceptEarlyMedia1 = null;

                if (callSettingsViewModel != null) {
                    callSettingsViewModelAcceptEarlyMedia1 = callSettingsViewModel.getAcceptEarlyMedia();
                }
                if (callSettingsViewModelAcceptEarlyMedia1 != null) {
                    callSettingsViewModelAcceptEarlyMedia1.setValue(callSettingsViewModelAcceptEarlyMediaChecked);
                }
            }
        };
        // Ring-during-early-media switch, observed back as local field 17 (bit 0x20000).
        this.ringDuringEarlyMediaCallback = new ViewDataBinding.PropertyChangedInverseListener(9) {
            @Override
            public void onChange() {
                Boolean callSettingsViewModelRingDuringEarlyMediaChecked = ringDuringEarlyMediaSetting.getChecked();
                CallSettingsViewModel callSettingsViewModel = CallSettingsBinding2.this.callSettingsViewModel;
                MutableLiveData<Boolean> callSettingsViewModelRingDuringEarlyMedia1 = null;

                if (callSettingsViewModel != null) {
                    callSettingsViewModelRingDuringEarlyMedia1 = callSettingsViewModel.getRingDuringEarlyMedia();
                }
                if (callSettingsViewModelRingDuringEarlyMedia1 != null) {
                    callSettingsViewModelRingDuringEarlyMedia1.setValue(callSettingsViewModelRingDuringEarlyMediaChecked);
                }
            }
        };
        // The target is getPauseCallsWhenAudioFocusIsLost(), the same LiveData observed as local
        // field 16 (bit 0x10000).
        this.pauseCallsAudioFocusCallback = new ViewDataBinding.PropertyChangedInverseListener(9) {
            @Override
            public void onChange() {
                Boolean callSettingsViewModelPauseCallsAudioFocusChecked = pauseCallsAudioFocusSetting.getChecked();
                CallSettingsViewModel callSettingsViewModel = CallSettingsBinding2.this.callSettingsViewModel;
                MutableLiveData<Boolean> callSettingsViewModelPauseCallsAudioFocus1 = null;

                if (callSettingsViewModel != null) {
                    callSettingsViewModelPauseCallsAudioFocus1 = callSettingsViewModel.getPauseCallsWhenAudioFocusIsLost();
                }
                if (callSettingsViewModelPauseCallsAudioFocus1 != null) {
                    callSettingsViewModelPauseCallsAudioFocus1.setValue(callSettingsViewModelPauseCallsAudioFocusChecked);
                }
            }
        };
        // Vibrate switch; its LiveData is observed as local field 13 (bit 0x2000).
        this.vibrateOnIncomingCallCallback = new ViewDataBinding.PropertyChangedInverseListener(9) {
            @Override
            public void onChange() {
                Boolean callSettingsViewModelVibrateOnIncomingCallChecked = vibrateOnIncomingCallSetting.getChecked();
                CallSettingsViewModel callSettingsViewModel = CallSettingsBinding2.this.callSettingsViewModel;
                MutableLiveData<Boolean> callSettingsViewModelVibrateOnIncomingCall1 = null;

                if (callSettingsViewModel != null) {
                    callSettingsViewModelVibrateOnIncomingCall1 = callSettingsViewModel.getVibrateOnIncomingCall();
                }
                if (callSettingsViewModelVibrateOnIncomingCall1 != null) {
                    callSettingsViewModelVibrateOnIncomingCall1.setValue(callSettingsViewModelVibrateOnIncomingCallChecked);
                }
            }
        };
        // Writes the mandatory-encryption switch. Whether that switch is enabled depends on the
        // encryption index, not on this value.
        this.encryptionMandatoryCallback = new ViewDataBinding.PropertyChangedInverseListener(9) {
            @Override
            public void onChange() {
                Boolean callSettingsViewModelEncryptionMandatoryChecked = encryptionMandatorySetting.getChecked();
                CallSettingsViewModel callSettingsViewModel = CallSettingsBinding2.this.callSettingsViewModel;
                MutableLiveData<Boolean> callSettingsViewModelEncryptionMandatory1 = null;

                if (callSettingsViewModel != null) {
                    callSettingsViewModelEncryptionMandatory1 = callSettingsViewModel.getEncryptionMandatory();
                }
                if (callSettingsViewModelEncryptionMandatory1 != null) {
                    callSettingsViewModelEncryptionMandatory1.setValue(callSettingsViewModelEncryptionMandatoryChecked);
                }
            }
        };
        // Full screen switch, observed back as local field 9 (bit 0x200).
        this.fullScreenCallback = new ViewDataBinding.PropertyChangedInverseListener(9) {
            @Override
            public void onChange() {
                Boolean callSettingsViewModelFullScreenChecked = fullScreenSetting.getChecked();
                CallSettingsViewModel callSettingsViewModel = CallSettingsBinding2.this.callSettingsViewModel;
                MutableLiveData<Boolean> callSettingsViewModelFullScreen1 = null;

                if (callSettingsViewModel != null) {
                    callSettingsViewModelFullScreen1 = callSettingsViewModel.getFullScreen();
                }
                if (callSettingsViewModelFullScreen1 != null) {
                    callSettingsViewModelFullScreen1.setValue(callSettingsViewModelFullScreenChecked);
                }
            }
        };
        // Overlay switch. Its value also enables or disables the system-wide overlay row during
        // binding.
        this.overlayCallback = new ViewDataBinding.PropertyChangedInverseListener(9) {
            @Override
            public void onChange() {
                Boolean callSettingsViewModelOverlayChecked = overlaySetting.getChecked();
                CallSettingsViewModel callSettingsViewModel = CallSettingsBinding2.this.callSettingsViewModel;
                MutableLiveData<Boolean> callSettingsViewModelOverlay1 = null;

                if (callSettingsViewModel != null) {
                    callSettingsViewModelOverlay1 = callSettingsViewModel.getOverlay();
                }
                if (callSettingsViewModelOverlay1 != null) {
                    callSettingsViewModelOverlay1.setValue(callSettingsViewModelOverlayChecked);
                }
            }
        };
        // System-wide overlay switch, observed back as local field 6 (bit 0x40).
        this.systemWideOverlayCallback = new ViewDataBinding.PropertyChangedInverseListener(9) {
            @Override
            public void onChange() {
                Boolean callSettingsViewModelSystemWideOverlayChecked = systemWideOverlaySetting.getChecked();
                CallSettingsViewModel callSettingsViewModel = CallSettingsBinding2.this.callSettingsViewModel;
                MutableLiveData<Boolean> callSettingsViewModelSystemWideOverlay1 = null;

                if (callSettingsViewModel != null) {
                    callSettingsViewModelSystemWideOverlay1 = callSettingsViewModel.getSystemWideOverlay();
                }
                if (callSettingsViewModelSystemWideOverlay1 != null) {
                    callSettingsViewModelSystemWideOverlay1.setValue(callSettingsViewModelSystemWideOverlayChecked);
                }
            }
        };
        // sipInfoDtmf switch, observed back as local field 2 (bit 0x4).
        this.sipInfoDtmfCallback = new ViewDataBinding.PropertyChangedInverseListener(9) {
            @Override
            public void onChange() {
                Boolean callSettingsViewModelSipInfoDtmfChecked = sipInfoDtmfSetting.getChecked();
                CallSettingsViewModel callSettingsViewModel = CallSettingsBinding2.this.callSettingsViewModel;
                MutableLiveData<Boolean> callSettingsViewModelSipInfoDtmf1 = null;

                if (callSettingsViewModel != null) {
                    callSettingsViewModelSipInfoDtmf1 = callSettingsViewModel.getSipInfoDtmf();
                }
                if (callSettingsViewModelSipInfoDtmf1 != null) {
                    callSettingsViewModelSipInfoDtmf1.setValue(callSettingsViewModelSipInfoDtmfChecked);
                }
            }
        };
        // rfc2833Dtmf switch, observed back as local field 1 (bit 0x2); this is the last of the
        // fourteen callbacks.
        this.rfc2833DtmfCallback = new ViewDataBinding.PropertyChangedInverseListener(9) {
            @Override
            public void onChange() {
                Boolean callSettingsViewModelRfc2833DtmfChecked = rfc2833DtmfSetting.getChecked();
                CallSettingsViewModel callSettingsViewModel = CallSettingsBinding2.this.callSettingsViewModel;
                MutableLiveData<Boolean> callSettingsViewModelRfc2833Dtmf1 = null;

                if (callSettingsViewModel != null) {
                    callSettingsViewModelRfc2833Dtmf1 = callSettingsViewModel.getRfc2833Dtmf();
                }
                if (callSettingsViewModelRfc2833Dtmf1 != null) {
                    callSettingsViewModelRfc2833Dtmf1.setValue(callSettingsViewModelRfc2833DtmfChecked);
                }
            }
        };
        // Marks everything dirty while the fields are still being assigned. invalidateAll at the
        // end of the constructor narrows this to the single full-rebind bit.
        this.dirtyFlags = 0xffffffffffffffffL;
        // Clears the binding tag left on the view by inflation, since this binding now holds the
        // view directly.
        this.icon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.settingsContainer = (android.widget.LinearLayout) bindings[2];
        this.settingsContainer.setTag(null);
        // Slot 3 is the first include. setContainedBinding links the child to this parent so the
        // child's rebind requests are routed through the parent.
        this.deviceRingtoneSetting = (app.databinding.SettingSwitchBinding) bindings[3];
        setContainedBinding(this.deviceRingtoneSetting);
        // Auto start lives at slot 12 although it is declared second. Screen order follows the
        // slot numbers, not the field order.
        this.autoStartSetting = (app.databinding.SettingSwitchBinding) bindings[12];
        setContainedBinding(this.autoStartSetting);
        this.autoAnswerSetting = (app.databinding.SettingSwitchBinding) bindings[13];
        setContainedBinding(this.autoAnswerSetting);
        // Slots 14 to 16 are the three text layouts, hence the SettingsFieldBinding casts.
        this.autoAnswerDelaySetting = (app.databinding.SettingsFieldBinding) bindings[14];
        setContainedBinding(this.autoAnswerDelaySetting);
        this.incomingTimeoutSetting = (app.databinding.SettingsFieldBinding) bindings[15];
        setContainedBinding(this.incomingTimeoutSetting);
        this.voiceMailUriSetting = (app.databinding.SettingsFieldBinding) bindings[16];
        setContainedBinding(this.voiceMailUriSetting);
        this.redirectToVoiceMailSetting = (app.databinding.SettingSwitchBinding) bindings[17];
        setContainedBinding(this.redirectToVoiceMailSetting);
        this.acceptEarlyMediaSetting = (app.databinding.SettingSwitchBinding) bindings[18];
        setContainedBinding(this.acceptEarlyMediaSetting);
        this.ringDuringEarlyMediaSetting = (app.databinding.SettingSwitchBinding) bindings[19];
        setContainedBinding(this.ringDuringEarlyMediaSetting);
        this.pauseCallsAudioFocusSetting = (app.databinding.SettingSwitchBinding) bindings[20];
        setContainedBinding(this.pauseCallsAudioFocusSetting);
        // Slot 21 holds the basic layout, the last entry in the include list.
        this.goToAndroidNotificationSetting = (app.databinding.SettingItemBinding) bindings[21];
        setContainedBinding(this.goToAndroidNotificationSetting);
        // Vibrate is at slot 4, straight after the device ringtone row in slot 3.
        this.vibrateOnIncomingCallSetting = (app.databinding.SettingSwitchBinding) bindings[4];
        setContainedBinding(this.vibrateOnIncomingCallSetting);
        // Slot 5 is the list layout, hence the SpinnerSettingBinding cast. An include table out of
        // line with these indices would fail here with a ClassCastException.
        this.encryptionSetting = (app.databinding.SpinnerSettingBinding) bindings[5];
        setContainedBinding(this.encryptionSetting);
        this.encryptionMandatorySetting = (app.databinding.SettingSwitchBinding) bindings[6];
        setContainedBinding(this.encryptionMandatorySetting);
        this.fullScreenSetting = (app.databinding.SettingSwitchBinding) bindings[7];
        setContainedBinding(this.fullScreenSetting);
        this.overlaySetting = (app.databinding.SettingSwitchBinding) bindings[8];
        setContainedBinding(this.overlaySetting);
        this.systemWideOverlaySetting = (app.databinding.SettingSwitchBinding) bindings[9];
        setContainedBinding(this.systemWideOverlaySetting);
        this.sipInfoDtmfSetting = (app.databinding.SettingSwitchBinding) bindings[10];
        setContainedBinding(this.sipInfoDtmfSetting);
        this.rfc2833DtmfSetting = (app.databinding.SettingSwitchBinding) bindings[11];
        setContainedBinding(this.rfc2833DtmfSetting);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first bind; nothing reaches the views until executeBindings runs.
        invalidateAll();
    }

    /**
     * Forces a complete redraw of this screen and all nineteen included rows on the next bind
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the full-rebind bit alone instead of OR-ing it in. Every
            // mask tested in executeBindings contains 0x200000, so every section runs, including
            // titles and inverse listeners.
            dirtyFlags = 0x200000L;
        }
        // Each included row is invalidated too, so its own bindings redraw when executeBindingsOn
        // flushes it.
        deviceRingtoneSetting.invalidateAll();
        vibrateOnIncomingCallSetting.invalidateAll();
        encryptionSetting.invalidateAll();
        encryptionMandatorySetting.invalidateAll();
        fullScreenSetting.invalidateAll();
        overlaySetting.invalidateAll();
        systemWideOverlaySetting.invalidateAll();
        sipInfoDtmfSetting.invalidateAll();
        rfc2833DtmfSetting.invalidateAll();
        autoStartSetting.invalidateAll();
        autoAnswerSetting.invalidateAll();
        autoAnswerDelaySetting.invalidateAll();
        incomingTimeoutSetting.invalidateAll();
        voiceMailUriSetting.invalidateAll();
        redirectToVoiceMailSetting.invalidateAll();
        acceptEarlyMediaSetting.invalidateAll();
        ringDuringEarlyMediaSetting.invalidateAll();
        pauseCallsAudioFocusSetting.invalidateAll();
        goToAndroidNotificationSetting.invalidateAll();
        // Asks the library to schedule executeBindings instead of running it immediately.
        requestRebind();
    }

    /**
     * Reports whether a bind pass would change anything here or in any included row.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including a pending LiveData change, counts as pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Otherwise, pending work in any included row also counts. The checks stop at the first
        // true.
        if (deviceRingtoneSetting.hasPendingBindings()) {
            return true;
        }
        if (vibrateOnIncomingCallSetting.hasPendingBindings()) {
            return true;
        }
        if (encryptionSetting.hasPendingBindings()) {
            return true;
        }
        if (encryptionMandatorySetting.hasPendingBindings()) {
            return true;
        }
        if (fullScreenSetting.hasPendingBindings()) {
            return true;
        }
        if (overlaySetting.hasPendingBindings()) {
            return true;
        }
        if (systemWideOverlaySetting.hasPendingBindings()) {
            return true;
        }
        if (sipInfoDtmfSetting.hasPendingBindings()) {
            return true;
        }
        if (rfc2833DtmfSetting.hasPendingBindings()) {
            return true;
        }
        if (autoStartSetting.hasPendingBindings()) {
            return true;
        }
        if (autoAnswerSetting.hasPendingBindings()) {
            return true;
        }
        if (autoAnswerDelaySetting.hasPendingBindings()) {
            return true;
        }
        if (incomingTimeoutSetting.hasPendingBindings()) {
            return true;
        }
        if (voiceMailUriSetting.hasPendingBindings()) {
            return true;
        }
        if (redirectToVoiceMailSetting.hasPendingBindings()) {
            return true;
        }
        if (acceptEarlyMediaSetting.hasPendingBindings()) {
            return true;
        }
        if (ringDuringEarlyMediaSetting.hasPendingBindings()) {
            return true;
        }
        if (pauseCallsAudioFocusSetting.hasPendingBindings()) {
            return true;
        }
        if (goToAndroidNotificationSetting.hasPendingBindings()) {
            return true;
        }
        // Reached only when this binding and all nineteen children are clean.
        return false;
    }

    /**
     * Lifecycle owners are not shared automatically with included rows, so each one receives the
     * owner explicitly.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The base class uses the owner for this binding's own LiveData observers. The children
        // observe their own data and need it separately, hence the forwarding below.
        super.setLifecycleOwner(lifecycleOwner);
        deviceRingtoneSetting.setLifecycleOwner(lifecycleOwner);
        vibrateOnIncomingCallSetting.setLifecycleOwner(lifecycleOwner);
        encryptionSetting.setLifecycleOwner(lifecycleOwner);
        encryptionMandatorySetting.setLifecycleOwner(lifecycleOwner);
        fullScreenSetting.setLifecycleOwner(lifecycleOwner);
        overlaySetting.setLifecycleOwner(lifecycleOwner);
        systemWideOverlaySetting.setLifecycleOwner(lifecycleOwner);
        sipInfoDtmfSetting.setLifecycleOwner(lifecycleOwner);
        rfc2833DtmfSetting.setLifecycleOwner(lifecycleOwner);
        autoStartSetting.setLifecycleOwner(lifecycleOwner);
        autoAnswerSetting.setLifecycleOwner(lifecycleOwner);
        autoAnswerDelaySetting.setLifecycleOwner(lifecycleOwner);
        incomingTimeoutSetting.setLifecycleOwner(lifecycleOwner);
        voiceMailUriSetting.setLifecycleOwner(lifecycleOwner);
        redirectToVoiceMailSetting.setLifecycleOwner(lifecycleOwner);
        acceptEarlyMediaSetting.setLifecycleOwner(lifecycleOwner);
        ringDuringEarlyMediaSetting.setLifecycleOwner(lifecycleOwner);
        pauseCallsAudioFocusSetting.setLifecycleOwner(lifecycleOwner);
        goToAndroidNotificationSetting.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Generic variable entry used when the binding is driven by variable id instead of the typed
     * setters.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 4 routes to the click listener and id 60 to the view model. The casts throw
        // if a caller passes the wrong type under either id.
        if (4 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (60 == variableId) {
            setCallSettingsViewModel((org.linphone.activities.main.settings.viewmodels.CallSettingsViewModel) variable);
        } else {
            // Unknown ids are reported back with false so the caller can tell the variable was not
            // consumed.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Applies to the top bar icon only.
     */
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        // Stored in the inherited field that executeBindings reads at the start of the next pass.
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 0x80000 reaches only the icon section, whose mask is 0x280000. It lies outside
            // 0x37ffff, so it triggers no view-model reads.
            dirtyFlags |= 0x80000L;
        }
        // Notifies observers of this binding that variable 4 changed, then schedules the pass that
        // applies the listener.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Setting a new view model, or null, makes every view-model-dependent section run on the next
     * pass.
     */
    @Override
    public void setCallSettingsViewModel(@Nullable org.linphone.activities.main.settings.viewmodels.CallSettingsViewModel callSettingsViewModel) {
        this.callSettingsViewModel = callSettingsViewModel;
        synchronized (this) {
            // Bit 0x100000 is in every mask except the icon mask and the full-rebind-only mask. A
            // new view model therefore re-registers all nineteen LiveData observers and refetches
            // all nineteen listeners.
            dirtyFlags |= 0x100000L;
        }
        // Notifies observers of this binding that variable 60 changed before the rebind is
        // requested.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    /**
     * Called by the binding library when an observed LiveData emits. localFieldId is the index
     * passed to updateLiveDataRegistration for that LiveData, so the case numbers here and the
     * registration numbers in executeBindings must match.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The casts depend on each id being registered with the LiveData type named here.
                // Id 0 is the encryption labels list; ids 5, 8 and 10 hold integers, id 15 a
                // string, and the rest booleans.
                return onChangeCallSettingsViewModelEncryptionLabels((MutableLiveData<ArrayList<String>>) object, fieldId);
            case 1:
                return onChangeCallSettingsViewModelRfc2833Dtmf((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeCallSettingsViewModelSipInfoDtmf((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeCallSettingsViewModelEncryptionMandatory((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeCallSettingsViewModelAutoAnswer((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeCallSettingsViewModelIncomingTimeout((MutableLiveData<Integer>) object, fieldId);
            case 6:
                return onChangeCallSettingsViewModelSystemWideOverlay((MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeCallSettingsViewModelOverlay((MutableLiveData<Boolean>) object, fieldId);
            case 8:
                return onChangeCallSettingsViewModelEncryptionIndex((MutableLiveData<Integer>) object, fieldId);
            case 9:
                return onChangeCallSettingsViewModelFullScreen((MutableLiveData<Boolean>) object, fieldId);
            case 10:
                return onChangeCallSettingsViewModelAutoAnswerDelay((MutableLiveData<Integer>) object, fieldId);
            case 11:
                return onChangeCallSettingsViewModelAcceptEarlyMedia((MutableLiveData<Boolean>) object, fieldId);
            case 12:
                return onChangeCallSettingsViewModelRedirectToVoiceMailIncomingDeclinedCalls((MutableLiveData<Boolean>) object, fieldId);
            case 13:
                return onChangeCallSettingsViewModelVibrateOnIncomingCall((MutableLiveData<Boolean>) object, fieldId);
            case 14:
                return onChangeCallSettingsViewModelAutoStart((MutableLiveData<Boolean>) object, fieldId);
            case 15:
                return onChangeCallSettingsViewModelVoiceMailUri((MutableLiveData<String>) object, fieldId);
            case 16:
                return onChangeCallSettingsViewModelPauseCallsWhenAudioFocusIsLost((MutableLiveData<Boolean>) object, fieldId);
            case 17:
                return onChangeCallSettingsViewModelRingDuringEarlyMedia((MutableLiveData<Boolean>) object, fieldId);
            case 18:
                return onChangeCallSettingsViewModelDeviceRingtone((MutableLiveData<Boolean>) object, fieldId);
        }
        // Ids outside 0 to 18 are ignored and report no change.
        return false;
    }

    /**
     * Every handler below follows one rule: field id 0 means the value itself changed. The
     * matching bit is set and true is returned to request a rebind; any other field id is ignored
     * and returns false.
     */
    private boolean onChangeCallSettingsViewModelEncryptionLabels(MutableLiveData<ArrayList<String>> callSettingsViewModelEncryptionLabels, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 later reloads the encryption labels and resets the list row's items.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallSettingsViewModelRfc2833Dtmf(MutableLiveData<Boolean> callSettingsViewModelRfc2833Dtmf, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallSettingsViewModelSipInfoDtmf(MutableLiveData<Boolean> callSettingsViewModelSipInfoDtmf, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallSettingsViewModelEncryptionMandatory(MutableLiveData<Boolean> callSettingsViewModelEncryptionMandatory, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 (local id 4) covers three views: the auto answer switch and the delay row's value
     * and visibility.
     */
    private boolean onChangeCallSettingsViewModelAutoAnswer(MutableLiveData<Boolean> callSettingsViewModelAutoAnswer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reconverts the incoming timeout Integer to text for its field row.
     */
    private boolean onChangeCallSettingsViewModelIncomingTimeout(MutableLiveData<Integer> callSettingsViewModelIncomingTimeout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallSettingsViewModelSystemWideOverlay(MutableLiveData<Boolean> callSettingsViewModelSystemWideOverlay, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallSettingsViewModelOverlay(MutableLiveData<Boolean> callSettingsViewModelOverlay, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 updates both the encryption list position and whether the mandatory switch is
     * enabled.
     */
    private boolean onChangeCallSettingsViewModelEncryptionIndex(MutableLiveData<Integer> callSettingsViewModelEncryptionIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallSettingsViewModelFullScreen(MutableLiveData<Boolean> callSettingsViewModelFullScreen, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallSettingsViewModelAutoAnswerDelay(MutableLiveData<Integer> callSettingsViewModelAutoAnswerDelay, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallSettingsViewModelAcceptEarlyMedia(MutableLiveData<Boolean> callSettingsViewModelAcceptEarlyMedia, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallSettingsViewModelRedirectToVoiceMailIncomingDeclinedCalls(MutableLiveData<Boolean> callSettingsViewModelRedirectToVoiceMailIncomingDeclinedCalls, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallSettingsViewModelVibrateOnIncomingCall(MutableLiveData<Boolean> callSettingsViewModelVibrateOnIncomingCall, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallSettingsViewModelAutoStart(MutableLiveData<Boolean> callSettingsViewModelAutoStart, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 refreshes the voice mail URI text and the enabled state of the redirect switch.
     */
    private boolean onChangeCallSettingsViewModelVoiceMailUri(MutableLiveData<String> callSettingsViewModelVoiceMailUri, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallSettingsViewModelPauseCallsWhenAudioFocusIsLost(MutableLiveData<Boolean> callSettingsViewModelPauseCallsWhenAudioFocusIsLost, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallSettingsViewModelRingDuringEarlyMedia(MutableLiveData<Boolean> callSettingsViewModelRingDuringEarlyMedia, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Highest data bit: 0x40000 for local id 18. The click listener bit 0x80000 sits just above
     * it.
     */
    private boolean onChangeCallSettingsViewModelDeviceRingtone(MutableLiveData<Boolean> callSettingsViewModelDeviceRingtone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one bind pass. It snapshots and clears the dirty bits, reads each LiveData whose own
     * bit or the view-model or full bit is set, pushes the values to the rows, and finally flushes
     * the rows' own bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking the snapshot under the lock and zeroing the field means a change arriving during
        // this pass sets a fresh bit, which the next pass handles instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Both variables are read once here. A setter called during the pass sets its own bit and
        // requests another pass.
        android.view.View.OnClickListener clickListener = CallSettingsBinding2.this.clickListener;
        org.linphone.activities.main.settings.viewmodels.CallSettingsViewModel callSettingsViewModel = CallSettingsBinding2.this.callSettingsViewModel;
        // Locals start as null, false or 0. With a null view model they keep those values, and the
        // rows are bound with them.
        ArrayList<String> callSettingsViewModelEncryptionLabelsGetValue = null;
        Boolean callSettingsViewModelRfc2833DtmfGetValue = null;
        Boolean callSettingsViewModelSipInfoDtmfGetValue = null;
        Boolean callSettingsViewModelEncryptionMandatoryGetValue = null;
        Boolean callSettingsViewModelAutoAnswerGetValue = null;
        // Holds View.VISIBLE or View.GONE for the delay row. It stays 0, equal to View.VISIBLE,
        // when its section is skipped, but in that case it is never applied.
        int callSettingsViewModelAutoAnswerViewVisibleViewGone = 0;
        String callSettingsViewModelIncomingTimeoutToString = null;
        Boolean callSettingsViewModelSystemWideOverlayGetValue = null;
        Boolean callSettingsViewModelOverlayGetValue = null;
        Integer callSettingsViewModelEncryptionIndexGetValue = null;
        // True when the encryption index is non-zero; it gates the mandatory-encryption switch.
        boolean callSettingsViewModelEncryptionIndexInt0 = false;
        Boolean callSettingsViewModelFullScreenGetValue = null;
        String callSettingsViewModelAutoAnswerDelayToString = null;
        Boolean callSettingsViewModelAcceptEarlyMediaGetValue = null;
        Boolean callSettingsViewModelRedirectToVoiceMailIncomingDeclinedCallsGetValue = null;
        Boolean callSettingsViewModelVibrateOnIncomingCallGetValue = null;
        Boolean callSettingsViewModelAutoStartGetValue = null;
        String callSettingsViewModelVoiceMailUriGetValue = null;
        // True only for a non-null, non-empty voice mail URI; it gates the redirect switch.
        boolean callSettingsViewModelVoiceMailUriNotEmpty = false;
        Boolean callSettingsViewModelPauseCallsWhenAudioFocusIsLostGetValue = null;
        Boolean callSettingsViewModelRingDuringEarlyMediaGetValue = null;
        Boolean callSettingsViewModelDeviceRingtoneGetValue = null;
        // Listeners are fetched only when the view model changes or a full rebind runs. They are
        // not LiveData and have no change bit of their own.
        SettingListenerStub callSettingsViewModelFullScreenListener = null;
        SettingListenerStub callSettingsViewModelAcceptEarlyMediaListener = null;
        SettingListenerStub callSettingsViewModelOverlayListener = null;
        SettingListenerStub callSettingsViewModelSipInfoDtmfListener = null;
        SettingListenerStub callSettingsViewModelVibrateOnIncomingCallListener = null;
        SettingListenerStub callSettingsViewModelSystemWideOverlayListener = null;
        SettingListenerStub callSettingsViewModelAutoAnswerDelayListener = null;
        SettingListenerStub callSettingsViewModelAutoStartListener = null;
        SettingListenerStub callSettingsViewModelDeviceRingtoneListener = null;
        SettingListenerStub callSettingsViewModelIncomingTimeoutListener = null;
        SettingListenerStub callSettingsViewModelRingDuringEarlyMediaListener = null;
        SettingListenerStub callSettingsViewModelRedirectToVoiceMailIncomingDeclinedCallsListener = null;
        SettingListenerStub callSettingsViewModelEncryptionMandatoryListener = null;
        SettingListenerStub callSettingsViewModelAutoAnswerListener = null;
        SettingListenerStub callSettingsViewModelEncryptionListener = null;
        SettingListenerStub callSettingsViewModelPauseCallsWhenAudioFocusIsLostListener = null;
        SettingListenerStub callSettingsViewModelVoiceMailUriListener = null;
        SettingListenerStub callSettingsViewModelGoToAndroidNotificationSettingsListener = null;
        SettingListenerStub callSettingsViewModelRfc2833DtmfListener = null;

        // 0x37ffff is every data bit plus the view-model and full-rebind bits, but not the
        // click-listener bit. A pass started only by setClickListener skips all view-model reads.
        if ((dirtyFlags & 0x37ffffL) != 0) {

            // Each block below tests 0x300000 plus its own bit, so it runs on its own LiveData
            // change, a new view model or a full rebind.
            if ((dirtyFlags & 0x300001L) != 0) {
                MutableLiveData<ArrayList<String>> callSettingsViewModelEncryptionLabels = null;
                if (callSettingsViewModel != null) {
                    callSettingsViewModelEncryptionLabels = callSettingsViewModel.getEncryptionLabels();
                }
                // Re-registers local id 0 on the current LiveData. Passing null when there is no
                // view model drops the old observer, so a replaced view model stops driving this
                // row.
                updateLiveDataRegistration(0, callSettingsViewModelEncryptionLabels);
                if (callSettingsViewModelEncryptionLabels != null) {
                    callSettingsViewModelEncryptionLabelsGetValue = callSettingsViewModelEncryptionLabels.getValue();
                }
            }
            // With a null view model the nineteen listener locals stay null, and each row's
            // listener is cleared further down.
            if ((dirtyFlags & 0x300000L) != 0 && callSettingsViewModel != null) {
                callSettingsViewModelFullScreenListener = callSettingsViewModel.getFullScreenListener();
                callSettingsViewModelAcceptEarlyMediaListener = callSettingsViewModel.getAcceptEarlyMediaListener();
                callSettingsViewModelOverlayListener = callSettingsViewModel.getOverlayListener();
                callSettingsViewModelSipInfoDtmfListener = callSettingsViewModel.getSipInfoDtmfListener();
                callSettingsViewModelVibrateOnIncomingCallListener = callSettingsViewModel.getVibrateOnIncomingCallListener();
                callSettingsViewModelSystemWideOverlayListener = callSettingsViewModel.getSystemWideOverlayListener();
                callSettingsViewModelAutoAnswerDelayListener = callSettingsViewModel.getAutoAnswerDelayListener();
                callSettingsViewModelAutoStartListener = callSettingsViewModel.getAutoStartListener();
                callSettingsViewModelDeviceRingtoneListener = callSettingsViewModel.getDeviceRingtoneListener();
                callSettingsViewModelIncomingTimeoutListener = callSettingsViewModel.getIncomingTimeoutListener();
                callSettingsViewModelRingDuringEarlyMediaListener = callSettingsViewModel.getRingDuringEarlyMediaListener();
                callSettingsViewModelRedirectToVoiceMailIncomingDeclinedCallsListener = callSettingsViewModel.getRedirectToVoiceMailIncomingDeclinedCallsListener();
                callSettingsViewModelEncryptionMandatoryListener = callSettingsViewModel.getEncryptionMandatoryListener();
                callSettingsViewModelAutoAnswerListener = callSettingsViewModel.getAutoAnswerListener();
                callSettingsViewModelEncryptionListener = callSettingsViewModel.getEncryptionListener();
                callSettingsViewModelPauseCallsWhenAudioFocusIsLostListener = callSettingsViewModel.getPauseCallsWhenAudioFocusIsLostListener();
                callSettingsViewModelVoiceMailUriListener = callSettingsViewModel.getVoiceMailUriListener();
                callSettingsViewModelGoToAndroidNotificationSettingsListener = callSettingsViewModel.getGoToAndroidNotificationSettingsListener();
                callSettingsViewModelRfc2833DtmfListener = callSettingsViewModel.getRfc2833DtmfListener();
            }
            // Same read-and-register shape for local id 1. Changing the id here without changing
            // case 1 in onFieldChange would route changes to the wrong handler.
            if ((dirtyFlags & 0x300002L) != 0) {
                MutableLiveData<Boolean> callSettingsViewModelRfc2833Dtmf = null;
                if (callSettingsViewModel != null) {
                    callSettingsViewModelRfc2833Dtmf = callSettingsViewModel.getRfc2833Dtmf();
                }
                updateLiveDataRegistration(1, callSettingsViewModelRfc2833Dtmf);
                if (callSettingsViewModelRfc2833Dtmf != null) {
                    callSettingsViewModelRfc2833DtmfGetValue = callSettingsViewModelRfc2833Dtmf.getValue();
                }
            }
            if ((dirtyFlags & 0x300004L) != 0) {
                MutableLiveData<Boolean> callSettingsViewModelSipInfoDtmf = null;
                if (callSettingsViewModel != null) {
                    callSettingsViewModelSipInfoDtmf = callSettingsViewModel.getSipInfoDtmf();
                }
                updateLiveDataRegistration(2, callSettingsViewModelSipInfoDtmf);
                if (callSettingsViewModelSipInfoDtmf != null) {
                    callSettingsViewModelSipInfoDtmfGetValue = callSettingsViewModelSipInfoDtmf.getValue();
                }
            }
            if ((dirtyFlags & 0x300008L) != 0) {
                MutableLiveData<Boolean> callSettingsViewModelEncryptionMandatory = null;
                if (callSettingsViewModel != null) {
                    callSettingsViewModelEncryptionMandatory = callSettingsViewModel.getEncryptionMandatory();
                }
                updateLiveDataRegistration(3, callSettingsViewModelEncryptionMandatory);
                if (callSettingsViewModelEncryptionMandatory != null) {
                    callSettingsViewModelEncryptionMandatoryGetValue = callSettingsViewModelEncryptionMandatory.getValue();
                }
            }
            // Worked case: turning auto answer on sets bit 0x10 through local id 4. This block
            // then reads true and makes the delay row VISIBLE; false or null makes it GONE.
            if ((dirtyFlags & 0x300010L) != 0) {
                MutableLiveData<Boolean> callSettingsViewModelAutoAnswer = null;
                if (callSettingsViewModel != null) {
                    callSettingsViewModelAutoAnswer = callSettingsViewModel.getAutoAnswer();
                }
                updateLiveDataRegistration(4, callSettingsViewModelAutoAnswer);
                if (callSettingsViewModelAutoAnswer != null) {
                    callSettingsViewModelAutoAnswerGetValue = callSettingsViewModelAutoAnswer.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing value hides the delay
                // row instead of throwing.
                boolean androidxDatabindingViewDataBindingSafeUnboxCallSettingsViewModelAutoAnswerGetValue = androidx.databinding.ViewDataBinding.safeUnbox(callSettingsViewModelAutoAnswerGetValue);
                if ((dirtyFlags & 0x300010L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxCallSettingsViewModelAutoAnswerGetValue) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // the auto answer delay is only shown while auto answer is on
                if (androidxDatabindingViewDataBindingSafeUnboxCallSettingsViewModelAutoAnswerGetValue) {
                    callSettingsViewModelAutoAnswerViewVisibleViewGone = android.view.View.VISIBLE;
                } else {
                    callSettingsViewModelAutoAnswerViewVisibleViewGone = android.view.View.GONE;
                }
            }
            // Integers are shown as text: a value of 30 becomes "30". A null LiveData or null
            // value leaves the string null.
            if ((dirtyFlags & 0x300020L) != 0) {
                MutableLiveData<Integer> callSettingsViewModelIncomingTimeout = null;
                if (callSettingsViewModel != null) {
                    callSettingsViewModelIncomingTimeout = callSettingsViewModel.getIncomingTimeout();
                }
                updateLiveDataRegistration(5, callSettingsViewModelIncomingTimeout);
                Integer callSettingsViewModelIncomingTimeoutGetValue = null;
                if (callSettingsViewModelIncomingTimeout != null) {
                    callSettingsViewModelIncomingTimeoutGetValue = callSettingsViewModelIncomingTimeout.getValue();
                }
                // The null check guards toString; without it, an unset timeout would throw here.
                if (callSettingsViewModelIncomingTimeoutGetValue != null) {
                    callSettingsViewModelIncomingTimeoutToString = callSettingsViewModelIncomingTimeoutGetValue.toString();
                }
            }
            if ((dirtyFlags & 0x300040L) != 0) {
                MutableLiveData<Boolean> callSettingsViewModelSystemWideOverlay = null;
                if (callSettingsViewModel != null) {
                    callSettingsViewModelSystemWideOverlay = callSettingsViewModel.getSystemWideOverlay();
                }
                updateLiveDataRegistration(6, callSettingsViewModelSystemWideOverlay);
                if (callSettingsViewModelSystemWideOverlay != null) {
                    callSettingsViewModelSystemWideOverlayGetValue = callSettingsViewModelSystemWideOverlay.getValue();
                }
            }
            if ((dirtyFlags & 0x300080L) != 0) {
                MutableLiveData<Boolean> callSettingsViewModelOverlay = null;
                if (callSettingsViewModel != null) {
                    callSettingsViewModelOverlay = callSettingsViewModel.getOverlay();
                }
                updateLiveDataRegistration(7, callSettingsViewModelOverlay);
                if (callSettingsViewModelOverlay != null) {
                    callSettingsViewModelOverlayGetValue = callSettingsViewModelOverlay.getValue();
                }
            }
            // The encryption index is kept boxed for the list position and also reduced to a
            // boolean below.
            if ((dirtyFlags & 0x300100L) != 0) {
                MutableLiveData<Integer> callSettingsViewModelEncryptionIndex = null;
                if (callSettingsViewModel != null) {
                    callSettingsViewModelEncryptionIndex = callSettingsViewModel.getEncryptionIndex();
                }
                updateLiveDataRegistration(8, callSettingsViewModelEncryptionIndex);
                if (callSettingsViewModelEncryptionIndex != null) {
                    callSettingsViewModelEncryptionIndexGetValue = callSettingsViewModelEncryptionIndex.getValue();
                }
                // Null unboxes to 0, so index 0 and no value both give false and disable the
                // mandatory switch; index 2 gives true.
                callSettingsViewModelEncryptionIndexInt0 = androidx.databinding.ViewDataBinding.safeUnbox(callSettingsViewModelEncryptionIndexGetValue) != 0;
            }
            if ((dirtyFlags & 0x300200L) != 0) {
                MutableLiveData<Boolean> callSettingsViewModelFullScreen = null;
                if (callSettingsViewModel != null) {
                    callSettingsViewModelFullScreen = callSettingsViewModel.getFullScreen();
                }
                updateLiveDataRegistration(9, callSettingsViewModelFullScreen);
                if (callSettingsViewModelFullScreen != null) {
                    callSettingsViewModelFullScreenGetValue = callSettingsViewModelFullScreen.getValue();
                }
            }
            // Same Integer-to-String conversion as the incoming timeout, for local id 10.
            if ((dirtyFlags & 0x300400L) != 0) {
                MutableLiveData<Integer> callSettingsViewModelAutoAnswerDelay = null;
                if (callSettingsViewModel != null) {
                    callSettingsViewModelAutoAnswerDelay = callSettingsViewModel.getAutoAnswerDelay();
                }
                updateLiveDataRegistration(10, callSettingsViewModelAutoAnswerDelay);
                Integer callSettingsViewModelAutoAnswerDelayGetValue = null;
                if (callSettingsViewModelAutoAnswerDelay != null) {
                    callSettingsViewModelAutoAnswerDelayGetValue = callSettingsViewModelAutoAnswerDelay.getValue();
                }
                if (callSettingsViewModelAutoAnswerDelayGetValue != null) {
                    callSettingsViewModelAutoAnswerDelayToString = callSettingsViewModelAutoAnswerDelayGetValue.toString();
                }
            }
            if ((dirtyFlags & 0x300800L) != 0) {
                MutableLiveData<Boolean> callSettingsViewModelAcceptEarlyMedia = null;
                if (callSettingsViewModel != null) {
                    callSettingsViewModelAcceptEarlyMedia = callSettingsViewModel.getAcceptEarlyMedia();
                }
                updateLiveDataRegistration(11, callSettingsViewModelAcceptEarlyMedia);
                if (callSettingsViewModelAcceptEarlyMedia != null) {
                    callSettingsViewModelAcceptEarlyMediaGetValue = callSettingsViewModelAcceptEarlyMedia.getValue();
                }
            }
            if ((dirtyFlags & 0x301000L) != 0) {
                MutableLiveData<Boolean> callSettingsViewModelRedirectToVoiceMailIncomingDeclinedCalls = null;
                if (callSettingsViewModel != null) {
                    callSettingsViewModelRedirectToVoiceMailIncomingDeclinedCalls = callSettingsViewModel.getRedirectToVoiceMailIncomingDeclinedCalls();
                }
                updateLiveDataRegistration(12, callSettingsViewModelRedirectToVoiceMailIncomingDeclinedCalls);
                if (callSettingsViewModelRedirectToVoiceMailIncomingDeclinedCalls != null) {
                    callSettingsViewModelRedirectToVoiceMailIncomingDeclinedCallsGetValue = callSettingsViewModelRedirectToVoiceMailIncomingDeclinedCalls.getValue();
                }
            }
            if ((dirtyFlags & 0x302000L) != 0) {
                MutableLiveData<Boolean> callSettingsViewModelVibrateOnIncomingCall = null;
                if (callSettingsViewModel != null) {
                    callSettingsViewModelVibrateOnIncomingCall = callSettingsViewModel.getVibrateOnIncomingCall();
                }
                updateLiveDataRegistration(13, callSettingsViewModelVibrateOnIncomingCall);
                if (callSettingsViewModelVibrateOnIncomingCall != null) {
                    callSettingsViewModelVibrateOnIncomingCallGetValue = callSettingsViewModelVibrateOnIncomingCall.getValue();
                }
            }
            if ((dirtyFlags & 0x304000L) != 0) {
                MutableLiveData<Boolean> callSettingsViewModelAutoStart = null;
                if (callSettingsViewModel != null) {
                    callSettingsViewModelAutoStart = callSettingsViewModel.getAutoStart();
                }
                updateLiveDataRegistration(14, callSettingsViewModelAutoStart);
                if (callSettingsViewModelAutoStart != null) {
                    callSettingsViewModelAutoStartGetValue = callSettingsViewModelAutoStart.getValue();
                }
            }
            if ((dirtyFlags & 0x308000L) != 0) {
                MutableLiveData<String> callSettingsViewModelVoiceMailUri = null;
                if (callSettingsViewModel != null) {
                    callSettingsViewModelVoiceMailUri = callSettingsViewModel.getVoiceMailUri();
                }
                updateLiveDataRegistration(15, callSettingsViewModelVoiceMailUri);
                if (callSettingsViewModelVoiceMailUri != null) {
                    // The derived enabled flag below is recomputed on each URI change: null or an
                    // empty string gives false, and any string of length one or more gives true.
                    callSettingsViewModelVoiceMailUriGetValue = callSettingsViewModelVoiceMailUri.getValue();
                }
                // redirecting declined calls needs a voice mail URI
                callSettingsViewModelVoiceMailUriNotEmpty = callSettingsViewModelVoiceMailUriGetValue != null && callSettingsViewModelVoiceMailUriGetValue.length() > 0;
            }
            // Pause-on-audio-focus value, local id 16; only the visibility section at the end of
            // the pass uses it.
            if ((dirtyFlags & 0x310000L) != 0) {
                MutableLiveData<Boolean> callSettingsViewModelPauseCallsWhenAudioFocusIsLost = null;
                if (callSettingsViewModel != null) {
                    callSettingsViewModelPauseCallsWhenAudioFocusIsLost = callSettingsViewModel.getPauseCallsWhenAudioFocusIsLost();
                }
                updateLiveDataRegistration(16, callSettingsViewModelPauseCallsWhenAudioFocusIsLost);
                if (callSettingsViewModelPauseCallsWhenAudioFocusIsLost != null) {
                    callSettingsViewModelPauseCallsWhenAudioFocusIsLostGetValue = callSettingsViewModelPauseCallsWhenAudioFocusIsLost.getValue();
                }
            }
            if ((dirtyFlags & 0x320000L) != 0) {
                MutableLiveData<Boolean> callSettingsViewModelRingDuringEarlyMedia = null;
                if (callSettingsViewModel != null) {
                    callSettingsViewModelRingDuringEarlyMedia = callSettingsViewModel.getRingDuringEarlyMedia();
                }
                updateLiveDataRegistration(17, callSettingsViewModelRingDuringEarlyMedia);
                if (callSettingsViewModelRingDuringEarlyMedia != null) {
                    callSettingsViewModelRingDuringEarlyMediaGetValue = callSettingsViewModelRingDuringEarlyMedia.getValue();
                }
            }
            // Device ringtone is the last observed field, local id 18.
            if ((dirtyFlags & 0x340000L) != 0) {
                MutableLiveData<Boolean> callSettingsViewModelDeviceRingtone = null;
                if (callSettingsViewModel != null) {
                    callSettingsViewModelDeviceRingtone = callSettingsViewModel.getDeviceRingtone();
                }
                updateLiveDataRegistration(18, callSettingsViewModelDeviceRingtone);
                if (callSettingsViewModelDeviceRingtone != null) {
                    callSettingsViewModelDeviceRingtoneGetValue = callSettingsViewModelDeviceRingtone.getValue();
                }
            }
        }

        // The icon click listener is applied on its own bit or on a full rebind. A view-model
        // change alone does not touch it.
        if ((dirtyFlags & 0x280000L) != 0) {
            this.icon.setOnClickListener(clickListener);
        }
        // Static strings, input types and inverse listeners are set only on a full rebind, that
        // is, on the first pass after construction or after invalidateAll. They do not depend on
        // the view model.
        if ((dirtyFlags & 0x200000L) != 0) {
            // Strings come from the root view's resources, so they follow that view's current
            // configuration.
            this.deviceRingtoneSetting.setTitle(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_device_ringtone_title));
            // Installs the inverse callback on the included switch and passes the previously
            // installed one, null on the first pass, so it can be replaced.
            ViewDataBinding.setBindingInverseListener(this.deviceRingtoneSetting, boundDeviceRingtone, deviceRingtoneCallback);
            this.autoStartSetting.setTitle(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_auto_start_title));
            this.autoStartSetting.setSubtitle(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_auto_start_summary));
            ViewDataBinding.setBindingInverseListener(this.autoStartSetting, boundAutoStart, autoStartCallback);
            this.autoAnswerSetting.setTitle(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_auto_answer_title));
            ViewDataBinding.setBindingInverseListener(this.autoAnswerSetting, boundAutoAnswer, autoAnswerCallback);
            // Text-field rows take their label through setThirdValue and a summary through
            // setSecondValue; the voice mail row gets no summary.
            this.autoAnswerDelaySetting.setThirdValue(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_auto_answer_delay_title));
            this.autoAnswerDelaySetting.setSecondValue(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_auto_answer_delay_summary));
            // The input type for the numeric fields is the platform's TYPE_CLASS_NUMBER constant,
            // passed through setIntValue.
            this.autoAnswerDelaySetting.setIntValue(android.text.InputType.TYPE_CLASS_NUMBER);
            this.incomingTimeoutSetting.setThirdValue(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_incoming_timeout_title));
            this.incomingTimeoutSetting.setSecondValue(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_incoming_timeout_summary));
            this.incomingTimeoutSetting.setIntValue(android.text.InputType.TYPE_CLASS_NUMBER);
            this.voiceMailUriSetting.setThirdValue(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_voice_mail_uri_title));
            // The URI field uses TYPE_TEXT_VARIATION_URI instead of the numeric type.
            this.voiceMailUriSetting.setIntValue(android.text.InputType.TYPE_TEXT_VARIATION_URI);
            this.redirectToVoiceMailSetting.setTitle(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_redirect_to_voice_mail_declined_calls_title));
            ViewDataBinding.setBindingInverseListener(this.redirectToVoiceMailSetting, boundRedirectToVoiceMail, redirectToVoiceMailCallback);
            this.acceptEarlyMediaSetting.setTitle(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_accept_early_media_title));
            ViewDataBinding.setBindingInverseListener(this.acceptEarlyMediaSetting, boundAcceptEarlyMedia, acceptEarlyMediaCallback);
            this.ringDuringEarlyMediaSetting.setTitle(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_ring_during_early_media_title));
            ViewDataBinding.setBindingInverseListener(this.ringDuringEarlyMediaSetting, boundRingDuringEarlyMedia, ringDuringEarlyMediaCallback);
            this.pauseCallsAudioFocusSetting.setTitle(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_pause_calls_lost_audio_focus_title));
            ViewDataBinding.setBindingInverseListener(this.pauseCallsAudioFocusSetting, boundPauseCallsAudioFocus, pauseCallsAudioFocusCallback);
            // The basic row gets only a subtitle here; its click handling comes from the listener
            // set in the next section.
            this.goToAndroidNotificationSetting.setSubtitle(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_go_to_android_notification_settings));
            this.vibrateOnIncomingCallSetting.setTitle(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_vibrate_title));
            ViewDataBinding.setBindingInverseListener(this.vibrateOnIncomingCallSetting, boundVibrateOnIncomingCall, vibrateOnIncomingCallCallback);
            // The list row receives a name instead of a title and has no inverse listener.
            this.encryptionSetting.setName(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_encryption_title));
            this.encryptionMandatorySetting.setTitle(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_encryption_mandatory_title));
            ViewDataBinding.setBindingInverseListener(this.encryptionMandatorySetting, boundEncryptionMandatory, encryptionMandatoryCallback);
            this.fullScreenSetting.setTitle(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_full_screen_title));
            this.fullScreenSetting.setSubtitle(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_full_screen_summary));
            ViewDataBinding.setBindingInverseListener(this.fullScreenSetting, boundFullScreen, fullScreenCallback);
            this.overlaySetting.setTitle(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_overlay_title));
            ViewDataBinding.setBindingInverseListener(this.overlaySetting, boundOverlay, overlayCallback);
            this.systemWideOverlaySetting.setTitle(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_system_wide_overlay_title));
            this.systemWideOverlaySetting.setSubtitle(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_system_wide_overlay_summary));
            ViewDataBinding.setBindingInverseListener(this.systemWideOverlaySetting, boundSystemWideOverlay, systemWideOverlayCallback);
            this.sipInfoDtmfSetting.setTitle(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_sipinfo_dtmf_title));
            ViewDataBinding.setBindingInverseListener(this.sipInfoDtmfSetting, boundSipInfoDtmf, sipInfoDtmfCallback);
            this.rfc2833DtmfSetting.setTitle(getRoot().getResources().getString(app.resources3.AppResources.StringIds.call_settings_rfc2833_dtmf_title));
            ViewDataBinding.setBindingInverseListener(this.rfc2833DtmfSetting, boundRfc2833Dtmf, rfc2833DtmfCallback);
        }
        // Listeners follow the view model. Replacing it swaps all nineteen listeners at once, and
        // setting it to null passes null to each row.
        if ((dirtyFlags & 0x300000L) != 0) {
            this.deviceRingtoneSetting.setListener(callSettingsViewModelDeviceRingtoneListener);
            this.autoStartSetting.setListener(callSettingsViewModelAutoStartListener);
            this.autoAnswerSetting.setListener(callSettingsViewModelAutoAnswerListener);
            this.autoAnswerDelaySetting.setListener(callSettingsViewModelAutoAnswerDelayListener);
            this.incomingTimeoutSetting.setListener(callSettingsViewModelIncomingTimeoutListener);
            this.voiceMailUriSetting.setListener(callSettingsViewModelVoiceMailUriListener);
            this.redirectToVoiceMailSetting.setListener(callSettingsViewModelRedirectToVoiceMailIncomingDeclinedCallsListener);
            this.acceptEarlyMediaSetting.setListener(callSettingsViewModelAcceptEarlyMediaListener);
            this.ringDuringEarlyMediaSetting.setListener(callSettingsViewModelRingDuringEarlyMediaListener);
            this.pauseCallsAudioFocusSetting.setListener(callSettingsViewModelPauseCallsWhenAudioFocusIsLostListener);
            this.goToAndroidNotificationSetting.setListener(callSettingsViewModelGoToAndroidNotificationSettingsListener);
            this.vibrateOnIncomingCallSetting.setListener(callSettingsViewModelVibrateOnIncomingCallListener);
            this.encryptionSetting.setListener(callSettingsViewModelEncryptionListener);
            this.encryptionMandatorySetting.setListener(callSettingsViewModelEncryptionMandatoryListener);
            this.fullScreenSetting.setListener(callSettingsViewModelFullScreenListener);
            this.overlaySetting.setListener(callSettingsViewModelOverlayListener);
            this.systemWideOverlaySetting.setListener(callSettingsViewModelSystemWideOverlayListener);
            this.sipInfoDtmfSetting.setListener(callSettingsViewModelSipInfoDtmfListener);
            this.rfc2833DtmfSetting.setListener(callSettingsViewModelRfc2833DtmfListener);
        }
        // From here, each row is refreshed only when its own bit, the view-model bit or the full
        // bit is set. For example, a device ringtone change (0x40000) touches only this call.
        if ((dirtyFlags & 0x340000L) != 0) {
            // The LiveData value is passed as-is to setVisible, so a null value reaches the row
            // unchanged.
            this.deviceRingtoneSetting.setVisible(callSettingsViewModelDeviceRingtoneGetValue);
        }
        if ((dirtyFlags & 0x304000L) != 0) {
            this.autoStartSetting.setVisible(callSettingsViewModelAutoStartGetValue);
        }
        // One auto answer value drives three things: the switch, the delay row's bool value and
        // the delay row's root visibility.
        if ((dirtyFlags & 0x300010L) != 0) {
            this.autoAnswerSetting.setVisible(callSettingsViewModelAutoAnswerGetValue);
            this.autoAnswerDelaySetting.setBoolValue(callSettingsViewModelAutoAnswerGetValue);
            // Visibility is set on the included row's root view directly, not through one of its
            // binding setters.
            this.autoAnswerDelaySetting.getRoot().setVisibility(callSettingsViewModelAutoAnswerViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x300400L) != 0) {
            this.autoAnswerDelaySetting.setFirstValue(callSettingsViewModelAutoAnswerDelayToString);
        }
        if ((dirtyFlags & 0x300020L) != 0) {
            this.incomingTimeoutSetting.setFirstValue(callSettingsViewModelIncomingTimeoutToString);
        }
        // One URI change updates the field text and whether the redirect switch is enabled; an
        // empty URI disables that switch.
        if ((dirtyFlags & 0x308000L) != 0) {
            this.voiceMailUriSetting.setFirstValue(callSettingsViewModelVoiceMailUriGetValue);
            this.redirectToVoiceMailSetting.setEnabled(callSettingsViewModelVoiceMailUriNotEmpty);
        }
        if ((dirtyFlags & 0x301000L) != 0) {
            this.redirectToVoiceMailSetting.setVisible(callSettingsViewModelRedirectToVoiceMailIncomingDeclinedCallsGetValue);
        }
        // Accept early media feeds both its own switch and the enabled state of the
        // ring-during-early-media switch.
        if ((dirtyFlags & 0x300800L) != 0) {
            this.acceptEarlyMediaSetting.setVisible(callSettingsViewModelAcceptEarlyMediaGetValue);
            this.ringDuringEarlyMediaSetting.setEnabled(callSettingsViewModelAcceptEarlyMediaGetValue);
        }
        if ((dirtyFlags & 0x320000L) != 0) {
            this.ringDuringEarlyMediaSetting.setVisible(callSettingsViewModelRingDuringEarlyMediaGetValue);
        }
        if ((dirtyFlags & 0x310000L) != 0) {
            this.pauseCallsAudioFocusSetting.setVisible(callSettingsViewModelPauseCallsWhenAudioFocusIsLostGetValue);
        }
        if ((dirtyFlags & 0x302000L) != 0) {
            this.vibrateOnIncomingCallSetting.setVisible(callSettingsViewModelVibrateOnIncomingCallGetValue);
        }
        // The list position and the mandatory switch's enabled state share the encryption index
        // bit.
        if ((dirtyFlags & 0x300100L) != 0) {
            this.encryptionSetting.setPosition(callSettingsViewModelEncryptionIndexGetValue);
            this.encryptionMandatorySetting.setEnabled(callSettingsViewModelEncryptionIndexInt0);
        }
        // Items are replaced only when the labels list, the view model or the full bit changes,
        // not when only the position changes.
        if ((dirtyFlags & 0x300001L) != 0) {
            this.encryptionSetting.setItems(callSettingsViewModelEncryptionLabelsGetValue);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
            this.encryptionMandatorySetting.setVisible(callSettingsViewModelEncryptionMandatoryGetValue);
        }
        if ((dirtyFlags & 0x300200L) != 0) {
            this.fullScreenSetting.setVisible(callSettingsViewModelFullScreenGetValue);
        }
        // The overlay value sets its own switch and enables or disables the system-wide overlay
        // switch.
        if ((dirtyFlags & 0x300080L) != 0) {
            this.overlaySetting.setVisible(callSettingsViewModelOverlayGetValue);
            this.systemWideOverlaySetting.setEnabled(callSettingsViewModelOverlayGetValue);
        }
        if ((dirtyFlags & 0x300040L) != 0) {
            this.systemWideOverlaySetting.setVisible(callSettingsViewModelSystemWideOverlayGetValue);
        }
        if ((dirtyFlags & 0x300004L) != 0) {
            this.sipInfoDtmfSetting.setVisible(callSettingsViewModelSipInfoDtmfGetValue);
        }
        if ((dirtyFlags & 0x300002L) != 0) {
            this.rfc2833DtmfSetting.setVisible(callSettingsViewModelRfc2833DtmfGetValue);
        }
        // Recorded after the callbacks are installed, so the next full rebind passes these as the
        // old listeners to setBindingInverseListener.
        if ((dirtyFlags & 0x200000L) != 0) {
            boundDeviceRingtone = deviceRingtoneCallback;
            boundAutoStart = autoStartCallback;
            boundAutoAnswer = autoAnswerCallback;
            boundRedirectToVoiceMail = redirectToVoiceMailCallback;
            boundAcceptEarlyMedia = acceptEarlyMediaCallback;
            boundRingDuringEarlyMedia = ringDuringEarlyMediaCallback;
            boundPauseCallsAudioFocus = pauseCallsAudioFocusCallback;
            boundVibrateOnIncomingCall = vibrateOnIncomingCallCallback;
            boundEncryptionMandatory = encryptionMandatoryCallback;
            boundFullScreen = fullScreenCallback;
            boundOverlay = overlayCallback;
            boundSystemWideOverlay = systemWideOverlayCallback;
            boundSipInfoDtmf = sipInfoDtmfCallback;
            boundRfc2833Dtmf = rfc2833DtmfCallback;
        }
        // Flushes each included row so its pending bindings, including the values just set, are
        // applied in this same pass instead of a later one.
        executeBindingsOn(deviceRingtoneSetting);
        executeBindingsOn(vibrateOnIncomingCallSetting);
        executeBindingsOn(encryptionSetting);
        executeBindingsOn(encryptionMandatorySetting);
        executeBindingsOn(fullScreenSetting);
        executeBindingsOn(overlaySetting);
        executeBindingsOn(systemWideOverlaySetting);
        executeBindingsOn(sipInfoDtmfSetting);
        executeBindingsOn(rfc2833DtmfSetting);
        executeBindingsOn(autoStartSetting);
        executeBindingsOn(autoAnswerSetting);
        executeBindingsOn(autoAnswerDelaySetting);
        executeBindingsOn(incomingTimeoutSetting);
        executeBindingsOn(voiceMailUriSetting);
        executeBindingsOn(redirectToVoiceMailSetting);
        executeBindingsOn(acceptEarlyMediaSetting);
        executeBindingsOn(ringDuringEarlyMediaSetting);
        executeBindingsOn(pauseCallsAudioFocusSetting);
        executeBindingsOn(goToAndroidNotificationSetting);
    }
}
