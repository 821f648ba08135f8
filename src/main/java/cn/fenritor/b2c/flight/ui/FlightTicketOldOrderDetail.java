/*
 * Shows the detail page for one flight ticket order. initWidget fills the shared res object with a
 * fixed order, then innitView reads it to set the title bar, status, flight segment cards,
 * passenger rows, action buttons and price lines. Passenger rows are built before the price labels
 * are written, because addOneCjrDetail adds each passenger's fare, fees, tax and insurance into
 * the price fields that innitView then sums. The intent extra whatactflag decides which
 * reservation sections and action buttons appear and where the back action goes. Button taps are
 * routed by their title text to the refund and change pages, which receive the order number and
 * five formatted price strings.
 */
package cn.fenritor.b2c.flight.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.entity.FlightCity;
import cn.fenritor.b2c.flight.logic.FlightInnitHbInfoUtil;
import cn.fenritor.b2c.flight.response.FlightOrderDetailHcResInfo;
import cn.fenritor.b2c.flight.response.FlightOrderDetailPassengerResInfo;
import cn.fenritor.b2c.flight.response.FlightOrderDetailRes;
import cn.fenritor.b2c.flight.response.FlightOrderDetailResponse;
import cn.fenritor.b2c.flight.response.FlightOrderDetailTgqResBean;
import cn.fenritor.b2c.flight.response.FlightOrderDetailTgqResInfo;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.Arith;
import cn.fenritor.b2c.util.common.ScreenUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.operation.FlightUtils;
import cn.fenritor.b2c.view.button.GroupButton;
import cn.fenritor.b2c.view.button.GroupButton.ButtonConfig;
import cn.fenritor.b2c.view.button.GroupButton.OnItemsClickListener;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * The layout is bound through the ContentView annotation, and each ViewInject field below is
 * filled from it before initWidget runs, so these views can be used there without findViewById.
 */
@ContentView(R.layout.flight_ticket_orderdetail_layout)
public class FlightTicketOldOrderDetail extends BaseActivity implements OnClickListener{
	
	@ViewInject(R.id.flight_ticket_orderdetail_topview)
	TopView orderdetail_topview;
	@ViewInject(R.id.flight_ticket_orderdetail_orderstatus)
	TextView orderstatus;
	@ViewInject(R.id.flight_ticket_orderdetail_ordertext)
	TextView ordertext;
	@ViewInject(R.id.flight_ticket_orderdetail_hblayout)
	LinearLayout hblayout;
	@ViewInject(R.id.flight_ticket_orderdetail_cjrlayout)
	LinearLayout cjrlayout;
	@ViewInject(R.id.flight_ticket_orderdetail_reservationlayout)
	LinearLayout reservationlayout;
	@ViewInject(R.id.flight_ticket_orderdetail_reservation_layout1)
	LinearLayout reservation_layout1;
	@ViewInject(R.id.flight_ticket_orderdetail_reservation_layout2)
	LinearLayout reservation_layout2;
	@ViewInject(R.id.flight_ticket_orderdetail_reservation_layout3)
	LinearLayout reservation_layout3;
	@ViewInject(R.id.flight_ticket_orderdetail_price1)
	TextView price1_tv;
	@ViewInject(R.id.flight_ticket_orderdetail_price2)
	TextView price2_tv;
	@ViewInject(R.id.flight_ticket_orderdetail_price3)
	TextView price3_tv;
	@ViewInject(R.id.flight_ticket_orderdetail_price4)
	TextView price4_tv;
	@ViewInject(R.id.flight_ticket_orderdetail_price5)
	TextView price5_tv;
	@ViewInject(R.id.flight_ticket_orderdetail_payprice)
	TextView payprice;
	@ViewInject(R.id.flight_ticket_orderdetail_paystatus)
	TextView paystatus;
	@ViewInject(R.id.flight_ticket_orderdetail_pay)
	TextView pay;
	@ViewInject(R.id.flight_ticket_orderdetail_tv_goHotel)
	TextView tv_goHotel;
	@ViewInject(R.id.flight_ticket_orderdetail_groupButton)
	GroupButton groupButton;
		@ViewInject(R.id.order_flight_detail_itinerary_layout)//行程单
		LinearLayout order_flight_detail_itinerary_layout;
			@ViewInject(R.id.flight_order_detail_travel_itinerary_passage)
			TextView flight_order_detail_travel_itinerary_passage;
			@ViewInject(R.id.flight_order_detail_travel_itinerary_address)
			TextView flight_order_detail_travel_itinerary_address;
			@ViewInject(R.id.flight_order_detail_travel_itinerary_phone)
			TextView flight_order_detail_travel_itinerary_phone;
	
	
	@ViewInject(R.id.flight_ticket_orderdetail_foucs_schedule)
	TextView foucs_schedule;//关注航程
	
