package com.lanviza.activity;

import android.app.Activity;

/** Gives the activity the user sees. */
public interface ActivityProvider {

    Activity getCurrentActivity();
}
