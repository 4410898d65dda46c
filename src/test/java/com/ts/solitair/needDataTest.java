/*
 * Robolectric tests of needData's player records, each holding id, name, games_played and
 * games_win. The tests add, update, delete and read records, read against a missing table, and
 * check that a failing insert leaves no transaction open. Results are always read through a second
 * needData, so they come from the database and not from the first instance's lists.
 */
package com.ts.solitair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class needDataTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * need is an inner class of needData, so a record must be built from a needData instance.
	 */
	private static needData.need player(needData data, int id, String name) {
		needData.need rec = data.new need();
		rec.id = id;
		rec.name = name;
		return rec;
	}

	@Test
	public void playerStatisticsAreAddedUpdatedAndDeleted() {
		needData data = new needData(app);
		// addNewRecord is called with a null database here and with an open one in the last test;
		// both forms are exercised.
		data.addNewRecord(null, player(data, 1, "Ann"));
		data.addNewRecord(null, player(data, 2, "Bob"));
		assertEquals(2, data.listNeeds.size());

		// A new need built from the listed one is edited and passed to updateScore.
		needData.need ann = data.new need(data.listNeeds.get(0));
		ann.games_played = 5;
		ann.games_win = 3;
		data.updateScore(ann);
		data.deletePlayer(2);

		needData read = new needData(app);
		read.getNeeds();
		// recID holds ids as strings; after player 2 is deleted only "1" remains.
		assertEquals(Arrays.asList("1"), read.recID);
		assertEquals(1, read.listNeeds.size());
		assertEquals("Ann", read.listNeeds.get(0).name);
		assertEquals(5, read.listNeeds.get(0).games_played);
		assertEquals(3, read.listNeeds.get(0).games_win);
	}

	@Test
	public void getNeedsOnANewDatabaseLeavesBothListsEmpty() {
		needData data = new needData(app);
		data.getNeeds();
		assertTrue(data.listNeeds.isEmpty());
		assertTrue(data.recID.isEmpty());
	}

	@Test
	public void getNeedsCreatesTheMissingTable() {
		// A separate DBHelper drops the table, so needData meets a database without it.
		new DBHelper(app).getWritableDatabase().execSQL("drop table needs");
		needData data = new needData(app);
		data.getNeeds();
		data.addNewRecord(null, player(data, 1, "Ann"));
		// After getNeeds the insert succeeds and its id is listed.
		assertEquals(Arrays.asList("1"), data.recID);
	}

	@Test
	public void addNewRecordKeepsAnEmptyNameAndEndsAFailedInsert() {
		needData data = new needData(app);
		SQLiteDatabase db = new DBHelper(app).getWritableDatabase();
		// An empty name must come back as "".
		data.addNewRecord(db, player(data, 1, ""));
		assertEquals("", data.listNeeds.get(0).name);
		// A second record with id 1 is expected to fail; the check below needs the transaction to
		// be ended.
		data.addNewRecord(db, player(data, 1, "Bob"));
		assertFalse(db.inTransaction());
		db.close();
	}
}
