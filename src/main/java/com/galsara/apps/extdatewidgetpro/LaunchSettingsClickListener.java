package com.galsara.apps.extdatewidgetpro;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

/**
 * Listener used to open the settings of the date widgets.
 * 
 */
final class LaunchSettingsClickListener implements OnPreferenceClickListener {
	/**
	 * The instance on which this listener was created.
	 */
	private AllSettings settings;

	/**
	 * Constructor.
	 * 
	 * @param settings The instance on which this listener was created.
	 */
	LaunchSettingsClickListener(AllSettings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent i = new Intent();
		i.setAction(Settings.CONFIGURE_ACTION);
		AppWidgetManager manager = AppWidgetManager.getInstance(settings.mContext);
		i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
				manager.getAppWidgetIds(new ComponentName(settings.mContext, ExtDateWidgetProvider.class)));
		i.setClassName("com.galsara.apps.extdatewidgetpro",
				"com.galsara.apps.extdatewidgetpro.Settings");
		settings.startActivity(i);
		return true;
	}
}
