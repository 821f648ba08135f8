/*
 * Holds the flight module's shared state as static fields, so screens can pass search requests,
 * selected flights, passengers and endorsement data to each other without instances. Plain search
 * and endorsement each keep a trip type, go and back search requests, and a map of per-leg
 * results. The clearn_ methods each reset one group and leave the others untouched.
 */
package cn.fenritor.b2c.cache;

import android.widget.CheckBox;

import cn.fenritor.b2c.entity.AddressInfo;
import cn.fenritor.b2c.entity.UpdateInfo;
import cn.fenritor.b2c.flight.entity.FlightEndorseChoose;
import cn.fenritor.b2c.flight.entity.FlightSearchRequest;
import cn.fenritor.b2c.flight.entity.FlightTicketAddPassengerInfo;
import cn.fenritor.b2c.flight.entity.FlightTicketInsurance;
import cn.fenritor.b2c.flight.entity.FlightTicketOrderCache;
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.b2c.util.operation.FlightUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CacheFlightData {
	/**
	 * Keys into travelDataMap and endorseTravelDataMap; the two GO keys are the ones the
	 * search-state methods look up, though those methods use the literal strings.
	 */
	public static final String GO_FLIGHT_DATA="GO_FLIGHT_DATA";
	public static final String BACK_FLIGHT_DATA="BACK_FLIGHT_DATA";
	public static final String GO_ENDORSEFLIGHT_DATA="GO_ENDORSEFLIGHT_DATA";
	public static final String BACK_ENDORSEFLIGHT_DATA="BACK_ENDORSEFLIGHT_DATA";
	
	//查询页面关于航班的缓存
	public static FlightTicketOrderCache onewayordercache=new FlightTicketOrderCache();//travle_type 单程缓存数据
	public static List<FlightTicketOrderCache> twowayordercache=new ArrayList<FlightTicketOrderCache>();//travle_tyoe 为2 时的缓存数据，存放往每和返程
	public static List<FlightTicketAddPassengerInfo> passengerlistinfo=new ArrayList<FlightTicketAddPassengerInfo>();//添加乘机人时的选乘机人列表
	
	/**
	 * Built with the no-argument constructor, so it reads and writes the airport cache under the
	 * "DEFAULT" key.
	 */
	public static CacheFlightCityCompose cacheflightCompose=new CacheFlightCityCompose();//保存了所有的机场信息
	public static FlightUtils flightUtils=new FlightUtils();
	public static String formattime="yyyy-MM-dd";
	public static String formattimeone="yyyy-MM-dd HH:mm";
	public static List<FlightEndorseChoose> endorseSelected = new ArrayList<FlightEndorseChoose>();//保存签转查询的结果
	public static List<FlightSearchRequest> filghtSearchlist=new ArrayList<FlightSearchRequest>();//保存筛选条件的缓存
	public static String endorseOrderNumber = ""; //签转改订单号
	public static List<FlightOrderIsEndorseLegChangeFliBean> endorseChoosedCacheFlightHb = new ArrayList<FlightOrderIsEndorseLegChangeFliBean>();//签转改时选中航班对象的缓存数据
	public static List<FlightOrderIsEndorseLegPassengerBean> endorseChoosedCacheFlightPassengers = new ArrayList<FlightOrderIsEndorseLegPassengerBean>();//签转改选择的乘机人
	public static boolean CHECK_VERSION = true;//是否需要更新版本
	/**
	 * A value of 2 means a round trip to getSearchTravle; any other value counts as 1. clearn_data
	 * resets it to 1.
	 */
	public static int flighttravle_type=1;
	public static int endorseflighttravle_type=1;//签转的航程类型
	public static FlightSearchRequest goSearchRequest=new FlightSearchRequest();
	public static FlightSearchRequest backSearchRequest=new FlightSearchRequest();
	public static FlightSearchRequest endorseGoSearchRequest=new FlightSearchRequest();
	public static FlightSearchRequest endorseBackSearchRequest=new FlightSearchRequest();
	public static HashMap<String,FlightTicketOrderCache> travelDataMap=new HashMap<String,FlightTicketOrderCache>();//往返机票查询时的数据
	public static HashMap<String,FlightTicketOrderCache> endorseTravelDataMap=new HashMap<String,FlightTicketOrderCache>();//签转改往返机票查询时的数据
	/**
	 * Null until setCheckIndexList is called, and none of the clearing methods reset it.
	 */
	public static List<List<CheckBox>> getcheckIndexList;//往返机票查询时乘机人的选中状态
	public static List<UpdateInfo> updateInfolist=new ArrayList<UpdateInfo>();
	public static int flag=0;
	public static String TrainBookingExpalain_Code;
	public static List<FlightTicketInsurance> insurancelist;
	public static double flightShippingFee;
	private static AddressInfo addressInfo;
	//查询，获取当前搜索框的状态
	public static int getSearchTravle() {
		// Round trip is reported only once an entry is stored under the GO key. With type 2 but an
		// empty map, the result is still 1.
		if (2 == flighttravle_type && CacheFlightData.travelDataMap.get("GO_FLIGHT_DATA") != null) {
			return 2;
		} else {
			return 1;
		}
	}
	//签转改，获取当前搜索框的状态
	public static int getEndorseSearchTravle() {
		if (2 == CacheFlightData.endorseflighttravle_type && CacheFlightData.endorseTravelDataMap.get("GO_ENDORSEFLIGHT_DATA") != null) {
			return 2;
		} else {
			return 1;
		}
	}
		
	public static void setCheckIndexList(List<List<CheckBox>> getcheckIndexList) {
		CacheFlightData.getcheckIndexList=getcheckIndexList;
	}
	public static List<List<CheckBox>> getGetcheckIndexList() {
		return getcheckIndexList;
	}
	/**
	 * Resets the plain search to one way and empties its leg map. Both search requests are cleaned
	 * in place rather than replaced, so references held elsewhere stay on the same objects.
	 * Endorsement data, passenger lists and insurance are kept.
	 */
	public static void clearn_data(){//清空常用类
		CacheFlightData.flighttravle_type=1;
		CacheFlightData.travelDataMap.clear();
		CacheFlightData.goSearchRequest.clean();
		CacheFlightData.backSearchRequest.clean();
	}
	//清空签转改缓存数据
	public static void clearn_Endorsedata(){
		CacheFlightData.endorseflighttravle_type=1;
		CacheFlightData.endorseTravelDataMap.clear();
		CacheFlightData.endorseGoSearchRequest.clean();
		CacheFlightData.endorseBackSearchRequest.clean();
	}
	public static AddressInfo getAddressInfo() {
		return addressInfo;
	}
	
	public static void setAddressInfo(AddressInfo addressInfo) {
		CacheFlightData.addressInfo = addressInfo;
	}

	public static int getFlag() {
		return flag;
	}

	public static void setFlag(int flag) {
		CacheFlightData.flag = flag;
	}
	/**
	 * Clears the endorsement selection but keeps the endorsement trip type, search requests and
	 * leg map.
	 */
	public static void clearn_EndorseCacheData() {
		endorseOrderNumber = ""; //将要签转改的订单号清空
		endorseChoosedCacheFlightHb.clear();
		endorseChoosedCacheFlightPassengers.clear();
	}
}
