package com.lanviza.session;

import java.io.File;

/** A session listener that also hears of files added for upload and of the session's end. */
public abstract class SessionListener extends com.lanviza.core.SessionListener {

    public void onFileAdded(File file) {
    }

    public void stopExecutor() {
    }
}
