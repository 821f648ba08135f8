/*
 * Fills the shared flight-card layouts with data from several flight beans: a listing entry with
 * optional cabin detail, a change-ticket order, an order-detail leg and a refund leg. It also
 * builds the refund/change rule views, the rule dialog and the stopover dialog that those cards
 * open. Each filler looks up its child views by id in the view passed in, so that view must come
 * from a layout that holds those ids. The context must be an Activity, because it is cast for the
 * airline icon. Airport, city and airline names are read from the static CacheFlightData caches,
 * which must resolve every code passed in.
 */
package cn.fenritor.b2c.flight.logic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.entity.FlightCity;
import cn.fenritor.b2c.flight.adapter.FlightStopoverAdapter;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.b2c.flight.request.FlightGetStopoverRequest;
import cn.fenritor.b2c.flight.response.FlightGetStopoverResponse;
import cn.fenritor.b2c.flight.response.FlightOrderDetailHcResInfo;
import cn.fenritor.b2c.flight.response.FlightOrderDetailTgqResBean;
import cn.fenritor.b2c.flight.response.FlightOrderDetailTgqResInfo;
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.b2c.flight.response.FlightRefundFlightHbBean;
import cn.fenritor.b2c.flight.response.FlightTicketDetailResInfo;
import cn.fenritor.b2c.util.common.Arith;
import cn.fenritor.b2c.util.common.ScreenUtils;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.util.operation.FlightUtils;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.util.operation.SpannableUtils;
import cn.fenritor.b2c.view.dialog.CustomDialog;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Holds no fields and no instance state; every member is static and works only on the views,
 * context and beans its caller passes in, so calls can run in any order on the UI thread.
 */
