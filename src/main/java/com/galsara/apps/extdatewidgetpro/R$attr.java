package com.galsara.apps.extdatewidgetpro;

/**
 * Declares no constants, so no attribute IDs can be read through this class.
 */
public final class R$attr {
}
