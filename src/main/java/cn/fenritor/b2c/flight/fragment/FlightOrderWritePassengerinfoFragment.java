/*
 * Keeps the list of chosen passengers for a flight order and draws one row per passenger, each
 * with remove and edit actions. For a logged-in member, onViewCreated adds the member as the first
 * passenger. The add button opens the contact chooser, capped at maxPassengersCounts, which
 * replaces the whole list. A row edit opens the passenger editor and puts its result back at the
 * same index. Each rebuild or removal reports the list to the host through
 * FlightOrderWriteInterface, so setInterFace must be called before the view is created.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.flight.flightinterface.FlightOrderWriteInterface;
import cn.fenritor.b2c.member.entity.FrequentPassenger;
import cn.fenritor.b2c.member.response.LoginResponse;
import cn.fenritor.b2c.member.ui.CommonContactActivity;
import cn.fenritor.b2c.member.ui.CommonPassagerEditActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 创建订单乘机人信息
 * @类名：FlightOrderWritePassengerinfoFragment
 */
public class FlightOrderWritePassengerinfoFragment extends Fragment{

	protected static final int FLIGHTPASSENGERINFOREQUEST = 123;//跳转到选择乘机人
	protected static final int EdITPASSENGERREQUEST = 124;//跳转到修改乘机人

	@ViewInject (R.id.flight_ticketorderwrite_passengerinfoaddimg) ImageView passengerinfoaddimg;
	@ViewInject (R.id.flight_ticketorderwrite_passengerinfocontentliner) LinearLayout passengerinfocontentliner;

