/*
 * Shows the price of an endorsement (change) order and a submit button that starts payment.
 * refreshBootomFragmentData must be called after the view exists; it stores the response that the
 * button later hands to FlightCommonLogic.payEndorseJump.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.logic.FlightCommonLogic;
import cn.fenritor.b2c.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

public class FlightEndorseOrderDetailBootomFragment extends Fragment {
    private LinearLayout lineralview;
    @ViewInject(R.id.flight_endorseorderdetail_orderprice)TextView orderprice_tv;
    @ViewInject(R.id.flight_endorseorderdetail_ordersubmit_bt)Button ordersubmit_bt;
    private FlightGetChangeOrderByNumRes parseJson;
	public FlightEndorseOrderDetailBootomFragment() {}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    lineralview = (LinearLayout) inflater.inflate(R.layout.flightendorseorderdetailbootomfragment, container, false);
	    ViewUtils.inject(this,lineralview);
		return lineralview;
	}
	
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ordersubmit_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until refreshBootomFragmentData has stored a response, a tap on the button does
                // nothing.
                if (null != parseJson) {
                    String sceneType = "13";
                    String Introduce = "机票改签订单";
                    FlightCommonLogic.payEndorseJump(sceneType, Introduce, getActivity(), parseJson);
                    // The host activity is closed right after the payment jump is started.
                    getActivity().finish(); 
                }
            }
        });
    }

    /**
     * A null response is ignored and leaves the earlier data and views unchanged. Otherwise the
     * price label reads "¥:" plus the formatted getChf value, and the submit button is visible
     * only when getCpy is exactly "0".
     */
    public void refreshBootomFragmentData(FlightGetChangeOrderByNumRes parseJson) {
        if (null != parseJson) {
            this.parseJson = parseJson;
            SetViewUtils.setView(orderprice_tv, "¥:"+ FormatUtils.formatPrice(parseJson.getChf()));
            SetViewUtils.setVisible(ordersubmit_bt, "0".equals(parseJson.getCpy()));
        }
    }
}
