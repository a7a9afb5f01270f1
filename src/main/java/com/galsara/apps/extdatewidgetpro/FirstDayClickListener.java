package com.galsara.apps.extdatewidgetpro;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

import java.util.Calendar;

/**
 * Toggles the stored first weekday between Sunday and Monday and shows the new day in the summary.
 */
final class FirstDayClickListener implements OnPreferenceClickListener {
	/**
	 * Contains the settings instance on which this listener was created.
	 */
	private Settings settings;

	/**
	 * Contains the handle of the preference that this listener is used with.
	 */
	private Preference preference;

	/**
	 * Indexed by Calendar weekday minus 1, so entry 0 must be Sunday.
	 */
	private String[] dayNames;

	/**
	 * Constructor.
	 * 
	 * @param oSettings Contains the settings instance on which this listener was created.
	 * @param preference Contains the handle of the preference that this listener is used with.
	 */
	FirstDayClickListener(Settings oSettings, Preference preference, String[] dayNames) {
		settings = oSettings;
		this.preference = preference;
		this.dayNames = dayNames;
	}

	/**
	 * The summary goes to the preference given to the constructor, not to this handler's argument.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// toggle the first day of the week between Sunday and Monday
		int firstday = settings.mSettings.getInt("s_first_day", Calendar.SUNDAY);
		// Any stored value other than SUNDAY becomes SUNDAY.
		firstday = firstday == Calendar.SUNDAY ? Calendar.MONDAY : Calendar.SUNDAY;
		// Calendar.SUNDAY is 1 and MONDAY is 2, so this reads dayNames[0] or dayNames[1].
		this.preference.setSummary(String.format(settings.getString(R.string.sss_first_day_info_arg),
				dayNames[firstday - 1]));
		settings.mSettings.edit().putInt("s_first_day", firstday).commit();
		return true;
	}
}
