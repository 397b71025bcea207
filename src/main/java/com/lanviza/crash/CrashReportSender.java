/*
 * Uploads crash reports and first stores each one through CrashFileStore, so that
 * sendPendingReports can later resend whatever remains on disk. Reports with a session token are
 * sent as a JSON string together with the token. Reports without one are sent as flat key/value
 * parameters. Each upload carries UploadMetadata naming the stored file, and the HttpClient
 * decides what happens to that file.
 */
package com.lanviza.crash;

import com.lanviza.LogTag;
import com.lanviza.library.http.HttpParams;
import com.lanviza.net.upload.HttpClient;
import com.lanviza.net.upload.UploadMetadata;
import com.lanviza.util.StringUtils;
import com.lanviza.util.io.CrashFileStore;
import com.lanviza.util.io.FileUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashReportSender {
    private final HttpClient uploader;
    private CrashFileStore storage;

    public CrashReportSender(HttpClient uploader, String basePath) {
        this.uploader = uploader;
        this.storage = new CrashFileStore(basePath);
    }

    public void sendPendingReports() {
        File[] storedFiles = storage.listFiles();

        // A null listing ends the method with nothing sent.
        if (storedFiles == null) {
            return;
        }


        for (File file : storedFiles) {
                try {
                    String tag = LogTag.TAG;
                    new StringBuilder().append("Sending ").append(file.getName());

                    String text = FileUtils.read(file);
                    tag = LogTag.TAG;
                    new StringBuilder().append("Read this from file: '").append(text).append("'");
                    JSONObject object = new JSONObject(text);

                    // Files without a sessionToken count as anonymous: their nested "data" object
                    // is flattened into string parameters.
                    if (!object.has("sessionToken")) {

                        tag = LogTag.TAG;
                        new StringBuilder().append("Sending anonymous crash report from ")
                                .append(StringUtils.getCrashName(file.getName()));
                        JSONObject data = object.getJSONObject("data");
                        Iterator<String> keys = data.keys();

                        HttpParams crashData = new HttpParams();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            crashData.put(key, data.getString(key));
                        }

                        uploader.upload(crashData, new UploadMetadata(true, file.getAbsolutePath()));

                    } else {

                        tag = LogTag.TAG;
                        new StringBuilder().append("Sending crash report with sessionToken ")
                                .append(object.getString("sessionToken"));
                        uploader.upload(object.getString("data"), object.getString("sessionToken"), new UploadMetadata(true, file.getAbsolutePath()));
                    }
                } catch (Throwable t) {

                    String tag = LogTag.TAG;
                    FileUtils.delete(file);
                }
        }
    }


    public void sendCrash(String sessionToken, Map<String, String> data) {

        // The map becomes the JSON body; a "guid" is added to it before saving, so the stored file
        // and the token upload carry the same value.
        JSONObject json = new JSONObject(data);
        try {
            // The "" default lets a report with no stackTrace still receive a random guid.
            String crashGuid = extractCrashGuid(json.optString("stackTrace", ""));
            json.put("guid", crashGuid);
        } catch (JSONException e) {

            String tag = LogTag.TAG;
        }

        // Saved before either upload, so the report exists on disk for sendPendingReports whatever
        // the upload does.
        File savedFile = storage.save(sessionToken, json);

        String tag = LogTag.TAG;
        new StringBuilder().append("Sending crash ").append(json.toString());
        if (null != sessionToken) {
            uploader.upload(json.toString(), sessionToken, new UploadMetadata(true, savedFile.getAbsolutePath()));
        } else {
            // The anonymous path builds its parameters from the original map, not from the JSON
            // object that holds the guid.
            uploader.upload(new HttpParams(data), new UploadMetadata(true, savedFile.getAbsolutePath()));
        }
    }

    /**
     * Extract guid from crash
     */
    private String extractCrashGuid(String crashStacktrace) {
        String guid = null;

        // Takes the first line that starts with "CrashReporter Key:" and returns the rest trimmed,
        // e.g. "CrashReporter Key: ab12 " gives "ab12". Indented lines do not match. With no match
        // a random UUID is used, so each such call yields a new guid.
        for (String line : crashStacktrace.split("\n")) {
            if (line.startsWith("CrashReporter Key:")) {
                guid = line.replace("CrashReporter Key:", "").trim();
                break;
            }
        }

        if (guid == null)
            guid = UUID.randomUUID().toString();

        return guid;
    }
}
