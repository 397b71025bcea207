/*
 * Stand-in for the androidx data-binding runtime (databinding-runtime is not served here). Written
 * from what the generated bindings in app/databinding call.
 */
package androidx.databinding;

/** Holds the binding adapters of a component; the bindings only pass it through. */
public interface DataBindingComponent {
}
