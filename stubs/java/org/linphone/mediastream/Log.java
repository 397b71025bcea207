// Stands in for the Linphone SDK's mediastreamer2 logger (native, not available here); it writes
// through the SDK logger stand-in.
package org.linphone.mediastream;

public class Log {
    private Log() {
    }

    public static void w(Object... objects) {
        org.linphone.core.tools.Log.w(objects);
    }

    public static void e(Object... objects) {
        org.linphone.core.tools.Log.e(objects);
    }
}
