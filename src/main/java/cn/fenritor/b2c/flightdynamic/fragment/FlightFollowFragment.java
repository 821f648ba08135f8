/*
 * Shows the followed flights of the signed-in member, or a login prompt when no one is signed in,
 * based on the shared MemberInfo login state checked when the view is created. When a member is
 * signed in, it requests the followed flights from the server. A non-null response fills the list
 * and wires row taps to a detail screen, while a null list shows the empty-follow panel. The list
 * is fetched again when the login screen returns with a member logged in, and on each local
 * broadcast registered in onActivityCreated and removed in onDestroyView. The follow button calls
 * a listener set from outside, which must be set before it is tapped.
 */
package cn.fenritor.b2c.flightdynamic.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.flightdynamic.adapter.FlightFollowAdapter;
import cn.fenritor.b2c.flightdynamic.entity.FlightDatas;
import cn.fenritor.b2c.flightdynamic.request.AttentionB2CFlightScheduleRequrst;
import cn.fenritor.b2c.flightdynamic.response.AttentionB2CFlightScheduleResponse;
import cn.fenritor.b2c.flightdynamic.ui.FlightdynamicsInfoActiviy;
import cn.fenritor.b2c.member.response.LoginResponse;
import cn.fenritor.b2c.member.ui.LoginActivity;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.util.LogUtils;

import java.io.Serializable;
import java.util.List;

public class FlightFollowFragment extends Fragment implements View.OnClickListener {

	private LinearLayout llLogin;

	private Button but_follow_login;
	private int type;

	private Button btn_follow;
	private RelativeLayout ll_follow;
	private ListView lv_follow;
	private LoginResponse loginResponse;
	public MemberInfo memberInfo;
	private List<FlightDatas> fdts;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_flight_follow, null);
		type = getActivity().getIntent().getIntExtra("type", 0);
		llLogin = (LinearLayout) view.findViewById(R.id.ll_login);
		ll_follow = (RelativeLayout) view.findViewById(R.id.ll_follow);
		lv_follow = (ListView) view.findViewById(R.id.lv_follow);
		// getVipInfo sets the visibility of llLogin and ll_follow, so it must run after both are
		// found; it may also start the async request.
		getVipInfo();
		// The list stays hidden until a successful response with data makes it visible.
		lv_follow.setVisibility(View.GONE);

		btn_follow = (Button) view.findViewById(R.id.btn_follow);
		but_follow_login = (Button) view.findViewById(R.id.but_follow_login);
		btn_follow.setOnClickListener(this);
		but_follow_login.setOnClickListener(this);
		return view;
	}

	private void AttentionB2CFlightSchedule() {
		AttentionB2CFlightScheduleRequrst request = new AttentionB2CFlightScheduleRequrst();
		// The member id is attached only for MEMBER_LOGIN; any other logged-in status sends the
		// request without it.
		if (MemberInfo.LoginStatus.MEMBER_LOGIN == MemberInfo.getInstance().Login_status) {
			request.setMemberId(MemberInfo.getInstance().getInfo().getMid());
		}
		// 发起网络请求
		new ProgressDialog(getActivity())
				.startNetWork(new RequestForJson()
						.attentionB2CFlightSchedule(request.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {

							@Override
							public String onSuccess(String json) {
								LogUtils.d(json);
								AttentionB2CFlightScheduleResponse response = PraseUtils
										.parseJson(
												json,
												AttentionB2CFlightScheduleResponse.class);
								// The list is kept in a field so that row clicks index the same
								// data the adapter shows.
								fdts = response.getFdts();
								// An empty but non-null list still takes this branch and shows an
								// empty list rather than the follow panel.
								if (fdts != null) {
									lv_follow
											.setAdapter(new FlightFollowAdapter(
													getActivity(), fdts));
									lv_follow.setVisibility(View.VISIBLE);
									ll_follow.setVisibility(View.GONE);
									ItmeClick();
								} else {
									lv_follow.setVisibility(View.GONE);
									ll_follow.setVisibility(View.VISIBLE);
								}
								return null;
							}

							// Failures are ignored, so the views keep whatever visibility they
							// already had.
							@Override
							public void onFailure(HttpException error,
									String msg, ProgressDialog dialog) {
							}
						});
	}

	private void getVipInfo() {
		memberInfo = MemberInfo.getInstance();
		loginResponse = memberInfo.getInfo();
		// Any status other than NO_LOGIN counts as signed in here, which is wider than the
		// MEMBER_LOGIN check used for the member id.
		if (MemberInfo.LoginStatus.NO_LOGIN != memberInfo.Login_status) {
			llLogin.setVisibility(View.GONE);
			AttentionB2CFlightSchedule();
			ll_follow.setVisibility(View.VISIBLE);
		} else {
			llLogin.setVisibility(View.VISIBLE);
			ll_follow.setVisibility(View.GONE);
		}
	}

	/**
	 * The click handler reads fdts when the tap happens, so a tap on row 2 sends fdts.get(2) from
	 * the latest response.
	 */
	private void ItmeClick() {
		lv_follow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),
						FlightdynamicsInfoActiviy.class);
				intent.putExtra("type", 1);
				// The element is cast to Serializable so it can travel as an intent extra.
				intent.putExtra("flightfollow", (Serializable) fdts.get(position));
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// 登录按钮
		case R.id.but_follow_login:
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			intent.putExtra("type", 3);
			// Request code 100 is not checked on return; onActivityResult relies only on the login
			// status.
			startActivityForResult(intent, 100);
			break;

		case R.id.btn_follow:

			// This throws a NullPointerException if setListener was never called.
			listener.setString();

			break;
		}

	}

	/*
	 * 点击 btn_follow 时的回调
	 */
	public interface onListener {
		void setString();
	}

	public void setListener(onListener listener) {

		this.listener = listener;
	}

	public onListener listener;

	private BroadcastReceiver mItemViewListClickReceiver;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
				.getInstance(getActivity());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.CART_BROADCAST");
		// Every matching broadcast triggers a fresh request for the followed list.
		mItemViewListClickReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				AttentionB2CFlightSchedule();
			}
		};
		localBroadcastManager.registerReceiver(mItemViewListClickReceiver,
				intentFilter);
	}

	@Override
	public void onDestroyView() {
		// This undoes the registration made in onActivityCreated, so a destroyed view no longer
		// receives broadcasts.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				mItemViewListClickReceiver);
		super.onDestroyView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request and result codes are ignored: any returning activity refreshes the list once a
		// member is logged in.
		if (MemberInfo.getInstance().getLogin_status() == MemberInfo.LoginStatus.MEMBER_LOGIN) {
			AttentionB2CFlightSchedule();
			llLogin.setVisibility(View.GONE);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
