/*
 * Records a crash flag and crash time in private shared preferences and answers, at the next
 * session start, whether the previous session crashed. The flag is read once, cached in memory and
 * removed from preferences. The answer therefore stays fixed for this object while a later reader
 * sees false. The crash time is kept.
 */
package com.lanviza.crash;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanviza.LogTag;
import com.lanviza.core.SessionListener;
import com.lanviza.util.capture.CapturedImage;

public class CrashStateTracker extends SessionListener {

    private static final String didCrashKey = "lanviza.didLastSessionCrash";
    private static final String crashTimeKey = "lanviza.lastSessionCrashedTime";

    /**
     * Null means not yet read; onCrash sets it back to null so the next query rereads preferences,
     * and reset forces false without touching preferences.
     */
    private Boolean cachedDidCrash = null;

    private SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences("lanviza.preferences", Context.MODE_PRIVATE);
    }

    @Override
    public void onCrash(Context context, CapturedImage lastScreenshot) {
        if (context == null) {

            String tag = LogTag.TAG;
            return;
        }
        cachedDidCrash = null;

        SharedPreferences preferences = getPreferences(context);
        // commit writes synchronously, so the flag and time are stored by the time onCrash
        // returns.
        preferences.edit()
                .putBoolean(didCrashKey, true)
                .putLong(crashTimeKey, System.currentTimeMillis())
                .commit();
    }

    @Override
    public void onSessionStart(Context context) {
        didLastSessionCrash(context);
    }

    @Override
    public void reset() {
        resetCachedState();
    }

    public void resetCachedState() {
        this.cachedDidCrash = false;
    }

    public boolean didLastSessionCrash(Context context) {
        if (context == null) {

            String tag = LogTag.TAG;
            return false;
        }

        // Reading also clears the stored flag, so only the first lookup after a crash in a process
        // can see true.
        if (cachedDidCrash == null) {
            SharedPreferences preferences = getPreferences(context);
            cachedDidCrash = preferences.getBoolean(didCrashKey, false);
            preferences.edit().remove(didCrashKey).apply();
        }

        return cachedDidCrash;
    }

    public long getLastCrashTime(Context context) {
        if (context == null) {

            String tag = LogTag.TAG;
            // -1 means either no context or no recorded crash time.
            return -1;
        }

        return getPreferences(context).getLong(crashTimeKey, -1);
    }
}
