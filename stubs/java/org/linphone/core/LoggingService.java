// Stands in for the Linphone SDK (native SIP engine, not available here): the log level filter
// and the sink that writes to logcat and to the collected log file.
package org.linphone.core;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LoggingService {
    private final Factory factory;
    private volatile LogLevel level = LogLevel.Warning;

    LoggingService(Factory factory) {
        this.factory = factory;
    }

    public void setLogLevel(LogLevel level) {
        this.level = level;
    }

    /** Joins the objects (a Throwable adds its stack trace) and logs the text at that level. */
    public void log(LogLevel l, Object... objects) {
        if (l.ordinal() < level.ordinal()) return;
        StringBuilder sb = new StringBuilder();
        for (Object o : objects) {
            if (o instanceof Throwable) {
                StringWriter sw = new StringWriter();
                ((Throwable) o).printStackTrace(new PrintWriter(sw));
                sb.append(sw);
            } else {
                sb.append(o);
            }
        }
        String text = sb.toString();
        String tag = factory.getLoggerDomain();
        if (factory.logcatLogsEnabled()) {
            switch (l) {
                case Debug:
                case Trace:
                    android.util.Log.d(tag, text);
                    break;
                case Message:
                    android.util.Log.i(tag, text);
                    break;
                case Warning:
                    android.util.Log.w(tag, text);
                    break;
                default:
                    android.util.Log.e(tag, text);
            }
        }
        File file = factory.logCollectionFile();
        if (file != null) {
            synchronized (this) {
                try (FileWriter w = new FileWriter(file, true)) {
                    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
                    w.write(time + " " + tag + " " + l + " " + text + "\n");
                } catch (IOException ignored) {
                    // the collected log is best effort; logcat already has the line
                }
            }
        }
    }
}