	//测试数据
	private FlightOrderDetailRes res;
	/**
	 * Trimmed to empty in innitView, so it is never null afterwards; "1" keeps reservation_layout1
	 * and reservation_layout3 visible, hides the refund, change, check-in and cancel buttons, and
	 * sends back navigation to the order list.
	 */
	private String whatactflag;
	
	//按钮数组
	private ArrayList<ButtonConfig> buttonConfigs;
	
	//出行人数组
	private List<FlightOrderDetailPassengerResInfo> cjrlist;
	/**
	 * Flight segments taken from res; changeorder treats a null value here as "views not built
	 * yet".
	 */
	private List<FlightOrderDetailHcResInfo> hblist;
	boolean isCanFoucsFlightSchedule;
	
	/**
	 * Running totals summed over all passengers: price1_ from psp, price2_ from paf, price3_ from
	 * ptx, price4_ from ipr; baoxian comes from the order's dfee and allprice is the sum of all
	 * five. They start at 0 and are only ever added to.
	 */
	private double price1_, price2_, price3_,price4_,baoxian,allprice;
	/**
	 * Holds only the most recent passenger's name followed by a comma, because each row overwrites
	 * it.
	 */
	private String cjrnamestring;
	
	@Override
	public void initWidget() {
		// Order matters: res must exist before innitView reads it, and innitView builds the
		// passenger rows that fill the price totals before it formats them.
		innitTestData();
		innitView();
		innitData();
	}
	
	/**
	 * Builds an order response in memory with one flight segment (WUH to PEK), one refund rule and
	 * one passenger, and stores its inner res object in the res field.
	 */
	private void innitTestData() {
		FlightOrderDetailResponse orderDetailResponse=new FlightOrderDetailResponse();
		orderDetailResponse.setRes(new FlightOrderDetailRes());
		res=orderDetailResponse.getRes();
		res.setOrn("132345235345");
		res.setCrf("0");
		res.setCed("0");
		res.setCcn("0");
		res.setCpy("0");
		res.setCci("0");
		res.setCat("0");
		res.setBkt("2016-1-20 13:43");
		res.setOst("待审核");
		res.setPst("未支付");
		res.setPmd("网通支付");
		res.setPsb("支付科目");
		res.setPno("支付交易流水号7844836483486");
		res.setSpr("43432");
		res.setAif("50");
		res.setTax("90");
		res.setIna("25");
		res.setSfee("20");
		res.setDfee("20");
		res.setOth("20");
		res.setFtp("1");
		res.setDoi("1");
		res.setLk("张三");
		res.setLkt("13900000000");
		res.setDtp("1");
		res.setDtm("2016-1-20 13:43");
		res.setDad("就在这个屯");
		res.setDrm("配送备注");
		res.setInc("ic");
		res.setInn("华泰保险");
		res.setVs("1.10");
		// Segment list; innitGroupButtonLayout reads element 0, so at least one segment is
		// required.
		List<FlightOrderDetailHcResInfo> fli = new ArrayList<FlightOrderDetailHcResInfo>();
		FlightOrderDetailHcResInfo hcresinfo = new FlightOrderDetailHcResInfo();
		hcresinfo.setAir("194343");
		hcresinfo.setDpt("2016-1-20 13:43");
		hcresinfo.setDpc("WUH");
		hcresinfo.setTdt("2016-1-21 13:43");
		hcresinfo.setTct("PEK");
		hcresinfo.setFln("CA2312");
		hcresinfo.setPtp("320");
		hcresinfo.setFte("T2");
		hcresinfo.setTte("O3");
		hcresinfo.setCab("经济舱");
		
		// The refund rule list is built here, but it is not attached to res or to the segment.
		List<FlightOrderDetailTgqResInfo> rgas=new ArrayList<FlightOrderDetailTgqResInfo>();
		FlightOrderDetailTgqResInfo TgqResInfo=new FlightOrderDetailTgqResInfo();
		TgqResInfo.setRgn("退票规定");
		List<FlightOrderDetailTgqResBean>rgis=new ArrayList<FlightOrderDetailTgqResBean>();
		FlightOrderDetailTgqResBean TgqResBean=new FlightOrderDetailTgqResBean();
		TgqResBean.setItd("起飞前2小时内");
		TgqResBean.setItv("20%");
		rgis.add(TgqResBean);
		TgqResInfo.setRgis(rgis);
		rgas.add(TgqResInfo);
		
		fli.add(hcresinfo);
		res.setFif(fli);
		
		// Passenger amounts feed the totals: psp 300, paf 50, ptx 20 and ipr 20, plus the order's
		// dfee 20, give an allprice of 410.
		List<FlightOrderDetailPassengerResInfo> pif =new ArrayList<FlightOrderDetailPassengerResInfo>();
		FlightOrderDetailPassengerResInfo ResInfo=new FlightOrderDetailPassengerResInfo();
		ResInfo.setPnm("张三");
		ResInfo.setPid("777");
		ResInfo.setPmb("13900000000");
		ResInfo.setInu("2");
		ResInfo.setIpr("20");
		ResInfo.setPsp("300");
		ResInfo.setPaf("50");
		ResInfo.setPtx("20");
		ResInfo.setPsf("20");
		ResInfo.setPdf("20");
		ResInfo.setTno("9991234567890");
		ResInfo.setPst("1");
		pif.add(ResInfo);
		res.setPif(pif);
	}

