/*
 * Stores web responses in a local SQLite table keyed by URL, with a numeric time column, and caps
 * the table at Max rows by evicting the lowest id before each insert. Callers must call open()
 * before any query or write and close() afterwards, since every method uses the db handle that
 * open() sets. DatabaseHelper creates the Services table on first use and drops and recreates it
 * when the schema version changes, so cached rows do not survive a version bump.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBCache {

	public static final String KEY_URL = "url";
	public static final String KEY_RESULT = "result";
	public static final String KEY_TIME = "time";
	/**
	 * Row limit checked by insertRecords: once the table holds this many rows, each new insert
	 * first deletes one row.
	 */
	public static final int Max = 200;

	public static final String TAG = "CacheDB";
	private static final String DATABASE_NAME = "WebServices";
	private static final String DATABASE_TABLE = "Services";
	private static final int DATABASE_VERSION = 1;

	private DatabaseHelper dbhelper;
	private SQLiteDatabase db;

	private static final String DATABASE_CREATE = "create table " + DATABASE_TABLE + " (id integer primary key autoincrement, "
			+ "url text, result text, time integer)";

	Context cont;

	public DBCache(Context c) {
		cont = c;
		dbhelper = new DatabaseHelper(cont);
	}

	/**
	 * Builds the table on first open; a higher DATABASE_VERSION triggers onUpgrade, which discards
	 * all cached rows.
	 */
	class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			try {
				db.execSQL(DATABASE_CREATE);
			} catch (SQLException e) {
			}

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}
	}

	/**
	 * Must run before any other data method, since they all read db and it stays null until this
	 * assigns it.
	 */
	public DBCache open() throws SQLException {
		db = dbhelper.getWritableDatabase();
		return this;
	}

	public void close() {
		db.close();
	}

	public long insertRecords(String url, String result, Integer time) {
		ContentValues cv = new ContentValues();
		cv.put(KEY_URL, url);
		cv.put(KEY_RESULT, result);
		cv.put(KEY_TIME, time);

		// Keeps the table at Max rows: with 200 rows present, the row with the smallest id (the
		// oldest, as ids autoincrement) is deleted, then the new row makes 200 again.
		if (isMax(Max))
			deleteRecords(getMinId());
		
		return db.insert(DATABASE_TABLE, null, cv);
	}
	public long updateRecords(String url,String result,Integer time,int id){
		
		ContentValues cv =new ContentValues();
		cv.put(KEY_URL, url);
		cv.put(KEY_RESULT, result);
		cv.put(KEY_TIME, time);
		
		// Returns the number of rows changed, so 0 means no row had that id.
		return db.update(DATABASE_TABLE, cv, "id =" + id, null);
		
	}

	public void deleteRecords(int id) {

		String sqlcommand;
		sqlcommand = "delete from " + DATABASE_TABLE + " where id=" + id;
		db.execSQL(sqlcommand);

	}

	public void deleteRecordsByUrl(String url) {

		String sqlcommand;
		sqlcommand = "delete from " + DATABASE_TABLE + " where url=?";
		db.execSQL(sqlcommand, new Object[] { String.valueOf(url) });

	}

	public Cursor getRecords() {
		return db.rawQuery("select * from " + DATABASE_TABLE, null);
	}

	/**
	 * Reads min(id) from a single-row aggregate; on an empty table that value is NULL and getInt
	 * yields 0, but insertRecords only calls this when the table is full.
	 */
	public int getMinId() {
		Cursor c = db.rawQuery("select min(id) from " + DATABASE_TABLE, null);
		c.moveToFirst();
		int id = c.getInt(0);
		c.close();
		return id;

	}

	/**
	 * True when the row count has reached or passed count, e.g. 200 rows against Max gives true.
	 */
	public boolean isMax(int count) {
		Cursor c = db.rawQuery("select count(*) from " + DATABASE_TABLE, null);
		c.moveToFirst();
		boolean max = c.getInt(0) >= count;
		c.close();
		return max;
	}

	/**
	 * Newest rows come first, so the first cursor row is the most recent entry for this URL.
	 */
	public Cursor getRecordsByUrl(String url) {
		return db.rawQuery("select * from " + DATABASE_TABLE + " where url=? order by id desc",
				new String[] { String.valueOf(url) });
	}
	
	/**
	 * Matches rows for the URL whose time is strictly greater than the given value; a row with
	 * time equal to it is excluded.
	 */
	public Cursor getRecordsByTime(String url,Integer time){
		return db.rawQuery("select * from "+DATABASE_TABLE+ " where url=? and time > " +time,
				new String[] { String.valueOf(url) });
	}

}
