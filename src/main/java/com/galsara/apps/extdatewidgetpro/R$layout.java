package com.galsara.apps.extdatewidgetpro;

/**
 * Layout IDs use type byte 0x03. main, main_11, main_31 and main_41 are four separate layouts with
 * entries 6 to 9.
 */
public final class R$layout {
    public static final int ambilwarna_dialog=0x7f030000;
    public static final int ambilwarna_pemilih=0x7f030001;
    public static final int birthday_row=0x7f030002;
    public static final int birthdaylist=0x7f030003;
    public static final int color_preference_widget=0x7f030004;
    public static final int loading=0x7f030005;
    public static final int main=0x7f030006;
    public static final int main_11=0x7f030007;
    public static final int main_31=0x7f030008;
    public static final int main_41=0x7f030009;
    public static final int preferences=0x7f03000a;
    public static final int time_11=0x7f03000b;
    public static final int time_main=0x7f03000c;
}
