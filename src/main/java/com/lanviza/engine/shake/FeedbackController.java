/*
 * Drives shake-to-feedback. Accelerometer events feed a shake detector wrapped in a timeout
 * detector. A shake first gathers session metadata and a screenshot, then shows a confirm dialog.
 * Confirming launches either the feedback activity or an external URL carrying session parameters.
 * A private preferences file keeps two persistent flags: the sensor marked broken, and shake
 * disabled after too many dismissals. The pending flag allows one dialog or feedback request in
 * progress at a time, and bundleId keeps stored metadata between collection and launch.
 */
package com.lanviza.engine.shake;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;

import com.lanviza.FeedbackOptions;
import com.lanviza.FeedbackVerifier;
import com.lanviza.activities.ProvideFeedbackActivity;
import com.lanviza.session.ActivityProvider;
import com.lanviza.session.Session2;
import com.lanviza.network.http.HttpClient;
import com.lanviza.engine.shake.noop.NoOpShakeDetector;
import com.lanviza.events.FeedbackRequestedEvent;
import com.lanviza.events.FeedbackSkippedEvent;
import com.lanviza.localization.strings.LocalizedStrings;
import com.lanviza.localization.factory.LocalizedStringsFactory;
import com.lanviza.util.StringUtils;
import com.lanviza.util.app.BundleRegistry;
import com.lanviza.util.app.DialogUtils;
import com.lanviza.util.app.PackageInfoUtils;
import com.lanviza.util.image.CapturedImage;
import com.lanviza.modules.capture.CaptureCallback;
import com.lanviza.modules.capture.ScreenCapture;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class FeedbackController {

    private static final String PREFS_NAME = "lanviza.feedback";
    /**
     * Request-type state handed to the feedback screen inside the metadata; it starts as DONT_CARE
     * and can be copied from another controller.
     */
    private final ProvideFeedbackActivity.FeedbackState feedbackState;

    public interface FeedbackDataCallback {
        void onDataCollected(HashMap<String, Object> data);
    }

    /**
     * The single prompt dialog; while non-null, showDialog and showFeedback start nothing new.
     */
    private AlertDialog dialog;
    private ShakeDetector shakeDetector;
    private boolean listening;
    private Session2 session;
    private ActivityProvider activityProvider;
    private final SensorManager sensorManager;
    private LocalizedStrings strings;
    //number of times feedback dialog was shown
    private int showCount = 0;
    //number of times feedback dialog was dismissed
    private int dismissCount = 0;
    /**
     * Set from preferences at construction or when the timeout callback fires; when true,
     * startListening only records a request event and registers nothing.
     */
    private boolean sensorBroken = false;
    /**
     * Registry id of the stored metadata; non-null means collected data can be reused, null means
     * the next request collects again.
     */
    private Integer bundleId;
    private float elapsedSeconds;
    /**
     * Serializes requests: showDialog and showFeedback claim it with compareAndSet, and every
     * early return after that and each data callback set it back to false.
     */
    private AtomicBoolean pending = new AtomicBoolean(false);

    private FeedbackOptions options;
    private FeedbackVerifier verifier;
    private boolean shakeEnabled = true;

    private ShakeListener promptListener = new ShakeListener() {
        @Override
        public void onShake() {
            // A prompt needs both the runtime switch and the persisted shakeEnabled preference,
            // which turns false after too many dismissals.
            if(shakeEnabled) {
                Activity a = activityProvider.getCurrentActivity();
                if (a != null && isShakeEnabled(a)) {
                    showDialog();
                }
            }
        }
    };

    private ShakeTimeoutDetector.TimeoutCallback activityListener = new ShakeTimeoutDetector.TimeoutCallback() {
        @Override
        public void onTimeout() {
            // Runs when the timeout detector gives up on the sensor, and from the constructor when
            // the broken flag is already stored. It records a request event and persists the flag
            // if an activity is current. It then sets sensorBroken so startListening registers
            // nothing.
            if (session.isRecordingEvents()) {
                session.getEventQueue().add(new FeedbackRequestedEvent());
            }
            Activity a = activityProvider.getCurrentActivity();
            if (a != null) {
                markAccelerometerBroken(a);
            }
            sensorBroken = true;
        }
    };

    private DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The context is read while the dialog field is still set, because the field is
            // cleared just below and the preference write comes after.
            Context context = FeedbackController.this.dialog.getContext().getApplicationContext();
            DialogUtils.dismiss(FeedbackController.this.dialog);
            FeedbackController.this.dialog = null;
            // Releasing the bundle makes the next prompt gather fresh data.
            BundleRegistry.getInstance().release(bundleId);
            bundleId = null;
            dismissCount++;
            // E.g. with a max dismiss count of 3, the third dismissal records a skipped event and
            // persists shake as disabled, after which promptListener ignores shakes.
            if (dismissCount >= session.getConfig().getMaxDismissCount()) {
                if (session.isRecordingEvents()) {
                    session.getEventQueue().add(new FeedbackSkippedEvent());
                }
                disableShakePreference(context);
            }
        }
    };

    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            // Cancelling counts exactly like pressing No, including toward the dismiss limit.
            dismissListener.onClick(dialog, 0);
        }
    };

    /**
     * Captures bundleId and elapsedSeconds when the dialog is built, so later changes to the
     * fields do not alter what this button launches.
     */
    private class ConfirmClickListener implements DialogInterface.OnClickListener {
        private final int bundleId;
        private final float elapsedSeconds;

        ConfirmClickListener(int bundleId, float elapsedSeconds) {
            this.bundleId = bundleId;
            this.elapsedSeconds = elapsedSeconds;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            DialogUtils.dismiss(FeedbackController.this.dialog);
            FeedbackController.this.dialog = null;
            launchFeedbackActivity(bundleId, elapsedSeconds);
        }
    }

    public FeedbackController(ActivityProvider activityProvider, Session2 session, Context context, SensorManager sensorManager) {
        this.activityProvider = activityProvider;
        this.sensorManager = sensorManager;
        this.session = session;
        this.strings = LocalizedStringsFactory.create(context);
        this.listening = false;
        this.feedbackState = new ProvideFeedbackActivity.FeedbackState(ProvideFeedbackActivity.FeedbackRequestType.DONT_CARE);

        // Detection is set up only when the app declares the feedback activity; otherwise
        // shakeDetector stays null.
        if (PackageInfoUtils.hasActivity(context, ProvideFeedbackActivity.class)) {
            if (session.getConfig().shouldResetOnStart()) {
                clearPreferences(context);
            }

            // A stored broken flag swaps in a no-op detector instead of the accelerometer.
            sensorBroken = isAccelerometerBroken(context);
            if(sensorBroken) {
                activityListener.onTimeout();
                shakeDetector = new NoOpShakeDetector();
            } else {
            	AccelerometerShakeDetector detector = new AccelerometerShakeDetector();
                shakeDetector = detector;

				//check for freeze detection
				shakeDetector = new ShakeTimeoutDetector(
                        detector,
                        session.getConfig().getShakeTimeout(),
                        activityListener
                );
                // The prompt listener is set on the timeout wrapper, not on the inner
                // accelerometer detector.
                shakeDetector.setListener(promptListener);
			}
        }

    }

    public void setOptions(FeedbackOptions options) {
        this.options = options;
    }

    public void enableShake(){
        shakeEnabled = true;
    }

    public void disableShake(){
        shakeEnabled = false;
    }

    private void showDialog() {
        // No prompt is shown while the feedback screen itself is in front.
        if(activityProvider.getCurrentActivity() instanceof ProvideFeedbackActivity){
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // Only one caller passes here until pending is reset; other shakes return at once.
        if (!pending.compareAndSet(false, true)) {
            return;
        }
        final int maxShowCount = session.getConfig().getMaxShowCount();
        // E.g. with max show count 2, the third prompt stops here; hideDialog decrements the
        // count, so a hidden dialog does not use up a show.
        if (showCount >= maxShowCount) {
            pending.set(false);
            return;
        }
        final Activity activity = activityProvider.getCurrentActivity();
        if (activity == null) {
            pending.set(false);
            return;
        }
        if (dialog == null && !ProvideFeedbackActivity.ACTIVE) {
            if (dismissCount >= session.getConfig().getMaxDismissCount()) {
                pending.set(false);
                return;
            }
            showCount++;

            final FeedbackDataCallback dataCallback = new FeedbackDataCallback() {
                @Override
                public void onDataCollected(HashMap<String, Object> data) {
                  // If pending was cleared meanwhile, the collected data is dropped without
                  // showing anything.
                  if(!pending.get()){
                	  return;
                  }

                    try {
                        if (data != null) {
                            // The elapsed value must be a Float, as gatherReportData stores it;
                            // any exception below is swallowed, and pending is still released
                            // after.
                            elapsedSeconds = (Float) data.get(StringUtils.FeedbackKeys.ELAPSED_SECONDS);
                            bundleId = BundleRegistry.getInstance().store(data);
                        }

                        AlertDialog.Builder builder = DialogUtils.builder(activity);
                        builder.setTitle(strings.get(StringUtils.DialogStrings.TITLE));
                        builder.setMessage(strings.get(StringUtils.DialogStrings.MESSAGE));
                        // Back presses and outside touches do not close it, so the user ends it
                        // with Yes or No.
                        builder.setCancelable(false);
                        builder.setIcon(android.R.drawable.ic_dialog_info);
                        builder.setOnCancelListener(cancelListener);
                        builder.setPositiveButton(strings.get("Yes"), new ConfirmClickListener(bundleId, elapsedSeconds));
                        builder.setNegativeButton(strings.get("No"), dismissListener);
                        dialog = builder.create();
                        dialog.show();
                        DialogUtils.configure(dialog);

                    } catch (Throwable t) {
                        // do nothing
                    }
                    pending.set(false);
                }
            };
            // A bundle still stored, e.g. after hideDialog then reshowDialog, is reused instead of
            // capturing the screen again.
            if (bundleId == null) {
                gatherReportData(dataCallback, null);
            } else {
                dataCallback.onDataCollected(null);
            }
        } else {
            pending.set(false);
        }
    }

    public void setVerifier(FeedbackVerifier verifier) {
        this.verifier = verifier;
    }

    public void hideDialog() {
        if (dialog != null) {
            // The field stays set, so reshowDialog can tell a dialog was hidden and show it again
            // without counting twice.
            --showCount;
            DialogUtils.dismiss(dialog);
        }
    }

    public void reshowDialog() {
        if (dialog != null) {
            // The field must be cleared first because showDialog refuses while dialog is non-null.
            dialog = null;
            showDialog();
        }
    }

    public void startListening() {
        // With a broken sensor, only a request event is recorded and nothing is registered.
        if(sensorBroken){
            if (session.isRecordingEvents()) {
                session.getEventQueue().add(new FeedbackRequestedEvent());
            }
        	return;
        }
        listening = true;
        // listening becomes true even when shake is off and nothing is registered.
        if(shakeEnabled) {
            sensorManager.registerListener(
                    shakeDetector,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void dismissPrompt() {
        // Calls the shake handler directly, so it shows the prompt dialog under the same checks as
        // a real shake.
        promptListener.onShake();
    }

    /**
     * Unregisters whether or not startListening registered anything.
     */
    public void stopListening() {
        listening = false;
        sensorManager.unregisterListener(
                shakeDetector,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
    }

    private static void clearPreferences(Context context) {
        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // commit writes the change synchronously before returning.
        editor.clear().commit();
    }

    private static boolean isAccelerometerBroken(Context context) {
        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("accelerometerBroken", false);
    }

    private static boolean isShakeEnabled(Context context) {
        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("shakeEnabled", true);
    }

    private static void markAccelerometerBroken(Context context) {
        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("accelerometerBroken", true);
        editor.commit();
    }

    public boolean isListening() {
        return listening;
    }

    public boolean isScreenshotRequested() {
        return feedbackState.getRequestType() == ProvideFeedbackActivity.FeedbackRequestType.REQUESTING_SCREENSHOT;
    }

    public boolean isVideoRequested() {
        return feedbackState.getRequestType() == ProvideFeedbackActivity.FeedbackRequestType.REQUESTING_VIDEO;
    }

    private static void disableShakePreference(Context context) {
        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("shakeEnabled", false);
        editor.commit();
    }

    public void gatherReportData(final FeedbackDataCallback callback, final Bitmap image) {
        // Milliseconds since session start become seconds; e.g. start 1000000, now 1012500 gives
        // 12.5. timestamp is whole seconds since the epoch.
        final float elapsedSeconds = (System.currentTimeMillis() - session.getSessionStartTime()) / 1000.0f;
        final long timestamp = System.currentTimeMillis() / 1000;

        // Session values are read when the capture arrives, while elapsedSeconds and timestamp
        // stay fixed at the call.
        final CaptureCallback captureCallback = new CaptureCallback() {
            @Override
            public void onCaptured(CapturedImage image) {
                HashMap<String, Object> metadata = new HashMap<String, Object>(32);

                metadata.put(StringUtils.FeedbackKeys.SESSION_ID, session.getReport().getId());
                metadata.put(StringUtils.FeedbackKeys.SESSION_TOKEN, session.getReport().getToken());
                metadata.put(StringUtils.FeedbackKeys.DEVICE_ID, session.getDeviceId());
                metadata.put(StringUtils.FeedbackKeys.USER_ID, session.getUserId());
                metadata.put(StringUtils.FeedbackKeys.ELAPSED_SECONDS, elapsedSeconds);
                metadata.put(StringUtils.FeedbackKeys.TIMESTAMP, timestamp);
                metadata.put(StringUtils.FeedbackKeys.OPTIONS, options);
                metadata.put(StringUtils.FeedbackKeys.VERIFIER, verifier);
                metadata.put(StringUtils.FeedbackKeys.FEEDBACK_STATE, feedbackState);
                metadata.put(StringUtils.FeedbackKeys.APP_ID, session.getConfig().getAppId());
                metadata.put(StringUtils.FeedbackKeys.HTTP_CLIENT, new HttpClient(session.getServerUrl()));
                metadata.put(StringUtils.FeedbackKeys.SCREEN_NAME, session.getScreenName());
                metadata.put(StringUtils.FeedbackKeys.VIDEO_ENABLED, session.getConfig().isVideoEnabled());
                metadata.put(StringUtils.FeedbackKeys.VIDEO_SCALING, session.getConfig().getVideoScaling());
                // The `image` here is the CapturedImage parameter, which shadows the Bitmap; the
                // entry holds its bytes or null.
                metadata.put(StringUtils.FeedbackKeys.SCREENSHOT, image == null ? null : image.getBytes());
                metadata.put(StringUtils.FeedbackKeys.PLATFORM_INFO, session.getPlatformInfo());
                metadata.put(StringUtils.FeedbackKeys.STATE, session.getState().toString());
                metadata.put(StringUtils.FeedbackKeys.ORIENTATION, session.getOrientation());
                metadata.put(StringUtils.FeedbackKeys.DEVICE_INFO, session.getDeviceInfo());
                metadata.put(StringUtils.FeedbackKeys.NETWORK_INFO, session.getNetworkInfo());
                metadata.put(StringUtils.FeedbackKeys.LOCALE, session.getLocale());
                metadata.put(StringUtils.FeedbackKeys.MEMORY_INFO, session.getMemoryInfo());
                metadata.put(StringUtils.FeedbackKeys.BUILD_ID, session.getBuildId());
                metadata.put(StringUtils.FeedbackKeys.SESSION_ATTRIBUTES, session.getSessionAttributes());

                if (callback != null) {
                    callback.onDataCollected(metadata);
                }
            }
        };

        // A supplied bitmap skips screen capture, and the callback then runs on the calling
        // thread.
        if (image != null) {
            captureCallback.onCaptured(new CapturedImage(image, null));
        } else {
            ScreenCapture.capture(session, activityProvider, captureCallback);
        }

    }

    public void copyStateFrom(FeedbackController feedbackController) {
        if(feedbackController != null){
            // Only the request type is carried over from the other controller.
            feedbackState.setRequestType(feedbackController.feedbackState.getRequestType());
        }
    }

    /**
     * Opens feedback directly without the confirm prompt; a given bitmap replaces capture, and
     * screenshot decides whether the screen image stays in the data.
     */
    public void showFeedback(final boolean screenshot, final Bitmap screen) {
        if(activityProvider.getCurrentActivity() instanceof ProvideFeedbackActivity){
            return;
        }

        if(!pending.compareAndSet(false, true)) {
            return;
        }
        if (activityProvider.getCurrentActivity() == null) {
            pending.set(false);
            return;
        }
        // Unlike showDialog, the show and dismiss limits do not apply here.
        if (dialog == null && !ProvideFeedbackActivity.ACTIVE) {

            final FeedbackDataCallback dataCallback = new FeedbackDataCallback() {
                @Override
                public void onDataCollected(HashMap<String, Object> data) {
                    if (!pending.get()) {
                        return;
                    }
                    try {
                        if (data != null) {
                            elapsedSeconds = (Float) data.get(StringUtils.FeedbackKeys.ELAPSED_SECONDS);
                            bundleId = BundleRegistry.getInstance().store(data);
                        }
                        // Only freshly collected data loses its screenshot; a reused bundle (data
                        // null) is launched unchanged.
                        if(!screenshot && data != null){
                            data.remove(StringUtils.FeedbackKeys.SCREENSHOT);
                        }

                        launchFeedbackActivity(bundleId, elapsedSeconds);

                    } catch (Throwable t) {
                        // do nothing
                    }
                    pending.set(false);
                }
            };

            if (bundleId == null) {
                gatherReportData(dataCallback, screen);
            } else {
                dataCallback.onDataCollected(null);
            }
        }else{
            pending.set(false);
        }
    }

    /**
     * With no current activity it returns and leaves bundleId stored.
     */
    private void launchFeedbackActivity(int bundleId, float elapsedSeconds) {
        Activity activity = activityProvider.getCurrentActivity();
        if(activity == null){
            return;
        }
        Intent intent;
        // A configured options URL takes priority: a view intent opens it with session parameters,
        // and the bundle id is not passed.
        if (options != null && options.getUrl() != null) {
            final Uri uri = buildFeedbackUri(activity, options.getUrl(), elapsedSeconds);
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else {
            intent = new Intent(activity, ProvideFeedbackActivity.class);
            // The feedback activity receives the registry id under the request-type key.
            intent.putExtra(StringUtils.FeedbackKeys.REQUEST_TYPE, bundleId);
        }
        activity.startActivity(intent);
        // since we have started the activity we need to abandon this bundle
        this.bundleId = null;
    }

    private Uri buildFeedbackUri(Context context, final String url, final float elapsedSeconds) {
        String sessionUrl = null;
        try {
            // If encoding fails, sessionUrl stays null and the parameter is left out;
            // appendQueryParameter encodes the value again, so it appears encoded twice in the
            // final URI.
            sessionUrl = URLEncoder.encode(session.getReport().getUrl(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            //do nothing
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        appendParam(builder, "sessionUrl", sessionUrl);
        // This is elapsed seconds since session start, not wall-clock time.
        appendParam(builder, "timestamp", String.valueOf(elapsedSeconds));
        appendParam(builder, "user", session.getUserId());
        appendParam(builder, "platform", "android");
        appendParam(builder, "packageName", PackageInfoUtils.getPackageName(context));
        appendParam(builder, "versionName", PackageInfoUtils.getVersionName(context));
        appendParam(builder, "versionCode", String.valueOf(PackageInfoUtils.getVersionCode(context)));
        appendParam(builder, "screenName", session.getScreenName());

        return builder.build();
    }

    private Uri.Builder appendParam(Uri.Builder builder, final String key, final String value) {
        // Null values are skipped, so absent fields never appear in the query.
        if (value != null) {
            builder.appendQueryParameter(key, value);
        }

        return builder;
    }

}
