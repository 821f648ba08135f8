/*
 * Shows a flight-order screen with three swipeable tabs of orders (regular, refund, rebooking),
 * each page a pull-to-refresh list. initWidget sets up the top bar, then innitData builds one page
 * item per tab title and fills three order lists with one sample record each, and then innitView
 * attaches the pager adapter and tab listener. The adapter's instantiateItem picks a list adapter
 * and click behaviour by page position, using those lists. The tab listener keeps
 * pagerselectetedindex current, and the top bar's right button hands that index to the filter
 * screen.
 */
package cn.fenritor.b2c.flight.ui;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.adapter.FlightCommonOrderAdapter;
import cn.fenritor.b2c.flight.adapter.FlightEndorseOrderAdapter;
import cn.fenritor.b2c.flight.adapter.FlightRefundOrderAdapter;
import cn.fenritor.b2c.flight.entity.FlightOrderListingPagerItem;
import cn.fenritor.b2c.flight.response.FlightCommonOrderListResOdsInfo;
import cn.fenritor.b2c.flight.response.FlightCommonOrderListResponse;
import cn.fenritor.b2c.flight.response.FlightEndorseOrderListResCosInfo;
import cn.fenritor.b2c.flight.response.FlightEndorseOrderListResponse;
import cn.fenritor.b2c.flight.response.FlightRefundOrderListResOdsInfo;
import cn.fenritor.b2c.flight.response.FlightRefundOrderListResponse;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.PagerSlidingTabStrip;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshBase;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshListView;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 机票订单列表 actitity
 * 
 */
@ContentView(R.layout.flight_ticketorderlisting_layout)
public class FlightTicketOrderListing extends BaseActivity {
	@ViewInject(R.id.flight_ticketorderlisting_topview)
	TopView orderlisting_topview;
	@ViewInject(R.id.flight_ticketorderlisting_pagerTabs)
	PagerSlidingTabStrip orderlisting_pagerTabs;
	@ViewInject(R.id.flight_ticketorderlisting_viewPager)
	ViewPager orderlisting_viewPager;

