/*
 * Public static int fields, one per name, each holding a fixed number. sync_adapter's value is six
 * above shortcuts rather than one, so the values do not form a contiguous run.
 */
package app.resources3;

public abstract class XmlResourceIds {
    public static int authenticator = 2132082688;

    public static int contacts = 2132082689;

    public static int file_paths = 2132082690;

    public static int motion_main_activity_tabs_selector = 2132082691;

    public static int notification_preferences = 2132082692;

    public static int provider_paths = 2132082693;

    public static int shortcuts = 2132082694;

    public static int sync_adapter = 2132082700;
}
