package com.lanviza.net.upload;

import com.lanviza.library.http.HttpCallback;
import com.lanviza.library.http.HttpParams;

import java.util.Map;

/**
 * Uploads a session's data to its collector: audio samples (/audio), crash reports (/crashes),
 * events (/events) and screenshots (/screenshots). Its id, the collector address, is stored with
 * saved data so that it is sent later to the same collector.
 */
public class HttpClient extends com.lanviza.network.client.HttpClient {

    public HttpClient(String url) {
        super(url);
    }

    public String getId() {
        return url;
    }

    @Override
    public void send(HttpParams params, HttpCallback callback) {
        post(url + "/audio", params, callback);
    }

    public void upload(HttpParams params, UploadMetadata metadata) {
        post(url + "/crashes", params, metadata);
    }

    public void upload(String data, String sessionToken, UploadMetadata metadata) {
        postJson(url + "/crashes", null, sessionToken, data, metadata);
    }

    public void upload(String version, String sessionToken, String data, UploadMetadata metadata) {
        postJson(url + "/events", version, sessionToken, data, metadata);
    }

    public void uploadScreenshot(Map<String, String> params, byte[] image, UploadMetadata metadata) {
        post(params, image, metadata);
    }
}
