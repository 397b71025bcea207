package com.lanviza.network.http;

import com.lanviza.library.http.HttpCallback;
import com.lanviza.library.http.HttpParams;

/**
 * The client of the SDK's session endpoints: a session is started (or an offline one associated)
 * at /sessions, resumed at /sessions/resume, and its stored events go to /events.
 */
public class HttpClient extends com.lanviza.network.client.HttpClient {

    public HttpClient(String url) {
        super(url);
    }

    public void post(HttpParams params, HttpCallback callback) {
        post(url + "/sessions", params, callback);
    }

    public void postResume(HttpParams params, HttpCallback callback) {
        post(url + "/sessions/resume", params, callback);
    }

    public void upload(String version, String token, String data, HttpCallback callback) {
        postJson(url + "/events", version, token, data, callback);
    }
}
