/*
 * Builds the home-screen tile grid. onCreateView inflates the layout, caches every HomeLayout tile
 * and attaches one shared click listener to the seven feature tiles. That listener logs an
 * analytics event, then opens the matching search, member or promotion screen. getUserFunction
 * swaps the hotel and train tiles with placeholder tiles according to the product module list in
 * shared preferences. loadAnim then staggers a scale animation over whichever of those tiles are
 * visible, so it depends on the visibility getUserFunction set. The promotion tile routes guests
 * through login, and onActivityResult finishes that detour and refreshes the member greeting.
 */
package cn.fenritor.b2c.index.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.checkin.ui.FlightCheckInSearchActivity;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.flight.ui.FlightTicketSearch;
import cn.fenritor.b2c.flightdynamic.ui.FlightDynamicQueryActivity;
import cn.fenritor.b2c.hotel.ui.HotelSearchActivity;
import cn.fenritor.b2c.member.ui.LoginActivity;
import cn.fenritor.b2c.member.ui.MemberCenterActivity;
import cn.fenritor.b2c.promotion.ui.FlightPromotionListInfoActivity;
import cn.fenritor.b2c.train.ui.TrainSearchActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.view.button.HomeLayout;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.umeng.analytics.MobclickAgent;

public class IndexModuleFragment extends Fragment
{
	private HomeLayout	flight;
	private HomeLayout	hotel;
	private HomeLayout	train;
	private HomeLayout	user;
	private HomeLayout	flightdy;
	private HomeLayout	checkin;
	private HomeLayout	sales;
	
