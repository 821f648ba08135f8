/*
 * Lets the user enter or edit a delivery address for a flight itinerary: a recipient, a phone
 * number, a province, city and district picked from cascading lists, and a street address.
 * Province, city and district rows come from the hat_province, hat_city and hat_area tables, each
 * level queried by its parent's code. Each level is wrapped in a TravelItineraryAdapter that
 * reports picks to the handler, which reloads the lower levels and rebuilds the combined region
 * text. The selected codes live in static fields, while the names are kept in instance fields. On
 * submit the address is validated, written to the local store through VeDbUtils, cached in
 * CacheFlightData and returned to the caller with result code 300; a pick on the history screen is
 * returned the same way.
 */
package cn.fenritor.b2c.flight.ui;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.database.FlightDbManager;
import cn.fenritor.b2c.database.VeDbUtils;
import cn.fenritor.b2c.entity.AddressInfo;
import cn.fenritor.b2c.flight.adapter.TravelItineraryAdapter;
import cn.fenritor.b2c.flight.entity.AlertViewDialog;
import cn.fenritor.b2c.flight.entity.MyListItem;
import cn.fenritor.b2c.flight.logic.DBHelper;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.ScreenUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 地址行程单信息新增
 */
@ContentView(cn.fenritor.android.framework.wzlsd.R.layout.flight_ticket_itinerary_write_layout)
public class FlightTicketItineraryActivity extends BaseActivity implements android.view.View.OnClickListener{
	/**
	 * Extra key under which the resulting AddressInfo is put into the result intents here; those
	 * intents spell out the same string literally.
	 */
	public static final String FLIGHTTICKETITINERARY="flightticketitinerarywrite";
	/**
	 * Sentinel name put in areas when a city has no districts; address() checks for it so that the
	 * district is left out of the region text.
	 */
	private static final String NoArea="该市没有下级区";
	
	@ViewInject(R.id.flight_ticket_itinerary_detailaddressedit)
	EditText address;
	
	@ViewInject(R.id.flight_ticket_itinerary_subdividetv)
	TextView area;
	
	@ViewInject(R.id.flight_ticket_itinerary_citytv)
	TextView city;
	
	@ViewInject(R.id.flight_ticket_itinerary_provincetv)
	TextView province;
	
	@ViewInject(R.id.flight_ticket_itinerary_edit)
	EditText key_phone;
	
	@ViewInject(R.id.flight_ticket_itinerary_hitoryreal)
	RelativeLayout btn_history; //历史记录
	
	@ViewInject(R.id.flight_ticket_itinerary_provincereal)
	RelativeLayout province_layout;
	
	@ViewInject(R.id.flight_ticket_itinerary_cityreal)
	RelativeLayout city_layout;
	
	@ViewInject(R.id.flight_ticket_itinerary_subdividereal)
	RelativeLayout area_layout;
	
	@ViewInject(R.id.flight_ticket_itinerary_topview)
	TopView  title;
	
	@ViewInject(R.id.flight_ticket_itinerary_shoujianrenedit)
	EditText name;
	
	/**
	 * In a multi-variable declaration only the last name gets the initializer, so only postalcodes
	 * starts as an empty string; people, phone and addresss stay null until doSubmitInfo reads the
	 * form.
	 */
	private String people,phone,addresss,postalcodes="";
	/**
	 * Likewise only areas starts as an empty string; provinces and citys start null.
	 */
	private String provinces,citys,areas="";
	/**
	 * Static, so these codes are shared by every instance and keep their values after the activity
	 * finishes; only areas_code starts as an empty string.
	 */
	public static String province_code,city_code,areas_code="";
	private Bundle bundle;
	/**
	 * 1 means editing the cached address; any other value, including the 0 left when no extras are
	 * passed, means adding a new one.
	 */
	private int flag;
	
	/**
	 * 写入数据库需要用到的变量
	 */
	private DBHelper dbHelper;
	
	/**
	 * Gates the city and district pickers in onClick; it is set by either startup path or when a
	 * handler message carries arg1 11.
	 */
	private boolean provincesChecked ;			//是否选择省
	
	/**
	 * Region text built by address() from the province, city and district names; doSubmitInfo
	 * refuses to submit while it is blank.
	 */
	private String chooseAddress;		//选择地址
	
	/**
	 * 地址选择的adapter
	 */
	private TravelItineraryAdapter mAdapter1,mAdapter2,mAdapter3;
	
	/**
	 * 省级数据集合
	 */
	private ArrayList<MyListItem> list1;
	/**
	 * 市级数据集合
	 */
	private ArrayList<MyListItem> list2;
	/**
	 * 区级数据集合
	 */
	private ArrayList<MyListItem> list3;
	
