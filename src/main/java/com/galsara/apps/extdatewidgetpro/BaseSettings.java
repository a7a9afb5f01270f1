package com.galsara.apps.extdatewidgetpro;

import android.preference.PreferenceActivity;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;

public class BaseSettings extends PreferenceActivity {

	// request code for image selection
	protected static final int SELECT_IMAGE = 1;

	/**
	 * Action of the widgets' configure screens.
	 */
	public static final String CONFIGURE_ACTION = AppWidgetManager.ACTION_APPWIDGET_CONFIGURE;

	Context mContext;
	SharedPreferences mSettings;
	/**
	 * Labels of the launch list, and two entries a row in mAppsIds: package then class, or a
	 * marker that the widgets understand then "".
	 */
	String[] mApps;
	String[] mAppsIds;
	int mCurrentLaunchOption = -1;
	ProgressDialog mProgressDialog;
	Preference mBackgroundColor;

	/**
	 * "" for the date widgets' keys, "t_" for the time widgets'.
	 */
	private final String mKeyPrefix;
	private final int mPreferencesXml;
	private final String mRefreshAction;

	BaseSettings(String keyPrefix, int preferencesXml, String refreshAction) {
		mKeyPrefix = keyPrefix;
		mPreferencesXml = preferencesXml;
		mRefreshAction = refreshAction;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mSettings = PreferenceManager.getDefaultSharedPreferences(this);
		addPreferencesFromResource(mPreferencesXml);
		initPreferences();
		// As a configure screen, hand back the widget id, so the home screen keeps the widget.
		Intent result = new Intent();
		result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getIntent().getIntExtra(
				AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID));
		setResult(RESULT_OK, result);
	}

	/**
	 * Wires the preferences of the screen; runs again when the defaults are reloaded.
	 */
	void initPreferences() {
		mBackgroundColor = findPreference(mKeyPrefix + "s_background_color");
		mBackgroundColor.setEnabled("2".equals(mSettings.getString(mKeyPrefix + "s_background_style", "0")));
	}

	/**
	 * An individual color that is not set shows the main color in its swatch; a set one its own.
	 */
	void initIndividualColorListener(String key) {
		((ColorPreference) findPreference(key)).InitColor(
				mSettings.getInt(key, mSettings.getInt(mKeyPrefix + "color", Color.BLACK)));
	}

	/**
	 * Runs on the loader's thread: first the choices that the widgets understand, then the
	 * launchable activities that pass isPackageOk.
	 */
	void fillLaunchList() {
		ArrayList<String> apps = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.def_actions)));
		ArrayList<String> ids = new ArrayList<String>();
		for (String marker : new String[] { "", "<config>", "<alarm>", "<alarm2>" }) {
			ids.add(marker);
			ids.add("");
		}
		PackageManager pm = getPackageManager();
		Intent main = new Intent(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
			if (isPackageOk(info.activityInfo.packageName, info.activityInfo.name)) {
				apps.add(info.loadLabel(pm).toString());
				ids.add(info.activityInfo.packageName);
				ids.add(info.activityInfo.name);
			}
		}
		mAppsIds = ids.toArray(new String[ids.size()]);
		mApps = apps.toArray(new String[apps.size()]);
	}

	/**
	 * Runs on the UI thread: preselects the row of the saved choice, or none.
	 */
	void refreshLaunchList() {
		String app = mSettings.getString(mKeyPrefix + "launchapp", "");
		String appClass = mSettings.getString(mKeyPrefix + "launchapp_n", "");
		mCurrentLaunchOption = -1;
		for (int i = 0; i < mApps.length; i++) {
			if (mAppsIds[i * 2].equals(app) && mAppsIds[i * 2 + 1].equals(appClass))
				mCurrentLaunchOption = i;
		}
	}

	/**
	 * Keeps the picked background image.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SELECT_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null)
			mSettings.edit().putString(mKeyPrefix + "s_background_image", data.getData().toString()).commit();
	}

	/**
	 * Removes the settings of this screen's widgets: the t_ keys or all the others.
	 */
	void deleteConfigurations() {
		SharedPreferences.Editor editor = mSettings.edit();
		for (String key : mSettings.getAll().keySet()) {
			if (key.startsWith("t_") == (mKeyPrefix.length() > 0))
				editor.remove(key);
		}
		editor.commit();
	}

	/**
	 * Writes the defaults back and shows them.
	 */
	void updateDefaultSettings() {
		PreferenceManager.setDefaultValues(this, mPreferencesXml, true);
		getPreferenceScreen().removeAll();
		addPreferencesFromResource(mPreferencesXml);
		initPreferences();
	}

	/**
	 * Leaving the screen redraws the widgets with the new settings.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		sendBroadcast(new Intent(mRefreshAction).setPackage(getPackageName()));
	}

	/**
	 * Case-insensitive. A package passes if its name or class contains calendar, clock or alarm.
	 * Null inputs count as empty.
	 */
	protected boolean isPackageOk(String packageName, String packageClass) {
		String pn = packageName == null ? "" : packageName.toLowerCase();
		String pc = packageClass == null ? "" : packageClass.toLowerCase();
		return pn.contains("calendar") || pn.contains("clock")
				|| pn.contains("alarm") || pc.contains("calendar")
				|| pc.contains("clock") || pc.contains("alarm");
	}
}
