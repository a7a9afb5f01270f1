package com.galsara.apps.extdatewidgetpro;

import android.app.DatePickerDialog.OnDateSetListener;
import android.content.ContentValues;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Listener used to combine then date picker and the birthday list listener for the long
 * click on one item. This listener is the one updating the data provider if or insert or an update
 * is required.
 * 
 */
final class BirthdayDateSetListener implements OnDateSetListener {
	/**
	 * Long click listener on which this listener was built and used.
	 */
	private BirthdayLongClickListener owner;
	/**
	 * Birthday object used to indicate item to modify.
	 */
	private BirthdayList$Birthday birthday;
	/**
	 * The adapter used internally by the list to access and store/provide items.
	 */
	private BirthdayAdapter adapter;

	/**
	 * Constructor.
	 * 
	 * @param owner Long click listener on which this listener was built and used.
	 * @param birthday Birthday object used to indicate item to modify.
	 * @param adapter The adapter used internally by the list to access and store/provide items.
	 */
	BirthdayDateSetListener(BirthdayLongClickListener owner, BirthdayList$Birthday birthday, BirthdayAdapter adapter) {
		this.owner = owner;
		this.birthday = birthday;
		this.adapter = adapter;
	}

	/**
	 * Updates the in-memory item and refreshes the list first, then persists. It inserts a row
	 * when the contact had no birthday and updates the existing row otherwise.
	 */
	@Override
	public void onDateSet(DatePicker datePicker, int year, int month, int day) {
		// Update the birthday.
		owner.list.overrideTimezone();
		Calendar nc = Calendar.getInstance();
		// Starting from 0 takes the time of day from the epoch instead of the current moment, so
		// the same picked day always gives the same value.
		nc.setTimeInMillis(0);
		nc.set(Calendar.YEAR, year);
		nc.set(Calendar.MONTH, month);
		nc.set(Calendar.DAY_OF_MONTH, day);
		Date newbdat = new Date(nc.getTimeInMillis());
		// A time of 0 marks a contact with no birthday row yet, so a row is inserted instead of
		// updated.
		if (birthday.date.getTime() == 0) {
			// no date previously
			birthday.date = newbdat;
			owner.list.updateNextData(birthday);
			adapter.notifyDataSetChanged();
			// Add the birthday.
			ContentValues cv = new ContentValues();
			cv.put("raw_contact_id", birthday.rawContactId);
			cv.put("mimetype", "vnd.android.cursor.item/contact_event");
			cv.put("data1", owner.list.mSqlDateFormat.format(newbdat));
			// The same type value "3" is used in the update selection below, so a later edit finds
			// the row inserted here.
			cv.put("data2", "3");
			owner.resolver.insert(BirthdayList.dataUri, cv);
		} else {
			birthday.date = newbdat;
			owner.list.updateNextData(birthday);
			adapter.notifyDataSetChanged();
			// Update the date.
			ContentValues cv = new ContentValues();
			cv.put("data1", owner.list.mSqlDateFormat.format(newbdat));
			// Only data1 changes. The row is matched by raw contact id, mimetype and type "3".
			owner.resolver.update(
					BirthdayList.dataUri,
					cv,
					"raw_contact_id=? and mimetype=? and data2=?",
					new String[] { birthday.rawContactId, "vnd.android.cursor.item/contact_event", "3" });
		}
		owner.list.mContactsModified = true;
	}
}
