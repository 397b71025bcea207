/*
 * Maps attribute names to positions inside attribute arrays. Each int field holds an index, and
 * the int[] field with the same prefix holds the values found at those positions. For example,
 * CircleImageView_civ_fill_color = 5 picks the sixth entry of CircleImageView, 2130968848. Fields
 * with no initializer get Java's default 0, so they name the first entry of their array. Every
 * field is public, static and not final, so a reassignment changes the index or array that every
 * reader sees. Index and array fields must stay in step: inserting or reordering an array entry
 * shifts every index after it.
 */
package app.resources3;

/**
 * Being abstract, it cannot be instantiated except through a subclass, and callers use only its
 * static fields.
 */
public abstract class StyleableIds {
    /**
     * With no initializer this is 0, which selects 2130968693, the first of the six
     * CircleImageView entries.
     */
    public static int CircleImageView_border_color;

    public static int CircleImageView_border_width = 1;

    public static int CircleImageView_civ_border_color = 2;

    public static int CircleImageView_civ_border_overlay = 3;

    public static int CircleImageView_civ_border_width = 4;

    public static int CircleImageView_civ_fill_color = 5;

    /**
     * Indices in this group run from 0 here to 46 at ccp_useFlagEmoji, one per entry of the
     * 47-value CountryCodePicker array, with all ccpDialog_ names ahead of all ccp_ names.
     */
    public static int CountryCodePicker_ccpDialog_allowSearch;

    public static int CountryCodePicker_ccpDialog_background = 1;

    public static int CountryCodePicker_ccpDialog_backgroundColor = 2;

    public static int CountryCodePicker_ccpDialog_fastScroller_bubbleColor = 3;

    public static int CountryCodePicker_ccpDialog_fastScroller_bubbleTextAppearance = 4;

    public static int CountryCodePicker_ccpDialog_fastScroller_handleColor = 5;

    public static int CountryCodePicker_ccpDialog_initialScrollToSelection = 6;

    public static int CountryCodePicker_ccpDialog_keyboardAutoPopup = 7;

    public static int CountryCodePicker_ccpDialog_searchEditTextTint = 8;

    public static int CountryCodePicker_ccpDialog_showCloseIcon = 9;

    public static int CountryCodePicker_ccpDialog_showFastScroller = 10;

    public static int CountryCodePicker_ccpDialog_showFlag = 11;

    public static int CountryCodePicker_ccpDialog_showNameCode = 12;

    public static int CountryCodePicker_ccpDialog_showPhoneCode = 13;

    public static int CountryCodePicker_ccpDialog_showTitle = 14;

    public static int CountryCodePicker_ccpDialog_textColor = 15;

    public static int CountryCodePicker_ccp_areaCodeDetectedCountry = 16;

    public static int CountryCodePicker_ccp_arrowColor = 17;

    public static int CountryCodePicker_ccp_arrowSize = 18;

    public static int CountryCodePicker_ccp_autoDetectCountry = 19;

    public static int CountryCodePicker_ccp_autoDetectLanguage = 20;

    public static int CountryCodePicker_ccp_autoFormatNumber = 21;

    public static int CountryCodePicker_ccp_clickable = 22;

    public static int CountryCodePicker_ccp_contentColor = 23;

    public static int CountryCodePicker_ccp_countryAutoDetectionPref = 24;

    public static int CountryCodePicker_ccp_countryPreference = 25;

    public static int CountryCodePicker_ccp_customMasterCountries = 26;

    public static int CountryCodePicker_ccp_defaultLanguage = 27;

    public static int CountryCodePicker_ccp_defaultNameCode = 28;

    public static int CountryCodePicker_ccp_defaultPhoneCode = 29;

    public static int CountryCodePicker_ccp_excludedCountries = 30;

    public static int CountryCodePicker_ccp_flagBorderColor = 31;

    public static int CountryCodePicker_ccp_hintExampleNumber = 32;

    public static int CountryCodePicker_ccp_hintExampleNumberType = 33;

    public static int CountryCodePicker_ccp_internationalFormattingOnly = 34;

    public static int CountryCodePicker_ccp_padding = 35;

    public static int CountryCodePicker_ccp_rememberLastSelection = 36;

    public static int CountryCodePicker_ccp_selectionMemoryTag = 37;

    public static int CountryCodePicker_ccp_showArrow = 38;

    public static int CountryCodePicker_ccp_showFlag = 39;

    public static int CountryCodePicker_ccp_showFullName = 40;

    public static int CountryCodePicker_ccp_showNameCode = 41;

    public static int CountryCodePicker_ccp_showPhoneCode = 42;

