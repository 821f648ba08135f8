/*
 * Shows the cabin choices for a flight being changed as an expandable list. innitView reads the
 * listing info from the intent and sets the list listeners and header. copyFailFile then copies a
 * text file into the cache directory on a worker thread, reads it into one string and posts it to
 * handler. On the main thread, handler parses the string with Gson and groups cabins by prt. It
 * moves entries whose rsn is "0" to the end of each group, makes each group's first entry its
 * header, sorts the groups and sets the adapter.
 */
package cn.fenritor.b2c.flight.ui;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.adapter.FlightTicEndorseDetailExpAdapter;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.b2c.flight.entity.FlightDetailParentGroudList;
import cn.fenritor.b2c.flight.request.FlightTicketDetailMoreShipRequest;
import cn.fenritor.b2c.flight.response.FlightTicketDetailResInfo;
import cn.fenritor.b2c.flight.response.FlightTicketDetailResponse;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.SDCardUtils;
import cn.fenritor.b2c.util.operation.SortUtils;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 机票改签舱位详请界面
 */
@ContentView(R.layout.fliight_ticketdetail_layout)
public class FlightTicketEndorseDetail extends BaseActivity {
	@ViewInject(R.id.flight_ticketdetail_activity_topview)
	TopView topView;
	@ViewInject(R.id.flight__ticketdetailexpandlistview)
	ExpandableListView ticketdetailexpandlistview;
	@ViewInject(R.id.flight_ticketdetail_hblayout)
	LinearLayout flight_ticketdetail_hblayout;

	private String ticketsessionid;
	FlightTicketDetailResponse response;

	private FilghtTicketListingInfo fightticketinfo;

	/**
	 * One entry per distinct prt. It is created in handler and read by CheckPrtForParent and the
	 * expand listener, so it is null until the first RESULTOK message.
	 */
	ArrayList<FlightDetailParentGroudList> parentgrouplist;
	/**
	 * The message code that copyFailFile posts and handler switches on.
	 */
	protected static final int RESULTOK = 1;
	@Override
	public void initWidget() {
		innitView();
	}

	private void innitView() {
		fightticketinfo = (FilghtTicketListingInfo) getIntent()
				.getSerializableExtra("endorseticketListingInfo");
		ticketsessionid = getIntent().getStringExtra("ticketsessionid");
		//初始化顶部view
		topView.setTitle("改签航班信息");
		ticketdetailexpandlistview.setGroupIndicator(null);
		ticketdetailexpandlistview
				.setOnGroupClickListener(onGroupClickListener);
		ticketdetailexpandlistview
				.setOnGroupExpandListener(ongroupexpandListener);
		innitHbLayout();
		
		innitRequestData();
	}

	private void innitRequestData() {
		FlightTicketDetailMoreShipRequest request = new FlightTicketDetailMoreShipRequest();
		copyFailFile();
	}

