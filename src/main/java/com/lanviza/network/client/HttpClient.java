package com.lanviza.network.client;

import com.lanviza.library.http.HttpCallback;
import com.lanviza.library.http.HttpParams;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts to the SDK's backend at one address: the form of an HttpParams (multipart when it holds
 * streams or files) to the address itself (send), feedback to /feedback, files to /files and
 * screenshots to /screenshots. Requests run on OkHttp's threads; the callback hears onSuccess
 * with the body of a 2xx answer or onFailure, then onFinish.
 */
public class HttpClient {

    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");
    private static final MediaType JPEG = MediaType.get("image/jpeg");
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    protected final String url;

    public HttpClient(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void send(HttpParams params, HttpCallback callback) {
        post(url, params, callback);
    }

    public void sendAuthenticated(HttpParams params, HttpCallback callback) {
        post(url + "/feedback", params, callback);
    }

    public void sendAnonymous(HttpParams params, HttpCallback callback) {
        post(url + "/feedback/anonymous", params, callback);
    }

    public void upload(HttpParams params, HttpCallback callback) {
        post(url + "/files", params, callback);
    }

    public void post(Map<String, String> params, byte[] payload, HttpCallback callback) {
        postScreenshot(url + "/screenshots", params, payload, JPEG, callback);
    }

    public void postEncrypted(Map<String, String> params, byte[] payload, HttpCallback callback) {
        HttpParams fields = new HttpParams(params);
        fields.put("encrypted", "1");
        postScreenshot(url + "/screenshots", fields.getFields(), payload, OCTET_STREAM, callback);
    }

    protected void postScreenshot(String address, Map<String, String> params, byte[] payload, MediaType type, HttpCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : new HttpParams(params).getFields().entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        body.addFormDataPart("screenshot", "screenshot.jpg", RequestBody.create(payload == null ? new byte[0] : payload, type));
        execute(address, body.build(), callback);
    }

    /** Posts a JSON text (a batch of events, a crash report) with the session token and version. */
    protected void postJson(String address, String version, String token, String json, HttpCallback callback) {
        Request.Builder request = new Request.Builder().url(address).post(RequestBody.create(json == null ? "" : json, JSON));
        if (version != null) {
            request.header("X-Lanviza-Version", version);
        }
        if (token != null) {
            request.header("X-Lanviza-Session", token);
        }
        enqueue(request, callback);
    }

    protected void post(String address, HttpParams params, HttpCallback callback) {
        RequestBody body;
        try {
            body = params.isMultipart() ? multipart(params) : form(params);
        } catch (IOException e) {
            fail(callback, e, e.getMessage());
            return;
        }
        execute(address, body, callback);
    }

    private static RequestBody form(HttpParams params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.getFields().entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        return body.build();
    }

    private static RequestBody multipart(HttpParams params) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.getFields().entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, InputStream> entry : params.getStreams().entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getKey(), RequestBody.create(readAll(entry.getValue()), OCTET_STREAM));
        }
        for (Map.Entry<String, File> entry : params.getFiles().entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue().getName(), RequestBody.create(entry.getValue(), OCTET_STREAM));
        }
        return body.build();
    }

    private static byte[] readAll(InputStream stream) throws IOException {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            stream.close();
        }
    }

    private void execute(String address, RequestBody body, HttpCallback callback) {
        Request.Builder request;
        try {
            request = new Request.Builder().url(address).post(body);
        } catch (IllegalArgumentException e) {
            fail(callback, e, "bad address " + address);
            return;
        }
        if (callback instanceof UploadMetadata && ((UploadMetadata) callback).isCrash()) {
            request.header("X-Lanviza-Crash", "1");
        }
        enqueue(request, callback);
    }

    private void enqueue(Request.Builder request, final HttpCallback callback) {
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                String body = "";
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    fail(callback, e, e.getMessage());
                    return;
                }
                if (callback != null) {
                    try {
                        if (response.isSuccessful()) {
                            callback.onSuccess(body);
                        } else {
                            callback.onFailure(new IOException("HTTP " + response.code()), body);
                        }
                    } finally {
                        callback.onFinish();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e, e.getMessage());
            }
        });
    }

    private static void fail(HttpCallback callback, Throwable error, String message) {
        if (callback != null) {
            try {
                callback.onFailure(error, message);
            } finally {
                callback.onFinish();
            }
        }
    }
}
