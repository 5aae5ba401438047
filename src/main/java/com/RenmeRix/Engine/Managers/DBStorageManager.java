/*
 * Stores string values under long keys in the SQLite table tData, with columns _id and _value,
 * through a DBHelper built from the app context. init must run before any other call, because
 * every other method uses the helper it creates. Each public method opens a writable database into
 * the shared static field, does its work through the package-private helpers and then closes the
 * helper. Those helpers use the db field as the last open left it and never open it themselves.
 */
package com.RenmeRix.Engine.Managers;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.RenmeRix.Engine.AndroidContext.MyContext;
import com.RenmeRix.Engine.Storage.KeyValue;
import com.RenmeRix.Engine.Utils.DBHelper;
import com.RenmeRix.Engine.Utils.LogHelper;

public class DBStorageManager {
	private static DBHelper dbHelper;
	  private static SQLiteDatabase db;
	  /**
	   * This column order fixes the cursor indexes read below: 0 is the key and 1 is the value.
	   */
	  private static String[] allColumns = { "_id", "_value" };
	  
	  public final static void init()
	  {  
	    dbHelper = new DBHelper(MyContext.myContext);   	
	  }
	  
	  private final static void open() throws SQLException {
		    db = dbHelper.getWritableDatabase();
		  }

		  private final static void close() {
		    dbHelper.close();
		  }
	  
	  /**
	   * Returns the empty string when no row has the key. If several rows match, an error is
	   * logged and the last row read wins.
	   */
	  private final static String getData(long _key)
	  {
		  String data = "";
		  String dataBeingRequest = "KEY: "+_key;
		  
		  Cursor cursor = db.query("tData",
			        allColumns, "_id = " + _key, null, null, null, null);
		  
		  int cursorLen = cursor.getCount();
		  
		  if (cursorLen > 1)
		  {
			  LogHelper.error("There shouldn't be more than one row per _key and _value.."+dataBeingRequest);
		  }
		  
		  if (cursorLen > 0)
		  {
			  					cursor.moveToFirst();
				    			while (!cursor.isAfterLast()) 
				    			{
				    				data = cursor.getString(1);
				    				cursor.moveToNext();
				    			}
		  }
		  cursor.close();
		  
		  return data;
	  }
	  
	  /**
	   * A plain insert with no existence check; setKeyValue decides between this and updateData.
	   */
	  final static void writeData(long _key, String _value) 
	  {
		    ContentValues values = new ContentValues();
		    values.put("_id", _key);
		    values.put("_value", _value);
		    db.insert("tData", null, values);
	  }
	  
	  /**
	   * With no where clause, every row of tData is removed.
	   */
	  final static void deleteData()
	  {
		    db.delete("tData", null, null);
	  }
	  
	  final static void deleteData(long _key) {
		    db.delete("tData", "_id = " + _key, null);
	  }
	  
	  /**
	   * Counts matching rows on the database that is already open; isKeyExistent runs the same
	   * query but opens and closes around it.
	   */
	  final static boolean isDataExistent(long _key)
	  {
		  boolean isExistent = false;
		  
		  Cursor cursor = db.query("tData",
			        allColumns, "_id = " + _key, null, null, null, null);
		  
		  if (cursor.getCount() > 0)
		  {
			  isExistent = true;
		  }
		  cursor.close();
		  
		  return isExistent;
	  }
	  
	  final static void updateData(long _key, String _value)
	  {
		  ContentValues values = new ContentValues();
		    values.put("_id", _key);
		    values.put("_value", _value);
		    db.update("tData", 
		            values, 
		            "_id = " + _key, 
		            null);
	  }
	  
	  /**
	   * Builds an array sized to the row count and fills it in cursor order, so an empty table
	   * yields a zero-length array rather than null.
	   */
	  public final static KeyValue[] getAllKeyValues()
	  {
		 open();
		 KeyValue[] keyValues; 
		  
		 Cursor cursor = db.query("tData" ,
			        allColumns, null, null, null, null, null);
		  
		  int cursorLen = cursor.getCount();
		  keyValues = new KeyValue[cursorLen];
		  
		  if (cursorLen > 0)
		  {
			  					cursor.moveToFirst();
			  					int i = 0;
				    			while (!cursor.isAfterLast()) 
				    			{
				    				keyValues[i] =  new KeyValue(cursor.getLong(0),cursor.getString(1));
				    				cursor.moveToNext();
				    				i++;
				    			}
		  }
		  
		  cursor.close();
		  close();
		  return keyValues;
	  }
	  
	  public final static boolean isKeyExistent(long _key)
	  {
		  open();
		  boolean isExistent = false;
		  
		  Cursor cursor = db.query("tData",
			        allColumns, "_id = " + _key, null, null, null, null);
		  
		  if (cursor.getCount() > 0)
		  {
			  isExistent = true;
		  }
		  cursor.close();
		  close();
		  return isExistent;
	  }
	  
	  /**
	   * Works as an upsert: with the database opened once, the existence check chooses between
	   * insert and update, so each key keeps a single row.
	   */
	  public final static void setKeyValue(long _key, String _value)
	  {
		  open();
			  if (!isDataExistent(_key))
			  {
				  writeData(_key,_value);
			  }
			  else
			  {
				  updateData(_key,_value);
			  }
		 close();
	  }
	  
	  public final static String getKeyValue(long _key)
	  {
		  open();
		  String value = getData(_key);
		  close();
		  return value;
	  }
	  
	  
	  public final static void deleteEverything()
	  {
		  open();
		  deleteData();
		  close();
	  }
	  
	  public final static void deleteKeyValue(long _key)
	  {
		  open(); 
		  deleteData(_key);
		  close();
	  }
}
