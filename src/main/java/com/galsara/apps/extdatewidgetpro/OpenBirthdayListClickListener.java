package com.galsara.apps.extdatewidgetpro;

import android.content.Intent;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

/**
 * Listener used to open the list of birthday contacts.
 * 
 */
final class OpenBirthdayListClickListener implements OnPreferenceClickListener {
	/**
	 * The instance on which this listener was created.
	 */
	private AllSettings settings;

	/**
	 * Constructor.
	 * 
	 * @param settings The instance on which this listener was created.
	 */
	OpenBirthdayListClickListener(AllSettings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Explicit intent to BirthdayList in this app. Returning true marks the click as handled.
		Intent i = new Intent(settings.mContext, BirthdayList.class);
		settings.startActivity(i);
		return true;
	}
}
