package com.galsara.apps.extdatewidgetpro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Listener used by the birthday list to show the contact view for an individual.<br>
 * This works by using the contact id, which is provided by the birthday list adapter.
 * 
 */
final class ContactClickListener implements OnItemClickListener {
	/**
	 * List to which this listener was assigned.
	 */
	private BirthdayList list;

	/**
	 * Constructor.
	 * 
	 * @param list List to which this listener was assigned.
	 */
	ContactClickListener(BirthdayList list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// first, obtain the contact id for the position that was tapped
		Uri
				contacts_page_uri =
						Uri.withAppendedPath(Uri.parse("content://com.android.contacts"),
								"contacts");
		// position is used directly as an index into the adapter's items, so the view rows and
		// items must stay in the same order.
		String contact_id =
				((BirthdayList$Birthday) ((BirthdayAdapter) list.getListAdapter()).items.get(position)).contactId;
		// second, show the contact view page
		Intent contact_page_intent = new Intent(Intent.ACTION_VIEW);
		contact_page_intent.setData(Uri.withAppendedPath(contacts_page_uri, contact_id));
		list.mContext.startActivity(contact_page_intent);
	}
}
