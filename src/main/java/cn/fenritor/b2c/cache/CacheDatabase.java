/*
 * Base class for the city caches. Each subclass fills its own store in loadData. selectHistory
 * reads every row of a given entity class from the shared database, newest createDate first, and
 * turns each row into a CityContent.
 */
package cn.fenritor.b2c.cache;

import cn.fenritor.b2c.database.DBManager;
import cn.fenritor.b2c.entity.CityBaseData;
import cn.fenritor.b2c.entity.CityContent;
import cn.fenritor.b2c.xutils.db.sqlite.Selector;
import cn.fenritor.b2c.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public abstract class  CacheDatabase {
	
	public abstract  void loadData() ;
	
	public <T> ArrayList<CityContent> selectHistory(Class<T> cla){
		ArrayList<CityContent> resultlist = new ArrayList<CityContent>();
		Selector s = Selector.from(cla) ;
		s.orderBy("createDate",true) ;
		
		try {
			// A DbException is only printed, so a failed query gives an empty list rather than an
			// error.
			resultlist.addAll(formatListData(DBManager.getInstence().connDatabase().findAll(s)));
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		return resultlist;
	}
	
	
	private <T> ArrayList<CityContent> formatListData(List<T> list){
		ArrayList<CityContent> resultlist = new ArrayList<CityContent>();
		if (list != null && !list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				// Each row must be a CityBaseData, or this cast throws ClassCastException.
				resultlist.add(((CityBaseData) list.get(i)).changeTo());
			}
		}
		return resultlist;
	}
}
