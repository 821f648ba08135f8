/*
 * Loads configuration properties and copies their values into SharedPreferencesUtils under fixed
 * keys. readSystemConfiguration prefers a file of the given name in the app data directory and
 * falls back to the packaged asset of that name. It can first pass the stream through DecryptFile.
 * Both read_system_properties variants call it and store each value through strFactory.
 * initSystemProperties separately copies an asset into the DATABASE_PATH directory, and the class
 * is a lazily created singleton with a private constructor.
 */
package cn.fenritor.b2c.util.operation;

import android.os.Environment;

import cn.fenritor.android.framework.DecryptFile;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.util.common.FileUtils;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

public class PropertiesUtil {
	private static PropertiesUtil propertines;
	public static String TITLEFLAG = "TITLEFLAG";
	public static final String PAY_ORDER_ID = "PAY_ORDER_ID";
	public static final String PAY_TYPE = "PAY_TYPE";
	/**
	 * 单例获取PropertiesUtil
	 * @return
	 */
	public static PropertiesUtil getinstance(){
		if (propertines == null) {
			propertines = new PropertiesUtil();
		}
		return propertines;
	}
	/**
	 * 读取系统根属性
	 * @param encry 是否加密
	 */
	public Properties readSystemConfiguration(boolean encry, String file){
		Properties properties = null;
		try {
			properties = new Properties();
			InputStream in;
			File f = new File(VeApplication.getContext().getApplicationInfo().dataDir+"/"+file);
			if (!f.exists()) {
				in = VeApplication.getContext().getResources().getAssets().open(file);
			}else {
				in = new FileInputStream(f);
			}
			if (encry) {
				properties.load(DecryptFile.decryptFile(in));
			}else {
				properties.load(in);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a missing asset, returns null rather than a partly loaded
			// Properties.
			properties = null;
		}
		return properties;
	}
	
	/**
	 * 初始化system_properties 配置文件
	 * 复制到 DATABASE_PATH 目录
	 * @param path
	 */
	public static void initSystemProperties(String path){
		try {
			File pathfile=new File(SharedPreferencesUtils.get("DATABASE_PATH"));
			// mkdirs also creates any missing parent directories.
			if(!pathfile.isDirectory()){
				pathfile.mkdirs();
			}
				InputStream is = VeApplication.getContext().getResources().getAssets().open(path);
				// The target is DATABASE_PATH concatenated with path with no separator added, so
				// the stored DATABASE_PATH must end in one.
				FileUtils.copyFile(is,SharedPreferencesUtils.get("DATABASE_PATH") + path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 读取系统model属性 (加密)
	 */
	public void read_system_properties(String path){
		// If reading fails, pro is null and strFactory stores an empty string for each key.
		Properties pro = readSystemConfiguration(true, path);
		
		SharedPreferencesUtils.put("NAMESPACE" , strFactory(pro, "NAMESPACE"));// 初始化
		SharedPreferencesUtils.put("ACCOUNT" , strFactory(pro, "ACCOUNT"));// 初始化 //帐号
		SharedPreferencesUtils.put("KEY" , strFactory(pro, "KEY"));// 初始化 //key
		SharedPreferencesUtils.put("PHONE" , strFactory(pro, "PHONE"));// 热线
		SharedPreferencesUtils.put("COMPID" , strFactory(pro, "COMPID"));// 初始化
		SharedPreferencesUtils.put("DEPTID" , strFactory(pro, "DEPTID"));// 初始化
		SharedPreferencesUtils.put("VDMS_COMPID" , strFactory(pro, "VDMS_COMPID"));// 初始化
		// VERSION and WEBSITECODE are fixed values here, not read from the file.
		SharedPreferencesUtils.put("VERSION" , "1");// 初始化
		SharedPreferencesUtils.put("WEBSITECODE" , "4");// 初始化
		SharedPreferencesUtils.put("BAIDU_AK", "YOUR_BAIDU_AK");
	}
	
	
	
	public void read_system_properties_no_encry(String path){
		Properties pro = readSystemConfiguration(false, path);
		// Values are trimmed, and trimToEmpty also turns null into "". PHONE is written by both
		// read methods, so whichever runs later wins.
		SharedPreferencesUtils.put("TITLEFLAG" , StringUtils.trimToEmpty(strFactory(pro, "TITLEFLAG")));
		SharedPreferencesUtils.put("PHONE" , StringUtils.trimToEmpty(strFactory(pro, "PHONE")));// 热线
		SharedPreferencesUtils.put("FLIGHT_DEFAULT_CITYNAME" , StringUtils.trimToEmpty(strFactory(pro, "FLIGHT_DEFAULT_CITYNAME")));//机票默认当前城市名称
		SharedPreferencesUtils.put("FLIGHT_DEFAULT_CITYCODE" , StringUtils.trimToEmpty(strFactory(pro, "FLIGHT_DEFAULT_CITYCODE")));//机票默认城市编码
		SharedPreferencesUtils.put("TRAIN_DEPAIT_CITYNAME" , StringUtils.trimToEmpty(strFactory(pro, "TRAIN_DEPAIT_CITYNAME")));//火车默认城市名称
		SharedPreferencesUtils.put("TRAIN_DEPAIT_CITYCODE" , StringUtils.trimToEmpty(strFactory(pro, "TRAIN_DEPAIT_CITYCODE")));
		SharedPreferencesUtils.put("TRAIN_DEPAIT_CITYSPELL" , StringUtils.trimToEmpty(strFactory(pro, "TRAIN_DEPAIT_CITYSPELL")));
		SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_NAME" , StringUtils.trimToEmpty(strFactory(pro , "HOTEL_CITY_HISTORY_NAME")));		
		SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE" , StringUtils.trimToEmpty(strFactory(pro , "HOTEL_CITY_HISTORY_CODE")));	
		SharedPreferencesUtils.put("DEFAULT_CITYCODE" , StringUtils.trimToEmpty(strFactory(pro, "DEFAULT_CITYCODE")));
		SharedPreferencesUtils.put("UPDATE_HOST" , StringUtils.trimToEmpty(strFactory(pro, "UPDATE_HOST")));
		SharedPreferencesUtils.put("WEATHER_URL" , StringUtils.trimToEmpty(strFactory(pro, "WEATHER_URL")));
		
	}
	
	/**
	 * properties 字符串处理
	 * @param pro
	 * @param key
	 * @return
	 */
	public String strFactory(Properties pro,String key){
		String s = "";
		try {
			// Properties.load(InputStream) reads bytes as ISO-8859-1. Getting those bytes back and
			// decoding them as UTF-8 recovers non-ASCII text saved in UTF-8. A null pro or a
			// missing key throws inside the try and leaves s as "", so this never returns null.
			s = new String(pro.getProperty(key).getBytes("iso-8859-1"), "UTF-8");
		} catch (Exception e) {
		}
		return s;
	}
	/**
	 * 优先取VDMS_COMPID,为空时取COMPID
	 * @return
	 */
	public static String getVDMS_COMPID(){
		return StringUtils.isNotBlank(SharedPreferencesUtils.get("VDMS_COMPID"))?SharedPreferencesUtils.get("VDMS_COMPID"):SharedPreferencesUtils.get("COMPID");
	}
	
	private PropertiesUtil(){}
}
