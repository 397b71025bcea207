package com.lanviza.utils;

/** The keys of the background uploader's requests and its path helper. */
public final class StringUtils {

    private StringUtils() {
    }

    public static final class Keys {
        public static final String SESSION_ID = "sessionId";
        public static final String START_TIME = "startTime";
        public static final String METADATA = "metadata";
        public static final String PLATFORM = "platform";
        public static final String SDK_VERSION = "sdkVersion";

        private Keys() {
        }
    }

    public static String sanitize(String path) {
        return com.lanviza.util.StringUtils.sanitize(path);
    }
}
