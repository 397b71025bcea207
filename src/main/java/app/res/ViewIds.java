/*
 * Holds three mutable static int view identifiers that code can read or reassign at run time.
 */
package app.res;

public abstract class ViewIds {
    public static int onAttachStateChangeListener = 2131297173;
    public static int onDateChanged = 2131297174;
    public static int textWatcher = 2131297488;
}
