package com.galsara.apps.extdatewidgetpro;

/**
 * XML resource IDs use type byte 0x04. Each widget provider file has its own ID, from 0x7f040001
 * to 0x7f040006, apart from the two settings files at entries 7 and 8.
 */
public final class R$xml {
    public static final int all_settings=0x7f040000;
    public static final int extdatewidget_11_provider=0x7f040001;
    public static final int extdatewidget_31_provider=0x7f040002;
    public static final int extdatewidget_41_provider=0x7f040003;
    public static final int extdatewidget_provider=0x7f040004;
    public static final int exttimewidget_11_provider=0x7f040005;
    public static final int exttimewidget_provider=0x7f040006;
    public static final int settings=0x7f040007;
    public static final int settings_time=0x7f040008;
}
