/*
 * Assigns int identifiers to named sizes and spacings as public static fields, read by name from
 * other code. The values rise with the character-code order of the names, from 2131165184 at
 * BaseValueCount to 2131165750 at widthsurface, with no repeats and with several stretches left
 * unassigned. The fields are mutable statics: reassigning one changes it for every later reader,
 * and none can be used as a switch case label or annotation value.
 */
package app.resources3;

/**
 * Abstract with only static fields, so it is never instantiated; every access goes through the
 * class name and sees one shared copy of each value.
 */
public abstract class DimenResourceIds {
    /**
     * The capital B sorts this name ahead of every lowercase one. The next value is 2131165267, so
     * the 82 numbers 2131165185 to 2131165266 are held by no field here.
     */
    public static int BaseValueCount = 2131165184;
    public static int activity_horizontal_margin = 2131165267;
    public static int activity_margin = 2131165268;
    public static int activity_vertical_margin = 2131165269;
    public static int bottomIconfontsize = 2131165271;
    public static int call_audio_routes_menu_translate_y = 2131165272;
    public static int call_button_size = 2131165273;
    public static int call_detail_button_spacing = 2131165274;
    public static int call_detail_contact_name_margin = 2131165275;
    public static int call_log_call_action_size = 2131165276;
    public static int call_log_call_action_width = 2131165277;
    public static int call_log_icon_margin = 2131165278;
    public static int call_log_indent_margin = 2131165279;
    public static int call_log_inner_margin = 2131165280;
    public static int call_log_list_contact_photo_size = 2131165281;
    public static int call_log_list_item_height = 2131165282;
    public static int call_log_outer_margin = 2131165283;
    public static int call_options_menu_translate_y = 2131165284;
    public static int call_overlay_size = 2131165285;
    public static int card_album_radius = 2131165286;
    public static int card_margin = 2131165287;
    public static int ccp_padding = 2131165291;
    public static int chatBottomIconsSize = 2131165292;
    public static int chat_message_bubble_desired_height = 2131165293;
    public static int chat_message_bubble_file_icon_size = 2131165294;
    public static int chat_message_bubble_file_size = 2131165295;
    public static int chat_message_bubble_image_height_big = 2131165296;
    public static int chat_message_bubble_image_height_small = 2131165297;
    public static int chat_message_popup_item_height = 2131165298;
    public static int chat_message_popup_width = 2131165299;
    public static int chip_height = 2131165300;
    public static int chip_icon_margin_start = 2131165301;
    public static int chip_padding = 2131165302;
    public static int chip_subtitle_padding_start = 2131165303;
    public static int chip_text_size = 2131165304;
    public static int chip_title_padding_start = 2131165305;
    public static int contact_avatar_size = 2131165314;
    public static int conversations_overview_width = 2131165315;
    /**
     * The values jump from 2131165315 to 2131165366 here, leaving 50 numbers without a field.
     */
    public static int dgv_overlap_if_switch_straight_line = 2131165366;
    public static int dialer_abc_text_size = 2131165367;
    public static int dialer_no_text_size = 2131165368;
    public static int dialer_star_text_size = 2131165369;
    public static int dialpad_digits_text_size = 2131165370;
    public static int dialpad_vertical_margin = 2131165371;
    public static int edit_chat_message_bubble_left_margin = 2131165374;
    public static int expanded_height = 2131165375;
    public static int extra_chip_height = 2131165376;
    public static int fab_margin = 2131165377;
    public static int field_button_size = 2131165381;
    public static int field_shape_margin = 2131165382;
    public static int google_1x = 2131165383;
    public static int hasher_factor_el = 2131165384;
    public static int hasher_factor_l = 2131165385;
    public static int hasher_factor_m = 2131165386;
    public static int hasher_factor_s = 2131165387;
    public static int hasher_factor_vs = 2131165388;
    public static int height_ball_pulse_el = 2131165389;
    public static int height_ball_pulse_l = 2131165390;
    public static int height_ball_pulse_m = 2131165391;
    public static int height_ball_pulse_s = 2131165392;
    public static int height_ball_pulse_sync_el = 2131165393;
    public static int height_ball_pulse_sync_l = 2131165394;
    public static int height_ball_pulse_sync_m = 2131165395;
    public static int height_ball_pulse_sync_s = 2131165396;
    public static int height_ball_pulse_sync_vs = 2131165397;
    /**
     * The plain height_ball_pulse names are split around the sync group because "sync" sorts
     * before "vs". That puts this field at 2131165398, one above height_ball_pulse_sync_vs at
     * 2131165397, instead of next to height_ball_pulse_s at 2131165392.
     */
    public static int height_ball_pulse_vs = 2131165398;
    public static int height_el = 2131165399;
    public static int height_l = 2131165400;
    public static int height_line_scale_el = 2131165401;
    public static int height_line_scale_l = 2131165402;
    public static int height_line_scale_m = 2131165403;
    public static int height_line_scale_s = 2131165404;
    public static int height_line_scale_vs = 2131165405;
    public static int height_m = 2131165406;
    public static int height_s = 2131165407;
    public static int height_vs = 2131165408;
    public static int heightsurface = 2131165409;
    public static int image_button_padding = 2131165417;
    public static int incoming_chat_message_bubble_left_margin = 2131165418;
    public static int incoming_chat_message_bubble_right_margin = 2131165419;
    public static int infocard_padding = 2131165420;
    public static int line_spacing_extra = 2131165424;
    public static int main_activity_tabs_fragment_size = 2131165425;
    public static int main_activity_top_bar_size = 2131165426;
    public static int message_contact_photo_size = 2131165462;
    public static int message_item_text_padding_left_right = 2131165463;
    public static int message_item_text_padding_top = 2131165464;
    /**
     * The widest skip in the table: from 2131165464 to 2131165660, 195 numbers lie between
     * message_item_text_padding_top and this field with no name.
     */
    public static int normal_height = 2131165660;
    /**
     * Fifteen values, 2131165661 to 2131165675, are skipped after normal_height.
     */
    public static int outgoing_chat_message_bubble_left_margin = 2131165676;
    public static int outgoing_chat_message_bubble_right_margin = 2131165677;
    public static int padding_no_picture = 2131165678;
    public static int right_panel_fading_edge = 2131165679;
    public static int right_panel_margin_left = 2131165680;
    public static int right_panel_margin_vertical = 2131165681;
    public static int settings_toggle_circle_diameter = 2131165682;
    public static int settings_toggle_circle_radius = 2131165683;
    public static int settings_toggle_height = 2131165684;
    public static int settings_toggle_width = 2131165685;
    public static int skype_ball_size_el = 2131165686;
    public static int skype_ball_size_l = 2131165687;
    public static int skype_ball_size_m = 2131165688;
    public static int skype_ball_size_s = 2131165689;
    public static int skype_ball_size_vs = 2131165690;
    public static int slidingmenu_offset = 2131165691;
    public static int slidingmenu_sectionitem_label_layout_height = 2131165692;
    public static int slidingmenu_shadow_width = 2131165693;
    public static int status_fragment_size = 2131165694;
    public static int tab_call_icon_size = 2131165695;
    public static int tab_icon_size = 2131165696;
    public static int tabs_fragment_selector_size = 2131165697;
    public static int tabs_fragment_unread_count_bounce_offset = 2131165698;
    public static int tack_call_button_height = 2131165699;
    /**
     * The twelve numbers 2131165700 to 2131165711 separate tack_call_button_height from this
     * field.
     */
    public static int thumbheight = 2131165712;
    public static int thumbwidth = 2131165713;
    public static int txtSize10 = 2131165722;
    public static int txtSize12 = 2131165723;
    public static int txtSize14 = 2131165724;
    public static int txtSize16 = 2131165725;
    public static int txtSize18 = 2131165726;
    public static int txtSize20 = 2131165727;
    public static int txtSize20sp = 2131165728;
    public static int txtSize22 = 2131165729;
    public static int txtSize25 = 2131165730;
    public static int txtSize30 = 2131165731;
    public static int txtSize48 = 2131165732;
    public static int txtSize50 = 2131165733;
    public static int txtSize55 = 2131165734;
    public static int txtSize60 = 2131165735;
    /**
     * The txtSize names sort as text, so txtSize8 at 2131165736 and txtSize9 at 2131165737 come
     * after txtSize60 at 2131165735. By the same rule txtSize20sp sits between txtSize20 and
     * txtSize22. The number in a name does not give its position in the order.
     */
    public static int txtSize8 = 2131165736;
    public static int txtSize9 = 2131165737;
    public static int video_preview_max_size = 2131165738;
    public static int video_preview_pip_max_size = 2131165739;
    public static int width_el = 2131165740;
    public static int width_l = 2131165741;
    public static int width_line_scale_el = 2131165742;
    public static int width_line_scale_l = 2131165743;
    public static int width_line_scale_m = 2131165744;
    public static int width_line_scale_s = 2131165745;
    public static int width_line_scale_vs = 2131165746;
    public static int width_m = 2131165747;
    public static int width_s = 2131165748;
    public static int width_vs = 2131165749;
    /**
     * Last field, so 2131165750 is the highest number in the table, and it follows width_vs
     * without a break.
     */
    public static int widthsurface = 2131165750;

}
