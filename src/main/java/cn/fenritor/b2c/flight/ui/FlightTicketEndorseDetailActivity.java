/*
 * Shows the details of one flight chosen for an endorsement (rebooking): a flight summary fragment
 * on top and a cabin list fragment below. On the first resume it fills the summary from the
 * "ticketListingInfo" intent extra and requests the cabins for that flight number and session id.
 * A successful reply is turned into a group list by FlightCommonLogic and handed to the cabin
 * fragment. For a logged-in member, a second request then marks each cabin against a whitelist and
 * the fragment is refreshed again. A cabin click comes back through detailActivityInterface and is
 * kept so onActivityResult can pass it on.
 */
package cn.fenritor.b2c.flight.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.widget.LinearLayout;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.FlightCabinValidWhiteInfo;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.flight.adapter.FlightTicEndorseDetailExpAdapter;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.b2c.flight.entity.FlightDetailParentGroudList;
import cn.fenritor.b2c.flight.flightinterface.FlightTicketDetailActivityInterface;
import cn.fenritor.b2c.flight.fragment.FlightTicketEndorseDetailCabinFragment;
import cn.fenritor.b2c.flight.fragment.FlightTicketEndorseDetailHbFragment;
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
public class FlightTicketEndorseDetailActivity extends BaseActivity {

	@ViewInject(R.id.flight_ticketdetail_activity_topview)
	TopView activity_topview;

	// 航班信息布局
	@ViewInject(R.id.flight_ticketdetail_hblayout)
	LinearLayout ticketdetail_hblayout;

	// 舱位信息布局
	@ViewInject(R.id.flight_ticketdetail_cabinlayout)
	LinearLayout ticketdetail_cabinlayout;

	/**
	 * Both fragments are built once with the activity and reused; the isAdded checks in initWidget
	 * keep a second initWidget call from adding them twice.
	 */
	FlightTicketEndorseDetailHbFragment detailHbFragment = new FlightTicketEndorseDetailHbFragment();

	FlightTicketEndorseDetailCabinFragment cabinfragment = new FlightTicketEndorseDetailCabinFragment();

	private FragmentManager fragmentManager;

	private FilghtTicketListingInfo fightticketinfo;

	// 保存选中的航班信息用于传递给别的页面
	private FlightTicketDetailResInfo saveflightticketdetail;

	private int dialogflag;

	/**
	 * Keeps onResume from repeating the cabin request each time the activity returns to the
	 * foreground, for example after onActivityResult.
	 */
	private boolean isfirst = true;

	private MemberInfo memberInfoinstance;

	/**
	 * Replaced on each successful cabin reply; the whitelist callback then edits its entries in
	 * place before the second refresh.
	 */
	private ArrayList<FlightDetailParentGroudList> parentgrouplist;

	@Override
	public void initWidget() {
		initTopView();
		// Both fragments go into one transaction, so they appear together on the single commit at
		// the end.
		fragmentManager = getFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		// 初始化航班信息
		if (!detailHbFragment.isAdded()) {
			// Clears any views already in the container so the fragment's view becomes its only
			// content.
			if (ticketdetail_hblayout.getChildCount() > 0) {
				ticketdetail_hblayout.removeAllViews();
			}
			beginTransaction.replace(R.id.flight_ticketdetail_hblayout, detailHbFragment);
		}

		// 初始化舱位信息布局
		if (!cabinfragment.isAdded()) {
			if (ticketdetail_cabinlayout.getChildCount() > 0) {
				ticketdetail_cabinlayout.removeAllViews();
			}
			// The callback is set before the fragment is attached, so any cabin click can reach
			// saveflightticketdetail.
			cabinfragment.setdetailActivityInterface(detailActivityInterface);
			beginTransaction.replace(R.id.flight_ticketdetail_cabinlayout, cabinfragment);

		}
		beginTransaction.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		FlightTicEndorseDetailExpAdapter detailExpandAdapter = cabinfragment.getDetailExpandAdapter();
		// Only resultCode is checked, not requestCode; 100 and 200 both continue the booking, and
		// every other code, including a cancel, does nothing.
		switch (resultCode) {
		case 200:
		case 100:
			// Passes the cabin stored by the last setSaveOnclickFlightTicketDetail call, which is
			// null if none was clicked.
			detailExpandAdapter.saveFlightDataAndDoNext(saveflightticketdetail);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		// initWidget has already read the intent extra by now, so fightticketinfo is set if the
		// extra was present.
		if (isfirst) {
			detailHbFragment.refreshHbData(fightticketinfo);
			doMoreCabinRequest();
			isfirst = false;
		}
		super.onResume();
	}

	public void doMoreCabinRequest() {
		// With no listing extra, nothing is requested and the cabin fragment keeps its initial
		// view.
		if (fightticketinfo != null) {
			FlightTicketDetailMoreShipRequest shipRequest = new FlightTicketDetailMoreShipRequest();
			shipRequest.setFlightNo(fightticketinfo.getFno());
			shipRequest.setSessionId(fightticketinfo.getSid());
			ProgressDialog progressDialog = new ProgressDialog(FlightTicketEndorseDetailActivity.this);
			// The request body is the request object's XML, while the reply is parsed as JSON.
			progressDialog.startNetWork(new RequestForJson().queryMoreCabin(shipRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

				@Override
				public String onSuccess(String t) {
					FlightTicketDetailRes ticketdetailresponse = PraseUtils.parseJson(t, FlightTicketDetailRes.class);
					// A server-side failure shows the reply's rtp text, and a network failure
					// shows msg; both use the same fragment call with 0.
					if (!ticketdetailresponse.isFail()) {
						parentgrouplist = new ArrayList<FlightDetailParentGroudList>();
						FlightCommonLogic.initFlightCabintDetailData(ticketdetailresponse, parentgrouplist);
						cabinfragment.contralSuccessViewShow();
						cabinfragment.setRefreshCabinViewShow(fightticketinfo, ticketdetailresponse, parentgrouplist);
						MemberInfo memberInfo = MemberInfo.getInstance();
						// The whitelist check runs only for a member login and only after
						// parentgrouplist has been built.
						if (memberInfo.getLogin_status() == MemberInfo.LoginStatus.MEMBER_LOGIN) {
							doCabinValidWhiteList(ticketdetailresponse);
						}
					} else {
						cabinfragment.contralFailViewShow(ticketdetailresponse.getRtp(), 0);
					}
					return null;
				}

				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog data) {
					cabinfragment.contralFailViewShow(msg, 0);
				}

			});
		}

	}

