/*
 * Hosts three query tabs in a ViewPager: by departure and arrival place, by flight number, and
 * followed flights. It keeps the ToolButton tab strip and the pager on the same page in both
 * directions. An Intent extra type of 1 opens the followed-flights tab, and any other value opens
 * the first. The top bar's right button dials the number stored under PHONE. The followed-flights
 * fragment can send the pager back to the first tab through the onListener callback setString.
 */
package cn.fenritor.b2c.flightdynamic.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flightdynamic.fragment.FlightFilDownFragment;
import cn.fenritor.b2c.flightdynamic.fragment.FlightFollowFragment;
import cn.fenritor.b2c.flightdynamic.fragment.FlightNumberInquiryFragment;
import cn.fenritor.b2c.hotel.logic.HotelLogic;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.member.adapter.CommonFragmentAdapter;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.view.ToolButton;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 动态查询事件主页
 * 
 */
@ContentView(R.layout.act_flight_dynamic_query)
public class FlightDynamicQueryActivity extends BaseActivity implements View.OnClickListener, FlightFollowFragment.onListener {
    @ViewInject(R.id.flight_dynamic_query_topview)
    TopView flightDynamicQueryTopview;
    @ViewInject(R.id.flight_dynamic_query_viewpage)
    ViewPager viewpage;
    @ViewInject(R.id.flight_dynamic_query_toolbutton)
    ToolButton toolbutton;
    private FlightFilDownFragment flightFilDownFragment;
    FragmentManager manager;
    private FlightNumberInquiryFragment flightNumberInquiryFragment;
    private FlightFollowFragment flightFollowFragment;
    Button btn_follow;
    public FlightFollowFragment.onListener listener;
    private ArrayList<Fragment> activityList;
    private int type;

    @Override
    public void initWidget() {
        topViewSetValue();
    }

    private void topViewSetValue() {
        flightDynamicQueryTopview.setTitle("航班动态查询");
        // The tab order here must match the fragment order in activityList, because positions pass
        // straight between the tab strip and the pager.
        toolbutton.addTextTab("起降地查询");
        toolbutton.addTextTab("航班号查询");
        toolbutton.addTextTab("已关注航班");
        activityList = new ArrayList<Fragment>();
        // type is 0 when the Intent has no such extra, which opens the first tab.
        type = getIntent().getIntExtra("type", 0);
        flightFilDownFragment = new FlightFilDownFragment();
        activityList.add(flightFilDownFragment);
        flightNumberInquiryFragment = new FlightNumberInquiryFragment();
        activityList.add(flightNumberInquiryFragment);
        flightFollowFragment = new FlightFollowFragment();
        activityList.add(flightFollowFragment);
        View contentView=LayoutInflater.from(this).inflate(R.layout.act_flight_follow, null);
        // The cast needs the root of act_flight_follow to be a RelativeLayout, or a
        // ClassCastException is thrown.
        RelativeLayout gz=(RelativeLayout) contentView;
        btn_follow=(Button) gz.findViewById(R.id.btn_follow);
        // CommonFragmentAdapter gets the fragments in list order, so page 0 is the place query, 1
        // the flight number query and 2 the followed list.
        viewpage.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), activityList));
        // Registering this activity lets the followed-flights fragment call setString to switch
        // pages.
        flightFollowFragment.setListener(this);
        // Only the type 1 case also moves the tab strip; for page 0 the strip is left as it
        // stands.
        if (1 == type) {
            viewpage.setCurrentItem(2);
            toolbutton.setCurrentItem(2);
        } else {
            viewpage.setCurrentItem(0);
        }
        btn_follow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			
			}
		});
        flightDynamicQueryTopview.setRightButtonBg(R.drawable.phonecall);
        flightDynamicQueryTopview.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // The number is read from shared preferences at tap time, so a value saved later
                // still applies.
                HotelLogic.callPhone(FlightDynamicQueryActivity.this, SharedPreferencesUtils.get("PHONE"));
            }
        });
        // Pager swipes move the tab strip here, and the tab listener below moves the pager,
        // keeping both on the same position.
        viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                toolbutton.setCurrentItem(position);
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        toolbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is chosen from the tab strip's position as it stands after the click.
                viewpage.setCurrentItem(toolbutton.getCurrentPosition());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    public void setListener(FlightFollowFragment.onListener listener) {
        this.listener = listener;
    }

    @Override
	public void setString() {
		// FlightFollowFragment calls this through onListener. It returns the pager to the first
		// tab, and when the page changes, onPageSelected moves the tab strip with it.
		viewpage.setCurrentItem(0);
	}

}
