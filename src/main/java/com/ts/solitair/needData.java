/*
 * Mirrors the needs table in memory as need records and runs inserts, updates and deletes on it.
 * Each read runs select * and hands the cursor to fillValues, which rebuilds listNeeds and recID
 * from scratch; a failed read creates the table instead. Methods open and close their own DBHelper
 * database, except that addNewRecord leaves open a database passed in, and SQL errors are caught
 * without any report to the caller.
 */
package com.ts.solitair;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;

public class needData {
	 Context context;
	 /**
	  * Set by fillValues to each row's _id in turn, so after a refresh it holds the last row's id.
	  */
	 int id;
	 String dbPath,CREATE_TABLE_NEEDS;
	 /**
	  * Holds each row's _id as text in the same order as listNeeds; both lists are cleared on
	  * every refresh.
	  */
	 List<String> recID = new ArrayList<String>();
	 public needData(Context ctx) {
	    	context = ctx;
	    	CREATE_TABLE_NEEDS = "create table " +
	                "needs (_id integer primary key autoincrement, " +
	                "name text not null, " +
	                "games_played text not null, games_win text not null, games_draw text not null, " +
	                "hands_played text not null"+
	                ");";
	    }
  public List<need> listNeeds = new ArrayList<need>();

  public class need {
		public String name;
	 	public int games_win,games_draw,games_played,hands_played,id;

		
		public need() {
		}
	 	/**
	 	 * Copy constructor; copies all six fields, so the copy can change without touching aRec.
	 	 */
	 	public need(need aRec)
	 	{
	 		this.id = aRec.id;
	 		this.name = aRec.name; 	 		
	  		this.games_played = aRec.games_played;
	 		this.games_win = aRec.games_win;
	 		this.games_draw = aRec.games_draw;
	 		this.hands_played = aRec.hands_played;
	  	}

	}

	    
	  /**
	   * Builds one need per row by matching column names case-insensitively, so column order
	   * doesn't matter and unknown columns are skipped.
	   */
	  void fillValues(Cursor cursor) {	
			cursor.moveToFirst();
		int totcols = cursor.getColumnCount();
		listNeeds.clear(); recID.clear();
		   // With no rows, moveToFirst leaves the position at the count of 0, so the loop adds
		   // nothing and both lists stay empty.
		   while (cursor.getPosition() < cursor.getCount()) {
			   	 need aRec = new need(); 
			   	String value;
			   	String colname;
		 		for (int i = 0; i < totcols; i++) {

		 			colname = cursor.getColumnName(i);
			   		value = cursor.getString(i);
		 			// Only one leading space is removed: " 12" parses as 12, but "  12" still
		 			// makes parseInt throw NumberFormatException.
		 			if (value.startsWith(" "))
		 				value = value.substring(1);
		 			if (colname.equalsIgnoreCase("name"))
		 				aRec.name = value;
		 			else if (colname.equalsIgnoreCase("games_played"))
		 				aRec.games_played = Integer.parseInt(value);
		 			else if (colname.equalsIgnoreCase("games_win"))
		 				aRec.games_win = Integer.parseInt(value);
		 			else if (colname.equalsIgnoreCase("games_draw"))
		 				aRec.games_draw = Integer.parseInt(value);
		 			else if (colname.equalsIgnoreCase("hands_played"))
		 				aRec.hands_played = Integer.parseInt(value);
		 			else if (colname.equalsIgnoreCase("_id"))
		 				{aRec.id = id = Integer.parseInt(value);
		 				recID.add(value);}
		 			
			 	}
	 	 		listNeeds.add(aRec);
			cursor.moveToNext();
		}
		   
		   
	}

