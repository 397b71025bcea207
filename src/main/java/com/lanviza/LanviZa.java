package com.lanviza;

import android.app.Application;

import com.lanviza.core.SessionManager;
import com.lanviza.crash.CrashHandler;
import com.lanviza.crash.CrashStateTracker;

/**
 * Entry point of the in-app feedback and crash SDK. begin() starts its session for the
 * application: the crash flag of the last session is read once, and the crash handler is chained
 * so that a crash of this session is recorded before the process ends.
 */
public final class LanviZa {

    private static Application application;
    private static final CrashStateTracker crashStateTracker = new CrashStateTracker();

    private LanviZa() {
    }

    public static void begin(Application app, String token) {
        application = app;
        crashStateTracker.onSessionStart(app);
        SessionManager.start(app, token);
        CrashHandler.install((thread, ex) -> {
            crashStateTracker.onCrash(application, null);
            SessionManager.current().onCrash(thread, ex);
        });
    }
}
