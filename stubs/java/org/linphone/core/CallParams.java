// Stands in for the Linphone SDK (native SIP engine, not available here): parameters of a call.
package org.linphone.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class CallParams {
    private boolean videoEnabled;
    private boolean lowBandwidthEnabled;
    private int audioBandwidthLimit;
    private MediaEncryption mediaEncryption = MediaEncryption.None;
    private final Map<String, String> customHeaders = new LinkedHashMap<>();
    private String recordFile;

    CallParams() {
    }

    CallParams copy() {
        CallParams p = new CallParams();
        p.videoEnabled = videoEnabled;
        p.lowBandwidthEnabled = lowBandwidthEnabled;
        p.audioBandwidthLimit = audioBandwidthLimit;
        p.mediaEncryption = mediaEncryption;
        p.customHeaders.putAll(customHeaders);
        p.recordFile = recordFile;
        return p;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
    }

    public boolean isLowBandwidthEnabled() {
        return lowBandwidthEnabled;
    }

    public void setLowBandwidthEnabled(boolean enabled) {
        lowBandwidthEnabled = enabled;
    }

    /** Kbit/s; 0 means no limit. */
    public int getAudioBandwidthLimit() {
        return audioBandwidthLimit;
    }

    public void setAudioBandwidthLimit(int limit) {
        audioBandwidthLimit = limit;
    }

    public MediaEncryption getMediaEncryption() {
        return mediaEncryption;
    }

    public void setMediaEncryption(MediaEncryption encryption) {
        mediaEncryption = encryption;
    }

    /** The file a recording of the call goes to (Call.startRecording). */
    public String getRecordFile() {
        return recordFile;
    }

    public void setRecordFile(String path) {
        recordFile = path;
    }

    public void addCustomHeader(String name, String value) {
        customHeaders.put(name, value);
    }

    public String getCustomHeader(String name) {
        return customHeaders.get(name);
    }
}
