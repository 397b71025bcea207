package com.lanviza.engine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.lanviza.config.Options;
import com.lanviza.util.app.PackageInfoUtils;

/**
 * A session's configuration: the app (its id, package and version), the SDK's backend address (the
 * app manifest's meta-data com.lanviza.SERVER_URL), the feedback prompt's limits and the capture
 * options.
 */
public class SessionConfig {

    public static final String SERVER_URL_KEY = "com.lanviza.SERVER_URL";

    private static final int MAX_SHOW_COUNT = 5;
    private static final int MAX_DISMISS_COUNT = 3;
    private static final long SHAKE_TIMEOUT_MS = 10000;
    private static final long SESSION_TIMEOUT_MS = 10000;

    private final String appId;
    private final String packageName;
    private final String versionName;
    private final int versionCode;
    private final String serverEndpoint;
    private final Options options;

    public SessionConfig(Context context, String appId, Options options) {
        this.appId = appId;
        this.packageName = PackageInfoUtils.getPackageName(context);
        this.versionName = PackageInfoUtils.getVersionName(context);
        this.versionCode = PackageInfoUtils.getVersionCode(context);
        this.serverEndpoint = readServerUrl(context);
        this.options = options;
    }

    private static String readServerUrl(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(SERVER_URL_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getPlatformVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public String getServerEndpoint() {
        return serverEndpoint;
    }

    public int getMaxShowCount() {
        return MAX_SHOW_COUNT;
    }

    public int getMaxDismissCount() {
        return MAX_DISMISS_COUNT;
    }

    /** Whether the feedback prompt's stored state (shake turned off, broken sensor) is cleared at each start. */
    public boolean shouldResetOnStart() {
        return false;
    }

    /** How long the accelerometer may give one reading unchanged before it counts as broken. */
    public long getShakeTimeout() {
        return SHAKE_TIMEOUT_MS;
    }

    /** How long the session goes on once no screen of the app shows (SessionStopTask ends it then). */
    public long getSessionTimeout() {
        return SESSION_TIMEOUT_MS;
    }

    public boolean isVideoEnabled() {
        return options.isVideoEnabled();
    }

    public float getVideoScaling() {
        return options.getVideoScaling();
    }
}
