/*
 * Entry point into the buffer: initRoot locates the root table from the offset stored at the
 * buffer's position, then getCount and getEntry walk the vector of record tables in slot 6.
 */
package app.flatbuffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RootTable extends FlatTableBase {

    public static RootTable getRoot(final ByteBuffer buffer ) {
        return initRoot(buffer, new RootTable());
    }

    public static RootTable initRoot(final ByteBuffer buffer, final RootTable table_buffer) {
        // Sets the caller's buffer to little-endian, which every later read relies on.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // The root offset is relative to the current position: at position 8 holding 24, the table
        // starts at 32.
        return table_buffer.wrap(buffer.getInt(buffer.position()) + buffer.position(), buffer);
    }

    public RootTable wrap(final int offset, final ByteBuffer buffer)
    {
        this.init(offset, buffer);
        return this;
    }

    public void init(final int offset, final ByteBuffer buffer) {
        this.indirect = offset;
        this.buffer = buffer;
    }

    public RecordTable getEntry(final RecordTable record_table, final int pos)
    {
        // Each element is a relative offset to a record table, resolved by indirect. The passed
        // RecordTable is rewrapped and returned, and pos must stay below getCount because nothing
        // checks it.
        final int offset = this.getSlotOffset(6);
        return offset != 0 ? record_table.wrap(this.indirect(this.getVectorStart(offset) + pos * 4), this.buffer) : null;
    }

    public int getCount()
    {
        final int offset = this.getSlotOffset(6);
        return offset != 0 ? this.getStructInt(offset) : 0;
    }

    public int getIdentifier()
    {
        final int offset = this.getSlotOffset(4);
        return offset != 0 ? this.buffer.getInt(offset + this.indirect) : 0;
    }
}
