package com.galsara.apps.extdatewidgetpro;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Listener used by the settings to reset the individual colors to their defaults.
 * 
 */
final class ResetTimeColorsClickListener implements OnPreferenceClickListener {
	/**
	 * Instance on which this listener was constructed.
	 */
	private TimeSettings settings;

	/**
	 * Constructor.
	 * 
	 * @param settings Instance on which this listener was constructed.
	 */
	ResetTimeColorsClickListener(TimeSettings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// remove the individual color preferences
		SharedPreferences.Editor editor = settings.mSettings.edit();
		// All six removals go into one editor and one commit, so the keys are removed together
		// rather than one write at a time.
		editor.remove("t_individual_colors_hours");
		editor.remove("t_individual_colors_minutes");
		editor.remove("t_individual_colors_delimiter");
		editor.remove("t_individual_colors_separator");
		editor.remove("t_individual_colors_ampm");
		editor.remove("t_individual_colors_nextalarm");
		editor.commit();
		// reinitialize the individual color preferences
		settings.initIndividualColorListener("t_individual_colors_hours");
		settings.initIndividualColorListener("t_individual_colors_minutes");
		settings.initIndividualColorListener("t_individual_colors_delimiter");
		settings.initIndividualColorListener("t_individual_colors_separator");
		settings.initIndividualColorListener("t_individual_colors_ampm");
		settings.initIndividualColorListener("t_individual_colors_nextalarm");
		// inform the user
		Toast toast = Toast.makeText(settings.getApplicationContext(), settings.getString(R.string.sss_reset_done),
				Toast.LENGTH_SHORT);
		// Shows the confirmation at the bottom centre with no offset.
		toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.show();
		return true;
	}
}