public class FlightInnitHbInfoUtil {
	/**
	 * TODO 初始化航班数据填充 TODO 航班界面填充
	 * 
	 * @param view
	 * @param cachelistinfo
	 * @param context
	 */
	public static View flight_info_view(View view,
			final FilghtTicketListingInfo cachelistinfo,
			final FlightTicketDetailResInfo cachedetailres, final Context context,boolean isendorseviewshow) {

		// Fills the booking-style card from a listing entry and an optional cabin detail, and
		// returns the same view it was given. Each findViewById below expects the id to exist in
		// this view, because the results are used without null checks (the detail-only service
		// price view is looked up inside the branch).
		ImageView flight_info_sharing_airlogo = (ImageView) view
				.findViewById(R.id.flight_info_sharing_airlogo);
		TextView flight_info_sharing_aircompany = (TextView) view
				.findViewById(R.id.flight_info_sharing_aircompany);
		TextView flight_info_sharing_hbh = (TextView) view
				.findViewById(R.id.flight_info_sharing_hbh);
		TextView flight_info_sharing_airtype = (TextView) view
				.findViewById(R.id.flight_info_sharing_airtype);
		TextView flight_info_sharing_date = (TextView) view
				.findViewById(R.id.flight_info_sharing_date);

		TextView flight_info_sharing_depart_airport = (TextView) view
				.findViewById(R.id.flight_info_sharing_depart_airport);
		TextView flight_info_sharing_depart_time = (TextView) view
				.findViewById(R.id.flight_info_sharing_depart_time);
		TextView flight_info_sharing_depart_date = (TextView) view
				.findViewById(R.id.flight_info_sharing_depart_date);
		TextView flight_info_sharing_arrive_airport = (TextView) view
				.findViewById(R.id.flight_info_sharing_arrive_airport_tv);
		TextView flight_info_sharing_arrive_time = (TextView) view
				.findViewById(R.id.flight_info_sharing_arrive_time);
		TextView flight_info_sharing_arrive_date = (TextView) view
				.findViewById(R.id.flight_info_sharing_arrive_date);

		TextView flight_info_sharing_stoping_info = (TextView) view
				.findViewById(R.id.flight_info_sharing_stoping_info);
		RelativeLayout flight_info_sharing_build_layout = (RelativeLayout) view
				.findViewById(R.id.flight_info_sharing_build_layout);
		TextView flight_info_sharing_fee = (TextView) view
				.findViewById(R.id.flight_info_sharing_fee);
		TextView flight_info_sharing_flytime = (TextView) view
				.findViewById(R.id.flight_info_sharing_flytime);
		TextView flight_info_sharing_flymeal = (TextView) view
				.findViewById(R.id.flight_info_sharing_flymeal);

		TextView flight_info_sharing_punctuality = (TextView) view
				.findViewById(R.id.flight_info_sharing_punctuality);
		RelativeLayout flight_info_sharing_endorse_title_layout = (RelativeLayout) view
				.findViewById(R.id.flight_info_sharing_endorse_title_layout);
		//退改签信息
		LinearLayout flight_info_sharing_endorse_info_layout = (LinearLayout) view
				.findViewById(R.id.flight_info_sharing_endorse_info_lay_tgq);
		//在第一个图标上显示，
		TextView flight_info_sharing_cabin = (TextView) view
				.findViewById(R.id.flight_info_sharing_cabin);
		// 第二个标题显示的价格
		TextView flight_info_sharing_price = (TextView) view
				.findViewById(R.id.flight_info_sharing_price);
		//退改按钮单击
		TextView flight_info_sharing_tgqbutton =(TextView) view
				.findViewById(R.id.flight_info_sharing_tgqbutton);
		//折扣
		LinearLayout  cabin_zk_lineral=(LinearLayout) view.findViewById(R.id.flight_info_sharing_cabin_zk);
		
		// The detailed rule panel is hidden on every call to this overload; only the rule title
		// row, with its button, is switched on or off below.
		flight_info_sharing_endorse_info_layout.setVisibility(View.GONE);
		// mul is getFrt scaled by 100 through Arith.mul, e.g. "0.85" becomes 85.0, which is
		// formatted and suffixed with "%" for the punctuality view; when getFrt is null it stays
		// 0, so both branches below still show formatPrice(0) followed by "%". A non-numeric
		// getFrt makes Double.valueOf throw NumberFormatException.
		double mul=0;
		if(cachelistinfo.getFrt()!=null){
			Double valueOf2 = Double.valueOf(cachelistinfo.getFrt());
			mul = Arith.mul(valueOf2, 100);

		}
		// With a cabin detail the title row is shown, and the service price, discounted cabin
		// label and sale price are filled; without one the row is hidden, so there is no rule
		// button to press.
		if (cachedetailres!=null) { // 显示第一条数据
			TextView serviceprice = (TextView) view
					.findViewById(R.id.flight_info_sharing_serviceprice);
			flight_info_sharing_endorse_title_layout.setVisibility(View.VISIBLE);
			SetViewUtils.setView(serviceprice,"¥:"+ FormatUtils.formatPrice(cachedetailres.getSpr()));
			SetViewUtils.setView(flight_info_sharing_punctuality,FormatUtils.formatPrice(mul)+"%");
			// getDct is converted to a Double before FlightUtils.controrDiscountShow turns it into
			// the label placed after the cabin name and a slash.
			Double dct = Double.valueOf(cachedetailres.getDct());
			String controrDiscountShow = FlightUtils.controrDiscountShow(dct);
			set_textview_show(flight_info_sharing_cabin, cachedetailres.getCan()+ "/"+ controrDiscountShow);
			set_textview_show(flight_info_sharing_price, "¥"+ FormatUtils.formatPrice(cachedetailres.getSgc()));
			// The listener captures the final parameters, so a tap later passes the same detail
			// and listing objects to FlightCommonLogic.initTgqRequestData that this call received.
			flight_info_sharing_tgqbutton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					FlightCommonLogic.initTgqRequestData(context, cachedetailres, cachelistinfo);
					
				}
			});
			} else {
				// Punctuality is filled in both branches, so it shows even when the title row is
				// hidden.
				SetViewUtils.setView(flight_info_sharing_punctuality,FormatUtils.formatPrice(mul)+"%");
				flight_info_sharing_endorse_title_layout.setVisibility(View.GONE);
				// 如果是空隐藏退改，显示准点率
				
			}

		// getAwy must be non-null. Its lower-cased form names the drawable, e.g. "AB" gives
		// "air_line_ab", while the original case is what the company lookup receives.
		String twozima = cachelistinfo.getAwy();
		String xiaoxie = twozima.toLowerCase();
		String flighticonname = "air_line_" + xiaoxie;
		// This cast throws ClassCastException unless the context is an Activity.
		SetViewUtils.set_img_icon((Activity) context, flight_info_sharing_airlogo, flighticonname);
		String twosimplename = CacheFlightData.cacheflightCompose.getAirComp(twozima);
		flight_info_sharing_aircompany.setText(twosimplename);
	// TODO 设置航班号
		flight_info_sharing_hbh.setText(cachelistinfo.getFno());
		// TODO 设置机型
		flight_info_sharing_airtype.setText("机型:  "+ cachelistinfo.getPmd());
		// TODO 设置日期
		String flightdate = cachelistinfo.getDpd();
		// Year and departure date are only written for a non-blank getDpd; otherwise those views
		// keep whatever text the layout already had.
		if (StringUtils.isNotBlank(flightdate)) {
				set_textview_show(flight_info_sharing_date,VeDate.getYear(flightdate)+ "年");
			set_textview_show(flight_info_sharing_depart_date,CacheFlightData.flightUtils.formatDateShwo(flightdate,CacheFlightData.formattime, false, true,false, false));
		}
		// TODO 起飞地址
		FlightCity startcity = CacheFlightData.cacheflightCompose.getFlightCity(cachelistinfo.getDpc());
		String startycityName = startcity.getAirport();
		flight_info_sharing_depart_airport.setText(startycityName+ cachelistinfo.getDtm());
		// TODO 起飞时间
		set_textview_show(flight_info_sharing_depart_time,cachelistinfo.getDet());
		FlightCity arrivecity = CacheFlightData.cacheflightCompose.getFlightCity(cachelistinfo.getArc());
		// TODO 降落地址
		flight_info_sharing_arrive_airport.setText(arrivecity.getAirport()+ cachelistinfo.getAtm());

		// getArt may carry a day offset after "+", e.g. "06:10+1"; the "\\+" escape is needed
		// because split takes a regex and a bare "+" is a quantifier.
		if (StringUtils.isNotBlank(cachelistinfo.getArt())) {
			String[] tempstr = cachelistinfo.getArt().split("\\+");
			if (tempstr != null && tempstr.length > 1) {
				// With an offset, the arrival date is getDpd moved by that offset through
				// VeDate.getNextDay, e.g. departure day plus "1".
				set_textview_show(
						flight_info_sharing_arrive_date,
						CacheFlightData.flightUtils
								.formatDateShwo(VeDate.getNextDay(flightdate,
										tempstr[1]),
										CacheFlightData.formattime, false,
										true, false, false));
				// Only an offset of exactly "1" rewrites the arrival time, e.g. "06:10+1" shows
				// "06:10次日"; any other offset updates the date but leaves the time view's previous
				// text.
				if (tempstr[1] != null && "1".equals(tempstr[1])) {
					
					set_textview_show(flight_info_sharing_arrive_time,tempstr[0] + "次日");
	 
				}

			} else {
				// With no offset, the arrival time is shown as given and the arrival date equals
				// the departure date.
				set_textview_show(flight_info_sharing_arrive_time,cachelistinfo.getArt());
				set_textview_show(flight_info_sharing_arrive_date,CacheFlightData.flightUtils.formatDateShwo(flightdate,CacheFlightData.formattime, false, true,false, false));
			}
		}
		// The fee block is shown here and may be hidden again at the end of the method; that later
		// step must stay after this one for isendorseviewshow to take effect.
		flight_info_sharing_build_layout.setVisibility(View.VISIBLE);
		// set_textview_show strips "null" from the joined text, so a missing part leaves just its
		// symbol, e.g. getAcf 50 and getFut null show "¥50/¥".
		set_textview_show(flight_info_sharing_fee,"¥"+ cachelistinfo.getAcf()+ "/¥"+ cachelistinfo.getFut());
		set_textview_show(flight_info_sharing_flytime,CacheFlightData.flightUtils.getFlyTime(cachelistinfo.getFti()));
		set_textview_show(flight_info_sharing_flymeal,CacheFlightData.flightUtils.fromatEatString(cachelistinfo.getMal()));
		// Only a getSto value of exactly "1" shows the stopover label; any other value, null
		// included, hides it.
		final String sto = cachelistinfo.getSto();
		if ("1".equals(sto)) {
			flight_info_sharing_stoping_info.setVisibility(View.VISIBLE);
			flight_info_sharing_stoping_info.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each tap builds a new request from the flight number and session id,
					// serializes it with toXML and hands it to getStopoverRequest, which shows the
					// result in a dialog.
					FlightGetStopoverRequest stoprequest = new FlightGetStopoverRequest();
					stoprequest.setFlightNo(cachelistinfo.getFno());
					stoprequest.setSessionId(cachelistinfo.getSid());
					getStopoverRequest(stoprequest.toXML(), context);

				}

			});

		} else {
			flight_info_sharing_stoping_info.setVisibility(View.GONE);
		}
		// In endorse mode the fee block is removed from layout, while the discount row is
		// INVISIBLE so it keeps its space and the card does not shift.
		if(isendorseviewshow){
			flight_info_sharing_build_layout.setVisibility(View.GONE);
			cabin_zk_lineral.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	/**
	 * TODO 获取舱位经停
	 * 
	 * @param xml
	 * @param context
	 */
	protected static void getStopoverRequest(String xml, final Context context) {
		// Sends the stopover XML through RequestForJson.getStopover while ProgressDialog runs the
		// call. On success the JSON is parsed into FlightGetStopoverResponse and shown with
		// createFlightStopoverDialog; the callback returns null.
		ProgressDialog dialog = new ProgressDialog(context, true);
		dialog.startNetWork(new RequestForJson().getStopover(xml),
				new HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						FlightGetStopoverResponse parseJson = PraseUtils.parseJson(json, FlightGetStopoverResponse.class);
						createFlightStopoverDialog(parseJson, context);
						return null;
					}

					// The failure callback is empty, so after a failed call this code opens no
					// stopover dialog and shows no message of its own.
					@Override
					public void onFailure(HttpException error, String msg,ProgressDialog dialog) {

					}
				});
	}

	/**
	 * Builds and shows a dialog for a parsed stopover response, which must be non-null. A response
	 * flagged by isFail shows only its getRtp text, otherwise the list of getStps rows with its
	 * header.
	 */
	protected static void createFlightStopoverDialog(
			FlightGetStopoverResponse parseJson, Context context) {
		final Dialog dialog =new Dialog(context, R.style.alertDialog);
		View dialogview = LayoutInflater.from(context).inflate(R.layout.flight_cabinjinting_dialog, null);
		ImageView close_img = (ImageView) dialogview.findViewById(R.id.flight_cabinjinting_dialog_colse_img);
		ListView dialog_lv = (ListView) dialogview.findViewById(R.id.flight_cabinjinting_dialog_lv);
		TextView errortv = (TextView) dialogview.findViewById(R.id.flight_cabinjinting_dialog_errortv);
		View view = dialogview.findViewById(R.id.flight_cabinjinting_listviewheader);
		if (parseJson.isFail()) {
			dialog_lv.setVisibility(View.GONE);
			errortv.setVisibility(View.VISIBLE);
			view.setVisibility(View.GONE);
			SetViewUtils.setView(errortv, parseJson.getRtp());
		} else {
			dialog_lv.setVisibility(View.VISIBLE);
			errortv.setVisibility(View.GONE);
			view.setVisibility(View.VISIBLE);
			// The adapter gets the getStps list exactly as parsed; the rows are laid out by
			// FlightStopoverAdapter.
			FlightStopoverAdapter adapter = new FlightStopoverAdapter(context,parseJson.getStps());
			dialog_lv.setAdapter(adapter);
			//获取listview的实际高度
			int totalHeight=0;
			// The list height is worked out by hand: each row comes from the adapter, is measured
			// with measure(0,0), an unconstrained measure, and its measured height is added to the
			// total.
			for(int i=0;i<adapter.getCount();i++)
	        {
	        	View listItem = adapter.getView(i, null, dialog_lv);
	        	listItem.measure(0,0);
	        	totalHeight+=listItem.getMeasuredHeight();
	        }
	        // Dividers are added once between rows, count-1 times, e.g. 3 rows of 60px with a 2px
	        // divider give 180 + 4 = 184px.
	        int count = adapter.getCount();
	        android.view.ViewGroup.LayoutParams params = dialog_lv.getLayoutParams();
	        //得到实际listview的高度
	        totalHeight=totalHeight+(dialog_lv.getDividerHeight()*(count-1));
	        //得到总高度
	        int screenHeight = ScreenUtils.getScreenHeight(context);
	        // The height is capped at three quarters of the screen; multiplying before dividing
	        // keeps integer precision, e.g. 1920 gives 1440, so 184px stays 184 and 2000px becomes
	        // 1440 with the list scrolling.
	        if(totalHeight>screenHeight*3/4)
	        {
	        	params.height=screenHeight*3/4;
	        }
	        else
	        {
	        	params.height=totalHeight;
	        }
	        // The computed height is written back into the list's own LayoutParams, so the list
	        // opens at its measured height up to the cap.
	        dialog_lv.setLayoutParams(params);
		}
		// The close image dismisses the same final dialog instance that is shown below.
		close_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		// The content view is attached before show(), so the dialog opens already filled.
		dialog.setContentView(dialogview);
		dialog.show();

	}

	/**
	 * Writes content only when it is non-blank, the view is non-null and the trimmed content is
	 * not exactly "null"; in any other case the view keeps its old text. Every "null" substring is
	 * removed before trimming, e.g. "¥null" becomes "¥".
	 */
	public static void set_textview_show(TextView textview, String content) {
		if (StringUtils.isNotBlank(content) && textview != null&&!"null".equals(StringUtils.trim(content))) {
			textview.setText(StringUtils.trim(content.replaceAll("null", "")));
		}
	}

	/*
	 * 创建退改签信息
	 */
	public static View createTGQ(String tgq, Context context) {
		// Turns a rule string of "title:body" entries joined by ";" into a vertical list of title
		// and body TextViews inside a LinearLayout that is wider than the screen minus 20 dimens
		// and padded on all sides.
		LinearLayout linearLayout = new LinearLayout(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ScreenUtils.getScreenWidth(context) - ScreenUtils.getDimenT(20, context),
				LayoutParams.WRAP_CONTENT);
		linearLayout.setLayoutParams(params);
		linearLayout.setPadding(ScreenUtils.getDimenT(5, context),
				ScreenUtils.getDimenT(5, context),
				ScreenUtils.getDimenT(5, context),
				ScreenUtils.getDimenT(5, context));
		try {
			HashMap<Integer, String> hashMap = new HashMap<Integer, String>();
			HashMap<Integer, String> hashMaps = new HashMap<Integer, String>();
			// Entries are split into two maps keyed by their position, e.g. "A:x;B:y" gives titles
			// {0:A, 1:B} and bodies {0:x, 1:y}.
			String[] str = tgq.split(";");
			for (int i = 0; i < str.length; i++) {
				if (str.length > 0) {
					// An entry without ":" makes indexOf return -1, so substring(0, -1) throws;
					// the catch block then shows the whole string as one text, and because views
					// are only added in the next loop, that text is the layout's only child.
					int index = str[i].indexOf(":");
					hashMap.put(i, str[i].substring(index + 1));
					hashMaps.put(i, str[i].substring(0, index));
				}
			}
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Children are added in pairs, title then body, so later toggles can treat index 0 as
			// the first title and higher indexes as the rest.
			for (int j = 0; j < hashMap.size(); j++) {
				TextView tv = new TextView(context);
				tv.setTextColor(context.getResources().getColor(
						R.color.royalblue));
				tv.setLayoutParams(layoutParams);
				tv.setTextSize(12);
				tv.setText(hashMaps.get(j));
				TextView tvs = new TextView(context);
				tvs.setTextColor(Color.BLACK);
				tvs.setText(hashMap.get(j));
				tvs.setTextSize(10);
				// Bodies show three lines with an ellipsis at the end; the collapse toggle in
				// flight_info_item_tgq relies on this line count when only the fallback text
				// exists.
				tvs.setLines(3);
				tvs.setEllipsize(TruncateAt.END);
				// Entries whose title contains "EI" are skipped entirely, both title and body.
				if (!hashMaps.get(j).contains("EI")) {
					linearLayout.addView(tv, layoutParams);
					linearLayout.addView(tvs, layoutParams);
				}
			}

		} catch (Exception e) {
			// The fallback view also has three lines, which the single-child branch of the toggle
			// switches between three lines and one.
			TextView tvs = new TextView(context);
			tvs.setTextColor(Color.BLACK);
			tvs.setText(tgq);
			tvs.setLines(3);
			tvs.setEllipsize(TruncateAt.END);
			tvs.setTextSize(10);
			linearLayout.addView(tvs);
		}
		return linearLayout;
	}

	/**
	 * 航班信息填充(换票页面时候的数据)
	 * 
	 * @param view
	 * @param rangeBean
	 * @param context
	 */
	public static View flight_info_view(View view,
			final FlightOrderDetailHcResInfo rangeBean, final Context context) {
		// 图标
		ImageView flight_info_sharing_airlogo = (ImageView) view
				.findViewById(R.id.flight_info_sharing_airlogo);
		// 公司
		TextView flight_info_sharing_aircompany = (TextView) view
				.findViewById(R.id.flight_info_sharing_aircompany);
		// 航班号
		TextView flight_info_sharing_hbh = (TextView) view
				.findViewById(R.id.flight_info_sharing_hbh);
		// 机型
		TextView flight_info_sharing_airtype = (TextView) view
				.findViewById(R.id.flight_info_sharing_airtype);
		// 日期
		TextView flight_info_sharing_date = (TextView) view
				.findViewById(R.id.flight_info_sharing_date);

		// 起飞机场
		TextView flight_info_sharing_depart_airport = (TextView) view
				.findViewById(R.id.flight_info_sharing_depart_airport);
		// 起飞时间
		TextView flight_info_sharing_depart_time = (TextView) view
				.findViewById(R.id.flight_info_sharing_depart_time);
		// 起飞日期
		TextView flight_info_sharing_depart_date = (TextView) view
				.findViewById(R.id.flight_info_sharing_depart_date);
		// 降落机场
		TextView flight_info_sharing_arrive_airport = (TextView) view
				.findViewById(R.id.flight_info_sharing_arrive_airport_tv);
		// 降落时间
		TextView flight_info_sharing_arrive_time = (TextView) view
				.findViewById(R.id.flight_info_sharing_arrive_time);
		// 降落日期
		TextView flight_info_sharing_arrive_date = (TextView) view
				.findViewById(R.id.flight_info_sharing_arrive_date);
		// 经停信息
		LinearLayout flight_info_sharing_stoping_info = (LinearLayout) view
				.findViewById(R.id.flight_info_sharing_jtlayout);
		// 机建
		RelativeLayout flight_info_sharing_build_layout = (RelativeLayout) view
				.findViewById(R.id.flight_info_sharing_build_layout);
		RelativeLayout layout = (RelativeLayout) view
				.findViewById(R.id.flight_info_sharing_endorse_title_layout);
		TextView flight_info_sharing_tgqbutton = (TextView) view
				.findViewById(R.id.flight_info_sharing_tgqbutton);
		LinearLayout flight_info_sharing_endorse_info_layout = (LinearLayout) view
				.findViewById(R.id.flight_info_sharing_endorse_info_lay_tgq);
		TextView flight_info_sharing_price = (TextView) view
				.findViewById(R.id.flight_info_sharing_price);
		TextView view1=(TextView) view.findViewById(R.id.flight_info_sharing_cabin);

		// Fills the card from a change-ticket order, hides stopover, price and fee blocks, and
		// shows the rule panel. The rule button opens the rule popup for getRgas.
		flight_info_sharing_stoping_info.setVisibility(View.GONE);
		flight_info_sharing_price.setVisibility(View.GONE);
		flight_info_sharing_endorse_info_layout.setVisibility(View.VISIBLE);
		flight_info_sharing_build_layout.setVisibility(View.GONE);
		//详细退改
		flight_info_sharing_tgqbutton
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The popup receives getRgas and a null second argument, the same pattern
						// the order-detail and refund fillers below use.
						FlightCommonLogic.createFlightTgqPopwindow(rangeBean.getRgas(), null, context);
					}
				});
		// TODO 航班图标
		if (StringUtils.isNotBlank(rangeBean.getFln())) {
			// The airline code is taken from the flight number after removing "*", e.g. "*AB1234"
			// gives "AB"; at least two characters must remain. Icon and company are left unset
			// when getFln is blank.
			String airstr = rangeBean.getFln().replace("*", "")
					.substring(0, 2);
			String xiaoxie = airstr.toLowerCase();
			String flighticonname = "air_line_" + xiaoxie;
			SetViewUtils.set_img_icon((Activity) context,
					flight_info_sharing_airlogo, flighticonname);
			String twosimplename = CacheFlightData.cacheflightCompose
					.getAirComp(airstr);
			flight_info_sharing_aircompany.setText(twosimplename);
		}

		// TODO 航班号
		set_textview_show(flight_info_sharing_hbh, rangeBean.getFln());
		// TODO 机型
		set_textview_show(flight_info_sharing_airtype,
				"机型：" + rangeBean.getPtp());
		// TODO 起飞年份
		if (StringUtils.isNotBlank(rangeBean.getDpt())) {
			// getDpt is read as date, space, then time: its first four characters go to
			// VeDate.getYear, the part before the space becomes the departure date and the part
			// after it the departure time.
			set_textview_show(flight_info_sharing_date,
					VeDate.getYear(rangeBean.getDpt().substring(0, 4)) + "年");
		}
		// TODO 启程机场
		FlightCity startcity = CacheFlightData.cacheflightCompose
				.getFlightCity(rangeBean.getDpc());
		// The departure lookup by getDpc must return a FlightCity; arrival uses getTct and is
		// written with setText directly.
		set_textview_show(flight_info_sharing_depart_airport,
				startcity.getAirport());
		// TODO 达到机场
		FlightCity arrivecity = CacheFlightData.cacheflightCompose
				.getFlightCity(rangeBean.getTct());
		flight_info_sharing_arrive_airport.setText(arrivecity.getAirport());

		// TODO 起飞日期
		if (StringUtils.isNotBlank(rangeBean.getDpt())) {
			set_textview_show(flight_info_sharing_depart_date,
					CacheFlightData.flightUtils.formatDateShwo(
							rangeBean.getDpt().split(" ")[0],
							CacheFlightData.formattime, false, true, false,
							false));
			set_textview_show(flight_info_sharing_depart_time,
					rangeBean.getDpt().split(" ")[1]);
		}
		// getTdt must be non-null and hold a space, because its second part is read before any
		// blank check; that part may carry "+N" like the listing arrival time.
		if (StringUtils.isNotBlank(rangeBean.getTdt().split(" ")[1])) {
			// Only an offset of "1" writes the time, e.g. "08:30+1" shows "08:30次日"; other offsets
			// leave the time view unchanged.
			String[] tempstr = rangeBean.getTdt().split(" ")[1]
					.split("\\+");
			if (tempstr != null && tempstr.length > 1) {
				if (tempstr[1] != null && "1".equals(tempstr[1])) {
					set_textview_show(flight_info_sharing_arrive_time,
							tempstr[0] + "次日");
				}
			} else {
				set_textview_show(flight_info_sharing_arrive_time,
						rangeBean.getTdt().split(" ")[1]);
				

			}
		}
		// Here the arrival date is always the date part of getTdt itself; no offset is added,
		// unlike the listing filler that calls VeDate.getNextDay.
		set_textview_show(
				flight_info_sharing_arrive_date,
				CacheFlightData.flightUtils
						.formatDateShwo(rangeBean.getTdt().split(" ")[0],
								CacheFlightData.formattime, false, true, false,
								false));

		return view;
	}

	/**
	 * Shows the rule groups in a transparent CustomDialog. The content view is set first so
	 * initTgqView can fill it, and the dialog is still shown when the list is empty, with only a
	 * toast and no rows.
	 */
	public  static void createTgqDialogShow(Context context,List<FlightOrderDetailTgqResInfo> list) {
		final CustomDialog dialog = new CustomDialog(context,R.style.CustomDialogTransparent);
		View view = LayoutInflater.from(context).inflate(R.layout.flight_cabin_tgq_dialogtwo, null);
		dialog.setContentView(view);
		initTgqView(context, view, list);
		ImageView closedialog = (ImageView) view.findViewById(R.id.flight_cabin_tgq_dialog_closedialog);
		closedialog.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.showDialog();

	}

	/**
	 * For each rule group it inflates one row with the group title and one text line per entry,
	 * sizes the row's side image to the text once measured, and puts dividers between rows.
	 */
	private static void initTgqView(Context context, View view, List<FlightOrderDetailTgqResInfo> list) {
		// A null or empty list shows a toast and returns, leaving the dialog's rule area without
		// rows.
		if (list==null||list.size()==0) {
			ToastUtils.Toast_default("接口数据异常");
			return;
		}
		LinearLayout tgq_dialog_twoinfoarea =(LinearLayout) view.findViewById(R.id.flight_cabin_tgq_dialog_twoinfoarea);
		for (int i = 0; i < list.size(); i++) {
			FlightOrderDetailTgqResInfo flightOrderDetailTgqResInfo = list.get(i);
			List<FlightOrderDetailTgqResBean> rgis = flightOrderDetailTgqResInfo.getRgis();
			View listtime = LayoutInflater.from(context).inflate(R.layout.flight_cabin_tgq_listitem, null);
			final ImageView imageView = (ImageView) listtime.findViewById(R.id.flight_cabin_tgq_dialog_refundimg);
			TextView refundtitle = (TextView) listtime.findViewById(R.id.flight_cabin_tgq_dialog_refundtitle);
			final RelativeLayout relative = (RelativeLayout) listtime.findViewById(R.id.flight_cabin_tgq_dialog_tuipiao_real);
			final LinearLayout flight_cabin_tgq_dialog_tgadetail_info = (LinearLayout) listtime.findViewById(R.id.flight_cabin_tgq_dialog_tgadetail_info);
			SetViewUtils.setView(refundtitle, flightOrderDetailTgqResInfo.getRgn());
			if (rgis != null&&rgis.size()>0) {
				for (int j = 0; j < rgis.size(); j++) {
					FlightOrderDetailTgqResBean flightOrderDetailTgqResBean = rgis.get(j);
					TextView tgqtext = new TextView(context);
					tgqtext.setGravity(Gravity.CENTER_VERTICAL);
					// getItd and getItv must be non-null, since both lengths are used to mark the
					// span.
					String contentone=flightOrderDetailTgqResBean.getItd();
					String contenttwo=flightOrderDetailTgqResBean.getItv();
					String contentall=contentone+contenttwo;
					// The second part is colored red over the character range after the first,
					// e.g. itd "abc" and itv "de" give "abcde" with red on indexes 3 to 5.
					SpannableString format_color = SpannableUtils.format_color(contentall, contentone.length(), contentone.length()+contenttwo.length(), Color.RED);
					tgqtext.setText(format_color);
					flight_cabin_tgq_dialog_tgadetail_info.addView(tgqtext);
				}
				// Row heights are only known after measuring, so a pre-draw listener copies the
				// measured height of the detail column to the row container and its image.
				flight_cabin_tgq_dialog_tgadetail_info.getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener() {

					@Override
					public boolean onPreDraw() {  
						// The listener removes itself first, so the resize runs once per row and
						// later draws are not intercepted.
						flight_cabin_tgq_dialog_tgadetail_info.getViewTreeObserver().removeOnPreDrawListener(this);  
						int height = flight_cabin_tgq_dialog_tgadetail_info.getMeasuredHeight();  
						int width = flight_cabin_tgq_dialog_tgadetail_info.getMeasuredWidth(); 
						LinearLayout.LayoutParams linearParams=(LinearLayout.LayoutParams) relative.getLayoutParams();
						linearParams.height=height;
						relative.setLayoutParams(linearParams);
						
						RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) imageView.getLayoutParams();
						layoutParams.height=height;
						imageView.setLayoutParams(layoutParams);
						// Returning false cancels this draw pass, so the next pass draws with the
						// new heights instead of showing one frame at the old size.
						return false;
					}  
				});
			
			}
			// Rows are added in list order; a group with no entries still adds its title row, just
			// without the height listener.
			tgq_dialog_twoinfoarea.addView(listtime);
			//加分隔线
			View dividerview = LayoutInflater.from(context).inflate(R.layout.dialog_dlividerline, null);
			// A divider is inflated on every pass but added only between rows, so none follows the
			// last one.
			if (i!=list.size()-1) {
				tgq_dialog_twoinfoarea.addView(dividerview);
			}
		}
	}
	/**
	 * 航班信息填充(订单详情的界面)
	 * 
	 * @param layout
	 * @param context
	 * @param flightdata
	 */
	public static View flight_info_view(final View layout,
			final Context context, final boolean checkable,
			boolean tgqLine, boolean tgqShwo,boolean istgqdark,
			final FlightOrderIsEndorseLegChangeFliBean flightdata) {
		// 图标
		ImageView flight_voyage_sharing_airlogo = (ImageView) layout
				.findViewById(R.id.flight_info_sharing_airlogo);
		// 公司
		TextView flight_voyage_sharing_aircompany = (TextView) layout
				.findViewById(R.id.flight_info_sharing_aircompany);
		// 航班号
		TextView flight_voyage_sharing_hbh = (TextView) layout
				.findViewById(R.id.flight_info_sharing_hbh);
		// 机型
		TextView flight_voyage_sharing_airtype = (TextView) layout
				.findViewById(R.id.flight_info_sharing_airtype);
		// 日期
		TextView flight_voyage_sharing_date = (TextView) layout
				.findViewById(R.id.flight_info_sharing_date);
		// 机建
		RelativeLayout sharing_build_layout = (RelativeLayout) layout
				.findViewById(R.id.flight_info_sharing_build_layout);
		// Fills the card for an order-detail leg, reading times from getDpt and getTdt and cities
		// from getFrc and getToc; the same view is returned after filling.
		TextView flight_voyage_sharing_stoping_info = (TextView) layout
				.findViewById(R.id.flight_info_sharing_stoping_info);
		// 起飞机场
		TextView flight_voyage_sharing_depart_airport = (TextView) layout
				.findViewById(R.id.flight_info_sharing_depart_airport);
		// 起飞时间
		TextView flight_voyage_sharing_depart_time = (TextView) layout
				.findViewById(R.id.flight_info_sharing_depart_time);
		// 起飞日期
		TextView flight_voyage_sharing_depart_date = (TextView) layout
				.findViewById(R.id.flight_info_sharing_depart_date);
		// 降落机场
		TextView flight_voyage_sharing_arrive_airport = (TextView) layout
				.findViewById(R.id.flight_info_sharing_arrive_airport_tv);
		// 降落时间
		TextView flight_voyage_sharing_arrive_time = (TextView) layout
				.findViewById(R.id.flight_info_sharing_arrive_time);
		// 降落日期
		TextView flight_voyage_sharing_arrive_date = (TextView) layout
				.findViewById(R.id.flight_info_sharing_arrive_date);
		// 详细退改按钮
		TextView flight_info_sharing_tgqbutton=(TextView)layout.findViewById(R.id.flight_info_sharing_tgqbutton);
		// 机建
		sharing_build_layout.setVisibility(View.GONE);
		// INVISIBLE keeps the stopover label's space, so the card keeps the same shape as cards
		// that show it.
		flight_voyage_sharing_stoping_info.setVisibility(View.INVISIBLE);
		// TODO 航班图标
		String fno = flightdata.getFno().replace("*", "").substring(0, 2);
		// The airline code is the first two characters of getFno with "*" removed, which getFno
		// must provide.
		String xiaoxie = fno.toLowerCase();
		String flighticonname = "air_line_" + xiaoxie;
		SetViewUtils.set_img_icon((Activity) context,
				flight_voyage_sharing_airlogo, flighticonname);
		String twosimplename = CacheFlightData.cacheflightCompose
				.getAirComp(fno);
		// The type field shows the cabin from getCab followed by "舱".
		SetViewUtils.setView(flight_voyage_sharing_aircompany, twosimplename);
		// TODO 航班号
		SetViewUtils.setView(flight_voyage_sharing_hbh, flightdata.getFno());
		// TODO 机型
		SetViewUtils.setView(flight_voyage_sharing_airtype, flightdata.getCab()+"舱");
		// TODO 起飞年份
		if (StringUtils.isNotBlank(flightdata.getDpt())) {
			// getDpt must hold a space when non-blank, because its time is read from the part
			// after it; the year is the first four characters.
			SetViewUtils.setView(flight_voyage_sharing_date, flightdata.getDpt().substring(0, 4)+ "年");
			SetViewUtils.setView(flight_voyage_sharing_depart_time, flightdata.getDpt().split(" ")[1]);
			//起飞日期
			SetViewUtils.setView(
					flight_voyage_sharing_depart_date,
					CacheFlightData.flightUtils.formatDateShwo(
							flightdata.getDpt().split(" ")[0],
							CacheFlightData.formattime, false, true, false,
							false));
		}
		// The departure lookup by getFrc must return a FlightCity, as getAirport is called on it
		// directly.
		FlightCity startcity = CacheFlightData.cacheflightCompose
				.getFlightCity(flightdata.getFrc());
		set_textview_show(flight_voyage_sharing_depart_airport,
				startcity.getAirport());
		
		//详细退改
		flight_info_sharing_tgqbutton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FlightCommonLogic.createFlightTgqPopwindow(flightdata.getRgas(), null, context);
			}
		});
		// TODO 达到机场

		FlightCity arrivecity = CacheFlightData.cacheflightCompose
				.getFlightCity(flightdata.getToc());
		// The arrival lookup by getToc is dereferenced directly too.
		SetViewUtils.setView(flight_voyage_sharing_arrive_airport, arrivecity.getAirport());
		//降落时间和降落日期
		String tdt = flightdata.getTdt();
		// The time is only set for a non-empty getTdt, but the arrival date below reads getTdt
		// without this guard, so a null value fails there.
		if (!TextUtils.isEmpty(tdt)&&StringUtils.isNotBlank(flightdata.getTdt().split(" ")[1])) {
			String[] tempstr = flightdata.getTdt().split(" ")[1].split("\\+");
			if (tempstr != null && tempstr.length > 1) {
				if (tempstr[1] != null && "1".equals(tempstr[1])) {
					set_textview_show(flight_voyage_sharing_arrive_time,
							tempstr[0] + "次日");
				}
			} else {
				set_textview_show(flight_voyage_sharing_arrive_time,
						flightdata.getTdt().split(" ")[1]);
			}
		}
		// The date part of getTdt is shown as the arrival date with no day offset applied.
		SetViewUtils.setView(
				flight_voyage_sharing_arrive_date,
				CacheFlightData.flightUtils
						.formatDateShwo(flightdata.getTdt().split(" ")[0],
								CacheFlightData.formattime, false, true, false,
								false));
		return layout;
	}

	

	/**
	 * Builds a collapsible rule item from a list of rule groups. When the list is empty or null it
	 * returns the bare inflated item with no content and no tap handler.
	 */
	private static View flight_info_item_tgq(Context context,
			final View layout, final List<FlightOrderDetailTgqResInfo> rgas,
			boolean tgqLine, final boolean istgqdark) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.flight_voyage_sharing_endorse_item_tgq, null);
		final LinearLayout flight_voyage_sharing_tgq_layout = (LinearLayout) view
				.findViewById(R.id.flight_voyage_sharing_tgq_layout);
		final LinearLayout flight_voyage_sharing_endorse_voyage_layout = (LinearLayout) view
				.findViewById(R.id.flight_voyage_sharing_endorse_voyage_layout);
		if (rgas != null && rgas.size() >= 1) {
			
			// The group view comes from the list overload of createTGQ, nested inside the item's
			// content panel.
			flight_voyage_sharing_endorse_voyage_layout
					.addView(createTGQ(rgas, context, istgqdark));
			flight_voyage_sharing_tgq_layout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Each tap flips the content panel between VISIBLE and GONE; an
							// INVISIBLE panel would be left as it is.
							if (flight_voyage_sharing_endorse_voyage_layout
									.getVisibility() == View.GONE) {
								flight_voyage_sharing_endorse_voyage_layout
										.setVisibility(View.VISIBLE);
							} else if (flight_voyage_sharing_endorse_voyage_layout
									.getVisibility() == View.VISIBLE) {
								flight_voyage_sharing_endorse_voyage_layout
										.setVisibility(View.GONE);
							}
							// In dark mode, when the cover image is visible, a global-layout
							// listener is added on each tap so the cover can be resized after the
							// panel's change is laid out.
							if (istgqdark) {
								final ImageView imgview = (ImageView) layout
										.findViewById(R.id.flight_voyage_sharing_cover);
								if (imgview.getVisibility() == View.VISIBLE) {
									final LinearLayout flight_voyage_sharing_brder_layout = (LinearLayout) layout
											.findViewById(R.id.flight_voyage_sharing_brder_layout);
									ViewTreeObserver vto2 = flight_voyage_sharing_brder_layout
											.getViewTreeObserver();
									vto2.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
										@SuppressWarnings("deprecation")
										@Override
										public void onGlobalLayout() {
											layout.getViewTreeObserver()
													.removeGlobalOnLayoutListener(
															this);
											// The cover takes the border layout's current size and
											// a gray multiply tint, so it covers the card at its
											// new height.
											RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
													flight_voyage_sharing_brder_layout
															.getWidth(),
													flight_voyage_sharing_brder_layout
															.getHeight());
											Log.e("1", layout.getWidth()
													+ "----------------"
													+ layout.getHeight());
											imgview.setLayoutParams(params);
											imgview.setColorFilter(
													Color.GRAY,
													android.graphics.PorterDuff.Mode.MULTIPLY);
											imgview.setBackgroundResource(R.drawable.test_tm_bg);
										}

									});
								}
							}
						}
					});
			// The panel starts collapsed, so the first tap opens it.
			flight_voyage_sharing_endorse_voyage_layout
					.setVisibility(View.GONE);

		}
		return view;
	}

	/**
	 * 
	 * @param context
	 */
	private static View createTGQ(
			List<FlightOrderDetailTgqResInfo> rgas, Context context,
			boolean istgqdark) {
		// Lays out rule groups as a vertical column: each group gets a title "name:" and one line
		// "itd,itv" per entry, e.g. group "X" with entry ("a","b") gives "X:" then "a,b". Each
		// group's getRgis must be non-null, since it is iterated without a check.
		LinearLayout linearLayout = new LinearLayout(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ScreenUtils.getScreenWidth(context) - ScreenUtils.getDimenT(20, context),
				LayoutParams.WRAP_CONTENT);
		linearLayout.setLayoutParams(params);
		linearLayout.setPadding(ScreenUtils.getDimenT(5, context),
				ScreenUtils.getDimenT(5, context),
				ScreenUtils.getDimenT(5, context),
				ScreenUtils.getDimenT(5, context));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		// Each group has its own vertical sub-layout, so title and entries stay together.
		for (int i = 0; i < rgas.size(); i++) {
			LinearLayout linearLayout2 = new LinearLayout(context);
			linearLayout2.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			FlightOrderDetailTgqResInfo flightOrderDetailTgqResInfo = rgas
					.get(i);
			String rgn = flightOrderDetailTgqResInfo.getRgn();
			List<FlightOrderDetailTgqResBean> rgis = flightOrderDetailTgqResInfo
					.getRgis();
			TextView tv = new TextView(context);
			tv.setTextColor(context.getResources().getColor(
					R.color.royalblue));
			tv.setLayoutParams(layoutParams);
			tv.setTextSize(12);
			// getRgn is joined with ":" even when null, which shows "null:".
			tv.setText(rgn + ":");
			linearLayout2.addView(tv);

			// Entries keep the list order; nulls from getItd or getItv appear as "null" inside the
			// joined text.
			for (int k = 0; k < rgis.size(); k++) {
				FlightOrderDetailTgqResBean flightOrderDetailTgqResBean = rgis
						.get(k);
				String itd = flightOrderDetailTgqResBean.getItd();
				String itv = flightOrderDetailTgqResBean.getItv();
				TextView tvs = new TextView(context);
				tvs.setTextColor(Color.BLACK);
				tvs.setText(itd + "," + itv);
				tvs.setTextSize(10);
				tvs.setEllipsize(TruncateAt.END);

				linearLayout2.addView(tvs);
			}

			// Groups are appended in list order with no dividers.
			linearLayout.addView(linearLayout2);
		}
		return linearLayout;
	}

	/*
	 * 创建退改签信息
	 */
	@SuppressLint("NewApi")
	private static View flight_info_item_tgq(Context context,
			final View layout, String tgqcontent, boolean tgq) {
		// Builds a collapsible rule item from a rule string through the string overload of
		// createTGQ. When tgq is true it applies one toggle at once, so the item starts collapsed.
		View view = LayoutInflater.from(context).inflate(
				R.layout.flight_voyage_sharing_endorse_item_tgq, null);
		final LinearLayout flight_voyage_sharing_tgq_layout = (LinearLayout) view
				.findViewById(R.id.flight_voyage_sharing_tgq_layout);
		final LinearLayout flight_voyage_sharing_endorse_voyage_layout = (LinearLayout) view
				.findViewById(R.id.flight_voyage_sharing_endorse_voyage_layout);
		// A blank rule string returns the inflated item with nothing added and no tap handler.
		if (StringUtils.isNotBlank(tgqcontent)) {
			flight_voyage_sharing_endorse_voyage_layout.addView(createTGQ(
					tgqcontent, context));
			flight_voyage_sharing_tgq_layout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// The toggle works on the first child of the panel, which is the
							// layout built by createTGQ.
							LinearLayout linearLayout = (LinearLayout) flight_voyage_sharing_endorse_voyage_layout
									.getChildAt(0);
							int count = linearLayout.getChildCount();
							// With pairs of title and body views, the visibility of the last child
							// decides the direction: if it is visible, every child after the first
							// title is hidden, otherwise all are shown again.
							if (count > 1) {
								View view = linearLayout.getChildAt(count - 1);
								if (view.getVisibility() == View.VISIBLE) {
									// Index 0 is never hidden, so the first title stays as the
									// collapsed header, e.g. with four children, indexes 1 to 3
									// are toggled.
									for (int i = 1; i < count; i++) {
										View childAt = linearLayout
												.getChildAt(i);
										childAt.setVisibility(View.GONE);
									}
								} else {
									for (int i = 1; i < count; i++) {
										View childAt = linearLayout
												.getChildAt(i);
										childAt.setVisibility(View.VISIBLE);
									}
								}
							} else if (count == 1) {
								// A single child is the fallback text, which switches between
								// three lines and one based on its current line count; any other
								// count is left unchanged.
								TextView view = (TextView) linearLayout
										.getChildAt(0);
								if (view.getLineCount() == 3) {
									view.setLines(1);
								} else if (view.getLineCount() == 1) {
									view.setLines(3);
								}
							}
							// The cover is resized after the next layout whenever it is visible,
							// the same way as in the list overload, but without the dark-mode
							// flag.
							final ImageView imgview = (ImageView) layout
									.findViewById(R.id.flight_voyage_sharing_cover);
							if (imgview.getVisibility() == View.VISIBLE) {
								final LinearLayout flight_voyage_sharing_brder_layout = (LinearLayout) layout
										.findViewById(R.id.flight_voyage_sharing_brder_layout);
								ViewTreeObserver vto2 = flight_voyage_sharing_brder_layout
										.getViewTreeObserver();
								vto2.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
									@SuppressWarnings("deprecation")
									@Override
									public void onGlobalLayout() {
										layout.getViewTreeObserver()
												.removeGlobalOnLayoutListener(
														this);
										RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
												flight_voyage_sharing_brder_layout
														.getWidth(),
												flight_voyage_sharing_brder_layout
														.getHeight());
										Log.e("1", layout.getWidth()
												+ "----------------"
												+ layout.getHeight());
										imgview.setLayoutParams(params);
										imgview.setColorFilter(
												Color.GRAY,
												android.graphics.PorterDuff.Mode.MULTIPLY);
										imgview.setBackgroundResource(R.drawable.test_tm_bg);
									}

								});
							}
						}
					});
			// Setting a listener makes the content panel clickable, so taps on it are consumed
			// there; the handler itself does nothing.
			flight_voyage_sharing_endorse_voyage_layout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
						}
					});

			// callOnClick runs the toggle above right away; the content was just added fully
			// visible, so this collapses it to the first title.
			if (tgq) {
				flight_voyage_sharing_tgq_layout.callOnClick();
			}
		}
		return view;
	}

	/**
	 * Fills the "voyage" card layout, whose ids differ from the other fillers. When a cabin detail
	 * exists it can append a cabin item and a rule item, built from
	 * cachelistinfo.getCbn().getNte(), to the add layout; tgqLine decides whether the rule item
	 * starts collapsed.
	 */
	public static View flight_info_view(View view, Context context,
			boolean tgqLine, boolean showprice, boolean tgqShwo,
			final FilghtTicketListingInfo cachelistinfo,
			final FlightTicketDetailResInfo cachedetailres) {
		// 图标
		ImageView flight_voyage_sharing_airlogo = (ImageView) view
				.findViewById(R.id.flight_voyage_sharing_airlogo);
		// 公司
		TextView flight_voyage_sharing_aircompany = (TextView) view
				.findViewById(R.id.flight_voyage_sharing_aircompany);
		// 航班号
		TextView flight_voyage_sharing_hbh = (TextView) view
				.findViewById(R.id.flight_voyage_sharing_hbh);
		// 机型
		TextView flight_voyage_sharing_airtype = (TextView) view
				.findViewById(R.id.flight_voyage_sharing_airtype);
		// 日期
		TextView flight_voyage_sharing_date = (TextView) view
				.findViewById(R.id.flight_voyage_sharing_date);

		// 起飞机场
		TextView flight_voyage_sharing_depart_airport = (TextView) view
				.findViewById(R.id.flight_voyage_sharing_depart_airport);
		// 起飞时间
		TextView flight_voyage_sharing_depart_time = (TextView) view
				.findViewById(R.id.flight_voyage_sharing_depart_time);
		// 起飞日期
		TextView flight_voyage_sharing_depart_date = (TextView) view
				.findViewById(R.id.flight_voyage_sharing_depart_date);
		// 降落机场
		TextView flight_voyage_sharing_arrive_airport = (TextView) view
				.findViewById(R.id.flight_voyage_sharing_arrive_airport);
		// 降落时间
		TextView flight_voyage_sharing_arrive_time = (TextView) view
				.findViewById(R.id.flight_voyage_sharing_arrive_time);
		// 降落日期
		TextView flight_voyage_sharing_arrive_date = (TextView) view
				.findViewById(R.id.flight_voyage_sharing_arrive_date);
		LinearLayout flight_voyage_sharing_add_layout = (LinearLayout) view
				.findViewById(R.id.flight_voyage_sharing_add_layout);
		// Items are appended with addView and nothing is removed first, so calling this twice on
		// the same view adds the items twice.
		if (cachedetailres != null) {
			if (showprice) {
				flight_voyage_sharing_add_layout.addView(flight_info_item_cabin(
						context, cachelistinfo, cachedetailres));
			}
			// getCbn must be non-null when tgqShwo is true, since getNte is read from it directly.
			if (tgqShwo) {
				flight_voyage_sharing_add_layout.addView(flight_info_item_tgq(
						context, view, cachelistinfo.getCbn()
								.getNte(), tgqLine));
			}
		}
		// TODO 航班图标
		String twozima = cachelistinfo.getAwy();
		String xiaoxie = twozima.toLowerCase();

		String flighticonname = "air_line_" + xiaoxie;
		SetViewUtils.set_img_icon((Activity) context,
				flight_voyage_sharing_airlogo, flighticonname);
		String twosimplename = CacheFlightData.cacheflightCompose
				.getAirComp(twozima);
		SetViewUtils.setView(flight_voyage_sharing_aircompany, twosimplename);
		// TODO 航班号
		SetViewUtils.setView(flight_voyage_sharing_hbh,
				cachelistinfo.getFno());
		// TODO 机型
		if (cachedetailres != null) {
			// The type field shows the cabin with "舱" only for a non-blank getCab; otherwise the
			// layout's text stays.
			String cab = cachedetailres.getCab();
			if (StringUtils.isNotBlank(cab)) {
				flight_voyage_sharing_airtype.setText(cachedetailres.getCab()
						+ "舱");
			}
		}
		// TODO 起飞城市和年份
		FlightCity startcity = CacheFlightData.cacheflightCompose
				.getFlightCity(cachelistinfo.getDpc());
		// This card shows the city name, not the airport, joined directly with the terminal from
		// getDtm.
		String startycityName = startcity.getCityName();
		SetViewUtils.setView(flight_voyage_sharing_depart_airport,
				startycityName + cachelistinfo.getDtm());
		String flightdate = cachelistinfo.getDpd();
		// The date formatting here uses the five-argument formatDateShwo call, while the other
		// fillers pass six arguments.
		if (StringUtils.isNotBlank(flightdate)) {
			set_textview_show(flight_voyage_sharing_date,
					VeDate.getYear(flightdate) + "年");
			set_textview_show(
					flight_voyage_sharing_depart_date,
					CacheFlightData.flightUtils.formatDateShwo(flightdate,
							CacheFlightData.formattime, false, true, false));
		}
		set_textview_show(flight_voyage_sharing_depart_time,
				cachelistinfo.getDet());
		// TODO 降落年份
		if (StringUtils.isNotBlank(cachelistinfo.getArt())) {
			// The arrival time may hold a "+N" day offset, handled as in the first filler: the
			// date is moved by N, and only "1" adds "次日" to the time.
			String[] tempstr = cachelistinfo.getArt().split("\\+");
			if (tempstr != null && tempstr.length > 1) {
				set_textview_show(
						flight_voyage_sharing_arrive_date,
						CacheFlightData.flightUtils.formatDateShwo(
								VeDate.getNextDay(flightdate, tempstr[1]),
								CacheFlightData.formattime, false, true, false));
				if (tempstr[1] != null && "1".equals(tempstr[1])) {
					set_textview_show(flight_voyage_sharing_arrive_time,
							tempstr[0] + "次日");
				}
			} else {
				// Without an offset, the arrival time is shown as given and the arrival date
				// equals the departure date.
				set_textview_show(flight_voyage_sharing_arrive_time,
						cachelistinfo.getArt());
				set_textview_show(
						flight_voyage_sharing_arrive_date,
						CacheFlightData.flightUtils.formatDateShwo(flightdate,
								CacheFlightData.formattime, false, true, false));
			}
		}
		// The arrival city is looked up after the times are written; the lookup must return a
		// FlightCity.
		FlightCity arrivecity = CacheFlightData.cacheflightCompose
				.getFlightCity(cachelistinfo.getArc());
		SetViewUtils.setView(flight_voyage_sharing_arrive_airport,
				arrivecity.getCityName() + cachelistinfo.getAtm());

		return view;
	}

	/**
	 * Inflates the cabin price item: fee pair, cabin name with discount text, and sale price.
	 * cachedetailres must be non-null, which the caller ensures by checking it first.
	 */
	private static View flight_info_item_cabin(Context context,
			FilghtTicketListingInfo cachelistinfo,
			FlightTicketDetailResInfo cachedetailres) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.flight_voyage_sharing_endorse_item_cabin, null);
		// 机建
		TextView flight_voyage_sharing_fee = (TextView) view
				.findViewById(R.id.flight_voyage_sharing_fee);
		// 舱位
		TextView flight_voyage_sharing_cabiname = (TextView) view
				.findViewById(R.id.flight_voyage_sharing_cabiname);
		// 定价
		TextView flight_voyage_sharing_standprice = (TextView) view
				.findViewById(R.id.flight_voyage_sharing_standprice);

		TextView flight_voyage_sharing_punctuality = (TextView) view
				.findViewById(R.id.flight_voyage_sharing_punctuality);
		// A null fee part loses its "null" text through set_textview_show, e.g. "¥50/¥null" shows
		// "¥50/¥".
		set_textview_show(flight_voyage_sharing_fee, "¥" + cachelistinfo.getAcf()
				+ "/¥" + cachelistinfo.getFut());
		// The discount text comes from CacheFlightData.flightUtils.contror_discount_show, not from
		// the FlightUtils.controrDiscountShow call used in the first filler.
		set_textview_show(flight_voyage_sharing_cabiname, cachedetailres.getCan()
				+ "/"
				+ CacheFlightData.flightUtils.contror_discount_show(cachedetailres.getDct()));
		// The sale price is joined as raw text here, without FormatUtils.formatPrice.
		set_textview_show(flight_voyage_sharing_standprice, "¥" + cachedetailres.getSgc());

		return view;
	}

	/**
	 * Fills the card for a refund leg in place and returns nothing. It reads times from getFdt and
	 * getTdt, cities from getFrc and getToc, and the rule popup from getRgas.
	 */
	public static void flight_info_view(final View view, final Context context,
			final FlightRefundFlightHbBean flightdata) {
		// 图标
		ImageView flight_voyage_sharing_airlogo = (ImageView) view
				.findViewById(R.id.flight_info_sharing_airlogo);
		// 公司
		TextView flight_voyage_sharing_aircompany = (TextView) view
				.findViewById(R.id.flight_info_sharing_aircompany);
		// 航班号
		TextView flight_voyage_sharing_hbh = (TextView) view
				.findViewById(R.id.flight_info_sharing_hbh);
		// 机型
		TextView flight_voyage_sharing_airtype = (TextView) view
				.findViewById(R.id.flight_info_sharing_airtype);
		// 日期
		TextView flight_voyage_sharing_date = (TextView) view
				.findViewById(R.id.flight_info_sharing_date);
		// 机建
		RelativeLayout sharing_build_layout = (RelativeLayout) view
				.findViewById(R.id.flight_info_sharing_build_layout);
		TextView flight_info_sharing_stoping_info = (TextView) view
				.findViewById(R.id.flight_info_sharing_stoping_info);
		// 起飞机场
		TextView flight_voyage_sharing_depart_airport = (TextView) view
				.findViewById(R.id.flight_info_sharing_depart_airport);
		// 起飞时间
		TextView flight_voyage_sharing_depart_time = (TextView) view
				.findViewById(R.id.flight_info_sharing_depart_time);
		// 起飞日期
		TextView flight_voyage_sharing_depart_date = (TextView) view
				.findViewById(R.id.flight_info_sharing_depart_date);
		// 降落机场
		TextView flight_voyage_sharing_arrive_airport = (TextView) view
				.findViewById(R.id.flight_info_sharing_arrive_airport_tv);
		// 降落时间
		TextView flight_voyage_sharing_arrive_time = (TextView) view
				.findViewById(R.id.flight_info_sharing_arrive_time);
		// 降落日期
		TextView flight_voyage_sharing_arrive_date = (TextView) view
				.findViewById(R.id.flight_info_sharing_arrive_date);
		// 详细退改按钮
		TextView flight_info_sharing_tgqbutton=(TextView)view.findViewById(R.id.flight_info_sharing_tgqbutton);
		// 机建
		sharing_build_layout.setVisibility(View.GONE);
		// INVISIBLE keeps the stopover label's space, as in the order-detail filler.
		flight_info_sharing_stoping_info.setVisibility(View.INVISIBLE);
		// TODO 航班图标
		String fno = flightdata.getFno().replace("*", "").substring(0, 2);
		// The airline code is the first two characters of getFno after removing "*", which must
		// exist.
		String xiaoxie = fno.toLowerCase();
		String flighticonname = "air_line_" + xiaoxie;
		SetViewUtils.set_img_icon((Activity) context,
				flight_voyage_sharing_airlogo, flighticonname);
		String twosimplename = CacheFlightData.cacheflightCompose
				.getAirComp(fno);
		SetViewUtils.setView(flight_voyage_sharing_aircompany, twosimplename);
		// TODO 航班号
		SetViewUtils.setView(flight_voyage_sharing_hbh, flightdata.getFno());
		// TODO 机型
		SetViewUtils.setView(flight_voyage_sharing_airtype, flightdata.getCab()
				+ "舱");
		// TODO 起飞年份
		if (StringUtils.isNotBlank(flightdata.getFdt())) {
			// A non-blank getFdt must hold a date, a space and a time: the first four characters
			// give the year, and the two parts give departure time and date.
			SetViewUtils.setView(flight_voyage_sharing_date, flightdata.getFdt()
					.substring(0, 4) + "年");
			SetViewUtils.setView(flight_voyage_sharing_depart_time, flightdata
					.getFdt().split(" ")[1]);
			SetViewUtils.setView(
					flight_voyage_sharing_depart_date,
					CacheFlightData.flightUtils.formatDateShwo(flightdata
							.getFdt().split(" ")[0],
							CacheFlightData.formattime, false, true, false,
							false));

		}
		// The departure lookup by getFrc must return a FlightCity, since getAirport is called on
		// it directly.
		FlightCity startcity = CacheFlightData.cacheflightCompose
				.getFlightCity(flightdata.getFrc());
		set_textview_show(flight_voyage_sharing_depart_airport,
				startcity.getAirport());
		// 达到机场
		FlightCity arrivecity = CacheFlightData.cacheflightCompose
				.getFlightCity(flightdata.getToc());
		// A null arrival city shows empty text instead of failing.
		SetViewUtils.setView(flight_voyage_sharing_arrive_airport,arrivecity == null ? ""
						: arrivecity.getAirport());
		flight_info_sharing_tgqbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FlightCommonLogic.createFlightTgqPopwindow(flightdata.getRgas(),null,context);
			}
		});
		// 降落时间和降落日期
		String tdt = flightdata.getTdt();
		// As in the order-detail filler, only an offset of "1" writes the "次日" time, and other
		// offsets leave the time unset.
		if (!TextUtils.isEmpty(tdt) && StringUtils.isNotBlank(flightdata.getTdt().split(" ")[1])) {
			String[] tempstr = flightdata.getTdt().split(" ")[1].split("\\+");
			if (tempstr != null && tempstr.length > 1) {
				if (tempstr[1] != null && "1".equals(tempstr[1])) {
					set_textview_show(flight_voyage_sharing_arrive_time,
							tempstr[0] + "次日");
				}
			} else {
				set_textview_show(flight_voyage_sharing_arrive_time,
						flightdata.getTdt().split(" ")[1]);
			}
		}
		// getTdt must be non-null here even though the block above checks it, because its date
		// part is read unconditionally.
		SetViewUtils
				.setView(
						flight_voyage_sharing_arrive_date,
						CacheFlightData.flightUtils.formatDateShwo(flightdata
								.getTdt().split(" ")[0],
								CacheFlightData.formattime, false, true, false,
								false));
	}
}
