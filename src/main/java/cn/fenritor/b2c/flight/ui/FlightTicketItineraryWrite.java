/*
 * Collects a delivery address for a flight itinerary and returns it to the calling activity.
 * During setup a background thread copies a bundled database into the cache directory, queries the
 * provinces and their cities, and posts the list through the handler, where the province names are
 * filled in. Picking a province in the shared single-choice dialog rebuilds the city list from
 * that province's entry and preselects its first city. The city row offers a list only after a
 * province has been picked. The top-bar confirm button checks the fields in order; when all pass
 * it puts a FlightTicketItineraryInfo into the starting intent and finishes with result code 300.
 */
package cn.fenritor.b2c.flight.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.entity.CommonCityInfo;
import cn.fenritor.b2c.flight.entity.CommonProvinceInfo;
import cn.fenritor.b2c.flight.entity.FlightTicketItineraryInfo;
import cn.fenritor.b2c.flight.logic.FlightQueryProvinceAndCity;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.SDCardUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.dialog.CustomDialog;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.flight_ticket_itinerary_write_layout)
public class FlightTicketItineraryWrite extends BaseActivity implements
		View.OnClickListener {

	/**
	 * 填写配送信息
	 */
	@ViewInject(R.id.flight_ticket_itinerary_topview)
	TopView itinerary_topview;
	@ViewInject(R.id.flight_ticket_itinerary_hitoryreal)
	RelativeLayout hitoryreal;
	@ViewInject(R.id.flight_ticket_itinerary_shoujianrenedit)
	EditText shoujianrennameedit;
	@ViewInject(R.id.flight_ticket_itinerary_edit)
	EditText itinerary_numberedit;
	@ViewInject(R.id.flight_ticket_itinerary_provincereal)
	RelativeLayout itinerary_provincereal;
	@ViewInject(R.id.flight_ticket_itinerary_provincetv)
	TextView provincetv;
	@ViewInject(R.id.flight_ticket_itinerary_cityreal)
	RelativeLayout cityreal;
	@ViewInject(R.id.flight_ticket_itinerary_citytv)
	TextView citytv;
	@ViewInject(R.id.flight_ticket_itinerary_detailaddressedit)
	EditText detailaddressedit;
	@ViewInject(R.id.flight_ticket_itinerary_subdividereal)
	RelativeLayout subdividereal;
	@ViewInject(R.id.flight_ticket_itinerary_subdividetv)
	TextView subdividetv;
	private CustomDialog dialog;
	private String[] provinceitems;
	private String[] cityitems;
	/**
	 * Extra key under which the filled FlightTicketItineraryInfo is returned, so the caller must
	 * read the result with this same key.
	 */
	public static final String FLIGHTTICKETITINERARY = "flightticketitinerarywrite";
	/**
	 * Province entries as loaded from the database. provinceitems holds their names in the same
	 * order, so one dialog position indexes both.
	 */
	private List<CommonProvinceInfo> provinceinfo;
	protected static final int PROVINCERESULTOK = 123;
	/**
	 * The handler is created as a field of the activity, so it delivers to the thread that builds
	 * the activity. The list queried on the worker thread is stored here rather than by the worker
	 * itself.
	 */
	Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			switch (what) {
			case PROVINCERESULTOK:
				provinceinfo = (List<CommonProvinceInfo>) msg.obj;
				// The array is sized to the list so toArray fills this exact array instead of
				// allocating another. For example, three provinces give three slots holding the
				// three names in query order.
				provinceitems = new String[provinceinfo.size()];
				List<String> provinceinfostring = new ArrayList<String>();
				for (int i = 0; i < provinceinfo.size(); i++) {
					String province = provinceinfo.get(i).getProvince();
					provinceinfostring.add(province);
				}
				provinceinfostring.toArray(provinceitems);
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void initWidget() {
		// Views are wired before loading starts, so rows can be tapped while provinceitems is
		// still null.
		innitView();
		innitData();
	}

	private void innitData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The target path is the app cache directory followed by the resource name.
				// copyDbFile both copies and queries, keeping the disk and database work on this
				// worker thread.
				File cacheDir = getCacheDir();
				copyDbFile("fenritor_160607", cacheDir + "/fenritor_160607");
			}
		}).start();
	}

	private void innitView() {
		itinerary_topview.setTitle("地址信息");
		itinerary_topview.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				ToastUtils.Toast_default("判断,并且携带数据返回到之前那个界面");
				String shoujianrenname = shoujianrennameedit.getText()
						.toString();
				String numberedit = itinerary_numberedit.getText().toString();
				String province = provincetv.getText().toString();
				String city = citytv.getText().toString();
				String addressedit = detailaddressedit.getText().toString();
				// Checks run in a fixed order and only the first failure is reported. Province and
				// city are compared to their prompt literals, so text that still equals the prompt
				// counts as unselected.
				if (TextUtils.isEmpty(shoujianrenname)) {
					ToastUtils.Toast_default("请填写收件人");
				} else if (TextUtils.isEmpty(numberedit)) {
					ToastUtils.Toast_default("请填写联系电话");
				} else if (province.equals("请选择省")) {
					ToastUtils.Toast_default("请选择省份");
				} else if (city.equals("请选择市")) {
					ToastUtils.Toast_default("请选择市");
				} else if (TextUtils.isEmpty(addressedit)) {
					ToastUtils.Toast_default("请填写地址");
				} else {
					// The intent that started this activity carries the result, so any extras it
					// already held go back along with the new one.
					Intent intent = getIntent();
					FlightTicketItineraryInfo info = new FlightTicketItineraryInfo();
					info.setAddressee(shoujianrenname);
					info.setPhonenumber(numberedit);
					info.setProvince(province);
					info.setCity(city);
					info.setAddress(addressedit);
					intent.putExtra(FLIGHTTICKETITINERARY, info);
					// The result code is 300, not RESULT_OK, and the caller has to match that
					// value.
					setResult(300, intent);
					finish();
				}

			}
		});
		itinerary_topview.setRightButtontext("确定");
		hitoryreal.setOnClickListener(this);
		itinerary_provincereal.setOnClickListener(this);
		cityreal.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// One dialog is created lazily and shared by the province and city choices. The list it
		// shows is whichever was passed to setSingleItems last.
		if (dialog == null) {
			dialog = new CustomDialog(this);
		}
		switch (id) {

		case R.id.flight_ticket_itinerary_hitoryreal:
			ToastUtils.Toast_default("跳转到历史记录界面");

			break;
		case R.id.flight_ticket_itinerary_provincereal:
			ToastUtils.Toast_default("弹出dialog 选择省份");
			// The checked index always starts at 0, not at the current selection.
			int provinceindex = 0;
			dialog.setSingleItems(provinceitems, provinceindex,
					provinceitemclicklistener);
			dialog.setRightButton(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setTitle("选择省份");
			dialog.show();
			break;
		case R.id.flight_ticket_itinerary_cityreal:
			ToastUtils.Toast_default("弹出dialog 选择城市");
			int cityindex = 0;
			// cityitems is set only by the province listener, so until a province is chosen a
			// separate prompt dialog opens instead of a list.
			if (cityitems == null) {
				final CustomDialog dialogcitynone = new CustomDialog(this);
				dialogcitynone.setTitle("提示");
				dialogcitynone.setMessage("请选择省份");
				dialogcitynone.show();
			} else {
				dialog.setTitle("请选择城市");
				dialog.setSingleItems(cityitems, cityindex, onItemcityClickListener);
				dialog.show();
			}
			break;
		default:
			break;
		}

	}

	AdapterView.OnItemClickListener onItemcityClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position indexes cityitems as last built by the province listener.
			String citystring = cityitems[position];
			citytv.setText(citystring);
			dialog.dismiss();
		}
	};

	AdapterView.OnItemClickListener provinceitemclicklistener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			String prvoice = provinceitems[position];
			provincetv.setText(prvoice);
			dialog.dismiss();
			// The same position is used on provinceinfo because provinceitems was built from it in
			// the same order.
			List<CommonCityInfo> Commoncityinfo = provinceinfo.get(position)
					.getCityProvinceInfo();
			List<String> citystringlist = new ArrayList<String>();
			cityitems = new String[Commoncityinfo.size()];
			for (int i = 0; i < Commoncityinfo.size(); i++) {
				String citystring = Commoncityinfo.get(i).getCity();
				citystringlist.add(citystring);
			}
			citystringlist.toArray(cityitems);
			// Preselects the first city so the city text follows the new province. This reads
			// index 0, so the province must have at least one city.
			citytv.setText(cityitems[0]);

		}
	};

	/**
	 * Runs on the worker thread. It copies the raw database to commonnumpath, queries all
	 * provinces with their cities, and hands the list to the handler as a PROVINCERESULTOK
	 * message.
	 */
	private void copyDbFile(String commonnumname, String commonnumpath) {
		SDCardUtils.copyDbFromRawToStorge(this, commonnumpath, commonnumname);
		List<CommonProvinceInfo> provincelistinfo = FlightQueryProvinceAndCity
				.queryColmunGroupNum(this);
		Log.i("", provincelistinfo.toString());
		handle.obtainMessage(PROVINCERESULTOK, provincelistinfo)
				.sendToTarget();
	}

}
