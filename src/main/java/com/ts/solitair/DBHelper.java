/*
 * Opens or creates the local SQLite score database and, on first creation, builds the needs table
 * that needData reads and writes.
 */
package com.ts.solitair;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "score1.sqlite";
    /**
     * onUpgrade runs only when this number rises above the version stored in an existing database
     * file.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Every count column is text, so needData writes with String.valueOf and reads back with
     * Integer.parseInt.
     */
    private static final String DATABASE_CREATE = "create table " +
		  "needs (_id integer primary key autoincrement, " +
		  "name text not null, " +
		  "games_played text not null, games_win text not null, games_draw text not null, " +
		  "hands_played text not null"+
		  ");";

    public DBHelper(Context context) {
	  super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	  Log.w(DBHelper.class.getName(),
			        "Upgrading database from version " + oldVersion + " to "
			        + newVersion + ", which will destroy all old data");
	  db.execSQL("DROP TABLE IF EXISTS bookmark");
	  onCreate(db);
    }
}
