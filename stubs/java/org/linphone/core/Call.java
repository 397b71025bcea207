// Stands in for the Linphone SDK (native SIP engine, not available here): one call and its state.
// There is no media; the state moves as the SDK's would, and the Core tells its listeners. A
// snapshot of the call's video is a plain grey JPEG of the video's size (VGA, 640x480).
package org.linphone.core;

public class Call {
    public enum State {
        Idle, IncomingReceived, OutgoingInit, OutgoingProgress, OutgoingRinging, OutgoingEarlyMedia,
        Connected, StreamsRunning, Pausing, Paused, Resuming, Referred, Error, End, PausedByRemote,
        UpdatedByRemote, IncomingEarlyMedia, Updating, Released, EarlyUpdatedByRemote, EarlyUpdating
    }

    public enum Dir {
        Outgoing, Incoming
    }

    // transient: the app logs a call with Gson, which must not walk into the core (the SDK's
    // call is a handle to native memory and serializes to almost nothing).
    private final transient Core core;
    private final Dir dir;
    private final Address remoteAddress;
    private final CallParams params;
    private final CallParams remoteParams;
    private final long startDate = System.currentTimeMillis();
    private volatile State state = State.Idle;
    private ErrorInfo errorInfo = new ErrorInfo(Reason.None, null, 0);
    private long connectedAt;
    private long endedAt;
    private boolean recording;
    private long recordingSince;
    private long recordedMillis;
    private final StringBuilder dtmfs = new StringBuilder();
    private CallLog callLog;

    Call(Core core, Dir dir, Address remoteAddress, CallParams params) {
        this.core = core;
        this.dir = dir;
        this.remoteAddress = remoteAddress;
        this.params = params;
        this.remoteParams = params.copy();
    }

    public Core getCore() {
        return core;
    }

    public Dir getDir() {
        return dir;
    }

    public State getState() {
        return state;
    }

    void setState(State state) {
        if (state == State.End || state == State.Error) stopRecording();
        this.state = state;
        if ((state == State.Connected) && connectedAt == 0) connectedAt = System.currentTimeMillis();
        if ((state == State.End || state == State.Error) && endedAt == 0) endedAt = System.currentTimeMillis();
    }

    boolean wasConnected() {
        return connectedAt != 0;
    }

    public Address getRemoteAddress() {
        return remoteAddress;
    }

    public CallParams getCurrentParams() {
        return params;
    }

    public CallParams getRemoteParams() {
        return remoteParams;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    void setErrorInfo(Reason reason, String phrase, int code) {
        errorInfo = new ErrorInfo(reason, phrase, code);
    }

    public Reason getReason() {
        return errorInfo.getReason();
    }

    /** Seconds since the call was connected (0 before); frozen once it ended. */
    public int getDuration() {
        if (connectedAt == 0) return 0;
        long end = endedAt != 0 ? endedAt : System.currentTimeMillis();
        return (int) ((end - connectedAt) / 1000);
    }

    long getStartDate() {
        return startDate;
    }

    /** The call's log; null until the call is released. */
    public CallLog getCallLog() {
        return callLog;
    }

    void setCallLog(CallLog log) {
        callLog = log;
    }

    public int accept() {
        return core.acceptCall(this);
    }

    public int acceptWithParams(CallParams params) {
        if (params != null) this.params.setVideoEnabled(params.isVideoEnabled());
        return core.acceptCall(this);
    }

    public int decline(Reason reason) {
        return core.declineCall(this, reason);
    }

    public int terminate() {
        return core.terminateCall(this);
    }

    public int pause() {
        return core.pauseCall(this);
    }

    public int resume() {
        return core.resumeCall(this);
    }

    /** Changes the call's parameters (turning video on or off, say) with a re-INVITE. */
    public int update(CallParams params) {
        return core.updateCall(this, params);
    }

    /** Blind transfer: the remote party is referred to the given number or address. */
    public int transfer(String referTo) {
        return core.transferCall(this, referTo);
    }

    /** Sends one DTMF digit (0-9, *, #, A-D) while the call's streams run. */
    public int sendDtmf(char dtmf) {
        if (state != State.StreamsRunning || "0123456789*#ABCD".indexOf(Character.toUpperCase(dtmf)) < 0) {
            return -1;
        }
        synchronized (dtmfs) {
            dtmfs.append(dtmf);
        }
        org.linphone.core.tools.Log.i("[Call] DTMF ", dtmf, " sent to ", remoteAddress.asStringUriOnly());
        return 0;
    }

    /** Stand-in only: the DTMF digits sent on this call so far, in order. */
    public String getDtmfSequence() {
        synchronized (dtmfs) {
            return dtmfs.toString();
        }
    }

    /** Records the call into the call params' record file (written when the recording stops). */
    public void startRecording() {
        if (recording || state != State.StreamsRunning) return;
        recording = true;
        recordingSince = System.currentTimeMillis();
    }

    /**
     * Stops the recording (also when the call ends): the file holds what was recorded so far. There
     * is no media, so it is 8 kHz 16-bit mono silence as long as the recording ran.
     */
    public void stopRecording() {
        if (!recording) return;
        recording = false;
        recordedMillis += System.currentTimeMillis() - recordingSince;
        String path = params.getRecordFile();
        if (path == null || path.isEmpty()) {
            org.linphone.core.tools.Log.e("[Call] No record file set in the call params, nothing recorded");
            return;
        }
        int bytes = (int) (recordedMillis * 16);
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + bytes).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(bytes);
        try {
            java.nio.file.Files.write(java.nio.file.Paths.get(path), wav.array());
        } catch (java.io.IOException e) {
            org.linphone.core.tools.Log.e("[Call] Cannot write the record file ", path, ": ", e);
        }
    }

    public boolean isRecording() {
        return recording;
    }

    /** The size of the call's video, in pixels: VGA, the SDK's default video definition. */
    private static final int VIDEO_WIDTH = 640;
    private static final int VIDEO_HEIGHT = 480;

    /**
     * Saves a snapshot of the video the call receives into the file, as a JPEG; 0 when saved, -1
     * when the call has no running video. There is no media: the image is plain grey, of the
     * video's size.
     */
    public int takeVideoSnapshot(String file) {
        if (state != State.StreamsRunning || !params.isVideoEnabled() || file == null) return -1;
        android.graphics.Bitmap image = android.graphics.Bitmap.createBitmap(VIDEO_WIDTH, VIDEO_HEIGHT,
                android.graphics.Bitmap.Config.ARGB_8888);
        image.eraseColor(android.graphics.Color.DKGRAY);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            image.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            org.linphone.core.tools.Log.e("[Call] Cannot write the snapshot ", file, ": ", e);
            return -1;
        }
        return 0;
    }
}
