/*
 * Places Baidu map markers for hotels, and a tap on a hotel opens its room list. The intent's
 * "type" picks the mode. Type 1, the default, reads a serialized list of Ht and adds two markers
 * per hotel, a price tag and a detail card, and swaps which set is visible as the zoom crosses 17.
 * Type 2 places a labelled marker from the intent's "HotelName", "BLA" and "BLO" extras.
 * initWidget must run before onResume, because initMap creates mBaiduMap, which all overlay code
 * uses. Each hotel marker's z-index equals that hotel's position in htlist, and a marker click
 * uses it to find its hotel, while a one-shot Timer recenters the map after 1.8 seconds.
 */
package cn.fenritor.b2c.hotel.ui;

import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheHotelData;
import cn.fenritor.b2c.hotel.entity.HotelMarker;
import cn.fenritor.b2c.hotel.entity.Ht;
import cn.fenritor.b2c.hotel.entity.ViewCatch;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.util.common.ScreenUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.ToolButton;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.hotel_map_layout)
public class HotelMapActivity extends BaseActivity implements View.OnClickListener,BaiduMap.OnMarkerClickListener,OnGetGeoCoderResultListener{
	
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	
	GeoCoder mSearch = null;// 搜索模块，也可去掉地图模块独立使用
	/**
	 * Zoom at the end of the previous finished map move; because it starts at 0, a first finished
	 * move that ends above 17 counts as an upward crossing.
	 */
	private float LastZoomLevel=0;
	/**
	 * Zoom shared by the +/- buttons and the status-change listener; the listener overwrites it
	 * after every finished move, so the buttons step from the map's real zoom.
	 */
	private  float zoomLevel=14;
	/**
	 * Zoom threshold: above it the detail cards show and below it the price tags show; a zoom of
	 * exactly 17 triggers neither swap.
	 */
	private final float criticalValue=17;
	/**
	 * Hotels from the "Hts" extra, read only when type is 1; each marker's z-index is an index
	 * into this list.
	 */
	ArrayList<Ht> htlist;
	@ViewInject(R.id.hotel_map_mapview_layout)
	LinearLayout hotel_map_mapview_layout;
	@ViewInject(R.id.hotel_map_plus_layout)
	LinearLayout plus_layout;
	@ViewInject(R.id.hotel_map_sub_layout)
	private LinearLayout hotel_map_sub_layout;
	@ViewInject(R.id.hotel_map_docenter_layout)
	private LinearLayout hotel_map_docenter_layout;
	
	int type;
	int width,height;
	ViewCatch viewCatch;
	/**
	 * Price-tag markers and, next line, detail-card markers, one of each per hotel in htlist
	 * order; MarkerVisable shows one list and hides the other.
	 */
	ArrayList<HotelMarker> price_markers=new ArrayList<>();
	ArrayList<HotelMarker> detail_markers=new ArrayList<>();
	/**
	 * Most recently added marker; MarkerVisable and delMarker do nothing while it is still null.
	 */
	private Marker mMarker;
	/**
	 * Icons rendered from views; the list exists only when type is 1, so code that adds to it
	 * outside the type-1 overlays checks it for null first.
	 */
	List<BitmapDescriptor> bitmapDescriptors;
	Timer timer;
	@Override
	public void initWidget() {
		type=getIntent().getIntExtra("type",1);
		if(1==type){
			htlist=(ArrayList<Ht>) getIntent().getSerializableExtra("Hts");
			bitmapDescriptors=new ArrayList<>();
			viewCatch=new ViewCatch();
		}
		initMap();
		plus_layout.setOnClickListener(this);
		hotel_map_sub_layout.setOnClickListener(this);
		hotel_map_docenter_layout.setOnClickListener(this);
		// Zooms to 15 after the map was built at zoomLevel; the status listener then copies the
		// settled zoom back into zoomLevel.
		MapStatusUpdate msu1 = MapStatusUpdateFactory.zoomTo(15);
		mBaiduMap.setMapStatus(msu1);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Overlays are built here rather than in initWidget, and every resume calls this again.
		init_show(null);
	}
	
