package com.galsara.apps.extdatewidgetpro;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

/**
 * Listener used to open the configuration application for existing widgets.
 * 
 */
final class OpenConfigureClickListener implements OnPreferenceClickListener {
	/**
	 * The instance on which this listener was created.
	 */
	private AllSettings settings;

	/**
	 * Constructor.
	 * 
	 * @param settings The instance on which this listener was created.
	 */
	OpenConfigureClickListener(AllSettings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent i = new Intent();
		i.setAction(Settings.CONFIGURE_ACTION);
		AppWidgetManager manager = AppWidgetManager.getInstance(settings.mContext);
		// Collects the ids of every placed ExtTimeWidgetProvider instance. The array is empty when
		// none is placed.
		int[] ids = manager.getAppWidgetIds(new ComponentName(settings.mContext, ExtTimeWidgetProvider.class));
		i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
		// The explicit class name makes this an explicit intent, so TimeSettings is always the
		// activity started, with CONFIGURE_ACTION as its action.
		i.setClassName("com.galsara.apps.extdatewidgetpro",
				"com.galsara.apps.extdatewidgetpro.TimeSettings");
		settings.startActivity(i);
		return true;
	}
}
