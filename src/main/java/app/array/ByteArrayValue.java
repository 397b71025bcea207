/*
 * Wraps a byte array, passing it through ArrayCopier both on construction and in getValues; the
 * base class gets false.
 */
package app.array;

import arrays.ArrayCopier;
import value.ArrayValueBase;

public class ByteArrayValue extends ArrayValueBase {
    final byte[] values;

    public byte[] getValues() {
        return ArrayCopier.copyBytes(values);
    }

    public ByteArrayValue(byte[] value){
        super(false);
        this.values = ArrayCopier.copyBytes(value);
    }
}
