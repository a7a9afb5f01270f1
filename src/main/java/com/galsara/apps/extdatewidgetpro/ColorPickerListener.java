package com.galsara.apps.extdatewidgetpro;

import android.preference.Preference;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

/**
 * Color picker listener used to handle the no/ok events from the dialog controller.
 * 
 */
final class ColorPickerListener implements OnAmbilWarnaListener {
	/**
	 * Owner preference, for the dialog.
	 */
	private ColorPreference colorPreference;
	
	/**
	 * Preference passed to the change listener.
	 */
	private Preference preference;
	
	/**
	 * Constructor.
	 * 
	 * @param colorPreference Owner preference, for the dialog.
	 * @param preference Preference passed to the change listener.
	 */
	ColorPickerListener(ColorPreference colorPreference, Preference preference) {
		this.colorPreference = colorPreference;
		this.preference = preference;
	}

	/**
	 * Cancel handler, that doesn't do anything.
	 */
	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
		// Nothing to do here, just leave the color alone
	}
	
	/**
	 * Ok handler, that stores the new selected color.
	 */
	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		// Store it
		colorPreference.mInitColor = color;
		// mInitColor is set before persisting so the field and the stored value match. The change
		// listener below receives `preference`, not colorPreference, and its return value is
		// ignored.
		colorPreference.persistInt(colorPreference.mInitColor);
		// Now, display it correctly in the preference
		colorPreference.drawWidget(color);
		// Finally, notify that the user changed the value
		if (colorPreference.getOnPreferenceChangeListener()!=null)
			colorPreference.getOnPreferenceChangeListener().onPreferenceChange(preference, color);
	}

}
