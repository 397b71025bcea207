/*
 * Maps color names to int identifiers as public static fields of an abstract class, read by field
 * name from other code. Names follow character-code order, so the capitalized ones
 * (AuthenticatePinTextColot through Thistle4) come before every lowercase name. The values rise in
 * step from 2131099648 to 2131100136 with no two fields sharing a number. The values are unevenly
 * spaced: runs of consecutive numbers are broken by stretches that no field holds. Because no
 * field is final, a reassignment anywhere changes what all later readers get.
 */
package app.resources3;

/**
 * Abstract, so callers cannot construct it; each static field exists once and is shared by every
 * user of the class and of any subclass.
 */
public abstract class ColorResourceIds {
    public static int AuthenticatePinTextColot = 2131099648;
    public static int Calllogbg = 2131099649;
    public static int CornflowerBlue = 2131099650;
    public static int LDialogs_dim_lighter_gray = 2131099651;
    public static int LDialogs_transparent = 2131099652;
    public static int Thistle4 = 2131099653;
    /**
     * After Thistle4 at 2131099653 the numbering resumes at 2131099679, leaving the 25 values
     * 2131099654 to 2131099678 with no field in this class.
     */
    public static int accent = 2131099679;
    public static int account_error = 2131099682;
    public static int account_inactive = 2131099683;
    public static int account_unregistered = 2131099684;
    public static int account_valid = 2131099685;
    public static int action_bar_color = 2131099686;
    public static int action_bar_color_company_logo = 2131099687;
    public static int action_bar_sub_title = 2131099688;
    public static int action_bar_text_color = 2131099689;
    public static int actionbar_color = 2131099690;
    public static int active_tab_text_color = 2131099691;
    public static int activeday_color = 2131099692;
    public static int add_contact_color = 2131099693;
    public static int alertbuttton = 2131099694;
    public static int alertbutttonpressed = 2131099695;
    /**
     * Two numbers, 2131099696 and 2131099697, lie between alertbutttonpressed and this field and
     * belong to no name here.
     */
    public static int b2c_defaulttxtcolor = 2131099698;
    public static int b2c_icon_color = 2131099699;
    public static int b2c_icon_color_second = 2131099700;
    public static int b2c_textcolor = 2131099701;
    public static int back_ground_color = 2131099702;
    public static int backgroud_user = 2131099703;
    public static int background = 2131099704;
    public static int background_grey = 2131099707;
    public static int bg_btn_pressed_center = 2131099710;
    public static int bg_btn_pressed_start = 2131099711;
    public static int bg_dark = 2131099712;
    public static int bg_light = 2131099713;
    public static int bg_light_selector = 2131099714;
    public static int black = 2131099715;
    public static int black12 = 2131099716;
    public static int black26 = 2131099717;
    public static int black54 = 2131099718;
    public static int black87 = 2131099719;
    public static int black_color = 2131099720;
    public static int blue_button_color = 2131099721;
    public static int blue_dark = 2131099722;
    public static int blue_light = 2131099723;
    public static int blue_submit_btn = 2131099724;
    public static int border_grid = 2131099725;
    public static int brown = 2131099732;
    public static int btnLogonBackground = 2131099733;
    public static int bubble = 2131099734;
    public static int button_color = 2131099735;
    public static int button_selected_color = 2131099738;
    public static int call_actions_default = 2131099739;
    public static int call_actions_disable = 2131099740;
    public static int call_actions_on = 2131099741;
    public static int chatButtonColor = 2131099746;
    public static int chatHeaderColor = 2131099747;
    public static int chatReceiverButtonColor = 2131099748;
    public static int chat_bubble_incoming_color = 2131099749;
    public static int chat_bubble_outgoing_color = 2131099750;
    public static int chat_bubble_text_color = 2131099751;
    public static int chat_download = 2131099752;
    public static int chat_tick_color = 2131099753;
    public static int cntct_type_color = 2131099755;
    public static int cntctfont_color = 2131099756;
    public static int cntctfontname_color = 2131099757;
    public static int cntctno_txt_color = 2131099758;
    public static int col_side_list = 2131099759;
    /**
     * colorA sorts before colorAccent because it is a prefix of it, and colorChatTimeReceived
     * falls between colorC and colorD for the same reason; the values follow that order:
     * 2131099760, 2131099761, 2131099762 for colorB, 2131099763, 2131099764, 2131099765.
     */
    public static int colorA = 2131099760;
    public static int colorAccent = 2131099761;
    public static int colorB = 2131099762;
    public static int colorC = 2131099763;
    public static int colorChatTimeReceived = 2131099764;
    public static int colorD = 2131099765;
    public static int colorE = 2131099766;
    public static int colorF = 2131099767;
    public static int colorG = 2131099768;
    public static int colorH = 2131099769;
    public static int colorI = 2131099770;
    public static int colorJ = 2131099771;
    public static int colorK = 2131099772;
    public static int colorL = 2131099773;
    public static int colorPrimary = 2131099774;
    public static int colorPrimaryDark = 2131099775;
    public static int colorPrimaryDark2 = 2131099776;
    public static int colorPrimaryLight2 = 2131099777;
    public static int colorSelected = 2131099778;
    /**
     * The underscore's code lies above every capital letter and below every lowercase one, so the
     * color_ names come after colorSelected at 2131099778 and before colordefault at 2131099789.
     */
    public static int color_button_theme = 2131099779;
    public static int color_callingtheme = 2131099780;
    public static int color_chat_menu = 2131099781;
    public static int color_chat_read = 2131099782;
    public static int color_chat_received = 2131099783;
    public static int color_chat_tick = 2131099784;
    public static int color_chat_time = 2131099785;
    public static int color_disable = 2131099786;
    public static int color_thumbUnchecked = 2131099787;
    public static int color_trackUnchecked = 2131099788;
    public static int colordefault = 2131099789;
    public static int common_border_color = 2131099790;
    public static int contact_disabled_color = 2131099802;
    public static int creategrp = 2131099803;
    public static int dark_blue = 2131099808;
    public static int dark_blue_list = 2131099809;
    public static int dark_grey_color = 2131099810;
    public static int dark_primary_text_color = 2131099811;
    public static int defaultBorderFlagColor = 2131099812;
    public static int defaultContentColor = 2131099813;
    public static int default_button_color = 2131099814;
    /**
     * The numbers 2131099815 through 2131099852, 38 values in all, lie between
     * default_button_color and this field and are held by no field here.
     */
    public static int dialer_menu_line_color = 2131099853;
    public static int dialer_mobileno_text_color = 2131099854;
    public static int dialer_no_pad_text_color = 2131099855;
    public static int dialer_text_color = 2131099856;
    public static int dialer_wifi_background_color = 2131099857;
    public static int dialer_wifi_text_color = 2131099858;
    public static int dialog_title_view_color = 2131099859;
    public static int dialtype = 2131099860;
    public static int dilar_background = 2131099861;
    public static int disabled_color = 2131099866;
    public static int editHintColor = 2131099867;
    public static int editShadowEffect = 2131099868;
    public static int edittext_background = 2131099869;
    public static int edittext_border = 2131099870;
    public static int edittext_border_selected = 2131099871;
    public static int edittextcall = 2131099872;
    public static int footer_color = 2131099875;
    public static int gray = 2131099878;
    public static int gray_line = 2131099879;
    public static int gray_top_bar_settings = 2131099880;
    public static int graytransparent = 2131099881;
    public static int green = 2131099882;
    public static int green500 = 2131099883;
    public static int greenCall = 2131099884;
    public static int green_color = 2131099885;
    public static int green_dark = 2131099886;
    public static int green_light = 2131099887;
    public static int grey200 = 2131099888;
    public static int grey50 = 2131099889;
    public static int grey500 = 2131099890;
    public static int grey800 = 2131099891;
    public static int grey900 = 2131099892;
    public static int grey_color = 2131099893;
    public static int group_icon_color = 2131099894;
    public static int header_background_color = 2131099895;
    public static int header_button_back_color = 2131099896;
    public static int header_color = 2131099897;
    public static int headertextcolorall = 2131099898;
    public static int hint_color = 2131099901;
    public static int imdn_read_color = 2131099902;
    public static int itemCalllogheader = 2131099903;
    public static int lblMergeCall = 2131099904;
    public static int lbl_avialbale_text_color = 2131099905;
    public static int lblswip_color = 2131099906;
    public static int led_error = 2131099907;
    public static int led_not_registered = 2131099908;
    public static int led_registered = 2131099909;
    public static int led_registration_in_progress = 2131099910;
    public static int lightGray = 2131099911;
    public static int light_blue = 2131099912;
    public static int light_blue_list = 2131099913;
    public static int light_blue_text_bg = 2131099914;
    public static int light_gary_color = 2131099915;
    public static int light_gray_bg = 2131099916;
    public static int light_gray_text = 2131099917;
    public static int light_green = 2131099918;
    public static int light_grey_color = 2131099919;
    public static int light_orange = 2131099920;
    public static int light_primary_text_color = 2131099921;
    public static int light_red = 2131099922;
    public static int light_yellow = 2131099923;
    public static int lightgreen = 2131099924;
    public static int list_row_image_back = 2131099925;
    public static int listitemselect = 2131099926;
    public static int ll_bg_color = 2131099927;
    /**
     * A stretch of 34 numbers, 2131099928 to 2131099961, separates ll_bg_color from merge_call.
     */
    public static int merge_call = 2131099962;
    public static int messageChatColorOnElsDarkNotPrimary = 2131099963;
    public static int messageChatColorOnElsDarkNotPrimaryReceived = 2131099964;
    public static int messageChatColorOnIfDarkPrimary = 2131099965;
    public static int messageChatColorOnIfDarkPrimaryReceived = 2131099966;
    /**
     * The values jump from 2131099966 to 2131100018, leaving 51 numbers in between with no field,
     * so the ascending order survives while the numbers do not stay contiguous.
     */
    public static int my_acc_gray_light = 2131100018;
    public static int nav_black_color = 2131100019;
    public static int navigation_items = 2131100020;
    public static int notification_led_color = 2131100023;
    public static int offday_color = 2131100025;
    public static int orange = 2131100026;
    public static int orange500 = 2131100027;
    public static int orange_dark = 2131100028;
    public static int orange_light = 2131100029;
    public static int pressed_bg = 2131100030;
    public static int primary500 = 2131100031;
    public static int primary700 = 2131100032;
    public static int primary800 = 2131100033;
    public static int primary900 = 2131100034;
    public static int primary_light_color = 2131100037;
    public static int progress_bar_secondry_color = 2131100044;
    public static int purple_dark = 2131100045;
    public static int purple_light = 2131100046;
    public static int radiobuttonchecked = 2131100048;
    public static int radiobuttondefault = 2131100049;
    public static int rectangle_border = 2131100050;
    public static int rectangle_txt = 2131100051;
    public static int red = 2131100052;
    public static int red500 = 2131100053;
    public static int red800 = 2131100054;
    public static int red_color = 2131100055;
    public static int red_dark = 2131100056;
    public static int red_light = 2131100057;
    public static int red_normal = 2131100058;
    public static int sectionitemCalllogbg = 2131100065;
    public static int security_gray_color = 2131100066;
    public static int security_switch_track_color = 2131100067;
    public static int separator_gray = 2131100068;
    public static int servicefnt_color = 2131100069;
    public static int seticonTextColor = 2131100070;
    public static int settingTextColor = 2131100071;
    public static int special_text_color = 2131100072;
    public static int step1_color = 2131100073;
    public static int stickyheadercolor = 2131100074;
    /**
     * After stickyheadercolor at 2131100074 the six values 2131100075 to 2131100080 are skipped.
     */
    public static int tabindicolorselected = 2131100081;
    public static int tabindicolorunselected = 2131100082;
    public static int test = 2131100083;
    public static int text_color = 2131100086;
    public static int themeb2calpha = 2131100087;
    public static int toolbar_color = 2131100088;
    public static int translucent_scrim_bottom = 2131100091;
    public static int translucent_scrim_bottom_center = 2131100092;
    public static int translucent_scrim_top = 2131100093;
    public static int translucent_scrim_top_center = 2131100094;
    public static int transparent = 2131100095;
    public static int transparent_color = 2131100096;
    public static int txtForgotPasswordColor = 2131100097;
    public static int txtfontimgccolor = 2131100098;
    public static int txtmsgdesccolor = 2131100099;
    public static int txtmsgtitlecolor = 2131100100;
    public static int unreadcolor = 2131100101;
    public static int view_background = 2131100102;
    public static int view_background_dialer = 2131100103;
    /**
     * The wall names sort as text rather than by their number: wall1 and wall10 to wall19 come
     * first, then wall2 at 2131100115, wall20 to wall27, then wall3 at 2131100124 through wall9 at
     * 2131100130. The suffix therefore does not predict the value: wall2 is one above wall19, not
     * one above wall1.
     */
    public static int wall1 = 2131100104;
    public static int wall10 = 2131100105;
    public static int wall11 = 2131100106;
    public static int wall12 = 2131100107;
    public static int wall13 = 2131100108;
    public static int wall14 = 2131100109;
    public static int wall15 = 2131100110;
    public static int wall16 = 2131100111;
    public static int wall17 = 2131100112;
    public static int wall18 = 2131100113;
    public static int wall19 = 2131100114;
    public static int wall2 = 2131100115;
    public static int wall20 = 2131100116;
    public static int wall21 = 2131100117;
    public static int wall22 = 2131100118;
    public static int wall23 = 2131100119;
    public static int wall24 = 2131100120;
    public static int wall25 = 2131100121;
    public static int wall26 = 2131100122;
    public static int wall27 = 2131100123;
    public static int wall3 = 2131100124;
    public static int wall4 = 2131100125;
    public static int wall5 = 2131100126;
    public static int wall6 = 2131100127;
    public static int wall7 = 2131100128;
    public static int wall8 = 2131100129;
    public static int wall9 = 2131100130;
    /**
     * From translucent_scrim_bottom at 2131100091 to yes_toast_color at 2131100136 the values run
     * without a break. A new name placed alphabetically inside this run would need every later
     * value shifted up to keep the order strictly ascending.
     */
    public static int white = 2131100131;
    public static int white12 = 2131100132;
    public static int white70 = 2131100133;
    public static int white_color = 2131100134;
    public static int yellow = 2131100135;
    /**
     * Last field, so 2131100136 is the highest number in the table.
     */
    public static int yes_toast_color = 2131100136;

}