	/**
	 * Type 2 shows the named hotel only when HotelName is non-blank. With a hotel list, it adds
	 * both marker sets, shows the price tags, hides the cards and queues a recenter on the first
	 * hotel. An empty list reaches htlist.get(0), which throws IndexOutOfBoundsException.
	 */
	private void init_show(ToolButton tool){
		if(2==type){
			String hotelName =getIntent().getStringExtra("HotelName");
			if(StringUtils.isNotBlank(hotelName)){//酒店名搜索
				showLocationOverlay(hotelName,true);
			}
		}else if(htlist!=null){
			init_Price_Overlay(htlist);
			init_Detail_Overlay(htlist);
			MarkerVisable(price_markers,true);
			MarkerVisable(detail_markers,false);
			Ht ht = htlist.get(0);
			timer(ht.getLon(), ht.getLat());
		}
	}
	/**
	 * Z-index counter shared by both overlay loops; after a loop it equals the hotel count, which
	 * showLocationOverlay uses to lift its label above the hotels.
	 */
	int index;
	/**
	 * One inflated view, cached in viewCatch, is relabelled for every hotel and snapshotted with
	 * fromView, so each marker keeps the text it had at that moment. A blank mpr gives empty text
	 * and an mpr of 0 or below gives "查  看"; otherwise mpr "268" gives "¥268起". A non-numeric mpr
	 * makes parseDouble throw NumberFormatException.
	 */
	private void init_Price_Overlay(List<Ht> list){
		View view ;
		index=0;
		for (Ht ht : list) {
			if(viewCatch.getPriceView()==null){
				view = getLayoutInflater().inflate(R.layout.hotel_map_popview, null);
				viewCatch.setPriceView(view);
			}else{
				view=viewCatch.getPriceView();
			}
		   TextView image = (TextView) view.findViewById(R.id.image); 
		   if (StringUtils.isNotBlank(ht.getMpr())) {
			   if(Double.parseDouble(ht.getMpr())<=0){
				   image.setText("查  看");
			   }else{
				   image.setText("¥"+ht.getMpr()+"起");
			   }
		   }else{
			   image.setText("");
		   }
		   BitmapDescriptor bitmaps = BitmapDescriptorFactory.fromView(view);
		   bitmapDescriptors.add(bitmaps);
		   double lat=ht.getLat();
		   double lon=ht.getLon();
		   LatLng lng=new LatLng(lat, lon);
		   // The z-index is the hotel's list position: the third hotel gets 2, and onMarkerClick
		   // maps 2 back to htlist.get(2).
		   OverlayOptions overlayOptions = new MarkerOptions().position(lng).icon(bitmaps).zIndex(index);
		   mMarker =(Marker)mBaiduMap.addOverlay(overlayOptions);
		   price_markers.add(new HotelMarker(mMarker, true));
		   index++;
		}
	}
	/**
	 * Uses the same reuse-and-snapshot scheme as the price tags, with a card of name, price and
	 * address; each card shares its hotel's z-index with that hotel's price tag.
	 */
	private void init_Detail_Overlay(List<Ht> list){
		View view ;
		index=0;
		for (Ht ht : list) {
			if(viewCatch.getDetailview()==null){
				view = getLayoutInflater().inflate(R.layout.hotel_map_price_detail, null);
				viewCatch.setDetailview(view);
			}else{
				view=viewCatch.getDetailview();
			}
		   TextView price = (TextView) view.findViewById(R.id.hotel_map_price_detail_price);
		   TextView name = (TextView) view.findViewById(R.id.hotel_map_price_detail_name);
		   TextView info = (TextView) view.findViewById(R.id.hotel_map_price_detail_info);
		   name.setText(ht.getHnm());
		   price.setText("¥"+ht.getMpr()+"起");
		   info.setText(ht.getAdd());
		   BitmapDescriptor bitmaps = BitmapDescriptorFactory.fromView(view);
		   bitmapDescriptors.add(bitmaps);
		   double lat=ht.getLat();
		   double lon=ht.getLon();
		   LatLng lng=new LatLng(lat, lon);
		   OverlayOptions overlayOptions = new MarkerOptions().position(lng).icon(bitmaps).zIndex(index);
		   mMarker =(Marker)mBaiduMap.addOverlay(overlayOptions);
		   detail_markers.add(new HotelMarker(mMarker,false));
		   index++;
		}
	}
	/**
	 * 创建地图
	 */
	private void initMap() {
		// Centers on the app's last fix when both VeApplication coordinates are non-zero, else on
		// a fixed point. It builds the MapView in code with zoom controls off, adds it to the
		// container, wires the marker, map-click and status listeners, and starts the shared
		// location client, which onDestroy stops.
		MapStatus mapStatus;
		if (VeApplication.mlatitude != 0 && VeApplication.mlontitude != 0) {
			mapStatus = new MapStatus.Builder()
			.target(new LatLng(VeApplication.mlatitude, VeApplication.mlontitude))
			.zoom(zoomLevel)
			.build();
		} else {
			mapStatus = new MapStatus.Builder()
			.target(new LatLng(39.904965, 116.327764)) // 无定位时的默认中心点
			.zoom(zoomLevel)
			.build();
		}
		BaiduMapOptions mapOptions = new BaiduMapOptions()
		.zoomControlsEnabled(false).mapStatus(mapStatus);
		mMapView = new MapView(this, mapOptions);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mMapView.setLayoutParams(params);
		hotel_map_mapview_layout.addView(mMapView);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setOnMarkerClickListener(HotelMapActivity.this);
		mBaiduMap.setMyLocationEnabled(true);
		UiSettings mUiSettings = mBaiduMap.getUiSettings();
		mUiSettings.setCompassEnabled(true);//指南针设置
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			/**
			 * 地图单击事件回调函数
			 *
			 * @param point
			 *            点击的地理坐标
			 */
			public void onMapClick(LatLng point) {
				// Tapping empty map closes any open hotel info window.
				mBaiduMap.hideInfoWindow();
			}

			/**
			 * 地图内 Poi 单击事件回调函数
			 *
			 * @param poi
			 *            点击的 poi 信息
			 */
			public boolean onMapPoiClick(MapPoi poi) {
				return false;
			}
		});
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			@Override
			public void onMapStatusChangeStart(MapStatus status) {
			}
			@Override
			public void onMapStatusChangeFinish(MapStatus mapStatus) {
				// Compares the new zoom with LastZoomLevel, so the marker sets swap only when a
				// move crosses 17. A move from 16.5 to 17.4 shows the detail cards, 17.4 to 16.5
				// shows the price tags, and 15 to 16 changes nothing.
				zoomLevel=mBaiduMap.getMapStatus().zoom;
				if(1==type){
					if( zoomLevel>criticalValue&&LastZoomLevel<criticalValue){
						MarkerVisable(price_markers,false);
						MarkerVisable(detail_markers,true);
					}else if(zoomLevel<criticalValue&&LastZoomLevel>criticalValue){
						MarkerVisable(price_markers,true);
						MarkerVisable(detail_markers,false);
					}	
				}
				// Recorded after the comparison, so the next move compares against this one.
				LastZoomLevel=mapStatus.zoom;
			}
			@Override
			public void onMapStatusChange(MapStatus status) {
			}
		});
		VeApplication.mLocationClient.start();
	}

	/**
	 * Created on the main thread, so the visibility changes queued by MarkerVisable run there in
	 * order; only what==2 messages are acted on, each carrying a HotelMarker.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what!=1){
				if(msg.what==2){
					HotelMarker marker=(HotelMarker) msg.obj;
					marker.setVisible();
				}
			}
		}

	};
	/**
	 * Closes the info window, then for each marker stores the wanted state with setShwo and posts
	 * a message whose handling calls setVisible. An empty list or a null mMarker does nothing.
	 */
	public void MarkerVisable(List<HotelMarker> markers,boolean isshow){
		mBaiduMap.hideInfoWindow();
		if(mMarker!=null){
			if(markers.size()>0){
				for (HotelMarker maker : markers) {
					Message msg=new Message();
					msg.what=2;
					msg.obj=maker;
					maker.setShwo(isshow);
					handler.sendMessage(msg);
				}
			}
		}
	}

	boolean first=true;
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null or failed reverse-geocode result shows a toast; a success labels a marker with
		// the found address.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			// 详情请查看{@link SearchResult} 类
			ToastUtils.Toast_default("抱歉，未能找到结果");
		}else{
			String address = result.getAddress();
			showLocationOverlay(address,false);
		}
	}
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Markers are mapped to hotels only in type 1 with a non-empty list; z-indexes below zero
		// are skipped.
		if(1==type&&htlist!=null&&htlist.size()>0){
			int zindex = marker.getZIndex();
			if(zindex>=0){
				initPopOverlay(marker,htlist.get(zindex));
			}
		}
		return false;
	}
	@Override
	public void onClick(View v) {
		MapStatusUpdate msu;
		switch (v.getId()) {
		case R.id.hotel_map_plus_layout://+
			// Each press moves the zoom by 0.9 from the shared zoomLevel, for example 15 to 15.9;
			// the minus button below steps down the same way.
			zoomLevel=zoomLevel+0.9f;
			msu = MapStatusUpdateFactory.zoomTo(zoomLevel);
			mBaiduMap.setMapStatus(msu);
			break;
		case R.id.hotel_map_sub_layout://-
			zoomLevel=zoomLevel-0.9f;
			msu = MapStatusUpdateFactory.zoomTo(zoomLevel);
			mBaiduMap.setMapStatus(msu);
			break;
		case R.id.hotel_map_docenter_layout://我的定位
			// Recenters on the last known fix without changing the zoom, and does nothing if
			// either coordinate is zero.
			if (VeApplication.mlatitude != 0 && VeApplication.mlontitude != 0) {
			  LatLng ll=new LatLng(VeApplication.mlatitude, VeApplication.mlontitude);
			  MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
		  	  mBaiduMap.animateMapStatus(u);
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 退出时销毁定位
		VeApplication.mLocationClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		// 销毁Map
		mMapView.onDestroy();
		// The recenter timer exists only after timer() has run, so it may still be null here.
		if(timer!=null){
			timer.cancel();
		}
	}
	/**
	 * Schedules one recenter 1800 ms later on the Timer's own thread, skipped unless both
	 * coordinates are positive; each call replaces the timer field.
	 */
	public void timer(final double lon,final double  lat){
		timer=new Timer(false);
		TimerTask task=new TimerTask() {
			
			@Override
			public void run() {
				if (lon > 0 && lat > 0) {
					LatLng ll=new LatLng(lat, lon);
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
					mBaiduMap.animateMapStatus(u);
				}
			}
		};
		timer.schedule(task, 1800);
	}
	/**
	 * With isDetail, the position comes from the intent's BLA/BLO extras and is used only when
	 * both are positive; otherwise the first call uses the user's fix and later calls a projected
	 * screen point. The user-location marker is added before the null check, so it appears even
	 * when the labelled marker does not.
	 */
	private void showLocationOverlay(String address ,boolean isDetail){
		LatLng latLng=null;
		Point screenPoint = new Point(width / 2, height / 2);// 屏幕中心坐标
		if(isDetail){
			double la=getIntent().getDoubleExtra("BLA",0);
			double lon=getIntent().getDoubleExtra("BLO", 0);
			if(la>0&&lon>0){
				latLng=new LatLng(la,lon);
			}
			timer(lon, la);
		}else{
			if(first){//第一次进入以我的位置为中心点
			    latLng= new LatLng(VeApplication.mlatitude, VeApplication.mlontitude);
			    first=false;
			}else{//非第一次进入以屏幕中心点坐标为中心
				latLng=mBaiduMap.getProjection().fromScreenLocation(screenPoint);
			}
		}
		init_location_Overlay(VeApplication.mlatitude, VeApplication.mlontitude);
		if(latLng==null){
			return;
		}
		View mView = getLayoutInflater().inflate(R.layout.hotel_map_popview_child_center, null);
		TextView center = (TextView) mView.findViewById(R.id.centerP);
		center.setText(address);
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(mView);
		// index+2 keeps this label above the hotel markers, whose z-indexes run up to index-1.
		OverlayOptions overlayOptions = new MarkerOptions().position(latLng).icon(bitmap).zIndex(index+2);
		Marker ma=(Marker)mBaiduMap.addOverlay(overlayOptions);
		markers.add(new HotelMarker(ma, true));
		if(bitmapDescriptors!=null){
			bitmapDescriptors.add(bitmap);
		}
	}
	ArrayList<HotelMarker> markers=new ArrayList<>();
	/**
	 * Removes the hotel markers from the map first, then adds a marker at the given position at
	 * z-index 0 and makes it mMarker, so later MarkerVisable calls are no longer skipped.
	 */
	private void init_location_Overlay(double mlatitude,double mlontitude){
		delMarker();
		View popview = getLayoutInflater().inflate(R.layout.hotel_map_popview, null);
		TextView textView=(TextView) popview.findViewById(R.id.image);
		textView.setBackgroundResource(R.drawable.icon_mark_hotel);
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(popview);
		LatLng lng = new LatLng(mlatitude, mlontitude);
		OverlayOptions overlayOptions = new MarkerOptions().position(lng).icon(bitmap).zIndex(0); 
		mMarker = (Marker) (mBaiduMap.addOverlay(overlayOptions)); 
		markers.add(new HotelMarker(mMarker, true));
	}
	/**
	 * Converts the marker position to screen pixels, raises it by ScreenUtils.getDimenT(45, this)
	 * in type 2, and converts back so the info window sits at that point; tapping the window opens
	 * the hotel's rooms.
	 */
	private void initPopOverlay(Marker marker,final Ht ht){
		View view=null ;
		view = getLayoutInflater().inflate(R.layout.hotel_map_popview_child, null); 
		LatLng ll = marker.getPosition(); 
		Point screenPoint = mBaiduMap.getProjection().toScreenLocation(ll);
		if(2==type){
			screenPoint.y-=ScreenUtils.getDimenT(45,this);
		}
		LatLng latLng = mBaiduMap.getProjection().fromScreenLocation(screenPoint);
		TextView textView=(TextView) view.findViewById(R.id.hotelname);
		textView.setText(ht.getHnm());
		InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() { 
			public void onInfoWindowClick() { 
				getRoomPrice(ht);
			} 
		}; 
		InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), latLng, 0, listener); 
		mBaiduMap.showInfoWindow(mInfoWindow);
	}
	private void delMarker(){
		mBaiduMap.hideInfoWindow();
		// Does nothing while mMarker is null; otherwise takes every price and detail marker off
		// the map.
		if(mMarker!=null){
			if(price_markers.size()>0){
			for (int i = 0; i < price_markers.size(); i++) {
				price_markers.get(i).getMarker().remove();
			  }
			}
			if(detail_markers.size()>0){
				for (int i = 0; i < detail_markers.size(); i++) {
					detail_markers.get(i).getMarker().remove();
				}
			}
		}
	}
	/**
	 * Passes the hotel through the CacheHotelData singleton; the intent itself carries no extras.
	 */
	private void getRoomPrice(Ht ht){
		Intent intent=new Intent(this,HotelRoomListActivity.class);
		CacheHotelData.getInstance().setChoolseHotel(ht);
		startActivity(intent);
	}
}
