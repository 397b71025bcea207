/*
 * Maps the names of on/off settings to int identifiers, one public static field per name, read
 * from other code as BoolResourceIds.name. The values rise with the character-code order of the
 * names, from 2131034114 to 2131034172, with no repeats. No number in this range appears in the
 * color, dimension or integer tables of this package. None of the fields is final, so a
 * reassignment anywhere changes what every later reader sees, and no field can serve as a switch
 * case label or annotation value.
 */
package app.resources3;

/**
 * Being abstract, it cannot be built with new; a subclass would share these same static fields
 * rather than hold copies.
 */
public abstract class BoolResourceIds {
    public static int allow_dark_mode = 2131034114;
    public static int allow_pip_while_video_call = 2131034115;
    public static int allow_ringing_while_early_media = 2131034116;
    public static int allow_transfers = 2131034117;
    public static int assistant_account_validation_mandatory = 2131034118;
    public static int assistant_cancel_move_to_back = 2131034119;
    public static int assistant_hide_status_bar = 2131034120;
    public static int assistant_hide_top_bar = 2131034121;
    public static int assistant_use_create_linphone_account_as_first_fragment = 2131034122;
    public static int assistant_use_generic_login_as_first_fragment = 2131034123;
    public static int assistant_use_linphone_login_as_first_fragment = 2131034124;
    public static int automatically_start_intercepted_outgoing_gsm_call = 2131034125;
    public static int check_for_update_when_app_starts = 2131034126;
    public static int disable_accounts_settings_from_side_menu = 2131034127;
    public static int disable_all_patented_codecs_for_markets = 2131034128;
    public static int disable_all_security_features_for_markets = 2131034129;
    public static int disable_every_log = 2131034130;
    public static int disable_options_in_call = 2131034131;
    public static int display_account_assistant_at_first_start = 2131034132;
    public static int do_not_use_sliders_to_answer_hangup_call_if_phone_unlocked = 2131034133;
    public static int enable_call_notification = 2131034134;
    public static int enable_in_app_purchase = 2131034135;
    public static int enable_push_id = 2131034136;
    /**
     * The sequence jumps here: no field holds 2131034137 to 2131034139, so stepping by one from
     * enable_push_id reaches numbers this table does not name.
     */
    public static int fetch_contacts_from_default_directory = 2131034140;
    public static int forbid_self_call = 2131034141;
    public static int forbid_to_leave_assistant_before_account_configuration = 2131034142;
    public static int force_use_of_linphone_friends = 2131034143;
    public static int generate_text_avatar = 2131034144;
    public static int hide_accounts = 2131034145;
    public static int hide_assistant_from_side_menu = 2131034146;
    public static int hide_bottom_bar_on_second_level_views = 2131034147;
    public static int hide_camera_settings = 2131034148;
    public static int hide_generic_accounts_in_assistant = 2131034149;
    public static int hide_in_call_stats = 2131034150;
    public static int hide_linphone_accounts_in_assistant = 2131034151;
    public static int hide_recordings_from_side_menu = 2131034152;
    public static int hide_remote_provisioning_in_assistant = 2131034153;
    public static int hide_settings_from_side_menu = 2131034154;
    public static int hide_sip_contacts_without_presence = 2131034155;
    public static int hide_username_in_inapp = 2131034156;
    /**
     * The camelCase name still sorts by character code, between the hide_ and keep_ names, and
     * 2131034157 keeps the ascending order.
     */
    public static int isTablet = 2131034157;
    public static int keep_missed_call_notification_upon_restart = 2131034158;
    public static int kill_service_with_task_manager = 2131034159;
    public static int menu_in_bar = 2131034160;
    /**
     * 2131034161 is skipped between menu_in_bar and this field.
     */
    public static int only_show_address_username_if_matches_default_domain = 2131034162;
    public static int orientation_portrait_only = 2131034163;
    public static int pre_fill_email_in_assistant = 2131034164;
    public static int replace_assistant_with_old_interface = 2131034165;
    public static int show_camera_preview_on_dialer_on_tablets = 2131034166;
    public static int show_log_out_in_side_menu = 2131034167;
    public static int show_statusbar_only_on_dialer = 2131034168;
    public static int use_dual_panes = 2131034169;
    public static int use_full_screen_image_splashscreen = 2131034170;
    public static int use_linphone_tag = 2131034171;
    public static int use_phone_number_validation = 2131034172;

}
