/*
 * Base for reading flatbuffer-style tables from a ByteBuffer. The indirect field marks the table's
 * start, each field is located through the table's vtable of 16-bit slot offsets, and subclasses
 * map slot numbers to typed reads.
 */
package app.flatbuffers;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

public abstract class FlatTableBase {

    protected int indirect;

    protected ByteBuffer buffer;

    /**
     * One decoder per thread, since a CharsetDecoder keeps state between calls.
     */
    private static final ThreadLocal decoderCache = new ThreadLocal() {
        @Override
        protected CharsetDecoder initialValue()
        {
            return Charset.forName("UTF-8").newDecoder();
        }
    };

    public static final ThreadLocal utf8Charset = new ThreadLocal() {
        @Override
        protected Charset initialValue()
        {
            return Charset.forName("UTF-8");
        }
    };

    private static final ThreadLocal stringCache = new ThreadLocal();

    /**
     * Follows a stored relative offset: 12 stored at position 40 leads to 52.
     */
    protected int indirect(final int offset)
    {
        return offset + buffer.getInt(offset);
    }

    // Looks the field up in the vtable; 0 means the field is absent
    protected int getSlotOffset(final int vtableOffset) {
        int offset = this.indirect;
        int vtable = offset - buffer.getInt(offset);
        // The vtable's first short is its own byte size, so a slot at or beyond it is absent: with
        // size 8, slot 16 gives 0.
        return vtableOffset < buffer.getShort(vtable) ?
                (int)buffer.getShort(vtable + vtableOffset) : 0;
    }

    /**
     * Skips the 4-byte length prefix of the vector the slot points to, giving the position of its
     * first element.
     */
    protected int getVectorStart(final int offset)
    {
        return offset + this.indirect + 4 + buffer.getInt(offset + this.indirect);
    }

    /**
     * Reads the first int of the object the slot points to, which for a vector is its length.
     */
    protected int getStructInt(final int offset)
    {
        final int h_offset = offset + this.indirect;
        return this.buffer.getInt(h_offset + this.buffer.getInt(h_offset));
    }
}
