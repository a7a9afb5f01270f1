package com.galsara.apps.extdatewidgetpro;

import android.app.ProgressDialog;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

/**
 * Listener used by the settings, when the user have clicked to choose an application to open when the widget is tapped.
 * <br>
 * This class will prepare and load the necessary data before actually
 * creating the dialog containing the list, with the fields for the app to show.
 * 
 *  
 */
final class LaunchAppsClickListener implements OnPreferenceClickListener {
	/**
	 * Instance on which this listener was created.
	 */
	private Settings settings;

	/**
	 * Constructor.
	 * 
	 * @param settings Instance on which this listener was created.
	 */
	LaunchAppsClickListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// first, check if the launchable apps still need to be loaded
		// this loading can take a lot of time, so we need to use a progress dialog to tell the user to wait
		if (settings.mApps == null || settings.mApps.length == 0) {
			// The wait dialog appears only when no app list exists yet, and ShowLaunchListRunnable
			// dismisses it. The loader below starts on every click, even when the list is loaded.
			settings.mProgressDialog =
					ProgressDialog.show(settings, "", settings.getString(R.string.ss_wait_apps),
							true);
		}
		// start loading the launchable application in the background
		new LaunchListLoader(settings).start();
		return true;
	}
}
