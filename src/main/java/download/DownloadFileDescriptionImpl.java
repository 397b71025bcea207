package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import app.avatar.ConversationMessage;
import entities.Transferable;

/**
 * The download of a file a received message links to: fetched over HTTP(S) into the message's
 * file on start(); progress, status and cancel follow the transfer.
 */
public class DownloadFileDescriptionImpl implements Transferable {

    private final ConversationMessage message;
    private final String url;
    private final File target;
    private volatile int status = STATUS_OFFER;
    private volatile long fileSize = -1;
    private volatile long received = 0;
    private volatile boolean canceled = false;

    public DownloadFileDescriptionImpl(ConversationMessage message, String url, File target) {
        this.message = message;
        this.url = url;
        this.target = target;
        if (message.getFileSize() != null) {
            try {
                fileSize = Long.parseLong(message.getFileSize().trim());
            } catch (NumberFormatException e) {
                fileSize = -1;
            }
        }
    }

    /** Downloads on a new thread; the message then points at the stored file. */
    public void start(Runnable onDone) {
        status = STATUS_DOWNLOADING;
        Thread thread = new Thread(() -> {
            try {
                download();
                message.setRelativeFilePath(target.getAbsolutePath());
                message.setTransferable(null);
                status = STATUS_UNKNOWN;
            } catch (IOException e) {
                target.delete();
                status = canceled ? STATUS_DELETED : STATUS_FAILED;
            }
            if (onDone != null) {
                onDone.run();
            }
        }, "download-" + message.getUuid());
        thread.start();
    }

    private void download() throws IOException {
        URLConnection urlConnection = new URL(url).openConnection();
        if (!(urlConnection instanceof HttpURLConnection)) {
            throw new IOException("unsupported scheme");
        }
        HttpURLConnection connection = (HttpURLConnection) urlConnection;
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            if (connection.getContentLengthLong() > 0) {
                fileSize = connection.getContentLengthLong();
            }
            File dir = target.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (canceled) {
                        throw new IOException("canceled");
                    }
                    out.write(buffer, 0, n);
                    received += n;
                }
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
        return fileSize;
    }

    @Override
    public int progress() {
        if (fileSize <= 0) {
            return status == STATUS_UNKNOWN ? 100 : 0;
        }
        return (int) Math.min(100, received * 100 / fileSize);
    }

    @Override
    public void cancel() {
        canceled = true;
        if (status == STATUS_OFFER) {
            status = STATUS_DELETED;
        }
    }
}
