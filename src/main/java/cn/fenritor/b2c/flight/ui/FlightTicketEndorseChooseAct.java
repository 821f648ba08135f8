/*
 * Lets the user pick which flight legs of an order to rebook and which passengers on them. On
 * start it reads the order number and a price array from the intent. It then regroups the
 * response's passenger list into one entry per distinct leg, each holding the passengers whose
 * record for that leg has ngq "0". Each leg is drawn as a tappable row whose checkbox mirrors the
 * entry's checked flag, and tapping a leg rebuilds the passenger rows below it. The title bar's
 * right-hand button validates the selection through check_choose and opens
 * FlightTicketEndorseQueryAct only when no message comes back.
 */
package cn.fenritor.b2c.flight.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.entity.FlightEndorseChoose;
import cn.fenritor.b2c.flight.logic.FlightInnitHbInfoUtil;
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegRes;
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegResponse;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.ScreenUtils;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 机票改签航程旅客选择
 */
@ContentView(R.layout.flight_endorse_choose_layout)
public class FlightTicketEndorseChooseAct extends BaseActivity {
	/**
	 * Title bar; innitView sets its title, its right-hand text and the button handler that
	 * validates before navigating.
	 */
	@ViewInject(R.id.flight_endorse_choose_topview)
	TopView flight_endorse_choose_topview;

	// 航程
	@ViewInject(R.id.flight_endorse_choose_travel_layout)
	LinearLayout flight_endorse_choose_travel_layout;
	// 旅客
	@ViewInject(R.id.flight_endorse_choose_passage_layout)
	LinearLayout flight_endorse_choose_passage_layout;

	// 价格详情
	@ViewInject(R.id.flight_endorse_choose_combined_layout)
	LinearLayout flight_endorse_choose_combined_layout;
	/**
	 * Price-detail text views, filled in order from the first five entries of the "price" intent
	 * extra by showPriceDetail.
	 */
	@ViewInject(R.id.flight_endorse_choose_combined_tic)
	TextView flight_endorse_choose_combined_tic;
	@ViewInject(R.id.flight_endorse_choose_combined_fue)
	TextView flight_endorse_choose_combined_fue;
	@ViewInject(R.id.flight_endorse_choose_combined_ins)
	TextView flight_endorse_choose_combined_ins;
	@ViewInject(R.id.flight_endorse_choose_combined_sen)
	TextView flight_endorse_choose_combined_sen;
	@ViewInject(R.id.flight_endorse_choose_combined_sum)
	TextView flight_endorse_choose_combined_sum;

	// 订单
	@ViewInject(R.id.flight_endorse_order_choose_orderstaue)
	TextView flight_endorse_order_choose_orderstaue;
	// 返回的团队支持改签信息
	private FlightOrderIsEndorseLegRes endorseLegRes;
	// 航程bean数据
	private List<FlightEndorseChoose> endorseChooseList;
	/**
	 * Checkboxes of every leg row, kept so clean_check can uncheck them all before a new leg is
	 * selected; filled by get_travel_view.
	 */
	private List<CheckBox> voyageView;
	// 选中的改签旅客
	private List<FlightOrderIsEndorseLegPassengerBean> wfpassengers = new ArrayList<FlightOrderIsEndorseLegPassengerBean>();

	/**
	 * Static, so its value is shared by every instance of this activity and stays after one is
	 * closed; it is set from the "ordernumber" extra on each innitView.
	 */
	public static String ordernumber;

	/**
	 * Order matters: innitData must build endorseChooseList and voyageView before
	 * innitHBandCjrLayout creates rows, because row clicks read both lists.
	 */
	@Override
	public void initWidget() {
		Intent intent = getIntent();
		String strmsg = intent.getStringExtra("");
		innitData();
		innitHBandCjrLayout();
	}

	/**
	 * 首次加载航班信息布局和提示信息布局初始化
	 */
	private void innitHBandCjrLayout() {
		// Legs with no passengers get no row, but a divider from get_v is still appended for every
		// leg; only index 0 is drawn pre-selected.
		if (endorseChooseList != null && endorseChooseList.size() > 0) {
			for (int i = 0; i < endorseChooseList.size(); i++) {
				FlightEndorseChoose fli = endorseChooseList.get(i);
				if (i == 0) {
					// 第一个航程默认选中
					if (fli.getPassagers() != null
							&& fli.getPassagers().size() > 0) {
						flight_endorse_choose_travel_layout.addView(get_travel_view(fli, true, true));
					}
				} else {
					if (fli.getPassagers() != null
							&& fli.getPassagers().size() > 0) {
						flight_endorse_choose_travel_layout.addView(get_travel_view(fli, false, true));
					}
				}
				flight_endorse_choose_travel_layout.addView(get_v("", 1));
			}
		}
	}

