/*
 * Keeps saved addresses in a local SQLite table, one row per address with an autoincrement _id.
 * The helper creates the table on first open and drops and recreates it when the schema version
 * rises. Callers then insert, update, delete or query rows through the helper methods, each of
 * which opens the writable database. Query methods hand back an open Cursor that the caller must
 * close.
 */
package cn.fenritor.b2c.flight.logic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "addressinfos.db";
	private static final String TABLE_NAME = "addr"; 
	private static final int DB_VERSION = 1;
	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column besides _id is text, so each value is stored as a string.
		String addr = "create table "+TABLE_NAME+"( _id integer primary key autoincrement,name text,phone text,postalcode text,address text,province text,city text,area text,addressinfo text)";
		db.execSQL(addr);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping the table on upgrade discards every saved address before the empty schema is
		// recreated.
		String sql = "DROP TABLE IF EXISTS "+TABLE_NAME;
		db.execSQL(sql);
		onCreate(db);
	}
	public void insert(String name,String phone,String postalcode,String address,String province,String city,String area,String addressinfo){
		SQLiteDatabase db = this.getWritableDatabase();
		// Values go in as bound arguments, in the same order as the column list, rather than being
		// spliced into the SQL text.
		db.execSQL("insert into "+TABLE_NAME+"(name,phone,postalcode,address,province,city,area,addressinfo) values(?,?,?,?,?,?,?,?)",
				new String[]{name,phone,postalcode,address,province,city,area,addressinfo});
	}
	public void update(String id,String name,String phone,String postalcode,String address,String province,String city,String area,String addressinfo){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("phone", phone);
		cv.put("postalcode", postalcode);
		cv.put("address", address);
		cv.put("province", province);
		cv.put("city", city);
		cv.put("area", area);
		cv.put("addressinfo", addressinfo);
		// Only the row whose _id matches is rewritten; an unknown id changes nothing.
		db.update(TABLE_NAME, cv, "_id= ?", new String[]{id});
	}
	public void delete(int id){
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_NAME, "_id= ?", new String[]{Integer.toString(id)});
	}
	public void deleteAll(){
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause removes every row.
		db.delete(TABLE_NAME, null, null);
	}
	public Cursor select(){
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
		return cursor;
	}
	public Cursor selectIdByAddress(String addressinfo){
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("select _id from "+TABLE_NAME+" where addressinfo=?", new String[]{String.valueOf(addressinfo)});
		return cursor;
	}
	public Cursor selectAllByDesc(){
		SQLiteDatabase db = this.getWritableDatabase();
		// Newest rows come first, since _id grows with each insert.
		Cursor cursor = db.rawQuery("select * from "+TABLE_NAME+" order by _id desc ", null);
		return cursor;
	}
	public Cursor selectRepeatID(String name,String phone,String postalcode,String address,String province,String city,String area,String addressinfo){
		SQLiteDatabase db = this.getWritableDatabase();
		// Nine placeholders take nine values, with addressinfo bound both first and last. A row
		// therefore matches only when all eight fields equal the arguments, and a non-empty cursor
		// means the same address is already stored.
		Cursor cursor = db.rawQuery("select _id from "+TABLE_NAME +" where addressinfo=? and name=? and phone=? and postalcode=? and address=? and province=? and city=? and area=? and addressinfo=?",
				new String[]{String.valueOf(addressinfo),String.valueOf(name),String.valueOf(phone),String.valueOf(postalcode),String.valueOf(address),String.valueOf(province),String.valueOf(city),String.valueOf(area),String.valueOf(addressinfo)});
		return cursor;
	}
}
