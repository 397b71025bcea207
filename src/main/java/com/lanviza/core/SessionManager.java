package com.lanviza.core;

import com.lanviza.audio.AudioUploader;
import com.lanviza.config.Options;
import com.lanviza.engine.Session;
import com.lanviza.net.upload.HttpClient;
import com.lanviza.session.Session2;
import com.lanviza.util.crypto.PayloadEncryptor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds what the session's uploaders share: the running session, the options, the folder of saved
 * screenshots, the collectors by id and the audio uploader.
 */
public class SessionManager {

    /** The collectors the SDK has sent to, by id (their address). */
    public static class Collectors {
        private final Map<String, HttpClient> uploaders = new HashMap<>();

        public synchronized HttpClient getUploader(String id) {
            HttpClient uploader = uploaders.get(id);
            if (uploader == null) {
                uploader = new HttpClient(id);
                uploaders.put(id, uploader);
            }
            return uploader;
        }
    }

    private final Session2 session;
    private final Collectors collectors = new Collectors();
    private final AudioUploader audioHandler;
    private final String screenshotPath;

    public SessionManager(Session2 session) {
        this.session = session;
        this.audioHandler = new AudioUploader(this);
        File folder = new File(session.getContext().getFilesDir(), "lanviza");
        folder.mkdirs();
        this.screenshotPath = folder.getAbsolutePath();
    }

    public Session getSession() {
        return session.getEngineSession();
    }

    /** Whether the backend has started the session (it has its own token). */
    public boolean hasValidSession() {
        return !Session.DEFAULT_TOKEN.equals(getSession().getToken());
    }

    public Options getOptions() {
        return session.getOptions();
    }

    public String getScreenshotPath() {
        return screenshotPath;
    }

    public String getScreenName() {
        return session.getScreenName();
    }

    public Collectors getCollectors() {
        return collectors;
    }

    public AudioUploader getAudioHandler() {
        return audioHandler;
    }

    /** The encryptor of uploads; null, as the app sets no key. */
    public PayloadEncryptor getEncryptor() {
        return null;
    }
}
