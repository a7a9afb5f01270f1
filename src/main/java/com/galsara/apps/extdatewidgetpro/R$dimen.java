package com.galsara.apps.extdatewidgetpro;

/**
 * Type byte 0x05 marks dimensions, and 0x7f050000 is entry 0 of that type.
 */
public final class R$dimen {
    public static final int ambilwarna_satudp = 0x7f050000;
}
