// Stands in for the Linphone SDK's AndroidDispatcher (the SDK is a native SIP engine, not
// available here): runs work on the main thread.
package org.linphone.core.tools.service;

import android.os.Handler;
import android.os.Looper;

public class AndroidDispatcher {
    private AndroidDispatcher() {
    }

    public static void dispatchOnUIThread(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
