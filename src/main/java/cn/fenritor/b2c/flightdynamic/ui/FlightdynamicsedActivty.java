/*
 * Screen that lists the flights a member follows and opens the detail screen for a tapped one.
 * initWidget reads the "phonenumber" extra and sends it as the member id in an XML request run
 * through ProgressDialog. On success it parses the JSON reply into fdts and binds a
 * FlightFollowAdapter to it. The fdts field is shared by the success callback and the row click
 * listener.
 */
package cn.fenritor.b2c.flightdynamic.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flightdynamic.adapter.FlightFollowAdapter;
import cn.fenritor.b2c.flightdynamic.entity.FlightDatas;
import cn.fenritor.b2c.flightdynamic.request.AttentionB2CFlightScheduleRequrst;
import cn.fenritor.b2c.flightdynamic.response.AttentionB2CFlightScheduleResponse;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.util.LogUtils;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.List;

@ContentView(R.layout.act_flightdynamiced)
public class FlightdynamicsedActivty extends BaseActivity {
	@ViewInject(R.id.tp_flight_dynamics_ed)
	TopView tp_flight_dynamics_ed;

	@ViewInject(R.id.lv_flight_dynamics_ed)
	ListView lv_flight_dynamics_ed;
	private FlightFollowAdapter flightFollowAdapter;

	private List<FlightDatas> fdts;
	private String phonenumber;

	@Override
	public void initWidget() {
		tp_flight_dynamics_ed.setTitle("以关注航班动态");
		// Must be read before the request below, which copies it into the request's member id; it
		// is also forwarded to the detail screen.
		phonenumber = getIntent().getStringExtra("phonenumber");

		// 请求
		AttentionB2CFlightSchedule();
		// Rows exist only after the success callback has bound an adapter built from fdts, so a
		// click position always indexes that same list.
		lv_flight_dynamics_ed.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(FlightdynamicsedActivty.this, FlightdynamicsInfoActiviy.class);
				// The detail screen receives type 1 along with the tapped entry and the phone
				// number.
				intent.putExtra("type", 1);
				// The cast selects the Serializable overload of putExtra; it throws
				// ClassCastException if the entry does not implement Serializable.
				intent.putExtra("flightfollow", (Serializable) fdts.get(position));
				intent.putExtra("phonenumber", phonenumber);
				startActivity(intent);
			}
		});

	}

	private void AttentionB2CFlightSchedule() {
		AttentionB2CFlightScheduleRequrst flightScheduleRequrst = new AttentionB2CFlightScheduleRequrst();
		flightScheduleRequrst.setMemberId(phonenumber);
		new ProgressDialog(this).startNetWork(
				new RequestForJson().attentionB2CFlightSchedule(flightScheduleRequrst.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog pg) {
					}

					@Override
					public String onSuccess(String result) {
						LogUtils.d(result);
						AttentionB2CFlightScheduleResponse flightScheduleResponse = PraseUtils.parseJson(result,
								AttentionB2CFlightScheduleResponse.class);
						fdts = flightScheduleResponse.getFdts();
						// A reply without a list leaves the list view with no adapter, so it stays
						// empty and no row can be clicked.
						if (fdts != null) {
							flightFollowAdapter = new FlightFollowAdapter(FlightdynamicsedActivty.this, fdts);
							lv_flight_dynamics_ed.setAdapter(flightFollowAdapter);
						}
						return null;
					}
				});

	}
}
