package com.lanviza.session;

import com.lanviza.engine.SessionConfig;

import org.json.JSONObject;

/** A session of the SDK as stored events name it: its configuration and its metadata (app and device). */
public class Session {

    protected final SessionConfig config;
    protected final JSONObject metadata;

    public Session(SessionConfig config, JSONObject metadata) {
        this.config = config;
        this.metadata = metadata;
    }

    public SessionConfig getConfig() {
        return config;
    }

    public JSONObject getMetadata() {
        return metadata;
    }
}
