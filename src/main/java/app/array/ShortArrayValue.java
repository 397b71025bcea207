/*
 * Wraps a short array, passing it through ArrayCopier on construction and in getValues; unlike the
 * byte variant it gives the base class true.
 */
package app.array;

import arrays.ArrayCopier;
import value.ArrayValueBase;

public class ShortArrayValue extends ArrayValueBase {

    final short[] values;

    public short[] getValues() {
        return ArrayCopier.copyShorts(values);
    }
    public ShortArrayValue(short[] values) {
        super(true);
        this.values = ArrayCopier.copyShorts(values);
    }

}
