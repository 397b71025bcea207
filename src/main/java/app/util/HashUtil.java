package app.util;

/** Combines hash codes the usual way (31 * hash + next). */
public final class HashUtil {
    private HashUtil() {}

    public static int hash(int value, int accumulator) {
        return accumulator * 31 + value;
    }

    /** The hash of object (0 for null) folded into accumulator. */
    public static int hash(Object object, int accumulator) {
        return hash(object == null ? 0 : object.hashCode(), accumulator);
    }
}
