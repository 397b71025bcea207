/*
 * Stand-in for libaxolotl's org.whispersystems.libaxolotl.state.PreKeyRecord (not served here).
 * Its serialized form here is the 4-byte big-endian id followed by the key pair bytes.
 */
package org.whispersystems.libaxolotl.state;

import java.io.IOException;
import java.nio.ByteBuffer;

public class PreKeyRecord {
    private final byte[] serialized;

    public PreKeyRecord(byte[] serialized) throws IOException {
        if (serialized == null || serialized.length < 4) {
            throw new IOException("pre key record too short");
        }
        this.serialized = serialized.clone();
    }

    public int getId() {
        return ByteBuffer.wrap(serialized, 0, 4).getInt();
    }

    public byte[] serialize() {
        return serialized.clone();
    }
}
