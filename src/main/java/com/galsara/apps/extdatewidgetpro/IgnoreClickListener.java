package com.galsara.apps.extdatewidgetpro;

import android.content.DialogInterface;

/**
 * Click listener that does nothing.
 * 
 *  
 */
final class IgnoreClickListener implements DialogInterface.OnClickListener {
	/**
	 * The click is accepted without any action or stored value.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// nothing to do at this point :)
	}
}
