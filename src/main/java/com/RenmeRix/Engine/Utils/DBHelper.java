package com.RenmeRix.Engine.Utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the single key/value table tData; the _id values come from HELPER.getDBKey.
 */
public class DBHelper extends SQLiteOpenHelper {

	/** Database names, versions and objects **/
	private static final int DB_VERSION = 1; /* Database version */
	public static final String DB_NAME = "PingPongManiaDB.db"; /* Database name */
	
	public DBHelper(Context context) {
		// Raising DB_VERSION makes the next database open call onUpgrade, which wipes tData.
		super(context, DBHelper.DB_NAME, null, DBHelper.DB_VERSION);
	}
	
	/**
	 * Makes a create table query
	 * @param db - The database object to operate the queries from
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE tData" +
				" (" +
				"_id integer primary key,_value text not null" + /* value of each row... */
				");");
	}

	/**
	 * Whenever you change the database version, this method will be called
	 * (Called also by super.getWritable/ReadableDatabase()
	 * @param db - The database object to operate the queries from
	 * @param oldVersion The last version of the database
	 * @param newVersion The new version of the database
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {	
		// Upgrading drops every stored row, so the values saved in tData do not survive a version
		// change.
		db.execSQL("DROP TABLE IF EXISTS tData");
	    onCreate(db);
	}
}
