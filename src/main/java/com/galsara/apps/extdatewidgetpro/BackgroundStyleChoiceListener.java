package com.galsara.apps.extdatewidgetpro;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Internal listener for the list of background types.<br>
 * This listener is the one reacting to when a background type is selected in the list of backgrounds.
 * 
 * 
 */
final class BackgroundStyleChoiceListener implements OnClickListener {
	/**
	 * Listener in context.
	 */
	private BackgroundStyleClickListener parent;

	/**
	 * Constructor.
	 * 
	 * @param parent Listener in context.
	 */
	BackgroundStyleChoiceListener(BackgroundStyleClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Put the value.
		parent.settings.mSettings.edit().putString("s_background_style", String.valueOf(which)).commit();

		// Only style 2 lets the background color be edited. Every other choice disables it.
		parent.settings.mBackgroundColor.setEnabled(which == 2);

		// Dismiss the dialog.
		dialog.dismiss();
		// If it's image, show the file picker.
		if (which == 3) {
			// The dialog is dismissed first, then style 3 opens an image picker from shared
			// storage.
			Intent chooser =
					new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// Request code 1. The result comes back to Settings.
			parent.settings.startActivityForResult(chooser, BaseSettings.SELECT_IMAGE);
		}
	}
}
