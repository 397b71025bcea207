/*
 * Binds 263 names to int values whose upper half is always 0x7f0c, as public static fields reached
 * through the class name without an instance. Values rise as the names go in character-code order,
 * where an underscore sorts before any lowercase letter, so a shorter name precedes every longer
 * name that starts with it. The upper half differs from the one used in Id, Raw, Strings and
 * Style, so a value can be traced back to the class that holds it.
 */
package app.resources3;

/**
 * Abstract with no abstract members, so it cannot be created with new and only groups fields. The
 * fields are static but not final, so they are not compile-time constants: javac does not copy
 * their values into classes that read them, a switch cannot use them as case labels, and any code
 * may assign them at run time, which every later reader would then see.
 */
public abstract class Layout {
    /**
     * Lowest value in the class; from here values climb by exactly one per field through
     * country_code_mvvm at 0x7f0c0090, an unbroken run of 117 fields.
     */
    public static int actionbar_conversation = 0x7f0c001c;
    public static int actionbar_conversation_mvvm = 0x7f0c001d;
    public static int actionbar_customview_services = 0x7f0c001e;
    public static int actionbar_customviewsettings = 0x7f0c001f;
    public static int actionbar_sms_inner = 0x7f0c0020;
    public static int activity_help = 0x7f0c0021;
    public static int activity_inapp_webview = 0x7f0c0022;
    public static int activity_muc_details = 0x7f0c0023;
    public static int activity_muc_details_mvvm = 0x7f0c0024;
    public static int activity_my_account_setting_mvvm = 0x7f0c0025;
    public static int activity_new_chat = 0x7f0c0026;
    public static int activity_new_chat_mvvm = 0x7f0c0027;
    public static int activity_new_sms = 0x7f0c0028;
    public static int activity_setting = 0x7f0c0029;
    public static int activity_share_locaction = 0x7f0c002a;
    public static int activity_show_locaction = 0x7f0c002b;
    public static int activity_sip_settings = 0x7f0c002c;
    public static int activity_smscontact_selection_list = 0x7f0c002d;
    public static int activity_smsinner = 0x7f0c002e;
    public static int activity_smsrate = 0x7f0c002f;
    public static int activity_smsrate_inner = 0x7f0c0030;
    public static int activity_status_mvvm = 0x7f0c0031;
    public static int adapter_sms_inner = 0x7f0c0032;
    public static int adapter_sms_rate = 0x7f0c0033;
    public static int adapter_sms_rate_inner = 0x7f0c0034;
    public static int add_callback_hotline = 0x7f0c0035;
    public static int add_incoming_did = 0x7f0c0036;
    public static int add_name_number = 0x7f0c0037;
    public static int all_contact_list = 0x7f0c0038;
    public static int alluser_row = 0x7f0c0039;
    public static int app_info = 0x7f0c003a;
    public static int applicationloggin = 0x7f0c003b;
    public static int assistant_account_login_fragment = 0x7f0c003c;
    public static int assistant_activity = 0x7f0c003d;
    public static int assistant_country_cell = 0x7f0c003e;
    public static int assistant_country_list = 0x7f0c003f;
    public static int assistant_country_picker_cell = 0x7f0c0040;
    public static int assistant_country_picker_fragment = 0x7f0c0041;
    public static int assistant_echo_canceller_calibration_fragment = 0x7f0c0042;
    public static int assistant_email_account_creation_fragment = 0x7f0c0043;
    public static int assistant_email_account_validation_fragment = 0x7f0c0044;
    public static int assistant_generic_account_login_fragment = 0x7f0c0045;
    public static int assistant_phone_account_creation_fragment = 0x7f0c0046;
    public static int assistant_phone_account_linking_fragment = 0x7f0c0047;
    public static int assistant_phone_account_validation_fragment = 0x7f0c0048;
    public static int assistant_qr_code_fragment = 0x7f0c0049;
    public static int assistant_remote_provisioning_fragment = 0x7f0c004a;
    public static int assistant_top_bar_fragment = 0x7f0c004b;
    public static int assistant_topbar = 0x7f0c004c;
    public static int assistant_welcome_fragment = 0x7f0c004d;
    public static int audio = 0x7f0c004e;
    public static int authenticate_pin = 0x7f0c004f;
    public static int authenticate_pin_mvvm = 0x7f0c0050;
    public static int black_white_list = 0x7f0c0051;
    public static int black_white_list_mvvm = 0x7f0c0052;
    public static int call_activity = 0x7f0c0053;
    public static int call_chat_video_fragment = 0x7f0c0054;
    public static int call_chat_video_fragment_mvvm = 0x7f0c0055;
    public static int call_conference = 0x7f0c0056;
    public static int call_conference_cell = 0x7f0c0057;
    public static int call_conference_participant = 0x7f0c0058;
    public static int call_controls_fragment = 0x7f0c0059;
    public static int call_forwarding = 0x7f0c005a;
    public static int call_forwarding_mvvm = 0x7f0c005b;
    public static int call_inactive_row = 0x7f0c005c;
    public static int call_incoming = 0x7f0c005d;
    public static int call_incoming_activity = 0x7f0c005e;
    public static int call_incoming_answer_decline_buttons = 0x7f0c005f;
    public static int call_incoming_notification_heads_up = 0x7f0c0060;
    public static int call_log_list = 0x7f0c0061;
    public static int call_log_list_item = 0x7f0c0062;
    public static int call_log_list_item_mvvm = 0x7f0c0063;
    /**
     * A name and its _mvvm form are not always neighbours: call_log_list holds 0x7f0c0061 but this
     * one holds 0x7f0c0064, because call_log_list_item and call_log_list_item_mvvm sort between
     * them.
     */
    public static int call_log_list_mvvm = 0x7f0c0064;
    public static int call_outgoing_activity = 0x7f0c0065;
    public static int call_overlay = 0x7f0c0066;
    public static int call_paused = 0x7f0c0067;
    public static int call_paused_cell = 0x7f0c0068;
    public static int call_primary_buttons = 0x7f0c0069;
    public static int call_secondary_buttons = 0x7f0c006a;
    public static int call_single_statistic_cell = 0x7f0c006b;
    public static int call_statistics_cell = 0x7f0c006c;
    public static int call_statistics_cell_header = 0x7f0c006d;
    public static int call_statistics_fragment = 0x7f0c006e;
    public static int call_stats = 0x7f0c006f;
    public static int call_stats_child = 0x7f0c0070;
    public static int call_stats_group = 0x7f0c0071;
    public static int call_status_bar = 0x7f0c0072;
    public static int call_status_fragment = 0x7f0c0073;
    public static int callback_and_calling_card = 0x7f0c0074;
    public static int calllog_detailitem = 0x7f0c0075;
    public static int calllog_detailitem_mvvm = 0x7f0c0076;
    public static int change_language = 0x7f0c0077;
    public static int chips_edittext = 0x7f0c0078;
    public static int conf_call_control_row = 0x7f0c0079;
    public static int conference_header = 0x7f0c007a;
    public static int conference_paused = 0x7f0c007b;
    public static int conference_paused_row = 0x7f0c007c;
    public static int contact = 0x7f0c007d;
    public static int contact_avatar = 0x7f0c007e;
    public static int contact_avatar_big = 0x7f0c007f;
    public static int contact_detail_image_privew = 0x7f0c0080;
    public static int contact_list = 0x7f0c0081;
    public static int contact_list_header = 0x7f0c0082;
    public static int contact_list_header_mvvm = 0x7f0c0083;
    public static int contact_list_mvvm = 0x7f0c0084;
    public static int contact_list_new_fragment = 0x7f0c0085;
    public static int contact_list_new_fragment_mvvm = 0x7f0c0086;
    /**
     * Holds 0x7f0c0087, ten above contact at 0x7f0c007d, since the nine names from contact_avatar
     * to contact_list_new_fragment_mvvm sort between the two.
     */
    public static int contact_mvvm = 0x7f0c0087;
    public static int contactchooserow = 0x7f0c0088;
    public static int contactchooserow_mvvm = 0x7f0c0089;
    public static int conversation_list_row = 0x7f0c008a;
    public static int conversation_list_row_mvvm = 0x7f0c008b;
    public static int conversation_sms_list_row_mvvm = 0x7f0c008c;
    public static int conversations_activity = 0x7f0c008d;
    public static int conversations_activity_mvvm = 0x7f0c008e;
    public static int country_code = 0x7f0c008f;
    public static int country_code_mvvm = 0x7f0c0090;
    /**
     * The first run breaks here: no field holds 0x7f0c0091 or 0x7f0c0092, so this 118th field gets
     * 0x7f0c0093 rather than the 0x7f0c001c + 117 = 0x7f0c0091 that counting positions would give.
     * Code must look values up by name, never derive them from a field's place in the list.
     */
    public static int custom_black_list_mvvm = 0x7f0c0093;
    public static int custom_country_list = 0x7f0c0094;
    public static int custom_country_list_mvvm = 0x7f0c0095;
    public static int custom_dialer_filter_no = 0x7f0c0096;
    public static int custom_dialer_filter_no_mvvm = 0x7f0c0097;
    /**
     * 0x7f0c0098 has no field; the next run goes one by one from 0x7f0c0099 to 0x7f0c00a6.
     */
    public static int custom_dilog = 0x7f0c0099;
    public static int custom_group_edit = 0x7f0c009a;
    public static int custom_incomming_did_mvvm = 0x7f0c009b;
    public static int custom_service = 0x7f0c009c;
    public static int custom_service_ani_mani = 0x7f0c009d;
    public static int custom_service_mvvm = 0x7f0c009e;
    public static int custom_speed_dial = 0x7f0c009f;
    public static int custom_speed_dial_mvvm = 0x7f0c00a0;
    public static int custom_status_dialog = 0x7f0c00a1;
    public static int custom_wallpaper = 0x7f0c00a2;
    public static int custom_white_list_mvvm = 0x7f0c00a3;
    /**
     * Comes after every custom_ name because the underscore (0x5F) sorts before e (0x65).
     */
    public static int custome_spinner = 0x7f0c00a4;
    public static int customproductrow = 0x7f0c00a5;
    public static int date_section_for_smschat = 0x7f0c00a6;
    /**
     * Fifteen values, 0x7f0c00a7 to 0x7f0c00b5, have no field; from here values run unbroken for
     * 35 fields up to 0x7f0c00d8.
     */
    public static int dialer_digit = 0x7f0c00b6;
    public static int dialer_digit_mvvm = 0x7f0c00b7;
    public static int dialer_fragment = 0x7f0c00b8;
    public static int dialog = 0x7f0c00b9;
    public static int dialog_custom_history = 0x7f0c00ba;
    public static int dialpad = 0x7f0c00bb;
    public static int dialpad_additional_buttons = 0x7f0c00bc;
    public static int edit_incoming_did = 0x7f0c00bd;
    public static int edit_profile = 0x7f0c00be;
    public static int edit_profile_dialog = 0x7f0c00bf;
    public static int empty_fragment = 0x7f0c00c0;
    public static int file_audio_viewer_fragment = 0x7f0c00c1;
    public static int file_config_viewer_fragment = 0x7f0c00c2;
    public static int file_image_viewer_fragment = 0x7f0c00c3;
    public static int file_pdf_viewer_cell = 0x7f0c00c4;
    public static int file_pdf_viewer_fragment = 0x7f0c00c5;
    public static int file_text_viewer_fragment = 0x7f0c00c6;
    public static int file_video_viewer_fragment = 0x7f0c00c7;
    public static int file_viewer_top_bar_fragment = 0x7f0c00c8;
    public static int filter_user_no = 0x7f0c00c9;
    public static int flush_device_activity = 0x7f0c00ca;
    public static int fragment_bottom_sheet_dialog = 0x7f0c00cb;
    public static int fragment_chat_mvvm = 0x7f0c00cc;
    public static int fragment_conversation = 0x7f0c00cd;
    public static int fragment_conversation_mvvm = 0x7f0c00ce;
    public static int fragment_sms_mvvm = 0x7f0c00cf;
    public static int generic_list_header = 0x7f0c00d0;
    public static int group_member_item = 0x7f0c00d1;
    public static int header_right = 0x7f0c00d2;
    public static int hidden = 0x7f0c00d3;
    public static int history_detail = 0x7f0c00d4;
    public static int history_detail_mvvm = 0x7f0c00d5;
    public static int imdn_list_header = 0x7f0c00d6;
    public static int incomingcall_rate = 0x7f0c00d7;
    public static int incomming_did = 0x7f0c00d8;
    /**
     * 0x7f0c00d9 has no field, so this one takes 0x7f0c00da and starts a run of 19 ending at
     * 0x7f0c00ec.
     */
    public static int internalcall_rate = 0x7f0c00da;
    public static int languages_row = 0x7f0c00db;
    public static int layout_code_picker = 0x7f0c00dc;
    public static int layout_full_width_code_picker = 0x7f0c00dd;
    public static int layout_notification = 0x7f0c00de;
    public static int layout_picker_dialog = 0x7f0c00df;
    public static int layout_progress = 0x7f0c00e0;
    public static int layout_recycler_country_tile = 0x7f0c00e1;
    public static int linphon_setting_activity = 0x7f0c00e2;
    public static int list_edit_top_bar_fragment = 0x7f0c00e3;
    public static int list_item_section = 0x7f0c00e4;
    public static int list_item_section_mvvm = 0x7f0c00e5;
    public static int list_view_group_indication_mvvm = 0x7f0c00e6;
    public static int list_view_header = 0x7f0c00e7;
    public static int list_view_header_mvvm = 0x7f0c00e8;
    public static int login = 0x7f0c00e9;
    public static int login_mvvm = 0x7f0c00ea;
    public static int long_dis_call = 0x7f0c00eb;
    public static int longdst_row = 0x7f0c00ec;
    /**
     * Fourteen values, 0x7f0c00ed through 0x7f0c00fa, are skipped before this run of ten, which
     * reaches 0x7f0c0104.
     */
    public static int media_auto_download = 0x7f0c00fb;
    public static int message_alert = 0x7f0c00fc;
    public static int message_comming_soon_fragment = 0x7f0c00fd;
    public static int message_comming_soon_fragment_mvvm = 0x7f0c00fe;
    public static int message_received = 0x7f0c00ff;
    public static int message_received_mvvm = 0x7f0c0100;
    public static int message_sent = 0x7f0c0101;
    public static int message_sent_mvvm = 0x7f0c0102;
    public static int message_status = 0x7f0c0103;
    public static int message_status_mvvm = 0x7f0c0104;
    /**
     * The widest hole in the class: 29 values, 0x7f0c0105 to 0x7f0c0121, have no field, then three
     * fields run to 0x7f0c0124.
     */
    public static int new_group_activity = 0x7f0c0122;
    public static int new_group_activity_mvvm = 0x7f0c0123;
    public static int newsms_layout = 0x7f0c0124;
    /**
     * Stands alone between two holes: fifteen values, 0x7f0c0125 to 0x7f0c0133, are skipped before
     * it, and 0x7f0c0135 and 0x7f0c0136 after it.
     */
    public static int numpad = 0x7f0c0134;
    /**
     * Starts a run of ten consecutive values ending at 0x7f0c0140.
     */
    public static int phonebook_contact_detail = 0x7f0c0137;
    public static int phonebook_contact_detail_mvvm = 0x7f0c0138;
    public static int product = 0x7f0c0139;
    public static int recording_call_list = 0x7f0c013a;
    public static int recording_screen = 0x7f0c013b;
    public static int row_recordings = 0x7f0c013c;
    public static int row_recordings_new = 0x7f0c013d;
    public static int row_status_mvvm = 0x7f0c013e;
    public static int row_voice_mail = 0x7f0c013f;
    public static int row_voice_mail_mvvm = 0x7f0c0140;
    /**
     * 0x7f0c0141 to 0x7f0c0143 have no field; from here 37 fields take consecutive values up to
     * 0x7f0c0168.
     */
    public static int selectcontact = 0x7f0c0144;
    public static int selectcontact_mvvm = 0x7f0c0145;
    public static int services_screen = 0x7f0c0146;
    public static int services_screen_mvvm = 0x7f0c0147;
    public static int settings_account_cell = 0x7f0c0148;
    public static int settings_account_fragment = 0x7f0c0149;
    public static int settings_advanced_fragment = 0x7f0c014a;
    public static int settings_audio_fragment = 0x7f0c014b;
    public static int settings_call_fragment = 0x7f0c014c;
    public static int settings_contacts_fragment = 0x7f0c014d;
    public static int settings_fragment = 0x7f0c014e;
    public static int settings_network_fragment = 0x7f0c014f;
    public static int settings_toggle = 0x7f0c0150;
    public static int settings_tunnel_fragment = 0x7f0c0151;
    public static int settings_video_fragment = 0x7f0c0152;
    public static int settings_widget_basic = 0x7f0c0153;
    public static int settings_widget_list = 0x7f0c0154;
    public static int settings_widget_switch = 0x7f0c0155;
    /**
     * Sits between settings_widget_switch and settings_widget_text, since a name sorts right after
     * any shorter name it starts with and s precedes t.
     */
    public static int settings_widget_switch_and_text = 0x7f0c0156;
    public static int settings_widget_text = 0x7f0c0157;
    public static int side_menu_account_cell = 0x7f0c0158;
    public static int side_menu_fragment = 0x7f0c0159;
    public static int sign_up_with_details = 0x7f0c015a;
    public static int sign_up_with_details_mvvm = 0x7f0c015b;
    public static int simple_pager_title_layout = 0x7f0c015c;
    public static int sip_home_one_pane = 0x7f0c015d;
    public static int sms_contact_selection_list = 0x7f0c015e;
    public static int sms_message_sent = 0x7f0c015f;
    public static int sms_message_sent_mvvm = 0x7f0c0160;
    public static int speed_dial = 0x7f0c0161;
    public static int speed_dial_mvvm = 0x7f0c0162;
    public static int spinner_apptype = 0x7f0c0163;
    public static int spinner_custom_item = 0x7f0c0164;
    public static int splash = 0x7f0c0165;
    public static int status_fragment = 0x7f0c0166;
    public static int sub_acc = 0x7f0c0167;
    public static int sub_acc_mvvm = 0x7f0c0168;
    /**
     * Stands alone: 0x7f0c0169 before it and the fifteen values 0x7f0c016b to 0x7f0c0179 after it
     * have no field.
     */
    public static int tabs_fragment = 0x7f0c016a;
    /**
     * Final run of eleven consecutive fields, from 0x7f0c017a to 0x7f0c0184.
     */
    public static int video = 0x7f0c017a;
    public static int video_no_opengl = 0x7f0c017b;
    public static int voice_mail = 0x7f0c017c;
    public static int voice_mail_fragment = 0x7f0c017d;
    public static int voice_mail_fragment_mvvm = 0x7f0c017e;
    public static int voice_mail_mvvm = 0x7f0c017f;
    public static int voice_mail_screen = 0x7f0c0180;
    public static int wait_layout = 0x7f0c0181;
    public static int wall_paper_layout = 0x7f0c0182;
    public static int wall_view_pager = 0x7f0c0183;
    /**
     * Holds the highest value in the class and follows wall_view_pager because the underscore
     * sorts before e.
     */
    public static int wallet_activity = 0x7f0c0184;

}
