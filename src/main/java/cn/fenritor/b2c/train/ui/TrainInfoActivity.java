/*
 * Shows the details of one train run and lets the user pick a seat class and fare option before
 * ordering. initWidget copies the launch extras into fields, fills the header views, and binds the
 * seat classes from "stpsList" to an expandable list. In that list only one group stays open, and
 * a group whose seat count is "无" or not above zero does not expand. Picking a child row records
 * the group and whether it was the first child. It then opens TrainWriteOrderActivity for a
 * logged-in member, or LoginActivity first, after which onActivityResult rebuilds the same order
 * intent from the recorded fields.
 */
package cn.fenritor.b2c.train.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.member.ui.LoginActivity;
import cn.fenritor.b2c.train.adapter.TrainInfoAdapter;
import cn.fenritor.b2c.train.entity.SeatTypes;
import cn.fenritor.b2c.train.entity.TrainDatas;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.operation.FlightUtils;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.List;

@ContentView(R.layout.train_info_activity)
public class TrainInfoActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.train_info_topView)
	TopView trainInfoTopView;// 头部
	int icon_train_start;
	@ViewInject(R.id.tv_train_data)
	TextView tvData;// 出发日期 字符串
	@ViewInject(R.id.tv_to_time)
	TextView toTime;// 到时
	@ViewInject(R.id.tv_act_time)
	TextView actTime;// 开时
	@ViewInject(R.id.tv_month)
	TextView tVmonth;// 时间 字符串
	@ViewInject(R.id.tv_consume)
	TextView tVconsume;// 耗时
	@ViewInject(R.id.tv_fromcity)
	TextView fromCity;// 出发地点
	@ViewInject(R.id.tv_tocity)
	TextView toCity;// 到达地点
	@ViewInject(R.id.tv_time_limit)
	TextView tvLimeLimit;// 限制时间
	@ViewInject(R.id.tv_stop_information)
	TextView tvStopInformation;// 经停信息
	@ViewInject(R.id.iv_left_icon)
	ImageView leftIcon;
	@ViewInject(R.id.iv_right_icon)
	ImageView rightIcon;
	@ViewInject(R.id.lv_traininfo)
	ExpandableListView evTrainInfo;
	@ViewInject(R.id.tv_trainName)
	TextView tv_trainName;
	@ViewInject(R.id.tv_form_to_name)
	TextView tvForToName;
	private String getCityName;
	private String getdepartdate;
	private String getstt;
	private String getart;
	private String getSst;
	private String getArd;
	private String hourMinute;
	private String toCityname;
	private FlightUtils flightUtils = new FlightUtils();
	private String format;
	private boolean departureStation;
	private boolean after;
	private List<SeatTypes> seatTypesList;
	private TrainInfoAdapter trainInfoAdapter;
	/**
	 * Kept with isAccoun across the login round trip, so the order screen opened from
	 * onActivityResult gets the same seat group.
	 */
	private int groupPositionID = 0;
	private boolean isAccoun;
	private String trainName;
	private String trainNo;
	private String fromStationCode;
	private String toStationCode;
	private TrainDatas trainDatas;
	private SeatTypes seatTypes;

	@Override
	public void initWidget() {
		if (getIntent() != null) {
			getCityName = getIntent().getStringExtra("getCityName");
			getdepartdate = getIntent().getStringExtra("getdepartdate");
			getstt = getIntent().getStringExtra("getstt");
			getart = getIntent().getStringExtra("getart");
			// Both flags default to true when the extra is absent, which selects the start and end
			// icons.
			departureStation = getIntent()
					.getBooleanExtra("departureStation", true);
			after = getIntent().getBooleanExtra("after", true);
			getSst = getIntent().getStringExtra("getSst");
			getArd = getIntent().getStringExtra("getArd");
			hourMinute = getIntent().getStringExtra("hourMinute");
			toCityname = getIntent().getStringExtra("toCityname");
			trainName = getIntent().getStringExtra("trainName");
			trainNo = getIntent().getStringExtra("trainNo");
			fromStationCode = getIntent().getStringExtra("fromStationCode");
			toStationCode = getIntent().getStringExtra("toStationCode");
			seatTypesList = (List<SeatTypes>) getIntent().getSerializableExtra(
					"stpsList");
			trainDatas = (TrainDatas) getIntent().getSerializableExtra(
					"itmeDateList");
			trainInfoTopView.setTitle("车次详情");
			// The pattern is handed to formatDateShwo with getdepartdate, and the one result fills
			// both tVmonth and tvData.
			format = "yyyy-MM-dd";
			String strdata = flightUtils.formatDateShwo(getdepartdate, format,
					false, false, false);
			if (departureStation) {
				leftIcon.setImageDrawable(getResources().getDrawable(
						R.drawable.icon_train_start));
			} else {
				leftIcon.setImageDrawable(getResources().getDrawable(
						R.drawable.icon_train_pass));
			}
			if (after) {
				rightIcon.setImageDrawable(getResources().getDrawable(
						R.drawable.icon_train_end));
			} else {
				rightIcon.setImageDrawable(getResources().getDrawable(
						R.drawable.icon_train_pass));
			}
			if (!after) {
			} else {
			}
			// getArd is the number of days until arrival: 0 gives 当日达, 1 gives 次日达, and for
			// example 2 gives "N2". A missing or non-numeric extra makes Integer.parseInt throw.
			int intArd = Integer.parseInt(getArd);
			switch (intArd) {
			case 0:
				tvLimeLimit.setText("当日达");
				break;
			case 1:
				tvLimeLimit.setText("次日达");
				break;
			default:
				tvLimeLimit.setText("N" + intArd);
				break;
			}
			// The departure time comes from the serialized trainDatas, not from the getstt extra,
			// so "itmeDateList" must be present or this line throws.
			actTime.setText(trainDatas.getStt());
			toTime.setText(getart);
			tVconsume.setText("耗时" + hourMinute);
			tVmonth.setText(strdata);
			fromCity.setText(getCityName);
			toCity.setText(toCityname);
			tvData.setText(strdata);
			tv_trainName.setText(trainName);
			tvForToName.setText(getCityName + "--" + toCityname);
			tvStopInformation.setOnClickListener(this);
			trainInfoAdapter = new TrainInfoAdapter(this, seatTypesList);
			evTrainInfo.setAdapter(trainInfoAdapter);
			evTrainInfo.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
				@Override
				public boolean onGroupClick(ExpandableListView parent, View v,
						int groupPosition, long id) {
					// Returning true consumes the click, so the group stays closed. 有 expands, 无
					// blocks without a message, and any other value is parsed as a count: "0"
					// shows the sold-out toast and blocks, while "12" expands. Text that is not a
					// number throws.
					boolean blockExpand = false;
					if ("有".equals(seatTypesList.get(groupPosition)
							.getSnu())) {
						blockExpand = false;
					} else if ("无".equals(seatTypesList.get(groupPosition)
							.getSnu())) {
						blockExpand = true;
					} else {
						int seatNumber = Integer.parseInt(seatTypesList.get(
								groupPosition).getSnu());
						if (seatNumber > 0) {
							blockExpand = false;
						} else {
							ToastUtils.Toast_default("没票了，请重新选着");
							blockExpand = true;
						}
					}
					return blockExpand;
				}
			});
			evTrainInfo
					.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

						@Override
						public boolean onChildClick(ExpandableListView parent,
								View v, int groupPosition, int childPosition,
								long id) {
							groupPositionID = groupPosition;
							Intent intent = new Intent(TrainInfoActivity.this,
									TrainWriteOrderActivity.class);
							IntetnValue(groupPosition, intent);
							// Only the first child row sets isAccoun to true, and the order screen
							// reads it under the same key.
							isAccoun = childPosition == 0;
							intent.putExtra("isAccoun", isAccoun);
							MemberInfo memberInfo = MemberInfo.getInstance();
							// Without a member login, the intent built above is dropped. The login
							// screen is started for result with request code 100, and
							// onActivityResult opens the order screen afterwards.
							if (memberInfo.getLogin_status() == MemberInfo.LoginStatus.MEMBER_LOGIN) {
								startActivity(intent);
							} else {
								Intent in = new Intent(TrainInfoActivity.this,
										LoginActivity.class);
								in.putExtra("type", 1);
								in.putExtra("model", 1);
								startActivityForResult(in, 100);
							}
							return false;
						}
					});
			// 同一时间只展开一个分组
			evTrainInfo
					.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
						@Override
						public void onGroupExpand(int groupPosition) {
							// Collapses every other group, so expanding group 2 of 4 collapses
							// groups 0, 1 and 3.
							int count = evTrainInfo.getExpandableListAdapter()
									.getGroupCount();
							for (int j = 0; j < count; j++) {
								if (j != groupPosition) {
									evTrainInfo.collapseGroup(j);
								}
							}
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_stop_information:
			// 经停信息
			Intent intent = new Intent(TrainInfoActivity.this,
					TrainStopOverActivity.class);
			// The stop-over screen receives trainName under the key "trainCode".
			intent.putExtra("trainCode", trainName);
			intent.putExtra("trainNo", trainNo);
			intent.putExtra("fromStationCode", fromStationCode);
			intent.putExtra("toStationCode", toStationCode);
			intent.putExtra("startTime", getdepartdate);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent date) {
		super.onActivityResult(requestCode, resultCode, date);
		// Any returned data opens the order screen, whatever the resultCode, using groupPositionID
		// and isAccoun from the child click that led to the login.
		if (date != null) {
			// The order screen opens with the account choice made before the login. The requestCode
			// is not checked.
			Intent intent = new Intent(this, TrainWriteOrderActivity.class);
			intent.putExtra("isAccoun", isAccoun);
			IntetnValue(groupPositionID, intent);
			startActivity(intent);
		}
	}

	@Override
	public void updateTheme(Resources skinResource) {
		super.updateTheme(skinResource);
		icon_train_start = R.drawable.icon_train_end;
	}

	/**
	 * Both order launches build their extras here, so TrainWriteOrderActivity gets the same keys
	 * either way. groupPosition must be a valid index into seatTypesList, because it selects the
	 * seat name, price and select_int.
	 */
	public void IntetnValue(int groupPosition, Intent intent) {
		intent.putExtra("getCityName", getCityName);
		intent.putExtra("toCityname", toCityname);
		intent.putExtra("getdepartdate", getdepartdate);
		intent.putExtra("getstt", getstt);
		intent.putExtra("getart", getart);
		intent.putExtra("departureStation", departureStation);
		intent.putExtra("after", after);
		intent.putExtra("hourMinute", hourMinute);
		intent.putExtra("getSst", getSst);
		intent.putExtra("getArd", getArd);
		intent.putExtra("stpSnm", seatTypesList.get(groupPosition).getSnm());
		intent.putExtra("trainName", trainName);
		intent.putExtra("trainNo", trainNo);
		intent.putExtra("fromStationCode", fromStationCode);
		intent.putExtra("toStationCode", toStationCode);
		intent.putExtra("price", seatTypesList.get(groupPosition).getSpr());
		// The whole seat list and trainDatas go along, so the order screen can show classes other
		// than the one picked.
		intent.putExtra("seatTypesList", (Serializable) seatTypesList);
		intent.putExtra("select_int", groupPosition);
		intent.putExtra("itmeDateList", trainDatas);
	}
}
