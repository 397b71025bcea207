/*
 * Stand-in for libaxolotl's org.whispersystems.libaxolotl.state.SessionRecord (not served here):
 * the stored state of a session with one device, kept as its serialized bytes.
 */
package org.whispersystems.libaxolotl.state;

import java.io.IOException;

public class SessionRecord {
    private final byte[] serialized;

    public SessionRecord(byte[] serialized) throws IOException {
        if (serialized == null) {
            throw new IOException("no session record");
        }
        this.serialized = serialized.clone();
    }

    public byte[] serialize() {
        return serialized.clone();
    }
}
