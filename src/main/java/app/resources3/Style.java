/*
 * Binds 89 names to int values whose upper half is always 0x7f13, as public static fields read
 * through the class name. Values rise with the names in character-code order, so every name
 * starting with an uppercase letter comes before those starting in lowercase. The low half has
 * wide holes between short runs, so a value cannot be worked out from a field's position.
 */
package app.resources3;

/**
 * Cannot be created with new; its fields are not final, so they are read at run time rather than
 * copied in as constants, cannot serve as switch case labels, and can be reassigned by any code.
 */
public abstract class Style {
    /**
     * First run: thirteen fields take 0x7f130000 through 0x7f13000c in turn.
     */
    public static int AiThemeSample = 0x7f130000;
    public static int AiThemeSample_Light = 0x7f130001;
    public static int AiWidget = 0x7f130002;
    public static int AiWidget_EditText = 0x7f130003;
    public static int AiWidget_EditText_NumberPickerInputText = 0x7f130004;
    public static int AiWidget_EditText_NumberPickerInputText_Light = 0x7f130005;
    public static int AiWidget_ImageButton = 0x7f130006;
    public static int AiWidget_ImageButton_NumberPickerDownButton = 0x7f130007;
    public static int AiWidget_ImageButton_NumberPickerDownButton_Light = 0x7f130008;
    public static int AiWidget_ImageButton_NumberPickerUpButton = 0x7f130009;
    public static int AiWidget_ImageButton_NumberPickerUpButton_Light = 0x7f13000a;
    public static int AiWidget_Light_NumberPicker = 0x7f13000b;
    public static int AiWidget_NumberPicker = 0x7f13000c;
    /**
     * From here to Toolbar_TitleText the values jump in uneven steps, for example 0x7f13000f, then
     * 0x7f130016, then 0x7f1300fd, with only short consecutive stretches such as AppTheme and
     * AppTheme_CollapsingToolbar.
     */
    public static int AlertTheme = 0x7f13000f;
    public static int AppTheme = 0x7f130016;
    public static int AppTheme_CollapsingToolbar = 0x7f130017;
    public static int DialerDigit = 0x7f1300fd;
    public static int EditTextAppearance = 0x7f1300fe;
    public static int EditTextAppearancePluto = 0x7f1300ff;
    public static int EditTextAppearancePlutoEditProfile = 0x7f130100;
    public static int FullScreenTheme = 0x7f130102;
    public static int NoActionBar = 0x7f13010d;
    public static int RadioTheme = 0x7f13011c;
    public static int SMSTheme = 0x7f13012e;
    public static int TabWidgetTheme = 0x7f130144;
    public static int TextAppearance_Design_CollapsingToolbar_Expanded_Shadow = 0x7f13018c;
    public static int TextAppearance_SlidingTabActive = 0x7f1301a8;
    public static int TextAppearance_SlidingTabNormal = 0x7f1301a9;
    public static int TextInputLayoutEditProfileStyle = 0x7f1301ad;
    public static int TextInputLayoutStyle = 0x7f1301ae;
    public static int TextInputLayoutStylePluto = 0x7f1301af;
    public static int Theme = 0x7f1301b0;
    public static int Theme_Transparent = 0x7f1301fe;
    public static int Toolbar_SubTitleText = 0x7f130230;
    public static int Toolbar_TitleText = 0x7f130231;
    /**
     * Lowercase names start here, after every uppercase one, and all 54 of them take consecutive
     * values from 0x7f130300 to 0x7f130335.
     */
    public static int about_license_font = 0x7f130300;
    public static int about_version_font = 0x7f130301;
    public static int accent_colored_title_font = 0x7f130302;
    public static int assistant_country_dialog_style = 0x7f130303;
    public static int assistant_input_field_error_font = 0x7f130304;
    public static int assistant_input_field_header_font = 0x7f130305;
    public static int big_contact_name_font = 0x7f130306;
    public static int button_font = 0x7f130307;
    public static int button_small_font = 0x7f130308;
    public static int button_tiny_font = 0x7f130309;
    /**
     * callName, callNumber and callState come before call_stats_font because uppercase letters
     * sort before the underscore.
     */
    public static int callName = 0x7f13030a;
    public static int callNumber = 0x7f13030b;
    public static int callState = 0x7f13030c;
    public static int call_stats_font = 0x7f13030d;
    public static int call_stats_title_font = 0x7f13030e;
    public static int callingTheme = 0x7f13030f;
    public static int chat_file_attachment_font = 0x7f130310;
    public static int contact_edit_form_label_font = 0x7f130311;
    public static int contact_name_list_cell_font = 0x7f130312;
    public static int contact_organization_font = 0x7f130313;
    public static int dialer_digit = 0x7f130314;
    public static int dialog_action_button_font = 0x7f130315;
    public static int dialog_cancel_button_font = 0x7f130316;
    public static int dialog_message_font = 0x7f130317;
    public static int dialog_title_font = 0x7f130318;
    public static int dialog_zrtp_colored_font = 0x7f130319;
    public static int dialog_zrtp_white_font = 0x7f13031a;
    public static int empty_list_font = 0x7f13031b;
    public static int file_transfer_progress_font = 0x7f13031c;
    /**
     * Names compare one character at a time, so the order is font1 (0x7f13031d), font11, font13,
     * font14, font16, font18, then font2 (0x7f130323); it does not follow the numeric size of the
     * suffix.
     */
    public static int font1 = 0x7f13031d;
    public static int font11 = 0x7f13031e;
    public static int font13 = 0x7f13031f;
    public static int font14 = 0x7f130320;
    public static int font16 = 0x7f130321;
    public static int font18 = 0x7f130322;
    public static int font2 = 0x7f130323;
    public static int font5 = 0x7f130324;
    public static int font6 = 0x7f130325;
    public static int font8 = 0x7f130326;
    public static int numpad_digit = 0x7f130327;
    public static int popup_item_font = 0x7f130328;
    public static int roundButton = 0x7f130329;
    public static int settings_category_font = 0x7f13032a;
    public static int settings_item_font = 0x7f13032b;
    public static int settings_item_subtitle_font = 0x7f13032c;
    public static int sip_uri_font = 0x7f13032d;
    public static int sip_uri_small_font = 0x7f13032e;
    public static int small_contact_number_font = 0x7f13032f;
    public static int spinner_style = 0x7f130330;
    public static int standard_small_text_font = 0x7f130331;
    public static int standard_text_font = 0x7f130332;
    public static int toolbar_small_title_font = 0x7f130333;
    public static int toolbar_title_font = 0x7f130334;
    public static int unread_count_font = 0x7f130335;

}
