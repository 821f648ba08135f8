/*
 * Hosts the endorse search screen. A city fragment and a time fragment each fill one layout slot.
 * The top-bar back button and the back key both go through goBack, which clears the endorse data
 * in CacheFlightData before finishing.
 */
package cn.fenritor.b2c.flight.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.flight.fragment.FlightEndorseSearchCityFragment;
import cn.fenritor.b2c.flight.fragment.FlightEndorseSearchTimeFragment;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flightticketendorsequeryactivity_layout)
public class FlightTicketEndorseQueryActivity extends BaseActivity{
	@ViewInject(R.id.flightticketendorsequery_topview)
	TopView topview;
	@ViewInject(R.id.flightticketendorsequery_citylineral)
	LinearLayout citylineral;
	@ViewInject(R.id.flightticketendorsequery_timeandquerylineral)
	LinearLayout timeandquerylineral;
	FlightEndorseSearchCityFragment searchCityFragment=new FlightEndorseSearchCityFragment();
	FlightEndorseSearchTimeFragment timeFragment=new FlightEndorseSearchTimeFragment();
	private FragmentManager fragmentManager;
	@Override
	public void initWidget() {
		initTopView();
		fragmentManager = getFragmentManager();
		// Each fragment is placed only if not yet added, with any plain views in its slot removed
		// first, and both placements are committed in one transaction.
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		if(!searchCityFragment.isAdded()){
			if(citylineral.getChildCount()>0){
				citylineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightticketendorsequery_citylineral, searchCityFragment);
		}
		if(!timeFragment.isAdded()){
			if(timeandquerylineral.getChildCount()>0){
				timeandquerylineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightticketendorsequery_timeandquerylineral, timeFragment);
		}
		beginTransaction.commit();
	}
	private void initTopView() {
		topview.setTitle("改签日期选择");
		topview.getBackView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
	}
	/**
	 * Only the back key is handled. For other keys this returns false without calling super, so
	 * they do not reach the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag=false;
		if(keyCode==KeyEvent.KEYCODE_BACK){
			goBack();
			flag=true;
		}
		return flag;
	}
	/**
	 * Shared by both back paths, so the endorse data is cleared however the screen is left.
	 */
	protected void goBack() {
		CacheFlightData.clearn_EndorseCacheData();
		finish();
	}
}
