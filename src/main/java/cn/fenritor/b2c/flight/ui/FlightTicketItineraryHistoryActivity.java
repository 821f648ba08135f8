/*
 * Lists every stored AddressInfo record and lets the user pick one or delete them all. A pick
 * stores the record in CacheFlightData with flag 1 and finishes with result 300, which
 * FlightTicketItineraryActivity handles by refilling its form from the cache. The adapter gets a
 * callback that switches between the list and an empty placeholder.
 */
package cn.fenritor.b2c.flight.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.database.DBManager;
import cn.fenritor.b2c.database.VeDbUtils;
import cn.fenritor.b2c.entity.AddressInfo;
import cn.fenritor.b2c.flight.adapter.TravelItineraryHistoryAdapter;
import cn.fenritor.b2c.flight.flightinterface.FlightTicketItineraryHistoryInterface;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.button.SubmitButton;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.DbUtils;
import cn.fenritor.b2c.xutils.exception.DbException;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 *历史地址记录
 */
@ContentView(R.layout.travel_itinerary_history)
public class FlightTicketItineraryHistoryActivity  extends BaseActivity{

	@ViewInject(R.id.flightitinerary_topview)
	TopView topView;
	
	@ViewInject(R.id.flightitinerary_listview_history)
	ListView lvView;
	
	@ViewInject(R.id.flightitinerary_deleteall_subbutton)
	SubmitButton del;
	
	@ViewInject(R.id.flightitinerary_none_lineral)
	LinearLayout none;
	
	/**
	 * 列表信息
	 */
	private TravelItineraryHistoryAdapter historyAdapter;
	
	/**
	 * 构建的集合
	 */
	private ArrayList<AddressInfo> list;
	
	@Override
	public void initWidget() {
		// The data loads before initView, so the adapter exists when the delete button's listener
		// later calls updateData.
		initData();
		initView();
	}
	
	private void initView(){
		topView.setTitle("历史记录");
		lvView.setOnItemClickListener(lvItemClickListener);
		del.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Delete-all drops the whole AddressInfo table, reloads the list through VeDbUtils
				// and hands it to the adapter; a DbException is only printed and leaves the list
				// as it was.
				DbUtils db = DBManager.getInstence().connDatabase();
				try {
					db.dropTable(AddressInfo.class);
					list = (ArrayList<AddressInfo>) VeDbUtils.findAll(AddressInfo.class);
					historyAdapter.updateData(list);
					ToastUtils.Toast_default("数据全部删除成功");
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	private void initData(){
		list = (ArrayList<AddressInfo>) VeDbUtils.findAll(AddressInfo.class);
		historyAdapter = new TravelItineraryHistoryAdapter(this, list,itineraryhistoryinterface);
		lvView.setAdapter(historyAdapter);
	}
	
	/**
	 * listview 回调
	 */
	FlightTicketItineraryHistoryInterface itineraryhistoryinterface = new FlightTicketItineraryHistoryInterface(){

		@Override
		public void updateItineraryHistoryViewShow(List<AddressInfo> list) {
			// A null or empty list shows the placeholder and hides both the list and the
			// delete-all button; any other list does the reverse.
			if (list==null||list.size()==0) {
				none.setVisibility(View.VISIBLE);
				lvView.setVisibility(View.GONE);
				del.setVisibility(View.GONE);
			}else {
				none.setVisibility(View.GONE);
				lvView.setVisibility(View.VISIBLE);
				del.setVisibility(View.VISIBLE);
			}
		}
		
	};
	
	
	/**
	 * 列表点击事件
	 */
	android.widget.AdapterView.OnItemClickListener lvItemClickListener = new android.widget.AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position indexes the list field, which is the list given to the adapter, or the
			// reloaded list after a delete-all.
			AddressInfo  addressinfo=list.get(position);
			CacheFlightData.setAddressInfo(addressinfo);
			CacheFlightData.setFlag(1);
			// The intent carries no extras; the chosen record travels only through
			// CacheFlightData.
			Intent intent=new Intent().setClass(FlightTicketItineraryHistoryActivity.this, FlightTicketItineraryActivity.class);
			setResult(300,intent);
			finish();
		}
	};


}
