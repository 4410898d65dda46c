/*
 * Shared static settings; dbPath is joined with dbName once at class load, so a later dbName
 * change leaves it unchanged.
 */
package com.ts.solitair;

public class Utility {
	public static String dbName = "score.sqlite";
	 public static String dbPath = "/data/data/com.ts.classic7/databases/"+dbName;
	 public static String gameName = "sevensslot";
	 public static String supportID ="218136";
	 public static int DownloadStore = 1;

}