	//判断prt在已分组的容器里是否已存在
		protected boolean CheckPrtForParent(String prt) {
			// Returns false as soon as a group with the same prt exists and true when none does,
			// so true means a new group is needed. Example: with groups "1" and "3", "3" gives
			// false and "2" gives true.
			for (int i = 0; i < parentgrouplist.size(); i++) {
				final FlightDetailParentGroudList parentdata = parentgrouplist.get(i);
				String Parentprt = parentdata.getPrt();
				if(prt.equals(Parentprt)){
					return false;
				}
			}
			return true;
		}
	/**
	 * 赋值假数据
	 */
	private void copyFailFile() {
		// The copy runs on a worker thread, and the file is read on that same thread once the
		// copy has finished. The text is handed to the handler on the main thread.
		File cacheDir = FlightTicketEndorseDetail.this.getCacheDir();
		// The path string and the file below use the same directory and name, so the copy target
		// and the file read afterwards are the same file.
		final String commonnumpath = cacheDir + "/b2c_flight_more_cabin.txt";
		final String commonnumname = "b2c_flight_more_cabin.txt";
		 final File file = new File(cacheDir,commonnumname);
		new Thread(new Runnable() {
			@Override
			public void run() {
				SDCardUtils.copyDbToStorge(FlightTicketEndorseDetail.this, commonnumpath,
						commonnumname);
				StringBuffer buffer = new StringBuffer();
				try {
					FileReader fr = new FileReader(file);
					BufferedReader readerstring = new BufferedReader(fr);
					String valueString = null;
					// readLine drops line breaks, so the lines are joined with no separator before
					// the JSON parse.
					while((valueString=readerstring.readLine())!=null){
						buffer.append(valueString);
					}
					String result = buffer.toString();
					// The message carries RESULTOK and the text. handler was created without a
					// looper argument during activity construction on the main thread, so
					// handleMessage runs there, where the list view may be touched.
					handler.obtainMessage(RESULTOK, result).sendToTarget();
				} catch (Exception e) {
					// On any read error nothing is posted, so the list stays empty and
					// parentgrouplist stays null.
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int whatvalue = msg.what;
			switch (whatvalue) {
			case RESULTOK:
				String result = (String)msg.obj;
				Gson gson = new Gson();
				response = gson.fromJson(result, FlightTicketDetailResponse.class);
				// A null parse result, as for an empty string, or a missing res leaves the screen
				// unchanged.
				if(response!=null&&response.getRes()!=null){
					List<FlightTicketDetailResInfo> cbns = response.getRes().getCbns();
					 parentgrouplist= new ArrayList<FlightDetailParentGroudList>();
					for (int i = 0; i < cbns.size(); i++) {
						final FlightTicketDetailResInfo flightTicketDetailResInfo = cbns.get(i);
						// Only prt values "1" to "6" create a group. Example: prts "2","1","2","7"
						// give groups "2" then "1", in first-seen order; the "7" entry gets no
						// group and is dropped by the next pass.
						for (int j = 1; j < 7; j++) {
							String prt = j+"";
							if(prt.equals(flightTicketDetailResInfo.getPrt())){
								if(parentgrouplist.size()==0){
									//第一次
									FlightDetailParentGroudList detailParentGroudList = new FlightDetailParentGroudList();
									detailParentGroudList.setPrt(flightTicketDetailResInfo.getPrt());
									parentgrouplist.add(detailParentGroudList);
								}else{
									boolean checkPrtForParent = CheckPrtForParent(prt);
									if(checkPrtForParent){
										FlightDetailParentGroudList detailParentGroudList = new FlightDetailParentGroudList();
										detailParentGroudList.setPrt(flightTicketDetailResInfo.getPrt());
										parentgrouplist.add(detailParentGroudList);
									}
								}
							}
						}
					}
					for (int i = 0; i < cbns.size(); i++) {
						final FlightTicketDetailResInfo flightTicketDetailResInfo = cbns.get(i);
						for (int j = 0; j < parentgrouplist.size(); j++) {
							FlightDetailParentGroudList flightDetailParentGroudList = parentgrouplist.get(j);
							List<FlightTicketDetailResInfo> childlistinfo = flightDetailParentGroudList.getChildlistinfo();
							String prt = flightDetailParentGroudList.getPrt();
							// Each entry is appended to the group with the same prt;
							// getChildlistinfo must return a live, non-null list for the entry to
							// stay.
							if(flightTicketDetailResInfo.getPrt().equals(prt)){
								childlistinfo.add(flightTicketDetailResInfo);
							}
						}
					}
					for (int i = 0; i < parentgrouplist.size(); i++) {
						final FlightDetailParentGroudList groudList = parentgrouplist.get(i);
						List<FlightTicketDetailResInfo> childlist = groudList.getChildlistinfo();
						List<FlightTicketDetailResInfo> noseatlist = new ArrayList<FlightTicketDetailResInfo>();
						// Walking backwards keeps remove from shifting entries not yet visited.
						// Example: children A(rsn "0"), B, C(rsn "0") give noseatlist C, A and the
						// final order B, C, A.
						for (int j = childlist.size()-1; j >= 0; j--) {
							FlightTicketDetailResInfo childinfo = childlist.get(j);
							String rsn = childinfo.getRsn();
							if(rsn.equals("0")){
								childlist.remove(childinfo);
								noseatlist.add(childinfo);
							}
						}
						if(noseatlist.size()>0)childlist.addAll(noseatlist);
					}
					for (int i = 0; i < parentgrouplist.size(); i++) {
						final FlightDetailParentGroudList groupData = parentgrouplist.get(i);
						final List<FlightTicketDetailResInfo> groupchilds = groupData.getChildlistinfo();
						// No group is empty here, because each one was created from an entry that
						// the second pass then added to it. The header is the first entry with
						// seats, or an entry with rsn "0" if every entry has that value.
						final FlightTicketDetailResInfo child = groupchilds.get(0);
						groupData.setGroupinfo(child);
						groupchilds.remove(0);
					}
					SortUtils.sortShippingByPrt(parentgrouplist, 1);
					FlightTicEndorseDetailExpAdapter detailExpandAdapter = new FlightTicEndorseDetailExpAdapter(FlightTicketEndorseDetail.this,parentgrouplist,ticketdetailexpandlistview,fightticketinfo);
					ticketdetailexpandlistview.setAdapter(detailExpandAdapter);
				}
				break;

			default:
				break;
			}
		}
		
	};
	// expandableListView 的group的点击监听
	ExpandableListView.OnGroupClickListener onGroupClickListener = new ExpandableListView.OnGroupClickListener() {

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {
			// Returning true consumes the tap, so clicking a group row does not toggle it through
			// the default handling.
			return true;
		}

	};
	ExpandableListView.OnGroupExpandListener ongroupexpandListener = new ExpandableListView.OnGroupExpandListener() {
		@Override
		public void onGroupExpand(int groupPosition) {
			//只保留当前展开的分组，收起其余分组
			for (int i = 0; i < parentgrouplist.size(); i++) {
				// Bounded by the size of parentgrouplist, which matches the adapter's group count
				// since the adapter was built from that list. Example: expanding group 2 of four
				// collapses groups 0, 1 and 3.
				if (groupPosition != i) {
					ticketdetailexpandlistview.collapseGroup(i);
				}
			}
		}
	};

	private void innitHbLayout() {
		// Without listing info from the intent, no header view is added.
		if (fightticketinfo == null)
			return;

		View view = LayoutInflater.from(this).inflate(
				R.layout.flight_info_sharing, null);
		flight_ticketdetail_hblayout.addView(view);
	}
}
