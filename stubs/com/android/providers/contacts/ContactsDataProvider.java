package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for the phone's contacts provider (authority com.android.contacts): its data table,
 * with the columns that the app reads and writes, in an in-memory SQLite database. The start and
 * the tests register it as the phone's part; the app's manifest doesn't name it.
 */
public class ContactsDataProvider extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("create table data (_id integer primary key autoincrement, raw_contact_id integer,"
				+ " contact_id integer, mimetype text, data1 text, data2 text, data3 text)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db.query("data", projection, selection, selectionArgs, null, null, sortOrder);
	}

	/**
	 * A row without contact_id belongs to the contact of its raw contact's other rows.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ContentValues row = new ContentValues(values);
		if (!row.containsKey("contact_id")) {
			Cursor cur = db.rawQuery("select contact_id from data where raw_contact_id = ? limit 1",
					new String[] { row.getAsString("raw_contact_id") });
			try {
				if (cur.moveToFirst())
					row.put("contact_id", cur.getLong(0));
			} finally {
				cur.close();
			}
		}
		return ContentUris.withAppendedId(uri, db.insert("data", null, row));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update("data", values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete("data", selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
