package com.galsara.apps.extdatewidgetpro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.android.vending.licensing.LicenseChecker;

import java.util.Calendar;

/**
 * Settings of the date widgets, and their configure screen. The licence check runs at start; a
 * refused licence shows dialog 0 and disables the settings.
 */
public class Settings extends BaseSettings {

	private LicenseChecker mChecker;

	/**
	 * Message of the failed licence check, shown by dialog 0.
	 */
	private String mErrorMessage;

	public Settings() {
		super("", R.xml.settings, ExtDateWidgetProvider.REFRESH);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mChecker = new LicenseChecker(this);
		mChecker.checkAccess(new LicenseCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mChecker.onDestroy();
	}

	@Override
	void initPreferences() {
		super.initPreferences();
		findPreference("launchapp").setOnPreferenceClickListener(new LaunchAppsClickListener(this));
		findPreference("s_background_style").setOnPreferenceClickListener(new BackgroundStyleClickListener(this));
		String[] days = getResources().getStringArray(R.array.days_of_week_full);
		Preference firstDay = findPreference("s_first_day");
		firstDay.setSummary(String.format(getString(R.string.sss_first_day_info_arg),
				days[mSettings.getInt("s_first_day", Calendar.SUNDAY) - 1]));
		firstDay.setOnPreferenceClickListener(new FirstDayClickListener(this, firstDay, days));
		findPreference("individual_colors_reset").setOnPreferenceClickListener(
				new ResetIndividualColorsClickListener(this));
		findPreference("reload").setOnPreferenceClickListener(new ReloadClickListener(this));
		findPreference("individual_colors_birthday_icon").setOnPreferenceChangeListener(
				new BirthdayIconChangeListener(this));
		IndividualColorsChangeListener colors = new IndividualColorsChangeListener(this);
		findPreference("color").setOnPreferenceChangeListener(colors);
		// The swatches start as a change of the main color leaves them.
		colors.onPreferenceChange(null, null);
	}

	/**
	 * The light icon color, when not set, shows the base icon color (or else the main color) at
	 * half alpha, as the widget draws it.
	 */
	void initIndividualColorListenerBirthdayIcon(String lightKey, String baseKey) {
		int base = mSettings.getInt(baseKey, mSettings.getInt("color", Color.BLACK));
		int light = Color.argb(Color.alpha(base) / 2, Color.red(base), Color.green(base), Color.blue(base));
		((ColorPreference) findPreference(lightKey)).InitColor(mSettings.getInt(lightKey, light));
	}

	/**
	 * Shows the message of the licence check on the screen and keeps it for dialog 0.
	 */
	void setErrorMessage(String message) {
		mErrorMessage = message;
		setTitle(message);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id != 0)
			return super.onCreateDialog(id);
		return new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(mErrorMessage)
				.setPositiveButton(android.R.string.ok, new DismissClickListener())
				.setOnCancelListener(new IgnoreCancelListener()).create();
	}

	void disableSettings() {
		PreferenceScreen screen = getPreferenceScreen();
		for (int i = 0; i < screen.getPreferenceCount(); i++)
			screen.getPreference(i).setEnabled(false);
	}
}
