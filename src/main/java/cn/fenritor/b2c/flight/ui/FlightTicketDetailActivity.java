/*
 * Shows one flight's details in two fragments, a flight-info panel and a cabin list, starting from
 * the FilghtTicketListingInfo passed in as "ticketListingInfo". On the first resume it fills the
 * flight panel and requests more cabins. A successful reply is grouped into parentgrouplist and
 * shown in the cabin fragment; for a logged-in member, a cabin white-list request follows, which
 * marks each group and child entry and refreshes the list again. The cabin fragment reports the
 * tapped entry through detailActivityInterface, and that stored entry is what an activity result
 * with code 100 or 200 passes to the adapter.
 */
package cn.fenritor.b2c.flight.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.widget.LinearLayout;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.FlightCabinValidWhiteInfo;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.flight.adapter.FlightTicketDetailExpandAdapter;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.b2c.flight.entity.FlightDetailParentGroudList;
import cn.fenritor.b2c.flight.flightinterface.FlightTicketDetailActivityInterface;
import cn.fenritor.b2c.flight.fragment.FlightTicketDetailCabinFragment;
import cn.fenritor.b2c.flight.fragment.FlightTicketDetailHbFragment;
import cn.fenritor.b2c.flight.logic.FlightCommonLogic;
import cn.fenritor.b2c.flight.request.FlightCabinValidWhiteListRequest;
import cn.fenritor.b2c.flight.request.FlightTicketDetailMoreShipRequest;
import cn.fenritor.b2c.flight.response.FlightCabinValidWhiteListResponse;
import cn.fenritor.b2c.flight.response.FlightTicketDetailRes;
import cn.fenritor.b2c.flight.response.FlightTicketDetailResInfo;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.flight_ticketdetailactivity_layout)
public class FlightTicketDetailActivity extends BaseActivity{
    
	private FragmentManager fragmentManager;
	private FilghtTicketListingInfo fightticketinfo;
	@ViewInject(R.id.flight_ticketdetail_activity_topview)
	TopView activity_topview;
	@ViewInject(R.id.flight_ticketdetail_hblayout)
	LinearLayout ticketdetail_hblayout;
	@ViewInject(R.id.flight_ticketdetail_cabinlayout)
	LinearLayout ticketdetail_cabinlayout;
	FlightTicketDetailHbFragment detailHbFragment=new FlightTicketDetailHbFragment();
	FlightTicketDetailCabinFragment cabinfragment = new FlightTicketDetailCabinFragment();
	/**
	 * Set only by detailActivityInterface; it stays null until the cabin fragment reports a tap,
	 * and onActivityResult passes whatever it holds at that moment.
	 */
	private FlightTicketDetailResInfo saveflightticketdetail;
	private int dialogflag;
	private MemberInfo memberInfoinstance;
	/**
	 * Limits the detail and cabin requests to the first onResume, so returning from another screen
	 * does not refetch or rebuild the list.
	 */
	private boolean isfirst=true;
	/**
	 * Rebuilt on each successful cabin reply and read later by the white-list callback, which
	 * walks and updates the same group objects.
	 */
	private ArrayList<FlightDetailParentGroudList> parentgrouplist;
	@Override
	public void initWidget() {
		// initTopView also reads the intent extra, so fightticketinfo is set here before onResume
		// first uses it.
		initTopView();
		fragmentManager = getFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		// Each fragment is placed only if not already added, and any views left in its container
		// are cleared first; both replacements go into the single transaction committed below.
		if(!detailHbFragment.isAdded()){
		  if(ticketdetail_hblayout.getChildCount()>0){
			  ticketdetail_hblayout.removeAllViews();
		  }
		  beginTransaction.replace(R.id.flight_ticketdetail_hblayout, detailHbFragment);
		}
		if(!cabinfragment.isAdded()){
			if(ticketdetail_cabinlayout.getChildCount()>0){
				ticketdetail_cabinlayout.removeAllViews();
			}
			// The interface is wired before the cabin fragment is attached so that taps can reach
			// saveflightticketdetail.
			cabinfragment.setFlightDetailInterface(detailActivityInterface);
			beginTransaction.replace(R.id.flight_ticketdetail_cabinlayout, cabinfragment);
		}
		beginTransaction.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		FlightTicketDetailExpandAdapter detailExpandAdapter = cabinfragment.getDetailExpandAdapter();
		// Only resultCode is checked: 100 and 200 both trigger the same save-and-continue call,
		// any other result does nothing, and requestCode is not looked at.
		switch (resultCode) {
		case 100:
			detailExpandAdapter.saveFlightDataAndDoNext(saveflightticketdetail);
			break;
		case 200:
			detailExpandAdapter.saveFlightDataAndDoNext(saveflightticketdetail);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		if(isfirst){
			detailHbFragment.refreshHbData(fightticketinfo);
			doMoreCabinRequest();
			isfirst=false;
		}
		super.onResume();
	}
	
	public void doMoreCabinRequest() {
		// Without listing info from the intent, no request is sent and the cabin fragment keeps
		// its initial state.
		if(fightticketinfo !=null){
			FlightTicketDetailMoreShipRequest shipRequest = new FlightTicketDetailMoreShipRequest();
			shipRequest.setFlightNo(fightticketinfo.getFno());
			shipRequest.setSessionId(fightticketinfo.getSid());
			ProgressDialog dialog = new ProgressDialog(FlightTicketDetailActivity.this);
			dialog.startNetWork(new RequestForJson().queryMoreCabin(shipRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				
				@Override
				public String onSuccess(String json) {
					FlightTicketDetailRes ticketdetailresponse = PraseUtils.parseJson(json, FlightTicketDetailRes.class);
					if(!ticketdetailresponse.isFail()){
						parentgrouplist = new ArrayList<>();
						// FlightCommonLogic.initFlightCabintDetailData fills the new list in place
						// from the response; the fragment is then switched to its success view and
						// given the list.
						FlightCommonLogic.initFlightCabintDetailData(ticketdetailresponse,parentgrouplist);
						cabinfragment.contralSuccessViewShow();
						cabinfragment.setRefreshCabinViewShow(fightticketinfo,ticketdetailresponse,parentgrouplist);
						MemberInfo memberInfo = MemberInfo.getInstance();
						// The white-list request runs only when MemberInfo reports MEMBER_LOGIN;
						// other users see cabins without white-list marks from this screen.
						if(memberInfo.getLogin_status()==MemberInfo.LoginStatus.MEMBER_LOGIN){
							doCabinValidWhiteList(ticketdetailresponse);
						}
					}else{
						cabinfragment.contralFailViewShow(ticketdetailresponse.getRtp(),0);
					}
						return null;
				}
				
				@Override
				public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
					
				}
			});
		}
	}

