/*
 * Keeps a history of saved login and server settings in one SQLite table, converting between its
 * rows and FenvoVelSharedPrefs.AllSettingElement objects. open must run before any query or write,
 * since it creates the helper and the writable database that the other methods use; close releases
 * them. constructInsertCv turns an element into ContentValues for insertHistoryRow or
 * updateHistoryRow, and selectAllHistory rebuilds elements from rows in id order. Any change of
 * DATABASE_VERSION drops the table and recreates it empty.
 */
package com.pelnerio.viewerNew.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper {

	private static final String DATABASE_NAME                   = "fenvoVel.db";
	private static final int    DATABASE_VERSION                = 4;

	public static final String  HISTORY_TABLE                   = "tbl_history";
	public static final String  SERVER_TABLE                    = "tbl_server";
	public static final String  CURRENT_TABLE                   = "tbl_current";

	/**
	 * Projection used by selectAllHistory; its order must match the indexes read there and the
	 * AllSettingElement constructor's parameter order.
	 */
	public static final String[] ALL_SETTING_FIElDS							= FenvoVelSharedPrefs.ALL_SETTING_FIElDS;
	public static final int      ALL_SETTING_FIElDS_COUNT        	= ALL_SETTING_FIElDS.length;
	
	public static final String ID                                      	= "PREFS_ID";
	public static final String USERNAME                                	= "PREFS_USERNAME";
	/**
	 * The password column is named PRESS_PASSWORD, and the table statement below uses that same
	 * spelling.
	 */
	public static final String PASSWORD                                	= "PRESS_PASSWORD";
	public static final String SYSTEM_SERVER_NAME                          = "PREFS_SERVERNAME";
	public static final String SYSTEM_SERVER_IP                        = "PREFS_SERVERIP";
	public static final String SYSTEM_SERVER_PORT                      = "PREFS_SERVERPORT";
	public static final String CUSTOM_SERVER_NAME                      = "PREFS_CUSTOM_SERVERNAME";
	public static final String CUSTOM_SERVER_IP                        = "PREFS_CUSTOM_SERVERIP";
	public static final String CUSTOM_SERVER_PORT                      = "PREFS_CUSTOM_SERVERPORT";
	public static final String USE_CUSTOM_SERVER                           = "PREFS_USE_CUSTOM_SERVER";
	
	/**
	 * Column names are spelled out here rather than taken from the constants above, so a rename
	 * has to change both. Every column except the id is TEXT, including the custom-server flag.
	 */
	private static final String CREATE_HISTORY_TABLE = "CREATE TABLE "
			+ HISTORY_TABLE    
			+ " ( "
			+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT "
			+ ",PREFS_USERNAME TEXT "
			+ ",PRESS_PASSWORD TEXT "
			
			+ ",PREFS_SERVERNAME TEXT "
            + ",PREFS_SERVERIP TEXT "
            + ",PREFS_SERVERPORT TEXT "
            
			+ ",PREFS_CUSTOM_SERVERNAME TEXT "
            + ",PREFS_CUSTOM_SERVERIP TEXT "
            + ",PREFS_CUSTOM_SERVERPORT TEXT "
            + ",PREFS_USE_CUSTOM_SERVER TEXT"
			+ " );";

	private static final String DROP_HISTORY_TABLE = "DROP TABLE IF EXISTS "
			+ HISTORY_TABLE;

	private Context          mContext;
	private DBOpenHelper     mOpenHelper;
	private SQLiteDatabase   mDatabase;

	/**
	 * 构造函数
	 * @param context
	 */
	public DatabaseHelper(Context context)
	{
		mContext = context;
	}

	/**
	 * 打开数据库
	 * @return
	 * @throws SQLException
	 */
	public DatabaseHelper open() throws SQLException
	{
		mOpenHelper = new DBOpenHelper(mContext);
		// getWritableDatabase creates or upgrades the file on first use, running onCreate or
		// onUpgrade.
		mDatabase   = mOpenHelper.getWritableDatabase();
		return this;
	}

	/**
	 * 关闭数据库。
	 */
	public void close()
	{
		// Does nothing if open was never called.
		if (mOpenHelper != null)
		{
			mOpenHelper.close();
		}
	}

	/**
	 * 删除所有历史记录
	 */
	public void deleteAllHistory() 
	{
		// A null where clause deletes every row.
		mDatabase.delete(HISTORY_TABLE, null, null);
	}

	/**
	 * 返回所有历史记录
	 */
	public List<FenvoVelSharedPrefs.AllSettingElement> selectAllHistory()
	{
		List<FenvoVelSharedPrefs.AllSettingElement> resultList = new ArrayList<FenvoVelSharedPrefs.AllSettingElement>();
		Cursor cursor = mDatabase.query(HISTORY_TABLE, ALL_SETTING_FIElDS,
				null, null, null, null, ID + " ASC");
		
		try {
			// An empty table leaves moveToFirst false, so an empty list is returned.
			if (cursor.moveToFirst())
			{
				do {
					// Column 9 is parsed with Boolean.valueOf, so only the text true, in any case,
					// gives true; null or any other text gives false.
					resultList.add(new FenvoVelSharedPrefs.AllSettingElement(
							cursor.getString(0),
							cursor.getString(1),
							cursor.getString(2),
							cursor.getString(3),
							cursor.getString(4),
							cursor.getString(5),
							cursor.getString(6),
							cursor.getString(7),
							cursor.getString(8),
							Boolean.valueOf(cursor.getString(9))));
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// A failure part way through keeps the elements already read and returns them.
			e.printStackTrace();
		}
		
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}		
		return resultList;
	}

	/**
	 * Deletes the row whose PREFS_ID equals id; an id with no row deletes nothing.
	 */
	public void deleteHistoryRow(Integer id) {
		mDatabase.delete(HISTORY_TABLE, ID + "=?",
						 new String[] { id.toString() });
	}

	public void updateHistoryRow(Integer id, ContentValues cv) {
		mDatabase.update(HISTORY_TABLE, cv, ID + "=?",
				new String[] { id.toString() });
	}

	public void insertHistoryRow(ContentValues cv) {
		mDatabase.insert(HISTORY_TABLE, null, cv);
	}

	/**
	 * PREFS_ID is left out, so inserts get a fresh autoincrement id. If a nested object is null,
	 * the exception is printed and the values put so far are returned; for example, a null
	 * mCustomServer leaves only the account and system-server entries.
	 */
	public static ContentValues constructInsertCv(FenvoVelSharedPrefs.AllSettingElement data) {
		ContentValues cv = new ContentValues();
		try {
			cv.put(USERNAME, data.mAccount.mUsername);
			cv.put(PASSWORD, data.mAccount.mPassword);

			cv.put(SYSTEM_SERVER_NAME, data.mSystemServer.mServername);
			cv.put(SYSTEM_SERVER_IP, data.mSystemServer.mServerip);
			cv.put(SYSTEM_SERVER_PORT, data.mSystemServer.mServerport);

			cv.put(CUSTOM_SERVER_NAME, data.mCustomServer.mServername);
			cv.put(CUSTOM_SERVER_IP, data.mCustomServer.mServerip);
			cv.put(CUSTOM_SERVER_PORT, data.mCustomServer.mServerport);
			// Stored as the flag's text, which selectAllHistory reads back with Boolean.valueOf.
			cv.put(USE_CUSTOM_SERVER, data.mUseCustomServer.toString());
			
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		return cv;
	}
	
	private static class DBOpenHelper extends SQLiteOpenHelper {
		DBOpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) throws SQLException {
			try {
				// If creation fails, the exception is printed and the transaction ends without
				// being marked successful, so it is rolled back.
				db.beginTransaction();
				// creating tables
				db.execSQL(CREATE_HISTORY_TABLE);
				db.setTransactionSuccessful();
				
			}catch(Exception e){
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			try {
				db.beginTransaction();
				db.execSQL(DROP_HISTORY_TABLE);
				// onCreate opens a nested transaction inside this one, so the drop and the create
				// commit together only if both succeed.
				onCreate(db);
				db.setTransactionSuccessful();				
			} catch(Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
	}
}
