package com.lanviza.engine.prompt;

import android.app.Activity;

import org.json.JSONObject;

/** A message the SDK's backend has for the user (title, text, link), shown as a dialog. */
public interface Prompt {

    String getUrl();

    void dismissDialog();

    void loadFromJson(JSONObject json);

    void show(Activity activity, boolean headless);

    void open(Activity activity);

    void cancel();

    boolean isActive();
}
