package com.galsara.apps.extdatewidgetpro;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;

/**
 * Listener used to reinitialize the individual color preferences when the preference changes.
 * 
 */
final class IndividualColorsChangeListener implements OnPreferenceChangeListener {
	/**
	 * The instance on which this listener was created.
	 */
	private Settings settings;

	/**
	 * Constructor.
	 * 
	 * @param settings The instance on which this listener was created.
	 */
	IndividualColorsChangeListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// reinitialize the individual color preferences
		settings.initIndividualColorListener("individual_colors_day");
		settings.initIndividualColorListener("individual_colors_month");
		settings.initIndividualColorListener("individual_colors_year");
		settings.initIndividualColorListener("individual_colors_week");
		settings.initIndividualColorListener("individual_colors_day_of_week");
		settings.initIndividualColorListener("individual_colors_separator");
		settings.initIndividualColorListener("individual_colors_birthday_icon");
		// The light birthday icon color is rebuilt after its base key
		// "individual_colors_birthday_icon", which is passed along with it.
		settings.initIndividualColorListenerBirthdayIcon(
				"individual_colors_birthday_icon_light", "individual_colors_birthday_icon");

		// Returning true lets the new value be stored.
		return true;
	}
}
