/*
 * Stand-in for the androidx data-binding runtime (databinding-runtime is not served here).
 */
package androidx.databinding;

import java.io.Serializable;

/** A value that tells its observers when set() replaces it. */
public class ObservableField<T> extends BaseObservable implements Serializable {
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
