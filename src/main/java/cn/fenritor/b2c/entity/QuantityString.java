/*
 * Collects the string constants used across the app: preference and configuration keys whose
 * values repeat their names, server endpoint paths, product codes, web-service names, file names
 * and three signing keys. All members are static finals. QKEY, HKEY and MKEY are computed when the
 * class is first initialized by appending "1", "2" or "3" to PhoneInfoUtils.getANDROID_ID(), so
 * the first use of any constant here makes that call.
 */
package cn.fenritor.b2c.entity;

import cn.fenritor.b2c.util.common.PhoneInfoUtils;

/**
 * 常量类
 */
public class QuantityString {
	/**
	 * Values used as storage keys, as MEMBERINFO is in MemberInfo, must not change, because data
	 * saved under the old string would no longer be found.
	 */
	public final static String PHONE = "PHONE";
	public final static String KEY = "KEY";
	/** CA账户 */
	public final static String ACCOUNT = "ACCOUNT";
	/**
	 * 信任账户
	 */
	public final static String PASSWORD = "PASSWORD";

	/**
	 * The value is the key string "DATABASE_PATH", not a file path.
	 */
	public final static String DATABASE_PATH = "DATABASE_PATH";

	/**
	 * VDMS公司ID
	 */
	public final static String VDMS_COMPID = "VDMS_COMPID";

	/**
	 * COMP公司ID
	 */
	public final static String COMPID = "COMPID";
	/**
	 * DEPTID
	 */
	public final static String DEPTID = "DEPTID";
	/**
	 * 版本号
	 */
	public final static String VERSION = "VERSION";
	/**
	 * 标题标示
	 */
	public final static String TITLEFLAG = "TITLEFLAG";

	/***
	 * 默认订单ID
	 */
	public final static String PAY_ORDER_ID = "PAY_ORDER_ID";
	
	/**
	 * 城市更新时间
	 */
	public final static String FLIGHTCITYUPDATETIME = "FLIGHTCITYUPDATETIME";
	/**
	 * There is a separate key for each module, so the hotel and train city lists each keep their
	 * own update time apart from the flight one.
	 */
	public final static String HOTELCITYUPDATETIME = "HOTELCITYUPDATETIME";
	public final static String TRAINCITYUPDATETIME = "TRAINCITYUPDATETIME";
	/***
	 *  默认国内机票城市
	 */
	public final static String FLIGHT_DEFAULT_CITYCODE = "FLIGHT_DEFAULT_CITYCODE";
	/**
	 * Paired with FLIGHT_DEFAULT_CITYCODE, so a default city's code and its display name are kept
	 * under two keys.
	 */
	public final static String FLIGHT_DEFAULT_CITYNAME = "FLIGHT_DEFAULT_CITYNAME";
	
	/**
	 * 最后一次改签 国内机票城市
	 */
	public final static String FLIGHT_NAMIC_FO_CODE = "FLIGHT_NAMIC_FO_CODE";
	/**
	 * Paired with FLIGHT_NAMIC_FO_CODE; the two ends of the route use separate keys.
	 */
	public final static String FLIGHT_NAMIC_TO_CODE = "FLIGHT_NAMIC_TO_CODE";
	/**
	 *  默认 酒店城市
	 */
	public final static String DEFAULT_CITYCODE = "DEFAULT_CITYCODE";
	
	/**
	 *   酒店 历史城市名 和CODE
	 */
	public final static String HOTEL_CITY_HISTORY_CODE = "HOTEL_CITY_HISTORY_CODE";
	/**
	 * Name companion of HOTEL_CITY_HISTORY_CODE.
	 */
	public final static String HOTEL_CITY_HISTORY_NAME = "HOTEL_CITY_HISTORY_NAME";
	
	/**
	 * 常用乘机人
	 */
	public final static String FLIGHT_PASSENGER = "FLIGHT_PASSENGER";
	
	/**
	 * 默认出发城市
	 */
	public final static String TRAIN_DEPAIT_CITYCODE = "TRAIN_DEPAIT_CITYCODE";
	/**
	 * Name companion of TRAIN_DEPAIT_CITYCODE.
	 */
	public final static String TRAIN_DEPAIT_CITYNAME = "TRAIN_DEPAIT_CITYNAME";
	
	/** 用户登录 保存的手机号*/
	public final static String USERNAME = "USERNAME";

	/**
	 * 车票保存用户手输入的2字 车票城市名
	 */
	public final static String TRAIN_SAVE_USER_INPUT_FO_CITYCODE = "TRAIN_SAVE_USER_INPUT_FO_CITYCODE";
	/**
	 * Companion of TRAIN_SAVE_USER_INPUT_FO_CITYCODE for the other end.
	 */
	public final static String TRAIN_SAVE_USER_INPUT_TO_CITYCODE = "TRAIN_SAVE_USER_INPUT_TO_CITYCODE";
	