    public static int CountryCodePicker_ccp_textGravity = 43;

    public static int CountryCodePicker_ccp_textSize = 44;

    public static int CountryCodePicker_ccp_useDummyEmojiForPreview = 45;

    /**
     * 46 is the last valid index, because CountryCodePicker holds 47 values; an index of 47 would
     * throw ArrayIndexOutOfBoundsException.
     */
    public static int CountryCodePicker_ccp_useFlagEmoji = 46;

    /**
     * Index 0 of the four-entry CrystalPreloader array; the group stops at 3 for crs_pl_style.
     */
    public static int CrystalPreloader_crs_pl_bg_color;

    public static int CrystalPreloader_crs_pl_fg_color = 1;

    public static int CrystalPreloader_crs_pl_size = 2;

    public static int CrystalPreloader_crs_pl_style = 3;

    /**
     * The Emojicon indices run 0 to 4 against a five-entry array, whose values ascend from
     * 2130969023 in steps of one.
     */
    public static int Emojicon_emojiconAlignment;

    public static int Emojicon_emojiconSize = 1;

    public static int Emojicon_emojiconTextLength = 2;

    public static int Emojicon_emojiconTextStart = 3;

    public static int Emojicon_emojiconUseSystemDefault = 4;

    /**
     * ExpandableTextView indices 0 to 5 line up with the six entries of ExpandableTextView, whose
     * values ascend but are not consecutive, from 2130968634 to 2130969406.
     */
    public static int ExpandableTextView_animAlphaStart;

    public static int ExpandableTextView_animDuration = 1;

    public static int ExpandableTextView_clickListenerType = 2;

    public static int ExpandableTextView_collapseDrawable = 3;

    public static int ExpandableTextView_expandDrawable = 4;

    public static int ExpandableTextView_maxCollapsedLines = 5;

    /**
     * These three indices address the separate FlowLayout_LayoutParams array, not FlowLayout,
     * although both groups start at 0.
     */
    public static int FlowLayout_LayoutParams_layout_horizontalSpacing;

    public static int FlowLayout_LayoutParams_layout_newLine = 1;

    public static int FlowLayout_LayoutParams_layout_verticalSpacing = 2;

    /**
     * Index 0 of FlowLayout holds 16842927, the smallest value in that array; the android_ entry
     * comes first because the positions follow ascending value.
     */
    public static int FlowLayout_android_gravity;

    public static int FlowLayout_debugDraw = 1;

    public static int FlowLayout_horizontalSpacing = 2;

    public static int FlowLayout_itemSpacing = 3;

    public static int FlowLayout_lineSpacing = 4;

    /**
     * Position 5 of FlowLayout is 2130969487, the same value SlidingTab stores at position 0, so
     * FlowLayout_orientation and SlidingTab_orientation reach one value through two arrays.
     */
    public static int FlowLayout_orientation = 5;

    public static int FlowLayout_verticalSpacing = 6;

    /**
     * LinphoneAppTheme indices run from 0 here to 22 at secondaryTextColor, matching the 23
     * entries of the LinphoneAppTheme array.
     */
    public static int LinphoneAppTheme_accentColor;

    public static int LinphoneAppTheme_accentColorLight30 = 1;

    public static int LinphoneAppTheme_accentTextColor = 2;

    public static int LinphoneAppTheme_backgroundColor = 3;

    public static int LinphoneAppTheme_backgroundColor2 = 4;

    public static int LinphoneAppTheme_backgroundContrastColor = 5;

    public static int LinphoneAppTheme_button_background_drawable = 6;

    public static int LinphoneAppTheme_colorPrimary = 7;

    public static int LinphoneAppTheme_darkToolbarBackgroundColor = 8;

    public static int LinphoneAppTheme_darkToolbarTextColor = 9;

    public static int LinphoneAppTheme_dividerColor = 10;

    public static int LinphoneAppTheme_drawableTintColor = 11;

    public static int LinphoneAppTheme_drawableTintColor2 = 12;

    public static int LinphoneAppTheme_drawableTintColor3 = 13;

    public static int LinphoneAppTheme_drawableTintDisabledColor = 14;

    public static int LinphoneAppTheme_drawableTintOverColor = 15;

    public static int LinphoneAppTheme_lightToolbarBackgroundColor = 16;

    public static int LinphoneAppTheme_lightToolbarBackgroundDisabledColor = 17;

    public static int LinphoneAppTheme_lightToolbarTextColor = 18;

    public static int LinphoneAppTheme_primarySubtextDarkColor = 19;

    public static int LinphoneAppTheme_primarySubtextLightColor = 20;