	private void innitData() {
	}
	
	//初始化标题栏，用户信息，联系人信息，账单信息，提交按钮
	private void innitView(){
		// The extra may be absent; trimToEmpty turns null into "" so the later equals checks and
		// backPage work on a non-null value.
		whatactflag = StringUtils.trimToEmpty(getIntent().getStringExtra("whatactflag"));
		orderdetail_topview.setTitle("机票订单详情");
			orderdetail_topview.setRightButtonBg(R.drawable.flight_btn_titlebar_share);
			// The share button callback does nothing yet.
			orderdetail_topview.setDobutton(new TopView.Dobutton() {
				@Override
				public void execute() {
				}
			});
		orderdetail_topview.getBackView().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				backPage();
			}
		});
		
		//关注航程
		foucs_schedule.setOnClickListener(this);
		
		String orderState = res.getOst();
		String ordernumber = res.getOrn();
		
		orderstatus.setText(orderState);
		ordertext.setText(ordernumber);
		
		// Must run before the price block below, because building the passenger rows is what
		// accumulates price1_ through price4_.
		innitDataView();
		// With flag "1" only the second reservation section is hidden; otherwise all three are
		// hidden.
		if("1".equals(whatactflag)){
			reservation_layout2.setVisibility(View.GONE);
		}else{
			reservation_layout1.setVisibility(View.GONE);
			reservation_layout2.setVisibility(View.GONE);
			reservation_layout3.setVisibility(View.GONE);
		}
		//行程单信息显示
		flight_order_detail_travel_itinerary_passage.setText(res.getLk());//联系人
		flight_order_detail_travel_itinerary_address.setText(res.getDad());//联系地址
		flight_order_detail_travel_itinerary_phone.setText(res.getLkt());//联系电话
		
		//各种费用
		price1_tv.setText(FlightUtils.formatPrice(price1_));
		// Fees and tax are shown together: with the sample data 50 + 20 = 70.
		price2_tv.setText(FlightUtils.formatPrice(Arith.add(price2_,price3_)));
		price3_tv.setText(FlightUtils.formatPrice(price4_));
    	// Parses the order's dfee. A null or blank value becomes "", which makes parseDouble throw
    	// NumberFormatException.
    	baoxian=Double.parseDouble(StringUtils.trimToEmpty(res.getDfee()));
		price4_tv.setText(FlightUtils.formatPrice(baoxian));
		// Sample trace: 300 + 50 + 20 + 20 + 20 = 410, which appears in both price5_tv and the pay
		// line prefixed with ¥.
		allprice=price1_+price2_+price3_+price4_+baoxian;
		price5_tv.setText(FlightUtils.formatPrice(allprice));//总价格
		payprice.setText("¥"+FlightUtils.formatPrice(allprice));
	}
	
	private void innitDataView(){
		// A fresh list is created here, and innitGroupButtonLayout clears it again before filling
		// it.
		buttonConfigs=new ArrayList<ButtonConfig>();
		// 航班信息界面
		innitHbLayout();
		// 乘机人数据表
		innitCjrLayout();
		// 按钮
		innitGroupButtonLayout();
	}

	private void innitGroupButtonLayout() {
		// Clearing first keeps the buttons from doubling if this method runs again.
		buttonConfigs.clear();
		//继续预订酒店按钮
		List<FlightOrderDetailHcResInfo>fli=res.getFif();
		// Only the first segment's arrival airport decides the hotel link; an empty list throws
		// IndexOutOfBoundsException here.
		FlightOrderDetailHcResInfo flightOrderDetailHcResInfo=fli.get(0);
		// Looks up the arrival airport code in the cached flight data; the cityId and name of the
		// result are read right after.
		FlightCity arrivecity=CacheFlightData.cacheflightCompose.getFlightCity(flightOrderDetailHcResInfo.getTct());
		String cityId=arrivecity.getCityId();
		//到达城市有效且订单状态不为7、8时，显示继续预订酒店
		if(StringUtils.isNotBlank(cityId)&&!res.getOst().equals("7")&&!res.getOst().equals("8")){
				tv_goHotel.setVisibility(View.VISIBLE);
				SpannableString spannableString=new SpannableString(">>"+"继续预订"+arrivecity.getCityName()+"的酒店");
				spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00BFFF")), 0, spannableString.length(), 256);
				tv_goHotel.setText(spannableString);
				tv_goHotel.setOnClickListener(new OnClickListener() {//去订酒店
					@Override
					public void onClick(View v) {
						//跳转到酒店列表
				    	goToGoodHotel();
					}
				});
		}else{
			tv_goHotel.setVisibility(View.GONE);
		}
		//订单状态按钮操作
		control_button_show();
		//支付状态
		if("0".equals(res.getCpy())){
			pay.setVisibility(View.VISIBLE);
			pay.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}else{
			paystatus.setText(res.getPst());
			pay.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Adds a button for each action whose flag is "0", in the order refund, change, check-in,
	 * cancel, but only when whatactflag is not "1". It then applies the list and the click
	 * listener to groupButton.
	 */
	private void control_button_show(){
		if(!check_back_change()){
			//退票
			if("0".equals(res.getCrf())){//退票
				buttonConfigs.add(new ButtonConfig("退票"));
			}
			//改签
			if("0".equals(res.getCed())){
				buttonConfigs.add(new ButtonConfig("改签"));
			}
			//值机
			if("0".equals(res.getCci())){
				buttonConfigs.add(new ButtonConfig("值机"));
			}
			//取消
			if("0".equals(res.getCcn())){
				buttonConfigs.add(new ButtonConfig("取消"));
			}
		}
		// Cat "0" shows the "follow flight" text; any other value hides it.
		if("0".equals(res.getCat())){
			foucs_schedule.setVisibility(View.VISIBLE);
		}else{
			foucs_schedule.setVisibility(View.GONE);
		}
		groupButton.setButtonConfigs(buttonConfigs);
		groupButton.notifyChangeData();
		groupButton.setOnItemsClickListener(oscl);
	}
	
	/**
	 * Returns early until both innitHbLayout and innitCjrLayout have set their lists. It then
	 * appends refund and change buttons for flags equal to "0" to the shared buttonConfigs list.
	 */
	public void changeorder(){
		if(cjrlist==null||hblist==null){
			return;
		}
		if("0".equals(res.getCrf())){
			buttonConfigs.add(new ButtonConfig("退票"));
		}
		if("0".equals(res.getCed())){
			buttonConfigs.add(new ButtonConfig("改签"));
		}
	}
	
	
	/**
	 * Opens the change-ticket page. The price array uses the same order and grouping as price1_tv
	 * to price5_tv, for example {300, 70, 20, 20, 410} with the sample data.
	 */
	protected void ticket_endorse_query() {
		ToastUtils.Toast_default("改签");
		Intent intent=new Intent(FlightTicketOldOrderDetail.this, FlightTicketEndorseChooseAct.class);
		String[] priceshow=new String[5];
    	priceshow[0]=FlightUtils.formatPrice(price1_);
    	priceshow[1]=FlightUtils.formatPrice(Arith.add(price2_,price3_));
    	priceshow[2]=FlightUtils.formatPrice(price4_);
    	priceshow[3]=FlightUtils.formatPrice(baoxian);
    	priceshow[4]=FlightUtils.formatPrice(allprice);
		intent.putExtra("ordernumber", res.getOrn());
		intent.putExtra("price",priceshow);
		startActivity(intent);
	}

	/**
	 * Opens the refund page with the order number and the same five-entry price array as the
	 * change-ticket page.
	 */
	protected void ticketRefundHd() {
		ToastUtils.Toast_default("退票");
		Intent intent=new Intent(FlightTicketOldOrderDetail.this, FlightRefundChooseActivity.class);
		String[] priceshow=new String[5];
    	priceshow[0]=FlightUtils.formatPrice(price1_);
    	priceshow[1]=FlightUtils.formatPrice(Arith.add(price2_,price3_));
    	priceshow[2]=FlightUtils.formatPrice(price4_);
    	priceshow[3]=FlightUtils.formatPrice(baoxian);
    	priceshow[4]=FlightUtils.formatPrice(allprice);
		intent.putExtra("ordernumber", res.getOrn());
		intent.putExtra("price",priceshow);
		startActivity(intent);
	}
	
	protected void continueOrder() {
		ToastUtils.Toast_default("继续预订");
	}

	protected void cancelOrder() {
		ToastUtils.Toast_default("取消订单");
	}

	
	/**
	 * True only when whatactflag is "1"; in that case control_button_show adds no action buttons.
	 */
	private boolean check_back_change() {
		return "1".equals(whatactflag);
	}

	/**
	 * 跳转到酒店
	 */
	protected void goToGoodHotel() {
		ToastUtils.Toast_default("跳转到酒店列表界面");
	}
	
	/**
	 * 乘机人界面添加项
	 * 乘机人姓名，证件类型，证件号
	 * @param layout1
	 * @param bean
	 * @param i
	 * @param showline
	 */
	private void addOneCjrDetail(LinearLayout layout1, FlightOrderDetailPassengerResInfo bean,int i, boolean showline) {
		//乘机人显示区域
		LinearLayout layout2 = new LinearLayout(FlightTicketOldOrderDetail.this);
		// Row height and column widths go through ScreenUtils.getDimenT, so they scale with the
		// screen rather than using raw pixels.
		LayoutParams p1 = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.getDimenT(40, FlightTicketOldOrderDetail.this));
		layout2.setLayoutParams(p1);
		layout2.setOrientation(LinearLayout.HORIZONTAL);
		layout2.setGravity(Gravity.CENTER_VERTICAL);
		//乘机人姓名
		TextView PassName = new TextView(FlightTicketOldOrderDetail.this);
		PassName.setTextAppearance(FlightTicketOldOrderDetail.this, R.style.BlackBigText_15_g);
		PassName.setText(bean.getPnm());
		PassName.setWidth(ScreenUtils.getDimenT(60, FlightTicketOldOrderDetail.this));
		PassName.setGravity(Gravity.CENTER);
		cjrnamestring=bean.getPnm()+",";
		TextView SFZH = new TextView(FlightTicketOldOrderDetail.this);
		LayoutParams p2 = new LayoutParams(ScreenUtils.getDimenT(60, FlightTicketOldOrderDetail.this), LayoutParams.WRAP_CONTENT);
		SFZH.setLayoutParams(p2);
		SFZH.setTextAppearance(FlightTicketOldOrderDetail.this, R.style.BlackBigText_15_g);
		String zjlx="证件号";
		String zjlx_=zjlx;
		SFZH.setText(zjlx_);
		// 这里是（证件号）
		TextView SFZH_EDIT = new TextView(FlightTicketOldOrderDetail.this);
		SFZH_EDIT.setSingleLine();
		SFZH_EDIT.setTextAppearance(FlightTicketOldOrderDetail.this, R.style.BlackBigText_15_g);
		
		//累计各项费用
		price1_=Arith.add(price1_, Double.parseDouble(StringUtils.trimToEmpty(bean.getPsp())));
		price2_=Arith.add(price2_, Double.parseDouble(StringUtils.trimToEmpty(bean.getPaf())));
		price3_=Arith.add(price3_, Double.parseDouble(StringUtils.trimToEmpty(bean.getPtx())));
		price4_=Arith.add(price4_, Double.parseDouble(StringUtils.trimToEmpty(bean.getIpr())));
		layout2.addView(PassName);
		layout2.addView(SFZH);
		layout2.addView(SFZH_EDIT);
		layout1.addView(layout2);
	}
	
	/**
	 * 航班信息界面
	 */
	private void innitHbLayout() {
		// Reads the segment list into hblist, which changeorder later checks.
		hblist=res.getFif();
		hblayout.removeAllViews();
		if(hblayout!=null){
			for(FlightOrderDetailHcResInfo rangeBean : hblist){
			// One flight_info_sharing card is inflated per segment and filled by
			// FlightInnitHbInfoUtil, so the cards appear in list order.
			View layout = (LinearLayout) getLayoutInflater().inflate(R.layout.flight_info_sharing, null);
			FlightInnitHbInfoUtil.flight_info_view(layout, rangeBean, FlightTicketOldOrderDetail.this);
			hblayout.addView(layout);
			}
		}
	}
	
	/**
	 * 乘机人界面
	 */
	private void innitCjrLayout() {
		// True only for the first passenger; it is passed to addOneCjrDetail and then switched to
		// false.
		boolean showline=true;
		cjrlist=res.getPif();
		// Clearing first lets the passenger rows be rebuilt without duplicates, but the price
		// totals are not reset.
		cjrlayout.removeAllViews();
		if(cjrlist!=null){
			for(int j=0;j<cjrlist.size();j++){
				FlightOrderDetailPassengerResInfo info_cjr = cjrlist.get(j);
				LinearLayout layout1 = new LinearLayout(FlightTicketOldOrderDetail.this);
				LayoutParams p1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layout1.setLayoutParams(p1);
				LinearLayout layout2 = new LinearLayout(FlightTicketOldOrderDetail.this);
				layout2.setLayoutParams(p1);
				layout2.setOrientation(LinearLayout.VERTICAL);
				layout2.setGravity(Gravity.CENTER_VERTICAL);
				// Passes the 1-based position of the passenger.
				addOneCjrDetail(layout2,info_cjr,j+1,showline);
				showline=false;
				layout1.addView(layout2);
				cjrlayout.addView(layout1);
			}
		}
	}

	/**
	 * 返回上一个页面
	 */
	protected void backPage() {
		// whatactflag is non-null once innitView has run; flag "1" opens the order list through
		// doActivity, and any other value just closes this page.
		if(whatactflag.equals("1")){
			doActivity(FlightTicketOrderListing.class,true);
		}else{
			finish();
		}
	}
	
	//关注航程
	protected void getFlightScheduleData(String data) {
	}
	/**
	 * Dispatches on the exact button title, so these strings must match the titles added in
	 * control_button_show and changeorder; a title with no matching branch does nothing.
	 */
	GroupButton.OnItemsClickListener oscl=new OnItemsClickListener() {
		@Override
		public void onClick(View view, ButtonConfig config) {
			if(config.getTitle().equals("取消订单")){
				cancelOrder();
			}else if(config.getTitle().equals("继续预订")){
				continueOrder();
			}else if(config.getTitle().equals("退票")){
				ticketRefundHd();
			}else if(config.getTitle().equals("改签")){
				ticket_endorse_query();
			}else if(config.getTitle().equals("值机")){
			}
		}
	};
	
	@Override//返回键回退
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Only the first back-key event is taken over and reported as handled; repeats from a held
		// key and all other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			backPage();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch(id){
		// The only view registered with this listener is the follow-flight text set up in
		// innitView.
		case R.id.flight_ticket_orderdetail_foucs_schedule://关注航程
			ToastUtils.Toast_default("执行关注航程的操作");
			break;
		default:
			break;
		}
	}

}
