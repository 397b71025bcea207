package com.lanviza.session;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.lanviza.config.Options;
import com.lanviza.engine.Session;
import com.lanviza.engine.SessionConfig;
import com.lanviza.library.http.HttpCallback;
import com.lanviza.library.http.HttpParams;
import com.lanviza.modules.capture.EventSource;
import com.lanviza.network.client.HttpClient;
import com.lanviza.queue.EventQueue;
import com.lanviza.util.StringUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's session with the app: started on the SDK's backend (POST /sessions with the app token,
 * answered with the session's id, token and page), its events, and what the feedback screen and
 * the uploads tell of the app, the phone and the user.
 */
public class Session2 extends com.lanviza.session.Session implements EventSource {

    public static final String SDK_VERSION = "20230606-acbfa9c";

    /** Where the session stands. */
    public enum State {
        STARTING,
        RUNNING,
        OFFLINE
    }

    /** The session as the backend knows it. */
    public static class Report {
        private final String id;
        private final String token;
        private final String url;

        Report(String id, String token, String url) {
            this.id = id;
            this.token = token;
            this.url = url;
        }

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getUrl() {
            return url;
        }
    }

    /** The session's link to the backend: its token (null until started) and a client. */
    public class Connection {
        public String getSessionToken() {
            return report == null ? null : report.getToken();
        }

        public HttpClient getClient() {
            return client;
        }
    }

    private final Context context;
    private final String appToken;
    private final Options options;
    private final ActivityProvider activityProvider;
    private final EventQueue eventQueue = new EventQueue();
    private final Session engineSession;
    private final HttpClient client;
    private final Connection connection = new Connection();
    private final long sessionStartTime = System.currentTimeMillis();
    private final AtomicInteger sequence = new AtomicInteger(0);
    private final Map<String, String> sessionAttributes = new HashMap<>();
    private volatile Report report;
    private volatile State state = State.STARTING;

    public Session2(Context context, String appToken, Options options, ActivityProvider activityProvider) {
        super(new SessionConfig(context, appToken, options), new JSONObject());
        this.context = context.getApplicationContext();
        this.appToken = appToken;
        this.options = options;
        this.activityProvider = activityProvider;
        this.client = new com.lanviza.network.http.HttpClient(getServerUrl());
        this.engineSession = new Session(sessionStartTime, config.getSessionTimeout(),
                new com.lanviza.network.rest.HttpClient(getServerUrl()));
        try {
            metadata.put("package", config.getPackageName());
            metadata.put("versionName", config.getVersionName());
            metadata.put("versionCode", config.getVersionCode());
            metadata.put("platform", getPlatformInfo());
            metadata.put("device", getDeviceInfo());
        } catch (JSONException e) {
            // keys are never null
        }
        eventQueue.setOptions(options);
        eventQueue.setPersistentLocation(this.context.getFilesDir().getAbsolutePath());
    }

    /**
     * Starts the session on the backend; the callback hears the session object (null when the
     * backend could not be reached: the session goes on offline, its events kept on disk).
     */
    public void start(final StartCallback callback) {
        HttpParams params = new HttpParams();
        params.put(StringUtils.ParamKeys.APP_TOKEN, appToken);
        params.put(StringUtils.ParamKeys.DEVICE_ID, getDeviceId());
        params.put(StringUtils.ParamKeys.APP_VERSION, getAppVersion());
        params.put(StringUtils.ParamKeys.PLATFORM, String.valueOf(2));
        params.put(StringUtils.ParamKeys.SDK_VERSION, SDK_VERSION);
        params.put("startTime", String.valueOf(sessionStartTime));
        params.put("metadata", metadata.toString());
        ((com.lanviza.network.http.HttpClient) client).post(params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    report = new Report(json.getString("sessionId"), json.getString("sessionToken"), json.optString("url", null));
                    engineSession.setToken(report.getToken());
                    state = State.RUNNING;
                    eventQueue.setSession(engineSession);
                    eventQueue.start();
                    callback.onStarted(json);
                } catch (JSONException e) {
                    onFailure(e, response);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                state = State.OFFLINE;
                eventQueue.setOfflineMode();
                callback.onStarted(null);
            }
        });
    }

    /** Told when the session has started, with the backend's session object, or null offline. */
    public interface StartCallback {
        void onStarted(JSONObject sessionObject);
    }

    public Context getContext() {
        return context;
    }

    public Options getOptions() {
        return options;
    }

    public ActivityProvider getActivityProvider() {
        return activityProvider;
    }

    public Session getEngineSession() {
        return engineSession;
    }

    public String getAppToken() {
        return appToken;
    }

    public String getSessionId() {
        return report == null ? null : report.getId();
    }

    public String getAppVersion() {
        return config.getVersionName();
    }

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The app's id of its user; the app names none. */
    public String getUserId() {
        return null;
    }

    public String getServerUrl() {
        return config.getServerEndpoint();
    }

    /** The name of the screen the user sees. */
    public String getScreenName() {
        Activity activity = activityProvider.getCurrentActivity();
        return activity == null ? null : activity.getClass().getSimpleName();
    }

    public boolean isRecordingEvents() {
        return state == State.RUNNING;
    }

    public EventQueue getEventQueue() {
        return eventQueue;
    }

    @Override
    public EventQueue getEvents() {
        return eventQueue;
    }

    @Override
    public void advance() {
        sequence.incrementAndGet();
    }

    @Override
    public int currentSequence() {
        return sequence.get();
    }

    public long getSessionStartTime() {
        return sessionStartTime;
    }

    /** The session as the backend knows it; ids are null until it has started. */
    public Report getReport() {
        Report started = report;
        return started != null ? started : new Report(null, null, null);
    }

    public Connection getConnection() {
        return connection;
    }

    public State getState() {
        return state;
    }

    public String getPlatformInfo() {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    public String getOrientation() {
        int orientation = context.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
    }

    public String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "offline";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public String getLocale() {
        return Locale.getDefault().toString();
    }

    public String getMemoryInfo() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (manager != null) {
            manager.getMemoryInfo(info);
        }
        Runtime runtime = Runtime.getRuntime();
        return "available " + (info.availMem >> 20) + " MB of " + (info.totalMem >> 20)
                + " MB, app " + ((runtime.totalMemory() - runtime.freeMemory()) >> 20) + " MB";
    }

    public String getBuildId() {
        return config.getVersionName() + " (" + config.getVersionCode() + ")";
    }

    public Map<String, String> getSessionAttributes() {
        synchronized (sessionAttributes) {
            return new HashMap<>(sessionAttributes);
        }
    }
}
