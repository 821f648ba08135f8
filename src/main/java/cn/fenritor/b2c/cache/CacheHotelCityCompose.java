/*
 * Keeps hotel cities in memory under a per-instance cacheKey. loadData reads every HotelCity row
 * through VeDbUtils, drops duplicates and stores a map from city code to city in CacheTool.
 * getHotelCityByCode loads on first use, while the letter grouping and the fuzzy search only read
 * what is already stored.
 */
package cn.fenritor.b2c.cache;

import android.annotation.SuppressLint;

import cn.fenritor.b2c.cache.CacheTool.KindState;
import cn.fenritor.b2c.database.VeDbUtils;
import cn.fenritor.b2c.entity.CityContent;
import cn.fenritor.b2c.entity.HotelCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@SuppressLint("DefaultLocale")
public class CacheHotelCityCompose extends CacheDatabase {
	/**
	 * The no-argument constructor, which CacheDatabaseLoader uses, sets this to "default".
	 */
	private String cacheKey ;
	
	public CacheHotelCityCompose(String cacheKey){
		this.cacheKey = cacheKey;
	}
	
	public CacheHotelCityCompose(){
		this.cacheKey  = "default";
	}

	@Override
	public void loadData() {
		List<HotelCity> hotelCities = VeDbUtils.findAll(HotelCity.class);
		HashMap<String, HotelCity> cacheMap = new HashMap<String, HotelCity>();
		// Duplicates are dropped through a HashSet that relies on HotelCity's equals and hashCode.
		// Rows sharing a city code still overwrite each other, and the later one in iteration
		// order wins.
		List<HotelCity> hotelCities1 = new ArrayList<HotelCity>(new HashSet<HotelCity>(hotelCities));
		Iterator<HotelCity> it = hotelCities1.iterator();
		while (it.hasNext()) {
			HotelCity item  = it.next();
			// Appending "" gives a String key in every case, so a null code becomes the key
			// "null".
			cacheMap.put(item.getCityCode()+"", item);
		}
		putCity(cacheMap);
		
	}
	
	/**
	 * 将酒店城市数据，放入缓存
	 * @param map
	 */
	private void putCity(Map<String, HotelCity> map){
		CacheTool.set(KindState.HOTEL_CITY, cacheKey, map);
	}
	
	/**
	 * 从缓存中取出酒店城市按字母归类后数据
	 * @return
	 */
	public HashMap<String,List<CityContent>> getAllHotelCity(String gngj) {
		HashMap<String,List<CityContent>> cityDataMap = new HashMap<String, List<CityContent>>() ;
		Map<String, HotelCity> map =(Map<String, HotelCity>) CacheTool.get(KindState.HOTEL_CITY, cacheKey);
		if(map!=null){
			for(Map.Entry<String, HotelCity> entry:map.entrySet()){
				HotelCity item = entry.getValue();
				if(item!=null){
					String sb_firs = item.getFirstLetter() ;
					if(StringUtils.isNotBlank(gngj) && gngj.equals(item.getGngj())) {
						if(StringUtils.isNotBlank(sb_firs)) {
							if (cityDataMap.get(sb_firs.toUpperCase()) == null) {
								cityDataMap.put(sb_firs.toUpperCase(), new ArrayList<CityContent>());
							}
							cityDataMap.get(sb_firs.toUpperCase()).add(item.changeTo());
						}
					}
				}
				
			}
		}
		return cityDataMap;
	}
	
	/**
	 * 从缓存中取出酒店城市对象
	 * @return
	 */
	public HotelCity getHotelCityByCode(String  szm){
		Map<String, HotelCity> map =(Map<String, HotelCity>) CacheTool.get(KindState.HOTEL_CITY, cacheKey);
		if(map==null){
			loadData();
			map =(Map<String, HotelCity>) CacheTool.get(KindState.HOTEL_CITY, cacheKey);
		}
		// loadData stores a map even for an empty table, and an empty map yields null for any
		// code.
		return map.isEmpty()?null:map.get(szm);
	}
	
	/**
	 * 从缓存中根据模糊查询查询酒店城市数据
	 * @return
	 */
	public List<CityContent> searchCityByLike(String search,String gngj){
		List<CityContent> resultlist =  new ArrayList<CityContent>() ;
		Map<String, HotelCity> map =(Map<String, HotelCity>) CacheTool.get(KindState.HOTEL_CITY, cacheKey);
		// Does not call loadData, so the city map must be loaded before searching; gngj and search
		// must be non-null.
		Iterator<HotelCity> it = map.values().iterator() ;// 获得value的迭代器
		while (it.hasNext()) {
			HotelCity item = it.next();
			// A city matches when its gngj equals the given one and the search text appears as
			// typed in the code or name, or upper-cased in enSimple or nameEn. For example, "sh"
			// matches an enSimple of "SH".
			if(gngj.equals(item.getGngj()) && ((StringUtils.isNotBlank(item.getCityCode()) && item.getCityCode().contains(search)) || (StringUtils.isNotBlank(item.getName()) && item.getName().contains(search))||(StringUtils.isNotBlank(item.getEnSimple()) && item.getEnSimple().contains(search.toUpperCase())) || ( StringUtils.isNotBlank(item.getNameEn()) && item.getNameEn().contains(search.toUpperCase())))){
				resultlist.add(item.changeTo()) ;
			}
		}
		return resultlist ;
	}
}
