/*
 * Hotel search screen with three tabbed pages: destination, nearby and frequent-stay hotels. The
 * tab bar and ViewPager each follow the other. Night count, check-in date and filter changes are
 * written to the CacheHotelData singleton and pushed to the destination and nearby pages only. On
 * start, it downloads hotel base data, puts a "不限" (any) choice at the head of each non-empty
 * list, and stores the result in the cache.
 */
package cn.fenritor.b2c.hotel.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheHotelData;
import cn.fenritor.b2c.entity.BaseRequest;
import cn.fenritor.b2c.hotel.entity.Brand;
import cn.fenritor.b2c.hotel.entity.Data;
import cn.fenritor.b2c.hotel.entity.Facilitie;
import cn.fenritor.b2c.hotel.entity.Star;
import cn.fenritor.b2c.hotel.fragment.HotelPermanentFragment;
import cn.fenritor.b2c.hotel.fragment.HotelSearchDestinationFragment;
import cn.fenritor.b2c.hotel.fragment.HotelSearchSurroundFragment;
import cn.fenritor.b2c.hotel.response.HotelBaseDataResponse;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.member.adapter.CommonFragmentAdapter;
import cn.fenritor.b2c.util.operation.SortUtils;
import cn.fenritor.b2c.view.ToolButton;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.hotel_search_layout)
public class HotelSearchActivity extends BaseActivity{
	@ViewInject(R.id.hotel_search_topview)private TopView topview;
	@ViewInject(R.id.hotel_search_toolbutton)private ToolButton toolbutton;
	@ViewInject(R.id.hotel_search_viewpage)private ViewPager viewpage;
	private HotelSearchDestinationFragment destinationFragment;
	private HotelSearchSurroundFragment surroundFragment;
	private HotelPermanentFragment permanentFragment;
	public final int JUMP_SCREEN=200;
	public final int JUMP_CALENDAR=500;
	private ArrayList<Fragment> fragmentList;
	@Override
	public void initWidget() {
		topview.setTitle("酒店查询");
		toolbutton.addTextTab("目的地酒店");
		toolbutton.addTextTab("周边酒店");
		toolbutton.addTextTab("常住酒店");
		toolbutton.setCurrentItem(0);
		InitViewPager();
		getHotelBaseData();
	}
	private void InitViewPager() {
		fragmentList=new ArrayList<Fragment>();
		destinationFragment=new HotelSearchDestinationFragment();
		surroundFragment=new HotelSearchSurroundFragment();
		permanentFragment=new HotelPermanentFragment();
		fragmentList.add(destinationFragment);
		fragmentList.add(surroundFragment);
		fragmentList.add(permanentFragment);
		viewpage.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList));
		// A limit of 3 is more than the two neighbours a three-page pager can have, so every page
		// stays alive.
		viewpage.setOffscreenPageLimit(3);
		viewpage.setCurrentItem(0);
		viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				toolbutton.setCurrentItem(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// A tab click moves the pager to that tab. The page listener above moves the tab back,
		// which keeps the two in step.
		toolbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewpage.setCurrentItem(toolbutton.getCurrentPosition());
			}
		});
	}
	
	/**
	 * Type 0 adds a night while the count is below 15, and type 1 removes one while it is above 1,
	 * so the count stays between 1 and 15. For example, a count of 15 with type 0 changes nothing
	 * and leaves the views untouched. Any other type is ignored.
	 */
	public void changeNight(int type){
		if(type==0){
			if(cacheData.getNightCount()<15){
				cacheData.changeNightCount(1);
				destinationFragment.setNightView();
				surroundFragment.setNightView();
			}
		}else if(1==type){
			if(cacheData.getNightCount()>1){
				cacheData.changeNightCount(-1);
				destinationFragment.setNightView();
				surroundFragment.setNightView();
			}
		}
	}
	public void SynchScren(){
		
		destinationFragment.setScreeView();
		surroundFragment.setScreeView();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 500 is the value of JUMP_CALENDAR. A blank or missing CHOOSE_DATE leaves the check-in
		// day and the views unchanged.
		if(500==requestCode){
			if(data!=null){
				String  chooseDate=data.getStringExtra("CHOOSE_DATE") ;
				if(StringUtils.isNotBlank(chooseDate)){
					cacheData.setCheckInDay(chooseDate);
					destinationFragment.setDateShwo(chooseDate);
					destinationFragment.setNightView();
					surroundFragment.setDateShwo(chooseDate);
					surroundFragment.setNightView();
				}
			}
		}else if(JUMP_SCREEN==requestCode){
			SynchScren();
		}
	}
	
	
	
	/**
	 * This is a field initialiser, so it runs at construction, before initWidget, even though it
	 * is declared below the methods that use it.
	 */
	private CacheHotelData cacheData=CacheHotelData.getInstance();
	public void getHotelBaseData(){
		new ProgressDialog(this,false).startNetWork(new RequestForJson().getHotelBaseDataList(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override 
			public String onSuccess(String json) {
			HotelBaseDataResponse	response=(HotelBaseDataResponse) PraseUtils.parseJson(json, HotelBaseDataResponse.class);
			if(response.isSuccess()){
				// A list gets its "不限" entry only when it is non-empty; a null or empty list is
				// stored as received.
				if(null!=response.getDas()&&!response.getDas().isEmpty()){
					Data da=new Data();
					// Each "不限" entry uses "-1" as its id or sn and starts checked.
					da.setFun("不限");da.setSn("-1");da.setChecked(true);
					response.getDas().add(0, da);
					// Sorting runs after the insertion, so sortHotelStar decides where the "不限"
					// entry ends up.
					SortUtils.sortHotelStar(response.getDas(), 1);
				}
				if(null!=response.getBds()&&!response.getBds().isEmpty()){
					Brand sim=new Brand();
					// Two "不限" brands are added, one for each type code. The second insertion at
					// index 0 puts the 1001404 entry first. getBdsByType then splits the list by
					// type.
					sim.setFun("不限");sim.setChecked(true);sim.setId("-1");sim.setTyp("1001402");
					response.getBds().add(0, sim);
					Brand hight=new Brand();
					hight.setFun("不限");hight.setChecked(true);hight.setId("-1");hight.setTyp("1001404");
					response.getBds().add(0, hight);
					response.setSimbds(response.getBdsByType("1001402"));
					response.setHighbds(response.getBdsByType("1001404"));
				}
				if(null!=response.getStr()&&!response.getStr().isEmpty()){
					Star star=new Star();
					star.setChecked(true);star.setSn("-1");star.setSna("不限");
					response.getStr().add(0, star);
				}
				if(null!=response.getFas()&&!response.getFas().isEmpty()){
					Facilitie fac=new Facilitie();
					fac.setChecked(true);fac.setId("-1");fac.setNam("不限");
					response.getFas().add(0,fac);
				}
				// Only a successful response reaches the cache; a failed reply or a network
				// failure leaves it untouched.
				CacheHotelData.getInstance().setBaseDataResponse(response);
			}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
			}
		});
		
	}
	
}
