package com.galsara.apps.extdatewidgetpro;

import android.app.ListActivity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

/**
 * Lists contacts with their birthdays from the contacts provider data table.
 */
public class BirthdayList extends ListActivity {
	// Contacts data table
	private static Uri AUTHORITY_URI = Uri.parse("content://com.android.contacts");
	static final Uri dataUri = Uri.withAppendedPath(AUTHORITY_URI, "data");
	/**
	 * Levels returned by getNextEvent, from no event to a near one.
	 */
	public static final int NEXT_NONE = 0;
	public static final int NEXT_LIGHT = 1;
	public static final int NEXT_STRONG = 2;

	/**
	 * Adds an hour before dividing by a day, so a day shortened by a clock shift still counts.
	 * E.g. 47 h: (47+1)/24 = 2. The result truncates toward zero.
	 */
	public static int daysBetween(Date d1, Date d2) {
		return (int) ((d2.getTime() - d1.getTime() + 1000 * 60 * 60) / (1000 * 60 * 60 * 24));
	}

	/**
	 * Returns NEXT_STRONG at the first birthday within daysStrong days. Otherwise it returns
	 * NEXT_LIGHT if any is within daysLight, else NEXT_NONE. Rows with unparsable dates are
	 * skipped.
	 */
	public static int getNextEvent(ContentResolver cr, int daysLight,
			int daysStrong) {

		int dl = daysLight;
		int ds = daysStrong;
		int result = NEXT_NONE;

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Cursor cur = cr
				.query(dataUri,
						new String[] { ContactsContract.Data.RAW_CONTACT_ID,
								ContactsContract.Data.MIMETYPE,
								ContactsContract.CommonDataKinds.Event.START_DATE,
								ContactsContract.CommonDataKinds.Event.TYPE },
						ContactsContract.Data.MIMETYPE
								+ " = '"
								+ ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
								+ "'", null, null);
		try {
			if (cur != null) {
				while (cur.moveToNext()) {
					if (!cur.isNull(3)&&cur.getInt(3) == ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY) {
						int daysToBirthday;
						try {
							Date date = dateFormat.parse(cur.getString(2));
							Date curY = new Date(date.getTime());
							Date today = new Date();
							// Milliseconds are not cleared, so today is slightly after midnight.
							today.setHours(0);
							today.setMinutes(0);
							today.setSeconds(0);
							curY.setYear(today.getYear());
							// A date already past this year moves to next year. A birthday today
							// stays in this year and gives 0 days.
							if (curY.getTime() + 1000 * 60 * 60 * 24 < today
									.getTime())
								curY.setYear(today.getYear() + 1);
							daysToBirthday = daysBetween(today, curY);
						} catch (Exception e) {
							continue;
						}
						if (daysToBirthday <= ds)
							return NEXT_STRONG;
						if (daysToBirthday <= dl)
							result = NEXT_LIGHT;
					}

				}
			}
		} finally {
			if (cur != null)
				cur.close();

		}
		return result;
	}

	SimpleDateFormat mSqlDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	boolean mContactsModified;
	Context mContext;
	private boolean mShowAllContacts;

	/**
	 * Makes mSqlDateFormat use the time zone of the Calendar that onDateSet builds, the default one
	 * now, so the date written is the picked day, also after the zone changed.
	 */
	void overrideTimezone() {
		mSqlDateFormat.setTimeZone(TimeZone.getDefault());
	}

	/**
	 * Inserts into an already-sorted list: before the first entry that sorts after it, by
	 * lowercase name or by days to birthday. Equal keys go after existing ones. Anything that
	 * throws, such as a null name, drops the entry.
	 */
	private void addBirthday(ArrayList array, BirthdayList$Birthday next, boolean byName) {
		try {
			// Skips entries with no name and no birthday.
			if (next.name.equals("") && next.date.getTime() == 0)
				return;
			Iterator iter = array.iterator();
			boolean added = false;
			int i = 0;
			// The loop ends right after an insert, so the iterator is never advanced over the
			// changed list.
			while (iter.hasNext() && !added) {
				BirthdayList$Birthday b = (BirthdayList$Birthday) iter.next();
				if (byName) {
					if (b.name.toLowerCase().compareTo(next.name.toLowerCase()) > 0) {
						array.add(i, next);
						added = true;
					}
				} else {
					if (b.daysToBirthday > next.daysToBirthday) {
						array.add(i, next);
						added = true;
					}
				}
				i++;
			}
			if (!added)
				array.add(next);
		} catch (Exception e) {
		}

	}

