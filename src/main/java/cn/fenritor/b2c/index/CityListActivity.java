/*
 * Shows a city picker for one of three booking kinds, chosen by the "type" intent extra: 0 flight,
 * 1 hotel, 2 train. initWidget runs initData, which stacks header views on the expandable list
 * (location, history, hot cities), builds the grouped CityListAdapter and the search adapter.
 * initValue then attaches both adapters and the search watcher. Every pick calls
 * saveHistory(type), returns the CityContent as "cityContent" with result code 100, and finishes.
 * The located city is kept in static fields, so a later instance of the same type can reuse it.
 */
package cn.fenritor.b2c.index;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightCityCompose;
import cn.fenritor.b2c.cache.CacheHotelCityCompose;
import cn.fenritor.b2c.cache.CacheTrainCityCompose;
import cn.fenritor.b2c.entity.CityContent;
import cn.fenritor.b2c.entity.FlightCity;
import cn.fenritor.b2c.entity.FlightCityHisory;
import cn.fenritor.b2c.entity.HotelCity;
import cn.fenritor.b2c.entity.HotelCityHistory;
import cn.fenritor.b2c.entity.TrainCityHistory;
import cn.fenritor.b2c.index.request.LocateCityRequest;
import cn.fenritor.b2c.index.response.LocateCityResponse;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.view.ScrollViewForGridView;
import cn.fenritor.b2c.view.button.SubmitButton;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.edit.ClearEditText;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.city_list_layout)
public class CityListActivity  extends BaseActivity {
	@ViewInject(R.id.city_listView)
	private ExpandableListView mExpandableListView;
	@ViewInject(R.id.city_search_edit)
	private ClearEditText city_search_edit;
	@ViewInject(R.id.city_search_list)
	ListView city_search_list;
	@ViewInject(R.id.city_list_search_content)
	FrameLayout city_list_search_content;
	/**
	 * Booking kind from the intent: 0 flight, 1 hotel, 2 train; it also selects the cache queried
	 * and the history saved on a pick.
	 */
	private int type=0;
	private CityListAdapter mAdapter;
	/**
	 * Static, so it outlives this activity; locacityType records which type it was found for,
	 * because a city from one cache is not reused for another type.
	 */
	private static CityContent locacity=null;
	private static int locacityType=0;
	private static String[] city_areas;
	private View locationView;
	private TextView city_list_current_cityName;
	private SubmitButton city_list_start_location;
	private ImageView city_list_location_load;
	private ObjectAnimator ob;
	@ViewInject(R.id.city_list_topview)
	private TopView city_list_topview;
	/**
	 * Parallel arrays for the train hot grid: the name at index i pairs with the code at index i,
	 * so both must keep the same order and at least zdmcStrs.length entries.
	 */
	private String[] zdmcStrs = { "上海", "天津", "汉口", "北京", "成都", "长沙", "广州", "合肥", "苏州", "杭州","武昌", "厦门", "南昌", "南京", "沈阳", "太原", "武汉", "西安", "重庆", "郑州" };
	private String[] zddmStrs = { "SHH", "TJP", "HKN", "BJP", "CDW", "CSQ", "GZQ", "HFH", "SZH", "HZH","WCN", "XMS","NCG", "NJH", "SYT", "TYV", "WHN", "XAY","CQW","ZZF" };

	/**
	 * City passed in by the caller; the hot and history grids highlight the entry whose name
	 * equals its name.
	 */
	CityContent currentCity;
	ArrayAdapter<CityContent> mSearchAdapter;
	List<CityContent> mSearchList;

	/**
	 * initData must run first, because it creates mAdapter and mSearchAdapter, which initValue
	 * attaches to the lists.
	 */
	@Override
	public void initWidget() {
		initData();
		initValue();
	}