	private void innitTestData() {
		FlightOrderIsEndorseLegResponse responese = new FlightOrderIsEndorseLegResponse();
	}

	/** 初始化数据 */
	private void innitData() {
		// innitView runs first so the intent extras, price texts and title bar are set before the
		// leg data is built.
		innitView();

		voyageView = new ArrayList<CheckBox>();
		endorseChooseList = new ArrayList<FlightEndorseChoose>();

		// 乘客航程明细信息加入航程bean
		List<FlightOrderIsEndorseLegPassengerBean> flightonepassengers = new ArrayList<FlightOrderIsEndorseLegPassengerBean>();
		// First pass collects distinct legs by vel. For example, passenger A with legs X and Y and
		// passenger B with leg X give entries [X, Y], in first-seen order.
		List<FlightOrderIsEndorseLegPassengerBean> ses = endorseLegRes.getSes();
		for (int i = 0; i < ses.size(); i++) {
			FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = ses
					.get(i);
			List<FlightOrderIsEndorseLegChangeFliBean> gef = flightOrderIsEndorseLegPassengerBean
					.getGef();
			for (int j = 0; j < gef.size(); j++) {
				FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean = gef
						.get(j);

				// The first leg is added without the duplicate check; later legs are added only if
				// checkFlightInfo finds no entry with the same vel.
				if (endorseChooseList.size() == 0) {
					FlightEndorseChoose temp = new FlightEndorseChoose();
					temp.setFlight(flightOrderIsEndorseLegChangeFliBean);
					endorseChooseList.add(temp);
				} else {
					if (checkFlightInfo(flightOrderIsEndorseLegChangeFliBean)) {
						FlightEndorseChoose temp = new FlightEndorseChoose();
						temp.setFlight(flightOrderIsEndorseLegChangeFliBean);
						endorseChooseList.add(temp);
					}
				}

			}
		}
		// Second pass attaches passengers to each leg: a passenger joins a leg when one of its own
		// leg records has the same vel and ngq "0". A passenger with two such records for one vel
		// is added twice.
		for (int i = 0; i < endorseChooseList.size(); i++) {
			flightonepassengers = new ArrayList<FlightOrderIsEndorseLegPassengerBean>();
			FlightOrderIsEndorseLegChangeFliBean flightEndorseChoose = endorseChooseList
					.get(i).getFlight();
			for (int j = 0; j < ses.size(); j++) {
				FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = ses
						.get(j);
				List<FlightOrderIsEndorseLegChangeFliBean> gef = flightOrderIsEndorseLegPassengerBean
						.getGef();

				for (int k = 0; k < gef.size(); k++) {
					String vel = gef.get(k).getVel();
					String ngq = gef.get(k).getNgq();
					// vel and ngq are dereferenced directly, so a null in either field of any leg
					// record throws here.
					if (vel.equals(flightEndorseChoose.getVel())
							&& ngq.equals("0")) {
						flightonepassengers
								.add(flightOrderIsEndorseLegPassengerBean);
					}
				}
			}
			endorseChooseList.get(i).setPassagers(flightonepassengers);
		}

		Log.i("", "");
	}

	/**
	 * Returns true only when no existing entry has this vel; the comparison uses String.equals on
	 * the stored leg's vel, so that value must not be null.
	 */
	private boolean checkFlightInfo(
			FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean) {
		boolean bresult = true;
		for (int i = 0; i < endorseChooseList.size(); i++) {
			FlightEndorseChoose flightEndorseChoose = endorseChooseList.get(i);
			if (flightEndorseChoose.getFlight().getVel()
					.equals(flightOrderIsEndorseLegChangeFliBean.getVel())) {
				bresult = false;
				break;
			}
		}
		return bresult;
	}

	/** 初始化控件 */
	private void innitView() {
		Intent intent = getIntent();
		ordernumber = intent.getStringExtra("ordernumber");
		String[] pricestrings = intent.getStringArrayExtra("price");
		SetViewUtils.setView(flight_endorse_order_choose_orderstaue,
				ordernumber);
		showPriceDetail(pricestrings);

		flight_endorse_choose_topview.setTitle("改签选择");
		flight_endorse_choose_topview.setRighttext("确定");
		flight_endorse_choose_topview
				.setDobutton(new cn.fenritor.b2c.view.topview.TopView.Dobutton() {

					@Override
					public void execute() {
						if (StringUtils.isBlank(check_choose())) {
							Intent intent = new Intent(
									FlightTicketEndorseChooseAct.this,
									FlightTicketEndorseQueryAct.class);
							startActivity(intent);
						} else {
							ToastUtils.Toast_default(check_choose());
						}
					}

				});
	}