    public static int LinphoneAppTheme_primaryTextColor = 21;

    public static int LinphoneAppTheme_secondaryTextColor = 22;

    /**
     * MaterialRippleLayout indices 0 to 9 cover a ten-entry array, in which one value, 2130969570,
     * is skipped between positions 1 and 2.
     */
    public static int MaterialRippleLayout_rippleAlpha;

    public static int MaterialRippleLayout_rippleBackground = 1;

    public static int MaterialRippleLayout_rippleDelayClick = 2;

    public static int MaterialRippleLayout_rippleDimension = 3;

    public static int MaterialRippleLayout_rippleDuration = 4;

    public static int MaterialRippleLayout_rippleFadeDuration = 5;

    public static int MaterialRippleLayout_rippleHover = 6;

    public static int MaterialRippleLayout_rippleInAdapter = 7;

    public static int MaterialRippleLayout_rippleOverlay = 8;

    public static int MaterialRippleLayout_ripplePersistent = 9;

    /**
     * Here the indices follow the ascending array values, not the field names. fadingEdgeLength is
     * 1 (16842976), maxWidth is 2 (16843039) and maxHeight is 3 (16843040), so maxWidth comes
     * before maxHeight.
     */
    public static int NumberPicker_android_fadingEdgeLength = 1;

    public static int NumberPicker_android_maxHeight = 3;

    public static int NumberPicker_android_maxWidth = 2;

    public static int NumberPicker_android_minHeight = 5;

    public static int NumberPicker_android_minWidth = 4;

    /**
     * Left at the default 0, this still names a real entry, 16842948, the smallest NumberPicker
     * value; the position does not depend on where the field is declared.
     */
    public static int NumberPicker_android_orientation;

    /**
     * The non-android_ names have larger values than the android_ ones, so they take indices 6
     * through 10 after them.
     */
    public static int NumberPicker_flingable = 6;

    public static int NumberPicker_selectionDivider = 7;

    public static int NumberPicker_selectionDividerHeight = 8;

    public static int NumberPicker_selectionDividersDistance = 9;

    public static int NumberPicker_solidColor = 10;

    /**
     * The only index into the one-entry Numpad array, so 0 is the only valid position.
     */
    public static int Numpad_play_dtmf;

    /**
     * Plain and matProg_ names point to different entries, for example barColor at 0 (2130968671)
     * and matProg_barColor at 5 (2130969364), so the two are not interchangeable.
     */
    public static int ProgressWheel_barColor;

    public static int ProgressWheel_barSpinCycleTime = 1;

    public static int ProgressWheel_barWidth = 2;

    public static int ProgressWheel_circleRadius = 3;

    public static int ProgressWheel_fillRadius = 4;

    public static int ProgressWheel_matProg_barColor = 5;

    public static int ProgressWheel_matProg_barSpinCycleTime = 6;

    public static int ProgressWheel_matProg_barWidth = 7;

    public static int ProgressWheel_matProg_circleRadius = 8;

    public static int ProgressWheel_matProg_fillRadius = 9;

    public static int ProgressWheel_matProg_linearProgress = 10;

    public static int ProgressWheel_matProg_progressIndeterminate = 11;

    public static int ProgressWheel_matProg_rimColor = 12;

    public static int ProgressWheel_matProg_rimWidth = 13;

    public static int ProgressWheel_matProg_spinSpeed = 14;

    public static int ProgressWheel_progressIndeterminate = 15;

    public static int ProgressWheel_rimColor = 16;

    public static int ProgressWheel_rimWidth = 17;

    /**
     * 18 is the last index of the 19-entry ProgressWheel array.
     */
    public static int ProgressWheel_spinSpeed = 18;

    /**
     * RecipientEditTextView indices 0 to 9 match the ten entries of its array, starting at
     * 2130968654.
     */
    public static int RecipientEditTextView_avatarPosition;

    public static int RecipientEditTextView_chipBackground = 1;

    public static int RecipientEditTextView_chipBackgroundPressed = 2;

    public static int RecipientEditTextView_chipDelete = 3;

    public static int RecipientEditTextView_chipFontSize = 4;

    public static int RecipientEditTextView_chipHeight = 5;

    public static int RecipientEditTextView_chipPadding = 6;

    public static int RecipientEditTextView_disableDelete = 7;

    public static int RecipientEditTextView_imageSpanAlignment = 8;

    public static int RecipientEditTextView_invalidChipBackground = 9;

    /**
     * RippleView indices 0 to 9 read a ten-entry array of consecutive values, 2130969582 to
     * 2130969591.
     */
    public static int RippleView_rv_alpha;

