/*
 * Lists the check-in cities for one airline and filters them as the user types. The airline info
 * comes from the launching intent, and its awy value is sent to request the city list. The parsed
 * response is kept in citysresponse and loaded into the adapter. Every text change rebuilds the
 * shown list from that full response: a match filter when text is present, the full list when the
 * box is empty.
 */
package cn.fenritor.b2c.checkin.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.checkin.adapter.FlightGetCheckinCitysAdapter;
import cn.fenritor.b2c.checkin.entity.FlightCheckinAirwaysDataInfo;
import cn.fenritor.b2c.checkin.entity.FlightCheckinCitysDataInfo;
import cn.fenritor.b2c.checkin.request.FlightGetCheckinCitysRequest;
import cn.fenritor.b2c.checkin.response.FlightGetCheckinCitysResponse;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择页面
 * 
 *
 */
@ContentView(R.layout.flightgetcheckincitysactivity_layout)
public class FlightGetCheckinCitysActivity extends BaseActivity{
	@ViewInject(R.id.flightgetcheckincitysactivity_topview)					TopView topview;
	@ViewInject(R.id.flightgetcheckincitysactivity_editsearch)				EditText editsearch;
	@ViewInject(R.id.flightgetcheckincitysactivity_listview)				ListView listview;
	private FlightCheckinAirwaysDataInfo hkgscurreninfo;
	private FlightGetCheckinCitysAdapter citysAdapter;
	private FlightGetCheckinCitysResponse citysresponse;
	@Override
	public void initWidget() {
		initView();
		// initView must come first, because it sets hkgscurreninfo and citysAdapter, which the
		// request and its callback use.
		dogetCheckinCitysRequest();
		editsearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String string = s.toString();
				// Until a response with at least one city has arrived, typing changes nothing.
				// Filtering always starts from the full list, so deleting characters widens the
				// results again.
				if(citysresponse != null && citysresponse.getCtys() != null && citysresponse.getCtys().size() > 0){
					if(string.length() > 0){
						List<FlightCheckinCitysDataInfo> screenCitysData = getScreenCitysData(citysresponse.getCtys(),string);
						citysAdapter.updateDatas(screenCitysData);
					}else{
						citysAdapter.updateDatas(citysresponse.getCtys());
					}
				}
			}
		});
	}
	/**
	 * 获取经过筛选的城市
	 * @param ctys
	 * @param string
	 * @return
	 */
	protected List<FlightCheckinCitysDataInfo> getScreenCitysData(List<FlightCheckinCitysDataInfo> ctys, String string) {
		// Builds a new list keeping the original order, adding each city at most once. A city is
		// kept when any of ccd, cnm, anm, cen, snm or awy contains the upper-cased query, with
		// null fields treated as "". The match is case-sensitive on the field side: typing "pek"
		// becomes "PEK" and matches a ccd of "PEK" but not a field holding "pek".
		List<FlightCheckinCitysDataInfo> screencitydata = new ArrayList<FlightCheckinCitysDataInfo>();
		for(int i = 0 ; i < ctys.size() ; i++){
			FlightCheckinCitysDataInfo flightCheckinCitysDataInfo = ctys.get(i);
			String ccd = flightCheckinCitysDataInfo.getCcd() == null ? "" : flightCheckinCitysDataInfo.getCcd();
			String cnm = flightCheckinCitysDataInfo.getCnm() == null ? "" : flightCheckinCitysDataInfo.getCnm();
			String anm = flightCheckinCitysDataInfo.getAnm() == null ? "" : flightCheckinCitysDataInfo.getAnm();
			String cen = flightCheckinCitysDataInfo.getCen() == null ? "" : flightCheckinCitysDataInfo.getCen();
			String snm = flightCheckinCitysDataInfo.getSnm() == null ? "" : flightCheckinCitysDataInfo.getSnm();
			String awy = flightCheckinCitysDataInfo.getAwy() == null ? "" : flightCheckinCitysDataInfo.getAwy();
			// Upper-casing again inside the loop gives the same result each time, since it does
			// not change an already upper-cased string.
			string = string.toUpperCase();
			if(ccd.contains(string)||cnm.contains(string)||anm.contains(string)||cen.contains(string)||snm.contains(string)||awy.contains(string)){
				screencitydata.add(flightCheckinCitysDataInfo);
			}
		}
		return screencitydata;
	}
	/**
	 * 发起获取城市信息请求
	 */
	private void dogetCheckinCitysRequest() {
		FlightGetCheckinCitysRequest citysRequest = new FlightGetCheckinCitysRequest();
		// Requires the launching intent to carry "hkgscurreninfo"; the airline code for the
		// request comes from its awy.
		citysRequest.setAirways(hkgscurreninfo.getAwy());
		new ProgressDialog(this, true).startNetWork(
				new RequestForJson().getCheckinCitys(citysRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						citysresponse = PraseUtils.parseJson(json, FlightGetCheckinCitysResponse.class);
						// On a failed response only a toast is shown and the adapter keeps
						// whatever it showed before.
						if(citysresponse.isFail()){
							ToastUtils.Toast_default("数据异常");
						}else{
							refreshAdapterData(citysresponse);
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						
					}
				});
	}
	/**
	 * 刷新根据城市控件适配器内容
	 * @param citysresponse
	 */
	protected void refreshAdapterData(FlightGetCheckinCitysResponse citysresponse) {
		List<FlightCheckinCitysDataInfo> ctys = citysresponse.getCtys();
		citysAdapter.updateDatas(ctys);
	}
	private void initView() {
		topview.setTitle("城市控件");
		// The extra is cast directly to FlightCheckinAirwaysDataInfo, so the caller must put that
		// type under this key.
		hkgscurreninfo = (FlightCheckinAirwaysDataInfo) getIntent().getSerializableExtra("hkgscurreninfo");
		citysAdapter = new FlightGetCheckinCitysAdapter(this);
		listview.setAdapter(citysAdapter);
	}
}
