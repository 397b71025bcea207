/*
 * Queues event files from the app's files directory and uploads them one at a time on a dedicated
 * handler thread. At construction the directory is scanned for the events prefix, sorted oldest
 * first, and the file sizes are totalled. Each run of uploadTask takes the head of the queue under
 * lock. Anonymous files first go through an association request that renames the queued files to a
 * server token; other files fetch a resume endpoint once per token and then send their content.
 * Each successful callback posts uploadTask again so the queue drains as a chain, while a failure
 * ends the chain and association or resume failures also set failed.
 */
package com.lanviza.queue;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.lanviza.engine.SessionConfig;
import com.lanviza.library.http.HttpCallback;
import com.lanviza.library.http.HttpParams;
import com.lanviza.network.http.Connectivity;
import com.lanviza.network.http.HttpClient;
import com.lanviza.session.Session;
import com.lanviza.utils.StringUtils;
import com.lanviza.utils.filters.PrefixFilenameFilter;
import com.lanviza.utils.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundUploader {

    private File storageDir;
    private JSONObject sessionMetadata;
    private Session session;
    /**
     * Upload queue with the next file at index 0; the handler thread and the HTTP callbacks both
     * change it, so structural changes take lock.
     */
    private Vector<File> pendingFiles = new Vector<File>();

    /**
     * Total size of the queued files at scan time; it drops only when anonymous files are removed,
     * not when a file is sent.
     */
    private long pendingBytes = 0;
    /**
     * Bytes sent since the last scan, added by SendCallback for each successful upload.
     */
    private long sentBytes = 0;


    private final Object lock = new Object();
    /**
     * Private and only ever set to true, so once a request fails it stays true for the life of
     * this uploader.
     */
    private boolean failed = false;

    /**
     * Stays null when the files directory is unavailable, because the constructor returns before
     * creating it; scheduleUpload needs it set.
     */
    private Handler handler;

    /**
     * Session token to upload endpoint, filled by ResumeCallback so each token asks for its
     * endpoint only once.
     */
    private HashMap<String, String> endpoints = new HashMap<String, String>();

    /**
     * Orders files oldest modification first; signum keeps a large long difference from being cut
     * down to an int, e.g. a difference of 5,000,000,000 ms gives 1.
     */
    private Comparator<File> fileComparator = new Comparator<File>() {
        public int compare(File f1, File f2) {
            long diff = f1.lastModified() - f2.lastModified();
            return Long.signum(diff);
        }
    };

    private Runnable uploadTask = new Runnable() {
        public void run() {

            File f = null;

            // Only the removal is locked; an empty queue makes the run do nothing, which also ends
            // the chain.
            synchronized (lock) {
                if (pendingFiles.size() > 0) {
                    f = pendingFiles.remove(0);
                }
            }

            if (f != null) {
                upload(f);
            }

        }


    };

    /**
     * Rebuilds the queue from the prefix-matching files, oldest first, and resets the counters:
     * sentBytes to 0 and pendingBytes to the summed lengths, e.g. files of 100 and 250 bytes give
     * 350. A null listing, as for an unreadable directory, leaves queue and counters unchanged.
     */
    private void scanStoredFiles() {
        File[] all = storageDir.listFiles(new PrefixFilenameFilter("lanviza-events"));
        if (all == null) {
            return;
        }

        all = sortByModified(all);

        this.pendingFiles = new Vector<File>();

        long totalPending = 0;
        for (File f : all) {
            totalPending += f.length();
            this.pendingFiles.add(f);

        }


        sentBytes = 0;
        pendingBytes = totalPending;


    }

    public boolean isEmpty() {

        return pendingFiles.size() == 0;

    }

    public void scheduleUpload() {

        // Only the first run waits 2000 ms; later runs are posted by the success callbacks.
        int delay = 2000;

        handler.postDelayed(uploadTask, delay);
    }


    private void uploadAnonymous(File f) {

        String token = extractToken(f);
        // The start time is the token after its first ten characters, the length of "anonymous-",
        // so "anonymous-12345" gives "12345"; text that Long.valueOf cannot parse throws into
        // upload's catch.
        String startTime = token.substring(10);


        long duration = computeDuration(Long.valueOf(startTime), f, token);
        SessionConfig config = session.getConfig();
        String versionName = config.getVersionName();
        int versionCode = config.getVersionCode();
        String pack  = config.getPackageName();

        String sdkVersion = "20230606-acbfa9c";
        String platformVersion = config.getPlatformVersion();

        String metadata = sessionMetadata.toString();

        // Joins version name, version code, package and platform version with dashes, e.g.
        // "2.1-21-app.pkg-13".
        String sessionId = versionName + "-" + versionCode + "-" + pack + "-" + platformVersion;

        HttpParams params = new HttpParams();
        params.put(StringUtils.Keys.SESSION_ID, sessionId);
        params.put(StringUtils.Keys.START_TIME, startTime);
        params.put("duration", String.valueOf(duration));
        params.put(StringUtils.Keys.METADATA, metadata);
        params.put(StringUtils.Keys.PLATFORM, String.valueOf(2));
        params.put("isOffline", "1");
        params.put("wifi", Connectivity.isWifiConnected() ? "on" : "off");
        params.put(StringUtils.Keys.SDK_VERSION, sdkVersion);

        // The file returns to the head of the queue before the request because associateToken
        // renames queued files by name, this one included; the next run then finds it under the
        // server token and resumes it.
        synchronized (lock) {
            pendingFiles.add(0, f);
        }


        new HttpClient(config.getServerEndpoint()).post(params, new AssociateCallback(token));
    }

    /**
     * With a cached endpoint for the token, reads the whole file and uploads it there, and
     * SendCallback deletes it on success. Otherwise it requests an endpoint, and ResumeCallback
     * caches it, re-queues the file and posts uploadTask, so the second pass takes the cached
     * branch. Read errors propagate to upload.
     */
    private void resumeSession(File f) throws IOException {

        String token = extractToken(f);

        if (endpoints.containsKey(token)) {

            String endpoint = endpoints.get(token);

            String data = FileUtils.readFile(f);

            String version = "20230606-acbfa9c";

            HttpClient client = new HttpClient(endpoint);
            client.upload(version, token, data, new SendCallback(f));

            return;
        }

        HttpParams params = new HttpParams();
        params.put("sessionToken", token);

        SessionConfig config = session.getConfig();
        HttpClient client = new HttpClient(config.getServerEndpoint());
        client.postResume(params, new ResumeCallback(token, f));
    }

    private class ResumeCallback extends HttpCallback {

        public ResumeCallback(String token, File file) {
            this.file = file;
            this.token = token;
        }

        private File file;
        private String token;

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);

            try {
                JSONObject json = new JSONObject(response);

                // A missing endpointAddress throws and lands in the catch below, which sets failed
                // without re-queueing, so the file stays on disk but out of the queue.
                String endpoint = json.getString("endpointAddress");

                endpoints.put(token, endpoint);

                synchronized (lock) {
                    pendingFiles.add(0, file);
                }

                // resend this object again
                handler.post(uploadTask);
            } catch (Exception ex) {
                failed = true;
            }



        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            failed = true;
        }
    }

    /**
     * Routes a dequeued file by the token in its name: tokens starting with "anonymous-" go
     * through association, any other token straight to resume. Any throwable, such as from a name
     * without a token or an unreadable file, is swallowed without posting another run, so the
     * chain stops until scheduleUpload is called again.
     */
    private void upload(File f) {

        try {

            String token = extractToken(f);

            if (token.startsWith("anonymous-")) {
                uploadAnonymous(f);
            } else {
                resumeSession(f);
            }

        } catch (Throwable e) {
            // the file stays on disk and is picked up again on the next scan
        }

    }

    public int getPendingCount() {
        return pendingFiles.size();
    }

    private class AssociateCallback extends HttpCallback {

        public AssociateCallback(String anonymousToken) {
            this.anonymousToken = anonymousToken;
        }

        private String anonymousToken;

        /**
         * Renames every queued file of the anonymous token and keeps its suffix, for example
         * "lanviza-events.anonymous-5.2" becomes "lanviza-events.<serverToken>.2". Replacing
         * at the same index keeps the upload order.
         */
        private void associateToken(String serverToken) {

            synchronized (lock) {

                String searchFor = "lanviza-events" + "." + anonymousToken + ".";

                File f;

                for (int i = 0; i < pendingFiles.size(); i++) {

                    f = pendingFiles.elementAt(i);

                    if (f.getName().startsWith(searchFor)) {

                        String newFileName = f.getParent() + "/lanviza-events." + serverToken + "." + f.getName().substring(searchFor.length());

                        newFileName = StringUtils.sanitize(newFileName);

                        // The queue entry below is replaced with the new path whatever renameTo
                        // returns.
                        f.renameTo(new File(newFileName));

                        pendingFiles.remove(i);
                        pendingFiles.add(i, new File(newFileName));

                    }

                }

            }

        }

        /**
         * Matches every queued name containing "anonymous", not only this callback's token, and
         * subtracts their sizes from pendingBytes after the lock is released.
         */
        private void removeAnonymousFiles() {
            // Remove all the anonymous files from the queue and from disk
            int toBeRemovedBytes  = 0;
            int toBeRemovedCount = 0;
            synchronized (lock) {
                Iterator<File> iter = pendingFiles.iterator();
                while(iter.hasNext()){
                    File file = iter.next();
                    if (file.getName().contains("anonymous")) {
                        // The length is read before the delete, since a deleted file reports 0.
                        toBeRemovedBytes += file.length();
                        toBeRemovedCount++;
                        file.delete();
                        // Removing through the iterator keeps the ongoing iteration over the
                        // Vector valid.
                        iter.remove();
                    }
                }
            }
            pendingBytes = pendingBytes - toBeRemovedBytes;
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);

            try {

                JSONObject json = new JSONObject(response);
                String status = json.getString("status");

                // On "ok" the queued anonymous files take the returned session token and uploading
                // resumes. On "fail" with code 101 the anonymous files are first dropped from
                // queue and disk. Any other status, or a missing field, sets failed without
                // posting another run.
                if (status != null && status.equals("ok")) {
                    String realToken = json.getString("sessionToken");
                    associateToken(realToken);
                    handler.post(uploadTask);
                } else if(status != null && status.equals("fail")) {
                    int code = json.getInt("code");
                    if (code == 101) {
                        removeAnonymousFiles();
                    }
                    failed = true;
                } else {
                    failed = true;
                }

            } catch (JSONException e) {
                failed = true;
            }

        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            failed = true;
        }


    }

    private class SendCallback extends HttpCallback {

        public SendCallback(File file) {
            this.file = file;
        }

        private File file;

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            // Read before the delete below, which would otherwise make the length 0.
            sentBytes += file.length();
            file.delete();
            // Posts the next run almost immediately.
            handler.postDelayed(uploadTask, 1);
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // A failed send posts nothing and leaves failed unset, so the file stays on disk and
            // the chain stops.
            super.onFailure(error, content);
        }
    }

    /**
     * Takes metadata from the session and scans stored files before starting the single background
     * thread whose Looper backs the handler.
     */
    public BackgroundUploader(Context context, Session session) {
        this.sessionMetadata = session.getMetadata();

        this.session = session;
        this.storageDir = context.getFilesDir();

        if (storageDir == null) {
        	return;
        }

        scanStoredFiles();


        HandlerThread thread = new HandlerThread("lanviza-background-uploader", 1);
        thread.start();

        handler = new Handler(thread.getLooper());
    }

    private File[] sortByModified(File[] all) {
        try {
            Arrays.sort(all, fileComparator);
        } catch (Exception e) {
            // leave the files in the order they were listed
        }

        // Arrays.sort works in place, so this is the same array, sorted unless the comparator
        // threw.
        return all;
    }

    /**
     * Returns the text between the last "/lanviza-events." and the next dot, or null if either
     * is missing. For example, ".../lanviza-events.abc.3" gives "abc".
     */
    private String extractToken(File f) {

        String token = null;

        String path = f.getAbsolutePath();

        int beginToken;
        int endToken;

        beginToken = path.lastIndexOf("/lanviza-events.");

        if (beginToken >= 0) {
            beginToken += "/lanviza-events.".length();

            endToken = path.indexOf('.', beginToken);
            // A name with no dot after the token gives null, and a dot right after the prefix
            // gives an empty token.
            if (endToken > 0) {
                token = path.substring(beginToken, endToken);
            }

        }

        return token;
    }

    /**
     * Measures from the token's start time to the modification time of the latest queued file with
     * that token, falling back to the given file, e.g. start 1000 and last modified 61000 give
     * 60000. In uploadAnonymous the given file has already left the queue, so a queued match
     * replaces it.
     */
    private long computeDuration(long startTime, File firstFile, String token) {

        /** get the latest modified file in this batch */
        File latestFile = findFileByToken(token);
        if (latestFile != null){
            firstFile = latestFile;
        }
        /* lastModified is 0 when the file no longer exists */
        long latestModified = firstFile.lastModified();

        long duration;

        if (latestModified > 0) {
            duration = latestModified - startTime;
        } else {
            duration = 0;
        }

        return duration;
    }

    /**
     * Walks the queue from its tail and returns the first file whose token equals the given one,
     * or null when none matches.
     */
    private File findFileByToken(String token) {
        int max = pendingFiles.size();
        for (int i = max-1 ; i >= 0; i--){
            String currentToken = extractToken(pendingFiles.get(i));
            if(currentToken.equals(token)){
                return pendingFiles.get(i);
            }
        }
        return null;
    }

    public long getSentBytes() {
        return sentBytes;
    }

    public long getPendingBytes() {
        return pendingBytes;
    }

    public boolean hasFailed() {
        return failed;
    }

}
