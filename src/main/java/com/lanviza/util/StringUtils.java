package com.lanviza.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The keys of the SDK's requests, bundles and strings, and small text helpers. */
public final class StringUtils {

    private StringUtils() {
    }

    /** The keys of the data gathered for a feedback screen (a BundleRegistry bundle). */
    public static final class FeedbackKeys {
        public static final String REQUEST_TYPE = "lanviza.feedback.bundle";
        public static final String ELAPSED_SECONDS = "elapsedSeconds";
        public static final String SESSION_ID = "sessionId";
        public static final String SESSION_TOKEN = "sessionToken";
        public static final String DEVICE_ID = "deviceId";
        public static final String USER_ID = "userId";
        public static final String TIMESTAMP = "timestamp";
        public static final String OPTIONS = "options";
        public static final String VERIFIER = "verifier";
        public static final String FEEDBACK_STATE = "feedbackState";
        public static final String APP_ID = "appId";
        public static final String HTTP_CLIENT = "httpClient";
        public static final String SCREEN_NAME = "screenName";
        public static final String VIDEO_ENABLED = "videoEnabled";
        public static final String VIDEO_SCALING = "videoScaling";
        public static final String SCREENSHOT = "screenshot";
        public static final String PLATFORM_INFO = "platform";
        public static final String STATE = "state";
        public static final String ORIENTATION = "orientation";
        public static final String DEVICE_INFO = "device";
        public static final String NETWORK_INFO = "network";
        public static final String LOCALE = "locale";
        public static final String MEMORY_INFO = "memory";
        public static final String BUILD_ID = "buildId";
        public static final String SESSION_ATTRIBUTES = "sessionAttributes";

        private FeedbackKeys() {
        }
    }

    /** The keys of the feedback prompt's texts (LocalizedStrings). */
    public static final class DialogStrings {
        public static final String TITLE = "feedback_dialog_title";
        public static final String MESSAGE = "feedback_dialog_message";

        private DialogStrings() {
        }
    }

    /** The names of request parameters and answer fields. */
    public static final class ParamKeys {
        public static final String TITLE = "title";
        public static final String MESSAGE = "message";
        public static final String URL = "url";
        public static final String LINK = "link";
        public static final String TOKEN = "token";
        public static final String SDK_VERSION = "sdkVersion";
        public static final String PLATFORM = "platform";
        public static final String APP_TOKEN = "appToken";
        public static final String SESSION_ID = "sessionId";
        public static final String APP_VERSION = "appVersion";
        public static final String DEVICE_ID = "deviceId";
        public static final String STATUS_ENABLED = "enabled";
        public static final String DOWNLOAD_URL = "downloadUrl";
        public static final String SCREEN_NAME = "screenName";

        private ParamKeys() {
        }
    }

    /** The time a stored crash file lanviza-crash.<millis> was written, as text. */
    public static String getCrashName(String fileName) {
        String time = fileName.substring(fileName.lastIndexOf('.') + 1);
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(Long.parseLong(time)));
        } catch (NumberFormatException e) {
            return fileName;
        }
    }

    /** A name or message as it may appear in a log: its first and last characters only. */
    public static String redact(String text) {
        if (text == null) {
            return "null";
        }
        if (text.length() <= 4) {
            return "****";
        }
        return text.charAt(0) + "****" + text.charAt(text.length() - 1);
    }

    /** A path with no control characters and no parent-folder steps. */
    public static String sanitize(String path) {
        if (path == null) {
            return null;
        }
        String result = path.replaceAll("[\\x00-\\x1f]", "");
        String previous;
        do {
            previous = result;
            result = result.replace("../", "").replace("..\\", "");
        } while (!result.equals(previous));
        return result;
    }
}
