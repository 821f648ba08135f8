/*
 * Fills the city caches by reflection. For each listed class name it builds an instance with the
 * no-argument constructor and calls its loadData, one class after another on the calling thread. A
 * failure in one class is printed and the loop moves on to the next.
 */
package cn.fenritor.b2c.cache;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p type="constant">
 * 功能名称: 加载数据到缓存
 * </p>
 */
public class CacheDatabaseLoader {
	public static CacheDatabaseLoader cacheDatabaseLoader;
	private static final String[] CACHE_DATABASE_CLASS = new String[] {
			"cn.fenritor.b2c.cache.CacheFlightCityCompose",
			"cn.fenritor.b2c.cache.CacheHotelCityCompose",
			"cn.fenritor.b2c.cache.CacheTrainCityCompose",};

	private CacheDatabaseLoader() {
	}

	public synchronized static CacheDatabaseLoader getInstence() {
		if (cacheDatabaseLoader == null)
			cacheDatabaseLoader = new CacheDatabaseLoader();
		return cacheDatabaseLoader;
	}

	/**
	 * <p type="constant">
	 * 功能描述: 加载缓存数据库
	 * </p>
	 */
	public void loadAllData() {
		ExecutorService service = Executors.newSingleThreadExecutor();
		for (String className : CACHE_DATABASE_CLASS) {
			try {
				Class<?> clazz = Class.forName(className);
				if(clazz != null){
					Method medthod = clazz.getDeclaredMethod("loadData");
					if(medthod != null){
						// getDeclaredMethod finds only methods declared in that class itself, and
						// newInstance needs a no-argument constructor. The flight and hotel
						// compose classes have both, so they load under their default keys.
						medthod.invoke(clazz.newInstance());
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		service.shutdown();
	}
}
