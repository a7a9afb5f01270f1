package com.galsara.apps.extdatewidgetpro;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.widget.ArrayAdapter;

/**
 * Listener used to display the list of background types for the widget background (clock tab).<br>
 * This listener must be registered with the background style preference.
 * 
 */
final class TimeBackgroundStyleClickListener implements OnPreferenceClickListener {
	/**
	 * The instance on which this listener was created.
	 */
	final TimeSettings settings;

	/**
	 * Constructor.
	 * 
	 * @param settings The instance on which this listener was created.
	 */
	TimeBackgroundStyleClickListener(TimeSettings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Builder builder = new Builder(settings.mContext);
		// Row preselected in the dialog. It stays 0 when the stored value is not a number.
		int selected = 0;
		try {
			// The style is stored as the string of its list index, so it is parsed back here. A
			// missing key reads as "0".
			selected = Integer.parseInt(settings.mSettings.getString("t_s_background_style", "0"));
		} catch (NumberFormatException e) {
			// keep the first style selected
		}
		// Row positions in ss_arr_background_style are the exact values
		// TimeBackgroundStyleChoiceListener stores.
		builder.setSingleChoiceItems(new ArrayAdapter<String>(settings.mContext,
				android.R.layout.select_dialog_singlechoice, settings.getResources().getStringArray(
						R.array.ss_arr_background_style)), selected, new TimeBackgroundStyleChoiceListener(this));
		builder.setTitle(settings.getString(R.string.sss_background_picker_title));
		builder.setIcon(R.drawable.ic_launcher);
		builder.setNegativeButton(settings.getString(R.string.btn_cancel), new TimeBackgroundCancelListener());
		final AlertDialog dlg = builder.create();
		dlg.show();
		return true;
	}
}
