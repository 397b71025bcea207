package com.lanviza.network.client;

import com.lanviza.library.http.HttpCallback;

import java.io.File;

/**
 * What goes with an upload of stored data: whether it belongs to a crash, and the files it was read
 * from, which are deleted once the server has taken the upload (kept for a later try otherwise).
 */
public class UploadMetadata extends HttpCallback {

    private final boolean crash;
    private final String[] files;

    public UploadMetadata(boolean crash, String[] files) {
        this.crash = crash;
        this.files = files == null ? new String[0] : files;
    }

    public boolean isCrash() {
        return crash;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        for (String path : files) {
            if (path != null) {
                new File(path).delete();
            }
        }
    }
}
