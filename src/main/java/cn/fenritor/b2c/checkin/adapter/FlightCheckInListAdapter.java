/*
 * Shows check-in orders as list rows and runs the cancel-check-in flow from each row. updateData
 * replaces the rows and refreshes the list, and getView fills a recycled row through
 * CommonViewHolder, looking up airline and airport names in CacheFlightData. On a cancellable row,
 * a confirm dialog leads to a validation request. If the server asks for it, an SMS code request
 * and an input dialog follow, and the cancel request comes last. Each step runs through
 * ProgressDialog.startNetWork, and results go back to the FlightCheckInListInterface given at
 * construction.
 */
package cn.fenritor.b2c.checkin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.checkin.checkinterface.FlightCheckInListInterface;
import cn.fenritor.b2c.checkin.entity.FlightCheckInOrderListInfo;
import cn.fenritor.b2c.checkin.entity.FlightValidateCancelCheckInInfo;
import cn.fenritor.b2c.checkin.request.FlightCancelCheckInRequest;
import cn.fenritor.b2c.checkin.request.FlightCheckInGetMobileCaptchaRequest;
import cn.fenritor.b2c.checkin.request.FlightValidateCancelCheckInRequest;
import cn.fenritor.b2c.checkin.response.FlightCheckInSearchOrderResponse;
import cn.fenritor.b2c.checkin.response.FlightDoCancelCheckInResponse;
import cn.fenritor.b2c.checkin.response.FlightGetMobileCaptchaResponse;
import cn.fenritor.b2c.checkin.response.FlightValidateCancelCheckInResponse;
import cn.fenritor.b2c.flight.entity.CommonViewHolder;
import cn.fenritor.b2c.flight.flightinterface.FlightNoticeDialogInterface;
import cn.fenritor.b2c.flight.logic.FlightCommonLogic;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.operation.FlightUtils;
import cn.fenritor.b2c.view.button.SubmitButton;
import cn.fenritor.b2c.view.dialog.CustomDialog;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.edit.ClearEditText;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

import java.util.List;

