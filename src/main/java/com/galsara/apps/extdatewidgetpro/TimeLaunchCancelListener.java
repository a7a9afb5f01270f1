package com.galsara.apps.extdatewidgetpro;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * App chooser listener used to react when the user hits the cancel button.<br>
 * This listener does nothing, just keeps the default application.
 * 
 *
 */
final class TimeLaunchCancelListener implements OnClickListener {
	/**
	 * Cancel writes nothing, so t_launchapp and mCurrentLaunchOption stay as they were.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// nothing to do, just leave the preference with the same value as before
	}
}
