/*
 * Holds a flat table of named integer ids for drawable resources as public static fields of an
 * abstract class, so callers read them as DrawableIds.name without creating an instance. There are
 * no methods. The fields are not final, so each read fetches the current static value rather than
 * a constant folded in at compile time, and an assignment anywhere would change what every later
 * reader sees. The values rise strictly in declaration order, which makes every id in the table
 * distinct.
 */
package app.res2;

/** Drawable resource ids. */
public abstract class DrawableIds {
	/**
	 * This is the smallest value in the table, and every later field holds a larger number. The
	 * largest is tooltip_frame_light at 2131231852, a span of 1126 between them.
	 */
	public static int abc_ab_share_pack_mtrl_alpha = 2131230726;
	public static int abc_action_bar_item_background_material = 2131230727;
	public static int abc_btn_borderless_material = 2131230728;
	public static int abc_btn_check_material = 2131230729;
	public static int abc_btn_check_material_anim = 2131230730;
	/**
	 * These two adjacent ids differ by exactly 1 (2131230731 versus 2131230732). That spacing is
	 * not kept across the table, so in general no caller can derive one id from another by
	 * arithmetic.
	 */
	public static int abc_btn_check_to_on_mtrl_000 = 2131230731;
	public static int abc_btn_check_to_on_mtrl_015 = 2131230732;
	public static int abc_btn_colored_material = 2131230733;
	public static int abc_btn_default_mtrl_shape = 2131230734;
	public static int abc_btn_radio_material = 2131230735;
	public static int abc_btn_radio_material_anim = 2131230736;
	public static int abc_btn_radio_to_on_mtrl_000 = 2131230737;
	public static int abc_btn_radio_to_on_mtrl_015 = 2131230738;
	public static int abc_btn_switch_to_on_mtrl_00001 = 2131230739;
	public static int abc_btn_switch_to_on_mtrl_00012 = 2131230740;
	public static int abc_cab_background_internal_bg = 2131230741;
	public static int abc_cab_background_top_material = 2131230742;
	public static int abc_cab_background_top_mtrl_alpha = 2131230743;
	public static int abc_control_background_material = 2131230744;
	public static int abc_dialog_material_background = 2131230745;
	public static int abc_edit_text_material = 2131230746;
	public static int abc_ic_ab_back_material = 2131230747;
	public static int abc_ic_arrow_drop_right_black_24dp = 2131230748;
	public static int abc_ic_clear_material = 2131230749;
	public static int abc_ic_commit_search_api_mtrl_alpha = 2131230750;
	public static int abc_ic_go_search_api_material = 2131230751;
	public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230752;
	public static int abc_ic_menu_cut_mtrl_alpha = 2131230753;
	public static int abc_ic_menu_overflow_material = 2131230754;
	public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230755;
	public static int abc_ic_menu_selectall_mtrl_alpha = 2131230756;
	public static int abc_ic_menu_share_mtrl_alpha = 2131230757;
	public static int abc_ic_search_api_material = 2131230758;
	public static int abc_ic_voice_search_api_material = 2131230759;
	public static int abc_item_background_holo_dark = 2131230760;
	public static int abc_item_background_holo_light = 2131230761;
	public static int abc_list_divider_material = 2131230762;
	public static int abc_list_divider_mtrl_alpha = 2131230763;
	public static int abc_list_focused_holo = 2131230764;
	public static int abc_list_longpressed_holo = 2131230765;
	public static int abc_list_pressed_holo_dark = 2131230766;
	public static int abc_list_pressed_holo_light = 2131230767;
	public static int abc_list_selector_background_transition_holo_dark = 2131230768;
	public static int abc_list_selector_background_transition_holo_light = 2131230769;
	public static int abc_list_selector_disabled_holo_dark = 2131230770;
	public static int abc_list_selector_disabled_holo_light = 2131230771;
	public static int abc_list_selector_holo_dark = 2131230772;
	public static int abc_list_selector_holo_light = 2131230773;
	public static int abc_menu_hardkey_panel_mtrl_mult = 2131230774;
	public static int abc_popup_background_mtrl_mult = 2131230775;
	public static int abc_ratingbar_indicator_material = 2131230776;
	public static int abc_ratingbar_material = 2131230777;
	public static int abc_ratingbar_small_material = 2131230778;
	public static int abc_scrubber_control_off_mtrl_alpha = 2131230779;
	public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230780;
	public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230781;
	public static int abc_scrubber_primary_mtrl_alpha = 2131230782;
	public static int abc_scrubber_track_mtrl_alpha = 2131230783;
	public static int abc_seekbar_thumb_material = 2131230784;
	public static int abc_seekbar_tick_mark_material = 2131230785;
	public static int abc_seekbar_track_material = 2131230786;
	public static int abc_spinner_mtrl_am_alpha = 2131230787;
	public static int abc_spinner_textfield_background_material = 2131230788;
	/**
	 * The run breaks here: the previous field is 2131230788 and this one is 2131230791, a jump of
	 * 3. A loop over every integer from the first id to the last would therefore hit numbers that
	 * match no field in this class.
	 */
	public static int abc_switch_thumb_material = 2131230791;
	public static int abc_switch_track_mtrl_alpha = 2131230792;
	public static int abc_tab_indicator_material = 2131230793;
	public static int abc_tab_indicator_mtrl_alpha = 2131230794;
	public static int abc_text_cursor_material = 2131230795;
	/**
	 * Another jump, from 2131230795 to 2131230799, a gap of 4. The textfield and search entries
	 * that follow are again consecutive, up to abc_vector_test at 2131230804.
	 */
	public static int abc_textfield_activated_mtrl_alpha = 2131230799;
	public static int abc_textfield_default_mtrl_alpha = 2131230800;
	public static int abc_textfield_search_activated_mtrl_alpha = 2131230801;
	public static int abc_textfield_search_default_mtrl_alpha = 2131230802;
	public static int abc_textfield_search_material = 2131230803;
	public static int abc_vector_test = 2131230804;
	/**
	 * The two password animation ids sit side by side at 2131230813 and 2131230814, after a gap of
	 * 9 from abc_vector_test.
	 */
	public static int avd_hide_password = 2131230813;
	public static int avd_show_password = 2131230814;
	/**
	 * The eight checkbox and radio ids run without a break from 2131230826 to 2131230833.
	 */
	public static int btn_checkbox_checked_mtrl = 2131230826;
	public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230827;
	public static int btn_checkbox_unchecked_mtrl = 2131230828;
	public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230829;
	public static int btn_radio_off_mtrl = 2131230830;
	public static int btn_radio_off_to_on_mtrl_animation = 2131230831;
	public static int btn_radio_on_mtrl = 2131230832;
	public static int btn_radio_on_to_off_mtrl_animation = 2131230833;
	/**
	 * This is the largest step in the first part of the table: from 2131230833 to 2131230975, a
	 * difference of 142.
	 */
	public static int design_fab_background = 2131230975;
	public static int design_ic_visibility = 2131230976;
	public static int design_ic_visibility_off = 2131230977;
	public static int design_password_eye = 2131230978;
	public static int design_snackbar_background = 2131230979;
	/**
	 * These clock and keyboard ids are 7 apart (2131231582 and 2131231589), while the ic_mtrl_ ids
	 * after them step by 1 once they start at 2131231598.
	 */
	public static int ic_clock_black_24dp = 2131231582;
	public static int ic_keyboard_black_24dp = 2131231589;
	public static int ic_mtrl_checked_circle = 2131231598;
	public static int ic_mtrl_chip_checked_black = 2131231599;
	public static int ic_mtrl_chip_checked_circle = 2131231600;
	public static int ic_mtrl_chip_close_circle = 2131231601;
	/**
	 * The ten material_ ids run consecutively from 2131231638 to 2131231647.
	 */
	public static int material_cursor_drawable = 2131231638;
	public static int material_ic_calendar_black_24dp = 2131231639;
	public static int material_ic_clear_black_24dp = 2131231640;
	public static int material_ic_edit_black_24dp = 2131231641;
	public static int material_ic_keyboard_arrow_left_black_24dp = 2131231642;
	public static int material_ic_keyboard_arrow_next_black_24dp = 2131231643;
	public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231644;
	public static int material_ic_keyboard_arrow_right_black_24dp = 2131231645;
	public static int material_ic_menu_arrow_down_black_24dp = 2131231646;
	public static int material_ic_menu_arrow_up_black_24dp = 2131231647;
	/**
	 * The mtrl_ ids cover 2131231681 through 2131231690 with no gap, ten fields in all, before
	 * navigation_empty_icon jumps by 3 to 2131231693.
	 */
	public static int mtrl_dialog_background = 2131231681;
	public static int mtrl_dropdown_arrow = 2131231682;
	public static int mtrl_ic_arrow_drop_down = 2131231683;
	public static int mtrl_ic_arrow_drop_up = 2131231684;
	public static int mtrl_ic_cancel = 2131231685;
	public static int mtrl_ic_error = 2131231686;
	public static int mtrl_navigation_bar_item_background = 2131231687;
	public static int mtrl_popupmenu_background = 2131231688;
	public static int mtrl_popupmenu_background_dark = 2131231689;
	public static int mtrl_tabs_default_indicator = 2131231690;
	public static int navigation_empty_icon = 2131231693;
	/**
	 * The twelve notification ids run from 2131231699 to 2131231710 without a gap.
	 */
	public static int notification_action_background = 2131231699;
	public static int notification_bg = 2131231700;
	public static int notification_bg_low = 2131231701;
	public static int notification_bg_low_normal = 2131231702;
	public static int notification_bg_low_pressed = 2131231703;
	public static int notification_bg_normal = 2131231704;
	public static int notification_bg_normal_pressed = 2131231705;
	public static int notification_icon_background = 2131231706;
	public static int notification_template_icon_bg = 2131231707;
	public static int notification_template_icon_low_bg = 2131231708;
	public static int notification_tile_bg = 2131231709;
	public static int notify_panel_notification_icon_bg = 2131231710;
	/**
	 * The last three fields are not consecutive: 2131231849, then 2131231851 and 2131231852, so no
	 * field in this class holds 2131231850.
	 */
	public static int test_custom_background = 2131231849;
	public static int tooltip_frame_dark = 2131231851;
	public static int tooltip_frame_light = 2131231852;
}
