package download;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import entities.Transferable;

/**
 * The upload of a file an own message carries: put over HTTP on the file host at the message's
 * URL on start(); progress, status and cancel follow the transfer.
 */
public class UploadFileDescriptionImpl implements Transferable {

    private final String url;
    private final File source;
    private volatile int status = STATUS_OFFER;
    private volatile long sent = 0;
    private volatile boolean canceled = false;

    public UploadFileDescriptionImpl(String url, File source) {
        this.url = url;
        this.source = source;
    }

    /** Uploads on a new thread; onDone runs on it when the upload ends, whether it worked or not. */
    public void start(Runnable onDone) {
        status = STATUS_UPLOADING;
        new Thread(() -> {
            try {
                upload();
                status = STATUS_UNKNOWN;
            } catch (IOException e) {
                status = canceled ? STATUS_DELETED : STATUS_FAILED;
            }
            onDone.run();
        }, "upload-" + source.getName()).start();
    }

    private void upload() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(source.length());
        try {
            try (InputStream in = new FileInputStream(source); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (canceled) {
                        throw new IOException("canceled");
                    }
                    out.write(buffer, 0, n);
                    sent += n;
                }
            }
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public long getFileSize() {
        return source.length();
    }

    @Override
    public int progress() {
        long size = source.length();
        return size <= 0 ? (status == STATUS_UNKNOWN ? 100 : 0) : (int) Math.min(100, sent * 100 / size);
    }

    @Override
    public void cancel() {
        canceled = true;
        if (status == STATUS_OFFER) {
            status = STATUS_DELETED;
        }
    }
}