	/**
	 * Holds one item per tab, in the same order as pagertitle; each item keeps its title and an
	 * inflated page view that is reused every time the pager shows that page.
	 */
	private List<FlightOrderListingPagerItem> listpagerview;// 主视图
	private List<String> refundorderdata;// 退票订单item
	private List<String> endorseorderdata;// 改签订单listview item
	private FlightCommonOrderListResponse commomorderdata;//普通订单数据实体
	private FlightRefundOrderListResponse refundorderdata2;//退票订单数据实体
	private FlightEndorseOrderListResponse endorseorderdata2;//改签订单数据实体
	private List<FlightCommonOrderListResOdsInfo> commonodslist;//普通航班订单列表
	private List<FlightRefundOrderListResOdsInfo> refundodslist;//退票航班订单列表
	private List<FlightEndorseOrderListResCosInfo> endorsecoslist;//改签航班订单列表
	/**
	 * Set in onPageSelected and starts at 0 through the direct call in innitView; the filter
	 * button sends it on as both an extra and a request code.
	 */
	int pagerselectetedindex;//当前选中的顶部选项卡
	@Override
	public void initWidget() {
		orderlisting_topview.setTitle("机票订单");//设置标题
		orderlisting_topview.setTitleBelowText("");//设置标题下方文字
		orderlisting_topview.setRighttext("筛选");//设置右侧文字
		// The right-hand text opens the filter screen; the current tab index doubles as the
		// request code, so a result can be matched to the tab that asked for it.
		orderlisting_topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				//点击顶部right执行的操作
				Intent intent = new Intent(FlightTicketOrderListing.this, FlightOrderLisScreening.class);
				intent.putExtra("pagerselectetedindex", pagerselectetedindex);
				doActivityForResult(intent, pagerselectetedindex);
			}
		});

		// innitData must come first: the adapter set in innitView reads listpagerview and the
		// three order lists when pages are instantiated.
		innitData();
		innitView();
	}

	private void innitView() {
		orderlisting_viewPager.setAdapter(pagerAdapterview);
		orderlisting_pagerTabs.setViewPager(orderlisting_viewPager);
		orderlisting_pagerTabs.setOnPageChangeListener(tabpagerlistener);
		// Called directly so the first tab's subtitle and pagerselectetedindex are set at start-up
		// rather than only after the user changes tabs.
		tabpagerlistener.onPageSelected(0);
	}

	private void innitData() {
		listpagerview = new ArrayList<FlightOrderListingPagerItem>();//订单pagerview集合
		
		// 初始化pagerview
		for (int i = 0; i < pagertitle.length; i++) {
			FlightOrderListingPagerItem pageritem = new FlightOrderListingPagerItem();
			pageritem.setTitle(pagertitle[i]);
			// Inflated without a parent; instantiateItem later adds it to the pager's container.
			View view = LayoutInflater.from(this).inflate(R.layout.flight_ticket_orderlistpagerview, null);
			pageritem.setViewpager(view);
			listpagerview.add(pageritem);
		}
		
		// Must run here so commonodslist, refundodslist and endorsecoslist exist before any page
		// is instantiated and handed to an adapter.
		innittestData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			
		}
	}

	/**
	 * Pages are prebuilt views: instantiateItem adds the stored view and returns that same object,
	 * so isViewFromObject can compare by identity.
	 */
	PagerAdapter pagerAdapterview = new PagerAdapter() {
		@Override
		public int getCount() {
			// Returns 0 while listpagerview is still null, so the pager shows nothing instead of
			// failing.
			return listpagerview == null ? 0 : listpagerview.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == (arg1);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; listpagerview keeps it, so a later instantiateItem re-adds
			// the same view with its state.
			container.removeView(listpagerview.get(position).getViewpager());
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return listpagerview.get(position).getTitle();
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			 View view = listpagerview.get(position).getViewpager();
			//处理item的逻辑
			PullToRefreshListView listview = (PullToRefreshListView)view.findViewById(R.id.flight_orderlistpagerview_lv);
			// Refresh is allowed only by pulling from the bottom of the list.
			listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			
			// Position maps to tab: 0 regular orders, 1 refunds, 2 rebookings. With three titles
			// no other position occurs, so every page gets an adapter.
			if (position == 0) {
				// 设置普通订单适配器
				FlightCommonOrderAdapter adaptercommomorder = new FlightCommonOrderAdapter(FlightTicketOrderListing.this, commonodslist);
				listview.setAdapter(adaptercommomorder);
			} else if (position == 1) {
				// 设置退款订单适配器
				FlightRefundOrderAdapter adapterrefundorder = new FlightRefundOrderAdapter(FlightTicketOrderListing.this, refundodslist);
				listview.setAdapter(adapterrefundorder);
			} else if (position == 2) {
				// 设置改签订单适配器
				FlightEndorseOrderAdapter adapterendorseorder = new FlightEndorseOrderAdapter(FlightTicketOrderListing.this, endorsecoslist);
				listview.setAdapter(adapterendorseorder);
			}
			
			// Branches on the captured page position, not on the tapped row, so every row of a tab
			// acts the same: tab 0 opens the order detail with whatactflag "2", and tabs 1 and 2
			// only show a toast.
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,int listviewposition, long arg3) {

					if (position == 0) {
						Intent intent = new Intent(FlightTicketOrderListing.this, FlightTicketOldOrderDetail.class);
						intent.putExtra("whatactflag", "2");
						doActivity(intent,false);//跳转到普通订单详情
					} else if (position == 1) {
						ToastUtils.Toast_default("跳转到订单退票界面");
					} else if (position == 2) {
						ToastUtils.Toast_default("跳转到订单改签界面");
					}
				}
			});
			// A view may have only one parent; this is balanced by the removeView in destroyItem.
			container.addView(view);
			// Returns the view itself as the page key, matching the identity check in
			// isViewFromObject.
			return listpagerview.get(position).getViewpager();
		}
	};

	ViewPager.OnPageChangeListener tabpagerlistener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// The subtitle is a fixed count text per tab and is not derived from the size of that
			// tab's list.
			if (arg0 == 0) {
				orderlisting_topview.setTitleBelowText("共一条");//设置标题下方文字
			}else if (arg0 == 1) {
				orderlisting_topview.setTitleBelowText("共两条");//设置标题下方文字
			}else if (arg0 == 2) {
				orderlisting_topview.setTitleBelowText("共三条");//设置标题下方文字
			}
			// Stored after the subtitle update; the filter button reads it when clicked.
			pagerselectetedindex=arg0;
		}
	};
	/**
	 * Sets both the page count and the tab labels; the index order must match the 0/1/2 branches
	 * in the adapter and the tab listener.
	 */
	String[] pagertitle = { "普通订单", "退票订单", "改签订单" };

	/**
	 * Builds one hand-filled record per tab; each list therefore holds a single entry, which the
	 * adapters display.
	 */
	private void innittestData() {
		commomorderdata = new FlightCommonOrderListResponse();
		commonodslist = new ArrayList<FlightCommonOrderListResOdsInfo>();
		
		FlightCommonOrderListResOdsInfo OdsInfo = new FlightCommonOrderListResOdsInfo();
		OdsInfo.setOrn("13243545");//订单号，
		OdsInfo.setOrt("2016-01-21 18:32:12");//订单时间，yyyy-MM-dd HH:mmss
		OdsInfo.setPnm("张三,李四 ");//乘客姓名，
		OdsInfo.setPnr("PNR状态");//PNR状态，
		OdsInfo.setPst("HK");//PNR状态，
		OdsInfo.setFln("CA5263");//航班号，
		OdsInfo.setDpt("2016-01-25 18:32:12");//起飞时间，yyyy-MM-dd HH:mmss
		OdsInfo.setAir("WUHPEKNAYWUH");//航段，
		OdsInfo.setArn("武汉-北京首都//北京南苑-武汉");//航段名称， ...
		OdsInfo.setPav("999");// 支付金额，
		// Overwrites the "HK" set a few lines above, so the record ends up with "已支付" in that
		// field.
		OdsInfo.setPst("已支付");
		OdsInfo.setTgz("退改");//可退改
		OdsInfo.setOst("已支付");//订单状态，
		OdsInfo.setCrf("0");//退票，可为0，如可退，需要传入退票金额，以下类推
		OdsInfo.setCed("0");//退票，
		OdsInfo.setCcn("0");//改签，
		OdsInfo.setCpy("0");//补款，
		OdsInfo.setCci("0");//退低补高，
		OdsInfo.setCat("0");//退高补低，
		commonodslist.add(OdsInfo);
		refundorderdata2 = new FlightRefundOrderListResponse();
		refundodslist = new ArrayList<FlightRefundOrderListResOdsInfo>();
		FlightRefundOrderListResOdsInfo ResOdsInfo = new FlightRefundOrderListResOdsInfo();
		
		ResOdsInfo.setRno("4343434343");//退票单号，
		ResOdsInfo.setRfg("已退票");//退票状态，
		ResOdsInfo.setPnm("张三,王五");//乘客姓名，
		ResOdsInfo.setRep("545");//退票应收退款，
		ResOdsInfo.setRet("2016-01-25 18:32:12");//退票时间，yyyy-MM-dd HH:mmss
		ResOdsInfo.setRrs("退费原因");//退费原因，
		ResOdsInfo.setApt("2016-01-22 18:32:12");//出票时间，yyyy-MM-dd HH:mmss
		ResOdsInfo.setDpt("2016-01-23 18:32:12");//出发时间，
		ResOdsInfo.setAir("WUHPEK");//航段，
		ResOdsInfo.setArn(" 武汉-北京首都//北京南苑-武汉");//航程名称，
		ResOdsInfo.setFln("MU3213");//航班号，
		// Per the field comment, 0 means rebooking is allowed and any other value means it is not.
		ResOdsInfo.setCcn("0");//是否可改签 0可改签 非0返回选择时间横岗
		refundodslist.add(ResOdsInfo);
		
		endorseorderdata2 = new FlightEndorseOrderListResponse();
		endorsecoslist=new ArrayList<FlightEndorseOrderListResCosInfo>();
		FlightEndorseOrderListResCosInfo ResCosInfo = new FlightEndorseOrderListResCosInfo();
		
		ResCosInfo.setCno("434343443");//改签单号，
		ResCosInfo.setCfg("已改签");//改签状态，
		ResCosInfo.setPnm("张三,王五");//乘客姓名，
		ResCosInfo.setAir("武汉-北京首都");//航程名称，
		ResCosInfo.setOdt("2016-01-23 18:32");//原起飞时间，yyyy-MM-dd HH:mm
		ResCosInfo.setOfn("CA2152");//原航班号，
		ResCosInfo.setOsl("经济舱");//原舱等，
		ResCosInfo.setNdt("2016-01-25 18:32");//新起飞时间，yyyy-MM-dd HH:mm
		ResCosInfo.setNfn("ak47");//新航班号，
		ResCosInfo.setNsl("特惠仓");//新舱等，
		ResCosInfo.setChf("354");//票面价格，
		ResCosInfo.setPfg("已支付");//支付状态，
		ResCosInfo.setApt("2016-01-24 18:32");//申请时间，
		// Adding to endorsecoslist is the step that makes the record visible on the third tab.
		endorsecoslist.add(ResCosInfo);
	}



}
