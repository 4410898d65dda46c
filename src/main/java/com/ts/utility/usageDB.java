/*
 * Looks up one setting by name, opening and closing the database inside every call, so no handle
 * stays open between lookups.
 */
package com.ts.utility;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

/**
 * Reads the game's settings from the database at dbPath: the table usage, whose text columns
 * name and value hold one setting a row. The file is opened read-only and never created.
 */
public class usageDB {
	/**
	 * Must be set before getValue; each call reads it again.
	 */
	public static String dbPath;

	/** Returns the value stored under name, or defaultValue when the file, table or row is missing. */
	public static String getValue(String name, String defaultValue) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
			cursor = db.rawQuery("select value from usage where name=?", new String[] {name});
			// When a name appears in several rows, only the first row returned is used.
			if (cursor.moveToFirst())
				return cursor.getString(0);
		} catch (SQLiteException e) {
		} finally {
			// Runs on a hit, on a miss and after an SQLiteException, because the return inside try
			// still passes through finally.
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		return defaultValue;
	}
}
