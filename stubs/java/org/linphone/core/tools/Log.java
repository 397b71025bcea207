// Stands in for the Linphone SDK's logger (org.linphone.core.tools.Log; the SDK is a native SIP
// engine, not available here). Writes to logcat and, while log collection is on, to the
// collection file, filtered by the LoggingService level.
package org.linphone.core.tools;

import org.linphone.core.Factory;
import org.linphone.core.LogLevel;

public class Log {
    private Log() {
    }

    public static void d(Object... objects) {
        Factory.instance().getLoggingService().log(LogLevel.Debug, objects);
    }

    public static void i(Object... objects) {
        Factory.instance().getLoggingService().log(LogLevel.Message, objects);
    }

    public static void w(Object... objects) {
        Factory.instance().getLoggingService().log(LogLevel.Warning, objects);
    }

    public static void e(Object... objects) {
        Factory.instance().getLoggingService().log(LogLevel.Error, objects);
    }
}
