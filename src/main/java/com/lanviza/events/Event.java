package com.lanviza.events;

import com.lanviza.util.capture.ViewNode;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One thing that happened in a session, as sent to the collector: its type, its time (ms since
 * the session started, -1 until the queue sets it) and its data.
 */
public class Event {

    private final int type;
    private final Map<String, Object> data;
    private long eventTime = -1;

    public Event(int type) {
        this(type, null);
    }

    public Event(int type, Map data) {
        this.type = type;
        this.data = data == null ? new HashMap<String, Object>() : new HashMap<String, Object>(data);
    }

    public int getType() {
        return type;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    protected void put(String key, Object value) {
        data.put(key, value);
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("time", eventTime);
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                json.put(entry.getKey(), toJson(entry.getValue()));
            }
        } catch (JSONException e) {
            // keys are never null
        }
        return json;
    }

    private static Object toJson(Object value) {
        if (value instanceof ViewNode) {
            return ((ViewNode) value).toJSONObject();
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                try {
                    object.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
                } catch (JSONException e) {
                    // keys are never null
                }
            }
            return object;
        }
        return value == null ? JSONObject.NULL : value;
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }
}
