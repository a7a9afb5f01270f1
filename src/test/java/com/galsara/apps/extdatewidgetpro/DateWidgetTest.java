/*
 * Places the date widgets on the home-screen shadow, writes their settings straight to the default
 * shared preferences, and reads the drawn views back through Phone. The expected day, weekday,
 * month and year are worked out in setUp from the current clock and the app's name arrays, so the
 * tests hold on any day. Week numbers come from the provider's private getWeekNum by reflection
 * and are compared with Calendar's own four-day rule. Other tests cover the separator bitmaps, tap
 * targets, the refresh broadcast and the daily alarm.
 */
package com.galsara.apps.extdatewidgetpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class DateWidgetTest {
	private Application app;
	private SharedPreferences prefs;
	private Calendar now;
	private String day, weekday, month, year;

	@Before
	public void setUp() {
		app = Phone.setUp();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		now = Calendar.getInstance();
		day = String.valueOf(now.get(Calendar.DAY_OF_MONTH));
		weekday = app.getResources().getStringArray(R.array.daynames)[now.get(Calendar.DAY_OF_WEEK) - 1];
		month = app.getResources().getStringArray(R.array.monthnames)[now.get(Calendar.MONTH)];
		year = String.valueOf(now.get(Calendar.YEAR));
	}

	private static int week(int firstDay, Calendar date) throws Exception {
		Method weekNum = ExtDateWidgetProvider.class.getDeclaredMethod("getWeekNum", int.class, Calendar.class);
		weekNum.setAccessible(true);
		// getWeekNum takes a zero-based first day, so SUNDAY (1) is passed as 0 and MONDAY (2) as
		// 1. The null target works because the method is static.
		return (Integer) weekNum.invoke(null, firstDay - 1, date);
	}

	@Test
	public void dateWidgetShowsStrongerMonthAndYearWithoutFrame() throws Exception {
		prefs.edit().putBoolean("s_date_dot", true).putBoolean("s_stronger_month_year", true)
				.putBoolean("s_frame", false).putInt("color", Color.BLUE)
				.putInt("individual_colors_day", Color.RED).commit();
		View widget = Phone.view(Phone.place(ExtDateWidgetProvider.class, R.layout.main));
		// Phone.texts skips hidden views, so this is the visible text in layout order. Month and
		// year appear in their stronger views, backFieldNoFrame replaces backField, and only the
		// day takes its own color.
		assertEquals(Arrays.asList(day + ".", weekday, month, year, "Week " + week(1, now)), Phone.texts(widget));
		assertEquals(View.VISIBLE, widget.findViewById(R.id.monthView2).getVisibility());
		assertEquals(View.GONE, widget.findViewById(R.id.monthView).getVisibility());
		assertEquals(View.VISIBLE, widget.findViewById(R.id.weekView2).getVisibility());
		assertEquals(View.GONE, widget.findViewById(R.id.backField).getVisibility());
		assertEquals(View.VISIBLE, widget.findViewById(R.id.backFieldNoFrame).getVisibility());
		assertEquals(Color.RED, ((TextView) widget.findViewById(R.id.dateView)).getCurrentTextColor());
		assertEquals(Color.BLUE, ((TextView) widget.findViewById(R.id.yearView2)).getCurrentTextColor());
		assertEquals(View.GONE, widget.findViewById(R.id.backImage1).getVisibility());
	}

	@Test
	public void widget11ShowsFullWeekdayAndWeekWithMondayFirst() throws Exception {
		// Background style 1 shows only backImage1, and style 2 below shows only backImage2. This
		// layout shows the week line twice and both weekday forms.
		prefs.edit().putInt("s_first_day", Calendar.MONDAY).putString("s_background_style", "1").commit();
		View widget = Phone.view(Phone.place(ExtDateWidget11Provider.class, R.layout.ext_widget11));
		String full = app.getResources().getStringArray(R.array.days_of_week_full1)[now.get(Calendar.DAY_OF_WEEK) - 1];
		String week = "Week " + week(2, now);
		assertEquals(Arrays.asList(day, weekday, full, month, year, week, week), Phone.texts(widget));
		assertEquals(View.VISIBLE, widget.findViewById(R.id.backField).getVisibility());
		assertEquals(View.VISIBLE, widget.findViewById(R.id.backImage1).getVisibility());
		assertEquals(View.GONE, widget.findViewById(R.id.backImage2).getVisibility());
	}

	@Test
	public void widget31ShowsShortWeekAfterYear() throws Exception {
		prefs.edit().putBoolean("s_week_number_short", true).putString("s_separator_style", "3")
				.putString("s_background_style", "2").commit();
		View widget = Phone.view(Phone.place(ExtDateWidget31Provider.class, R.layout.ext_widget31));
		int week = week(1, now);
		// With the short week option, the year line gains " W" and the week number, and the week
		// label becomes "Wk.".
		assertEquals(Arrays.asList(day, weekday, month, year + " W" + week, "Wk. " + week), Phone.texts(widget));
		assertEquals(View.GONE, widget.findViewById(R.id.backImage1).getVisibility());
		assertEquals(View.VISIBLE, widget.findViewById(R.id.backImage2).getVisibility());
	}

	@Test
	public void widget41HidesWeekdayAndBirthdayButton() throws Exception {
		prefs.edit().putBoolean("s_dayofweek", false).putBoolean("s_birthday_button", false).commit();
		View widget = Phone.view(Phone.place(ExtDateWidget41Provider.class, R.layout.main41));
		assertEquals(Arrays.asList(day, month, year, "Week of the year: " + week(1, now)), Phone.texts(widget));
		assertEquals(View.GONE, widget.findViewById(R.id.btn_birthdaylist_background).getVisibility());
	}

	@Test
	public void weekNumbersFollowTheFourDayRule() throws Exception {
		// Walks every day of 2015 to 2035 for Sunday-first and Monday-first weeks, against
		// GregorianCalendar with a four-day minimum first week.
		for (int firstDay = Calendar.SUNDAY; firstDay <= Calendar.MONDAY; firstDay++) {
			// Jan 1 2015 and Jan 1 2026 are Thursdays.
			Calendar date = new GregorianCalendar(2015, Calendar.JANUARY, 1);
			date.setFirstDayOfWeek(firstDay);
			date.setMinimalDaysInFirstWeek(4);
			for (; date.get(Calendar.YEAR) <= 2035; date.add(Calendar.DAY_OF_MONTH, 1)) {
				// Days in a week of the neighbouring year are left out.
				if (date.getWeekYear() == date.get(Calendar.YEAR))
					assertEquals(date.getTime() + ", first day " + firstDay, date.get(Calendar.WEEK_OF_YEAR), week(firstDay, date));
			}
		}
		// A fixed check: 16 December 2026, a Wednesday, falls in week 51 with Monday first.
		assertEquals(51, week(Calendar.MONDAY, new GregorianCalendar(2026, Calendar.DECEMBER, 16)));
		// Jan 1 2023 is a Sunday: with Monday first it ends a week of 2022, so it is week 0 like the
		// other leading days of a year.
		assertEquals(0, week(Calendar.MONDAY, new GregorianCalendar(2023, Calendar.JANUARY, 1)));
		assertEquals(1, week(Calendar.MONDAY, new GregorianCalendar(2023, Calendar.JANUARY, 2)));
	}

	@Test
	public void cameraPhotoBackgroundShowsAtScreenSize() {
		// The photo is registered as 4000 by 3000; the widget must show it at screen width and
		// three quarters of that height.
		prefs.edit().putString("s_background_style", "3").putString("s_background_image", Phone.cameraPhoto()).commit();
		View widget = Phone.view(Phone.place(ExtDateWidgetProvider.class, R.layout.main));
		assertEquals(View.VISIBLE, widget.findViewById(R.id.backImage1).getVisibility());
		Phone.assertPhotoFitsTheScreen((ImageView) widget.findViewById(R.id.backImage1));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void separatorStyles() {
		// Fixes the time at 12:00 so that style 5, which follows the time of day, draws a known
		// band.
		Calendar noon = Calendar.getInstance();
		noon.set(Calendar.HOUR_OF_DAY, 12);
		noon.set(Calendar.MINUTE, 0);
		// Each bitmap is 100 by 8 in red; the fourth argument picks the style. Style 0 draws
		// nothing.
		Bitmap none = ExtDateWidgetProvider.drawLine(100, 8, Color.RED, 0, 2, noon);
		assertEquals(0, none.getPixel(50, 4));
		// Style 3 is a solid band on rows 4 and 5 across the full width, clear on rows 3 and 6.
		Bitmap band = ExtDateWidgetProvider.drawLine(100, 8, Color.RED, 3, 2, noon);
		assertEquals(Color.RED, band.getPixel(0, 4));
		assertEquals(Color.RED, band.getPixel(99, 5));
		assertEquals(0, band.getPixel(50, 3));
		assertEquals(0, band.getPixel(50, 6));
		// Style 1 fades in from the ends: it is clear at x 5, has alpha 158 at x 25 and is full at
		// the centre.
		Bitmap fading = ExtDateWidgetProvider.drawLine(100, 8, Color.RED, 1, 2, noon);
		assertEquals(0, fading.getPixel(5, 4));
		assertEquals(158, Color.alpha(fading.getPixel(25, 4)));
		assertEquals(255, Color.alpha(fading.getPixel(50, 5)));
		assertEquals(0, fading.getPixel(50, 6));
		// Style 2 is a full line on row 4 with a fainter glow at alpha 63 above it and 31 below.
		Bitmap glow = ExtDateWidgetProvider.drawLine(100, 8, Color.RED, 2, 2, noon);
		assertEquals(255, Color.alpha(glow.getPixel(50, 4)));
		assertEquals(63, Color.alpha(glow.getPixel(50, 3)));
		assertEquals(31, Color.alpha(glow.getPixel(50, 6)));
		Bitmap dotted = ExtDateWidgetProvider.drawLine(100, 8, Color.RED, 4, 2, noon);
		assertEquals(255, Color.alpha(dotted.getPixel(50, 5)));
		assertEquals(0, dotted.getPixel(50, 4));
		// At noon the time-of-day band covers the middle half.
		Bitmap time = ExtDateWidgetProvider.drawLine(100, 8, Color.RED, 5, 2, noon);
		// Half the day has passed, so the band runs from x 25 to 75 of 100, clear at 24 and 76.
		assertEquals(Color.RED, time.getPixel(25, 4));
		assertEquals(Color.RED, time.getPixel(75, 5));
		assertEquals(0, time.getPixel(24, 4));
		assertEquals(0, time.getPixel(76, 4));
	}

	@Test
	public void tapOpensTheChosenApp() {
		// Each row holds launchapp, launchapp_n and the class the tap must start; "<config>" must
		// also send the configure action with this widget's id.
		String[][] choices = { { "<config>", "", "com.galsara.apps.extdatewidgetpro.Settings" },
				{ "<alarm>", "", "com.android.deskclock.AlarmClock" },
				{ "<alarm2>", "", "com.android.alarmclock.AlarmClock" },
				{ "com.example.calendar", "com.example.calendar.Month", "com.example.calendar.Month" } };
		for (String[] choice : choices) {
			prefs.edit().putString("launchapp", choice[0]).putString("launchapp_n", choice[1]).commit();
			int id = Phone.place(ExtDateWidgetProvider.class, R.layout.main);
			Phone.view(id).findViewById(R.id.backField).performClick();
			Intent started = shadowOf(app).getNextStartedActivity();
			assertEquals(choice[2], started.getComponent().getClassName());
			if (choice[0].equals("<config>")) {
				assertEquals(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, started.getAction());
				assertEquals(id, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
			}
		}
		// With an empty choice, a tap starts nothing.
		prefs.edit().putString("launchapp", "").commit();
		Phone.view(Phone.place(ExtDateWidgetProvider.class, R.layout.main)).findViewById(R.id.backField).performClick();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void birthdayButtonOpensTheList() {
		View widget = Phone.view(Phone.place(ExtDateWidgetProvider.class, R.layout.main));
		widget.findViewById(R.id.btn_birthdaylist_background).performClick();
		assertEquals(BirthdayList.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refreshBroadcastRedraws() {
		int id = Phone.place(ExtDateWidgetProvider.class, R.layout.main);
		// The setting changes after the widget is placed, so the dot can only appear through the
		// redraw that the broadcast triggers.
		prefs.edit().putBoolean("s_date_dot", true).commit();
		app.sendBroadcast(new Intent(ExtDateWidgetProvider.REFRESH));
		Phone.idle();
		assertEquals(day + ".", ((TextView) Phone.view(id).findViewById(R.id.dateView)).getText().toString());
	}

	@Test
	public void removingTheLastWidgetCancelsTheDailyAlarm() {
		// Each date provider is placed alone, which schedules one daily repeating alarm. The
		// disabled broadcast then cancels it, so none is left before the next provider is placed.
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		Object[][] widgets = { { ExtDateWidgetProvider.class, R.layout.main },
				{ ExtDateWidget11Provider.class, R.layout.ext_widget11 },
				{ ExtDateWidget31Provider.class, R.layout.ext_widget31 },
				{ ExtDateWidget41Provider.class, R.layout.main41 } };
		for (Object[] widget : widgets) {
			@SuppressWarnings("unchecked")
			int id = Phone.place((Class<? extends AppWidgetProvider>) widget[0], (Integer) widget[1]);
			assertEquals(1, alarms.getScheduledAlarms().size());
			assertEquals(AlarmManager.INTERVAL_DAY, alarms.getScheduledAlarms().get(0).getIntervalMs());
			Phone.home().getAppWidgetProviderFor(id).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
			assertEquals(0, alarms.getScheduledAlarms().size());
		}
	}
}
