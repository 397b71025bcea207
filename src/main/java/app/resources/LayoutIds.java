/*
 * Two layout identifiers held as public static non-final ints that any code can reassign.
 */
package app.resources;

public abstract class LayoutIds {
    public static int pager_navigator_layout = 2131493173;
    public static int pager_navigator_layout_no_scroll = 2131493174;
}
