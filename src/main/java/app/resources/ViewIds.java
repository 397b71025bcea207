/*
 * Three view identifiers held as public static non-final ints that any code can reassign.
 */
package app.resources;

public abstract class ViewIds {
    public static int indicator_container = 2131296904;
    public static int scroll_view = 2131297311;
    public static int title_container = 2131297507;
}
