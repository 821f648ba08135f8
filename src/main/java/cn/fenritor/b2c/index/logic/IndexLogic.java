/*
 * Static helpers that send home-screen requests through ProgressDialog.startNetWork. getAdvertData
 * stores the raw advert JSON in shared preferences under "AdvertDataSy" for later readers.
 * getLocaCity parses the nearby-location response and reports it through LocationCallBack.
 */
package cn.fenritor.b2c.index.logic;

import android.app.Activity;

import cn.fenritor.b2c.hotel.request.NearLocationRequest;
import cn.fenritor.b2c.index.request.GetAdvertRequest;
import cn.fenritor.b2c.index.response.NearLocationResponse;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

public class IndexLogic
{
	public interface RequestCallBack
	{
		public void execut(boolean success);
	}
	public static void getAdvertData(Activity context){
		GetAdvertRequest request=new GetAdvertRequest();
		request.setAdvNumber("129");
		new ProgressDialog(context).startNetWork(new RequestForJson().getAdvs(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
		{
			
			// A failed advert request is ignored, so any advert JSON cached earlier stays in
			// place.
			@Override
			public void onFailure(HttpException error,String msg,ProgressDialog dialog)
			{
				
			}
			
			@Override
			public String onSuccess(String json)
			{
				SharedPreferencesUtils.put("AdvertDataSy", json);
				return null;
			}
		});
	}
	public static void getLocaCity(Activity context,final LocationCallBack callback){
		new ProgressDialog(context,false).startNetWork(new RequestForJson().getNearLocation(new NearLocationRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl()
		{
			
			@Override
			public void onFailure(HttpException error,String msg,ProgressDialog dialog)
			{
				callback.execut(false,null);
			}
			
			@Override
			public String onSuccess(String json)
			{
				NearLocationResponse parseJson = PraseUtils.parseJson(json, NearLocationResponse.class);
				// A parsed response that reports failure goes through the same onFailure path, so
				// the callback receives false and null in both failure cases.
				if (parseJson.isSuccess())
				{
					callback.execut(true,parseJson);
				}else{
					onFailure(null, "", null);
				}
				return null;
			}
		});
	}
	/**
	 * Receives true with the parsed response on success, or false with null on any failure.
	 */
	public interface LocationCallBack{
		public void execut(boolean same,NearLocationResponse response);
	}
}
