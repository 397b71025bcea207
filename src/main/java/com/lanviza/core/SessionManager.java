package com.lanviza.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanviza.DistributionStatus;
import com.lanviza.DistributionStatusListener;
import com.lanviza.audio.AudioUploader;
import com.lanviza.config.Options;
import com.lanviza.crash.CrashReportSender;
import com.lanviza.crash.ScreenshotSender;
import com.lanviza.distribution.DistributionChecker;
import com.lanviza.engine.Session;
import com.lanviza.engine.SessionStopListener;
import com.lanviza.engine.SessionStopTask;
import com.lanviza.engine.prompt.PromptController;
import com.lanviza.engine.prompt.PromptResultHandler;
import com.lanviza.engine.shake.FeedbackController;
import com.lanviza.feedback.FeedbackSender;
import com.lanviza.localization.factory.LocalizedStringsFactory;
import com.lanviza.localization.strings.LocalizedStrings;
import com.lanviza.modules.capture.ScreenRecorder;
import com.lanviza.net.upload.HttpClient;
import com.lanviza.network.http.Connectivity;
import com.lanviza.session.ActivityProvider;
import com.lanviza.session.Session2;
import com.lanviza.upload.FileUploadQueue;
import com.lanviza.util.StringUtils;
import com.lanviza.util.crypto.PayloadEncryptor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds what the session's uploaders share: the running session, the options, the folder of saved
 * screenshots, the collectors by id and the audio uploader. start runs the SDK for the app: the
 * session on the backend, the reports kept from earlier runs (crashes, their last screenshots,
 * feedback) sent, the shake-for-feedback detector listening while a screen is shown, a crash
 * reported (onCrash), and the distribution check, whose available update is offered to the user.
 */
public class SessionManager implements Application.ActivityLifecycleCallbacks, SessionStopListener {

    private static SessionManager current;

    /** The collectors the SDK has sent to, by id (their address). */
    public static class Collectors {
        private final Map<String, HttpClient> uploaders = new HashMap<>();

        public synchronized HttpClient getUploader(String id) {
            HttpClient uploader = uploaders.get(id);
            if (uploader == null) {
                uploader = new HttpClient(id);
                uploaders.put(id, uploader);
            }
            return uploader;
        }
    }

    private final Session2 session;
    private final Collectors collectors = new Collectors();
    private final AudioUploader audioHandler;
    private final String screenshotPath;
    private final List<com.lanviza.core.SessionListener> listeners = new ArrayList<>();
    private Application application;
    private FeedbackController feedbackController;
    private CrashReportSender crashReportSender;
    private PromptController pendingPrompt;
    private SessionStopTask stopTask;
    private ScreenRecorder screenRecorder;

    /** The SDK's manager of the app's current session. */
    public static synchronized SessionManager current() {
        return current;
    }

    /** Starts the SDK for the app (ending the one an earlier start of the app in this process ran). */
    public static synchronized SessionManager start(Application app, String appToken) {
        if (current != null) {
            current.end();
        }
        Connectivity.init(app);
        ActivityProvider activityProvider = new ActivityProvider();
        app.registerActivityLifecycleCallbacks(activityProvider);
        current = new SessionManager(new Session2(app, appToken, new Options(), activityProvider));
        current.begin(app);
        return current;
    }

