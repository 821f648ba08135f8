/*
 * Opens a local SQLite file and hands it out. openDatabase must run before getDatabase, which
 * returns null until then, and closeDatabase ends the session.
 */
package cn.fenritor.b2c.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.util.common.FileUtils;

import java.io.File;

/**
 * The province, city and district tables (hat_province, hat_city, hat_area) of the seed database: a copy
 * of it is made once in the app's database folder and opened read-only.
 */
public class FlightDbManager {

	private static final String DB_NAME = "fenritor_160607";

	private final Context context;
	private SQLiteDatabase database;

	public FlightDbManager(Context context) {
		this.context = context;
	}

	/**
	 * The raw resource is copied only when no file exists yet, so an existing copy is never
	 * replaced; the read-only open makes write calls on the returned database fail.
	 */
	public void openDatabase() {
		File file = context.getDatabasePath(DB_NAME);
		if (!file.exists()) {
			FileUtils.copyFile(context.getResources().openRawResource(R.raw.fenritor_160607), file.getPath());
		}
		database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	/**
	 * Does nothing when the database was never opened or is already closed.
	 */
	public void closeDatabase() {
		if (database != null && database.isOpen()) {
			database.close();
		}
	}
}
