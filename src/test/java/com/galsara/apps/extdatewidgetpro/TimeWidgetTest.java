/*
 * Renders the time widgets through Phone and checks their texts, visibility, tap targets and the
 * minute alarm. Tests that depend on the hour shift the default time zone with setLocalTime
 * instead of changing the clock, and restoreZone resets the zone after each test. Each test writes
 * its preferences before placing a widget, and placing again after a change shows the new values.
 */
package com.galsara.apps.extdatewidgetpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TimeWidgetTest {
	/**
	 * Captured when the test instance is built, before any test shifts the zone.
	 */
	private final TimeZone defaultZone = TimeZone.getDefault();
	private Application app;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		app = Phone.setUp();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(defaultZone);
	}

	/**
	 * Makes the local time now five past the given hour.
	 */
	private static void setLocalTime(int hour) {
		// Picks the zone offset that turns the current UTC time of day into hour:05. Adding two
		// days keeps the difference non-negative before the modulo, and an offset over 12 hours is
		// moved back a day. Example: hour 8 at 20:00 UTC gives 08:05 − 20:00 + 48 h = 36 h 05 min,
		// mod 24 = 12 h 05 min. That is over 12 h, so the zone becomes UTC−11:55.
		long dayMs = 24 * 60 * 60 * 1000;
		long offset = ((hour * 60 + 5) * 60 * 1000 - System.currentTimeMillis() % dayMs + 2 * dayMs) % dayMs;
		TimeZone.setDefault(new SimpleTimeZone((int) (offset > dayMs / 2 ? offset - dayMs : offset), "Test"));
	}

	private static String text(View widget, int id) {
		return ((TextView) widget.findViewById(id)).getText().toString();
	}

	@Test
	public void timeWidgetShows24HourTimeWithDayLabelAndNextAlarm() {
		setLocalTime(13);
		// The widget reads the next alarm from system settings; a non-empty value is shown with
		// the alarm icon.
		Settings.System.putString(app.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, "Mon 07:00");
		View widget = Phone.view(Phone.place(ExtTimeWidgetProvider.class, R.layout.widget_layout_41));
		// Unset preferences give the defaults: 24-hour time, a frame, and the day label, which
		// fills the AM/PM slot with "day" at 13:05.
		assertEquals(Arrays.asList("13", ":", "05", "day", "Mon 07:00"), Phone.texts(widget));
		assertEquals(View.VISIBLE, widget.findViewById(R.id.imageViewForAlarm).getVisibility());
		assertEquals(View.VISIBLE, widget.findViewById(R.id.main_with_border).getVisibility());
		assertEquals(View.GONE, widget.findViewById(R.id.main_without_border).getVisibility());
	}

	@Test
	public void widget11Shows12HourTimeWithoutFrameOrAlarm() {
		setLocalTime(7);
		prefs.edit().putBoolean("t_s_24h", false).putBoolean("t_s_frame", false).commit();
		Settings.System.putString(app.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, "");
		View widget = Phone.view(Phone.place(ExtTimeWidget11Provider.class, R.layout.widget_layout_11));
		// The 12-hour hour has no leading zero, and AM shows at 07:05. The empty next-alarm string
		// leaves the alarm icon gone.
		assertEquals(Arrays.asList("7", ":", "05", "AM"), Phone.texts(widget));
		assertEquals(View.GONE, widget.findViewById(R.id.imageViewForAlarm).getVisibility());
		assertEquals(View.VISIBLE, widget.findViewById(R.id.main_without_border).getVisibility());
	}

	@Test
	public void cameraPhotoBackgroundShowsAtScreenSize() {
		// Style "3" is the image style; Phone.cameraPhoto supplies the stored image.
		prefs.edit().putString("t_s_background_style", "3").putString("t_s_background_image", Phone.cameraPhoto()).commit();
		View widget = Phone.view(Phone.place(ExtTimeWidgetProvider.class, R.layout.widget_layout_41));
		assertEquals(View.VISIBLE, widget.findViewById(R.id.imageBackground1).getVisibility());
		Phone.assertPhotoFitsTheScreen((ImageView) widget.findViewById(R.id.imageBackground1));
	}

	@Test
	public void twelveHourClockShows12AtMidnightAndNoon() {
		// In 12-hour mode hour 0 and hour 12 both show as 12, told apart only by AM or PM.
		prefs.edit().putBoolean("t_s_24h", false).commit();
		setLocalTime(0);
		View widget = Phone.view(Phone.place(ExtTimeWidgetProvider.class, R.layout.widget_layout_41));
		assertEquals("12", text(widget, R.id.textHour));
		assertEquals("AM", text(widget, R.id.textAmPm));
		setLocalTime(12);
		widget = Phone.view(Phone.place(ExtTimeWidgetProvider.class, R.layout.widget_layout_41));
		assertEquals("12", text(widget, R.id.textHour));
		assertEquals("PM", text(widget, R.id.textAmPm));
	}

	@Test
	public void dayLabelTurnsToNightBefore9() {
		// At 08:05 the label already reads night, so the day span starts somewhere between 08:05
		// and 13:05. With t_s_daytime off the label view is gone entirely.
		setLocalTime(8);
		View widget = Phone.view(Phone.place(ExtTimeWidgetProvider.class, R.layout.widget_layout_41));
		assertEquals("night", text(widget, R.id.textAmPm));
		prefs.edit().putBoolean("t_s_daytime", false).commit();
		widget = Phone.view(Phone.place(ExtTimeWidgetProvider.class, R.layout.widget_layout_41));
		assertEquals(View.GONE, widget.findViewById(R.id.textAmPm).getVisibility());
	}

	@Test
	public void tapOpensTheChosenAppWithFrameOnAndOff() {
		// Each row holds the stored t_launchapp, the stored t_launchapp_n and the class a tap must
		// start. The bracketed values map to TimeSettings and two alarm clock activities, and a
		// plain package uses its stored class.
		String[][] choices = { { "<config>", "", "com.galsara.apps.extdatewidgetpro.TimeSettings" },
				{ "<alarm>", "", "com.android.deskclock.AlarmClock" },
				{ "<alarm2>", "", "com.android.alarmclock.AlarmClock" },
				{ "com.example.clock", "com.example.clock.Main", "com.example.clock.Main" } };
		for (boolean frame : new boolean[] { true, false }) {
			for (String[] choice : choices) {
				prefs.edit().putBoolean("t_s_frame", frame).putString("t_launchapp", choice[0])
						.putString("t_launchapp_n", choice[1]).commit();
				int id = Phone.place(ExtTimeWidget11Provider.class, R.layout.widget_layout_11);
				// The tap target depends on the frame setting, so each choice is tried with the
				// frame on and off.
				Phone.view(id).findViewById(frame ? R.id.main_with_border : R.id.main_without_border).performClick();
				Intent started = shadowOf(app).getNextStartedActivity();
				assertEquals(choice[2], started.getComponent().getClassName());
				// Only the "<config>" choice is checked for the placed widget's id as
				// EXTRA_APPWIDGET_ID.
				if (choice[0].equals("<config>"))
					assertEquals(id, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
			}
		}
	}

	@Test
	public void minuteAlarmIsSetOnUpdateAndCancelledWhenTheLastWidgetGoes() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// For each provider in turn: placing one schedules exactly one alarm that repeats every 60
		// 000 ms and starts in the future. The disabled broadcast, which the system sends when the
		// last instance goes, removes it, so the second provider starts from no alarms.
		for (int layout : new int[] { R.layout.widget_layout_41, R.layout.widget_layout_11 }) {
			int id = Phone.place(layout == R.layout.widget_layout_41 ? ExtTimeWidgetProvider.class
					: ExtTimeWidget11Provider.class, layout);
			List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
			assertEquals(1, scheduled.size());
			assertEquals(60 * 1000, scheduled.get(0).getIntervalMs());
			assertTrue(scheduled.get(0).getTriggerAtMs() > System.currentTimeMillis());
			Phone.home().getAppWidgetProviderFor(id).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
			assertEquals(0, alarms.getScheduledAlarms().size());
		}
	}
}
