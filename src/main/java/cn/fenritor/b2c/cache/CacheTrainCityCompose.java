/*
 * Reads train-station records from the database and caches them in CacheTool under the TRAIN_CITY
 * kind, keyed by the channel number given, or "default". loadData builds a map from getZddm to
 * record and stores it with no explicit lifetime. getTrainCity and searchCityByLike reload when
 * the entry is missing, while getAllTrainCity does not and returns an empty map instead.
 */
package cn.fenritor.b2c.cache;

import cn.fenritor.b2c.database.VeDbUtils;
import cn.fenritor.b2c.entity.CityContent;
import cn.fenritor.b2c.entity.TrainCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CacheTrainCityCompose extends CacheDatabase {
	private String cacheKey;

	public CacheTrainCityCompose() {
		this.cacheKey = "default";
	}

	public CacheTrainCityCompose(String channelNo) {
		this.cacheKey = channelNo;
	}

	@Override
	public void loadData() {
		List<TrainCity> trainCities = VeDbUtils.findAll(TrainCity.class);
		HashMap<String, TrainCity> cacheMap = new HashMap<String, TrainCity>();
		// A HashSet first drops duplicates as TrainCity's equals and hashCode define them; records
		// that share a getZddm value still collapse to the one put last.
		List<TrainCity> uniqueCities = new ArrayList<TrainCity>(new HashSet<TrainCity>(trainCities));
		for (TrainCity item : uniqueCities) {
			cacheMap.put(item.getZddm(), item);
		}
		putCity(cacheMap);
	}

	private void putCity(Map<String, TrainCity> map) {
		// The two-argument set gives Integer.MAX_VALUE seconds, so the sweep thread does not
		// remove this entry.
		CacheTool.set(CacheTool.KindState.TRAIN_CITY, cacheKey, map);
	}

	// 获取字典表中所有的城市数据
	public HashMap<String, List<CityContent>> getAllTrainCity() {
		HashMap<String, List<CityContent>> cityDataMap = new HashMap<String, List<CityContent>>();

		Map<String, TrainCity> map = (Map<String, TrainCity>) CacheTool.get(CacheTool.KindState.TRAIN_CITY, cacheKey);
		if (map != null) {
			Iterator<Map.Entry<String, TrainCity>> it = map.entrySet().iterator();

			while (it.hasNext()) {
				Map.Entry<String, TrainCity> entry = it.next();
				TrainCity item = entry.getValue();
				if (item != null) {
					// 首字母
					String sb_firs = item.getFirstLetter();
					// Records with a blank first letter join no group; each letter's list is
					// created with its first member.
					if (StringUtils.isNotBlank(sb_firs)) {
						if (cityDataMap.get(sb_firs) == null) {
							cityDataMap.put(sb_firs, new ArrayList<CityContent>());
						}
						cityDataMap.get(sb_firs).add(item.changeTo());
					}
				}
			}
		}
		return cityDataMap;
	}

	// 将三字码转化成城市
	public TrainCity getTrainCity(String szm) {
		Map<String, TrainCity> map = (Map<String, TrainCity>) CacheTool
				.get(CacheTool.KindState.TRAIN_CITY, cacheKey);
		if (map == null) {
			loadData();
			map = (Map<String, TrainCity>) CacheTool.get(CacheTool.KindState.TRAIN_CITY, cacheKey);
		}
		// Returns null for an empty map or for a code with no entry.
		return map.isEmpty() ? null : map.get(szm);

	}

	/**
	 * 根据城市中文、城市拼音、城市三字码模糊查询
	 * 
	 */
	public List<CityContent> searchCityByLike(String search) {
		List<CityContent> result = new ArrayList<CityContent>();
		Map<String, TrainCity> map = (Map<String, TrainCity>) CacheTool
				.get(CacheTool.KindState.TRAIN_CITY, cacheKey);
		if (map == null) {
			loadData();
			map = (Map<String, TrainCity>) CacheTool.get(CacheTool.KindState.TRAIN_CITY, cacheKey);
		}
		Iterator<TrainCity> it = map.values().iterator();
		while (it.hasNext()) {
			TrainCity item = it.next();
			// The code and name fields are matched against search as given, the other two against
			// search upper-cased, so "bj" can match upper-case text only in those last two.
			if ((StringUtils.isNotBlank(item.getZddm()) && item.getZddm().contains(search))
					|| (StringUtils.isNotBlank(item.getZdmc()) && item.getZdmc().contains(search))
					|| (StringUtils.isNotBlank(item.getZdqp())
							&& item.getZdqp().contains(search.toUpperCase()))
					|| (StringUtils.isNotBlank(item.getPyjsm())
							&& item.getPyjsm().contains(search.toUpperCase()))) {
				result.add(item.changeTo());
			}
		}
		return result;
	}
}
