/*
 * Builds the ticket search screen. A radio group picks one-way or round trip, and two fragments
 * fill the city and time containers. initWidget runs initView before initFragmrnt, so the listener
 * is attached and the one-way state applied while the time fragment is still null. Each choice
 * writes a way flag into FlightSearchTicketData (1 one-way, 2 round trip), swaps which marker
 * image is visible, and asks the time fragment to redraw so it can pick up the new flag.
 * refreshCityViewShow forwards to the city fragment and needs initWidget to have run first.
 */
package cn.fenritor.b2c.flight.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.fragment.FlightSearchTicketCityFragment;
import cn.fenritor.b2c.flight.fragment.FlightSearchTicketTimeFragment;
import cn.fenritor.b2c.flight.logic.FlightSearchTicketData;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flight_ticketsearch_layout)
public class FlightTicketSearch extends BaseActivity {

	@ViewInject(R.id.fligh_ticketsearch_topview)
	TopView ticketsearch_topview;
	@ViewInject(R.id.fligh_ticketsearch_radiogroup)
	RadioGroup ticketsearch_radiogroup;
	@ViewInject(R.id.fligh_ticketsearch_backimg)
	ImageView ticketsearch_backimg;
	@ViewInject(R.id.fligh_ticketsearch_singleimg)
	ImageView ticketsearch_singleimg;

	@ViewInject(R.id.flight_ticketsearch_startandarrivetime)
	LinearLayout startandarrivetime_lineral;
	@ViewInject(R.id.flight_ticketsearch_startandarrivecity)
	LinearLayout startandarrivecity_lineral;
	@ViewInject(R.id.fligh_ticketsearch_backbutton)
	RadioButton backbutton;
	@ViewInject(R.id.fligh_ticketsearch_singlebutton)
	RadioButton singlebutton;

	private FlightSearchTicketCityFragment flightSearchTicketCityFragment;
	private FlightSearchTicketTimeFragment flightSearchTicketTimeFragment;
	/**
	 * Any id other than the two buttons leaves the way flag and the images as they were, but the
	 * time fragment refresh below still runs.
	 */
	RadioGroup.OnCheckedChangeListener checkchangelistener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			switch (checkedId) {
			case R.id.fligh_ticketsearch_singlebutton:// 单程
				FlightSearchTicketData.setWay_flag(1);
				ticketsearch_singleimg.setVisibility(View.VISIBLE);
				ticketsearch_backimg.setVisibility(View.INVISIBLE);
				break;
			case R.id.fligh_ticketsearch_backbutton:// 往返
				FlightSearchTicketData.setWay_flag(2);
				ticketsearch_singleimg.setVisibility(View.INVISIBLE);
				ticketsearch_backimg.setVisibility(View.VISIBLE);

				break;

			default:
				break;
			}
			// The null check matters on the first call, which comes from initView before
			// initFragmrnt has created the time fragment; without it that call would throw.
			if (flightSearchTicketTimeFragment != null)
				flightSearchTicketTimeFragment.refreshView();

		}
	};
	private FragmentManager fragmentManager;

	@Override
	public void initWidget() {

		initView();
		initFragmrnt();

	}

	private void initFragmrnt() {
		fragmentManager = this.getFragmentManager();
		// Both fragments are fresh instances on every call, so isAdded returns false for each and
		// both replaces are always queued.
		flightSearchTicketCityFragment = new FlightSearchTicketCityFragment();
		flightSearchTicketTimeFragment = new FlightSearchTicketTimeFragment();
		FragmentTransaction beginTransaction = fragmentManager
				.beginTransaction();
		if (!flightSearchTicketCityFragment.isAdded()) {
			// Plain child views already in the container are removed before the fragment is put
			// in, since replace only swaps fragments and would leave those views beside it.
			if (startandarrivecity_lineral.getChildCount() > 0) {
				startandarrivecity_lineral.removeAllViews();
			}

			startandarrivecity_lineral.removeAllViewsInLayout();
			beginTransaction.replace(R.id.flight_ticketsearch_startandarrivecity,
					flightSearchTicketCityFragment);
		}
		if (!flightSearchTicketTimeFragment.isAdded()) {
			if (startandarrivetime_lineral.getChildCount() > 0) {
				startandarrivetime_lineral.removeAllViews();
			}

			beginTransaction.replace(R.id.flight_ticketsearch_startandarrivetime,
					flightSearchTicketTimeFragment);
		}
		// A single commit applies both replacements together.
		beginTransaction.commit();
	}

	private void initView() {

		ticketsearch_topview.setTitle("机票查询");
		// 添加结果的监听
		ticketsearch_radiogroup.setOnCheckedChangeListener(checkchangelistener);
		// Calling the listener directly applies the one-way flag and images at start, without
		// waiting for a click on the group.
		checkchangelistener.onCheckedChanged(ticketsearch_radiogroup,
				R.id.fligh_ticketsearch_singlebutton);
	}

	public void refreshCityViewShow() {

		flightSearchTicketCityFragment.refreshCityViewshow();
	}

}
