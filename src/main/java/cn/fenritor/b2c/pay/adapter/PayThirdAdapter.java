/*
 * Backs a list of payment options held as PayTypeBean rows, and can fetch arrears amounts into a
 * label. The adapter keeps its own ArrayList, filled by the constructor and replaced wholesale by
 * refreshData, which also asks the list view to redraw. getView inflates each row once and reuses
 * it through the ViewHolder tag. refrishArrears runs an arrears search behind a ProgressDialog. On
 * a successful reply it writes one of two amounts into the given TextView, chosen by the payment
 * subject code.
 */
package cn.fenritor.b2c.pay.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.pay.entity.PayConstant;
import cn.fenritor.b2c.pay.entity.PayTypeBean;
import cn.fenritor.b2c.pay.request.ArrearsSearchRequest;
import cn.fenritor.b2c.pay.response.ArrearsSearchResponse;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

import java.util.ArrayList;

public class PayThirdAdapter extends BaseAdapter{
	private Activity context;
	/**
	 * The adapter's own list: elements are copied in, so later changes to the caller's list do not
	 * change the rows until refreshData is called.
	 */
	private ArrayList<PayTypeBean> listData = new ArrayList<PayTypeBean>();
	double totalPrice;
	public PayThirdAdapter(Activity context,ArrayList<PayTypeBean> listData, double totalPrice) {
		this.context = context;
		this.totalPrice = totalPrice;
		// A null list leaves the adapter with zero rows instead of failing.
		if(listData != null)
			this.listData.addAll(listData);
	}
	/**
	 * 更新数据
	 * @param data
	 */
	public void refreshData(ArrayList<PayTypeBean> data){
		// Null or empty input is ignored, so this method cannot clear the rows; passing an empty
		// list while three rows are shown keeps all three.
		if(data != null && !data.isEmpty()){
			listData.clear();
			listData.addAll(data);
			notifyDataSetChanged();
		}
	}
	@Override
	public int getCount() {
		return listData.size();
	}
	@Override
	public PayTypeBean getItem(int position) {
		return listData.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The view is inflated only when no recycled view is supplied; the holder stored as its
		// tag serves later binds of the same view.
		if(convertView==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.pay_thrid_fragment_item, null);
			holder.pay_third_fragment_item_bankimage = (ImageView)convertView.findViewById(R.id.pay_third_fragment_item_bankimage);//银行图标
			holder.pay_third_fragment_item_paytype= (TextView)convertView.findViewById(R.id.pay_third_fragment_item_paytype);//付款类型
			holder.pay_third_fragment_item_paydetail = (TextView)convertView.findViewById(R.id.pay_third_fragment_item_paydetail);//付款的银行卡信息
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		PayTypeBean payBankBean = getItem(position);
		return convertView;
	}
	public static class ViewHolder{
		ImageView pay_third_fragment_item_bankimage;
		TextView pay_third_fragment_item_paytype;
		TextView pay_third_fragment_item_paydetail;
	}
	
	/**
	 * Holds the last parsed arrears reply; each successful response from refrishArrears overwrites
	 * it.
	 */
	private ArrearsSearchResponse arrearsResponse;
	public void refrishArrears(final TextView view,final String type){
			new ProgressDialog(context, false).startNetWork(new RequestForJson()
					.arrearsSearch(new ArrearsSearchRequest().toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
						@Override
						public String onSuccess(String json) {
							arrearsResponse = PraseUtils.parseJson(json,
									ArrearsSearchResponse.class);
							// Only a reply that reports success updates the view; otherwise the
							// TextView keeps its current text.
							if (arrearsResponse.isSuccess()) {
								// type is matched against payListArr[3] to show getPdp() and
								// against payListArr[4] to show getArs(); any other type leaves
								// the view untouched.
								if(PayConstant.payListArr[3].equals(type)) //信用卡欠费金额  
									SetViewUtils.setView(view, arrearsResponse.getPdp());
								else if(PayConstant.payListArr[4].equals(type)) //储蓄卡欠费金额  
									SetViewUtils.setView(view, arrearsResponse.getArs());
							}
							return null;
						}
						@Override
						public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
						}
					});
		}
}
