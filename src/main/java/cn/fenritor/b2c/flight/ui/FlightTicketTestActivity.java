/*
 * A test screen. testwhite sends one fixed XML request through RequestForJson.ticketPAT inside a
 * ProgressDialog. On success it returns the reply unchanged, and on failure it only logs the
 * message.
 */
package cn.fenritor.b2c.flight.ui;

import android.view.View;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.http.RequestParams;
import cn.fenritor.b2c.xutils.util.LogUtils;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;

@ContentView(R.layout.flight_test_layout)
public class FlightTicketTestActivity extends BaseActivity {
	@Override
	public void initWidget() {

	}

	/**
	 * 单纯测试使用而已
	 * 
	 * @param view
	 */
	public void testwhite(View view) {
		// Fixed request holding a member id, an IP and a single voyage entry; nothing in it comes
		// from user input.
		String PAT = "<request><memberId>160127145736632214</memberId><voyages><voyage><cabin>Z</cabin><sessionId>B2C_FACE16032518453356</sessionId><flightNo>MU2460</flightNo><policyId>PLAT_PTZCbbd4aee0-f816-468b-ad9c-847b2949932a</policyId></voyage></voyages><ip>127.0.0.1</ip></request>";
		ToastUtils.Toast_default("哈哈");
		ProgressDialog dialog = new ProgressDialog(this);
		RequestParams url = new RequestForJson().ticketPAT(PAT);
		// The params carry the whole XML request, so they are built before the dialog starts the call.
		dialog.startNetWork(url, new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {

				// The raw reply text is handed back as is, with no parsing or display.
				return json;
			}

			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog dialog) {
				// Failures are only written to the log; the user sees nothing beyond the earlier
				// toast.
				LogUtils.e(msg);

			}
		});
	}
}
