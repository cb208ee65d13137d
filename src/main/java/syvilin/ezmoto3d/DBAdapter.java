/*
 * Stores the game's saved progress in an SQLite table meant to hold a single row, with every value
 * kept as TEXT and passed in and out through Database objects. getGameVal is the entry point: it
 * creates the default row when the table is empty, then returns the first row read by getAllVal.
 * updateVal writes all columns back and updateSingleVal writes one, both matching on the row id
 * that getAllVal filled in. deleteTable empties the table, after which the next getGameVal creates
 * a fresh default row.
 */
package syvilin.ezmoto3d;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DBAdapter extends SQLiteOpenHelper { 
  
	private static final int DATABASE_VERSION = 1; // DATABASE VERSION
	
	private static final String DATABASE_NAME = "EZMoto3D";
	private static final String TABLE_COUNT = "Race"; 
	private static final String KEY_DISTANCE = "Distance";
	private static final String KEY_COIN = "Coins";
	public static final String KEY_RATE = "Rate";
	private static final String KEY_STAGE = "Stage";
	private static final String KEY_LEVEL = "Level";
	private static final String KEY_MISSION_1 = "Mission1";
	private static final String KEY_MISSION_2 = "Mission2";
	private static final String KEY_MISSION_3 = "Mission3";
	private static final String KEY_ID = "id";
	 
	private final ArrayList<Database> count_val = new ArrayList<Database>();
	
	public DBAdapter(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		 
	} 
	
	@Override
	public void onCreate(SQLiteDatabase db) { 
 		// getAllVal reads columns by position, so this column order must match its indexes 0 to 8.
 		String CREATE_COUNT_TABLE = "CREATE TABLE " + TABLE_COUNT + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_DISTANCE + " TEXT,"
				+ KEY_COIN + " TEXT," + KEY_RATE + " TEXT,"+ KEY_STAGE + " TEXT,"+ KEY_LEVEL + " TEXT,"+ KEY_MISSION_1 + " TEXT,"+ KEY_MISSION_2 + " TEXT,"+ KEY_MISSION_3 + " TEXT" + ")";
		db.execSQL(CREATE_COUNT_TABLE);
		
		}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) {
		// Adds the columns after Rate to a table that holds only the first four; existing rows get
		// NULL in them, which getAllVal turns into defaults.
		if(newVersion > oldVersion)
		{
		String alterTable1 = "ALTER TABLE "+TABLE_COUNT+" ADD COLUMN "+KEY_STAGE+" TEXT";
		db.execSQL(alterTable1);
		String alterTable2 = "ALTER TABLE "+TABLE_COUNT+" ADD COLUMN "+KEY_LEVEL+" TEXT";
		db.execSQL(alterTable2);
		String alterTable3 = "ALTER TABLE "+TABLE_COUNT+" ADD COLUMN "+KEY_MISSION_1+" TEXT";
		db.execSQL(alterTable3);
		String alterTable4 = "ALTER TABLE "+TABLE_COUNT+" ADD COLUMN "+KEY_MISSION_2+" TEXT";
		db.execSQL(alterTable4);
		String alterTable5 = "ALTER TABLE "+TABLE_COUNT+" ADD COLUMN "+KEY_MISSION_3+" TEXT";
		db.execSQL(alterTable5);
		}
	}

	/**
	 * SQLite assigns the id, so the id field of cnt is not written.
	 */
	public void addVal(Database cnt) { 
		SQLiteDatabase db = this.getWritableDatabase(); 
		ContentValues values = new ContentValues();  
		values.put(KEY_DISTANCE, cnt.getDistanceValue()); 
		values.put(KEY_COIN, cnt.getCoinsValue()); 
		values.put(KEY_RATE, cnt.getRateValue()); 
		values.put(KEY_STAGE, cnt.getStageValue());
		values.put(KEY_LEVEL, cnt.getLevelValue());
		values.put(KEY_MISSION_1, cnt.getMission1Value());
		values.put(KEY_MISSION_2, cnt.getMission2Value());
		values.put(KEY_MISSION_3, cnt.getMission3Value());
		// Inserting Row
		db.insert(TABLE_COUNT, null, values);
		db.close();
	   }
	/**
	 * The game keeps one row. A first start finds none and makes it: coins 0, distance 0, rate 0,
	 * stage 1, level 0, no mission done.
	 */
	public Database getGameVal() {
		if (getValCount() == 0) {
			Database cnt = new Database("0", "0", "0", "1", "0", "0");
			// The six-argument constructor leaves Mission2 and Mission3 null, so they are set here
			// before the insert.
			cnt.setMission2Value("0");
			cnt.setMission3Value("0");
			addVal(cnt);
		}
		// If the read in getAllVal fails, the list is empty and get(0) throws
		// IndexOutOfBoundsException.
		return getAllVal().get(0);
	}
	public ArrayList<Database> getAllVal() 
	 {
	 	ArrayList<Database> rowList = new ArrayList<Database>();
	 		
	 	// Any exception is swallowed, and the method returns the rows collected before it,
	 	// possibly none.
	 	try {
	 	String selectQuery = "SELECT  * FROM " + TABLE_COUNT;
	 	SQLiteDatabase db = this.getReadableDatabase();
	 	Cursor cursor = db.rawQuery(selectQuery, null);
	 	if (cursor.moveToFirst()) {
	 		do {
	 			Database cnt = new Database(); 
	 			cnt.set_Id(Integer.parseInt(cursor.getString(0)));
	 			cnt.setDistanceValue((cursor.getString(1)));
	 			cnt.setCoinsValue(cursor.getString(2));
	 			cnt.setRateValue(cursor.getString(3));
	 			// A NULL Stage marks a row written before the later columns existed, so defaults
	 			// stand in for all five.
	 			if(cursor.getString(4) == null){
	 				cnt.setStageValue("1");
	 				cnt.setLevelValue("0");
	 				cnt.setMission1Value("0");
	 				cnt.setMission2Value("0");
	 				cnt.setMission3Value("0");
 				}else{
 	 			cnt.setStageValue(cursor.getString(4));
	 			cnt.setLevelValue(cursor.getString(5));
	 			cnt.setMission1Value(cursor.getString(6));
	 			cnt.setMission2Value(cursor.getString(7));
	 			cnt.setMission3Value(cursor.getString(8));
	 			}
	 			// Adding row to list
	 			rowList.add(cnt);
	 			} while (cursor.moveToNext());
	 			}
	 	cursor.close(); 
	    db.close();
	 	}catch(Exception e) {
		 }
	 	// return row list
	 	return rowList;
	 }

	/**
	 * Returns the number of rows changed. The id must come from a row read by getAllVal; a
	 * Database built with the six-argument constructor has id 0, which no inserted row has, so
	 * nothing is updated.
	 */
	public int updateVal(Database cnt) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues(); 
		values.put(KEY_DISTANCE, cnt.getDistanceValue()); 
		values.put(KEY_COIN, cnt.getCoinsValue());
		values.put(KEY_RATE, cnt.getRateValue());
		values.put(KEY_STAGE, cnt.getStageValue());
		values.put(KEY_LEVEL, cnt.getLevelValue());
		values.put(KEY_MISSION_1, cnt.getMission1Value());
		values.put(KEY_MISSION_2, cnt.getMission2Value());
		values.put(KEY_MISSION_3, cnt.getMission3Value());
		 
		// updating row
		return db.update(TABLE_COUNT, values, KEY_ID + " = ?",
				new String[] { String.valueOf(cnt.get_Id()) });
	}
	
	/**
	 * Only Rate, Stage, Level and the three Mission columns are handled. For any other name,
	 * Distance and Coins included, values stays empty and SQLiteDatabase.update throws
	 * IllegalArgumentException.
	 */
	public int updateSingleVal(Database cnt, String Coumn) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues(); 
		
		if(Coumn.equals(KEY_RATE))
		{
			values.put(Coumn, cnt.getRateValue());
		}else if(Coumn.equals(KEY_STAGE)){
			values.put(Coumn, cnt.getStageValue());
		}else if(Coumn.equals(KEY_LEVEL)){
			values.put(Coumn, cnt.getLevelValue());
		}else if(Coumn.equals(KEY_MISSION_1)){
			values.put(Coumn, cnt.getMission1Value());
		}else if(Coumn.equals(KEY_MISSION_2)){
			values.put(Coumn, cnt.getMission2Value());
		} else if(Coumn.equals(KEY_MISSION_3)){
			values.put(Coumn, cnt.getMission3Value());
		} 
		 
		// updating row
		return db.update(TABLE_COUNT, values, KEY_ID + " = ?",
				new String[] { String.valueOf(cnt.get_Id()) });
	}
	
	public void deleteVal(int user_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_COUNT, KEY_ID + " = ?",
				new String[] { String.valueOf(user_id) });
		db.close(); 
	}
	
	/**
	 * Counts rows by running a full select and reading the cursor's count.
	 */
	public int getValCount() {
		String countQuery = "SELECT  * FROM " + TABLE_COUNT;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count; 
	}
	/**
	 * Removes every row but keeps the table itself.
	 */
	public void deleteTable() { 
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from "+ TABLE_COUNT);
	}
}
