package androidx.core;

public final class R {

    public static final class attr {
        public static final int alpha = 2130968623;
        public static final int font = 2130968892;
        public static final int fontProviderAuthority = 2130968894;
        public static final int fontProviderCerts = 2130968895;
        public static final int fontProviderFetchStrategy = 2130968896;
        public static final int fontProviderFetchTimeout = 2130968897;
        public static final int fontProviderPackage = 2130968898;
        public static final int fontProviderQuery = 2130968899;
        public static final int fontStyle = 2130968900;
        public static final int fontVariationSettings = 2130968901;
        public static final int fontWeight = 2130968902;
        public static final int ttcIndex = 2130969417;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099922;
        public static final int notification_icon_bg_color = 2131099923;
        public static final int ripple_material_light = 2131099941;
        public static final int secondary_text_default_material_light = 2131099943;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165936;
        public static final int compat_button_inset_vertical_material = 2131165937;
        public static final int compat_button_padding_horizontal_material = 2131165938;
        public static final int compat_button_padding_vertical_material = 2131165939;
        public static final int compat_control_corner_material = 2131165940;
        public static final int compat_notification_large_icon_max_height = 2131165941;
        public static final int compat_notification_large_icon_max_width = 2131165942;
        public static final int notification_action_icon_size = 2131166157;
        public static final int notification_action_text_size = 2131166158;
        public static final int notification_big_circle_margin = 2131166159;
        public static final int notification_content_margin_start = 2131166160;
        public static final int notification_large_icon_height = 2131166161;
        public static final int notification_large_icon_width = 2131166162;
        public static final int notification_main_column_padding_top = 2131166163;
        public static final int notification_media_narrow_margin = 2131166164;
        public static final int notification_right_icon_size = 2131166165;
        public static final int notification_right_side_padding_top = 2131166166;
        public static final int notification_small_icon_background_padding = 2131166167;
        public static final int notification_small_icon_size_as_large = 2131166168;
        public static final int notification_subtext_size = 2131166169;
        public static final int notification_top_pad = 2131166170;
        public static final int notification_top_pad_large_text = 2131166171;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231056;
        public static final int notification_bg = 2131231058;
        public static final int notification_bg_low = 2131231059;
        public static final int notification_bg_low_normal = 2131231060;
        public static final int notification_bg_low_pressed = 2131231061;
        public static final int notification_bg_normal = 2131231062;
        public static final int notification_bg_normal_pressed = 2131231063;
        public static final int notification_icon_background = 2131231064;
        public static final int notification_template_icon_bg = 2131231065;
        public static final int notification_template_icon_low_bg = 2131231066;
        public static final int notification_tile_bg = 2131231067;
        public static final int notify_panel_notification_icon_bg = 2131231068;
    }

    public static final class id {

        public static final int action_container = 2131296275;

        public static final int action_divider = 2131296277;

        public static final int action_image = 2131296278;

        public static final int action_text = 2131296284;

        public static final int actions = 2131296285;

        public static final int async = 2131296304;

        public static final int blocking = 2131296309;

        public static final int chronometer = 2131296365;

        public static final int forever = 2131296511;

        public static final int icon = 2131296631;

        public static final int icon_group = 2131296633;

        public static final int info = 2131296795;

        public static final int italic = 2131296804;

        public static final int line1 = 2131296944;

        public static final int line3 = 2131296945;

        public static final int normal = 2131297042;

        public static final int notification_background = 2131297046;

        public static final int notification_main_column = 2131297048;

        public static final int notification_main_column_container = 2131297049;

        public static final int right_icon = 2131297146;

        public static final int right_side = 2131297147;

        public static final int tag_transition_group = 2131297254;

        public static final int tag_unhandled_key_event_manager = 2131297255;

        public static final int tag_unhandled_key_listeners = 2131297256;

        public static final int text = 2131297258;

        public static final int text2 = 2131297260;

        public static final int time = 2131297297;

        public static final int title = 2131297299;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361815;
    }

    public static final class layout {
        public static final int notification_action = 2131493085;
        public static final int notification_action_tombstone = 2131493086;
        public static final int notification_template_custom_big = 2131493094;
        public static final int notification_template_icon_group = 2131493095;
        public static final int notification_template_part_chronometer = 2131493099;
        public static final int notification_template_part_time = 2131493100;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131755414;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820838;
        public static final int TextAppearance_Compat_Notification_Info = 2131820839;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820841;
        public static final int TextAppearance_Compat_Notification_Time = 2131820844;
        public static final int TextAppearance_Compat_Notification_Title = 2131820846;
        public static final int Widget_Compat_NotificationActionContainer = 2131821026;
        public static final int Widget_Compat_NotificationActionText = 2131821027;
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = {16843173, 16843551, 2130968623};
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] FontFamily = {2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968892, 2130968900, 2130968901, 2130968902, 2130969417};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
    }

    private R() {
    }
}
