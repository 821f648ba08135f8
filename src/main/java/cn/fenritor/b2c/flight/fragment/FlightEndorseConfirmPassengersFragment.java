/*
 * Builds a vertical list in code with one inflated row per checked passenger taken from the shared
 * change cache. Each row shows the name and ID number with its checkbox hidden, so the list cannot
 * be edited here. getChoosedPassengers filters the cache on every call.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The passengers whose tickets are being changed, as chosen on the change screen, shown read-only.
 */
public class FlightEndorseConfirmPassengersFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout list = new LinearLayout(getActivity());
		list.setOrientation(LinearLayout.VERTICAL);
		// The rows are built once per view creation, so later changes to the cache are not shown
		// until the view is made again.
		for (FlightOrderIsEndorseLegPassengerBean passenger : getChoosedPassengers()) {
			// Passing the parent with attach false gives the row its layout params without adding
			// it twice; addView below attaches it.
			View row = inflater.inflate(R.layout.flight_ticket_addpassenger_checkbox, list, false);
			SetViewUtils.setView((TextView) row.findViewById(R.id.flight_ticket_addpassenger_item_name), passenger.getNma());
			SetViewUtils.setView((TextView) row.findViewById(R.id.flight_ticket_addpassenger_item_idnumber), passenger.getIno());
			SetViewUtils.setVisible(row.findViewById(R.id.flight_ticket_addpassenger_checkbox), false);
			list.addView(row);
		}
		return list;
	}

	public List<FlightOrderIsEndorseLegPassengerBean> getChoosedPassengers() {
		List<FlightOrderIsEndorseLegPassengerBean> choosed = new ArrayList<FlightOrderIsEndorseLegPassengerBean>();
		// Reads a static list shared with the change screen; a null list throws here.
		for (FlightOrderIsEndorseLegPassengerBean passenger : CacheFlightData.endorseChoosedCacheFlightPassengers) {
			// Only passengers with ischecked true are kept, in cache order. None checked gives an
			// empty list and an empty view.
			if (passenger.isIschecked()) {
				choosed.add(passenger);
			}
		}
		return choosed;
	}
}
