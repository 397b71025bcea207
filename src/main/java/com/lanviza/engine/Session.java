package com.lanviza.engine;

import com.lanviza.network.rest.HttpClient;

/**
 * A recording session on the SDK's backend: its token (DEFAULT_TOKEN until the backend gave one),
 * its start, its maximum duration (how long it goes on once no screen of the app shows), whether
 * it is still running, and its collector.
 */
public class Session {

    public static final String DEFAULT_TOKEN = "anonymous";

    private final long startTime;
    private final long maxDuration;
    private final HttpClient httpClient;
    private volatile String token = DEFAULT_TOKEN;
    private volatile boolean running = true;

    public Session(long startTime, long maxDuration, HttpClient httpClient) {
        this.startTime = startTime;
        this.maxDuration = maxDuration;
        this.httpClient = httpClient;
    }

    public long getTime() {
        return System.currentTimeMillis();
    }

    public long getStartTime() {
        return startTime;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }
}