public class FlightCheckInListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Rows from the latest updateData; null until then, which getCount reports as zero rows.
	 */
	private List<FlightCheckInOrderListInfo> getcOrds;
	private FlightCheckInSearchOrderResponse parseJson;
	private FlightCheckInListInterface checkinlistinterface;

	public FlightCheckInListAdapter(Context context, FlightCheckInListInterface checkinlistinterface) {
		this.context = context;
		this.checkinlistinterface = checkinlistinterface;
	}
	@Override
	public int getCount() {
		return getcOrds == null ? 0 : getcOrds.size();
	}
	/**
	 * Rows are not exposed by position; getItem and getItemId return fixed placeholders.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getcOrds is non-null here because getCount reports zero rows until updateData has run.
		final FlightCheckInOrderListInfo flightCheckInOrderListInfo = getcOrds.get(position);
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context,R.layout.flightcheckinlistitem);
		TextView hkgsname = viewHolder.getView(R.id.flightcheckinlistitem_hkgsname,TextView.class);
		TextView hbnumber = viewHolder.getView(R.id.flightcheckinlistitem_hbnumber,TextView.class);
		TextView status = viewHolder.getView(R.id.flightcheckinlistitem_status,TextView.class);
		TextView name = viewHolder.getView(R.id.flightcheckinlistitem_name,TextView.class);
		RelativeLayout hbinreal = viewHolder.getView(R.id.flightcheckinlistitem_hbinreal, RelativeLayout.class);
		TextView cabcode = viewHolder.getView(R.id.flightcheckinlistitem_cabcode,TextView.class);
		TextView seatnum = viewHolder.getView(R.id.flightcheckinlistitem_seatnum,TextView.class);
		TextView startairport = viewHolder.getView(R.id.flightcheckinlistitem_startairport,TextView.class);
		TextView arriveairport = viewHolder.getView(R.id.flightcheckinlistitem_arriveairport,TextView.class);
		TextView startdate = viewHolder.getView(R.id.flightcheckinlistitem_startdate,TextView.class);
		TextView starttime = viewHolder.getView(R.id.flightcheckinlistitem_starttime,TextView.class);
		SubmitButton canclebutton = viewHolder.getView(R.id.flightcheckinlistitem_canclebutton,SubmitButton.class);
		
		String awy = flightCheckInOrderListInfo.getAwy();
		String twosimplename = CacheFlightData.cacheflightCompose.getAirComp(awy);
		SetViewUtils.setView(hkgsname, twosimplename);

		String cst = flightCheckInOrderListInfo.getCst();
		String checkInListStatusName = FlightUtils.getInstance().getCheckInListStatusName(cst);
		SetViewUtils.setView(status, checkInListStatusName);
		String fno = flightCheckInOrderListInfo.getFno();
		SetViewUtils.setView(hbnumber, fno);
		
		// Status counts as done either as the code "2" or as the text "已办理"; any other value, null
		// included, uses the dark color.
		if("2".equals(cst) || "已办理".equals(cst)){
			hbinreal.setBackgroundColor(context.getResources().getColor(R.color.greentext));
		}else{
			hbinreal.setBackgroundColor(context.getResources().getColor(R.color.shendark));
		}
		
		String psg = flightCheckInOrderListInfo.getPsg();
		SetViewUtils.setView(name, psg);
		
		String scl = flightCheckInOrderListInfo.getScl();
		// A null cabin shows as empty text rather than "null舱"; a cabin "Y" shows as "Y舱".
		SetViewUtils.setView(cabcode, scl==null?"":scl+"舱");
		
		String sno = flightCheckInOrderListInfo.getSno();
		SetViewUtils.setView(seatnum, sno);
		
		String fct = flightCheckInOrderListInfo.getFct();
		String tct = flightCheckInOrderListInfo.getTct();
		SetViewUtils.setView(startairport, CacheFlightData.cacheflightCompose.getAirport(fct));
		SetViewUtils.setView(arriveairport, CacheFlightData.cacheflightCompose.getAirport(tct));
		
		String fdt = flightCheckInOrderListInfo.getFtm();
		// The value is split at spaces: the second part goes to starttime as it is, the first is
		// formatted for startdate, and with no space neither view is set.
		String[] split = fdt.split(" ");
		if(split!=null&&split.length>1){
			SetViewUtils.setView(starttime, split[1]);
			SetViewUtils.setView(startdate, CacheFlightData.flightUtils.formatDateShwo(split[0], CacheFlightData.formattime, false, true,false));
		}
		
		String ccn = flightCheckInOrderListInfo.getCcn();
		// Only a getCcn of "1" shows the button; other rows hide it, because a recycled row may
		// still have it visible.
		if("1".equals(ccn)){
			canclebutton.setVisibility(View.VISIBLE);
			canclebutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FlightCommonLogic.showNoticeInfoDialog(context, "提示", "是否确定取消值机?", new FlightNoticeDialogInterface() {
						@Override
						public void confirm() {
							String cno = flightCheckInOrderListInfo.getCno();
							// An empty order number gets a toast and sends no request.
							if(TextUtils.isEmpty(cno)){
								ToastUtils.Toast_default("服务器数据异常,值机订单编号为空!");
							}else{
								doCheckInRequest(flightCheckInOrderListInfo);
							}
							
						}
						@Override
						public void cancel() {
							
						}
					});
					
				}
			});
		}else{
			canclebutton.setVisibility(View.GONE);
		}
		return viewHolder.convertView;
	}
	
	
	/**
	 * Asks the server whether this order may be cancelled. A failed check goes to
	 * doCancleCheckInResponseFail with the response's getCup and getRtp. On success the getFif
	 * block picks the next step, and if that block is null nothing further happens. The empty
	 * onFailure leaves network errors without any reply to the user.
	 */
	protected void doCheckInRequest(final FlightCheckInOrderListInfo flightCheckInOrderListInfo) {
		FlightValidateCancelCheckInRequest CheckInRequest = new FlightValidateCancelCheckInRequest();
		CheckInRequest.setCheckinOrderNo(flightCheckInOrderListInfo.getCno());
		new ProgressDialog(context, true).startNetWork(new RequestForJson().validateCancelCheckIn(CheckInRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public void onFailure(HttpException error, String msg,ProgressDialog dialog) {}
					@Override
					public String onSuccess(String json) {
						FlightValidateCancelCheckInResponse parseJson2 = PraseUtils.parseJson(json, FlightValidateCancelCheckInResponse.class);
						if(parseJson2.isFail()){
							//验证取消值机失败
							checkinlistinterface.doCancleCheckInResponseFail(parseJson2.getCup(), parseJson2.getRtp());
						}else{
							FlightValidateCancelCheckInInfo fif = parseJson2.getFif();
							if(fif != null){
								//是否需要验证码 1需要
								String vfl = fif.getVfl();
								// A getVfl of "1" means an SMS code is needed; any other value,
								// null included, cancels right away with no code.
								if("1".equals(vfl)){
									//需要输入验证码
									dogetMobileCaptchaRequest(flightCheckInOrderListInfo,parseJson2);
								}else{
									//不需要输入验证码
									doCancelCheckInRequest(flightCheckInOrderListInfo, parseJson2, null);
								}
							}
						}
						return null;
					}
				});
	}

	
	/**
	 * 获取短信验证码
	 */
	protected void dogetMobileCaptchaRequest(final FlightCheckInOrderListInfo flightCheckInOrderListInfo, final FlightValidateCancelCheckInResponse parseJson2) {
		// Requests an SMS code with the request id from the validation response; an empty id stops
		// here with a toast.
		FlightCheckInGetMobileCaptchaRequest captchaRequest = new FlightCheckInGetMobileCaptchaRequest();
		String rqId = parseJson2.getRqId();
		if(!TextUtils.isEmpty(rqId)){
			captchaRequest.setRequestId(rqId);
			new ProgressDialog(context,true).startNetWork(new RequestForJson().getMobileCaptcha(captchaRequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public void onFailure(HttpException error, String msg,ProgressDialog dialog) {}
				@Override
				public String onSuccess(String json) {
					FlightGetMobileCaptchaResponse parseJson3 = PraseUtils.parseJson(json, FlightGetMobileCaptchaResponse.class);
					// On success a dialog collects the code: the top bar's right button only
					// dismisses it, and submit sends the trimmed text but refuses an empty entry.
					// Each submit with text sends a new cancel request.
					if(parseJson3.isSuccess()){
						ToastUtils.Toast_default("短信验证码已经发送请注意查收!");
						final CustomDialog dialog = new CustomDialog(context);
						View view = LayoutInflater.from(context).inflate(R.layout.checkinmobilecaptcha_dialog, null);
						TopView topview = (TopView) view.findViewById(R.id.checkinmobiledialog_topview);
						final ClearEditText edittextview = (ClearEditText) view.findViewById(R.id.checkinmobiledialog_edittextview);
						SubmitButton button = (SubmitButton) view.findViewById(R.id.checkinmobiledialog_submitbutton);
						topview.setTitle("请输入验证码");
						topview.setRighttext("取消");
						topview.setDobutton(new cn.fenritor.b2c.view.topview.TopView.Dobutton() {
							@Override
							public void execute() {
								dialog.dismiss();
							}
						});
						button.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String trim = edittextview.getText().toString().trim();
								if(!TextUtils.isEmpty(trim)){
									doCancelCheckInRequest(flightCheckInOrderListInfo, parseJson2, trim);
								}else{
									ToastUtils.Toast_default("你输入的验证码为空");
								}
							}
						});
						
						dialog.setContentView(view);
						dialog.show();
					}else{
						// A failed code request is reported through the interface and also by
						// toast.
						checkinlistinterface.doCancleCheckInResponseFail(parseJson3.getCup(), parseJson3.getRtp());
						ToastUtils.Toast_default("验证码获取失败");
					}
					
					return null;
				}
			});
		}else{
			ToastUtils.Toast_default("requestid为空");
		}
		
	}


	
	/**
	 * 取消值机
	 */
	private void doCancelCheckInRequest(FlightCheckInOrderListInfo flightCheckInOrderListInfo, FlightValidateCancelCheckInResponse parseJson2, String trim) {
		FlightCancelCheckInRequest checkInRequest = new FlightCancelCheckInRequest();
		// Order number and request id come from the validation response, not from the row's
		// getCno. getFif is non-null here because both callers run only inside the fif != null
		// branch.
		checkInRequest.setCheckinOrderNo(parseJson2.getFif().getOrn());
		checkInRequest.setRequestId(parseJson2.getRqId());
		// The code is attached only when non-empty, so the direct path, which passes null, sends
		// none.
		if(!TextUtils.isEmpty(trim))
			checkInRequest.setVerification(trim);
		new ProgressDialog(context, true).startNetWork(new RequestForJson().cancelCheckIn(checkInRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public void onFailure(HttpException error, String msg,ProgressDialog dialog) {}
					@Override
					public String onSuccess(String json) {
						FlightDoCancelCheckInResponse doCancelCheckInResponse = PraseUtils.parseJson(json,FlightDoCancelCheckInResponse.class);
						// A failure passes getCup and getRtp to the interface; a success shows a
						// toast and calls doCancleCheckInResponseSuccess.
						if(doCancelCheckInResponse.isFail()){
							//取消值机失败
							checkinlistinterface.doCancleCheckInResponseFail(doCancelCheckInResponse.getCup(), doCancelCheckInResponse.getRtp());
						}else{
							ToastUtils.Toast_default("取消值机成功");
							checkinlistinterface.doCancleCheckInResponseSuccess();
						}
						return null;
					}
				});
	}
	
	/**
	 * Replaces the rows with getCords of the new response, so parseJson must be non-null.
	 */
	public void updateData(FlightCheckInSearchOrderResponse parseJson){
		getcOrds = parseJson.getCords();
		this.parseJson = parseJson;
		notifyDataSetChanged();
	}
}
