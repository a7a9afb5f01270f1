package com.galsara.apps.extdatewidgetpro;

import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Birthday listener used to show the date picker to change the birthday of a contact. This listener uses the contacts
 * indexes from Android.
 * 
 */
final class BirthdayLongClickListener implements OnItemLongClickListener {
	/**
	 * List in which this listener is registered.
	 */
	final BirthdayList list;

	/**
	 * Resolver of data from Android, required to work with the contacts resolvers information.
	 */
	final ContentResolver resolver;

	/**
	 * Constructor.
	 * 
	 * @param list List in which this listener is registered.
	 * @param resolver Resolver of data from Android, required to work with the contacts resolvers information.
	 */
	BirthdayLongClickListener(BirthdayList list, ContentResolver resolver) {
		this.list = list;
		this.resolver = resolver;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> listView, View view, int position, long id) {
		// Any exception while reading the item or building the picker is swallowed. The long click
		// is still reported as handled.
		try {
			BirthdayAdapter ad = (BirthdayAdapter) list.getListAdapter();
			BirthdayList$Birthday b = (BirthdayList$Birthday) ad.items.get(position);
			// A time of 0 marks a contact without a birthday. The picker then opens on today.
			Date date = b.date;
			// If there is no date, use today.
			if (date.getTime() == 0) date = new Date();
			// Get the time details from that date.
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(date.getTime());

			// Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed
			// unchanged.
			DatePickerDialog dpd =
					new DatePickerDialog(list.mContext, new BirthdayDateSetListener(this, b, ad), calendar
							.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			// Show the date picker dialog.
			dpd.show();
		} catch (Exception e) {
		}
		// Returning true keeps the long press from also firing the normal item click.
		return true;
	}
}
