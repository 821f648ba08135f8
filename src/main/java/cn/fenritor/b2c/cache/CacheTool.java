/*
 * Keeps a process-wide, static key/value cache where each entry has its own deadline. Two
 * concurrent maps hold the value and its deadline under one composite key: the kind's enum name,
 * an underscore, then the caller's key, so TRAIN_CITY with "default" becomes TRAIN_CITY_default.
 * An entry is dropped when get finds it past its deadline, or by a background thread, started when
 * the class loads, that sweeps all deadlines every ten minutes. The public methods are
 * synchronized on the class, but the sweep thread does not take that lock.
 */
package cn.fenritor.b2c.cache;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/***
 * 自定义缓存工具类
 */
public class CacheTool {

	/**
	 * Namespaces for keys; the same key under two kinds gives two separate entries.
	 */
	public enum KindState {
		FLIGHT_CITY, FLIGHT_AIRPORT, FLIGHT_AIRCOMPY, TRAIN_CITY,HOTEL_CITY;
	}

	// 缓存对象
	private static Map<String, Object> CACHEMAPOBJ = new ConcurrentHashMap<String, Object>();
	// 缓存时间
	private static Map<String, Date> CACHEMAPTIM = new ConcurrentHashMap<String, Date>();

	static {
		// 后台线程自动清除过期缓存
		new Thread() {
			public void run() {
				// Loops forever; an entry whose deadline lies strictly before now is removed from
				// both maps.
				for (;;) {
					for (Iterator<String> iterator = CACHEMAPTIM.keySet()
							.iterator(); iterator.hasNext();) {
						String k = iterator.next();
						Date v = CACHEMAPTIM.get(k);
						if (v != null) {
							if (v.getTime() < new Date().getTime()) {
								iterator.remove();
								CACHEMAPTIM.remove(k);
								CACHEMAPOBJ.remove(k);
							}
						}
					}
					try {
						Thread.sleep(10 * 60 * 1000); // 10分钟运行一次
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
		}.start();
	}

	/**
	 * 设置一个缓存 sec秒后注销 线程安全的
	 * */
	public synchronized static void set(KindState kind, String key,
			Object v, int sec) {
		String ak = kind.name();
		// A null key stores nothing; a sec of zero or less makes the call throw a
		// RuntimeException.
		if (key != null) {
			CACHEMAPOBJ.put(ak + "_" + key, v);
			if (sec > 0) {
				CACHEMAPTIM.put(ak + "_" + key, getPreSec(sec));
			} else {
				throw new RuntimeException("缓存秒数必须大于0");
			}
		}
	}

	/**
	 * 
	 * 设置缓存
	 * 
	 * */
	public synchronized static void set(KindState kind, String key,
			Object v) {
		set(kind, key, v, Integer.MAX_VALUE);
	}

	/**
	 * 移除缓存
	 * */
	public synchronized static void remove(KindState kind,
			String key) {
		String ak = kind.name();
		CACHEMAPOBJ.remove(ak + "_" + key);
		CACHEMAPTIM.remove(ak + "_" + key);
	}

	/**
	 * 获取缓存(可能为空)
	 * */
	public synchronized static Object get(KindState kind, String key) {
		Object value = null;
		String ak = kind.name();
		// An entry with no recorded deadline is never seen as expired; one whose deadline equals
		// now already is, because isOutTime compares with <=.
		if (isOutTime(ak, key)) {
			CACHEMAPOBJ.remove(ak + "_" + key);
			CACHEMAPTIM.remove(ak + "_" + key);
		} else {
			value = CACHEMAPOBJ.get(ak + "_" + key);
		}
		return value;
	}

	/**
	 * 增加sec秒数
	 * 
	 * @param num
	 * @return
	 */
	private static Date getPreSec(long num) {
		// num is a long, so 1000 * num is a long product: the Integer.MAX_VALUE passed by the
		// three-argument set gives about 2.1e12 ms, roughly 68 years, without overflow.
		Date currentTime = new Date();
		// 增加sec秒
		long timeMillis = currentTime.getTime() + (1000 * num);
		// 设置新的时间
		currentTime.setTime(timeMillis);
		return currentTime;
	}

	/**
	 * 缓存是否过期
	 * 
	 * @return 已过期返回true, 否则false
	 */
	private static boolean isOutTime(String ak, String key) {
		boolean outTime = false;
		Date maptime = CACHEMAPTIM.get(ak + "_" + key);
		Date currentTime = null;
		long timeMillis = 0;
		if (maptime != null) {
			currentTime = new Date();
			timeMillis = currentTime.getTime();
			if (maptime.getTime() <= timeMillis) {
				outTime = true;
			}
		}
		return outTime;
	}

	/**
	 * Returns the live value map, not a copy; writes through it leave the deadline map unchanged.
	 */
	public static Map<String, Object> getCACHEMAPOBJ() {
		return CACHEMAPOBJ;
	}

}
