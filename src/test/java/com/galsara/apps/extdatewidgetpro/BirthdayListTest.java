/*
 * Drives the birthday list against the contacts provider registered by Phone.setUp. Rows are
 * written straight into its data table, and the activity is started through Robolectric. The tests
 * then read back the list, its menu, its tap and long-press handlers, and the static next-event
 * check. The default time zone is captured per instance and restored after each test, because one
 * test changes it.
 */
package com.galsara.apps.extdatewidgetpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class BirthdayListTest {
	/**
	 * Mime types for name rows and event rows; on an event row, data2 "3" is the contacts event
	 * type for a birthday.
	 */
	private static final String NAME = "vnd.android.cursor.item/name";
	private static final String EVENT = "vnd.android.cursor.item/contact_event";
	private final TimeZone defaultZone = TimeZone.getDefault();
	private Application app;
	private ContentResolver resolver;

	@Before
	public void setUp() {
		app = Phone.setUp();
		resolver = app.getContentResolver();
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(defaultZone);
	}

	/**
	 * Writes one data row with contact_id set to raw + 10, so raw contact 3 belongs to contact 13.
	 */
	private void row(int raw, String mimetype, String data1, String data2, String data3) {
		ContentValues values = new ContentValues();
		values.put("raw_contact_id", raw);
		values.put("contact_id", raw + 10);
		values.put("mimetype", mimetype);
		values.put("data1", data1);
		values.put("data2", data2);
		values.put("data3", data3);
		resolver.insert(BirthdayList.dataUri, values);
	}

	/**
	 * A birthday in 1990 that comes again in the given number of days.
	 */
	private static String birthdayIn(int days) {
		// Moves today forward before setting the year, so month ends roll over: on 29 March, 5
		// days gives 1990-04-03.
		Calendar date = Calendar.getInstance();
		date.add(Calendar.DAY_OF_MONTH, days);
		date.set(Calendar.YEAR, 1990);
		return new SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
	}

	/**
	 * Anna has a birthday in 5 days. Bob has an empty data1 and is named only by given and family
	 * name. Cee has only a nickname row, and Dora has a name but no birthday.
	 */
	private void addContacts() {
		row(1, NAME, "Anna Alpha", null, null);
		row(1, EVENT, birthdayIn(5), "3", null);
		row(2, NAME, "", "Bob ", "Beta");
		row(2, EVENT, birthdayIn(0), "3", null);
		row(3, "vnd.android.cursor.item/nickname", "Cee", null, null);
		row(3, EVENT, birthdayIn(1), "3", null);
		row(4, NAME, "Dora", null, null);
	}

	/**
	 * Each row of the list as the adapter shows it: name, date line, age line.
	 */
	private static List<List<String>> rows(BirthdayList list) {
		// Each item view is built from the adapter itself, so the texts are what the list would
		// draw, without laying out the list view.
		List<List<String>> rows = new ArrayList<List<String>>();
		for (int i = 0; i < list.getListAdapter().getCount(); i++) {
			View item = list.getListAdapter().getView(i, null, list.getListView());
			rows.add(Arrays.asList(text(item, R.id.name), text(item, R.id.anniversary), text(item, R.id.next_anniversary)));
		}
		return rows;
	}

	private static String text(View item, int id) {
		return ((TextView) item.findViewById(id)).getText().toString();
	}

	private static String eventDate(ContentResolver resolver, int raw) {
		// Exactly one birthday row must exist for the raw contact, so a long press must not add a
		// second one. That row must also carry the raw + 10 contact id.
		Cursor cur = resolver.query(BirthdayList.dataUri, new String[] { "data1", "contact_id" },
				"raw_contact_id = ? and mimetype = ? and data2 = ?", new String[] { String.valueOf(raw), EVENT, "3" }, null);
		try {
			assertEquals(1, cur.getCount());
			cur.moveToFirst();
			assertEquals(raw + 10, cur.getInt(1));
			return cur.getString(0);
		} finally {
			cur.close();
		}
	}

	@Test
	public void listShowsBirthdaysByDaysToGo() {
		// Bob (today), Cee (tomorrow) and Anna (in 5 days) are ordered by days to go; Dora, with
		// no birthday, is left out, giving three rows.
		addContacts();
		List<List<String>> rows = rows(Robolectric.setupActivity(BirthdayList.class));
		int age = Calendar.getInstance().get(Calendar.YEAR) - 1990;
		assertEquals(3, rows.size());
		assertEquals("Bob Beta", rows.get(0).get(0));
		assertTrue(rows.get(0).get(1).endsWith(" (today)"));
		assertEquals("Turns " + age + " today", rows.get(0).get(2));
		assertEquals("Cee", rows.get(1).get(0));
		assertTrue(rows.get(1).get(1).endsWith(" (tomorrow)"));
		assertEquals("Anna Alpha", rows.get(2).get(0));
		assertTrue(rows.get(2).get(1).endsWith(" (in 5 days)"));
		Calendar next = Calendar.getInstance();
		next.add(Calendar.DAY_OF_MONTH, 5);
		String weekday = app.getResources().getStringArray(R.array.days_of_week_full)[next.get(Calendar.DAY_OF_WEEK) - 1];
		// Anna's age is taken from the year 5 days ahead, which differs from this year's near New
		// Year.
		assertEquals("Turns " + (next.get(Calendar.YEAR) - 1990) + " on " + weekday, rows.get(2).get(2));
	}

	@Test
	public void menuTogglesAllContactsByName() {
		addContacts();
		BirthdayList list = Robolectric.setupActivity(BirthdayList.class);
		// The item starts as the switch to all contacts. Choosing it lists all four names in
		// order, with Dora's date and age lines empty, and its title then flips back.
		Menu menu = new RoboMenu(list);
		list.onCreateOptionsMenu(menu);
		list.onPrepareOptionsMenu(menu);
		assertEquals("Show all contacts", menu.findItem(R.id.show_all_contacts_item).getTitle().toString());
		list.onOptionsItemSelected(menu.findItem(R.id.show_all_contacts_item));
		List<List<String>> rows = rows(list);
		assertEquals(Arrays.asList("Anna Alpha", "Bob Beta", "Cee", "Dora"),
				Arrays.asList(rows.get(0).get(0), rows.get(1).get(0), rows.get(2).get(0), rows.get(3).get(0)));
		assertEquals(Arrays.asList("Dora", "", ""), rows.get(3));
		list.onPrepareOptionsMenu(menu);
		assertEquals("Show upcoming birthdays", menu.findItem(R.id.show_all_contacts_item).getTitle().toString());
	}

	@Test
	public void tapOpensTheContact() {
		addContacts();
		BirthdayList list = Robolectric.setupActivity(BirthdayList.class);
		// Position 1 is Cee, raw contact 3, so the view address ends in contact id 13.
		list.getListView().performItemClick(null, 1, 0);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("content://com.android.contacts/contacts/13", started.getDataString());
	}

	private static void setBirthday(BirthdayList list, int position, int year, int month, int day) {
		ListView view = list.getListView();
		// Calls the long-click listener directly, sets the date in the picker it shows and
		// confirms it; idle lets work posted to the main looper finish.
		view.getOnItemLongClickListener().onItemLongClick(view, null, position, 0);
		DatePickerDialog picker = (DatePickerDialog) Phone.dialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle();
	}

	@Test
	public void longPressSetsTheBirthdayPickedInAnyTimeZone() {
		addContacts();
		// The list opens at GMT+14 and the date is picked at GMT-10. These zones are 24 hours
		// apart, so their calendar dates always differ by one day, yet the stored date must equal
		// the day picked.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+14:00"));
		BirthdayList list = Robolectric.setupActivity(BirthdayList.class);
		// In name order, position 3 is Dora, who has no birthday row yet, and position 0 is Anna.
		list.onOptionsItemSelected(new RoboMenu(list).add(0, R.id.show_all_contacts_item, 0, ""));
		// The zone changes while the list is open.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT-10:00"));
		setBirthday(list, 3, 2000, Calendar.MAY, 20);
		assertEquals("2000-05-20", eventDate(resolver, 4));
		setBirthday(list, 0, 1985, Calendar.JANUARY, 2);
		assertEquals("1985-01-02", eventDate(resolver, 1));
	}

	@Test
	public void leavingAfterAnEditRedrawsTheDateWidgets() {
		addContacts();
		ActivityController<BirthdayList> controller = Robolectric.buildActivity(BirthdayList.class).setup();
		// A pause without an edit must broadcast nothing; only after a birthday is set does the
		// next pause send the date widgets' refresh action.
		controller.pause().resume();
		assertEquals(0, shadowOf(app).getBroadcastIntents().size());
		setBirthday(controller.get(), 0, 1990, Calendar.MARCH, 3);
		controller.pause();
		assertEquals(ExtDateWidgetProvider.REFRESH, shadowOf(app).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void nextEventLevelsFollowTheDayWindows() {
		// With no events the result is NEXT_NONE. With one birthday 2 days ahead, (3, 0) gives
		// NEXT_LIGHT, (3, 2) gives NEXT_STRONG and (1, 0) gives NEXT_NONE.
		assertEquals(BirthdayList.NEXT_NONE, BirthdayList.getNextEvent(resolver, 3, 0));
		row(1, EVENT, birthdayIn(2), "3", null);
		assertEquals(BirthdayList.NEXT_LIGHT, BirthdayList.getNextEvent(resolver, 3, 0));
		assertEquals(BirthdayList.NEXT_STRONG, BirthdayList.getNextEvent(resolver, 3, 2));
		assertEquals(BirthdayList.NEXT_NONE, BirthdayList.getNextEvent(resolver, 1, 0));
	}

	@Test
	public void dateWidgetShowsTheBirthdayIconForABirthdayToday() {
		// The newly placed widget hides the birthday button; once a birthday today is stored, the
		// refresh broadcast must redraw the widget with the button shown.
		int id = Phone.place(ExtDateWidgetProvider.class, R.layout.main);
		assertEquals(View.GONE, Phone.view(id).findViewById(R.id.btn_birthdaylist).getVisibility());
		row(2, EVENT, birthdayIn(0), "3", null);
		app.sendBroadcast(new Intent(ExtDateWidgetProvider.REFRESH));
		Phone.idle();
		assertEquals(View.VISIBLE, Phone.view(id).findViewById(R.id.btn_birthdaylist).getVisibility());
	}
}
