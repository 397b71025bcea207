package com.lanviza.core;

import android.content.Context;

import com.lanviza.util.capture.CapturedImage;

import org.json.JSONObject;

/**
 * Receives the events of an SDK session; a subclass overrides the ones it acts on.
 */
public abstract class SessionListener {

    public void onSessionStart(Context context) {
    }

    public void onSessionReady(Context context, JSONObject sessionObject) {
    }

    public void onCrash(Context context, CapturedImage lastScreenshot) {
    }

    public void goOffline() {
    }

    public void reset() {
    }
}
