package com.galsara.apps.extdatewidgetpro;

import android.content.DialogInterface;

// Custom 'click' Listener which doesn't do anything - no-op
final class NoOpClickListener implements DialogInterface.OnClickListener {

	/**
	 * Ignores dialog and which, so it fits any button or item.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
