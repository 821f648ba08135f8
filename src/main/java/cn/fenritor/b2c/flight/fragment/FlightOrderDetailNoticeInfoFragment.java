/*
 * Builds a fragment view that holds one fixed notice line. It reads no arguments or shared state,
 * so every creation shows the same text.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The notice shown under an order's details.
 */
public class FlightOrderDetailNoticeInfoFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView notice = new TextView(getActivity());
		// Padding values are raw pixels, not density-independent units.
		notice.setPadding(24, 16, 24, 16);
		notice.setText("订单提交后请在30分钟内完成支付，逾期订单将自动取消。");
		return notice;
	}
}