	/**
	 * 数据库添加
	 */
	private FlightDbManager dbManager;
	private SQLiteDatabase db;
	private Cursor cursor;
	
	@Override
	public void initWidget() {
		dbManager = new FlightDbManager(this);
		bundle=getIntent().getExtras();
		if (bundle!=null) {
			flag=bundle.getInt("flag");
		}
		initData1();
		initView();
		
		// Add mode preselects the first province, then its first city and first district, so the
		// form starts with a complete region, chooseAddress is already set and the city and
		// district pickers are usable at once.
		if (flag!=1) {//新加地址
			if (list1!=null&&list1.size()>0) {
				MyListItem myListItem = list1.get(0);
				province_code = myListItem.getPcode();
				province.setText(myListItem.getName());
				initData2(province_code);
				// initData2 has just set citys to the first city's name and city_code to its code,
				// which initData3 then queries with.
				city.setText(citys);
				initData3(city_code);
				area.setText(areas);
				// The names are reread from the views so that address() combines exactly what is
				// displayed.
				provinces=province.getText().toString().trim();
				citys=city.getText().toString().trim();
				address();
				provincesChecked = true;
			}
		}
	}
	
	/**
	 * 根据省级列表的ID获取市级列表
	 * @param code
	 */
	public void initData2(String code){
		dbManager.openDatabase();
		db = dbManager.getDatabase();
		list2 = new ArrayList<MyListItem>();
		MyListItem myListItem;
		// Reads every hat_city row whose father column equals code, taking the code from cityID
		// and the name from the third column as UTF-8 bytes with its last character cut off; any
		// exception ends the read silently and keeps the rows read so far.
		try {
			String sql = "select * from hat_city where father=?";
			Cursor cursor = db.rawQuery(sql, new String[]{code});
			cursor.moveToFirst();
			while(!cursor.isAfterLast()){
				String cityCode = cursor.getString(cursor.getColumnIndex("cityID"));
				byte[] nameByte= cursor.getBlob(2);
				String name = new String(nameByte,"utf-8");
				myListItem = new MyListItem();
				myListItem.setName(name.substring(0,name.length()-1));
				myListItem.setPcode(cityCode);
				list2.add(myListItem);
				cursor.moveToNext();
			}
		} catch (Exception e) {
		}
		dbManager.closeDatabase();
		db.close();
		// The first city becomes the default selection: its code and name replace city_code and
		// citys, and a new level-2 adapter is bound to the new list.
		city_code = list2.get(0).getPcode();
		citys = list2.get(0).getName();
		mAdapter2 = new TravelItineraryAdapter(FlightTicketItineraryActivity.this, list2,handler,2);
	}
	/**
	 * 根据市级列表的ID获取区级列表
	 * @param code
	 */
	public void initData3(String code){
		dbManager.openDatabase();
		db = dbManager.getDatabase();
		list3 = new ArrayList<MyListItem>();
		MyListItem myListItem;
		// Same read as in initData2, but against hat_area rows whose father equals the city code,
		// with codes taken from areaID.
		try {
			String sql = "select * from hat_area where father=?";
			Cursor cursor = db.rawQuery(sql, new String[]{code});
			cursor.moveToFirst();
			while(!cursor.isAfterLast()){
				String areaCode = cursor.getString(cursor.getColumnIndex("areaID"));
				byte[] nameByte= cursor.getBlob(2);
				String name = new String(nameByte,"utf-8");
				myListItem = new MyListItem();
				myListItem.setName(name.substring(0,name.length()-1));
				myListItem.setPcode(areaCode);
				list3.add(myListItem);
				cursor.moveToNext();
			}
		} catch (Exception e) {
		}
		dbManager.closeDatabase();
		db.close();
		// If the city has districts, the first one becomes the default and the district picker
		// stays clickable; if it has none, areas gets the NoArea text and the picker is disabled.
		if (list3.size()>0) {
			area_layout.setClickable(true);
			areas = list3.get(0).getName();
			areas_code=list3.get(0).getPcode();
			mAdapter3 = new TravelItineraryAdapter(FlightTicketItineraryActivity.this, list3,handler,3);
		}else {
			areas=NoArea;
			area_layout.setClickable(false);
		}
		
	}
	/**
	 * 从数据库读取省级列表 
	 */
	private void initData1(){
		// Fills the province list. It ends by storing the first province's code into city_code,
		// not province_code; initWidget sets province_code itself, and runs initView after this so
		// that an edited address's codes are set last.
		dbManager.openDatabase();
		db = dbManager.getDatabase();
		list1 = new ArrayList<MyListItem>();
		try {
			String sql = "select * from hat_province";
			Cursor cursor = db.rawQuery(sql, null);
			cursor.moveToFirst();
			while(!cursor.isAfterLast()){
				// The province code comes from provinceID; the name is the third column decoded as
				// UTF-8 with its last character cut off.
				String code = cursor.getString(cursor.getColumnIndex("provinceID"));
				byte[] nameByte= cursor.getBlob(2);
				String name = new String(nameByte,"utf-8");
				MyListItem myListItem = new MyListItem();
				myListItem.setName(name.substring(0,name.length()-1));
				myListItem.setPcode(code);
				list1.add(myListItem);
				cursor.moveToNext();
			}
		} catch (Exception e) {
		}
		dbManager.closeDatabase();
		db.close();
		city_code = list1.get(0).getPcode();
		mAdapter1 = new TravelItineraryAdapter(FlightTicketItineraryActivity.this, list1,handler,1);
	}
	