	 public void getNeed(String pid)
	 {
	    	DBHelper dbHelper = new DBHelper(context);
	    	SQLiteDatabase db=dbHelper.getWritableDatabase();
		   	  try{
	
			  Cursor cursor = null;
			  try
			  	{
				   cursor = 
		        	   db.rawQuery("select * from needs",new String[] {});
				   if (cursor!=null)
				   {
					   fillValues(cursor);
				   }
			  	 }
			  catch (SQLiteException sl){
				     // A failed select, such as when the table is missing, creates the table;
				     // fillValues is then skipped, so the lists keep their earlier contents.
				     db.execSQL(CREATE_TABLE_NEEDS);}
			  if (cursor!=null)
				  cursor.close();

		   	  }
		   	  catch(Exception e){}
		   	  if (db!=null)
				{
		  		db.close();
				}
	 }
	    /**
	     * Reloads every row; a parse error inside fillValues is caught by the outer handler and
	     * leaves the lists partly filled.
	     */
	    public void getNeeds()
	    {
	    	DBHelper dbHelper = new DBHelper(context);
	    	SQLiteDatabase db=dbHelper.getWritableDatabase();
		   	  try{
	
			  
			  Cursor cursor = null;
			  try
			  	{
				   cursor = 
		        	   db.rawQuery("select * from needs",new String[] {});
				   if (cursor!=null)
				   {
					   fillValues(cursor);
				   }
			  	 }
			  catch (SQLiteException sl){
				     db.execSQL(CREATE_TABLE_NEEDS);}
			  if (cursor!=null)
				  cursor.close();

		   	  }
		   	  catch(Exception e){}
		   	  if (db!=null)
				{
		  		db.close();
				}
	    }
	    /**
	     * Inserts aRec using its own id as _id, then reloads the lists from the table whether or
	     * not the insert succeeded.
	     */
	    public void addNewRecord(SQLiteDatabase db,need aRec){
	    	boolean newdb = false;
	    	if (db==null)
	    	{DBHelper dbHelper = new DBHelper(context);
	    	 db=dbHelper.getWritableDatabase();
	    	 newdb  = true;	 
	    	}
	    	 db.beginTransaction();
    		 try{
    	
    			 // A duplicate _id or other SQL error is caught here, so the transaction ends
    			 // without success and rolls back while the reload below still runs.
    			 db.execSQL("INSERT INTO needs VALUES(?,?,?,?,?,?)",
    		  	  		new Object[] {aRec.id, String.valueOf(aRec.name), String.valueOf(aRec.games_played),
    		  	  		String.valueOf(aRec.games_win), String.valueOf(aRec.games_draw),
    		  	  		String.valueOf(aRec.hands_played)});
    			
    			db.setTransactionSuccessful();
				}
			 	  	catch (SQLiteException e) {
			 	  		
			 	  		}
			  db.endTransaction();
			  Cursor cursor = 
	        	   db.rawQuery("select * from needs",new String[] {});
	    	  if (cursor!=null){
		        fillValues(cursor);
			  cursor.close();}
			  if (newdb)
			  	if (db!=null)
			  		db.close();
	    }
	    /**
	     * Overwrites every column of the row whose _id equals aRec.id; a missing id changes no
	     * rows, and a null name is stored as the text "null".
	     */
	    public void updateScore(need aRec) {
	    	SQLiteDatabase db;
	    	DBHelper dbHelper = new DBHelper(context);
	    	db=dbHelper.getWritableDatabase();
	    	
	  	 try {
	  		db.beginTransaction();
	 		db.execSQL("UPDATE needs SET "+
	    		   "name=?, "+
	    		   "games_played=?,"+
	    		   "games_win=?,"+
	    		   "games_draw=?,"+
	    		   "hands_played=? where _id=?",
	    		   new Object[] {String.valueOf(aRec.name), String.valueOf(aRec.games_played),
	    		   String.valueOf(aRec.games_win), String.valueOf(aRec.games_draw),
	    		   String.valueOf(aRec.hands_played), aRec.id});
	 			 db.setTransactionSuccessful();
	 	  	} catch (Exception e)
	 	  	{	 	  	}
	  	 // Ending without setTransactionSuccessful rolls the update back; with it, the change is
	  	 // committed.
	  	 if (db!=null)
	  	 {db.endTransaction();
	 		db.close();}
	    }
	    /**
	     * Deletes the row with the given _id; the lists are not reloaded, so getNeeds must be
	     * called to see the change.
	     */
	    public void deletePlayer(int Id)
	    	 {SQLiteDatabase db;
		    	DBHelper dbHelper = new DBHelper(context);
		    	db=dbHelper.getWritableDatabase();
			    	
		  	 try {
		  		db.beginTransaction();
		 		db.execSQL("DELETE FROM needs where (_id="+Id +")");
		 			 db.setTransactionSuccessful();
	 	  	} catch (Exception e)
	 	  	{	 	  	}
		 	  	if (db!=null)
		 	  	{	 	  	
		 	  	
		 	  	db.endTransaction();db.close();}

	    	 }
}