	/**
	 * Returns "" when the selection is valid, otherwise the message to toast. The button handler
	 * calls it twice on failure, and each call re-runs check_travel_choose.
	 */
	protected String check_choose() {
		String bresult = "";
		List<FlightEndorseChoose> flightchooselist = check_travel_choose();
		// No leg checked yields "请选择航程".
		if (flightchooselist.size() == 0) {
			bresult = "请选择航程";
		} else {
			// With one leg checked, at least one of that leg's own passengers must be checked.
			if (flightchooselist.size() == 1) {
				// 选择一个航程
				FlightEndorseChoose flightEndorseChoose = flightchooselist
						.get(0);
				if (check_travel_passage(flightEndorseChoose.getPassagers())) {
					FlightEndorseChoose temp = new FlightEndorseChoose();
					temp.setFlightindex(flightEndorseChoose.getFlightindex());
					temp.setFlight(flightEndorseChoose.getFlight());
					temp.setPassagers(get_check_passenger(flightEndorseChoose
							.getPassagers()));
				} else {
					bresult = "请选择乘机人";
				}
			} else {
				// 两个或以上
				if (check_travel_passage(wfpassengers)) {
					// 检查通过
					for (int i = 0; i < flightchooselist.size(); i++) {
						FlightEndorseChoose flightEndorseChoose = flightchooselist
								.get(i);// 保持航程index不变
						FlightEndorseChoose temp = new FlightEndorseChoose();
						temp.setFlightindex(flightEndorseChoose
								.getFlightindex());
						temp.setFlight(flightEndorseChoose.getFlight());
						temp.setPassagers(get_check_passenger(wfpassengers));
					}
				} else {
					bresult = "请选择乘机人";
				}
			}
		}

		return bresult;
	}

	/** 获得选中的航程 */
	private List<FlightEndorseChoose> check_travel_choose() {
		// Besides filtering, this stores each checked entry's position in endorseChooseList as its
		// flightindex, so indexes stay tied to the full list even when earlier legs are unchecked.
		List<FlightEndorseChoose> flightchooselist = new ArrayList<FlightEndorseChoose>();
		for (int i = 0; i < endorseChooseList.size(); i++) {
			FlightEndorseChoose flightEndorseChoose = endorseChooseList.get(i);
			if (flightEndorseChoose.isIschecked()) {
				flightchooselist.add(flightEndorseChoose);
				flightEndorseChoose.setFlightindex(i);
			}
		}
		return flightchooselist;
	}

	/** 检查旅客是否选中 */
	private boolean check_travel_passage(
			List<FlightOrderIsEndorseLegPassengerBean> passengers) {
		// True as soon as one passenger is checked; an empty list gives false.
		boolean bresult = false;
		for (FlightOrderIsEndorseLegPassengerBean choose : passengers) {
			if (choose.isIschecked()) {
				bresult = true;
				break;
			}
		}
		return bresult;
	}

	/** 获得选中的旅客List */
	private List<FlightOrderIsEndorseLegPassengerBean> get_check_passenger(
			List<FlightOrderIsEndorseLegPassengerBean> passengers) {
		// Keeps the input order and returns a new list, so the caller's list is not modified.
		List<FlightOrderIsEndorseLegPassengerBean> temp = new ArrayList<FlightOrderIsEndorseLegPassengerBean>();
		for (FlightOrderIsEndorseLegPassengerBean choose : passengers) {
			if (choose.isIschecked()) {
				temp.add(choose);
			}
		}
		return temp;
	}

	/**
	 * 显示费用明细（依次为 price 数组的前五项）
	 */
	private void showPriceDetail(String[] pricestrings) {
		// Expects at least five entries. A null array or a shorter array throws, and nothing above
		// catches it.
		SetViewUtils.setView(flight_endorse_choose_combined_tic,
				pricestrings[0]);
		SetViewUtils.setView(flight_endorse_choose_combined_fue,
				pricestrings[1]);
		SetViewUtils.setView(flight_endorse_choose_combined_ins,
				pricestrings[2]);
		SetViewUtils.setView(flight_endorse_choose_combined_sen,
				pricestrings[3]);
		SetViewUtils.setView(flight_endorse_choose_combined_sum,
				pricestrings[4]);
	}