	/**
	 * 拼写地址
	 */
	public void address(){
		// When citys is one of these four names, the city is left out of the region text. For
		// example, with provinces "P" and areas "A", the city "市辖区" gives "PA", or just "P" if
		// areas is NoArea, while an ordinary city "C" gives "PCA".
		if ("县".equals(citys)||"市辖区".equals(citys)||"省直辖行政单位".equals(citys)||"省直辖县级行政单位".equals(citys)) {
			if (NoArea.equals(areas)) {
				chooseAddress = provinces;
			}else {
				chooseAddress=provinces+areas;	
			}
		}else {
			if (NoArea.equals(areas)) {
				chooseAddress = provinces+citys;
			}else {
				chooseAddress=provinces+citys+areas;
			}
		}
	}
	
	private void initView() {
		title.setTitle("地址信息");
		title.setRightButtontext("确定");
		province_layout.setOnClickListener(this);
		city_layout.setOnClickListener(this);
		area_layout.setOnClickListener(this);
		btn_history.setOnClickListener(this);
		
		dbHelper = new DBHelper(this);
		
		// Edit mode: the form is filled from CacheFlightData. initData2 and initData3 set the city
		// and district to the first list entries, so each runs before the cached values are
		// restored over it.
		if (flag==1) {//修改地址
			title.setRightButtontext("修改");
			AddressInfo addressinfo = CacheFlightData.getAddressInfo();
			name.setText(addressinfo.getName()==null?"":addressinfo.getName().trim()); 
			key_phone.setText(addressinfo.getPhone()==null?"":addressinfo.getPhone().trim());
			
			province.setText(addressinfo.getProvince());
			province_code=addressinfo.getProviceCode();
			provinces = addressinfo.getProvince()==null?"":addressinfo.getProvince().trim();
			initData2(province_code);
			
			city_code=addressinfo.getCityCode();
			city.setText(addressinfo.getCity());
			citys = addressinfo.getCity()==null?"":addressinfo.getCity().trim();
			initData3(city_code);
			
			areas_code=addressinfo.getAreaCode();
			area.setText(addressinfo.getArea().trim());
			areas=addressinfo.getArea()==null?"":addressinfo.getArea().trim();
			
			address.setText(addressinfo.getAddress()==null?"":addressinfo.getAddress());
			
			address();
			provincesChecked=true;
		}
		
		// The right title button submits the form; the back view goes through goBack, as the
		// hardware back key does.
		title.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				doSubmitInfo();
			}
		});
		//返回按钮事件
		title.getBackView().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FlightTicketItineraryActivity.this.goBack();				
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// True is returned for every key code, so every key press is reported as handled, not just
		// back.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			goBack();
		}
		return true;
	}
	
	/**
	 * 返回上级操作
	 */
	protected void goBack (){
		// When editing, going back still hands the unchanged cached address to the caller with
		// result 300; in add mode the activity finishes without setting a result.
		if (flag==1) {
			Intent intent=new Intent().setClass(FlightTicketItineraryActivity.this, FlightTicketOrderEditActivity.class);
			intent.putExtra("flightticketitinerarywrite", CacheFlightData.getAddressInfo());
			setResult(300,intent);
			finish();
		}else {
			finish();
		}
	}
	
	/**
	 * 根据填写内容构建地址信息
	 */
	private AddressInfo getAddressInfo(){
		// Copies the values last read by doSubmitInfo, not the views. The combined address is
		// chooseAddress followed by the trimmed street, so chooseAddress must be non-null, which
		// doSubmitInfo checks first.
		AddressInfo addressinfo = new AddressInfo();
		addressinfo.setAddress(addresss);
		addressinfo.setName(people);
		addressinfo.setPhone(phone);
		addressinfo.setPostalcode(postalcodes);
		addressinfo.setProvince(provinces);
		addressinfo.setProviceCode(province_code);
		addressinfo.setCity(citys);
		addressinfo.setCityCode(city_code);
		addressinfo.setArea(areas);
		addressinfo.setAreaCode(areas_code);
		addressinfo.setAddressInfo(chooseAddress.toString()+addresss.toString().trim());
		return addressinfo;
	}
	
	/**
	 * dialog消失方法转跳
	 */
	Handler handler  = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every pick first closes the dialog held in selectDialog, so a dialog must have been
			// shown before a message arrives.
			if (selectDialog.isShowing()) {
				selectDialog.dismiss();
			}
				// what tells which level was picked, and obj carries its name. A province reloads
				// the cities and districts, a city reloads the districts, and a district only
				// updates its own text. The handler never sets province_code or city_code itself;
				// the reloads query with whatever codes those fields hold at that moment.
				if (msg.what == 1) {
					province.setText((CharSequence)msg.obj);
					initData2(province_code);
					city.setText(citys);
					initData3(city_code);
					area.setText(areas);
				}else if (msg.what==2) {
					city.setText((CharSequence)msg.obj);
					initData3(city_code);
					area.setText(areas);
				}else if (msg.what==3) {
					area.setText((CharSequence)msg.obj);
				}
				// The names are reread from the views after the cascade so that chooseAddress
				// picks up the new defaults; for example, a new province resets the city and
				// district to that province's first entries.
				provinces = province.getText().toString().trim();
				citys = city.getText().toString().trim();
				areas = area.getText().toString().trim();
				
				address();
				
				// arg1 11 unlocks the city and district pickers.
				if (msg.arg1==11) {
					provincesChecked = true;
				}
		}
	};
	
	
	/**
	 * 提交信息
	 */
	protected void doSubmitInfo() {
		// The form values are read once here and kept in fields for getAddressInfo. chooseAddress
		// is not rebuilt, so it holds the text from the last address() call.
		people = name.getText().toString().trim();
		phone = key_phone.getText().toString().trim();
		addresss = address.getText().toString().trim();
		provinces = province.getText().toString().trim();
		citys = city.getText().toString().trim();
		areas = area.getText().toString().trim();
		
		// The checks stop at the first failure, in this order: recipient, phone, region, street,
		// each with its own toast.
		if (StringUtils.isBlank(people)) {
			ToastUtils.Toast_default("请填写收件人");						
		} else if (StringUtils.isBlank(phone)) {
			ToastUtils.Toast_default("请填写联系电话");
		} else if (StringUtils.isBlank(chooseAddress)) {
			ToastUtils.Toast_default("请选择省市");
		} else  if (StringUtils.isBlank(addresss)) {
			ToastUtils.Toast_default("请填写街道地址");
		} else{
			AddressInfo addressinfo = getAddressInfo();
			try {
				// Editing overwrites the stored record that has the cached address's id.
				if (flag==1) {
					AddressInfo info = CacheFlightData.getAddressInfo();
					addressinfo.set_id(info.get_id());
					VeDbUtils.UpdateFlightAddressInfo(addressinfo);
				}else {
					// Adding first looks for stored records that match the new address, and every
					// match is overwritten with the new data under its own id. Only when nothing
					// matches is a new record saved, then read back so that the returned object
					// carries its stored id.
					List<AddressInfo> list = VeDbUtils.searchFlightAddressInfo(addressinfo);
					//add or update数据库
					if (list!=null&&list.size()>0) {
						for (int i = 0; i < list.size(); i++) {
							AddressInfo info = list.get(i);
							addressinfo.set_id(info.get_id());
							VeDbUtils.UpdateFlightAddressInfo(addressinfo);
						}
					}else {
						VeDbUtils.saveAddressInfo(addressinfo);
						List<AddressInfo> list2 = VeDbUtils.searchFlightAddressInfo(addressinfo);
						addressinfo = list2.get(0);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Flag 1 in the cache and result code 300 are what the calling order screen receives.
			CacheFlightData.setAddressInfo(addressinfo);
			CacheFlightData.setFlag(1);
			Intent intent=new Intent().setClass(FlightTicketItineraryActivity.this, FlightTicketOrderEditActivity.class);
			intent.putExtra("flightticketitinerarywrite", addressinfo);
			setResult(300,intent);
			finish();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// address() runs for every result, before the request and result codes are checked.
		address();
		// Only a pick from the history screen is handled here (request 300, result 300). That
		// screen has put the chosen address in CacheFlightData, so the form is filled from it and
		// the same record is passed straight on to the caller before finishing.
		if (requestCode==300&&resultCode==300) {
			Intent intent=new Intent().setClass(this, FlightTicketOrderEditActivity.class);
			name.setText(CacheFlightData.getAddressInfo().getName());
			key_phone.setText(CacheFlightData.getAddressInfo().getPhone());
			address.setText(CacheFlightData.getAddressInfo().getAddress());
			province.setText(CacheFlightData.getAddressInfo().getProvince());
			city.setText(CacheFlightData.getAddressInfo().getCity());
			area.setText(CacheFlightData.getAddressInfo().getArea());
			intent.putExtra("flightticketitinerarywrite", CacheFlightData.getAddressInfo());
			setResult(300,intent);
			finish();
		}
	}
	
	/**
	 * 事件触发
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flight_ticket_itinerary_hitoryreal:
			Intent intent = new Intent(this, FlightTicketItineraryHistoryActivity.class);
			startActivityForResult(intent,300);
			break;
		case R.id.flight_ticket_itinerary_provincereal:
			showAlertDialog(mAdapter1,"选择省份",list1);
			break;
		case R.id.flight_ticket_itinerary_cityreal:
			// The city and district pickers open only once a province is shown and
			// provincesChecked is set; otherwise a prompt dialog asks for a province first.
			if (StringUtils.isNotBlank(province.getText().toString())&&provincesChecked) {
				showAlertDialog(mAdapter2,"选择城市",list2);
			}else {
				showAlert("提示", "请先选择省");
			}
			break;
		case R.id.flight_ticket_itinerary_subdividereal:
			if (StringUtils.isNotBlank(province.getText().toString())&&provincesChecked) {
				showAlertDialog(mAdapter3,"选择区/县",list3);
			}else {
				showAlert("提示", "请先选择省");
			}
			break;
		}
	}
	
	/**
	 * 选择弹框
	 */
	AlertViewDialog selectDialog;
	/**
	 * Each call builds a new dialog and stores it in selectDialog, which the handler closes after
	 * a pick.
	 */
	private void showAlertDialog(TravelItineraryAdapter adapter,String string,List<MyListItem> list){
		selectDialog = new AlertViewDialog(FlightTicketItineraryActivity.this,cn.fenritor.android.framework.wzlsd.R.style.dialog);
		selectDialog.setCanceledOnTouchOutside(true);
		selectDialog.show();
		View view = createListView(adapter,list);
		selectDialog.setView(view);
		selectDialog.setTitle(string);
	}
	
	public View createListView(TravelItineraryAdapter mAdapter1,List<MyListItem> list){
		Drawable mDivider = getResources().getDrawable(cn.fenritor.android.framework.wzlsd.R.drawable.split_line);
		LinearLayout layout = new LinearLayout(FlightTicketItineraryActivity.this);
		// With more than four entries the container is capped at half the screen height, so the
		// list scrolls inside it; shorter lists keep the default size.
		if (list.size()>4) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this) - ScreenUtils.getDimenT(30, this), ScreenUtils.getScreenHeight(this)/2);
			layout.setLayoutParams(params);
		}
		layout.setPadding(ScreenUtils.getDimenT(5, this), ScreenUtils.getDimenT(5, this), ScreenUtils.getDimenT(5, this), ScreenUtils.getDimenT(15, this));
		ListView listview = new ListView(FlightTicketItineraryActivity.this);
		listview.setCacheColorHint(cn.fenritor.android.framework.wzlsd.R.color.transparent);
		listview.setDivider(mDivider);
		listview.setFadingEdgeLength(0);
		// The adapter passed in is used here, not the field that shares its name.
		listview.setAdapter(mAdapter1);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this) - ScreenUtils.getDimenT(30, this), LinearLayout.LayoutParams.WRAP_CONTENT);
		listview.setLayoutParams(params);
		layout.addView(listview);
		return layout ;
	}
	
	private void showAlert(String title,String message){
		// The prompt also goes into selectDialog, replacing the reference to any earlier dialog.
		selectDialog = new AlertViewDialog(FlightTicketItineraryActivity.this,cn.fenritor.android.framework.wzlsd.R.style.dialog);
		selectDialog.setCanceledOnTouchOutside(true);
		selectDialog.show();
		selectDialog.setTitle(title);
		selectDialog.setMessage(message);
	}
	
}
