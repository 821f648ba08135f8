/*
 * Shows either insurance details or booking notes, chosen by the "type" intent extra. A value of 1
 * fills the insurance panel from a serialized MatchTrainBxResponse, and 2 shows the scroll view
 * with cached booking text.
 */
package cn.fenritor.b2c.train.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.train.response.MatchTrainBxResponse;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

/**
 * 
 * 1.保险详情查看界面
 * 2.预订须知界面
 *
 */
@ContentView(R.layout.act_bookingdetails)
public class TrainBookingdetailsAct extends BaseActivity {

	@ViewInject(R.id.tp_booking)
	TopView tp_booking;//标题栏
	@ViewInject(R.id.sl_reserve)
	ScrollView scrollView;
	@ViewInject(R.id.ll_insurance)
	LinearLayout llInsurance;//保险详情页面
	@ViewInject(R.id.btn_insurance)
	Button btn_insurance;//名称
	@ViewInject(R.id.tv_insurance)
	TextView tv_insurance;//内容
	private MatchTrainBxResponse response;
	@Override
	public void initWidget() {
		// Any other value, including the default 0, leaves the title and visibility as the layout
		// defines them.
		int type = getIntent().getIntExtra("type", 0);
		if(1==type){//保险详情 
			tp_booking.setTitle("保险详情");
			response = (MatchTrainBxResponse) getIntent().getSerializableExtra("response");
			btn_insurance.setText(response.getInm());
			tv_insurance.setText(response.getIif());
			
			scrollView.setVisibility(View.GONE);
			llInsurance.setVisibility(View.VISIBLE);
		}else if(2 == type){//预订须知
			tp_booking.setTitle("预订须知");
			scrollView.setVisibility(View.VISIBLE);
			llInsurance.setVisibility(View.GONE);
			// String concatenation turns the cached value into text before it is set.
			tv_insurance.setText(""+CacheFlightData.TrainBookingExpalain_Code);
		}
	}
}
