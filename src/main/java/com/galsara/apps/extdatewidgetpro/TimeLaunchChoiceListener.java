package com.galsara.apps.extdatewidgetpro;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * App chooser listener used to react when the user clicks on an application.
 * 
 *
 */
final class TimeLaunchChoiceListener implements OnClickListener {
	private ShowTimeLaunchListRunnable host;

	TimeLaunchChoiceListener(ShowTimeLaunchListRunnable h) {
		host = h;
	}

	/**
	 * Method that is updating the preference to the newly selected app.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// mAppsIds holds two entries per row. Row 3 reads indexes 6 and 7 for t_launchapp and
		// t_launchapp_n.
		host.loader.settings.mSettings.edit()
				.putString("t_launchapp", host.loader.settings.mAppsIds[which * 2]).commit();
		host.loader.settings.mSettings.edit()
				.putString("t_launchapp_n", host.loader.settings.mAppsIds[which * 2 + 1])
				.commit();
		// Remembered so the next dialog preselects this row.
		host.loader.settings.mCurrentLaunchOption = which;
		dialog.dismiss();
	}
}
