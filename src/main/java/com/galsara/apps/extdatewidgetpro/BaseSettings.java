package com.galsara.apps.extdatewidgetpro;

import android.preference.PreferenceActivity;

public class BaseSettings extends PreferenceActivity {

	// request code for image selection
	protected static final int SELECT_IMAGE = 1;

	/**
	 * Case-insensitive. A package passes if its name or class contains calendar, clock or alarm.
	 * Null inputs count as empty.
	 */
	protected boolean isPackageOk(String packageName, String packageClass) {
		String pn = packageName == null ? "" : packageName.toLowerCase();
		String pc = packageClass == null ? "" : packageClass.toLowerCase();
		return pn.contains("calendar") || pn.contains("clock")
				|| pn.contains("alarm") || pc.contains("calendar")
				|| pc.contains("clock") || pc.contains("alarm");
	}
}
