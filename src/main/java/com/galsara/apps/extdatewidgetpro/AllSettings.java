package com.galsara.apps.extdatewidgetpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

public class AllSettings extends PreferenceActivity {

	Context mContext;
	private SharedPreferences mSettings;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.preferences);

		mContext = this;
		mSettings = PreferenceManager.getDefaultSharedPreferences(mContext);

		// s_modify_date and s_modify_time get different listeners.
		Preference pref = (Preference) findPreference("s_modify_date");
		pref.setOnPreferenceClickListener(new LaunchSettingsClickListener(this));

		pref = (Preference) findPreference("s_modify_time");
		pref.setOnPreferenceClickListener(new OpenConfigureClickListener(this));
		// SDK is the API level as a string; level 5 is where ContactsContract, used by the
		// birthday list, first appears. The null check stops a second entry being added.
		if (Integer.parseInt(Build.VERSION.SDK) >= 5
				&& findPreference("birthdays_list") == null) {
			// Add birthday list preference
			PreferenceScreen ps = getPreferenceScreen();
			pref = new Preference(this);
			ps.addPreference(pref);
			pref.setTitle(R.string.birthday_upcoming);
			pref.setKey("birthdays_list");
			pref.setOnPreferenceClickListener(new OpenBirthdayListClickListener(
					this));
		}
	}
}
