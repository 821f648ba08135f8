/*
 * Sends a refund-choice request under a progress dialog. A successful reply returns null without
 * being parsed. A failed one builds an in-memory refund leg response from fixed values: three leg
 * beans sharing one refund rule group, plus an empty passenger list set on the response.
 */
package cn.fenritor.b2c.flight.logic;

import android.content.Context;

import cn.fenritor.b2c.flight.response.FlightOrderDetailTgqResBean;
import cn.fenritor.b2c.flight.response.FlightOrderDetailTgqResInfo;
import cn.fenritor.b2c.flight.response.FlightRefundFlightHbBean;
import cn.fenritor.b2c.flight.response.FlightRefundLegPassengerBean;
import cn.fenritor.b2c.flight.response.FlightRefundLegRes;
import cn.fenritor.b2c.flight.response.FlightRefundLegResponse;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class FlightRefundChooseActivityLogic extends FlightBaseLogic {
	/**
	 * Context handed to each ProgressDialog this logic creates.
	 */
	private Context context;
	
	public FlightRefundChooseActivityLogic(Context context) {
		this.context = context;
	}

	public void getRefundChooseData(RequestParams requestParams){
		// Each call opens a new ProgressDialog that runs the request and routes the reply to the
		// callback below.
		new ProgressDialog(context).startNetWork(requestParams, new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String t) {
				// Success returns null without reading the response text.
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// On failure the tree is built bottom-up: leg beans first, then one rule group
				// holding a single rule item, then the passenger list is set on res and res on
				// legResponse.
				FlightRefundLegResponse  legResponse = new FlightRefundLegResponse();
				FlightRefundLegRes res = new FlightRefundLegRes();//航段和乘机人信息
				
				List<FlightRefundLegPassengerBean> pngs = new ArrayList<FlightRefundLegPassengerBean>();//乘机人信息
				
				List<FlightRefundFlightHbBean> hbbeans = new ArrayList<FlightRefundFlightHbBean>();//所有航段信息
				FlightRefundFlightHbBean hbbean = new FlightRefundFlightHbBean();//第一段航段
				hbbean.setTp("1");
				hbbean.setAri("111111111");
				hbbean.setAir("WUHPEK");
				hbbean.setFdt("2016-01-30 09:30");
				hbbean.setTdt("2016-01-31 09:30");
				hbbean.setFte("T2");
				hbbean.setTte("T3");
				hbbean.setFno("ZH9878");
				hbbean.setCab("Y");
				hbbean.setFrc("WUH");
				hbbean.setPtk("999-1234567890");
				FlightRefundFlightHbBean hbbean1 = new FlightRefundFlightHbBean();//第二段
				// Differs from the first bean only in tp, "0" here against "1" above.
				hbbean1.setTp("0");
				hbbean1.setAri("111111111");
				hbbean1.setAir("WUHPEK");
				hbbean1.setFdt("2016-01-30 09:30");
				hbbean1.setTdt("2016-01-31 09:30");
				hbbean1.setFte("T2");
				hbbean1.setTte("T3");
				hbbean1.setFno("ZH9878");
				hbbean1.setCab("Y");
				hbbean1.setFrc("WUH");
				hbbean1.setPtk("999-1234567890");
				List<FlightRefundFlightHbBean> htl2hbs = new ArrayList<FlightRefundFlightHbBean>();//第二段中转航班
				// Unlike the two beans above, this one sets no ari, and its times, arrival
				// terminal and frc differ.
				FlightRefundFlightHbBean hbbean2 = new FlightRefundFlightHbBean();//第二段中转航段1
				hbbean2.setTp("0");
				hbbean2.setAir("WUHPEK");
				hbbean2.setFdt("2016-01-31 09:30");
				hbbean2.setTdt("2016-02-01 09:30");
				hbbean2.setFte("T2");
				hbbean2.setTte("D3");
				hbbean2.setFno("ZH9878");
				hbbean2.setCab("Y");
				hbbean2.setFrc("PEK");
				hbbean2.setPtk("999-1234567890");
				List<FlightOrderDetailTgqResInfo> rgas = new ArrayList<FlightOrderDetailTgqResInfo>();
				FlightOrderDetailTgqResInfo TgqResInfo = new FlightOrderDetailTgqResInfo();
				TgqResInfo.setRgn("退票规定");
				List<FlightOrderDetailTgqResBean> rgis = new ArrayList<FlightOrderDetailTgqResBean>();
				FlightOrderDetailTgqResBean TgqResBean = new FlightOrderDetailTgqResBean();
				TgqResBean.setItd("起飞前2小时内");
				TgqResBean.setItv("20%");
				rgis.add(TgqResBean);
				TgqResInfo.setRgis(rgis);
				rgas.add(TgqResInfo);
				// All three beans hold the same rgas list instance, so a later change to it shows
				// on each of them.
				hbbean.setRgas(rgas);
				hbbean1.setRgas(rgas);
				hbbean2.setRgas(rgas);
				
				res.setPngs(pngs);
				legResponse.setRes(res);
			}
		});
	}
}
