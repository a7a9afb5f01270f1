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
final class TimeBackgroundStyleChoiceListener implements OnClickListener {
	/**
	 * Listener in context.
	 */
	private TimeBackgroundStyleClickListener parent;

	/**
	 * Constructor.
	 * 
	 * @param parent Listener in context.
	 */
	TimeBackgroundStyleChoiceListener(TimeBackgroundStyleClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the tapped row index. It is stored as a string so the click listener can parse
		// it back.
		parent.settings.mSettings.edit().putString("t_s_background_style", String.valueOf(which)).commit();
		// Only style 2 lets the background color be edited.
		parent.settings.mBackgroundColor.setEnabled(which == 2);

		dialog.dismiss();
		// Style 3 opens an image picker. Its result comes back to TimeSettings with request code
		// 1.
		if (which == 3) {
			Intent chooser =
					new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			parent.settings.startActivityForResult(chooser, BaseSettings.SELECT_IMAGE);
		}
	}
}
