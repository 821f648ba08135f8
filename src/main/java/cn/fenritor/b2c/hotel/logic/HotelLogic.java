/*
 * Static helpers for the hotel booking screens: they compare stay dates, build arrival-time
 * choices from the current hour and the cached check-out day, build and fill the nightly price
 * popup, send order create, detail and cancel requests, and start the dialer, payment and
 * hotel-list activities. The network methods share one flow: the request becomes XML,
 * ProgressDialog runs the call, and onSuccess parses a BaseResponse, passes the raw result on only
 * when it reports success, and otherwise returns an error text. The hotel list gets its city
 * through the CacheHotelData singleton, not through intent extras.
 */
package cn.fenritor.b2c.hotel.logic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheHotelCityCompose;
import cn.fenritor.b2c.cache.CacheHotelData;
import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.entity.CityContent;
import cn.fenritor.b2c.hotel.entity.ArriveTime;
import cn.fenritor.b2c.hotel.entity.RoomRatePlan;
import cn.fenritor.b2c.hotel.request.HoteOrderInfoRequest;
import cn.fenritor.b2c.hotel.request.OrderCancelRequest;
import cn.fenritor.b2c.hotel.request.OrderCreateRequest;
import cn.fenritor.b2c.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.b2c.hotel.ui.HotelListActivity;
import cn.fenritor.b2c.member.logic.MemberLogic;
import cn.fenritor.b2c.pay.ui.PayActivity;
import cn.fenritor.b2c.util.common.ScreenUtils;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 
 *  有关酒店酒店的逻辑处理
 */
public class HotelLogic {


