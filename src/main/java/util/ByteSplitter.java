package util;

/**
 * Cuts a byte array into consecutive parts of the given lengths.
 */
public final class ByteSplitter {

    private ByteSplitter() {
    }

    /** Throws IllegalArgumentException when the lengths add up to more than the input holds. */
    public static byte[][] split(byte[] input, int... lengths) {
        byte[][] parts = new byte[lengths.length][];
        int offset = 0;
        for (int i = 0; i < lengths.length; i++) {
            if (offset + lengths[i] > input.length) {
                throw new IllegalArgumentException("input too short: " + input.length);
            }
            parts[i] = new byte[lengths[i]];
            System.arraycopy(input, offset, parts[i], 0, lengths[i]);
            offset += lengths[i];
        }
        return parts;
    }
}
