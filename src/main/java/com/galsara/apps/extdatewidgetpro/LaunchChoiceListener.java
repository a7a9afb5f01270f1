package com.galsara.apps.extdatewidgetpro;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * App chooser listener used to react when the user clicks on an application.
 * 
 *  
 */
final class LaunchChoiceListener implements OnClickListener {
	private ShowLaunchListRunnable host;

	LaunchChoiceListener(ShowLaunchListRunnable h) {
		host = h;
	}

	/**
	 * Method that is updating the preference to the newly selected app.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// mAppsIds holds two entries per row. Row 3 reads indexes 6 and 7 for launchapp and
		// launchapp_n.
		host.loader.settings.mSettings.edit()
				.putString("launchapp", host.loader.settings.mAppsIds[which * 2]).commit();
		host.loader.settings.mSettings.edit()
				.putString("launchapp_n", host.loader.settings.mAppsIds[which * 2 + 1])
				.commit();
		// Remembered so the next dialog preselects this row.
		host.loader.settings.mCurrentLaunchOption = which;
		dialog.dismiss();
	}
}
