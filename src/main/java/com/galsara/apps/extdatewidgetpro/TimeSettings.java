/*
 * Sets up the configure screen for the time widgets on top of the shared base screen. After the
 * base's own set-up, it attaches a click listener to four entries and runs the base's color helper
 * for six individual color keys.
 */
package com.galsara.apps.extdatewidgetpro;

/**
 * Settings of the time widgets, and their configure screen.
 */
public class TimeSettings extends BaseSettings {

	public TimeSettings() {
		// Every key used below carries the "t_" prefix passed here; the date screen passes an
		// empty prefix and uses bare keys.
		super("t_", R.xml.settings_time, ExtTimeWidgetProvider.REFRESH);
	}

	@Override
	void initPreferences() {
		super.initPreferences();
		findPreference("t_launchapp").setOnPreferenceClickListener(new TimeLaunchAppsClickListener(this));
		findPreference("t_s_background_style").setOnPreferenceClickListener(
				new TimeBackgroundStyleClickListener(this));
		findPreference("t_individual_colors_reset").setOnPreferenceClickListener(
				new ResetTimeColorsClickListener(this));
		findPreference("t_reload").setOnPreferenceClickListener(new TimeReloadClickListener(this));
		initIndividualColorListener("t_individual_colors_hours");
		initIndividualColorListener("t_individual_colors_minutes");
		initIndividualColorListener("t_individual_colors_delimiter");
		initIndividualColorListener("t_individual_colors_separator");
		initIndividualColorListener("t_individual_colors_ampm");
		initIndividualColorListener("t_individual_colors_nextalarm");
	}
}
