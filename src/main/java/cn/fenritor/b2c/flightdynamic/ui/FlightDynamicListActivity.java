/*
 * Shows the list of flights passed in through the Intent, titled with the first flight's departure
 * and arrival city names and the flight count. The filter button hands the full list to the filter
 * screen with request code 102. onActivityResult reads back three filter strings, sorts them into
 * time, airline and status filters by their length, builds a filtered copy and swaps it into the
 * adapter. isSeen records whether the adapter shows the full list or the filtered one, and item
 * clicks use it to pick which list to take the detail flight from.
 */
package cn.fenritor.b2c.flightdynamic.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightCityCompose;
import cn.fenritor.b2c.flightdynamic.adapter.FlightDynamiAdapter;
import cn.fenritor.b2c.flightdynamic.entity.FlightData;
import cn.fenritor.b2c.flightdynamic.logic.FlightDynamicUtil;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.act_flight_dynamic_list)
public class FlightDynamicListActivity extends BaseActivity{
		@ViewInject(R.id.lv_dynamic_topview) TopView topview;
		@ViewInject(R.id.lvdynamic) ListView lvdynamic;
		@ViewInject(R.id.tv_dyname_listview_empty) TextView tv_dyname_listview_empty;
		private List<FlightData> ftds;//航班对象集合
		/**
		 * Shown in the subtitle; after a filter pass it holds the filtered count rather than the
		 * full size.
		 */
		private int ftdsSize;//航班对象集合的大小
		private String tocity;//到达城市
		private String focity;//出发城市
		private String datatime;//出发日期
		/**
		 * Each filter holds "0" while unset, and onActivityResult compares all three against "0"
		 * to decide whether the full list comes back.
		 */
		private String timeScreen = "0";//时间筛选
		private String companyScreen = "0";//航空公司筛选
		private String stateScreen = "0";//状态筛选
		private FlightDynamiAdapter dynamiAdapter;
		private ArrayList<String> screenlist;
		private CacheFlightCityCompose cityCompose = new CacheFlightCityCompose();
		private List<FlightData> screenftds;//筛选后的对象集合
		private boolean isSeen = true;//是否默认还是筛选状态
		@Override
		public void initWidget() {
			ftds=(List<FlightData>) getIntent().getSerializableExtra("ftds");
			ftdsSize= ftds==null?0:ftds.size();
			tocity=getIntent().getStringExtra("tocity");
			focity=getIntent().getStringExtra("focity");
			datatime=getIntent().getStringExtra("datatime");
			// The Intent must carry a non-empty ftds list, since the title reads the first
			// flight's departure (getDcd) and arrival (getAcd) codes and looks up their city
			// names.
			topview.setTitle(cityCompose.getFlightCity(ftds.get(0).getDcd()).getCityName()+"→"+cityCompose.getFlightCity(ftds.get(0).getAcd()).getCityName());
			topview.setTitleBelowText(datatime+"(共"+ftdsSize+")趟航班");
			topview.setRightButtontext("筛 选");
			topview.setDobutton(new TopView.Dobutton() {
				@Override
				public void execute() {
					// The filter screen always gets the full list, never the filtered one, and its
					// result comes back to onActivityResult under code 102.
					Intent intent=new Intent(FlightDynamicListActivity.this,FlightDynamicScreenActivity.class);
					intent.putExtra("ftds", (Serializable)ftds);
					startActivityForResult(intent, 102);
				}
			});
			
			// When initWidget runs, all three filters still hold "0", which has length 1, so the
			// adapter starts on the full list.
			if(timeScreen.length()>1||companyScreen.length()>1||stateScreen.length()>1){
				dynamiAdapter=new FlightDynamiAdapter(FlightDynamicListActivity.this,screenftds);
				dynamiAdapter.notifyDataSetInvalidated();
			}else{
				dynamiAdapter=new FlightDynamiAdapter(FlightDynamicListActivity.this,ftds);
			}
			// The empty view shows whenever the adapter has no rows, for example after a filter
			// matches no flight.
			lvdynamic.setEmptyView(tv_dyname_listview_empty);
			lvdynamic.setAdapter(dynamiAdapter);
			lvdynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					Intent intent=new Intent(FlightDynamicListActivity.this,FlightdynamicsInfoActiviy.class);
					// position indexes whichever list the adapter shows: ftds while isSeen is
					// true, screenftds after a filter pass.
					if(isSeen){
						if(ftds.get(position)!=null){
							intent.putExtra("flightData", (Serializable)ftds.get(position));
							startActivity(intent);
						}else{
							ToastUtils.Toast_default("数据有误，请稍后重试！");
						}
					}else{
						if(ftds.get(position)!=null){
							intent.putExtra("flightData", (Serializable)screenftds.get(position));
							startActivity(intent);
						}else{
							ToastUtils.Toast_default("数据有误，请稍后重试！");
						}
					}
				}
			});
		}
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Starts a fresh filtered list on every return from the filter screen that brings data
			// back; backing out keeps the list the adapter shows.
			if(data!=null){
				screenftds=new ArrayList<FlightData>();
				screenftds.clear();
				// The choices come back under "all", and indexes 0 to 2 are read, so the list
				// needs at least three entries.
				screenlist=data.getStringArrayListExtra("all");
				switch (requestCode) {
					// Only the filter screen's code 102 is handled; a result under any other code
					// changes nothing but screenftds and screenlist.
					case 102:
						// Each entry is sorted by its length alone. Over 9 characters is a time
						// band, 4 to 9 is an airline name, exactly 3 is a status label such as
						// 未起飞, and anything shorter, such as "0", sets nothing. A later entry of
						// the same kind overwrites an earlier one.
						if(screenlist.get(0).length()>9){
							this.timeScreen=screenlist.get(0);
						}else if(screenlist.get(0).length()>=4){
							this.companyScreen=screenlist.get(0);
						}else if(screenlist.get(0).length()==3){
							this.stateScreen=screenlist.get(0);
						}
						if(screenlist.get(1).length()>9){
							this.timeScreen=screenlist.get(1);
						}else if(screenlist.get(1).length()>=4){
							this.companyScreen=screenlist.get(1);
						}else if(screenlist.get(1).length()==3){
							this.stateScreen=screenlist.get(1);
						}
						if(screenlist.get(2).length()>9){
							this.timeScreen=screenlist.get(2);
						}else if(screenlist.get(2).length()>=4){
							this.companyScreen=screenlist.get(2);
						}else if(screenlist.get(2).length()==3){
							this.stateScreen=screenlist.get(2);
						}
						
						// The loop runs only when at least one filter was set; otherwise
						// screenftds stays empty.
						if(timeScreen.length()>9||companyScreen.length()>=4||stateScreen.length()==3){
							for (int i = 0; i < ftds.size(); i++) {
								String sc = ftds.get(i).getFno();
								// The first two characters of the flight number are the airline
								// code that getAirComp turns into a name, so each flight number
								// needs at least two characters, and getFst must be numeric for
								// parseInt.
								String si = sc.substring(0, 2);
								String cityName=cityCompose.getAirComp(si);
								int fst = Integer.parseInt(ftds.get(i).getFst());
								// The status code goes through FlightStatus so the filter compares
								// label to label; codes 3 and 4 both match the landed label.
								String filtype=FlightDynamicUtil.FlightStatus(fst);
								boolean stime=false;
								if(timeScreen.length()>9){
									// For example, a band of two characters followed by
									// (06:00-12:00) strips to 12 characters. That gives lTime
									// 06:00 from indexes 2 to 6 and rTime 12:00 from indexes 7 to
									// 11. A stripped band shorter than 12 characters makes
									// substring throw.
									String timeReplace = timeScreen.replace("(", "").replace(")", "").replace("-", "");
									String lTime = timeReplace.substring(2, 7);
									String rTime = timeReplace.substring(7, 12);
									// A flight with an empty planned time (getPts) fails the time
									// filter, and when no time filter is set every flight passes
									// it.
									if(!StringUtils.isEmpty(ftds.get(i).getPts())){
										long s=0;
										long sltime=VeDate.getTwoHourDM(lTime, ftds.get(i).getPts());
										long srtime=VeDate.getTwoHourDM(ftds.get(i).getPts(), rTime);
										// s stays 0, so a flight passes when it leaves at or
										// after the band's start and at or before its end.
										if(s>=sltime&&srtime<=s){
										stime=true;
									}
								}else{
									stime=false;
								 }
								}else{
									stime=true;
								}
								boolean csnis=true;
								if(companyScreen.length()>=4){
									// The airline name from getAirComp must equal the filter text
									// exactly.
									csnis=companyScreen.equals(cityName);
								}else{
									csnis=true;
								}
								boolean stsis=true;
								if(stateScreen.length()==3){
									stsis=stateScreen.equals(filtype);
								}else{
									stsis=true;
								}
								// A flight joins screenftds only when it passes all three checks,
								// and flights keep their order from ftds.
								if(csnis&&stsis&&stime){
									screenftds.add(ftds.get(i));
								}
							}
						}
						// If all three filters are still "0", no entry set a filter, so the full
						// list comes back and isSeen returns to true. Otherwise the filtered list,
						// possibly empty, is shown, its size goes into the subtitle, and the
						// filters are reset to "0" for the next return.
						if("0".equals(timeScreen)&&"0".equals(companyScreen)&&"0".equals(stateScreen)){
							topview.setTitleBelowText(datatime+"(共"+ftds.size()+")趟航班");
							dynamiAdapter.updateList(ftds);
							isSeen=true;
						}else{
							dynamiAdapter.updateList(screenftds);
							ftdsSize=screenftds==null?0:screenftds.size();
							topview.setTitleBelowText(datatime+"(共"+ftdsSize+")趟航班");
							timeScreen="0";
							companyScreen="0";
							stateScreen="0";
							isSeen=false;
						}
						break;
				}
			}
		}
	}
