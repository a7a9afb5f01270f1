package com.galsara.apps.extdatewidgetpro;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;

/**
 * Listener used to reinitialize the birthday icon color preferences when the preference changes.
 * 
 *  
 */
final class BirthdayIconChangeListener implements OnPreferenceChangeListener {
	/**
	 * The instance on which this listener was created.
	 */
	private Settings settings;

	/**
	 * Constructor.
	 * 
	 * @param settings The instance on which this listener was created.
	 */
	BirthdayIconChangeListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// newValue is not read. The light icon color is rebuilt from its base key on any change.
		settings.initIndividualColorListenerBirthdayIcon("individual_colors_birthday_icon_light",
				"individual_colors_birthday_icon");

		// Returning true lets the new value be stored.
		return true;
	}
}
