/*
 * Saves feedback as files in the app data directory and uploads them later. saveFeedback writes
 * the data map as JSON and, optionally, a screenshot, both named with one timestamp. sendFeedback
 * lists files with the feedback prefix and turns each data file's JSON keys into request
 * parameters. It attaches the screenshot with the same timestamp, then sends authenticated when
 * the JSON holds sessionToken and anonymously otherwise. A static set of names in flight skips
 * files already being sent; a data file's name leaves the set when its upload callback runs or
 * reading it fails. countFeedback counts the stored data files.
 */
package com.lanviza.feedback;

import com.lanviza.LogTag;
import com.lanviza.network.client.HttpClient;
import com.lanviza.network.client.UploadMetadata;
import com.lanviza.util.files.FileUtils;
import com.lanviza.util.filters.PrefixFilenameFilter;
import com.lanviza.library.http.HttpParams;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Stores feedback as files in the app data directory and uploads them later. Files from one save
 * share a millisecond timestamp suffix, e.g. lanviza-feedback.data.123 and
 * lanviza-feedback.screenshot.123.
 */
public class FeedbackSender {

    /**
     * Names handed out for sending and not yet finished. It is shared by every sendFeedback call
     * and created on first use.
     */
    private static Set<String> sendingFiles;

    private static void log(String message) {
        String tag = LogTag.TAG;
    }

    /**
     * Returns null, never an empty array, when rootDir is null, the listing fails, or no name
     * starts with lanviza-feedback.
     */
    private static String[] listOldFeedback(String rootDir) {
        String tag = LogTag.TAG;
        String message = "Absolute path: " + rootDir;

        if (rootDir == null) {
            return null;
        }

        try {
            File dir = new File(rootDir + "/");
            String[] files = dir.list(new PrefixFilenameFilter("lanviza-feedback"));

            if (files == null || files.length <= 0) {
                log("No previous feedback found");
                return null;
            }

            final int length = files.length;
            log("Found " + length + " feedback");
            return files;

        } catch (Exception e) {
            logError("Can't send old feedback", e);
        }

        return null;
    }

    public static FeedbackFiles saveFeedback(Map<String, String> data, byte[] screenshot, String appDataDir) {
        long ts = System.currentTimeMillis();

        File dataFile = new File(appDataDir + "/lanviza-feedback.data." + ts);
        // The map is stored as a JSON object, and sendFeedback later reads each key back as one
        // request parameter.
        FileUtils.write(dataFile, new JSONObject(data).toString().getBytes());

        // Without a screenshot the returned FeedbackFiles has a null screenshot field.
        if (screenshot != null) {
            File screenshotFile = new File(appDataDir + "/lanviza-feedback.screenshot." + ts);
            FileUtils.write(screenshotFile, screenshot);
            return new FeedbackFiles(dataFile, screenshotFile);
        }

        FeedbackFiles files = new FeedbackFiles(dataFile, null);
        return files;
    }

