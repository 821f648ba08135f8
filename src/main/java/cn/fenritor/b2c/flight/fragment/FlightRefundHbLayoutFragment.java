/*
 * Inflates the refund flight-selection layout and injects its container LinearLayout so code can
 * add entries to it; onDestroyView only delegates to the framework.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

public class FlightRefundHbLayoutFragment extends Fragment {
	@ViewInject (R.id.flight_refund_choose_hb_fragment_liner)LinearLayout flight_refund_choose_hb_fragment_liner;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the inflater returns the layout's own root view rather
		// than attaching it to the container.
		View view = inflater.inflate(R.layout.flight_refund_choose_hb_fragment, null);
		ViewUtils.inject(this,view);
		return view;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
