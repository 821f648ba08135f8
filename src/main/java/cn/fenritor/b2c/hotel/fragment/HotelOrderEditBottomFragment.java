/*
 * Shows the order total at the bottom of the booking and detail screens, opens a per-day price
 * breakdown popup, and forwards submit taps. The per-day price list comes from the "PLS" argument
 * or from refreshView, and the room count is read from whichever of the two host activities holds
 * the fragment. refreshPrice multiplies each day's price by that count and sums the results, and
 * the popup reuses the same list and count. Submit taps reach the host only through a DoClick set
 * with setDoClick.
 */
package cn.fenritor.b2c.hotel.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.hotel.entity.RoomRatePlan.RatePrice;
import cn.fenritor.b2c.hotel.logic.HotelLogic;
import cn.fenritor.b2c.hotel.ui.HotelOrderDetailActivity;
import cn.fenritor.b2c.hotel.ui.HotelOrderEditActivity;
import cn.fenritor.b2c.util.common.Arith;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.operation.FormatUtils;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 底部金额信息布局
 */
public class HotelOrderEditBottomFragment extends Fragment implements
		OnClickListener {
	private TextView price;//金额
	private ImageView bottom_icon;//图标
	private TextView submit;//提交
	private DoClick doClick;//点击事件回调
	/**
	 * Created on the first shwoPricePopw call and reused afterwards, so later calls only refill
	 * and toggle it.
	 */
	private PopupWindow pricePopupWindwo;//价格明细弹出框
	/**
	 * Replaced only by a non-empty list in refreshView.
	 */
	private ArrayList<RatePrice> pls;//每天价格明细列表

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.hotel_order_edit_bottom_fragment, container, false);
		price = (TextView) view
				.findViewById(R.id.hotel_order_edit_bottom_price);
		LinearLayout price_layout = (LinearLayout) view
				.findViewById(R.id.hotel_order_edit_bottom_price_layout);
		bottom_icon = (ImageView) view
				.findViewById(R.id.hotel_order_edit_bottom_icon);
		submit = (TextView) view
				.findViewById(R.id.hotel_order_edit_bottom_submit);
		if(null != getArguments()){
			pls =  (ArrayList<RatePrice>) getArguments().getSerializable("PLS");
		}
		price_layout.setOnClickListener(this);
		submit.setOnClickListener(this);
		refreshPrice();
		bottom_icon.setBackgroundResource(R.drawable.icon_drow_down);
		return view;
	}

	public void setDoClick(DoClick doClick) {
		this.doClick = doClick;
	}

	/**
	 * 显示或隐藏价格明细
	 */
	public void shwoPricePopw(int count) {
		// The first call only builds the popup; the close listener passed in dismisses it and
		// resets the arrow icon to point down.
		if (null == pricePopupWindwo) {
			pricePopupWindwo = HotelLogic
					.getPriceInfoPopupWindow(
							getActivity(),
							R.dimen.hotel_order_edit_bottom_height,
							 pls,count,new OnClickListener() {

								@Override
								public void onClick(View v) {
									// 关闭价格明细弹出框
									pricePopupWindwo.dismiss();
									bottom_icon
											.setBackgroundResource(pricePopupWindwo
													.isShowing() ? R.drawable.icon_drow_down
													: R.drawable.icon_drow_up);
								}
							});
		} else {
			if (pricePopupWindwo.isShowing()) {
				pricePopupWindwo.dismiss();
			} else {
				// The data rows are rebuilt before each show, so changes to the price list or room
				// count since the last show appear.
				LinearLayout view = (LinearLayout) pricePopupWindwo
						.getContentView().findViewById(
								R.id.hotel_price_info_pop_data_layout);
				HotelLogic.initPriceInfoPopupWindowView(pricePopupWindwo, view,
						pls, getActivity(),count);
				HotelLogic.shwoPriceInfoPopupWindow(pricePopupWindwo,
						getActivity(), R.dimen.hotel_order_edit_bottom_height);
			}
			// The arrow points down while the popup is hidden and up while it is shown.
			bottom_icon
					.setBackgroundResource(!pricePopupWindwo.isShowing() ? R.drawable.icon_drow_down
							: R.drawable.icon_drow_up);
		}
	}

	/**
	 * 填充价格信息
	 */
	public void refreshPrice() {
		double d = 0.0;
		if (null != pls && !pls.isEmpty()) {
			for (RatePrice rtp : pls) {
				// Arith accumulates the money sum, and each spr must parse as a double, since a
				// non-numeric string throws NumberFormatException. Example: prices "300" and "320"
				// with 2 rooms give 600 + 640 = 1240, shown as "¥" plus formatPrice(1240).
				d = Arith.add(d, Arith.mul(Double.parseDouble(rtp.getSpr()),getCount()));// 每天价格乘以间数
			}
		}
		SetViewUtils.setView(price, "\u00a5"
				+ FormatUtils.formatPrice(d));
	}

	public interface DoClick {
		public void doSubmit();// 点击提交

		public void showPrice();// 显示价格
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hotel_order_edit_bottom_price_layout:
			// 显示价格明细
			shwoPricePopw(getCount());
			break;
		case R.id.hotel_order_edit_bottom_submit:
			// Submit does nothing until setDoClick has supplied a callback.
			if (null != doClick)
				doClick.doSubmit();
			break;
		}
	}
	
	/**
	 * 获取间数
	 * @return
	 */
	private int getCount(){
		// Any other host activity leaves the count at 0, which makes the total 0.
		int count = 0;
		if(getActivity() instanceof HotelOrderEditActivity){
			count = ((HotelOrderEditActivity)getActivity()).getRoomCunt();
		}else if(getActivity() instanceof HotelOrderDetailActivity){
			count = ((HotelOrderDetailActivity)getActivity()).getRoomCunt();
		}
		return count;
	}
	
	/**
	 *  刷新页面
	 * @param pls
	 * @param isPay
	 * @param value
	 */
	public void refreshView(ArrayList<RatePrice> pls,boolean isPay ,String value){
		// A null or empty list keeps the previous prices; the submit label changes only for a
		// non-blank value, and its visibility always follows isPay.
		if (null != pls && !pls.isEmpty()) {
			this.pls = pls;
			refreshPrice();
		}
		if(StringUtils.isNotBlank(value)){
			SetViewUtils.setView(submit, value);
		}
		SetViewUtils.setVisible(submit, isPay);
	}
	
	public interface PriceInfoCallBack {
		public void show();
	}
}
