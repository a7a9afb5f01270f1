package com.galsara.apps.extdatewidgetpro;

/**
 * Each constant is an Android resource ID laid out as 0xPPTTEEEE: package byte 0x7f, type byte
 * 0x07 for arrays, then a 16-bit entry index.
 */
public final class R$array {
    /**
     * For example, 0x7f07000f splits into package 0x7f, type 0x07 and entry 0x000f, which is entry
     * 15.
     */
    public static final int background_styles=0x7f07000f;
    /**
     * Each _values array is a resource of its own with its own ID. Nothing in this class ties its
     * length to the array it pairs with.
     */
    public static final int background_styles_values=0x7f070010;
    public static final int birthdays_long=0x7f070009;
    public static final int birthdays_long_values=0x7f07000a;
    public static final int birthdays_short=0x7f07000b;
    public static final int birthdays_short_values=0x7f07000c;
    public static final int days=0x7f070004;
    public static final int days_short=0x7f070005;
    public static final int def_actions=0x7f070002;
    public static final int def_actions_values=0x7f070003;
    public static final int font_adjusts=0x7f07000d;
    public static final int font_adjusts_values=0x7f07000e;
    public static final int monthes=0x7f070006;
    public static final int separator_styles=0x7f070007;
    public static final int separator_styles_values=0x7f070008;
    public static final int themes=0x7f070000;
    public static final int themes_values=0x7f070001;
}
