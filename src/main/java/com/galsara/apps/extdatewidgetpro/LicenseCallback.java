package com.galsara.apps.extdatewidgetpro;

import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.LicenseCheckerCallback.ApplicationErrorCode;

/**
 * Simple callback class that gets called on the results of the licence check.
 * 
 *  
 */
final class LicenseCallback implements LicenseCheckerCallback {
	/**
	 * The instance on which this object was created.
	 */
	private Settings settings;

	/**
	 * Constructor.
	 * 
	 * @param settings The instance on which this object was created.
	 */
	LicenseCallback(Settings settings) {
		this.settings = settings;
	}

	/**
	 * Implemented allow, indicating that a license has been verified and results with success.
	 */
	@Override
	public void allow() {
		// Only the finishing check runs. A granted license leaves the settings untouched.
		if (settings.isFinishing()) {
			// Don't update UI if Activity is finishing.
			return;
		}
	}

	/**
	 * Implemented to handle the application errors of the license check.
	 * 
	 * @param errorCode Code of the error.
	 */
	@Override
	public void applicationError(ApplicationErrorCode errorCode) {
		// Every callback returns early once the activity is finishing, so no UI is touched then.
		if (settings.isFinishing()) {
			// Don't update UI if Activity is finishing.
			return;
		}
		// Format error message to include error code.
		String result = String.format(settings.getString(R.string.lvl_fail5), errorCode);
		// Pass the error message to the settings.
		settings.setErrorMessage(result);
	}

	/**
	 * Implemented to handle the case when a license check is not successful.
	 */
	@Override
	public void dontAllow() {
		if (settings.isFinishing()) {
			// Don't update UI if Activity is finishing.
			return;
		}
		// If license is not valid, show the dialog and disable the settings.
		settings.setErrorMessage(settings.getString(R.string.lvl_fail6));
		// The message is set before dialog 0 is shown, and the settings are disabled afterwards.
		settings.showDialog(0);
		settings.disableSettings();
	}
}
