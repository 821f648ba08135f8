/*
 * Returns one fixed passenger (name, ID type and ID number) as the result, using result code 300,
 * and then finishes; initWidget does nothing.
 */
package cn.fenritor.b2c.flight.ui;

import android.view.View;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.entity.FlightTicketAddPassengerInfo;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;

@ContentView(R.layout.flight_ticket_frequent_flyer_layout)
public class FlightTicketFrequentFlyer extends BaseActivity {
	/**
	 * The extra key under which the passenger is returned; callers read the result with this name.
	 */
	public static String FLIGHTCHOOSEPASSENGER="flightchoosepassenger";
	@Override
	public void initWidget() {

	}
	
	public void onclickbutton(View view){
		ToastUtils.Toast_default("常旅客选择");
		FlightTicketAddPassengerInfo info=new FlightTicketAddPassengerInfo();
		info.setName("张三");
		info.setIdtype("身份证");
		info.setIdnumber("000000000000000000");
		// The activity's own starting intent is reused as the result intent, so any extras it was
		// started with come back along with the passenger.
		this.getIntent().putExtra(FLIGHTCHOOSEPASSENGER, info);
		this.setResult(300, this.getIntent());
		this.finish();
	}
}
