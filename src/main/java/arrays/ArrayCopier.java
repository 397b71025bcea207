package arrays;

import java.util.Arrays;

/** Defensive copies of primitive arrays; null stays null. */
public final class ArrayCopier {
    private ArrayCopier() {}

    public static byte[] copyBytes(byte[] values) {
        return values == null ? null : Arrays.copyOf(values, values.length);
    }

    public static short[] copyShorts(short[] values) {
        return values == null ? null : Arrays.copyOf(values, values.length);
    }
}
