package com.galsara.apps.extdatewidgetpro;

/**
 * String IDs use type byte 0x06. Every constant in these classes is a compile-time constant, so
 * javac copies the number into each class that uses it. A changed value here reaches those classes
 * only when they are recompiled.
 */
public final class R$string {
    /**
     * am (entry 0x4c) and pm (entry 0x4d) are neighbouring entries. The ints only name strings;
     * the text comes from Context.getString or Resources.getString at run time, which picks it for
     * the current locale.
     */
    public static final int am=0x7f06004c;
    public static final int ambilwarna_cancel=0x7f060000;
    public static final int ambilwarna_ok=0x7f060001;
    public static final int app_name=0x7f060002;
    public static final int appearance_tuning=0x7f06005f;
    public static final int application_error=0x7f06005c;
    /**
     * birthday_d0 to birthday_d9 hold 0x7f060052 to 0x7f06005b, one apart. For these values
     * birthday_d0 + 3 equals birthday_d3 (0x7f060055), but that spacing comes from how the IDs
     * were assigned, not from any rule stated here.
     */
    public static final int birthday_d0=0x7f060052;
    public static final int birthday_d1=0x7f060053;
    public static final int birthday_d2=0x7f060054;
    public static final int birthday_d3=0x7f060055;
    public static final int birthday_d4=0x7f060056;
    public static final int birthday_d5=0x7f060057;
    public static final int birthday_d6=0x7f060058;
    public static final int birthday_d7=0x7f060059;
    public static final int birthday_d8=0x7f06005a;
    public static final int birthday_d9=0x7f06005b;
    public static final int birthday_is=0x7f06004f;
    public static final int birthday_list=0x7f06004b;
    public static final int birthday_today=0x7f060050;
    public static final int birthday_tomorrow=0x7f060051;
    public static final int birthday_will=0x7f06004e;
    public static final int birthdays_all=0x7f060089;
    public static final int birthdays_birth=0x7f06008a;
    public static final int daytime=0x7f060046;
    public static final int def_action=0x7f060007;
    public static final int def_action_desc=0x7f060008;
    public static final int dont_allow=0x7f06005d;
    /**
     * The font_adjust entries are not in 21, 31, 41 order: 21 is entry 0x73, 41 is 0x75 and 31 is
     * 0x77. Each is directly followed by its _desc entry, so 0x74, 0x76 and 0x78 belong to the
     * matching descriptions.
     */
    public static final int font_adjust21=0x7f060073;
    public static final int font_adjust31=0x7f060077;
    public static final int font_adjust41=0x7f060075;
    public static final int font_adjust_desc21=0x7f060074;
    public static final int font_adjust_desc31=0x7f060078;
    public static final int font_adjust_desc41=0x7f060076;
    public static final int individual_colors=0x7f060060;
    public static final int individual_colors_birthday_icon=0x7f060068;
    public static final int individual_colors_birthday_icon_light=0x7f060069;
    public static final int individual_colors_birthday_icon_light_desc=0x7f06006a;
    public static final int individual_colors_day=0x7f060062;
    public static final int individual_colors_day_of_week=0x7f060066;
    public static final int individual_colors_desc=0x7f060061;
    public static final int individual_colors_month=0x7f060063;
    public static final int individual_colors_reset=0x7f06006b;
    public static final int individual_colors_reset_desc=0x7f06006c;
    public static final int individual_colors_separator=0x7f060067;
    public static final int individual_colors_week=0x7f060065;
    public static final int individual_colors_year=0x7f060064;
    public static final int instrunctions=0x7f06008b;
    public static final int instrunctions_time=0x7f06008c;
    public static final int loading_widget=0x7f06008d;
    public static final int nighttime=0x7f060047;
    public static final int no_market=0x7f060010;
    public static final int opaque=0x7f06007a;
    public static final int other_soft=0x7f06000e;
    public static final int other_soft_message=0x7f06000f;
    public static final int pm=0x7f06004d;
    public static final int pro_ver=0x7f060012;
    public static final int pro_ver_text=0x7f060013;
    public static final int quit_button=0x7f06005e;
    public static final int refreshcontacts=0x7f060088;
    public static final int reset_done=0x7f06007b;
    /**
     * Setting labels come in name and name_desc pairs with adjacent entries, for example s_24h at
     * 0x40 and s_24h_desc at 0x41. Each half still has to be looked up by its own constant.
     */
    public static final int s_24h=0x7f060040;
    public static final int s_24h_desc=0x7f060041;
    public static final int s_all_apps=0x7f060028;
    public static final int s_all_apps_desc=0x7f060029;
    public static final int s_background_color=0x7f06007e;
    public static final int s_background_color_desc=0x7f06007f;
    public static final int s_background_style=0x7f06007c;
    public static final int s_background_style_desc=0x7f06007d;
    public static final int s_bg_transparency=0x7f06001a;
    public static final int s_bg_transparency_desc=0x7f06001b;
    public static final int s_birthday_button=0x7f06002a;
    public static final int s_birthday_button_desc=0x7f06002b;
    public static final int s_birthday_days_long=0x7f060024;
    public static final int s_birthday_days_long_desc=0x7f060025;
    public static final int s_birthday_days_short=0x7f060026;
    public static final int s_birthday_days_short_desc=0x7f060027;
    public static final int s_birthday_notify=0x7f060022;
    public static final int s_birthday_notify_desc=0x7f060023;
    public static final int s_date_dot=0x7f060080;
    public static final int s_date_dot_desc=0x7f060081;
    public static final int s_dayofweek=0x7f06003c;
    public static final int s_dayofweek_desc=0x7f06003d;
    public static final int s_daytime=0x7f060042;
    public static final int s_daytime_desc=0x7f060043;
    public static final int s_ext_date_11=0x7f060032;
    public static final int s_ext_date_21=0x7f060033;
    public static final int s_ext_date_21_desc=0x7f060034;
    public static final int s_ext_date_31=0x7f060035;
    public static final int s_ext_date_31_desc=0x7f060036;
    public static final int s_ext_date_41=0x7f060037;
    public static final int s_ext_date_41_desc=0x7f060038;
    public static final int s_ext_time_11=0x7f060039;
    public static final int s_ext_time_21=0x7f06003a;
    public static final int s_ext_time_21_desc=0x7f06003b;
    public static final int s_first_day=0x7f060084;
    public static final int s_first_day_desc=0x7f060085;
    public static final int s_frame=0x7f06001e;
    public static final int s_frame_desc=0x7f06001f;
    public static final int s_modify_date=0x7f06002d;
    public static final int s_modify_date_desc=0x7f06002e;
    public static final int s_modify_time=0x7f06002f;
    public static final int s_modify_time_desc=0x7f060030;
    public static final int s_nextalarm=0x7f060044;
    public static final int s_nextalarm_desc=0x7f060045;
    public static final int s_separator_style=0x7f06003e;
    public static final int s_separator_style_desc=0x7f06003f;
    public static final int s_shadow=0x7f06001c;
    public static final int s_shadow_desc=0x7f06001d;
    public static final int s_stronger_month_year=0x7f060086;
    public static final int s_stronger_month_year_desc=0x7f060087;
    public static final int s_week_number=0x7f060020;
    public static final int s_week_number_desc=0x7f060021;
    public static final int s_week_number_short=0x7f060082;
    public static final int s_week_number_short_desc=0x7f060083;
    public static final int save=0x7f06008e;
    public static final int settings=0x7f06000c;
    public static final int settings_action=0x7f060018;
    public static final int settings_apperance=0x7f060017;
    public static final int settings_display_info=0x7f060019;
    public static final int settings_general=0x7f06000b;
    public static final int settings_info=0x7f06000d;
    public static final int settings_modify=0x7f06002c;
    public static final int settings_widget_list=0x7f060031;
    public static final int show_bg=0x7f060009;
    public static final int show_bg_desc=0x7f06000a;
    /**
     * The t_ colour labels sit at entries 0x6d to 0x72, separate from the individual_colors_
     * entries at 0x60 to 0x6c even where the names overlap, as with separator.
     */
    public static final int t_individual_colors_ampm=0x7f060071;
    public static final int t_individual_colors_delimiter=0x7f06006f;
    public static final int t_individual_colors_hours=0x7f06006d;
    public static final int t_individual_colors_minutes=0x7f06006e;
    public static final int t_individual_colors_nextalarm=0x7f060072;
    public static final int t_individual_colors_separator=0x7f060070;
    public static final int textcolor=0x7f060005;
    public static final int textcolor_desc=0x7f060006;
    public static final int theme=0x7f060003;
    public static final int theme_desc=0x7f060004;
    public static final int translation_author=0x7f060015;
    public static final int translation_link=0x7f060016;
    public static final int translation_title=0x7f060014;
    public static final int transparent=0x7f060079;
    public static final int updating=0x7f060011;
    public static final int weekn=0x7f060048;
    public static final int weekn_41=0x7f060049;
    public static final int weekn_short=0x7f06004a;
}