	private HomeLayout	index01;
	private HomeLayout	index02;
	private HomeLayout	index001;
	private HomeLayout	index002;
	/**
	 * Layout style switch shared by all instances; only the value 1 lets getUserFunction change
	 * hotel and train visibility.
	 */
	public static int	index_STYLES=1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.index_module_fragment_layout, container, false);
		flight = (HomeLayout) view.findViewById(R.id.index_module_fragment_flight);
		hotel = (HomeLayout) view.findViewById(R.id.index_module_fragment_hotel);
		train = (HomeLayout) view.findViewById(R.id.index_module_fragment_train);
		user = (HomeLayout) view.findViewById(R.id.index_module_fragment_user);
		flightdy = (HomeLayout) view.findViewById(R.id.index_module_fragment_flightdy);
		checkin = (HomeLayout) view.findViewById(R.id.index_module_fragment_checkin);
		sales = (HomeLayout) view.findViewById(R.id.index_module_fragment_sales);
		index01 = (HomeLayout) view.findViewById(R.id.index_module_fragment_index01);
		index02 = (HomeLayout) view.findViewById(R.id.index_module_fragment_index02);
		index001 = (HomeLayout) view.findViewById(R.id.index_module_fragment_index001);
		index002 = (HomeLayout) view.findViewById(R.id.index_module_fragment_index002);
		// Only the seven feature tiles get the listener; the index01, index02, index001 and
		// index002 placeholders are used only for visibility and animation.
		setClickListener(listeners);
		return view;
	}
	/**
	 * Shows the hotel and train tiles only when the stored module list grants them. Under style 1
	 * it first hides both and shows their placeholders, then scans the comma-separated
	 * PRODUCT_MODULES value for two module codes. The second refresh runs only if at least one
	 * code was found, since the all-hidden state is already applied. Example: "312012403,abc" sets
	 * only bool_train, so train shows, index002 hides, hotel stays hidden and index001 stays
	 * shown. Call this before loadAnim so the animation picks the right tiles.
	 */
	public void getUserFunction(int i){
		boolean bool_hotel=false;//账号是否拥有预定酒店功能
		boolean bool_train=false;//账号是否拥有预定火车功能
		if (index_STYLES == 1) {
			refreshHotelTrainShow(bool_hotel, bool_train);
		}
		String[] generalModule =SharedPreferencesUtils.get("PRODUCT_MODULES").split(",");
		if(generalModule!=null&&generalModule.length>0){
			for(int j=0;j<generalModule.length;j++){
				if("312012409".equals(generalModule[j])){
					bool_hotel=true;
				}
				if("312012403".equals(generalModule[j])){
					bool_train=true;
				}
			}
		}
		if (index_STYLES == 1 && ( bool_hotel || bool_train)){
			refreshHotelTrainShow(bool_hotel, bool_train);
		}
	}
	/**
	 * Shared handler for all feature tiles: it dispatches on the clicked view's id, logs an
	 * analytics event named for the tile and then starts that tile's screen.
	 */
	HomeLayout.HomeLayoutClickListener	listeners	= new HomeLayout.HomeLayoutClickListener()
		{
			
			@Override
			public void onclick(View v)
			{
				Intent intent = null;
				switch (v.getId())
				{
				case R.id.index_module_fragment_checkin:
					
					MobclickAgent.onEvent(getActivity(), "controlActivity_home_zj", "网上值机");
					intent = new Intent(getActivity(), FlightCheckInSearchActivity.class);
					startActivity(intent);
					break;
				case R.id.index_module_fragment_flight:
					
					MobclickAgent.onEvent(getActivity(), "controlActivity_home_flight", "机票");
					intent = new Intent(getActivity(), FlightTicketSearch.class);
					startActivity(intent);
					break;
				case R.id.index_module_fragment_flightdy:
					
					MobclickAgent.onEvent(getActivity(), "controlActivity_home_hbdt", "航班动态");
					intent = new Intent(getActivity(), FlightDynamicQueryActivity.class);
					startActivity(intent);
					break;
				case R.id.index_module_fragment_hotel:
					
					MobclickAgent.onEvent(getActivity(), "controlActivity_home_hotel", "酒店");
					intent = new Intent(getActivity(), HotelSearchActivity.class);
					startActivity(intent);
					break;
				case R.id.index_module_fragment_user:
					
					MobclickAgent.onEvent(getActivity(), "controlActivity_home_user", "个人中心");
					intent = new Intent(getActivity(), MemberCenterActivity.class);
					startActivity(intent);
					break;
				case R.id.index_module_fragment_train:
					
					MobclickAgent.onEvent(getActivity(), "controlActivity_home_train", "火车票");
					intent = new Intent(getActivity(), TrainSearchActivity.class);					
					startActivity(intent);
					
					break;
				case R.id.index_module_fragment_sales:
					MobclickAgent.onEvent(getActivity(), "controlActivity_home_salesInfo", "促销信息");
					// 跳转促销页面
					if (MemberInfo.getInstance().Login_status == MemberInfo.LoginStatus.MEMBER_LOGIN) {
						Intent intents = new Intent(getActivity(), FlightPromotionListInfoActivity.class);
						startActivity(intents);
					}else{
						intent = new Intent(getActivity(), LoginActivity.class);
						intent.putExtra("type", 4);
						startActivityForResult(intent, 300);
					}
					break;
				default:
					break;
				}
			}
		};
	private void setClickListener(HomeLayout.HomeLayoutClickListener listener)
	{
		flight.setHomeLayoutClickListener(listener);
		user.setHomeLayoutClickListener(listener);
		hotel.setHomeLayoutClickListener(listener);
		checkin.setHomeLayoutClickListener(listener);
		flightdy.setHomeLayoutClickListener(listener);
		train.setHomeLayoutClickListener(listener);
		sales.setHomeLayoutClickListener(listener);
	}
	/**
	 * 该版本的酒店和火车
	 * 
	 * @param isHotel
	 * @param isTrain
	 */
	private void refreshHotelTrainShow(boolean isHotel, boolean isTrain) {
		SetViewUtils.setVisible(hotel, isHotel);
		SetViewUtils.setVisible(index001, !isHotel);
		SetViewUtils.setVisible(train, isTrain);
		SetViewUtils.setVisible(index002, !isTrain);
	}
	/**
	 * Posts a 900 ms scale animation between 1 and 0.9 for one tile after time milliseconds; the
	 * Handler binds to the calling thread, so that thread must have a Looper, normally the UI
	 * thread.
	 */
	private void loadHomeLayout(final HomeLayout homeLayout,long time){
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f);
				PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f);
				PropertyValuesHolder scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1f);
				PropertyValuesHolder scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1f);
				ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(homeLayout, scaleX, scaleY, scaleX2, scaleY2);
				objectAnimator.setDuration(900);
				objectAnimator.start();
			}
			
		}, time);
	}
	public void loadAnim(long durationTime){
		long time = durationTime;
		// Example with durationTime 100: index01 at 100, user 200, checkin 400, hotel or index001
		// 800, flight 1600, flightdy 3200, sales 6400, index02 12800.
		loadHomeLayout(index01, time);
		// each step doubles the delay
		loadHomeLayout(user,time+=time);
		loadHomeLayout(checkin,time+=time);
		if (hotel.getVisibility() == View.VISIBLE) {
			loadHomeLayout(hotel,time+=time);
		}else{
			loadHomeLayout(index001,time+=time);
		}
		if (train.getVisibility() == View.VISIBLE) {
			// No doubling here, so the train slot starts together with the hotel slot (800 ms in
			// the example).
			loadHomeLayout(train,time);
		}else{
			loadHomeLayout(index002,time);
		}
		loadHomeLayout(flight,time+=time);
		loadHomeLayout(flightdy,time+=time);
		loadHomeLayout(sales,time+=time);
		loadHomeLayout(index02,time+=time);
	}
	/**
	 * Shows a greeting with the member's name when member info is loaded, otherwise the plain
	 * member center label.
	 */
	public void refreshMemberShow()
	{
		if (MemberInfo.getInstance().getInfo() != null)
		{
			user.getLay1_tv().setText("您好," + MemberInfo.getInstance().getInfo().getNam());
		}
		else
		{
			user.getLay1_tv().setText("会员中心");
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any result carrying data may follow a login, so the greeting is refreshed whatever the
		// request code.
		if (null != data)
		{
			refreshMemberShow();
		}
		switch (resultCode)
		{
		// Any returning screen with result code 100 opens the promotion list; the request code is
		// not checked.
		case 100:
			// 跳转促销页面
			Intent intents = new Intent(getActivity(), FlightPromotionListInfoActivity.class);
			startActivity(intents);
			break;	
		default:
			break;
		}
	}
}
