/*
 * Shows the user's train orders in three tabs: ordinary, refund and change orders. Each tab is a
 * fragment in a ViewPager, kept in step with a ToolButton tab bar both ways. The "筛选" button sends
 * the current tab index and all three fragments' order lists to `OrderScreeningActivity`. Its
 * result carries a type that selects which fragment receives the filtered orders and screening
 * criteria.
 */
package cn.fenritor.b2c.train.ui;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.member.adapter.CommonFragmentAdapter;
import cn.fenritor.b2c.train.entity.ChangeTrainOrders;
import cn.fenritor.b2c.train.entity.ReturnTrainOrders;
import cn.fenritor.b2c.train.entity.TrainOrder;
import cn.fenritor.b2c.train.entity.TrainOrderScreen;
import cn.fenritor.b2c.train.fragment.TrainOrderGqFragment;
import cn.fenritor.b2c.train.fragment.TrainOrderToRefundAticketFragment;
import cn.fenritor.b2c.train.fragment.TrainOrdinaryOrderFragment;
import cn.fenritor.b2c.view.ToolButton;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.act_train_order)
public class TrainOrderActivity extends BaseActivity {
	@ViewInject(R.id.train_order_topview)
	TopView train_order_topview;

	@ViewInject(R.id.train_order_toolbutton)
	private ToolButton toolbutton;
	@ViewInject(R.id.train_order_viewpage)
	private ViewPager viewpage;
	/**
	 * Fragment order fixes the tab indexes 0, 1 and 2 that `itype` and `onActivityResult` rely on.
	 */
	private ArrayList<Fragment> activityList;
	private TrainOrdinaryOrderFragment trainOrdinaryOrderFragment;
	private TrainOrderToRefundAticketFragment trainOrderToRefundAticketFragment;
	private TrainOrderGqFragment trainOrderGqFragment;
	private int itype;
	private List<String> screend = new ArrayList<String>();

	/**
	 * Replaced by each screening result and handed to whichever fragment that result targets.
	 */
	ArrayList<TrainOrderScreen> orderScreenList = new ArrayList<TrainOrderScreen>();

	private List<TrainOrder> orderList;
	private List<ReturnTrainOrders> seedreturnTods;
	private List<ChangeTrainOrders> changerorders;
	private List<ReturnTrainOrders> returnTods;
	private Handler handler;

	@Override
	public void initWidget() {
		train_order_topview.setTitle("火车票订单");
		toolbutton.addTextTab("普通订单");
		toolbutton.addTextTab("退票订单");
		toolbutton.addTextTab("改签订单");
		// Defaults to 0 when the extra is absent.
		itype = getIntent().getIntExtra("itype", 0);
		activityList = new ArrayList<Fragment>();
		trainOrdinaryOrderFragment = new TrainOrdinaryOrderFragment();
		activityList.add(trainOrdinaryOrderFragment);

		trainOrderToRefundAticketFragment = new TrainOrderToRefundAticketFragment();
		activityList.add(trainOrderToRefundAticketFragment);

		trainOrderGqFragment = new TrainOrderGqFragment();
		activityList.add(trainOrderGqFragment);

		viewpage.setAdapter(new CommonFragmentAdapter(
				getSupportFragmentManager(), activityList));
		// Only 1 is special; any other value, e.g. 2, opens tab 0. The tab bar is moved explicitly
		// only in the 1 case.
		if (1 == itype) {
			viewpage.setCurrentItem(1);
			toolbutton.setCurrentItem(1);
		} else {
			viewpage.setCurrentItem(0);
		}
		train_order_topview.setRightButtontext("筛选");
		train_order_topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				Intent intent = new Intent(TrainOrderActivity.this,
						OrderScreeningActivity.class);
				// Tells the screening screen which tab started it; the type it returns decides
				// which fragment is updated.
				intent.putExtra("type", viewpage.getCurrentItem());
				intent.putExtra("Tods",
						(Serializable) trainOrdinaryOrderFragment.getTods());
				intent.putExtra(
						"returnTods",
						(Serializable) trainOrderToRefundAticketFragment
								.getTods());
				intent.putExtra("changerOrdertods",
						(Serializable) trainOrderGqFragment.getTods());
				// Request code 0; `onActivityResult` checks neither this code nor the result code,
				// only that data came back.
				startActivityForResult(intent, 0);
			}
		});
		viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the tab bar in step when the user swipes pages.
				toolbutton.setCurrentItem(position);

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		toolbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The reverse direction: a tab click moves the pager to the tab bar's position.
				viewpage.setCurrentItem(toolbutton.getCurrentPosition());

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// With no result Intent, for example when the screening screen returns no data, all lists
		// stay unchanged.
		if (intent != null) {
			// A result without "type" is treated as the ordinary-orders tab.
			int type = intent.getIntExtra("type", 0);
			switch (type) {
			case 0:
				viewpage.setCurrentItem(0);
				toolbutton.setCurrentItem(0);
				// Each case reads its own pair of keys ("screend"/"insreend",
				// "seedreturnTods"/"returntods", "gqOrditods"/"gqcrennd"), which must match what
				// the screening screen puts.
				orderList = (List<TrainOrder>) intent.getSerializableExtra("screend");
				trainOrdinaryOrderFragment.setTods(orderList);
				orderScreenList = (ArrayList<TrainOrderScreen>) intent
						.getSerializableExtra("insreend");
				trainOrdinaryOrderFragment.setOrderScreenList(orderScreenList);
				break;
			case 1:
				seedreturnTods = (List<ReturnTrainOrders>) intent
						.getSerializableExtra("seedreturnTods");
				trainOrderToRefundAticketFragment.setTods(seedreturnTods);
				viewpage.setCurrentItem(1);
				toolbutton.setCurrentItem(1);
				// The refund fragment also receives `screend`, which this class never adds entries
				// to.
				trainOrderToRefundAticketFragment.setScreend(screend);
				orderScreenList = (ArrayList<TrainOrderScreen>) intent
						.getSerializableExtra("returntods");
				trainOrderToRefundAticketFragment
						.setReturnorderScreenList(orderScreenList);
				break;
			case 2:
				viewpage.setCurrentItem(2);
				toolbutton.setCurrentItem(2);
				changerorders = (List<ChangeTrainOrders>) intent
						.getSerializableExtra("gqOrditods");
				trainOrderGqFragment.setTods(changerorders);
				orderScreenList = (ArrayList<TrainOrderScreen>) intent
						.getSerializableExtra("gqcrennd");
				trainOrderGqFragment.setGqOrder(orderScreenList);
				break;
			// Types outside 0–2 leave every fragment and the current tab as they were.
			default:
				break;
			}
		}
	}

}
