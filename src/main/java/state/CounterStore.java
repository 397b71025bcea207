package state;

/** Holds one value or none, such as the optional base key of a session handshake. */
public final class CounterStore<T> {
    private final T value;

    public CounterStore(T value) {
        this.value = value;
    }

    public boolean hasValue() {
        return value != null;
    }

    /** Throws IllegalStateException when there is no value. */
    public T getValue() {
        if (value == null) {
            throw new IllegalStateException("no value");
        }
        return value;
    }
}
