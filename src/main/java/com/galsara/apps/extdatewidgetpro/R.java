package com.galsara.apps.extdatewidgetpro;

public final class R {
}
