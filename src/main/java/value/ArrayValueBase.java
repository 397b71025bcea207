package value;

/** Base of the immutable array values; records whether its elements are wider than one byte. */
public abstract class ArrayValueBase {
    private final boolean wide;

    protected ArrayValueBase(boolean wide) {
        this.wide = wide;
    }

    public boolean isWide() {
        return wide;
    }
}