    public static void sendFeedback(String appDataDir, HttpClient client) {
        String[] feedbackFiles = listOldFeedback(appDataDir);
        if (feedbackFiles == null) {
            return;
        }

        if (sendingFiles == null) {
            sendingFiles = new HashSet<>();
        }

        for (final String name : feedbackFiles) {
            try {

                // A name still in the set from an earlier call is skipped, so one file is not
                // uploaded twice at once.
                if (sendingFiles.contains(name)) { // already sending
                    continue;
                }
                // The name is marked before any reading, so the catch below can unmark it if
                // reading or parsing fails.
                sendingFiles.add(name);

                String tag = LogTag.TAG;
                String message = "Sending " + name;

                final String path = appDataDir + "/" + name;
                File file = new File(path);

                // screenshots are sent together with their data file
                if (name.contains(".screenshot.")) {
                    continue;
                }

                // Only data files start an upload. Names with neither marker are marked and then
                // passed over.
                if (name.contains("lanviza-feedback.data.")) {

                    // get session token
                    String token = null;

                    // get timestamp extension
                    String ext = getExtension(file);

                    String fileContents = FileUtils.read(file);
                    log("Read this from file: '" + fileContents + "'");

                    HttpParams params = new HttpParams();

                    // Invalid JSON throws here, and the catch unmarks the name, leaving the file
                    // on disk for a later call.
                    JSONObject values = new JSONObject(fileContents);
                    Iterator<String> keyIterator = values.keys();

                    // Every top-level key becomes a parameter, so sessionToken, when present, is
                    // also sent as a parameter.
                    while (keyIterator.hasNext()) {
                        String k = keyIterator.next();
                        String v = values.getString(k);
                        params.put(k, v);
                    }

                    // look for a screenshot file for same ts
                    String screenshotPath = appDataDir + "/lanviza-feedback.screenshot." + ext;
                    File screenshotFile = new File(screenshotPath);
                    // The screenshot is attached only if the file exists and its bytes could be
                    // read; otherwise the data goes alone.
                    if (screenshotFile.exists()) {
                        byte[] data = FileUtils.readBytes(screenshotFile);
                        if (data != null) {
                            InputStream stream = new ByteArrayInputStream(data);
                            params.putStream("screenshot", stream);
                        }
                    }

                    if (values.has("sessionToken")) {
                        token = values.getString("sessionToken");
                        log("Sending feedback with sessionToken " + token);
                        // Both callbacks call super and then unmark the name, so a later
                        // sendFeedback can pick the file up again if it is still there.
                        client.sendAuthenticated(params, new UploadMetadata(false, new String[]{file.getAbsolutePath(), screenshotFile.getAbsolutePath()}) {
                            @Override
                            public void onSuccess(String s) {
                                super.onSuccess(s);
                                sendingFiles.remove(name);
                            }

                            @Override
                            public void onFailure(Throwable throwable, String e) {
                                super.onFailure(throwable, e);
                                sendingFiles.remove(name);
                            }
                        });

                    } else {
                        // anonymous feedback
                        log("Sending anonymous feedback");
                        // Same callbacks as the authenticated path, used when the stored JSON has
                        // no sessionToken.
                        client.sendAnonymous(params, new UploadMetadata(false, new String[]{file.getAbsolutePath(), screenshotFile.getAbsolutePath()}) {
                            @Override
                            public void onSuccess(String s) {
                                super.onSuccess(s);
                                sendingFiles.remove(name);
                            }

                            @Override
                            public void onFailure(Throwable throwable, String e) {
                                super.onFailure(throwable, e);
                                sendingFiles.remove(name);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                logError("Could not read stack feedback data from " + name, e);
                // Unmarking here lets the next sendFeedback call retry this file.
                sendingFiles.remove(name);
            }
        }
    }

    public static int countFeedback(String appDataDir) {
        String[] feedbackFiles = listOldFeedback(appDataDir);
        if (feedbackFiles == null) {
            return 0;
        }

        int total = 0;
        for (String name: feedbackFiles) {
            // Only data files are counted, so one saved feedback counts once with or without a
            // screenshot. For data.1, screenshot.1 and data.2 the total is 2.
            if (name.contains(".data.")) {
                total++;
            }
        }
        return total;
    }

    // returns the part after the last dot, e.g. the timestamp of lanviza-feedback.data.<timestamp>
    private static String getExtension(File file) {
        String name = file.getName();
        try {
            // With no dot, lastIndexOf gives -1 and the whole name is returned.
            return name.substring(name.lastIndexOf(".")+1);
        } catch (Exception e) {
            return "";
        }
    }

    private static void logError(String msg, Throwable t) {
        String tag = LogTag.TAG;
    }

    /**
     * The files written by one saveFeedback call. screenshot is null when none was saved, and
     * delete removes whichever files exist.
     */
    public static class FeedbackFiles {

        public final File file;
        public final File screenshot;

        public FeedbackFiles(File file, File screenshot) {
            this.file = file;
            this.screenshot = screenshot;
        }

        public void delete() {
            if (file != null && file.exists()) {
                file.delete();
            }
            if (screenshot != null && screenshot.exists()) {
                screenshot.delete();
            }
        }
    }

}
