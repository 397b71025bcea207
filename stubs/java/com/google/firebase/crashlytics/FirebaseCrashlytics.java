/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics is not served here).
 * Getting the instance is all the app does; crashes go to the device log as usual.
 */
package com.google.firebase.crashlytics;

/** The crash reporter of the app; one per process. */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }
}
