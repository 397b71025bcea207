/*
 * Typed view of one record table: each getter finds its slot through the base vtable and reads an
 * int, short or byte at that field, yielding 0 or false when the slot is absent.
 */
package app.flatbuffers;

import java.nio.ByteBuffer;

public final class RecordTable extends FlatTableBase {

    /**
     * Returns this so that a single instance can be rewrapped and reused for each record.
     */
    public RecordTable wrap(final int offset, final ByteBuffer buffer)
    {
        this.init(offset, buffer);
        return this;
    }

    public void init(final int offset, final ByteBuffer buffer)
    {
        this.indirect = offset;
        this.buffer = buffer;
    }

    public int getVectorInt(final int pos)
    {
        // Elements are 4 bytes: with the vector starting at 100, pos 2 reads position 108. Nothing
        // checks pos against the vector length.
        final int offset = this.getSlotOffset(16);
        return offset != 0 ? this.buffer.getInt(this.getVectorStart(offset) + pos * 4) : 0;
    }

    public int getTotal()
    {
        // Reads the length prefix of the vector in slot 16, the same slot that getVectorInt
        // indexes.
        final int offset = this.getSlotOffset(16);
        return offset != 0 ? this.getStructInt(offset) : 0;
    }

    public boolean isActive()
    {
        final int offset = this.getSlotOffset(6);
        // Any nonzero byte counts as true.
        return offset != 0 && this.buffer.get(offset + this.indirect) != 0;
    }

    public short getPriority()
    {
        final int offset = this.getSlotOffset(14);
        return offset != 0 ? this.buffer.getShort(offset + this.indirect) : 0;
    }

    public int getIdentifier()
    {
        final int offset = this.getSlotOffset(4);
        return offset != 0 ? this.buffer.getInt(offset + this.indirect) : 0;
    }

    public short getWeight()
    {
        final int offset = this.getSlotOffset(12);
        return offset != 0 ? this.buffer.getShort(offset + this.indirect) : 0;
    }
}
