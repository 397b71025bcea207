/*
 * Implements a twelve-key phone keypad view. A tap plays a DTMF tone and vibrates according to the
 * ringer mode, sends the key's character to the current call when the core service is ready, and
 * types the key code into an attached DigitsEditText. A long press on 0 types a plus sign, and a
 * long press on 1 to 9 dials a speed-dial number from the HYBRID_DIALER store when the entry field
 * is empty. Two static tables keyed by button id drive tap handling, listener wiring and theming,
 * so both must list the same ids.
 */
package com.zalravel.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalravel.ui.dialpad.DigitsEditText;
import com.syvirix.MyApplication;
import com.syvirix.utils.AnalyticsKt;
import com.syvirix.utils.LogKt;

import app.prefs.PreferenceStore;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import util.ThemeHelper;

import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.CoreService;
import org.linphone.mediastream.Log;
import org.linphone.utils.LinphoneManager;

import app.resources3.Layout;
import app.resources3.ResourceIds;
import app.resources3.StringIds;

/**
 * Each key is a LinearLayout found by id, and this view is the tap and long-press listener for all
 * of them, so the handlers branch on view.getId().
 */
public class Dialpad extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * This is the optional target for typed keys. While it is null, taps still give feedback and
     * send DTMF, and long presses do nothing but are still consumed.
     */
    private DigitsEditText digitsEditText;
    /**
     * The store is opened with the name HYBRID_DIALER and is read only by the speed-dial branches
     * of onLongClick.
     */
    PreferenceStore prefs;
    /**
     * When false, playTone and stopTone return at once, so a tap gives neither a tone nor the
     * vibration that playTone would trigger.
     */
    private boolean playDtmf = true;
    /**
     * The flag starts true, so initFeedback always looks up the vibrator during construction, and
     * later changes only decide whether vibrate uses it.
     */
    private boolean hapticFeedback = true;
    /**
     * Every creation, start and stop of toneGenerator is done while holding this lock.
     */
    private final Object toneLock = new Object();
    /**
     * The generator stays null when its constructor threw, and playTone and stopTone then log and
     * skip.
     */
    private ToneGenerator toneGenerator;
    private Vibrator vibrator = null;

    /**
     * Inflation and feedback setup run before prefs is assigned, so neither of them may read
     * prefs.
     */
    public Dialpad(Context context) {
        super(context);
        inflateLayout(context);
        initFeedback(context);
        prefs = new PreferenceStore(context, "HYBRID_DIALER");
    }

    /**
     * A view inflated from XML goes through the same three steps as one built in code.
     */
    public Dialpad(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
        initFeedback(context);
        prefs = new PreferenceStore(context, "HYBRID_DIALER");
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching the layout to this FrameLayout puts the key views under the Dialpad, so
        // findViewById in onFinishInflate and applyTheme can reach them by id.
        inflater.inflate(Layout.dialpad, this, true);
    }

    /**
     * The null checks let this run more than once without creating a second generator or repeating
     * the vibrator lookup.
     */
    private void initFeedback(Context context) {
        synchronized (toneLock) {
            if (toneGenerator == null) {
                try {
                    // The generator plays on the DTMF stream at volume 80 on ToneGenerator's scale
                    // of 0 to 100.
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, 80);
                } catch (RuntimeException e) {
                    LogKt.error("Hybrid", "Exception caught while creating local tone generator: " + e);
                    toneGenerator = null;
                }
            }
        }

        if (hapticFeedback && vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    /**
     * Returns false and shows a toast when CoreService is not ready. onClick uses it only to
     * decide on sending DTMF, so the key is still typed.
     */
    private boolean isServiceReady() {
        if (!CoreService.isReady()) {
            Log.w("Service is not ready while pressing digit");
            MyApplication.showToast(getContext(), getContext().getString(StringIds.skipable_error_service_not_ready));
            return false;
        }
        return true;
    }

    /**
     * Chooses by ringer mode: silent does nothing, vibrate only vibrates, and normal plays the
     * tone and then vibrates. A mode matching none of the three skips the tone but still reaches
     * vibrate. Example: a tap on 5 in normal mode starts TONE_DTMF_5 for 150 ms along with a 50 ms
     * vibration.
     */
    private void playTone(int tone, int durationMs) {
        if (!playDtmf) return;

        final AudioManager audioManager =
                (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        final int ringerMode = audioManager.getRingerMode();

        if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
            //We mute at everything except RINGER_MODE_NORMAL
            return;
        } else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            vibrate();
            return;
        } else if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            // A null generator returns before vibrate, so in normal mode a missing generator also
            // means no vibration.
            synchronized (toneLock) {
                if (toneGenerator == null) {
                    LogKt.error("Hybrid", "playTone: mToneGenerator == null, tone: " + tone);
                    return;
                } else {
                    toneGenerator.startTone(tone, durationMs);
                }
            }
        }
        vibrate();
    }

    /**
     * onClick calls this before playTone so the previous key's tone ends before the next one
     * starts.
     */
    private void stopTone() {
        if (!playDtmf) return;

        synchronized (toneLock) {
            if (toneGenerator == null) {
                LogKt.error("Hybrid", "stopTone: mToneGenerator == null");
                return;
            }
            toneGenerator.stopTone();
        }
    }

    /**
     * Order per tap: feedback first, then DTMF to the current call, then the key code into the
     * entry field.
     */
    @Override
    public void onClick(View view) {
        // The setting is read with a default of 1, so feedback plays unless the setting is stored
        // as 0.
        if (Settings.System.getInt(getContext().getContentResolver(), "", 1) != 0) {
            stopTone();
            // Index 0 of the table entry is the tone, and each tap plays it for 150 ms.
            playTone(buttonCodes.get(view.getId())[0], 150);
        }

        // Only ids found in the key table send DTMF or type a key.
        if (buttonCodes.containsKey(view.getId())) {
            // The readiness check runs on every tap, so while the service is down each tap shows
            // the toast again.
            if (isServiceReady()) {
                Core core = MyApplication.coreContext.getCore();
                if (core != null) {
                    Call currentCall = core.getCurrentCall();
                    // With no current call nothing is sent, but the key is still typed below.
                    if (currentCall != null) {
                        currentCall.sendDtmf(digitChars.get(view.getId()));
                    }
                }
            }

            if (digitsEditText != null) {
                // Index 1 is the key code, and a synthetic ACTION_DOWN is passed straight to
                // onKeyDown so the field handles it like a pressed hardware key.
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, buttonCodes.get(view.getId())[1]);
                digitsEditText.onKeyDown(buttonCodes.get(view.getId())[1], event);
            }
        }
    }

    /**
     * Makes this view the tap listener of every key in the table that is found, and skips any id
     * with no matching view.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int id : buttonCodes.keySet()) {
            LinearLayout button = findViewById(id);
            if (button != null) {
                button.setOnClickListener(this);
                // Star and pound get no long-press listener, so holding either of them ends as a
                // normal tap.
                if (id != ResourceIds.linearStar && id != ResourceIds.linearHas) {
                    button.setOnLongClickListener(this);
                }
            }
        }
    }

    /**
     * Returns true for every long press it receives, which stops the framework from also
     * delivering a tap, so a held digit is never typed or sent as DTMF. The branches for 1 to 9
     * differ only in the SPEED_DIAL_DIGIT_KEYn key they read and the digit they compare with the
     * limit.
     */
    @Override
    public boolean onLongClick(View view) {
        int id = view.getId();
        // Without an entry field no branch runs, and the press is still reported as handled.
        if (digitsEditText != null) {
            if (id == ResourceIds.linearZero) {
                // Long press on "0" enters a plus sign
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PLUS);
                // The plus sign goes through onKeyDown just as tapped keys do, then a vibration
                // confirms it.
                digitsEditText.onKeyDown(KeyEvent.KEYCODE_PLUS, event);
                vibrate();
                return true;
            } else if (id == ResourceIds.linearOne) {
                // For speed dialing on 1
                String speedDialNumber = prefs.getSecureString("SPEED_DIAL_DIGIT_KEY1", null);
                // SPEED_DIAL_DIGIT_ALLOW is the highest digit allowed to speed dial, and its
                // default of 9 enables every key. Example: with a limit of 3, keys 1 to 3 act,
                // while a long press on 4 to 9 does nothing but is still consumed.
                int maxAllow = prefs.getInt("SPEED_DIAL_DIGIT_ALLOW", 9);
                if (1 <= maxAllow) {
                    // speedDialNumber is not null  dial the speedDialNumber
                    if (speedDialNumber != null) {

                        // Speed dial acts only when the entry field is empty, and once digits are
                        // typed the long press does nothing.
                        if (digitsEditText.getText().toString().isEmpty()) {
                            // A saved empty string gets the same not-assigned toast as a missing
                            // number.
                            if (!TextUtils.isEmpty(speedDialNumber)) {
                                // The call starts at once and the entry field is left untouched.
                                dialNumber(speedDialNumber);
                            } else {
                                MyApplication.showToast(getContext(), (getResources().getString(StringIds.log_NumberNotAssigned)));

                            }
                        }

                    } else {
                        //speedDialNumber is null  show toast to assign a number
                        if (digitsEditText.getText().toString().isEmpty()) {
                            // A missing number shows the not-assigned toast, but only when the
                            // field is empty.
                            MyApplication.showToast(getContext(), (getResources().getString(StringIds.log_NumberNotAssigned)));
                        }
                    }
                }


                return true;
            } else if (id == ResourceIds.linearTwo) {
                // For speed dialing on 2
                String speedDialNumber = prefs.getSecureString("SPEED_DIAL_DIGIT_KEY2", null);
                int maxAllow = prefs.getInt("SPEED_DIAL_DIGIT_ALLOW", 9);
                if (2 <= maxAllow) {
                    if (speedDialNumber != null) {
                        // speedDialNumber is not null  dial the speedDialNumber
                        if (digitsEditText.getText().toString().isEmpty()) {
                            if (!TextUtils.isEmpty(speedDialNumber)) {
                                dialNumber(speedDialNumber);
                            } else {
                                MyApplication.showToast(getContext(), (getResources().getString(StringIds.log_NumberNotAssigned)));

                            }
                        }

                    } else {
                        //speedDialNumber is null  show toast to assign a number
                        if (digitsEditText.getText().toString().isEmpty()) {
                            MyApplication.showToast(getContext(), (getResources().getString(StringIds.log_NumberNotAssigned)));

                        }
                    }
                }

                return true;
            } else if (id == ResourceIds.linearThree) {
                // For speed dialing on 3
                String speedDialNumber = prefs.getSecureString("SPEED_DIAL_DIGIT_KEY3", null);
                int maxAllow = prefs.getInt("SPEED_DIAL_DIGIT_ALLOW", 9);
                if (3 <= maxAllow) {

                    if (speedDialNumber != null) {
                        // speedDialNumber is not null  dial the speedDialNumber
                        if (digitsEditText.getText().toString().isEmpty()) {
                            if (!TextUtils.isEmpty(speedDialNumber)) {
                                dialNumber(speedDialNumber);
                            } else {
                                MyApplication.showToast(getContext(), (getResources().getString(StringIds.log_NumberNotAssigned)));

                            }
                        }

                    } else {
                        //speedDialNumber is null  show toast to assign a number
                        if (digitsEditText.getText().toString().isEmpty()) {
                            MyApplication.showToast(getContext(), (getResources().getString(StringIds.log_NumberNotAssigned)));

                        }
                    }
                }

                return true;
            } else if (id == ResourceIds.linearFour) {
                // For speed dialing on 4
                String speedDialNumber = prefs.getSecureString("SPEED_DIAL_DIGIT_KEY4", null);
                int maxAllow = prefs.getInt("SPEED_DIAL_DIGIT_ALLOW", 9);
                if (4 <= maxAllow) {
                    if (speedDialNumber != null) {
                        // speedDialNumber is not null  dial the speedDialNumber
                        if (digitsEditText.getText().toString().isEmpty()) {
                            if (!TextUtils.isEmpty(speedDialNumber)) {
                                dialNumber(speedDialNumber);
                            } else {
                                MyApplication.showToast(getContext(), (getResources().getString(StringIds.log_NumberNotAssigned)));

                            }
                        }

                    } else {
                        //speedDialNumber is null  show toast to assign a number
                        if (digitsEditText.getText().toString().isEmpty()) {
                            MyApplication.showToast(getContext(), (getResources().getString(StringIds.log_NumberNotAssigned)));

                        }
                    }
                }

                return true;
            } else if (id == ResourceIds.linearFive) {
                // For speed dialing on 5
                String speedDialNumber = prefs.getSecureString("SPEED_DIAL_DIGIT_KEY5", null);
                int maxAllow = prefs.getInt("SPEED_DIAL_DIGIT_ALLOW", 9);
                if (5 <= maxAllow) {
                    if (speedDialNumber != null) {
                        // speedDialNumber is not null  dial the speedDialNumber
                        if (digitsEditText.getText().toString().isEmpty()) {
                            if (!TextUtils.isEmpty(speedDialNumber)) {
                                dialNumber(speedDialNumber);
                            } else {
                                MyApplication.showToast(getContext(), (getResources().getString(StringIds.log_NumberNotAssigned)));

                            }
                        }

                    } else {
                        //speedDialNumber is null  show toast to assign a number
                        if (digitsEditText.getText().toString().isEmpty()) {
                            MyApplication.showToast(getContext(), (getResources().getString(StringIds.log_NumberNotAssigned)));

                        }
                    }
                }

                return true;
            } else if (id == ResourceIds.linearSix) {
                // For speed dialing on 6
                String speedDialNumber = prefs.getSecureString("SPEED_DIAL_DIGIT_KEY6", null);
                int maxAllow = prefs.getInt("SPEED_DIAL_DIGIT_ALLOW", 9);
                if (6 <= maxAllow) {
                    if (speedDialNumber != null) {
                        // speedDialNumber is not null  dial the speedDialNumber
                        if (digitsEditText.getText().toString().isEmpty()) {
                            if (!TextUtils.isEmpty(speedDialNumber)) {
                                dialNumber(speedDialNumber);
                            } else {
                                MyApplication.showToast(getContext(), (getResources().getString(StringIds.log_NumberNotAssigned)));

                            }
                        }

                    } else {
                        //speedDialNumber is null  show toast to assign a number
                        if (digitsEditText.getText().toString().isEmpty()) {
                            MyApplication.showToast(getContext(), (getResources().getString(StringIds.log_NumberNotAssigned)));

                        }
                    }
                }

                return true;
            } else if (id == ResourceIds.linearSeven) {
                // For speed dialing on 7
                String speedDialNumber = prefs.getSecureString("SPEED_DIAL_DIGIT_KEY7", null);
                int maxAllow = prefs.getInt("SPEED_DIAL_DIGIT_ALLOW", 9);
                if (7 <= maxAllow) {
                    if (speedDialNumber != null) {
                        // speedDialNumber is not null  dial the speedDialNumber
                        if (digitsEditText.getText().toString().isEmpty()) {
                            if (!TextUtils.isEmpty(speedDialNumber)) {
                                dialNumber(speedDialNumber);
                            } else {
                                MyApplication.showToast(getContext(), (getResources().getString(StringIds.log_NumberNotAssigned)));

                            }
                        }

                    } else {
                        //speedDialNumber is null  show toast to assign a number
                        if (digitsEditText.getText().toString().isEmpty()) {
                            MyApplication.showToast(getContext(), (getResources().getString(StringIds.log_NumberNotAssigned)));

                        }
                    }
                }

                return true;
            } else if (id == ResourceIds.linearEight) {
                // For speed dialing on 8
                String speedDialNumber = prefs.getSecureString("SPEED_DIAL_DIGIT_KEY8", null);
                int maxAllow = prefs.getInt("SPEED_DIAL_DIGIT_ALLOW", 9);
                if (8 <= maxAllow) {
                    if (speedDialNumber != null) {
                        // speedDialNumber is not null  dial the speedDialNumber
                        if (digitsEditText.getText().toString().isEmpty()) {
                            if (!TextUtils.isEmpty(speedDialNumber)) {
                                dialNumber(speedDialNumber);
                            } else {
                                MyApplication.showToast(getContext(), (getResources().getString(StringIds.log_NumberNotAssigned)));

                            }
                        }

                    } else {
                        //speedDialNumber is null  show toast to assign a number
                        if (digitsEditText.getText().toString().isEmpty()) {
                            MyApplication.showToast(getContext(), (getResources().getString(StringIds.log_NumberNotAssigned)));

                        }
                    }
                }

                return true;
            } else if (id == ResourceIds.linearNine) {
                // Key 9 acts only when the limit is 9 or more, and unlike keys 1 to 8 it has no
                // return of its own, so it falls through to the final return.
                String speedDialNumber = prefs.getSecureString("SPEED_DIAL_DIGIT_KEY9", null);
                int maxAllow = prefs.getInt("SPEED_DIAL_DIGIT_ALLOW", 9);
                if (9 <= maxAllow) {
                    if (speedDialNumber != null) {
                        // speedDialNumber is not null  dial the speedDialNumber
                        if (digitsEditText.getText().toString().isEmpty()) {
                            if (!TextUtils.isEmpty(speedDialNumber)) {
                                dialNumber(speedDialNumber);
                            } else {
                                MyApplication.showToast(getContext(), (getResources().getString(StringIds.log_NumberNotAssigned)));

                            }
                        }

                    } else {
                        //speedDialNumber is null  show toast to assign a number
                        if (digitsEditText.getText().toString().isEmpty()) {
                            MyApplication.showToast(getContext(), (getResources().getString(StringIds.log_NumberNotAssigned)));

                        }
                    }
                }
            }
        }
        // This is reached by key 9, by ids with no branch and by presses with no entry field, and
        // each of them still counts as handled.
        return true;
    }

    /**
     * Starts the outgoing call, vibrates, and then logs the outbound-call analytics event.
     * requireNonNull throws a NullPointerException when there is no app context, but only after
     * the call has already started.
     */
    public void dialNumber(String number) {

        LinphoneManager.newOutgoingCall(number, null,false);
        vibrate();
        Context appContext = MyApplication.getAppContext();
        Objects.requireNonNull(appContext);
        AnalyticsKt.logEvent(appContext.getResources().getString(StringIds.appOutBoundCallAction), null);
    }

    /**
     * The field is read on every tap and long press, so setting it again later redirects input at
     * once.
     */
    public void setDigitsEditText(DigitsEditText editText) {
        digitsEditText = editText;
    }

    public void setPlayDtmf(boolean playDtmf) {
        this.playDtmf = playDtmf;
    }

    /**
     * Affects only whether vibrate runs, since the vibrator was already looked up during
     * construction.
     */
    public void setmHapticFeedBack(boolean hapticFeedBack) {
        this.hapticFeedback = hapticFeedBack;
    }

    // Button id -> {DTMF tone, key code}
    private static final Map<Integer, int[]> buttonCodes = new HashMap<>();

    static {
        // Lists all twelve keys. Its key set drives listener wiring, tap handling and theming, so
        // a key missing from it stays inert.
        buttonCodes.put(ResourceIds.linearZero, new int[]{ToneGenerator.TONE_DTMF_0, KeyEvent.KEYCODE_0});
        buttonCodes.put(ResourceIds.linearOne, new int[]{ToneGenerator.TONE_DTMF_1, KeyEvent.KEYCODE_1});
        buttonCodes.put(ResourceIds.linearTwo, new int[]{ToneGenerator.TONE_DTMF_2, KeyEvent.KEYCODE_2});
        buttonCodes.put(ResourceIds.linearThree, new int[]{ToneGenerator.TONE_DTMF_3, KeyEvent.KEYCODE_3});
        buttonCodes.put(ResourceIds.linearFour, new int[]{ToneGenerator.TONE_DTMF_4, KeyEvent.KEYCODE_4});
        buttonCodes.put(ResourceIds.linearFive, new int[]{ToneGenerator.TONE_DTMF_5, KeyEvent.KEYCODE_5});
        buttonCodes.put(ResourceIds.linearSix, new int[]{ToneGenerator.TONE_DTMF_6, KeyEvent.KEYCODE_6});
        buttonCodes.put(ResourceIds.linearSeven, new int[]{ToneGenerator.TONE_DTMF_7, KeyEvent.KEYCODE_7});
        buttonCodes.put(ResourceIds.linearEight, new int[]{ToneGenerator.TONE_DTMF_8, KeyEvent.KEYCODE_8});
        buttonCodes.put(ResourceIds.linearNine, new int[]{ToneGenerator.TONE_DTMF_9, KeyEvent.KEYCODE_9});
        // Pound and star close the table, and they are the two keys with no long-press handling.
        buttonCodes.put(ResourceIds.linearHas, new int[]{ToneGenerator.TONE_DTMF_P, KeyEvent.KEYCODE_POUND});
        buttonCodes.put(ResourceIds.linearStar, new int[]{ToneGenerator.TONE_DTMF_S, KeyEvent.KEYCODE_STAR});
    }

    /**
     * Holds the character for each key id, which onClick sends as DTMF and applyTheme uses to
     * build icon names, so it must cover every id in buttonCodes.
     */
    private static final SparseArray<Character> digitChars = new SparseArray<>();

    static {
        digitChars.put(ResourceIds.linearZero, '0');
        digitChars.put(ResourceIds.linearOne, '1');
        digitChars.put(ResourceIds.linearTwo, '2');
        digitChars.put(ResourceIds.linearThree, '3');
        digitChars.put(ResourceIds.linearFour, '4');
        digitChars.put(ResourceIds.linearFive, '5');
        digitChars.put(ResourceIds.linearSix, '6');
        digitChars.put(ResourceIds.linearSeven, '7');
        digitChars.put(ResourceIds.linearEight, '8');
        digitChars.put(ResourceIds.linearNine, '9');
        digitChars.put(ResourceIds.linearHas, '#');
        digitChars.put(ResourceIds.linearStar, '*');
    }

    /**
     * Restyles every key with the btn_dial background, an icon named dial_num_ plus the key's
     * character, such as dial_num_5 or dial_num_#, and the dialpad_btn_margin margin. The keys
     * must already be inflated for findViewById to find them.
     */
    public void applyTheme(ThemeHelper helper) {
        for (int id : buttonCodes.keySet()) {
            // The keys are LinearLayouts; only an ImageView key can take the digit's icon.
            View button = findViewById(id);
            helper.applyBackground(button, "btn_dial");
            Drawable icon = helper.getDrawable("dial_num_" + digitChars.get(id));
            if (icon != null && button instanceof ImageView) ((ImageView) button).setImageDrawable(icon);
            helper.applyMargin(button, "dialpad_btn_margin");
        }
    }

    /**
     * Vibrates for 50 ms while haptic feedback is on, and is called by taps, long presses and
     * dialNumber.
     */
    public void vibrate() {
        if (hapticFeedback) {
            vibrator.vibrate(50);
        }
    }
}
