package com.galsara.apps.extdatewidgetpro;

import android.content.DialogInterface;

/**
 * Click listener that only lets the dialog close.
 * 
 * 
 */
final class DismissClickListener implements DialogInterface.OnClickListener {
	/**
	 * Nothing is stored. The dialog closes on its own after the click.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// nothing to do at this point :)
	}
}
