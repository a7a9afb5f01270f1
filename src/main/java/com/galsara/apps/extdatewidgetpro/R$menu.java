package com.galsara.apps.extdatewidgetpro;

/**
 * Menu IDs use type byte 0x08, and this class holds a single entry with index 0.
 */
public final class R$menu {
    public static final int menu_birthdaylist=0x7f080000;
}
