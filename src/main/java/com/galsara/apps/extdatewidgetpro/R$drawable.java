package com.galsara.apps.extdatewidgetpro;

/**
 * All IDs share type byte 0x02. Entries run from 0x0000 for alarm_ia to 0x0017 for
 * widget_bg_normal, which makes 24 drawables.
 */
public final class R$drawable {
    public static final int alarm_ia=0x7f020000;
    public static final int ambilwarna_hue=0x7f020001;
    public static final int ambilwarna_keker=0x7f020002;
    public static final int ambilwarna_menjadi=0x7f020003;
    public static final int ambilwarna_panah=0x7f020004;
    public static final int bg=0x7f020005;
    public static final int bg_rect=0x7f020006;
    /**
     * btn_circle and each of its _disable, _normal, _pressed and _selected forms are separate
     * drawables, and each has its own ID.
     */
    public static final int btn_circle=0x7f020007;
    public static final int btn_circle_disable=0x7f020008;
    public static final int btn_circle_disable_focused=0x7f020009;
    public static final int btn_circle_normal=0x7f02000a;
    public static final int btn_circle_pressed=0x7f02000b;
    public static final int btn_circle_selected=0x7f02000c;
    public static final int gift=0x7f02000d;
    public static final int ic_btn_round_more=0x7f02000e;
    public static final int ic_btn_round_more_disabled=0x7f02000f;
    public static final int ic_btn_round_more_normal=0x7f020010;
    public static final int ic_dialog_menu_generic=0x7f020011;
    public static final int ic_menu_friendslist=0x7f020012;
    public static final int ic_menu_refresh=0x7f020013;
    public static final int icon=0x7f020014;
    public static final int white_divider=0x7f020015;
    public static final int widget_bg=0x7f020016;
    public static final int widget_bg_normal=0x7f020017;
}