	private int maxPassengersCounts;//最大乘机人
	private ArrayList<FrequentPassenger> passengers = new ArrayList<FrequentPassenger>();//已选择乘机人列表
	private FlightOrderWriteInterface orderWriteInterface;
	/**
	 * Row index taken from the layout when edit is tapped; it matches the list index because rows
	 * are added in list order and removals take the row and the object together.
	 */
	private int editPassengerIndex;//要修改的乘机人索引
	View.OnClickListener imgclicklistener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			Intent intent;
			switch (id) {
			case R.id.flight_ticketorderwrite_passengerinfoaddimg:
				intent = new Intent(getActivity(), CommonContactActivity.class);
				// The chooser gets the full cap and the current list, not the remaining count from
				// getCanChoosePassengerCounts.
				intent.putExtra("canChooseNum", maxPassengersCounts);//可以选择的最大人数
				intent.putExtra("hasChoosePassenger", passengers);//已经选择的乘机人
				intent.putExtra("editType", 0);//修改类型为创建订单
				intent.putExtra("listType", 1);//多选---选择完成后回传乘机人集合
				intent.putExtra("type", 3);//类型为去预订--飞机移动端
				startActivityForResult(intent, FLIGHTPASSENGERINFOREQUEST);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View passengerinfview = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderwritepassengerinfofragment, container, false);
		ViewUtils.inject(this, passengerinfview);
		return passengerinfview;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		passengerinfoaddimg.setOnClickListener(imgclicklistener);
		//如果已经登录，自动为乘机人填充登录人
		MemberInfo memberInfo = MemberInfo.getInstance();
		LoginResponse response = memberInfo.getInfo();
		if(memberInfo.getLogin_status() == MemberInfo.LoginStatus.MEMBER_LOGIN){
			//自动为乘机人填充登录人
			FrequentPassenger frequentPassenger = new FrequentPassenger();
			frequentPassenger.setCnm(response.getNam());
			frequentPassenger.setCen(response.getEnm());
			frequentPassenger.setItp(response.getItp());
			frequentPassenger.setIno(response.getIno());
			frequentPassenger.setPhe(response.getPhe());
			frequentPassenger.setSex(response.getSex());
			frequentPassenger.setNat(response.getNan());
			frequentPassenger.setDob(response.getDob());
			frequentPassenger.setPno(response.getPno());
			frequentPassenger.setPpv(response.getPpv());
			// Marks this entry with passenger type "1" while copying the member's name, ID and
			// contact fields from the login response.
			frequentPassenger.setPty("1");
			passengers.add(frequentPassenger);
			RefreshPassengerView();
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(data != null){
			switch (requestCode) {
			case FLIGHTPASSENGERINFOREQUEST:	//选择联系人返回
				ArrayList<FrequentPassenger> choosepassengers = (ArrayList<FrequentPassenger>) data.getSerializableExtra("choosedPassagerList");
				// An empty or missing selection leaves the current list unchanged rather than
				// clearing it.
				if(choosepassengers != null && choosepassengers.size() > 0){
					passengers.clear();
					passengers.addAll(choosepassengers);
					RefreshPassengerView();
				}
				break;
			
			case EdITPASSENGERREQUEST:		//乘机人更改返回
				ArrayList<FrequentPassenger> choosepassenger  = (ArrayList<FrequentPassenger>) data.getSerializableExtra("choosedPassagerList");
				// Only the first returned passenger is used, and it takes the edited passenger's
				// place.
				FrequentPassenger frequentPassenger = choosepassenger.get(0);
				passengers.remove(editPassengerIndex);
				passengers.add(editPassengerIndex,frequentPassenger);
				RefreshPassengerView();
				break;
			default:
				break;
			}
		}
	}
	private void RefreshPassengerView() {
		// Rows are rebuilt from scratch, so the click listeners always hold the current list
		// objects.
		passengerinfocontentliner.removeAllViews();
		for (int i = 0; i < passengers.size(); i++) {
			
			final FrequentPassenger frequentPassenger = passengers.get(i);
			final View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_ticket_addpassenger_item, null);
			LinearLayout editpassengerlineral = (LinearLayout) view.findViewById(R.id.flight_ticket_addpassenger_editpassenger);
			RelativeLayout itemremoveimg = (RelativeLayout) view.findViewById(R.id.flight_ticket_addpassenger_itemremoveimg);
			TextView item_name = (TextView) view.findViewById(R.id.flight_ticket_addpassenger_item_name);
			TextView item_idnumber = (TextView) view.findViewById(R.id.flight_ticket_addpassenger_item_idnumber);
			SetViewUtils.setView(item_name, frequentPassenger.getCnm());
			String itp = frequentPassenger.getItp();
			// An ID type of "NI" shows the ID number; any other type shows the getPno value.
			SetViewUtils.setView(item_idnumber,"NI".equals(itp)?frequentPassenger.getIno():frequentPassenger.getPno());
			passengerinfocontentliner.addView(view);
			itemremoveimg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Removes the row and the first list element equal to this passenger without
					// rebuilding, then reports the shorter list.
					passengerinfocontentliner.removeView(view);
					passengers.remove(frequentPassenger);
					refreshPassengersInterface();
				}
			});
			editpassengerlineral.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					editPassengerIndex = passengerinfocontentliner.indexOfChild(view);
					
					Intent intent = new Intent(getActivity(), CommonPassagerEditActivity.class);
					intent.putExtra("type", 3);//类型为去预订--飞机移动端
					intent.putExtra("FrequentPassenger", frequentPassenger);//要修改的乘机人
					startActivityForResult(intent, EdITPASSENGERREQUEST);
				}
			});
			
		}
		refreshPassengersInterface();
	}
	protected void refreshPassengersInterface() {
		orderWriteInterface.refreshPassengerCounts(passengers);
	}

	public void refreshMaxPassengerCounts(int maxPassengersCounts) {
		this.maxPassengersCounts = maxPassengersCounts;
	}
	/**
	 * For example, with a cap of 9 and 2 passengers chosen, 7 more can be added.
	 */
	protected int getCanChoosePassengerCounts() {
		return maxPassengersCounts - passengers.size();
	}
	public void setInterFace(FlightOrderWriteInterface orderWriteInterface) {
		this.orderWriteInterface = orderWriteInterface;
		
	}
}
