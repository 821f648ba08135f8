/*
 * Shows the stops of one train. It reads the train and station identifiers from the launching
 * Intent and sends them as an XML pass-station request through a progress dialog. On success the
 * returned stations fill the list; on failure the message is only logged and the list stays empty.
 */
package cn.fenritor.b2c.train.ui;

import android.widget.ListView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.train.adapter.TrainStopOverAdapter;
import cn.fenritor.b2c.train.request.GetPassStationRequest;
import cn.fenritor.b2c.train.response.GetPassStationResponse;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.util.LogUtils;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_train_stop_over)
public class TrainStopOverActivity extends BaseActivity {

	@ViewInject(R.id.tp_train_stop_over)
	TopView tpTrainStopOver;
	
	@ViewInject(R.id.lv_stop_over)
	ListView lVstopOver;
	private TrainStopOverAdapter stopOverAdapter;
	private GetPassStationRequest getPassStationRequest = new GetPassStationRequest();
	/**
	 * Each of the five extras is copied as is; a missing extra reaches the request as null.
	 */
	@Override
	public void initWidget() {
		
		//车次
		String trainNo = getIntent().getStringExtra("trainNo");
		String trainCode = getIntent().getStringExtra("trainCode");
		String fromStationCode = getIntent().getStringExtra("fromStationCode");
		String toStationCode = getIntent().getStringExtra("toStationCode");
		String startTime = getIntent().getStringExtra("startTime");
		
		
		getPassStationRequest.setTrainNo(trainNo);
		getPassStationRequest.setStartTime(startTime);
		getPassStationRequest.setToStationCode(toStationCode);
		getPassStationRequest.setTrainCode(trainCode);
		getPassStationRequest.setFromStationCode(fromStationCode);
		
		tpTrainStopOver.setTitle("经停信息");
		
		// The request starts as soon as the screen is built, and the adapter is created only in
		// the success callback, so the list has no adapter until a response is parsed.
		new ProgressDialog(this).startNetWork(new RequestForJson().getPassStation(getPassStationRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			public String onSuccess(String json) {
				LogUtils.e(json);
				GetPassStationResponse getPassStationResponse = PraseUtils.parseJson(json, GetPassStationResponse.class);
				stopOverAdapter = new TrainStopOverAdapter(TrainStopOverActivity.this, getPassStationResponse.getPassStations());
				lVstopOver.setAdapter(stopOverAdapter);
				return null;
			};
			
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				LogUtils.e(msg);
			};
		});
	}
}