	/**
	 * 
	 * 判断新旧日期是否符合要求
	 * @param rod
	 * @param choose
	 * @return  新日期是否大于旧日期
	 */
	public static boolean isRoomListRefreshData(String rod,String choose) {
		// If either date is blank the result is false and VeDate is not called. Otherwise the day
		// difference comes back as text, and only a non-blank value that parses below zero gives
		// true: "-1" gives true, "0" or "3" give false. Text that is not a number makes
		// parseDouble throw.
		if (!(StringUtils.isBlank(rod)||StringUtils.isBlank(choose))) {
			String days = VeDate.getTwoDay(rod, choose);
			if (StringUtils.isNotBlank(days)?Double.parseDouble(days)<0:false) {
				return true;
			}
		}
		return false;	
	}
	/**
	 * 
	  *获取弹出框中到店时间可选范围
	 */
	public static ArrayList<ArriveTime> getArriveTimeeScope() {
		ArrayList<ArriveTime> tms=new ArrayList<ArriveTime>();
		// The current hour picks one window: below 18 gives 12:00–18:00, 18 and 19 give
		// 18:00–20:00, and 20 through 24 give 20:00–24:00, so each hour from 0 to 24 matches
		// exactly one branch.
		int  nowArriveTimee=Integer.parseInt(VeDate.getHour());
		  if ( nowArriveTimee<18) {
			  ArriveTime item=new ArriveTime();
			  item.setDpl("18点之前");
			  item.setElt("12:00");
			  item.setLte("18:00");
			  tms.add(item);
		}
		  if ( nowArriveTimee>=18&&nowArriveTimee<20) {
			  ArriveTime item=new ArriveTime();
			  item.setDpl("20点之前");
			  item.setElt("18:00");
			  item.setLte("20:00");
			  tms.add(item);
		}
		  if ( nowArriveTimee>=20&&nowArriveTimee<=24) {
			  ArriveTime item=new ArriveTime();
			  item.setDpl("24点之前");
			  item.setElt("20:00");
			  item.setLte("24:00");
			  tms.add(item);
		}
		  // A 24:00 to 6:00 window is added unless today's short date string equals the cached
		  // check-out day. Example: at hour 19 with a later check-out day, the list holds "20点之前"
		  // and then "次日6点之前".
		  if (!VeDate.getStringDateShort().equals(CacheHotelData.getInstance().getCheckOutDay())) {
			  ArriveTime item=new ArriveTime();
			  item.setDpl("次日6点之前");
			  item.setElt("24:00");
			  item.setLte("6:00");
			  tms.add(item);
		}
		  return tms;
	}
	/**
	 * 获取酒店房间价格PopupWindow
	 * @param context Activity
	 * @param heightRes 底边距的相对父类距离 尺寸
	 * @param priceInfo 显示的价格信息
	 * @param roomNum 房间数
	 * @param ocl  点击事件
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static PopupWindow getPriceInfoPopupWindow(Activity context,int heightRes,ArrayList<RoomRatePlan.RatePrice> priceInfo,int roomNum,View.OnClickListener ocl) {
		View view = context.getLayoutInflater().inflate(
				R.layout.hotel_price_info_popupwindow, null);
		LinearLayout layout=(LinearLayout) view.findViewById(R.id.hotel_price_info_pop_data_layout);
		ImageView pop_close=(ImageView) view.findViewById(R.id.hotel_price_info_pop_close);
		// The height is the screen height minus the heightRes dimension, and showAtLocation uses
		// that same dimension as its bottom offset, so the popup fills the space above that
		// margin.
		PopupWindow mPopWin = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				(int) (ScreenUtils.getScreenHeight(context)-context.getResources()
						.getDimension(heightRes)));
		// The popup is shown once focus, outside-touch and background are set; callers get back
		// a window that is already visible.
		 mPopWin.setClippingEnabled(true);
		mPopWin.setFocusable(true);
		mPopWin.setOutsideTouchable(true);
		mPopWin.setBackgroundDrawable(new BitmapDrawable());
		mPopWin.showAtLocation(context.getWindow().getDecorView(),
				Gravity.BOTTOM, 0, (int) context.getResources().getDimension(heightRes));
		// Rows are added after showAtLocation, into the layout that is already inside the shown
		// window.
		initPriceInfoPopupWindowView(	mPopWin,layout,priceInfo, context,roomNum);
		// The close icon and the outer area both get the caller's listener; this method attaches
		// no dismiss action of its own.
		pop_close.setOnClickListener(ocl);
		view.findViewById(R.id.hotel_price_info_pop_out).setOnClickListener(ocl);
		return 	mPopWin;
	}
	/**
	 * 显示出PopupWindow
	 * @param mPopWin
	 * @param context
	 * @param heightRes
	 */
	public static void shwoPriceInfoPopupWindow(PopupWindow 	mPopWin,Activity context,int heightRes) {
		// Shows an existing window again, anchored to its own content view, at the same bottom
		// offset that getPriceInfoPopupWindow uses.
		mPopWin.showAtLocation(mPopWin.getContentView(),
				Gravity.BOTTOM, 0, (int) context.getResources().getDimension(heightRes));
	}
	public static void initPriceInfoPopupWindowView(final PopupWindow mPopWin,LinearLayout layout,
			ArrayList<RoomRatePlan.RatePrice> priceInfo,Activity context,int number) {
		// A null or empty priceInfo leaves the layout untouched. Otherwise the old rows are
		// removed first, so repeated calls do not stack, and each rate adds one row: the formatted
		// date, and "¥" + formatted spr + "x2间" when number is 2.
		if (priceInfo!=null&&!priceInfo.isEmpty()) {
			layout.removeAllViews();
			for (RoomRatePlan.RatePrice item : priceInfo) {
				View view = LayoutInflater.from(context).inflate(
						R.layout.hotel_price_info_pop_item, null);
				SetViewUtils.setView((TextView) view.findViewById(R.id.hotel_price_info_pop_item_date),
						FormatUtils.formatDateShwo(item.getDat(), true, false));
				SetViewUtils.setView((TextView) view.findViewById(R.id.hotel_price_info_pop_item_price), 
						"¥"+FormatUtils.formatPrice(item.getSpr())+"x"+number+"间");
				layout.addView(view);
			}
		}
	}
	