	/**
	 * 新闻更新时间
	 */
	public final static String NEWSUPDATETIME = "NEWSUPDATETIME";

	/**
	 * Unlike its neighbours, SKIN_APK_NAME is a file name, skin.apk, not a key; SKIN_PATH is the
	 * key.
	 */
	public final static String SKIN_APK_NAME = "skin.apk";
	public final static String SKIN_PATH = "SKIN_PATH";
	
	/** 用户登录 会员编号*/
	public final static String MEMBER_NUMBER = "MEMBER_NUMBER";
	/** 用户登录 保存的会员信息*/
	public final static String MEMBERINFO = "MEMBERINFO";

	/**
	 * 混淆接口签名密钥
	 */
	public final static String QKEY = PhoneInfoUtils.getANDROID_ID() + "1";
	
	/**
	 * 混淆接口签名密钥
	 */
	public final static String HKEY = PhoneInfoUtils.getANDROID_ID() + "2";
	
	/**
	 * 混淆接口签名密钥
	 */
	public final static String MKEY = PhoneInfoUtils.getANDROID_ID() + "3";

	public final static String PROPERTIES_NAME = "system.properties";
	/**
	 * These two are literal property file names. The B2C constants that follow are paths with a
	 * leading slash and no host, so they must be appended to a base address.
	 */
	public final static String NO_PROPERTIES_NAME = "system_no_encryption.properties";
	/** B2C通用接口 */
	public final static String B2CCOMMON = "/inf/b2c/common.shtml";
	/** B2C飞机票接口 */
	public final static String B2CTICKET = "/inf/b2c/ticket.shtml";
	/** B2C会籍接口 */
	public final static String B2CMEMBER = "/inf/b2c/member.shtml";
	/** B2C支付接口 */
	public final static String B2CPAY = "/inf/b2c/pay.shtml";
	/** B2C常用联系人接口 */
	public final static String B2CCHECKIN = "/inf/b2c/checkin.shtml";
	/** B2C酒店接口 */
	public final static String B2CHOTEL = "/inf/b2c/hotel.shtml";
	/** B2C火车票接口 */
	public final static String B2CTRAIN = "/inf/b2c/train.shtml";
	/** B2C积分商城接口 */
	public final static String B2CPOINTSMALL = "/inf/b2c/pointsmall.shtml";
	/** 航班动态查询接口 */
	public final static String B2CFLIGHTSDYNAMIC = "/inf/b2c/flightDynamic.shtml";
	/**
	 * WEBSERVICE接口命名空间
	 */
	public final static String NAMESPACE = "NAMESPACE";
	
	/**
	 * 网站
	 */
	public final static String WEBSITECODE = "WEBSITECODE";
	/** 客户端 产生code   机票 （国内，国际，国内改签） */
	public final static String PRODUCE_CODE_FLIGHT = "312012401";
	/** 客户端 产生code   酒店*/
	public final static String PRODUCE_CODE_HOTLE = "312012409";
	/** 客户端 产生code   保险 */
	public final static String PRODUCE_CODE_INSURANCE = "312012404";
	/** 客户端 产生code   火车  */
	public final static String PRODUCE_CODE_TRAIN = "312012403";

	/**
	 * B2C基础数据接口
	 */
	public final static String B2CBASEDATAWEBSERVICE = "B2CBaseDataWebService";

	/**
	 * B2C 乘机人接口
	 */
	public final static String B2CCHECKINWEBSERVICE = "B2CCheckinWebService";
	/**
	 * B2C 支付接口
	 */
	public final static String B2CNEWPAYWEBSERVICE = "B2CNewPayWebService";

	/**
	 * B2C 接口
	 */
	public final static String SPECIALSERVICEWEBSERVICE = "SpecialServiceWebService";



	/**
	 * 推广广告接口
	 */
	public final static String PROMOTIONNAMIC = "/inf/b2c/news.shtml";

	/**
	 * ADV开屏广告
	 */
	public final static String ADV_JSON = "ADV_JSON";

	/**
	 * 微信 APP_ID
	 */
	public final static String WX_APP_ID = "WX_APP_ID";

	/**
	 * 微信 MCH_ID
	 */
	public final static String WX_MCH_ID = "WX_MCH_ID";
	/**
	 * 百度 AK
	 */
	public final static String BAIDU_AK = "BAIDU_AK";
	/**
	 * WEATHER_CITY, like BAIDU_AK and the other keys above it, holds only its own name as its
	 * value.
	 */
	public final static String WEATHER_CITY = "WEATHER_CITY";
}
