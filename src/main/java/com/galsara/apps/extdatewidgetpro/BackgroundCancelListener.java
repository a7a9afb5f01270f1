package com.galsara.apps.extdatewidgetpro;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Internal listener for the list of background types.<br>
 * This listener is the one reacting when the Cancel button is pressed in the list of backgrounds.
 * 
 * 
 */
final class BackgroundCancelListener implements OnClickListener {
	/**
	 * Cancel stores nothing, so the previous style is kept. The button closes the dialog on its
	 * own.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// nothing to do at this point :)
	}
}