	/**
	 * Network failures are ignored here, so the cabins keep the view from the first refresh.
	 */
	protected void doCabinValidWhiteList(FlightTicketDetailRes ticketdetailresponse) {
		FlightCabinValidWhiteListRequest validWhiteListRequest = new FlightCabinValidWhiteListRequest();
		validWhiteListRequest.setFlightNo(fightticketinfo.getFno());
		validWhiteListRequest.setSessionId(fightticketinfo.getSid());
		ProgressDialog progressDialog = new ProgressDialog(FlightTicketEndorseDetailActivity.this, true);
		progressDialog.startNetWork(new RequestForJson().cabinValidWhiteList(validWhiteListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog data) {
			}

			@Override
			public String onSuccess(String t) {
				FlightCabinValidWhiteListResponse parseJson = PraseUtils.parseJson(t, FlightCabinValidWhiteListResponse.class);
				if (!parseJson.isFail()) {
					List<FlightCabinValidWhiteInfo> cbns = parseJson.getCbns();
					// Marks each group header and then each of its children, so every row the
					// fragment shows gets a whiteimg value.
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
					cabinfragment.setRefreshCabinViewShow(fightticketinfo, ticketdetailresponse, parentgrouplist);
				}
				return null;
			}
		});
	}

	/**
	 * Sets whiteimg to 2 when cwh is "1" and some whitelist entry has the same cab and pid, to 3
	 * when cwh is "1" and no entry matches, and to 0 otherwise. Example: for entries (Y,p1) and
	 * (F,p2) and a row (F,p2), the first pass sets 3 and the second sets 2 and stops. With an
	 * empty list and cwh "1", the loop never runs and whiteimg stays unchanged.
	 */
	protected void checkCabinWhiteData(List<FlightCabinValidWhiteInfo> cbns, FlightTicketDetailResInfo groupinfo) {
		String cwh = groupinfo.getCwh();
		if ("1".equals(cwh)) {
			for (int i = 0; i < cbns.size(); i++) {
				FlightCabinValidWhiteInfo flightCabinValidWhiteInfo = cbns.get(i);
				String cab = flightCabinValidWhiteInfo.getCab();
				String pid = flightCabinValidWhiteInfo.getPid();
				String cab2 = groupinfo.getCab();
				String pid2 = groupinfo.getPid();
				if (cab.equals(cab2) && pid.equals(pid2)) {
					groupinfo.setWhiteimg(2);
					break;
				} else {
					groupinfo.setWhiteimg(3);
				}
			}
		} else {
			groupinfo.setWhiteimg(0);
		}
	}

	/**
	 * The cabin fragment calls this when a cabin is clicked, storing the clicked row for
	 * onActivityResult.
	 */
	FlightTicketDetailActivityInterface detailActivityInterface = new FlightTicketDetailActivityInterface() {

		@Override
		public void setSaveOnclickFlightTicketDetail(FlightTicketDetailResInfo flightTicketDetailResInfo, int onclickflag,
				MemberInfo memberInfoinstance) {
			saveflightticketdetail = flightTicketDetailResInfo;
			dialogflag = onclickflag;
			FlightTicketEndorseDetailActivity.this.memberInfoinstance = memberInfoinstance;
		}

	};

	private void initTopView() {
		activity_topview.setTitle("改签航班信息");
		Intent intent = getIntent();
		// This is the only place fightticketinfo is set; it comes from the listing screen's
		// serialized extra.
		fightticketinfo = (FilghtTicketListingInfo) intent.getSerializableExtra("ticketListingInfo");
	}
}
