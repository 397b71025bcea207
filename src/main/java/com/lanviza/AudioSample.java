package com.lanviza;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** A stretch of recorded PCM audio: its time, source, channels, sample size and rate. */
public class AudioSample {

    private final long timestamp;
    private final int source;
    private final int channels;
    private final int bitsPerSample;
    private final int sampleRate;
    private final byte[] pcm;

    public AudioSample(long timestamp, int source, int channels, int bitsPerSample, int sampleRate, byte[] pcm) {
        this.timestamp = timestamp;
        this.source = source;
        this.channels = channels;
        this.bitsPerSample = bitsPerSample;
        this.sampleRate = sampleRate;
        this.pcm = pcm;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getSource() {
        return source;
    }

    public int getChannels() {
        return channels;
    }

    public int getBitsPerSample() {
        return bitsPerSample;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /** The sample as a WAV file (RIFF, PCM). */
    public byte[] toWavFile() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(44 + pcm.length);
        DataOutputStream out = new DataOutputStream(bytes);
        int byteRate = sampleRate * channels * bitsPerSample / 8;
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes(36 + pcm.length));
        out.writeBytes("WAVE");
        out.writeBytes("fmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) channels));
        out.writeInt(Integer.reverseBytes(sampleRate));
        out.writeInt(Integer.reverseBytes(byteRate));
        out.writeShort(Short.reverseBytes((short) (channels * bitsPerSample / 8)));
        out.writeShort(Short.reverseBytes((short) bitsPerSample));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(pcm.length));
        out.write(pcm);
        out.flush();
        return bytes.toByteArray();
    }
}
