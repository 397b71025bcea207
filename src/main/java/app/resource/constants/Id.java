/*
 * Maps each name to a fixed int identifier through public static fields, with no methods or other
 * state. Values rise in the same order as the names sorted as strings, and gaps lie between some
 * neighbours, so every value is distinct and an int maps back to at most one name here.
 */
package app.resource.constants;

/**
 * abstract only blocks direct instantiation; the class serves purely as a holder of static fields.
 */
public abstract class Id {
    /**
     * The fields are not final, so they are not compile-time constants: they can't be switch case
     * labels, are read at run time rather than inlined, and any code can reassign them.
     */
    public static int accessibility_action_clickable_span = 2131296348;
    public static int accessibility_custom_action_0 = 2131296349;
    public static int accessibility_custom_action_1 = 2131296350;
    /**
     * Order follows string sorting of names, so _10 comes right after _1:
     * accessibility_custom_action_10 is 2131296351 while accessibility_custom_action_2 is
     * 2131296361. Don't derive an action's value from its suffix.
     */
    public static int accessibility_custom_action_10 = 2131296351;
    public static int accessibility_custom_action_11 = 2131296352;
    public static int accessibility_custom_action_12 = 2131296353;
    public static int accessibility_custom_action_13 = 2131296354;
    public static int accessibility_custom_action_14 = 2131296355;
    public static int accessibility_custom_action_15 = 2131296356;
    public static int accessibility_custom_action_16 = 2131296357;
    public static int accessibility_custom_action_17 = 2131296358;
    public static int accessibility_custom_action_18 = 2131296359;
    public static int accessibility_custom_action_19 = 2131296360;
    public static int accessibility_custom_action_2 = 2131296361;
    public static int accessibility_custom_action_20 = 2131296362;
    public static int accessibility_custom_action_21 = 2131296363;
    public static int accessibility_custom_action_22 = 2131296364;
    public static int accessibility_custom_action_23 = 2131296365;
    public static int accessibility_custom_action_24 = 2131296366;
    public static int accessibility_custom_action_25 = 2131296367;
    public static int accessibility_custom_action_26 = 2131296368;
    public static int accessibility_custom_action_27 = 2131296369;
    public static int accessibility_custom_action_28 = 2131296370;
    public static int accessibility_custom_action_29 = 2131296371;
    public static int accessibility_custom_action_3 = 2131296372;
    public static int accessibility_custom_action_30 = 2131296373;
    public static int accessibility_custom_action_31 = 2131296374;
    public static int accessibility_custom_action_4 = 2131296375;
    public static int accessibility_custom_action_5 = 2131296376;
    public static int accessibility_custom_action_6 = 2131296377;
    public static int accessibility_custom_action_7 = 2131296378;
    public static int accessibility_custom_action_8 = 2131296379;
    public static int accessibility_custom_action_9 = 2131296380;
    /**
     * Values are not contiguous: action_container is 2131296410 and action_divider is 2131296413,
     * so offsets between names don't yield other entries.
     */
    public static int action_container = 2131296410;
    public static int action_divider = 2131296413;
    public static int action_image = 2131296429;
    public static int action_text = 2131296458;
    public static int actions = 2131296467;
    public static int all = 2131296482;
    public static int async = 2131296504;
    public static int blocking = 2131296529;
    public static int chronometer = 2131296600;
    public static int defaultStrategy = 2131296673;
    public static int dialog_button = 2131296696;
    public static int forever = 2131296817;
    public static int icon = 2131296869;
    public static int icon_group = 2131296870;
    public static int info = 2131296907;
    public static int inputExtractAccessories = 2131296908;
    public static int inputExtractAction = 2131296909;
    public static int italic = 2131296916;
    public static int line1 = 2131296934;
    public static int line3 = 2131296935;
    /**
     * nonExistent is an ordinary field like the rest, with a value in the same rising sequence.
     */
    public static int nonExistent = 2131297158;
    public static int normal = 2131297160;
    public static int notification_background = 2131297162;
    public static int notification_main_column = 2131297163;
    public static int notification_main_column_container = 2131297164;
    public static int right_icon = 2131297285;
    public static int right_side = 2131297286;
    /**
     * The tag_ fields run 2131297444 to 2131297447, then jump to 2131297451, so even names sharing
     * a prefix are not evenly spaced.
     */
    public static int tag_accessibility_actions = 2131297444;
    public static int tag_accessibility_clickable_spans = 2131297445;
    public static int tag_accessibility_heading = 2131297446;
    public static int tag_accessibility_pane_title = 2131297447;
    public static int tag_screen_reader_focusable = 2131297451;
    public static int tag_transition_group = 2131297453;
    public static int tag_unhandled_key_event_manager = 2131297454;
    public static int tag_unhandled_key_listeners = 2131297455;
    public static int text = 2131297463;
    public static int text2 = 2131297464;
    public static int time = 2131297500;
    public static int title = 2131297502;
}