    private void begin(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(this);
        feedbackController = new FeedbackController(session.getActivityProvider(), session, app,
                (SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        crashReportSender = new CrashReportSender(getSession().getHttpClient(), screenshotPath);
        listeners.add(new ScreenshotSender(this));
        listeners.add(new FileUploadQueue(session));
        screenRecorder = new ScreenRecorder(this, session);
        listeners.add(screenRecorder);
        crashReportSender.sendPendingReports();
        FeedbackSender.sendFeedback(app.getFilesDir().getAbsolutePath(), new com.lanviza.network.http.HttpClient(session.getServerUrl()));
        for (com.lanviza.core.SessionListener listener : listeners) {
            listener.onSessionStart(app);
        }
        session.start(new Session2.StartCallback() {
            @Override
            public void onStarted(JSONObject sessionObject) {
                for (com.lanviza.core.SessionListener listener : listeners) {
                    if (sessionObject != null) {
                        listener.onSessionReady(application, sessionObject);
                    } else {
                        listener.goOffline();
                    }
                }
                checkDistribution();
            }
        });
    }

    private void end() {
        if (stopTask != null) {
            stopTask.quit();
        }
        application.unregisterActivityLifecycleCallbacks(this);
        application.unregisterActivityLifecycleCallbacks(session.getActivityProvider());
        feedbackController.stopListening();
        stopSession();
    }

    /** The session has ended: its listeners are told, its events sent. */
    private void stopSession() {
        for (com.lanviza.core.SessionListener listener : listeners) {
            if (listener instanceof com.lanviza.session.SessionListener) {
                ((com.lanviza.session.SessionListener) listener).stopExecutor();
            }
        }
        session.getEventQueue().quit();
    }

    /** Reports a crash of the app: kept, and sent now or at the next start. */
    public void onCrash(Thread thread, Throwable ex) {
        Map<String, String> data = new HashMap<>();
        data.put("stackTrace", Log.getStackTraceString(ex));
        data.put("exception", ex.getClass().getName());
        data.put("message", String.valueOf(ex.getMessage()));
        data.put("thread", thread.getName());
        data.put("timestamp", String.valueOf(System.currentTimeMillis()));
        data.put(StringUtils.ParamKeys.APP_TOKEN, session.getAppToken());
        data.put(StringUtils.ParamKeys.APP_VERSION, String.valueOf(session.getAppVersion()));
        data.put(StringUtils.ParamKeys.DEVICE_ID, String.valueOf(session.getDeviceId()));
        data.put("device", session.getDeviceInfo());
        data.put(StringUtils.ParamKeys.PLATFORM, session.getPlatformInfo());
        if (session.getScreenName() != null) {
            data.put(StringUtils.ParamKeys.SCREEN_NAME, session.getScreenName());
        }
        crashReportSender.sendCrash(hasValidSession() ? getSession().getToken() : null, data);
        for (com.lanviza.core.SessionListener listener : listeners) {
            listener.onCrash(application, screenRecorder.getLastScreenshot());
        }
        session.getEventQueue().didCrash();
    }

    /** Asks whether this build is distributed to testers with an update; an update is offered. */
    private void checkDistribution() {
        DistributionChecker checker = new DistributionChecker(session,
                new com.lanviza.network.client.HttpClient(session.getServerUrl() + "/distribution"));
        checker.checkStatus(session.getAppToken(), new DistributionStatusListener() {
            @Override
            public void onResponse(final DistributionStatus status) {
                if (!status.isEnabled() || !status.isAutoUpdateAvailable()) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        offerUpdate(status.getAutoUpdateDownloadUrl());
                    }
                });
            }
        });
    }

    private void offerUpdate(String downloadUrl) {
        LocalizedStrings strings = LocalizedStringsFactory.create(application);
        PromptController prompt = new PromptController(new PromptResultHandler() {
            @Override
            public void handle(int code) {
                pendingPrompt = null;
            }
        });
        JSONObject json = new JSONObject();
        try {
            json.put(StringUtils.ParamKeys.TITLE, strings.get("update_title"));
            json.put(StringUtils.ParamKeys.MESSAGE, strings.get("update_message"));
            json.put(StringUtils.ParamKeys.URL, downloadUrl);
            json.put(StringUtils.ParamKeys.LINK, downloadUrl);
        } catch (JSONException e) {
            // keys are never null
        }
        prompt.loadFromJson(json);
        Activity activity = session.getActivityProvider().getCurrentActivity();
        if (activity != null) {
            prompt.show(activity, false);
        } else {
            pendingPrompt = prompt;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (stopTask != null) {
            stopTask.quit();
            stopTask = null;
        }
        if (!feedbackController.isListening()) {
            feedbackController.startListening();
        }
        if (pendingPrompt != null) {
            PromptController prompt = pendingPrompt;
            pendingPrompt = null;
            prompt.show(activity, false);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        feedbackController.stopListening();
        // no screen of the app shows: the session ends unless one shows again in time
        if (session.getActivityProvider().getCurrentActivity() == null && getSession().isRunning()) {
            if (stopTask != null) {
                stopTask.quit();
            }
            Timer timer = new Timer("lanviza-session-stop", true);
            stopTask = new SessionStopTask(getSession(), timer, session.getEventQueue(), this);
            timer.schedule(stopTask, getSession().getMaxDuration());
        }
    }

    /** The app was away longer than the session goes on: the session ends, its events sent. */
    @Override
    public void onSessionTimeout() {
        getSession().stop();
        stopSession();
    }

    @Override
    public void onSessionActive() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    /** A screen shows: the session goes on, or, when it has ended, a new one starts. */
    @Override
    public void onActivityStarted(Activity activity) {
        if (stopTask != null) {
            stopTask.quit();
            stopTask = null;
        }
        if (!getSession().isRunning()) {
            start(application, session.getAppToken());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public SessionManager(Session2 session) {
        this.session = session;
        this.audioHandler = new AudioUploader(this);
        File folder = new File(session.getContext().getFilesDir(), "lanviza");
        folder.mkdirs();
        this.screenshotPath = folder.getAbsolutePath();
    }

    public Session getSession() {
        return session.getEngineSession();
    }

    /** Whether the backend has started the session (it has its own token). */
    public boolean hasValidSession() {
        return !Session.DEFAULT_TOKEN.equals(getSession().getToken());
    }

    public Options getOptions() {
        return session.getOptions();
    }

    public String getScreenshotPath() {
        return screenshotPath;
    }

    public String getScreenName() {
        return session.getScreenName();
    }

    public Collectors getCollectors() {
        return collectors;
    }

    public AudioUploader getAudioHandler() {
        return audioHandler;
    }

    /** The encryptor of uploads; null, as the app sets no key. */
    public PayloadEncryptor getEncryptor() {
        return null;
    }
}
