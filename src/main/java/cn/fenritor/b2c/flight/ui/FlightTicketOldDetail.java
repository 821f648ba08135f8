/*
 * Shows the details of a flight listing passed in by intent, plus an expandable list of cabin
 * options read from a text file in the cache directory. initWidget wires the list listeners first.
 * innitData then adds the flight summary view and starts a background thread that prepares and
 * reads the cabin file. The thread passes the text through the handler to the main thread, which
 * parses it with Gson and builds the adapter. The expand listener keeps at most one group open.
 */
package cn.fenritor.b2c.flight.ui;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightCityCompose;
import cn.fenritor.b2c.flight.adapter.FlightTicketDetailExpandAdapter;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.b2c.flight.entity.FlightDetailParentGroudList;
import cn.fenritor.b2c.flight.logic.FlightInnitHbInfoUtil;
import cn.fenritor.b2c.flight.response.FlightTicketDetailResInfo;
import cn.fenritor.b2c.flight.response.FlightTicketDetailResponse;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.SDCardUtils;
import cn.fenritor.b2c.util.operation.FlightUtils;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.fliight_ticketdetail_layout)
@SuppressWarnings("all")
public class FlightTicketOldDetail extends BaseActivity{
	@ViewInject(R.id.flight_ticketdetail_activity_topview)
	TopView topView;
	@ViewInject(R.id.flight_ticketdetail_hblayout)
	LinearLayout flight_ticketdetail_hblayout;
	@ViewInject(R.id.flight__ticketdetailexpandlistview)
	ExpandableListView ticketdetailexpandlistview;
	private List<FlightDetailParentGroudList> parentgrouplist;
	private CacheFlightCityCompose cacheflight;
	private FlightUtils instance;
	private FilghtTicketListingInfo fightticketinfo;
	private String showstarttime;
	private String formattime;
	private FlightTicketDetailExpandAdapter detailExpandAdapter;
	protected static final int RESULTOK = 123;
	@Override
	public void initWidget() {
		cacheflight = new CacheFlightCityCompose();
		instance = FlightUtils.getInstance();
		formattime = "yyyy-MM-dd";
		innitView();
		innitData();
	}
	/**
	 * Does nothing when the intent carries no "ticketListingInfo" extra; then neither the summary
	 * view nor the cabin list is built.
	 */
	private void innitData() {
		fightticketinfo = (FilghtTicketListingInfo) getIntent().getSerializableExtra("ticketListingInfo");
		
		if(fightticketinfo!=null){
			View view = LayoutInflater.from(FlightTicketOldDetail.this).inflate(R.layout.flight_detailinfo_sharing, null);
			FlightInnitHbInfoUtil.flight_info_view(view,fightticketinfo,null, FlightTicketOldDetail.this,false);
			flight_ticketdetail_hblayout.addView(view);
			// The cabin file is read only after the listing is known to be non-null, since the
			// adapter later receives that listing.
			copyFailFile();
		}
	}
	private void copyFailFile() {		
		File cacheDir = FlightTicketOldDetail.this.getCacheDir();
		// The copy runs on the reader thread itself, so the file is complete before it is read.
		final File file = new File(cacheDir, "b2c_flight_more_cabin.txt");
		new Thread(new Runnable() {
			public void run() {
				// Lines are concatenated with their line breaks dropped, and the joined text is
				// parsed as one JSON document.
				StringBuffer buffer = new StringBuffer();
				try {
					SDCardUtils.copyDbToStorge(FlightTicketOldDetail.this,file.getPath(),"b2c_flight_more_cabin.txt");
					FileReader fileReader = new FileReader(file);
					BufferedReader bufferReader2 = new BufferedReader(fileReader);
					String valueString = null;
					while ((valueString = bufferReader2.readLine()) != null) {
						buffer.append(valueString);
					}
					String result = buffer.toString();
					// Posting through the handler moves parsing and adapter creation onto the
					// thread the handler was created on, the activity's main thread, where views
					// may be touched. On any exception only the stack trace is printed and no
					// message is sent, so the list stays empty.
					handler.obtainMessage(RESULTOK,result).sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	ExpandableListView.OnGroupClickListener onGroupClickListener=new ExpandableListView.OnGroupClickListener() {
		@Override
		public boolean onGroupClick(ExpandableListView parent,
				View v, int groupPosition, long id) {
			// Returning true marks the click as handled, so tapping a group header never expands
			// or collapses it through the default behavior.
			return true;
		}
	};
	ExpandableListView.OnGroupExpandListener ongroupexpandListener=new ExpandableListView.OnGroupExpandListener() {
		
		@Override
		public void onGroupExpand(int groupPosition) {
			// parentgrouplist is built only in the handler, and a group can only expand once that
			// adapter is set. Expanding group 1, for example, collapses group 0, so at most one
			// group is open.
			for (int i = 0; i < parentgrouplist.size(); i++) {
				if(groupPosition!=i){
					ticketdetailexpandlistview.collapseGroup(i);
				}
			}
		}
	};
	FlightTicketDetailResponse response;
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int whatvalue = msg.what;
			switch (whatvalue) {
			case RESULTOK:
				String result = (String) msg.obj;
				Gson gson=new Gson();
				response = gson.fromJson(result, FlightTicketDetailResponse.class);
				// Entry 0 becomes the first group with no children, and entry 1 becomes the second
				// group with entry 2 as its only child. The parsed cabin list must therefore hold
				// at least three entries.
				List<FlightTicketDetailResInfo> cbns = response.getRes().getCbns();
				parentgrouplist = new ArrayList<FlightDetailParentGroudList>();
				FlightDetailParentGroudList detailParentGroudList = new FlightDetailParentGroudList();
				FlightTicketDetailResInfo cbninfo = cbns.get(0);
				detailParentGroudList.setGroupinfo(cbninfo);
				parentgrouplist.add(detailParentGroudList);
				FlightDetailParentGroudList detailParentGroudList1 = new FlightDetailParentGroudList();
				FlightTicketDetailResInfo cbninfo2 = cbns.get(1);
				detailParentGroudList1.setGroupinfo(cbninfo2);
				detailParentGroudList1.getChildlistinfo().add(cbns.get(2));
				parentgrouplist.add(detailParentGroudList1);
				// The adapter also gets the list view itself and the listing info passed in by
				// intent.
				detailExpandAdapter = new FlightTicketDetailExpandAdapter(FlightTicketOldDetail.this,parentgrouplist,ticketdetailexpandlistview,fightticketinfo);
				ticketdetailexpandlistview.setAdapter(detailExpandAdapter);
				break;
			}
			
		};
		
	};
	private void innitView() {
		topView.setTitle("航班详情");
		// With the group indicator removed, group rows show no default expand arrow.
		ticketdetailexpandlistview.setGroupIndicator(null);
		ticketdetailexpandlistview.setOnGroupClickListener(onGroupClickListener);
		ticketdetailexpandlistview.setOnGroupExpandListener(ongroupexpandListener);
	}

	
}