	protected void doCabinValidWhiteList(final FlightTicketDetailRes ticketdetailresponse) {
		FlightCabinValidWhiteListRequest validWhiteListRequest = new FlightCabinValidWhiteListRequest();
		validWhiteListRequest.setFlightNo(fightticketinfo.getFno());
		validWhiteListRequest.setSessionId(fightticketinfo.getSid());
		ProgressDialog whiteListDialog = new ProgressDialog(FlightTicketDetailActivity.this, true);
		whiteListDialog.startNetWork(new RequestForJson().cabinValidWhiteList(validWhiteListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				FlightCabinValidWhiteListResponse parseJson = PraseUtils.parseJson(json, FlightCabinValidWhiteListResponse.class);
				if(!parseJson.isFail()){
					List<FlightCabinValidWhiteInfo> cbns = parseJson.getCbns();
					// Each group header and every child entry is checked, then the cabin view is
					// redrawn with the same list so the new marks appear.
					for (int j = 0; j < parentgrouplist.size(); j++) {
						FlightDetailParentGroudList flightDetailParentGroudList = parentgrouplist.get(j);
						FlightTicketDetailResInfo groupinfo = flightDetailParentGroudList.getGroupinfo();
						checkCabinWhiteData(cbns, groupinfo);
						List<FlightTicketDetailResInfo> childlistinfo = flightDetailParentGroudList.getChildlistinfo();
						for (int k = 0; k < childlistinfo.size(); k++) {
							FlightTicketDetailResInfo flightTicketDetailResInfo = childlistinfo.get(k);
							checkCabinWhiteData(cbns, flightTicketDetailResInfo);
						}
					}
					cabinfragment.setRefreshCabinViewShow(fightticketinfo,ticketdetailresponse,parentgrouplist);
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				
			}
		});
	}

	/**
	 * Sets whiteimg on one entry: 0 when its cwh is not "1"; otherwise 2 if some white-list item
	 * has an equal cab and pid, else 3. Each non-matching item writes 3 until a match writes 2 and
	 * breaks; for example, items {Y,p1},{F,p2} against entry {F,p2} give 3 then 2. With an empty
	 * list and cwh "1", the value is left unchanged.
	 */
	protected void checkCabinWhiteData(List<FlightCabinValidWhiteInfo> cbns,FlightTicketDetailResInfo detailInfo) {
		String cwh = detailInfo.getCwh();
		if("1".equals(cwh)){
			for (int i = 0; i < cbns.size(); i++) {
				FlightCabinValidWhiteInfo flightCabinValidWhiteInfo = cbns.get(i);
				String cab = flightCabinValidWhiteInfo.getCab();
				String pid = flightCabinValidWhiteInfo.getPid();
				String cab2 = detailInfo.getCab();
				String pid2 = detailInfo.getPid();
				if(cab.equals(cab2)&&pid.equals(pid2)){
					detailInfo.setWhiteimg(2);
					break;
				}else{
					detailInfo.setWhiteimg(3);
				}
			}
		}else{
			detailInfo.setWhiteimg(0);
		}
	}
	
	
	/**
	 * Called by the cabin fragment with the tapped entry, a flag and member info, and stores all
	 * three in fields.
	 */
	FlightTicketDetailActivityInterface detailActivityInterface = new FlightTicketDetailActivityInterface() {
		
		@Override
		public void setSaveOnclickFlightTicketDetail(FlightTicketDetailResInfo flightTicketDetailResInfo,int flag,MemberInfo memberInfo) {
			saveflightticketdetail = flightTicketDetailResInfo;
			dialogflag = flag;
			memberInfoinstance = memberInfo;
		}
	};
	
	private void initTopView() {
		activity_topview.setTitle("航班信息");
		Intent intent = getIntent();
		fightticketinfo = (FilghtTicketListingInfo) intent.getSerializableExtra("ticketListingInfo");
	}
}
