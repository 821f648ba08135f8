/*
 * Shows the from and to cities of the first leg in the shared endorsement cache as one text line.
 * The cache is read when the view is built, so it must be filled before the fragment is shown.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.entity.FlightCity;
import cn.fenritor.b2c.flight.response.FlightOrderIsEndorseLegChangeFliBean;

/**
 * The cities of the leg being changed, shown read-only: a change keeps the route and picks a new date.
 */
public class FlightEndorseSearchCityFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView route = new TextView(getActivity());
		route.setPadding(24, 24, 24, 24);
		route.setTextSize(18);
		// With an empty cache the view stays blank instead of failing on get(0).
		if (!CacheFlightData.endorseChoosedCacheFlightHb.isEmpty()) {
			// Only the first cached leg is shown, even when the cache holds more than one.
			FlightOrderIsEndorseLegChangeFliBean leg = CacheFlightData.endorseChoosedCacheFlightHb.get(0);
			route.setText(cityName(leg.getFrc()) + " — " + cityName(leg.getToc()));
		}
		return route;
	}

	private static String cityName(String code) {
		FlightCity city = code == null ? null : CacheFlightData.cacheflightCompose.getFlightCity(code);
		// When no city matches, the code itself is shown; a null code becomes the text null.
		return city != null ? city.getCityName() : String.valueOf(code);
	}
}
