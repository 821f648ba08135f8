/*
 * Reads a list of provinces, each with its cities, from a read-only SQLite file in the app cache
 * directory. Each province row triggers a city query through the shared static db field. The child
 * query therefore only works while the parent has that database open. Returns null if the database
 * does not report open.
 */
package cn.fenritor.b2c.flight.logic;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.fenritor.b2c.flight.entity.CommonCityInfo;
import cn.fenritor.b2c.flight.entity.CommonProvinceInfo;

import java.util.ArrayList;
import java.util.List;

public class FlightQueryProvinceAndCity {
	private static SQLiteDatabase db;

	public static List<CommonProvinceInfo> queryColmunGroupNum(Context context) {
		List<CommonProvinceInfo> grouplist = null;
		List<CommonCityInfo> chlidlist;
		String sqlPath = context.getCacheDir() + "/fenritor_160607";
		// The file name is fixed and the file must already sit in the cache directory; opening a
		// missing file throws.
		db = SQLiteDatabase.openDatabase(sqlPath, null, SQLiteDatabase.OPEN_READONLY);
		if (db.isOpen()) {
			grouplist = new ArrayList<CommonProvinceInfo>();
			Cursor cursor = db.query("hat_province", new String[] { "provinceID", "province" }, null, null, null, null, null);
			while (cursor.moveToNext()) {
				CommonProvinceInfo groupnumbean = new CommonProvinceInfo();
				String provinceID = cursor.getString(0);
				String province = cursor.getString(1);
				// Runs one city query per province, matching the city's father column to
				// provinceID.
				chlidlist = queryColmunChildNum(provinceID);
				groupnumbean.setProvince(province);
				groupnumbean.setProvinceID(provinceID);
				groupnumbean.setCityProvinceInfo(chlidlist);
				grouplist.add(groupnumbean);
			}
			db.close();
			cursor.close();
		}

		return grouplist;
	}

	private static List<CommonCityInfo> queryColmunChildNum(String idx) {
		// An id with no cities gives an empty list, not null.
		Cursor cursor = db.query("hat_city", new String[] { "cityID", "father", "city" }, "father=?", new String[] { idx }, null, null, null, null);
		List<CommonCityInfo> chlidlist = new ArrayList<CommonCityInfo>();
		while (cursor.moveToNext()) {
			CommonCityInfo childbean = new CommonCityInfo();
			String cityid = cursor.getString(0);
			String cityfather = cursor.getString(1);
			String city = cursor.getString(2);
			childbean.setCityID(cityid);
			childbean.setFather(cityfather);
			childbean.setCity(city);
			chlidlist.add(childbean);
		}
		cursor.close();
		return chlidlist;
	}

}
