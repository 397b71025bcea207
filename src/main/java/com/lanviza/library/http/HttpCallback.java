package com.lanviza.library.http;

/**
 * Told of the end of one request to the SDK's backend: onSuccess with the body of a 2xx answer,
 * onFailure otherwise, then onFinish in both cases.
 */
public class HttpCallback {

    public void onSuccess(String response) {
    }

    public void onFailure(Throwable error, String content) {
    }

    public void onFinish() {
    }
}
