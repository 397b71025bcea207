/*
 * Holds a single public static int that is not final, so any code may reassign it.
 */
package app.binding;

public abstract class BindingIds {
    public static int
            dataBinding = 2131296661
    ;
}
