/*
 * Builds and reads the in-memory airport data for flights. loadData pulls every FlightCity and
 * AirComp row through VeDbUtils and stores three maps in CacheTool under this instance's cacheKey:
 * city code to FlightCity, city code to airport, and airline code to airline name. The getters
 * read those maps back. Only getFlightCity triggers a load when the city map is missing, so the
 * grouping and search methods return empty results until some load has run.
 */
package cn.fenritor.b2c.cache;

import cn.fenritor.b2c.cache.CacheTool.KindState;
import cn.fenritor.b2c.database.VeDbUtils;
import cn.fenritor.b2c.entity.AirComp;
import cn.fenritor.b2c.entity.CityContent;
import cn.fenritor.b2c.entity.FlightCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CacheFlightCityCompose extends CacheDatabase{
	/**
	 * Key under which all three maps are stored; the no-argument constructor, which
	 * CacheDatabaseLoader and CacheFlightData use, sets "DEFAULT".
	 */
	private String cacheKey ;
	public CacheFlightCityCompose(String cacheKey){
		this.cacheKey = cacheKey;
	}
	public CacheFlightCityCompose(){
		this.cacheKey  = "DEFAULT";
	}
	/**
	 * 将机场城市数据，放入缓存
	 * @param map
	 */
	private void putCity(Map<String, FlightCity> map){
		CacheTool.set(KindState.FLIGHT_CITY, cacheKey, map);
	}
	
	/**
	 * 将机场三字码数据，放入缓存
	 * @param map
	 */
	private void putAirport(Map<String, String> map) {
		CacheTool.set(KindState.FLIGHT_AIRPORT, cacheKey, map);
	}
	
	/**
	 * 将航空公司数据，放入缓存
	 * @param map
	 */
	private void putAirComp(Map<String, String> map) {
		CacheTool.set(KindState.FLIGHT_AIRCOMPY, cacheKey, map);
	}
	
	/**
	 * 从缓存中取出机场三字码数据
	 * @param code
	 * @return
	 */
	public String getAirport(String code){
		// Returns null if loadData has not yet stored airport data under this key.
		Map<String, String> allDataMap = (Map<String, String>) CacheTool.get(KindState.FLIGHT_AIRPORT, cacheKey);
		return allDataMap == null ? null : allDataMap.get(code);
	}
	
	/**
	 * 从缓存中取出航空公司数据
	 * @param code
	 * @return
	 */
	public String getAirComp(String code){
		// Returns null both when airlines were never loaded and when the code is unknown.
		Map<String, String> allDataMap = (Map<String, String>) CacheTool.get(KindState.FLIGHT_AIRCOMPY, cacheKey);
		return allDataMap == null ? null : allDataMap.get(code);
	}
	
	/**
	 * 从缓存中取出机场城市数据
	 * @return
	 */
	public FlightCity getFlightCity( String szm){
		Map<String, FlightCity> map =(Map<String, FlightCity>) CacheTool.get(KindState.FLIGHT_CITY, cacheKey);
		if(map==null){
			// Loads lazily on the first lookup; if the table is empty nothing is stored and the
			// map stays null, so null is returned.
			loadData();
			map =(Map<String, FlightCity>) CacheTool.get(KindState.FLIGHT_CITY, cacheKey);
		}
		return (map==null || map.isEmpty())?null:map.get(szm);
	}
	
	/**
	 * 从缓存中取出机场城市按字母归类后数据
	 * @return
	 */
	public HashMap<String,List<CityContent>> getAllFlightCity(String gngj) {
		HashMap<String,List<CityContent>> cityDataMap = new HashMap<String, List<CityContent>>() ;
		Map<String, FlightCity> map =(Map<String, FlightCity>) CacheTool.get(KindState.FLIGHT_CITY, cacheKey);
		if(map!=null){
			for(Map.Entry<String, FlightCity> entry:map.entrySet()){
				FlightCity item = entry.getValue();
				if(item!=null){
					String sb_jp = item.getFirstLetter() ;
					if(StringUtils.isNotBlank(gngj) && gngj.equals(item.getGngj())) {
						if(StringUtils.isNotBlank(sb_jp)) {
							if (cityDataMap.get(sb_jp.toUpperCase()) == null) {
								cityDataMap.put(sb_jp.toUpperCase(), new ArrayList<CityContent>());
							}
							cityDataMap.get(sb_jp.toUpperCase()).add(item.changeTo());
						}
					}
				}
			}
		}
		return cityDataMap;
	}
	
	/**
	 * 从缓存中根据模糊查询查询机场城市数据
	 * @return
	 */
	public List<CityContent> searchCityByLike(String search,String gngj){
		List<CityContent> resultlist =  new ArrayList<CityContent>() ;
		// The cast holds for maps stored by loadData, which builds HashMaps.
		HashMap<String,FlightCity> map = (HashMap<String, FlightCity>) CacheTool.get(KindState.FLIGHT_CITY, cacheKey);
		if(map==null) return resultlist ;
		Iterator<FlightCity> it = map.values().iterator() ;// 获得value的迭代器
		while (it.hasNext()) {
			FlightCity item = it.next();
			// A city matches when its gngj equals the given one and the search text appears in the
			// city name as typed, or upper-cased in the city code, jianPin or English name. For
			// example, "pek" matches code "PEK".
			if(gngj.equals(item.getGngj()) && ((StringUtils.isNotBlank(item.getCityName()) && item.getCityName().contains(search)) || (StringUtils.isNotBlank(item.getCityCode()) && item.getCityCode().contains(search.toUpperCase())) || ( StringUtils.isNotBlank(item.getJianPin()) && item.getJianPin().contains(search.toUpperCase())) || ( StringUtils.isNotBlank(item.getCityEName()) && item.getCityEName().contains(search.toUpperCase())) )){
				resultlist.add(item.changeTo()) ;
			}
		}
		return resultlist ;
	}
	@Override
	public void loadData() {
		List<FlightCity> flightCities;
		flightCities = VeDbUtils.findAll(FlightCity.class);
		// With no city rows nothing is stored, airlines included, so the city map stays missing
		// and getFlightCity retries the load on every lookup.
		if (flightCities == null || flightCities.isEmpty()) {
		} else {
			HashMap<String, FlightCity> cacheMap = new HashMap<String, FlightCity>();
			HashMap<String, String> flightAirportMap = new HashMap<String, String>();
			HashMap<String, String> flightAirCompMap = new HashMap<String, String>();
			// Duplicates are dropped through a HashSet, which relies on FlightCity's equals and
			// hashCode; the order of the rows afterwards is unspecified.
			List<FlightCity> flightCities1 = new ArrayList<FlightCity>(new HashSet<FlightCity>(flightCities));
			Iterator<FlightCity> it = flightCities1.iterator();
			while (it.hasNext()) {
				FlightCity FlightCity1 = it.next();
				// If two distinct rows share a city code, the later one in iteration order wins in
				// both the city and the airport map.
				cacheMap.put(FlightCity1.getCityCode(), FlightCity1);
				flightAirportMap.put(FlightCity1.getCityCode(),FlightCity1.getAirport() );
			}
			putCity(cacheMap);
			putAirport(flightAirportMap);
			
			List<AirComp> flightAirComp;
			flightAirComp = VeDbUtils.findAll(AirComp.class);
			// The airline map is written only when at least one AirComp row exists; otherwise no
			// airline map is stored by this load.
			if(flightAirComp == null || flightAirComp.isEmpty()){
				
			} else {
				for (int i = 0; i < flightAirComp.size(); i++) {
					AirComp item = flightAirComp.get(i);
					flightAirCompMap.put(item.getCode(), item.getName());
				}
				putAirComp(flightAirCompMap);
			}
		}
	}
}
