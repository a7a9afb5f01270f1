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
final class ResetIndividualColorsClickListener implements OnPreferenceClickListener {
	/**
	 * Instance on which this listener was constructed.
	 */
	private Settings settings;

	/**
	 * Constructor.
	 * 
	 * @param settings Instance on which this listener was constructed.
	 */
	ResetIndividualColorsClickListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// remove the individual color preferences
		SharedPreferences.Editor editor = settings.mSettings.edit();
		// All eight removals go into a single commit.
		editor.remove("individual_colors_day");
		editor.remove("individual_colors_month");
		editor.remove("individual_colors_year");
		editor.remove("individual_colors_week");
		editor.remove("individual_colors_day_of_week");
		editor.remove("individual_colors_separator");
		editor.remove("individual_colors_birthday_icon");
		editor.remove("individual_colors_birthday_icon_light");
		editor.commit();
		// inform the user
		Toast toast =
				Toast.makeText(settings.getApplicationContext(), settings.getString(R.string.sss_reset_done),
						Toast.LENGTH_SHORT);
		// The toast is built here but shown only after every preference is reinitialized.
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// reinitialize the individual color preferences
		settings.initIndividualColorListener("individual_colors_day");
		settings.initIndividualColorListener("individual_colors_month");
		settings.initIndividualColorListener("individual_colors_year");
		settings.initIndividualColorListener("individual_colors_week");
		settings.initIndividualColorListener("individual_colors_day_of_week");
		settings.initIndividualColorListener("individual_colors_separator");
		settings.initIndividualColorListener("individual_colors_birthday_icon");
		// The light icon entry is rebuilt last, after its base key.
		settings.initIndividualColorListenerBirthdayIcon(
				"individual_colors_birthday_icon_light", "individual_colors_birthday_icon");
		toast.show();
		return true;
	}
}
