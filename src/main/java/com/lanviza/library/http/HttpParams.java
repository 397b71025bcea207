package com.lanviza.library.http;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of one request: text values, and streams or files that make the request a multipart
 * upload.
 */
public class HttpParams {

    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, InputStream> streams = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public HttpParams() {
    }

    public HttpParams(Map<String, String> values) {
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            fields.put(key, value);
        }
    }

    public void put(String key, InputStream stream) {
        putStream(key, stream);
    }

    public void putStream(String key, InputStream stream) {
        if (key != null && stream != null) {
            streams.put(key, stream);
        }
    }

    public void putFile(String key, File file) {
        if (key != null && file != null) {
            files.put(key, file);
        }
    }

    public Map<String, String> getFields() {
        return Collections.unmodifiableMap(fields);
    }

    public Map<String, InputStream> getStreams() {
        return Collections.unmodifiableMap(streams);
    }

    public Map<String, File> getFiles() {
        return Collections.unmodifiableMap(files);
    }

    public boolean isMultipart() {
        return !streams.isEmpty() || !files.isEmpty();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        for (String key : streams.keySet()) {
            builder.append(builder.length() > 0 ? "&" : "").append(key).append("=[stream]");
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            builder.append(builder.length() > 0 ? "&" : "").append(entry.getKey()).append("=[file ").append(entry.getValue().getName()).append(']');
        }
        return builder.toString();
    }
}
