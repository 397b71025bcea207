/*
 * Uploads files reported through onFileAdded, within per-session limits. queueUpload turns away
 * every file once the queue is offline, missing files, files over 15 MB, and any file after five
 * names are in use. An accepted file gets a sanitized name that is unique within this queue. Its
 * task is submitted to the executor at once if the session has a token; otherwise it waits in
 * pending until onSessionReady submits it. Each task blocks on a latch until the HTTP call
 * finishes. On an "ok" reply it adds an event with the file's name, returned url and size to the
 * session events.
 */
package com.lanviza.upload;

import android.content.Context;

import com.lanviza.session.Session2;
import com.lanviza.session.SessionListener;
import com.lanviza.network.client.HttpClient;
import com.lanviza.events.Event;
import com.lanviza.util.StringUtils;
import com.lanviza.util.threads.TaskExecutor;
import com.lanviza.library.http.HttpCallback;
import com.lanviza.library.http.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class FileUploadQueue extends SessionListener {

    /**
     * Set by goOffline and not reset anywhere in this class.
     */
    private boolean offline;

    private final Session2 session;
    private final TaskExecutor executor;
    /**
     * Sanitized names used so far. Every accepted file adds one, so the size also enforces the
     * limit of five per queue.
     */
    private final HashSet<String> uploadedNames;
    /**
     * Tasks accepted before the session had a token; flushPending submits them later.
     */
    private final ArrayList<Runnable> pending = new ArrayList<>();

    public FileUploadQueue(Session2 session) {
        this.session = session;
        this.offline = false;
        this.executor = new TaskExecutor(1);
        this.uploadedNames = new HashSet<>();
    }

    private void shutdownExecutor() {
        executor.shutdown();
    }

    private void enterOfflineMode() {
        offline = true;
        // Tasks still waiting for a token are dropped along with any later files.
        pending.clear();
    }

    private void flushPending() {
        for (final Runnable runnable : pending) {
            executor.execute(runnable);
        }
        // Clearing after submitting keeps a later onSessionReady from submitting the same tasks
        // again.
        pending.clear();
    }

    @Override
    public void onSessionReady(final Context context, final JSONObject sessionObject) {
        flushPending();
    }

    @Override
    public void goOffline() {
        enterOfflineMode();
    }

    @Override
    public void stopExecutor() {
        shutdownExecutor();
    }

    private void queueUpload(File file) {
        if (file == null) {
            return;
        }

        if (offline) {
            final String logMessage = "Operating in offline mode. " + StringUtils.redact(file.getName()) + " will not be uploaded";
            return;
        }

        if (!file.exists()) {
            final String logMessage = "Will not upload file " + StringUtils.redact(file.getName()) + ": file does not exist.";
            return;
        }

        // Exactly 15 MB (15728640 bytes) gives 15.0 and is accepted; one byte more is rejected.
        if ((double)file.length() / (1024.0 * 1024.0) > 15.0) {
            final String logMessage = "Will not upload file " + StringUtils.redact(file.getName()) + ": file exceeds maximum size of 15MB";
            return;
        }

        // Names are never removed, so failed uploads still count toward the five.
        if (uploadedNames.size() == 5) {
            final String logMessage = "Will not upload file " + StringUtils.redact(file.getName()) + ": There is a maximum of 5 files that can be uploaded per session.";
            return;
        }

        final String uniqueName = uniqueName(file);
        final FileUploadTask task = new FileUploadTask(uniqueName, file, session);
        // The token is checked now, and the task reads it again when it runs.
        if (session.getConnection().getSessionToken() == null) {
            pending.add(task);
        } else {
            executor.execute(task);
        }
    }

    private String uniqueName(final File file) {
        String sanitized = sanitizeName(file.getName());

        // On a clash a counter is inserted before the extension: if "log.txt" is taken,
        // "log-0.txt" is tried, then "log-1.txt", and so on.
        if (uploadedNames.contains(sanitized)) {
            final String base = baseNameOf(sanitized);
            final String ext = extensionOf(sanitized);
            final int maxTries = 100000;
            for (int i = 0; i < maxTries; i++) {
                sanitized = String.format(Locale.US, "%s-%d%s", base, i, ext);
                if (!uploadedNames.contains(sanitized)) {
                    break;
                }
            }
        }

        uploadedNames.add(sanitized);

        return sanitized;
    }

    private static String extensionOf(String name) {
        final int lastDot = name.lastIndexOf('.');
        // The extension keeps its dot, and a dot before the last slash or backslash does not
        // count. "a.tar.gz" gives ".gz"; "dir.v2/readme" gives "".
        return lastDot > Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) ? name.substring(lastDot) : "";
    }

    private static String baseNameOf(final String name) {
        final int lastDot = name.lastIndexOf('.');
        return lastDot > Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) ? name.substring(0, lastDot) : name;
    }

    @Override
    public void onFileAdded(final File file) {
        queueUpload(file);
    }

    private static String sanitizeName(final String name) {
        final String base = baseNameOf(name);
        final String ext = extensionOf(name);
        // Only the base name is cleaned, so "a:b?.txt" becomes "ab.txt" and the extension is kept
        // unchanged.
        final String sanitizedBase = base.replaceAll("[\\\\/:*?\"<>|]", "");
        return String.format(Locale.US, "%s%s", sanitizedBase, ext);
    }

    private static class FileUploadTask implements Runnable {

        private int failures;

        private final File file;
        private final String name;
        private final Session2 session;

        FileUploadTask(String name, File file, Session2 session) {
            this.name = name;
            this.file = file;
            this.session = session;
            this.failures = 0;
        }

        private void recordFailure() {
            failures += 1;
        }

        @Override
        public void run() {
            try {
                // The client and token are read when the task runs, not when it was queued.
                final HttpClient client = session.getConnection().getClient();

                final String logMessage = "Uploading file " + StringUtils.redact(file.getAbsolutePath()) + " with name " + name;
                final HttpParams params = new HttpParams();
                params.putFile("file", file);
                params.put("name", name);
                params.put("sessionToken", session.getConnection().getSessionToken());

                // onFinish counts down, and await below holds this task until the HTTP call has
                // finished.
                final CountDownLatch latch = new CountDownLatch(1);
                client.upload(params, new HttpCallback() {

                    @Override
                    public void onFinish() {
                        latch.countDown();
                    }

                    @Override
                    public void onSuccess(final String response) {
                        try {
                            final JSONObject json = new JSONObject(response);

                            final String status = json.getString("status");
                            // Statuses other than "fail" and "ok" are neither recorded as failures
                            // nor reported as events.
                            if (status != null && status.equals("fail")) {
                                String message = json.getString("message");
                                final String logMessage = "Failed to upload file " + StringUtils.redact(name) + " because " + StringUtils.redact(message);
                                recordFailure();
                            }

                            if (status != null && status.equals("ok")) {
                                String url = json.getString("url");
                                final String logMessage = "File uploaded successfully " + StringUtils.redact(name);
                                // The size is stored as a string of the byte length measured after
                                // the upload.
                                HashMap event = new HashMap<>(4);
                                event.put("type", 23);
                                event.put("name", name);
                                event.put("url", url);
                                event.put("size", String.valueOf(file.length()));
                                Event metaEvent = new Event(16, event);
                                session.getEvents().add(metaEvent);
                            }
                        } catch (Exception e) {
                            final String logMessage = "Failed to upload meta event with url for file " + StringUtils.redact(name);
                            recordFailure();
                        }
                    }

                    @Override
                    public void onFailure(final Throwable throwable, final String s) {
                        final String logMessage = "Failed to upload file " + StringUtils.redact(name);
                        recordFailure();
                    }
                });

                latch.await();
            } catch (final Exception ignored) {
                final String logMessage = "Failed to upload file " + StringUtils.redact(name);
                recordFailure();
            }
        }
    }
}
