/*
 * Supplies an OnCancelListener for dialogs whose callback returns at once, so cancelling changes
 * no state.
 */
package com.galsara.apps.extdatewidgetpro;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

/**
 * Cancel listener that does nothing.
 * 
 */
final class IgnoreCancelListener implements OnCancelListener {
	/**
	 * The empty body lets a cancelled dialog close without saving anything.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
