/*
 * Shows the cabin options of a rebooked ticket's detail in an expandable list, or an error notice
 * with a retry button when the request fails. The adapter is created empty in onCreateView and
 * attached in onViewCreated, together with the interface given to setdetailActivityInterface.
 * setRefreshCabinViewShow fills the adapter and opens the first group. The list never toggles a
 * group on a click, and opening one group closes the others. The caller switches between list and
 * notice with contralSuccessViewShow and contralFailViewShow. Retry calls back into the host
 * activity.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.adapter.FlightTicEndorseDetailExpAdapter;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.b2c.flight.entity.FlightDetailParentGroudList;
import cn.fenritor.b2c.flight.flightinterface.FlightTicketDetailActivityInterface;
import cn.fenritor.b2c.flight.response.FlightTicketDetailRes;
import cn.fenritor.b2c.flight.response.FlightTicketDetailResInfo;
import cn.fenritor.b2c.flight.ui.FlightTicketEndorseDetailActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 改签机票详情舱位
 */
public class FlightTicketEndorseDetailCabinFragment extends Fragment {
	/**
	 * The adapter receives this only once, in onViewCreated, so it must be set before the view is
	 * created; a later set does not reach the adapter.
	 */
	private FlightTicketDetailActivityInterface detailActivityInterface;
	private FlightTicEndorseDetailExpAdapter expandAdapter;// 舱位展开
	@ViewInject(R.id.flight_ticketdetailexpandlistview)
	ExpandableListView ticketdetailexpandlistview;
	
	@ViewInject(R.id.errorlayout_notice_area)//接口请求失败提示文本
	RelativeLayout notice_area;
	
	@ViewInject(R.id.errorlayout_notice_message)
	TextView notice_message;
	
	@ViewInject(R.id.errorlayout_notice_button)
	TextView notice_button;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.flightticketdetailcabin_fragment, container, false);
		ViewUtils.inject(this, view);
		// Built after injection so that the list view passed in is non-null; it starts with no
		// data until setRefreshCabinViewShow supplies some.
		expandAdapter = new FlightTicEndorseDetailExpAdapter(getActivity(), null, ticketdetailexpandlistview, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ticketdetailexpandlistview.setAdapter(expandAdapter);
		expandAdapter.updateInterface(detailActivityInterface);
		ticketdetailexpandlistview.setGroupIndicator(null);//隐藏箭头
		ticketdetailexpandlistview.setOnGroupClickListener(onGroupClickListener);
		ticketdetailexpandlistview.setOnGroupExpandListener(ongroupexpandListener);
	}
	
	ExpandableListView.OnGroupClickListener onGroupClickListener = new ExpandableListView.OnGroupClickListener() {
		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {
			// Returning true consumes the click, so tapping a header never toggles it; groups open
			// only through expandGroup calls.
			return true;// 默认不让点击
		}
	};
	
	ExpandableListView.OnGroupExpandListener ongroupexpandListener = new ExpandableListView.OnGroupExpandListener() {
		@Override
		public void onGroupExpand(int groupPosition) {
			// Collapsing every other group keeps at most one cabin expanded at a time.
			for(int i=0;i<expandAdapter.getGroupCount();i++){
				if(groupPosition!=i){
					ticketdetailexpandlistview.collapseGroup(i);
				}
			}
			
		}
	};
	
	
	//刷新数据
	public void setRefreshCabinViewShow(
			FilghtTicketListingInfo fightticketinfo,FlightTicketDetailRes ticketdetailresponse,
			ArrayList<FlightDetailParentGroudList> parentgrouplist) {
		// The adapter gets the data before expandGroup(0) so that group 0 exists; parentgrouplist
		// must be non-null, since size() is called on it.
		expandAdapter.updataExpandDetailData(fightticketinfo, ticketdetailresponse, parentgrouplist);
		// Opens the first group only if it has at least one child: an empty group list, or a first
		// group whose child list is null or empty, leaves every group collapsed.
		if(parentgrouplist.size()>0){
			FlightDetailParentGroudList flightDetailParentGroudList = parentgrouplist.get(0);
			List<FlightTicketDetailResInfo> childlistinfo = flightDetailParentGroudList.getChildlistinfo();
			if(childlistinfo != null){
				if(childlistinfo.size()>0){
					//请求接口初始化时，默认展开第一个舱位
					ticketdetailexpandlistview.expandGroup(0);
				}
			}
		}
	}
	public FlightTicEndorseDetailExpAdapter getDetailExpandAdapter(){
		return expandAdapter;
	}
	
	public void contralSuccessViewShow() {
		ticketdetailexpandlistview.setVisibility(View.VISIBLE);
		notice_area.setVisibility(View.GONE);
	}
	
	/**
	 * rtp becomes the notice text and the button is relabelled for retry; the list is hidden so
	 * that only the notice shows.
	 */
	public void contralFailViewShow(String rtp, int type) {
		ticketdetailexpandlistview.setVisibility(View.GONE);
		notice_area.setVisibility(View.VISIBLE);
		SetViewUtils.setView(notice_message, rtp);
		SetViewUtils.setView(notice_button, "重新查询");
		// Each call sets a new listener in place of the old one; the cast throws
		// ClassCastException if the host is any other activity.
		notice_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((FlightTicketEndorseDetailActivity)getActivity()).doMoreCabinRequest();

			}
		});
	}

	public void setdetailActivityInterface(
			FlightTicketDetailActivityInterface detailActivityInterface) {
		this.detailActivityInterface = detailActivityInterface;
	}
	
}
