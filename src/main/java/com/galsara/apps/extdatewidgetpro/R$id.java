package com.galsara.apps.extdatewidgetpro;

/**
 * View IDs use type byte 0x09. They are local to this package and distinct from framework IDs such
 * as android.R.id.text1, which carry package byte 0x01 rather than 0x7f.
 */
public final class R$id {
    /**
     * Entry order does not follow name order. ambilwarna_includePemilih is entry 0x0001, while
     * scroller is entry 0x0000.
     */
    public static final int ambilwarna_includePemilih=0x7f090001;
    public static final int ambilwarna_keker=0x7f09000a;
    public static final int ambilwarna_panah=0x7f090009;
    public static final int ambilwarna_viewHue=0x7f090008;
    public static final int ambilwarna_viewKotak=0x7f090007;
    public static final int ambilwarna_warnaBaru=0x7f090006;
    public static final int ambilwarna_warnaLama=0x7f090005;
    public static final int background=0x7f090012;
    public static final int background_full=0x7f090014;
    public static final int bgimage=0x7f090013;
    public static final int bgimage_full=0x7f090015;
    public static final int birthday=0x7f09001e;
    public static final int clicker=0x7f090020;
    public static final int clicker_nobg=0x7f090021;
    public static final int clicker_sub=0x7f090022;
    public static final int clicker_sub_nobg=0x7f090023;
    public static final int color=0x7f09000e;
    public static final int day=0x7f090016;
    public static final int daytime=0x7f090029;
    public static final int hours=0x7f090026;
    public static final int line=0x7f09001d;
    public static final int load_text=0x7f090010;
    public static final int loading=0x7f09000f;
    public static final int minutes=0x7f090028;
    public static final int month=0x7f090017;
    public static final int month_b=0x7f09001a;
    public static final int nextalarm=0x7f090025;
    public static final int nextalarmicon=0x7f090024;
    public static final int opaque=0x7f090003;
    public static final int scroller=0x7f090000;
    public static final int separator=0x7f090027;
    public static final int switchview=0x7f09002a;
    /**
     * text1 to text3 happen to be consecutive, 0x7f09000b to 0x7f09000d, in these values; that is
     * not a rule code can count on.
     */
    public static final int text1=0x7f09000b;
    public static final int text2=0x7f09000c;
    public static final int text3=0x7f09000d;
    public static final int transparency=0x7f090004;
    public static final int transparent=0x7f090002;
    public static final int wday=0x7f09001f;
    public static final int weekn=0x7f090019;
    public static final int weekn_b=0x7f09001c;
    public static final int widg=0x7f090011;
    public static final int year=0x7f090018;
    public static final int year_b=0x7f09001b;
}