    public static int RippleView_rv_centered = 1;

    public static int RippleView_rv_color = 2;

    public static int RippleView_rv_framerate = 3;

    public static int RippleView_rv_rippleDuration = 4;

    public static int RippleView_rv_ripplePadding = 5;

    public static int RippleView_rv_type = 6;

    public static int RippleView_rv_zoom = 7;

    public static int RippleView_rv_zoomDuration = 8;

    public static int RippleView_rv_zoomScale = 9;

    /**
     * SettingsToggle and Settings are separate groups, each indexing its own array from 0.
     */
    public static int SettingsToggle_oval_background_off;

    public static int SettingsToggle_oval_background_on = 1;

    public static int SettingsToggle_prefName = 2;

    public static int SettingsToggle_text = 3;

    public static int SettingsToggle_textColor = 4;

    /**
     * Settings indices 0 to 7 match the eight entries of the Settings array.
     */
    public static int Settings_checked;

    public static int Settings_hint = 1;

    public static int Settings_image = 2;

    public static int Settings_list_items_names = 3;

    public static int Settings_list_items_values = 4;

    public static int Settings_subtitle = 5;

    public static int Settings_title = 6;

    public static int Settings_value = 7;

    public static int ShimmerView_reflectionColor;

    /**
     * SlidingDrawer indices 0 to 2 cover its three entries.
     */
    public static int SlidingDrawer_content;

    public static int SlidingDrawer_direction = 1;

    public static int SlidingDrawer_handle = 2;

    /**
     * Index 0 of SlidingTab holds 2130969487, the same value that FlowLayout stores at position 5.
     */
    public static int SlidingTab_orientation;

    /**
     * SlidingUpPanelLayout indices 0 to 8 match the nine entries of its array.
     */
    public static int SlidingUpPanelLayout_anchorPoint;

    public static int SlidingUpPanelLayout_dragView = 1;

    public static int SlidingUpPanelLayout_fadeColor = 2;

    public static int SlidingUpPanelLayout_flingVelocity = 3;

    public static int SlidingUpPanelLayout_initialState = 4;

    public static int SlidingUpPanelLayout_overlay = 5;

    public static int SlidingUpPanelLayout_panelHeight = 6;

    public static int SlidingUpPanelLayout_paralaxOffset = 7;

    public static int SlidingUpPanelLayout_shadowHeight = 8;

    /**
     * The 22 android_ names take indices 0 to 21 in ascending value order: scrollbarStyle is 0
     * (16842879), and padding, paddingLeft, paddingTop, paddingRight and paddingBottom take 1 to 5
     * (16842965 to 16842969). The three remaining names take 22 to 24.
     */
    public static int StickyListHeadersListView_android_cacheColorHint = 14;

    public static int StickyListHeadersListView_android_choiceMode = 17;

    public static int StickyListHeadersListView_android_clipToPadding = 8;

    public static int StickyListHeadersListView_android_divider = 15;

    public static int StickyListHeadersListView_android_dividerHeight = 16;

    public static int StickyListHeadersListView_android_drawSelectorOnTop = 10;

    public static int StickyListHeadersListView_android_fadingEdgeLength = 7;

    public static int StickyListHeadersListView_android_fastScrollAlwaysVisible = 20;

    public static int StickyListHeadersListView_android_fastScrollEnabled = 18;

    public static int StickyListHeadersListView_android_listSelector = 9;

    public static int StickyListHeadersListView_android_overScrollMode = 19;

    public static int StickyListHeadersListView_android_padding = 1;

    public static int StickyListHeadersListView_android_paddingBottom = 5;

    public static int StickyListHeadersListView_android_paddingLeft = 2;

    public static int StickyListHeadersListView_android_paddingRight = 4;

    public static int StickyListHeadersListView_android_paddingTop = 3;

    public static int StickyListHeadersListView_android_requiresFadingEdge = 21;

    public static int StickyListHeadersListView_android_scrollbarStyle;

    public static int StickyListHeadersListView_android_scrollbars = 6;

    public static int StickyListHeadersListView_android_scrollingCache = 12;

    public static int StickyListHeadersListView_android_stackFromBottom = 11;

    public static int StickyListHeadersListView_android_transcriptMode = 13;

    public static int StickyListHeadersListView_hasStickyHeaders = 22;

    public static int StickyListHeadersListView_isDrawingListUnderStickyHeader = 23;

    public static int StickyListHeadersListView_stickyListHeadersListViewStyle = 24;

