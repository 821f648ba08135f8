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
public class FlightEndorseOrderDetailNoticeFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView notice = new TextView(getActivity());
		// Padding values are raw pixels, so the gap looks different on screens of different
		// density.
		notice.setPadding(24, 16, 24, 16);
		notice.setText("改签申请提交后请及时支付改签费用，未支付的改签申请将被取消。");
		return notice;
	}
}
