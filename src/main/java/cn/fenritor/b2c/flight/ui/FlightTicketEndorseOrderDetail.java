/*
 * Shows a rebooking order's detail: the original and new flight, the passengers, status,
 * ticket-issue time and remark, plus a row of secondary buttons. initWidget runs three steps whose
 * order matters. innitTestData builds the response field in place from fixed field values, with no
 * request sent. innitView reads the intent extras and prepares the two flight beans and passenger
 * list from that response. innitDataView then inflates views from that state. When the extra
 * endorsedetailwhatflag equals "1", the cancel button is hidden and leaving the screen reopens the
 * order listing.
 */
package cn.fenritor.b2c.flight.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.logic.FlightInnitHbInfoUtil;
import cn.fenritor.b2c.flight.request.FlightGetChangeOrderByNumRequest;
import cn.fenritor.b2c.flight.response.FlightChangeOrderPassengerInfo;
import cn.fenritor.b2c.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.b2c.flight.response.FlightGetChangeOrderByNumResponse;
import cn.fenritor.b2c.flight.response.FlightOrderDetailTgqResInfo;
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.ScreenUtils;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.view.button.GroupButton;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.flight_endorse_orderdetail_layout)
public class FlightTicketEndorseOrderDetail extends BaseActivity{
	/**改签信息*/
	@ViewInject(R.id.flight_endorse_order_detail_travel_layout)
	LinearLayout flight_endorse_order_detail_travel_layout;
	/**改签状态*/
	@ViewInject(R.id.flight_endorse_order_detail_changestaue)
	TextView flight_endorse_order_detail_changestaue;
	/**二级按键*/
	@ViewInject(R.id.flight_endorse_order_detail_groupButton)
	GroupButton flight_endorse_order_detail_groupButton;
	/**改签编号*/
	@ViewInject(R.id.flight_endorse_order_detail_changeno)
	TextView flight_endorse_order_detail_changeno;
	/**出票时间*/
	@ViewInject(R.id.flight_endorse_order_detail_dispatchingtimes)
	TextView flight_endorse_order_detail_dispatchingtimes;
	/**改签备注*/
	@ViewInject(R.id.flight_endorse_order_detail_remark)
	TextView flight_endorse_order_detail_remark;
	@ViewInject(R.id.flight_endorse_order_detail_price)
	TextView flight_endorse_order_detail_price;
	
	
	/**topview*/
	@ViewInject(R.id.flight_endorse_order_detail_topview)
	TopView flight_endorse_order_detail_topview;
	/**支付状态*/
	@ViewInject(R.id.flight_endorse_order_detail_paystatus)
	TextView flight_endorse_order_detail_paystatus;
	/**支付按键*/
	@ViewInject(R.id.flight_endorse_order_detail_pay)
	TextView flight_endorse_order_detail_pay;
	/**乘机人*/
	@ViewInject(R.id.flight_endorse_order_detail_passenger_layout)
	LinearLayout flight_endorse_order_detail_passage_layout;
	/**改签备注*/
	@ViewInject(R.id.flight_endorse_order_detail_remark_layout)
	LinearLayout flight_endorse_order_detail_remark_layout;
	