	@Override
	protected void onDestroy() {
		// The rotation animator repeats forever, so it is cancelled here to stop it running after
		// the screen is gone.
		if(ob!=null){
			ob.cancel();
		}
		super.onDestroy();
	}
	
	
	/**
	 * Reads the intent extras, fills the two name-to-city maps through the type-specific loader,
	 * and builds the search adapter over mSearchList.
	 */
	private void initData() {
		type=getIntent().getIntExtra("type", 0);
		currentCity=(CityContent) getIntent().getSerializableExtra("currentCity");
		
		hotCityDataMap = new HashMap<String, CityContent>();
		historyCityDataMap = new HashMap<String, CityContent>();
		// Each loader adds header views in call order; a list view needs its headers before it
		// gets an adapter, which initValue sets afterwards.
		switch (type) {
			case 0://国内机票
				initFlightCityData();
				break;
			case 1://酒店
				initHotelCityData();
				break;
			case 2://火车票
				city_list_topview.setTitle("站点选择");
				initTrainCityData();
				break;
		}
		// Called after the switch because each init method assigns mAdapter.
		mAdapter.setCurrentCity(currentCity);
		mSearchList = new ArrayList<CityContent>();
		// Resource id 0 is passed because getView inflates city_list_item itself and never uses
		// the adapter's default layout.
		mSearchAdapter=new ArrayAdapter<CityContent>(this, 0, mSearchList) {
			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(getContext()).inflate(
							R.layout.city_list_item, null);
				} 
					TextView cityName = (TextView) convertView.findViewById(R.id.cityName);
					TextView superCityName = (TextView) convertView.findViewById(R.id.superCityName);
					TextView city_noresult = (TextView) convertView.findViewById(R.id.city_noresult);
					final CityContent item=mSearchList.get(position);
					// A null item is the no-result row added by the search watcher; it shows only
					// the no-result text.
					if(item==null){
						SetViewUtils.setVisible(cityName, false);
						SetViewUtils.setVisible(superCityName, false);
						SetViewUtils.setVisible(city_noresult, true);
					}else{
						SetViewUtils.setVisible(cityName, true);
						SetViewUtils.setVisible(superCityName, true);
						SetViewUtils.setVisible(city_noresult, false);
						SetViewUtils.setView(cityName, item.getCityName());
						SetViewUtils.setView(superCityName, item.getSuperCityName());
					}
				convertView.setFocusable(true);
				// The listener is set on every bind so that it captures the item at this position;
				// clicking the no-result row does nothing.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if(item!=null){
							item.saveHistory(type);
							Intent i=new Intent();
							i.putExtra("cityContent", item);
							// Result code 100 with extra "cityContent" is the same reply every
							// pick path in this class sends.
							setResult(100, i);
							finish();
						}
					}
				});
				return convertView;
			}
		};
	
	}

	/**
	 * Flight keys are section labels plus "01", which holds the hot cities and is shown in the hot
	 * grid instead of as a section.
	 */
	private void initFlightCityData() {
		CacheFlightCityCompose flightCityCache = new CacheFlightCityCompose();
		HashMap<String, List<CityContent>> cityData = flightCityCache.getAllFlightCity("1");

		city_areas = new String[cityData.keySet().size()];

		String[] city_lable = new String[cityData.keySet().size()];
		Iterator<String> iter = cityData.keySet().iterator();
		int count = 0;
		
		// Header order for flights is location, then history, then hot grid, because each call
		// appends a header.
		initLocationCity();
		factory_history_data(flightCityCache.selectHistory(FlightCityHisory.class));
		factory_hot_data(cityData.get("01"));
		
		while (iter.hasNext()) {
			city_lable[count++] = iter.next();
		}
		Arrays.sort(city_lable);
		
		// Example: sorted keys {"01","A","B"} give city_areas {"A","B"}, so the hot group is never
		// listed as a normal section; without a hot group every key is listed.
		if (city_lable.length > 0 && "01".equals(city_lable[0])) {
			city_areas = new String[city_lable.length - 1];
			for (int i = 0; i < city_areas.length; i++) {
				city_areas[i] = city_lable[i + 1];
			}
		} else {
			city_areas = city_lable;
		}

		mAdapter = new CityListAdapter(this, city_areas,cityData);
	}

	/**
	 * Trains have no location header, and the hot grid is built from the fixed station arrays
	 * rather than from a cache group.
	 */
	private void initTrainCityData() {
		CacheTrainCityCompose trainCityCache = new CacheTrainCityCompose();
		factory_history_data(trainCityCache.selectHistory(TrainCityHistory.class));
		// Train data has no "01" group handled here, so every sorted key becomes a section.
		HashMap<String, List<CityContent>> cityData = trainCityCache.getAllTrainCity();
		city_areas = new String[cityData.keySet().size()];
		Iterator<String> iter = cityData.keySet().iterator();
		int count = 0;
		while (iter.hasNext()) {
			city_areas[count++] = iter.next();
		}
		
		Arrays.sort(city_areas);
		mAdapter = new CityListAdapter(this, city_areas,cityData);
		// Builds one CityContent per fixed station, for example "上海" with code "SHH", so hot picks
		// return a code as well as a name.
		List<CityContent> temp=new ArrayList<CityContent>();
		for(int i=0;i<zdmcStrs.length;i++){
			CityContent con =new CityContent();
			con.setCityName(zdmcStrs[i]);
			con.setCityCode(zddmStrs[i]);
			temp.add(con);
		}
		factory_hot_data(temp);
	}
	
	/**
	 * If the cache returns null or an empty map, nothing is built and mAdapter is left unassigned.
	 */
	private void initHotelCityData() {
		CacheHotelCityCompose cityCache = new CacheHotelCityCompose();
		HashMap<String, List<CityContent>> cityData = cityCache.getAllHotelCity("1");
		if (cityData != null && !cityData.isEmpty()) {
			// One fewer slot than keys when the lowest sorted key is "01", the hot group, which is
			// skipped; with one key this gives an empty array.
			city_areas = new String[cityData.keySet().size() - (cityData.containsKey("01") ? 1 : 0)];

			String[] city_lable = new String[cityData.keySet().size()];
			Iterator<String> iter = cityData.keySet().iterator();
			int count = 0;
			while (iter.hasNext()) {
				city_lable[count++] = iter.next();
			}
			Arrays.sort(city_lable);
			if (city_lable.length > 0) {
				for (int i = 0; i < city_areas.length; i++) {
					// Copies the last city_areas.length sorted keys: with {"01","A","B"} the
					// offset is 1, giving {"A","B"}; with no "01" the offset is 0 and every key is
					// copied. This relies on "01" sorting before every other key.
					city_areas[i] = city_lable[i + city_lable.length - city_areas.length];
				}
			} else {
				city_areas = new String[0];
			}
			
			initLocationCity();
			factory_history_data(cityCache.selectHistory(HotelCityHistory.class));
			factory_hot_data(cityData.get("01"));
			
			mAdapter = new CityListAdapter(this, city_areas,cityData);
		}
	}

	/**
	 * setType follows setAdapter, so the adapter is already attached when it learns the booking
	 * kind.
	 */
	private void initValue() {
   	    mExpandableListView.setAdapter(mAdapter);
    	mAdapter.setType(type);
   		
   		city_search_list.setAdapter(mSearchAdapter);
   		
		// Removes the default expand arrow from every group row.
		mExpandableListView.setGroupIndicator(null);
		
		city_search_edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable ed) {
				// Non-blank text shows the search list and refills it from the cache for the
				// current type; each change replaces the earlier results.
				if(StringUtils.isNotBlank(ed.toString())){
					if(city_search_list.getVisibility()==View.GONE){
						city_search_list.setVisibility(View.VISIBLE);
					}
					switch (type) {
					case 0://国内机票
						mSearchList.clear();
						mSearchList.addAll( new CacheFlightCityCompose().searchCityByLike(ed.toString(), "1"));
						break;
					case 1://酒店
						mSearchList.clear();
						mSearchList.addAll( new CacheHotelCityCompose().searchCityByLike(ed.toString(), "1"));
						break;
					case 2://火车票
						mSearchList.clear();
						mSearchList.addAll(new CacheTrainCityCompose().searchCityByLike(ed.toString()));
						break;
					}
					// An empty result becomes one null entry so that the list shows a no-result
					// row instead of nothing.
					if(mSearchList.size()<=0){
						mSearchList.add(null);
					}
					mSearchAdapter.notifyDataSetChanged();
				}else{
					mSearchList.clear();
					mSearchAdapter.notifyDataSetChanged();
					if(city_search_list.getVisibility()==View.VISIBLE){
						city_search_list.setVisibility(View.GONE);
					}
				}
			}
		});
   	}
	
	
	/**
	 * Inflates the grid layout, fills its ViewStub with an orange "热门城市" title and hot icon, and
	 * appends it as a header, followed by a non-selectable "城市列表" label.
	 */
	private void addHotCityView(String[] old_items) {
		View hotCityView = getLayoutInflater().inflate(R.layout.city_grid_layout,null);
		TextView title = (TextView) ((ViewStub) hotCityView.findViewById(R.id.city_viewStub)).inflate().findViewById(R.id.city_header);
		title.setTextColor(Color.parseColor("#ff6600"));
		title.setBackgroundColor(0x00000000);
		title.setText("热门城市");
		Drawable d = getResources().getDrawable(R.drawable.icon_hot);
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		title.setCompoundDrawables(null, null, d, null);

		hotCityGridView = (ScrollViewForGridView) hotCityView.findViewById(R.id.city_gridView);
		hotAdapter = new ArrayAdapter<String>(this, 0, old_items) {

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.city_grid_item, null);					
				}
				final TextView tv = (TextView) convertView.findViewById(R.id.city_hot_name);
				// Reads hot_items rather than old_items; in the only call both are the same array,
				// so positions match.
				tv.setText(hot_items[position]);
				// Marks the grid cell whose name equals the caller's current city.
				if(currentCity!=null && currentCity.getCityName().equals(hot_items[position])){
					tv.setBackgroundResource(R.drawable.icon_city_choosed);
				}

				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The cell text is the key into hotCityDataMap; a name missing from the
						// map makes the click do nothing.
						CityContent item=hotCityDataMap.get(tv.getText().toString());
						if(item==null){
							return;
						}
						Intent i=new Intent();
						i.putExtra("cityContent",item);
						item.saveHistory(type);
						setResult(100, i);
						finish();
					}
				});
				return convertView;
			}

		};
		hotCityGridView.setAdapter(hotAdapter);
		mExpandableListView.addHeaderView(hotCityView);
		
		TextView tv=new TextView(this);
		tv.setText("城市列表");
		tv.setPadding(10, 10, 10, 10);
		tv.setTextColor(Color.parseColor("#ff6600"));
		tv.setBackgroundColor(Color.WHITE);
		// The false flag makes this label header unselectable, so tapping it does nothing.
		mExpandableListView.addHeaderView(tv,null,false);
	}

	/**
	 * Adds the history grid only when history_items holds at least one name; cells are keyed into
	 * historyCityDataMap by their text.
	 */
	private void addHistoryCityView() {
		if (history_items.length > 0) {
			View historyCityView = getLayoutInflater().inflate(R.layout.city_grid_layout,null);
			TextView title = (TextView) ((ViewStub) historyCityView.findViewById(R.id.city_viewStub)).inflate().findViewById(R.id.city_header);
			title.setText("历史记录");
			title.setTextColor(Color.parseColor("#ff6600"));
			title.setBackgroundColor(0x00000000);

			historyCityGridView = (ScrollViewForGridView) historyCityView.findViewById(R.id.city_gridView);
			historyAdapter = new ArrayAdapter<String>(this, 0, history_items) {
				@Override
				public View getView(final int position, View convertView,ViewGroup parent) {
					if (convertView == null) {
						convertView = getLayoutInflater().inflate(R.layout.city_grid_item, null);
					}
					final TextView tv = (TextView) convertView.findViewById(R.id.city_hot_name);
					tv.setText(history_items[position]);
					if(currentCity!=null && currentCity.getCityName().equals(history_items[position])){
						tv.setBackgroundResource(R.drawable.icon_city_choosed);
					}

					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// Looks up the tapped name in historyCityDataMap, which
							// factory_history_data filled.
							CityContent item=historyCityDataMap.get(tv.getText().toString());
							Intent i=new Intent();
							i.putExtra("cityContent",item);
							item.saveHistory(type);
							setResult(100, i);
							finish();
						}
					});
					return convertView;
				}

			};
			historyCityGridView.setAdapter(historyAdapter);
			mExpandableListView.addHeaderView(historyCityView);
		}
	}
	
	/**
	 * Adds the location header. When no city is cached for this type and both coordinates differ
	 * from -1.0, it shows a spinner, then requests the city after a delay.
	 */
	private void initLocationCity(){
		locationView=getLayoutInflater().inflate(R.layout.city_list_location_layout, null);
		city_list_current_cityName=(TextView) locationView.findViewById(R.id.city_list_current_cityName);
		city_list_location_load=(ImageView) locationView.findViewById(R.id.city_list_location_load);
		city_list_start_location=(SubmitButton) locationView.findViewById(R.id.city_list_start_location);
		mExpandableListView.addHeaderView(locationView);
		// A cached city found for another booking kind is dropped, so it is never offered here.
		if(locacity!=null&&locacityType!=type){
			locacity=null;
		}
		if(locacity==null){
			if(-1.0!=VeApplication.mlatitude&&-1.0!=VeApplication.mlontitude){
				city_list_location_load.setVisibility(View.VISIBLE);
				SetViewUtils.setView(city_list_current_cityName,"正在定位...");
				// One full turn every 500 ms, linear and repeating forever, until cancelled in
				// onDestroy.
				ob = ObjectAnimator.ofFloat(city_list_location_load, "rotation",new float[] {  
		        0.0F, 360.0F });  
				ob.setRepeatCount(ObjectAnimator.INFINITE);  
				ob.setInterpolator(new LinearInterpolator());  
				ob.setDuration(500);  
				ob.start(); 
		        // After 3000 ms the request starts, and the spinner is swapped back for the retry
		        // button at once; the reply then updates only the name text.
		        city_list_location_load.postDelayed(new Runnable() {
		    		@Override
		    		public void run() {
		    			get_loca_city();
		    			city_list_location_load.setVisibility(View.GONE);
		    			city_list_start_location.setVisibility(View.VISIBLE);
		    		}
		    	}, 3000);
			}
		}else{
			// locacity is static, so a city found before for the same type is reused across
			// activity instances with no new request.
			init_loac_view_show(locacity);
		}
	}
	
	/**
	 * Retry for location: hides the button, shows the spinner with "正在定位...", restarts ob, and
	 * sends the request after 1000 ms; the reply or failure handler hides the spinner again.
	 */
	public void onClick(View v){
		switch (v.getId()) {
			case R.id.city_list_start_location:
				findViewById(R.id.city_list_start_location).setVisibility(View.INVISIBLE);
				city_list_location_load.setVisibility(View.VISIBLE);
				city_list_current_cityName.setText("正在定位...");
				ob.start();
		        city_list_location_load.postDelayed(new Runnable() {
		    		@Override
		    		public void run() {
		    			get_loca_city();
		    		}
		    	}, 1000);
			break;
		}
	}
	
	
	/**
	 * A null or empty list adds no hot grid; otherwise hot_items gets one slot per city, and each
	 * non-blank name maps to its city.
	 */
	private void factory_hot_data(List<CityContent> list){
		if (list!=null&&list.size() > 0) {
			hot_items = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				CityContent city = list.get(i);
				// A blank name leaves that slot null; with duplicate names the later city replaces
				// the earlier one in the map.
				if(StringUtils.isNotBlank(city.getCityName())){
					hot_items[i] = city.getCityName().toString();
					hotCityDataMap.put(city.getCityName(), city);
				}
			}
			if (hot_items != null && hot_items.length > 0) {
				addHotCityView(hot_items);
			}
		}
	}
	
	/**
	 * The list must not be null, since size is read directly; history_items is filled the same way
	 * as hot_items.
	 */
	private void factory_history_data(ArrayList<CityContent> list){
		if (list.size() > 0) {
			history_items = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				CityContent city = list.get(i);
				if(StringUtils.isNotBlank(city.getCityName())){
					history_items[i] = city.getCityName().toString();
					historyCityDataMap.put(city.getCityName(), city);
				}
			}
			addHistoryCityView();
		}
	}
	
	/**
	 * Always hides the spinner and shows the retry button. With a city, unless the activity is
	 * finishing, it shows the name and makes the location row return that city.
	 */
	private void init_loac_view_show(final CityContent locacity){
		SetViewUtils.setVisible(city_list_location_load, View.GONE);
		SetViewUtils.setVisible(city_list_start_location, View.VISIBLE);
		if(locacity!=null){
			if(isFinishing()){
				return;
			}
			city_list_current_cityName.setText(locacity.getCityName());
			
			locationView.findViewById(R.id.city_list_location_layout).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i=new Intent();
					i.putExtra("cityContent", locacity);
					locacity.saveHistory(type);
					setResult(100, i);
					finish();
				}
			});
		}
	}
	
	/**
	 * Sends the locate request through a ProgressDialog and resolves the reply to a city in the
	 * cache for the current type.
	 */
	private void get_loca_city(){
		new ProgressDialog(this,false).startNetWork(new RequestForJson().getLocateCity(new LocateCityRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl(){
			@Override
			public String onSuccess(String json) {
				LocateCityResponse response=PraseUtils.parseJson(json, LocateCityResponse.class);
				if(response.isSuccess()){
					// Flights look up by getAcd() and hotels by getCid(); a lookup that finds
					// nothing keeps the earlier locacity value.
					if(type==0){
						CacheFlightCityCompose flighCache=new CacheFlightCityCompose();
						FlightCity flightCity=flighCache.getFlightCity(response.getAcd());
						if(flightCity!=null){
							locacity=flightCity.changeTo();
							locacityType=type;
						}
					}else if(1==type){
						CacheHotelCityCompose hotelCache=new CacheHotelCityCompose();
						HotelCity hotelCiyt=hotelCache.getHotelCityByCode((response.getCid()));
						if(hotelCiyt!=null){
							locacity=hotelCiyt.changeTo();
							locacityType=type;
						}
					}else if(2==type){}
					// With a null locacity this only hides the spinner, and the name text keeps
					// "正在定位...".
					init_loac_view_show(locacity);
				}else{
					// A reply that is not a success goes down the same failure path, with no error
					// object and an empty message.
					onFailure(null, "", null);
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog pro) {
				// Failure shows a retry message and brings back the button so that the user can
				// start location again.
				SetViewUtils.setView(city_list_current_cityName, "定位失败,请重试!");
				SetViewUtils.setVisible(city_list_location_load, View.GONE);
				SetViewUtils.setVisible(city_list_start_location, View.VISIBLE);
			}
		});
	}
	

	ScrollViewForGridView historyCityGridView, hotCityGridView;
	/**
	 * Keyed by city name; they let a grid cell's text be turned back into the full CityContent
	 * that is returned.
	 */
	Map<String, CityContent> hotCityDataMap, historyCityDataMap;
	
	ArrayAdapter<String> historyAdapter, hotAdapter;
	/**
	 * Names shown in the hot and history grids, in the same order as the lists they were built
	 * from.
	 */
	String[] hot_items, history_items;
}
