/*
 * Prepares and opens the app's SQLite file in the app data directory. checkDatabase seeds that
 * file, from a copy on external storage when one exists or else from a bundled raw resource, and
 * then test-opens it. connDatabase hands out DbUtils handles on the same path, so checkDatabase
 * should run first or the handle works on an unseeded file.
 */
package cn.fenritor.b2c.database;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.util.common.FileUtils;
import cn.fenritor.b2c.xutils.DbUtils;
import cn.fenritor.b2c.xutils.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class DBManager {

	/**
	 * Evaluated when the class loads, so the application context must already exist the first time
	 * DBManager is touched.
	 */
	private static final String DB_PATH = VeApplication.getContext().getApplicationInfo().dataDir;
	private static final String DB_NAME = "vedb.db";
	private static final String DB_FILE = DB_PATH + "/" + DB_NAME;
	public static DBManager dbManager;

	private DBManager() {

	}

	public static synchronized DBManager getInstence() {
		if (dbManager == null) {
			dbManager = new DBManager();
		}
		return dbManager;
	}

	public void checkDatabase() {
		String db_Path = Environment.getExternalStorageDirectory().getPath()
				+ "/fenritor_b2c";
		LogUtils.e("path:" + db_Path);
		// The external copy wins whenever it exists and overwrites the local file on every call;
		// the raw resource is copied only when no local file is present yet.
		if (!TextUtils.isEmpty(db_Path) && new File(db_Path).exists()) {
			LogUtils.e("new File(db_Path).exists()=true");
			try {
				boolean result = FileUtils.copyFile(
						new FileInputStream(db_Path), DB_FILE);
				LogUtils.e("cope:" + result);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else if (!new File(DB_FILE).exists()) {
			InputStream is = VeApplication.getContext().getResources()
					.openRawResource(R.raw.fenritor_160607); // 欲导入的数据库
			FileUtils.copyFile(is, DB_FILE);
		}
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_FILE, null);

		// The exception is caught at once, so an unopenable file only prints a stack trace and the
		// method still returns normally.
		if (db == null || !db.isOpen()) {
			try {
				throw new RuntimeException("数据库无法正常打开");
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public DbUtils connDatabase() {
		DbUtils db = DbUtils.create(VeApplication.getContext(), DB_FILE);
		db.configAllowTransaction(true);
		db.configDebug(true);
		return db;
	}

}
