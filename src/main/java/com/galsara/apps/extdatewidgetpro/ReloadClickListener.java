package com.galsara.apps.extdatewidgetpro;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

/**
 * Listener used by the settings to reinitialize the configuration.
 * 
 *  
 */
final class ReloadClickListener implements OnPreferenceClickListener {
	/**
	 * Constructor.
	 * 
	 * @param settings Instance of the settings, on which this listener was created.
	 */
	ReloadClickListener(Settings settings) {
		this.settings = settings;
	}

	/**
	 * Handler for when the user chooses this preference.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Deletion runs before updateDefaultSettings, so the defaults are written after the old
		// configurations are gone.
		settings.deleteConfigurations();
		settings.updateDefaultSettings();
		return true;
	}

	/**
	 * Instance of the settings on which this listener was created.
	 */
	private Settings settings;
}
