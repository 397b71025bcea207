/*
 * Holds eight named int identifiers as public static non-final fields, listed with names and
 * values both in rising order.
 */
package app.resource.constants;

public abstract class Layout {
    /**
     * Being non-final, any reassignment at run time is seen by every reader of the field.
     */
    public static int custom_dialog = 2131493016;
    public static int input_method_extract_view = 2131493081;
    public static int notification_action = 2131493157;
    public static int notification_action_tombstone = 2131493158;
    public static int notification_template_custom_big = 2131493165;
    public static int notification_template_icon_group = 2131493166;
    public static int notification_template_part_chronometer = 2131493170;
    public static int notification_template_part_time = 2131493171;
}