	/**
	 * Builds one entry per contact from rows of the same contact that arrive together. Column 5 is
	 * the contact id. Without allContacts, only contacts with a parsed birthday are kept, ordered
	 * by days. With it, every contact is kept, ordered by name. The cursor is always closed.
	 */
	private void initBirthdaysArray(Cursor cur, ArrayList array,
			boolean allContacts) {
		array.clear();

		BirthdayList$Birthday birthday = null;
		try {
			if (cur != null) {
				while (cur.moveToNext()) {
					// A null contact id or a new id starts a new entry and flushes the previous
					// one.
					if (cur.isNull(5) || birthday == null
							|| !birthday.contactId.equals(cur.getString(5))) {
						if (birthday != null
								&& (allContacts || birthday.date.getTime() != 0)) {
							addBirthday(array, birthday, allContacts);
						}
						birthday = new BirthdayList$Birthday(this);
						birthday.contactId = cur.getString(5);
						if (birthday.contactId == null)
							birthday.contactId = "";
						// Epoch 0 marks "no birthday" until an event row is parsed.
						birthday.date = new Date(0);
						birthday.rawContactId = cur.getString(0);
					}
					if (!cur.isNull(1)
							&& cur.getString(1).equals(
									ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)) {
						birthday.name = cur.getString(2);
						if (birthday.name == null
								|| birthday.name.trim().equals("")) {
							// An empty display name falls back to given name plus family name.
							birthday.name = (cur.getString(3) == null ? ""
									: cur.getString(3))
									+ (cur.getString(4) == null ? ""
											: cur.getString(4));
						}
					}
					if (!cur.isNull(1)
							&& cur.getString(1).equals(
									ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE)) {
						// A nickname is used only while no name is set.
						if (birthday.name == null || birthday.name.equals(""))
							birthday.name = cur.getString(2);
					}
					if (!cur.isNull(1)
							&& cur.getString(1).equals(
									ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)
							&& !cur.isNull(3)) {
						if (cur.getInt(3) == ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY) {
							// Points the entry at the raw contact that holds the birthday.
							birthday.rawContactId = cur.getString(0);
							try {
								birthday.date = mSqlDateFormat.parse(cur
										.getString(2));
								updateNextData(birthday);
								birthday.type = cur.getInt(3);
							} catch (ParseException e) {
							}
						}
					}
				}
				// Flushes the last contact, which no later row triggers.
				if (birthday != null && (allContacts || birthday.date.getTime() != 0)) {
					addBirthday(array, birthday, allContacts);
				}
			}
		} finally {
			if (cur != null)
				cur.close();
		}
	}

	/**
	 * Same roll-forward as getNextEvent. anniversary is the age reached at the next occurrence,
	 * e.g. a birth year 30 years before that occurrence gives 30.
	 */
	final void updateNextData(BirthdayList$Birthday birthday) {
		Date curY = new Date(birthday.date.getTime());
		Date today = new Date();
		today.setHours(0);
		today.setMinutes(0);
		today.setSeconds(0);
		curY.setYear(today.getYear());
		if (curY.getTime() + 1000 * 60 * 60 * 24 < today.getTime())
			curY.setYear(today.getYear() + 1);

		birthday.nextAnniversary = curY;
		birthday.daysToBirthday = daysBetween(today, curY);
		birthday.anniversary = curY.getYear() - birthday.date.getYear();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mShowAllContacts = false;
		mContactsModified = false;
		setContentView(R.layout.birthday_list);
		mContext = this;

		ContentResolver cr = getContentResolver();

		ArrayList birthdays = new ArrayList();
		// Sort terms are column positions: contact id, raw contact id ascending, then mimetype
		// descending, which keeps each contact's rows adjacent.
		Cursor cur = cr
				.query(dataUri,
						new String[] {
								ContactsContract.Data.RAW_CONTACT_ID,
								ContactsContract.Data.MIMETYPE,
								ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
								ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
								ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
								ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID },
						ContactsContract.Data.MIMETYPE
								+ " = '"
								+ ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
								+ "'" + " or " + ContactsContract.Data.MIMETYPE
								+ " = '"
								+ ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE
								+ "'" + " or " + ContactsContract.Data.MIMETYPE
								+ " = '"
								+ ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
								+ "'",
						null,
						"6 asc, 1 asc, 2 desc");
		initBirthdaysArray(cur, birthdays, mShowAllContacts);
		setListAdapter(new BirthdayAdapter(this, R.layout.birthday_item,
				birthdays));
		getListView()
				.setOnItemClickListener(new ContactClickListener(this));
		getListView()
				.setOnItemLongClickListener(new BirthdayLongClickListener(this,
						cr));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.birthday_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		ContentResolver cr;
		ArrayList array;
		Cursor cur;
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.show_all_contacts_item:
			// Toggles the mode and rebuilds the list with a new adapter.
			mShowAllContacts=!mShowAllContacts;
			cr = getContentResolver();
			array = new ArrayList();
			cur = cr
					.query(dataUri,
							new String[] {
									ContactsContract.Data.RAW_CONTACT_ID,
									ContactsContract.Data.MIMETYPE,
									ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
									ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
									ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
									ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID },
							ContactsContract.Data.MIMETYPE
									+ " = '"
									+ ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
									+ "'" + " or " + ContactsContract.Data.MIMETYPE
									+ " = '"
									+ ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE
									+ "'" + " or " + ContactsContract.Data.MIMETYPE
									+ " = '"
									+ ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
									+ "'",
							null,
							"6 asc, 1 asc, 2 desc");
			initBirthdaysArray(cur, array,  mShowAllContacts);
			setListAdapter(new BirthdayAdapter(this, R.layout.birthday_item,
					array));
			
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Widgets are refreshed only when contacts were changed, once the screen is left.
		if (mContactsModified) {
			AppWidgetManager mgr = AppWidgetManager.getInstance(this);
			int[] appWidgetIds = mgr.getAppWidgetIds(new ComponentName(this,
					ExtDateWidgetProvider.class));
			Intent intent = new Intent();
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
			intent.setAction("com.galsara.apps.extdatewidgetpro.APPWIDGET_UPDATE");
			// The app's own receivers get it, also where a broadcast without a package reaches none.
			intent.setPackage(getPackageName());
			sendBroadcast(intent);
			mContactsModified = false;
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The title names the mode the toggle will switch to.
		if (mShowAllContacts)
			menu.findItem(R.id.show_all_contacts_item).setTitle(
					getString(R.string.show_upcoming_contacts));
		else
			menu.findItem(R.id.show_all_contacts_item).setTitle(
					getString(R.string.show_all_contacts));
		return true;
	}
}