	/**
	 * Function : 获得提示信息布局
	 *
	 */
	@SuppressWarnings("deprecation")
	private View get_v(String content, int padd) {
		// Builds the divider or notice row: the width is the screen width minus
		// ScreenUtils.getDimenT(20), padding is getDimenT(padd) on all four sides, and the text
		// size is getDimenT(15) converted back through px2dip.
		LinearLayout linearLayout = new LinearLayout(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ScreenUtils.getScreenWidth(FlightTicketEndorseChooseAct.this)
						- ScreenUtils.getDimenT(20,
								FlightTicketEndorseChooseAct.this),
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		linearLayout.setLayoutParams(params);
		linearLayout.setPadding(ScreenUtils.getDimenT(padd,
				FlightTicketEndorseChooseAct.this), ScreenUtils.getDimenT(padd,
				FlightTicketEndorseChooseAct.this), ScreenUtils.getDimenT(padd,
				FlightTicketEndorseChooseAct.this), ScreenUtils.getDimenT(padd,
				FlightTicketEndorseChooseAct.this));
		TextView tvs = new TextView(this);
		tvs.setTextColor(Color.BLACK);
		tvs.setText(content);
		tvs.setTextSize(ScreenUtils.px2dip(FlightTicketEndorseChooseAct.this,
				ScreenUtils.getDimenT(15, FlightTicketEndorseChooseAct.this)));
		linearLayout.addView(tvs);
		return linearLayout;
	}

	/**
	 * 获得航班信息布局
	 * 
	 * @param flightdata
	 * @param ischecked
	 *            是否默认选中
	 * @param tgq
	 */
	@SuppressLint("NewApi")
	private View get_travel_view(final FlightEndorseChoose flightdata,
			boolean ischecked, boolean tgq) {

		// The checkbox is made non-clickable so every toggle goes through the title layout's
		// listener, keeping the box and flightdata.ischecked in step.
		View view = LayoutInflater.from(this).inflate(R.layout.flight_voyage_sharing, null);
		final CheckBox flight_voyage_sharing_choose_box = (CheckBox) view
				.findViewById(R.id.flight_voyage_sharing_choose_box);
		final LinearLayout flight_voyage_sharing_titlelayout = (LinearLayout) view
				.findViewById(R.id.flight_voyage_sharing_titlelayout);
		flight_voyage_sharing_choose_box.setVisibility(View.VISIBLE);// 显示选择框
		flight_voyage_sharing_choose_box.setClickable(false);// 选择框不可点击
		flight_voyage_sharing_titlelayout
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Unchecking affects only this leg. Checking first clears every leg
						// through clean_check, so after a tap that checks a leg it is the only one
						// checked.
						if (flight_voyage_sharing_choose_box.isChecked()) {
							flight_voyage_sharing_choose_box.setChecked(false);
							flightdata.setIschecked(false);
						} else {
							clean_check();// 清除选中状态
							flight_voyage_sharing_choose_box.setChecked(true);
							flightdata.setIschecked(true);
						}
						// Passes this leg's passengers, but the shown rows are chosen from the
						// checked flags in endorseChooseList.
						refresh_passage_view_show(flightdata.getPassagers(),
								flight_endorse_choose_passage_layout);
					}
				});

		// 绘制航班信息
		FlightInnitHbInfoUtil.flight_info_view(view, FlightTicketEndorseChooseAct.this, true, tgq,
				true, false, flightdata.getFlight());

		// callOnClick runs the listener synchronously, so the first leg is checked and its
		// passengers drawn while the row is still being built. This box is not yet in voyageView
		// at that point.
		if (ischecked) {
			flight_voyage_sharing_titlelayout.callOnClick();
		}
		voyageView.add(flight_voyage_sharing_choose_box);
		return view;
	}

	/**
	 * 改变航程选择后的 清空操作 包括 航程和旅客
	 */
	private void clean_check() {
		// Only the boxes and flags are reset; passenger checked flags on the beans are left as
		// they were.
		for (CheckBox box : voyageView) {
			if (box.isChecked()) {
				box.setChecked(false);
			}
		}
		for (FlightEndorseChoose temp : endorseChooseList) {
			temp.setIschecked(false);
		}
	}

	/**
	 * 航程点击后刷新旅客显示列表
	 * 
	 * @param passengers
	 * @param layout
	 */
	private void refresh_passage_view_show(
			final List<FlightOrderIsEndorseLegPassengerBean> passengers,
			LinearLayout layout) {

		// When no leg is checked, the layout is not cleared, so the previous passenger rows stay
		// on screen.
		if (checkAllUnselected()) {
			// 所有航程都未选中

		} else {
			layout.removeAllViews();
			if (checkAllIsSelected()) {
				// With a single leg in the list and it checked, its passengers are shown directly.
				if (endorseChooseList.size() == 1) {
					oneEndorseChoosed(layout);
				} else if(endorseChooseList.size() > 1){
					// With several legs all checked, each first-leg passenger gets a row for every
					// later-leg passenger with an equal sed. A passenger shared by three legs
					// therefore produces two rows.
					List<FlightOrderIsEndorseLegPassengerBean> passagers = endorseChooseList
							.get(0).getPassagers();
					for (int j = 0; j < passagers.size(); j++) {
						FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = passagers
								.get(j);

						for (int i = 1; i < endorseChooseList.size(); i++) {

							List<FlightOrderIsEndorseLegPassengerBean> passagers2 = endorseChooseList
									.get(i).getPassagers();
							for (int k = 0; k < passagers2.size(); k++) {
								FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean2 = passagers2
										.get(k);
								if (flightOrderIsEndorseLegPassengerBean
										.getSed().equals(
												flightOrderIsEndorseLegPassengerBean2
														.getSed())) {
									layout.addView(get_passage_view(flightOrderIsEndorseLegPassengerBean));

									// wfpassengers is cleared on each match, so it ends holding
									// only the last matched passenger, which check_choose then
									// tests.
									wfpassengers.clear();
									wfpassengers
											.add(flightOrderIsEndorseLegPassengerBean);
								}
							}
						}
					}

				}

			} else {
				// 视为只有一个航程被选中
				oneEndorseChoosed(layout);
			}
		}

	}

	/**
	 * 显示选中航程的旅客
	 * 
	 * @param layout
	 */
	private void oneEndorseChoosed(LinearLayout layout) {
		// Draws the passengers of every checked leg in list order; with clean_check in effect that
		// is the single checked leg.
		for (int i = 0; i < endorseChooseList.size(); i++) {
			boolean ischecked = endorseChooseList.get(i).isIschecked();
			if (ischecked) {
				List<FlightOrderIsEndorseLegPassengerBean> passagers = endorseChooseList
						.get(i).getPassagers();
				for (FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean : passagers) {
					layout.addView(get_passage_view(flightOrderIsEndorseLegPassengerBean));
				}
			}
		}
	}

	/** 检查所有航程都不选中 */
	private boolean checkAllUnselected() {
		// An empty endorseChooseList counts as all unselected.
		boolean bresult = true;
		for (int i = 0; i < endorseChooseList.size(); i++) {
			FlightEndorseChoose flightEndorseChoose = endorseChooseList.get(i);
			boolean ischecked = flightEndorseChoose.isIschecked();
			if (ischecked) {
				bresult = false;
				break;
			}
		}
		return bresult;
	}

	/** 检查是否全部选中 */
	private boolean checkAllIsSelected() {
		// An empty endorseChooseList counts as all selected; this is only reached after
		// checkAllUnselected has returned false, which needs at least one checked entry.
		boolean bresult = true;
		for (int i = 0; i < endorseChooseList.size(); i++) {
			FlightEndorseChoose flightEndorseChoose = endorseChooseList.get(i);
			boolean ischecked = flightEndorseChoose.isIschecked();
			if (!ischecked) {
				bresult = false;
				break;
			}
		}
		return bresult;
	}

	/**
	 * Function : 获得乘机人姓名布局item
	 */
	private View get_passage_view(
			final FlightOrderIsEndorseLegPassengerBean passenger) {

		// The row shows getNma in the first text view; the second text view is looked up but left
		// unset.
		View view = LayoutInflater.from(this).inflate(R.layout.choose_item, null);
		TextView choose_imte_tv1 = (TextView) view
				.findViewById(R.id.choose_imte_tv1);
		TextView choose_imte_tv2 = (TextView) view
				.findViewById(R.id.choose_imte_tv2);
		SetViewUtils.setView(choose_imte_tv1, passenger.getNma());
		final CheckBox choose_imte_box1 = (CheckBox) view
				.findViewById(R.id.choose_imte_box1);
		// As with leg rows, the box is toggled only through the row's click listener.
		choose_imte_box1.setClickable(false);

		// The box starts from the bean's ischecked flag, so a passenger checked earlier stays
		// checked when the rows are rebuilt after a leg tap.
		if (passenger != null) {
			if (passenger.isIschecked())
				choose_imte_box1.setChecked(true);
		}

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles the box and the bean together, so check_travel_passage and
				// get_check_passenger see the same state as the screen.
				if (choose_imte_box1.isChecked()) {
					choose_imte_box1.setChecked(false);
					passenger.setIschecked(false);
				} else {
					passenger.setIschecked(true);
					choose_imte_box1.setChecked(true);
				}
			}
		});
		return view;
	}

}
