package com.lanviza.network.rest;

import com.lanviza.library.http.HttpCallback;

/**
 * The session's collector: batches of events go to /events of the collector address, or of the
 * collector a stored batch names.
 */
public class HttpClient extends com.lanviza.net.upload.HttpClient {

    public final String collectorUrl;

    public HttpClient(String url) {
        super(url);
        this.collectorUrl = url;
    }

    public void send(String version, String token, String json, HttpCallback callback) {
        send(version, token, collectorUrl, json, callback);
    }

    public void send(String version, String token, String collector, String json, HttpCallback callback) {
        postJson(collector + "/events", version, token, json, callback);
    }
}