    /**
     * Position i of each array is the value read through the index field set to i under the same
     * prefix. Here 2130968693 and 2130968694 sit at 0 and 1, before the run starting at
     * 2130968845.
     */
    public static int[] CircleImageView = new int[] { 2130968693, 2130968694, 2130968845, 2130968846, 2130968847, 2130968848 };

    /**
     * 47 consecutive values from 2130968752 to 2130968798, so position n holds 2130968752 + n; for
     * example, index 46 yields 2130968798.
     */
    public static int[] CountryCodePicker = new int[] { 
            2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 
            2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 
            2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 
            2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 
            2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798 };

    public static int[] CrystalPreloader = new int[] { 2130968945, 2130968946, 2130968947, 2130968948 };

    public static int[] Emojicon = new int[] { 2130969023, 2130969024, 2130969025, 2130969026, 2130969027 };

    public static int[] ExpandableTextView = new int[] { 2130968634, 2130968635, 2130968851, 2130968865, 2130969048, 2130969406 };

    /**
     * 16842927 is the single value below 2130000000, which is why android_gravity takes index 0.
     */
    public static int[] FlowLayout = new int[] { 16842927, 2130968969, 2130969142, 2130969228, 2130969341, 2130969487, 2130969845 };

    /**
     * Three entries, read through the FlowLayout_LayoutParams_ indices 0 to 2.
     */
    public static int[] FlowLayout_LayoutParams = new int[] { 2130969318, 2130969326, 2130969331 };

    /**
     * 23 ascending values read through the LinphoneAppTheme_ indices 0 to 22.
     */
    public static int[] LinphoneAppTheme = new int[] { 
            2130968581, 2130968582, 2130968583, 2130968656, 2130968657, 2130968658, 2130968726, 2130968885, 2130968961, 2130968962, 
            2130968985, 2130969004, 2130969005, 2130969006, 2130969007, 2130969009, 2130969336, 2130969337, 2130969338, 2130969538, 
            2130969539, 2130969540, 2130969601 };

    public static int[] MaterialRippleLayout = new int[] { 2130969568, 2130969569, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575, 2130969576, 2130969577, 2130969578 };

    /**
     * The first six values are the android_ entries at positions 0 to 5, and the last five are
     * read through indices 6 to 10.
     */
    public static int[] NumberPicker = new int[] { 
            16842948, 16842976, 16843039, 16843040, 16843071, 16843072, 2130969079, 2130969605, 2130969606, 2130969607, 
            2130969641 };

    /**
     * A single entry, read only through Numpad_play_dtmf = 0.
     */
    public static int[] Numpad = new int[] { 2130969522 };

    /**
     * Positions 5 to 14 hold the consecutive run 2130969364 to 2130969373, one value for each
     * matProg_ index.
     */
    public static int[] ProgressWheel = new int[] { 
            2130968671, 2130968673, 2130968674, 2130968838, 2130969074, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 
            2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969543, 2130969566, 2130969567, 2130969644 };

    public static int[] RecipientEditTextView = new int[] { 2130968654, 2130968811, 2130968813, 2130968815, 2130968817, 2130968819, 2130968827, 2130968982, 2130969194, 2130969207 };

    public static int[] RippleView = new int[] { 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591 };

    public static int[] Settings = new int[] { 2130968801, 2130969134, 2130969187, 2130969358, 2130969359, 2130969676, 2130969787, 2130969842 };

    public static int[] SettingsToggle = new int[] { 2130969488, 2130969489, 2130969532, 2130969721, 2130969750 };

    public static int[] ShimmerView = new int[] { 2130969560 };

    public static int[] SlidingDrawer = new int[] { 2130968906, 2130968981, 2130969121 };

    /**
     * One entry, whose value also appears at position 5 of FlowLayout.
     */
    public static int[] SlidingTab = new int[] { 2130969487 };

    public static int[] SlidingUpPanelLayout = new int[] { 2130968633, 2130968995, 2130969068, 2130969078, 2130969205, 2130969491, 2130969501, 2130969504, 2130969611 };

    /**
     * 25 values: the first 22, all below 2130000000, belong to the android_ indices, and the last
     * three belong to hasStickyHeaders, isDrawingListUnderStickyHeader and
     * stickyListHeadersListViewStyle.
     */
    public static int[] StickyListHeadersListView = new int[] { 
            16842879, 16842965, 16842966, 16842967, 16842968, 16842969, 16842974, 16842976, 16842987, 16843003, 
            16843004, 16843005, 16843006, 16843008, 16843009, 16843049, 16843050, 16843051, 16843302, 16843457, 
            16843573, 16843685, 2130969122, 2130969208, 2130969671 };
}
