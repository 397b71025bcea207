package com.lanviza.util.io;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps crash reports in a folder until they are sent: one file lanviza-crash.<time> each, holding
 * {"sessionToken": the session's token (left out for a crash without a session), "data": the
 * report}.
 */
public class CrashFileStore {

    public static final String PREFIX = "lanviza-crash.";

    private final File directory;

    public CrashFileStore(String basePath) {
        this.directory = new File(basePath);
    }

    public File[] listFiles() {
        return directory.listFiles(new com.lanviza.util.filter.PrefixFilenameFilter(PREFIX));
    }

    public File save(String sessionToken, JSONObject report) {
        File file = new File(directory, PREFIX + System.currentTimeMillis());
        // a second crash in the same millisecond gets the next name
        while (file.exists()) {
            file = new File(directory, file.getName() + "1");
        }
        JSONObject stored = new JSONObject();
        try {
            if (sessionToken != null) {
                stored.put("sessionToken", sessionToken);
            }
            stored.put("data", report);
        } catch (JSONException e) {
            // keys are never null
        }
        FileUtils.writeString(file, stored.toString());
        return file;
    }
}
