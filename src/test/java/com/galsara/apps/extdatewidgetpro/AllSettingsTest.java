/*
 * Checks the launcher's settings list with one date widget and one time widget placed. Its three
 * entries must open the date settings, the time settings and the birthday list, each read back as
 * the application's next started activity.
 */
package com.galsara.apps.extdatewidgetpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllSettingsTest {
	@Test
	public void launcherEntriesOpenTheSettingsAndTheBirthdayList() {
		Application app = Phone.setUp();
		// Each kind of widget is placed once, so each configure intent must carry exactly that one
		// id.
		int dateWidget = Phone.place(ExtDateWidgetProvider.class, R.layout.main);
		int timeWidget = Phone.place(ExtTimeWidgetProvider.class, R.layout.widget_layout_41);
		AllSettings launcher = Robolectric.setupActivity(AllSettings.class);
		PreferenceScreen screen = launcher.getPreferenceScreen();
		assertEquals(3, screen.getPreferenceCount());
		assertEquals("Date widget settings", screen.getPreference(0).getTitle());
		assertEquals("Time widget settings", screen.getPreference(1).getTitle());
		assertEquals("Upcoming birthdays", screen.getPreference(2).getTitle());

		// Phone.click calls the entry's listener directly, so the next started activity is the one
		// this entry launched.
		Phone.click(launcher, "s_modify_date");
		Intent date = shadowOf(app).getNextStartedActivity();
		assertEquals(Settings.class.getName(), date.getComponent().getClassName());
		assertEquals(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, date.getAction());
		// The date entry sends only the date widget's id; the time widget's id must not appear
		// here.
		assertArrayEquals(new int[] { dateWidget }, date.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
		Phone.click(launcher, "s_modify_time");
		Intent time = shadowOf(app).getNextStartedActivity();
		assertEquals(TimeSettings.class.getName(), time.getComponent().getClassName());
		assertArrayEquals(new int[] { timeWidget }, time.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
		Phone.click(launcher, "birthdays_list");
		assertEquals(BirthdayList.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
