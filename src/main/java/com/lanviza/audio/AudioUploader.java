/*
 * Packages one recorded audio sample as upload parameters and hands them to the current session's
 * HTTP client. The session manager supplies the session, its token and the client, and a
 * class-wide counter numbers the samples across all instances.
 */
package com.lanviza.audio;

import com.lanviza.AudioSample;
import com.lanviza.LogTag;
import com.lanviza.core.SessionManager;
import com.lanviza.engine.Session;
import com.lanviza.library.http.HttpParams;
import com.lanviza.net.upload.HttpClient;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class AudioUploader {

    private SessionManager manager;
    /**
     * Shared by every instance and starts at 0; its current value becomes the "seq" parameter.
     */
    private static int sequence;

    public AudioUploader(SessionManager manager) {
        this.manager = manager;
    }

    public void sendSample(AudioSample sample) {

        String tag = LogTag.TAG;
        Session currentSession = manager.getSession();
        // Nothing is sent unless a session, an audio handler and an HTTP client all exist;
        // otherwise the sample is dropped without a report.
        if (null != currentSession && null != manager.getAudioHandler() && null != currentSession.getHttpClient()) {

            try {
                // Build the upload parameters
                HttpParams params = new HttpParams();
                params.put("sessionToken", currentSession.getToken());
                params.put("seq", String.valueOf(sequence));
                params.put("timestamp", String.valueOf(sample.getTimestamp()));
                // The WAV bytes are wrapped in a stream so the client receives them as a stream
                // value rather than a string.
                params.put("samples", new ByteArrayInputStream(sample.toWavFile()));
                params.put("channels", String.valueOf(sample.getChannels()));
                params.put("source", String.valueOf(sample.getSource()));
                params.put("bitsPerSample", String.valueOf(sample.getBitsPerSample()));
                params.put("sampleRate", String.valueOf(sample.getSampleRate()));
                params.put("recordedSampleRate", String.valueOf(sample.getSampleRate()));

                tag = LogTag.TAG;
                new StringBuilder().append("Audio parameters ").append(params);

                // Incremented only after every parameter was built, so an IOException above leaves
                // the counter unchanged for the next sample.
                sequence++;

                HttpClient httpClient = currentSession.getHttpClient();
                if (null != httpClient) {
                    httpClient.send(params, null);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            tag = LogTag.TAG;
        }
    }
}
