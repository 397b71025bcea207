/*
 * Gives int identifiers to named whole-number settings as public static, non-final fields read by
 * name. The values rise with the names' character-code order from 2131361795 to 2131361837. Some
 * numbers between them are unassigned, for example 2131361809 to 2131361827 between
 * dialpad_layout_weight_digits and notification_ms_off.
 */
package app.resources3;

public abstract class IntegerResourceIds {
    public static int auto_accept_filesize = 2131361795;
    public static int chips_max_lines = 2131361798;
    public static int column_count = 2131361799;
    public static int days_notification_shown = 2131361802;
    public static int dialpad_layout_weight_additional_buttons = 2131361805;
    public static int dialpad_layout_weight_autocomplete_list = 2131361806;
    public static int dialpad_layout_weight_dialpad = 2131361807;
    public static int dialpad_layout_weight_digits = 2131361808;
    /**
     * "off" sorts before "on", so this field takes 2131361828 and notification_ms_on takes the
     * next value.
     */
    public static int notification_ms_off = 2131361828;
    public static int notification_ms_on = 2131361829;
    public static int np_config_longAnimTime = 2131361830;
    public static int phone_number_linking_popup_time_interval = 2131361831;
    public static int phone_number_validation_code_length = 2131361832;
    public static int popup_time_interval = 2131361833;
    public static int time_between_inapp_notification = 2131361836;
    public static int time_between_update_check = 2131361837;

}