	/**
	 * 
	  *创建酒店订单
	 */
	public static void orderCreate(final Activity context,final OrderCreateRequest request,final RequestCallBack callback) {
		final ProgressDialog progressDialog = new ProgressDialog(context);
		// onSuccess returns null after passing the raw JSON to callback when the BaseResponse
		// reports success; otherwise it returns the response's rtp text and skips callback. A null
		// callback is accepted.
		progressDialog.startNetWork(new RequestForJson().orderCreate(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl(){
			@Override
			public String onSuccess(String result) {
				String emg=null;
				BaseResponse base=PraseUtils.parseJson(result, BaseResponse.class);
				if (base.isSuccess()) {
					if (callback!=null) {
						callback.execut(result);
					}
				}else {
					emg=base.getRtp();
				}
				return emg;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}
	
		//请求回调
		public static interface  RequestCallBack{
			/**
			 * Receives the raw JSON string of a response whose BaseResponse reported success.
			 */
			public void execut(String reult);
		}
	
	/**
	 * 
	  *获取酒店订单详情
	 */
	public static void getOrderDetail(final Activity context,final HoteOrderInfoRequest request,final RequestCallBack callback) {
		final ProgressDialog progressDialog = new ProgressDialog(context);
		// Same flow as orderCreate, except that the error text returned on failure comes from
		// getEmg.
		progressDialog.startNetWork(new RequestForJson().getHoteOrderInfo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl(){
			@Override
			public String onSuccess(String result) {
				String emg=null;
				BaseResponse base=PraseUtils.parseJson(result, BaseResponse.class);
				if (base.isSuccess()) {
					if (callback!=null) {
						callback.execut(result);
					}
				}else {
					emg=base.getEmg();
				}
				return emg;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}
	
	/**
	 * 
	  *取消酒店订单
	 */
	public static  void cancelHotelOrder(final Activity context,final OrderCancelRequest request,final MemberLogic.RequestCallBack callback) {
		final ProgressDialog progressDialog = new ProgressDialog(context);
		// On success true goes to the member callback, which is called without a check and so must
		// not be null; on failure the getEmg text is returned.
		progressDialog.startNetWork(new RequestForJson().orderCancel(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl(){
			@Override
			public String onSuccess(String result) {
				String emg=null;
				BaseResponse  base=PraseUtils.parseJson(result, BaseResponse.class);
				if (base.isSuccess()) {
					callback.execut(true);
				}else {
					emg=base.getEmg();
				}
				return emg;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}
	
	/**
	 * 
	  *拨打电话给酒店
	 */
	public static void callPhone(Activity context,String phone) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_DIAL);
		// Hyphens are removed before the tel: URI is built, so "0571-8888" becomes "05718888".
		// ACTION_DIAL only opens the dialer with the number filled in, and a null phone throws.
		intent.setData(Uri.parse("tel:" + phone.replace("-", "")));
		context.startActivity(intent);
	}
	/**
	 * 
	  *跳转到支付界面
	 */
	public static void jumpPay(HotelOrderInfoResponse hotelOrderInfoResponse,Activity context, String sceneType) {
		// PayActivity receives the scene type, a fixed description and the response's order info
		// under the keys sceneType, Introduce and OrderInfos.
		Intent car = new Intent(context,PayActivity.class);
		car.putExtra("sceneType", sceneType);
		car.putExtra("Introduce", "酒店订单支付");
		car.putExtra("OrderInfos", hotelOrderInfoResponse.getOrderInfo());
		car.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//表示结束此Activity之上的Activity
		context.startActivity(car);
	}
	
	/**
	 * APP内查询指定城市的酒店 
	 * @param context
	 * @param cityId 查询的城市
	 */
	public static void jumpHotelList(Activity context,String cityId){
		// Nothing happens when cityId is blank or when the cached city search with "1" finds no
		// match.
		if(StringUtils.isNotBlank(cityId)){
			//搜索是否含有该城市
			CacheHotelCityCompose hotelCityCompose=new CacheHotelCityCompose();
			List<CityContent> content=hotelCityCompose.searchCityByLike(cityId,"1");
			if(content!=null&&!content.isEmpty()){
				Intent intent=new Intent(context,HotelListActivity.class);
				// The intent carries no extras: the city id is set on the CacheHotelData singleton
				// and its format methods run before the activity starts.
				CacheHotelData cacheData=CacheHotelData.getInstance();
				cacheData.setDesCityId(cityId);
				cacheData.formatCityId(1);
				cacheData.formatScreenRequest(1);
				cacheData.formatKeyWorderRequest();
				cacheData.fromatRange(false);
				context.startActivity(intent);
			}
		}
	}
	
}