	/**原改签费用*/
	@ViewInject(R.id.flight_endorse_order_detail_cost_layout)
	RelativeLayout flight_endorse_order_detail_cost_layout;
	/**
	 * 原航程
	 */
	private FlightOrderIsEndorseLegChangeFliBean oldflightbean;
	/**
	 * 新航程
	 */
	private FlightOrderIsEndorseLegChangeFliBean newflightbean;
	/**
	 * Read from the "changeOrderId" extra in innitView.
	 */
	private String orderId;
	private FlightGetChangeOrderByNumResponse response;
	private List<FlightChangeOrderPassengerInfo> passengertks;
	/**
	 * Copied from the "endorsedetailwhatflag" extra; only the value "1" changes behaviour, in the
	 * back handling and the button row.
	 */
	private String whatflag;
	private List<GroupButton.ButtonConfig> groupbuttonlist;
	@Override
	public void initWidget() {
		// response must be set first: innitView reads response.getRes() and innitDataView reads
		// the fields innitView fills.
		innitTestData();
		innitView();
		innitDataView();
	}
	private void innitTestData(){
		new FlightGetChangeOrderByNumRequest();
		// Fills response with fixed order fields and a two-entry passenger list; every later view
		// reads its data from this object.
		response=new FlightGetChangeOrderByNumResponse();
		FlightGetChangeOrderByNumRes res=new FlightGetChangeOrderByNumRes();
		res.setCno("21213243434");
		res.setOrn("");
		res.setPnr("1");
		res.setAir("WUHPEK");
		res.setChs("已改签");
		res.setApt("2016-02-22 14:33");
		res.setCht("2016-02-22 16:33");
		res.setChf("30.0");
		res.setFee("40.0");
		res.setLk("李明");
		res.setLkt("13800000000");
		res.setDdp("2");
		res.setDdp("顺丰快递");
		res.setRtm("2016-02-06 16:00");
		res.setDad("示例地址");
		res.setDrm("加急");
		res.setChr("不想乘坐此航班");
		res.setBz("改签成功");
		List<FlightChangeOrderPassengerInfo> tks=new ArrayList<FlightChangeOrderPassengerInfo>();
		FlightChangeOrderPassengerInfo info=new FlightChangeOrderPassengerInfo();
		info.setTkn("1111111111");
		info.setPnm("李明");
		info.setPtp("1");
		info.setFee("20");
		info.setCfe("30");
		info.setIdn("110101199001011234");
		FlightChangeOrderPassengerInfo info1=new FlightChangeOrderPassengerInfo();
		info1.setTkn("1111111111");
		info1.setPnm("李明");
		info1.setPtp("1");
		info1.setFee("20");
		info1.setCfe("30");
		info1.setIdn("110101199001011234");
		tks.add(info);
		tks.add(info1);
		res.setTks(tks);
		response.setRes(res);
	}
	private void innitView(){
		flight_endorse_order_detail_topview.setTitle("改签详情");
		orderId=getIntent().getStringExtra("changeOrderId");
		// If the extra is absent, whatflag stays null; both back paths and innitGroupButton treat
		// null like any value other than "1".
		whatflag=getIntent().getStringExtra("endorsedetailwhatflag");
		flight_endorse_order_detail_topview.getBackView().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With flag "1", the order listing is opened before this screen finishes;
				// otherwise the button just finishes.
				if (whatflag!=null &&whatflag.equals("1")) {
					backThisPage();
				}
				finish();
			}
		});
		
		// Both beans are always created, so innitHbLayout can pass them on even when the response
		// holds little route data.
		oldflightbean=new FlightOrderIsEndorseLegChangeFliBean();
		newflightbean=new FlightOrderIsEndorseLegChangeFliBean();
		//原航程信息
		FlightGetChangeOrderByNumRes res2 = response.getRes();
		if(res2!=null){
			oldflightbean.setVel("");//机型
			
			// The new leg's origin and destination codes are fixed here, and its refund and change
			// rule list starts empty.
			newflightbean.setFrc("WUH");
			newflightbean.setToc("PEK");
			newflightbean.setPtk("");
			newflightbean.setNgq("");
			List<FlightOrderDetailTgqResInfo> rgas=new ArrayList<FlightOrderDetailTgqResInfo>();
			
			newflightbean.setRgas(rgas);
			
		}
		passengertks=res2.getTks();
		// Starts empty; innitGroupButton decides what goes in.
		groupbuttonlist=new ArrayList<GroupButton.ButtonConfig>();
	}
	private void innitDataView(){
		// Each helper appends to or fills its own view, so the order here sets the on-screen order
		// only within each container.
		innitHbLayout();//航程
		innitPassengersLayout();//乘机人
		innitGroupButton();//二级按键
		initEndorseOrderInfo();//订单信息
		innitPayLayout();//支付信息
	}
	
	private void initEndorseOrderInfo(){
		// Status, issue time and change reason are shown only when the response carries a result
		// object.
		if (response.getRes()!=null) {
			FlightGetChangeOrderByNumRes res = response.getRes();
			SetViewUtils.setView(flight_endorse_order_detail_changestaue, res.getChs());//改签状态
			SetViewUtils.setView(flight_endorse_order_detail_dispatchingtimes, res.getApt());//出票时间
			SetViewUtils.setView(flight_endorse_order_detail_remark, res.getChr());//改签备注
		}
		
	}
	/**
	 * 支付信息
	 */
	private void innitPayLayout(){
	    }
	/**
	 * 二级按键
	 */
	private void innitGroupButton(){
		
		// The cancel button is added only when the flag is not "1"; with "1", setButtonConfigs
		// gets an empty list.
		if(!"1".equals(whatflag)){
			groupbuttonlist.add(new GroupButton.ButtonConfig("取消改签"));
		}
		flight_endorse_order_detail_groupButton.setButtonConfigs(groupbuttonlist);
		// notifyChangeData is called after the configs are set, so the row is rebuilt with the new
		// list.
		flight_endorse_order_detail_groupButton.notifyChangeData();
	}
	
	
	/**
	 * 乘机人
	 */
	private void innitPassengersLayout(){
		List<FlightChangeOrderPassengerInfo> passengertks = response.getRes().getTks();
		
		// Each passenger becomes one inflated row appended to the passenger layout, so the
		// two-entry list yields two rows.
		if(response.getRes()!=null && passengertks.size()>=1){
		for (FlightChangeOrderPassengerInfo flightChangeOrderPassengerInfo : passengertks) {
			flight_endorse_order_detail_passage_layout.addView(get_passage_view(flightChangeOrderPassengerInfo));
		}
		}
	}
	
	/**
	 * 乘机人item
	 * @param flightChangeOrderPassengerInfo
	 * @return
	 */
	private View get_passage_view(FlightChangeOrderPassengerInfo flightChangeOrderPassengerInfo){
		/***
		 * 订单乘机人
		 */
			View item_ptoorder_view=LayoutInflater.from(this).inflate(R.layout.choose_item,null);
			TextView choose_imte_tv1=(TextView) item_ptoorder_view.findViewById(R.id.choose_imte_tv1);//姓名
			TextView choose_imte_tv2=(TextView) item_ptoorder_view.findViewById(R.id.choose_imte_tv2);//证件
			TextView choose_imte_tv3=(TextView) item_ptoorder_view.findViewById(R.id.choose_imte_tv3);
			// The row layout has a checkbox for selection lists; it is hidden because this screen
			// only lists passengers.
			CheckBox choose_imte_box1=(CheckBox) item_ptoorder_view.findViewById(R.id.choose_imte_box1);
			
			SetViewUtils.setView(choose_imte_tv1, flightChangeOrderPassengerInfo.getPnm());//姓名
			SetViewUtils.setView(choose_imte_tv2, flightChangeOrderPassengerInfo.getIdn());//证件
			
			
			// GONE also removes the checkbox's space from the row layout.
			choose_imte_box1.setVisibility(View.GONE);
		return item_ptoorder_view;
	}
	/**
	 * 航程
	 */
	private void innitHbLayout(){
		//原航程
		if(response.getRes()!=null){
			// Each leg gets a text header followed by its flight view: original first, then new.
			flight_endorse_order_detail_travel_layout.addView(get_v("原航程信息"));
			flight_endorse_order_detail_travel_layout.addView(init_old_flight_view(true,oldflightbean));
			//新航程
			flight_endorse_order_detail_travel_layout.addView(get_v("新航程信息"));
			flight_endorse_order_detail_travel_layout.addView(init_new_flight_view(newflightbean));
		}
		
	}
	/**
	 * 改签航班view
	 * @param newflightbean2
	 * @return
	 */
	private View init_new_flight_view(FlightOrderIsEndorseLegChangeFliBean newflightbean2) {
		final View view = LayoutInflater.from(this).inflate(R.layout.flight_voyage_sharing,null);
		// The shared flight-info helper fills the inflated view from the bean; this call and the
		// original-leg call differ only in the flags they pass.
		FlightInnitHbInfoUtil.flight_info_view(view, this, false, true, true, false, newflightbean2);
		
		return view;
	}
	/**
	 * 原航班view
	 * @param flag 是否是原航班
	 * @param flightbean
	 * @return
	 */
	private View init_old_flight_view(boolean flag,final FlightOrderIsEndorseLegChangeFliBean flightbean){
		final View view = LayoutInflater.from(this).inflate(R.layout.flight_voyage_sharing, null);
		FlightInnitHbInfoUtil.flight_info_view(view, this, false, false, false, false, flightbean);
		
		RelativeLayout layout=(RelativeLayout) view.findViewById(R.id.flight_voyage_sharing_layout);
		// The cover image is laid over the original flight only when flag is true, which
		// innitHbLayout always passes.
		if(flag){
			
		final ImageView flight_voyage_sharing_cover=(ImageView) view.findViewById(R.id.flight_voyage_sharing_cover);
		flight_voyage_sharing_cover.setVisibility(View.VISIBLE);
		final LinearLayout flight_voyage_sharing_brder_layout=(LinearLayout) view.findViewById(R.id.flight_voyage_sharing_brder_layout);
		
		ViewTreeObserver vto2 = flight_voyage_sharing_brder_layout.getViewTreeObserver();
        // The border layout has no size until it is laid out, so the cover is sized in a global
        // layout callback rather than right away.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // Removing the listener on the first call keeps the cover from being resized and
                // re-tinted on every later layout pass.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The cover takes the border layout's measured width and height so it covers
                // exactly that area.
                RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(flight_voyage_sharing_brder_layout.getWidth(),flight_voyage_sharing_brder_layout.getHeight());
            	flight_voyage_sharing_cover.setLayoutParams(lp);
            	// The cover is tinted by multiplying with gray, and a background drawable is set
            	// behind it.
            	flight_voyage_sharing_cover.setColorFilter(Color.GRAY,PorterDuff.Mode.MULTIPLY);
            	flight_voyage_sharing_cover.setBackgroundResource(R.drawable.test_tm_bg);
            }
        });
		}
		return view;
	}
	/**
	 * 获得textview
	 * @param content
	 * @return
	 */
	private View get_v(String content){
		LinearLayout linearLayout=new LinearLayout(this);
    	// The header is the screen width less getDimenT(20) wide, with getDimenT(5) padding on
    	// every side, and its height wraps its text.
    	RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(this)-ScreenUtils.getDimenT(20, this), RelativeLayout.LayoutParams.WRAP_CONTENT);
    	linearLayout.setLayoutParams(lp);
    	linearLayout.setPadding(ScreenUtils.getDimenT(5, this), ScreenUtils.getDimenT(5, this), ScreenUtils.getDimenT(5, this), ScreenUtils.getDimenT(5, this));
    	TextView tvs=new TextView(this);
    	tvs.setTextColor(Color.BLACK);
    	tvs.setText(content);
    	// setTextSize(float) reads its argument as scaled units, so the pixel dimension from
    	// getDimenT(13) is converted back with px2dip first.
    	tvs.setTextSize(ScreenUtils.px2dip(this, ScreenUtils.getDimenT(13, this)));
    	linearLayout.addView(tvs);
    	return linearLayout;
	}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Only the first back event (repeat count 0) with flag "1" is consumed to open the
    	// listing; every other case goes to the base class, which handles back in its usual way.
    	if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
    		
    		if (whatflag!=null &&whatflag.equals("1")) {
    			backThisPage();
    			return true;
			}
    		
		}
        return super.onKeyDown(keyCode, event);
    }
    /**
     * The annotation stops lint's API-level check for finishAffinity.
     */
    @SuppressLint("NewApi")
	private void backThisPage(){
		Intent intent=new Intent(this,FlightTicketOrderListing.class);
		startActivity(intent);
		// Called after startActivity, so the new listing stays on screen. This screen and any
		// activities below it in the task with the same affinity are finished.
		FlightTicketEndorseOrderDetail.this.finishAffinity();
    }
}
