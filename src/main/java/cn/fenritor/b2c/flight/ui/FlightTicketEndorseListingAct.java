/*
 * Lists the candidate flights for an endorsement and sorts them by price or by departure time. The
 * static ENDORSEREQUESTFLAG selects the mode: 10 for a one-way trip, 11 for the outbound leg and
 * 12 for the return leg. The mode decides which search request is used and how the title and count
 * text are shown. A background thread copies b2c_ticket_search.txt into the cache directory, reads
 * it into one string and posts it to the handler. The handler parses the string with Gson,
 * installs the adapter and clicks the price header, so the list opens sorted. Each header then
 * toggles between the two sort directions.
 */
package cn.fenritor.b2c.flight.ui;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.entity.FlightCity;
import cn.fenritor.b2c.flight.adapter.FlightTicketEndorseLisAdapter;
import cn.fenritor.b2c.flight.entity.FlightSearchRequest;
import cn.fenritor.b2c.flight.entity.FlightTicketSearchResponse;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.SDCardUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.operation.SortUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import com.google.gson.Gson;
import com.thoughtworks.xstream.XStream;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

@ContentView(R.layout.activity_myfligthticketlisting)
public class FlightTicketEndorseListingAct extends BaseActivity implements View.OnClickListener {

	// 飞机票的列表listview
	@ViewInject(R.id.activity_myairticketlisting_airportlv)
	ListView flightlv;
	// 用来监听按键返回键
	public static int ENDORSEREQUESTFLAG = 10;
	// 选择日历的布局
	@ViewInject(R.id.activity_myairticketlisting_selectcalender)
	LinearLayout selectcalenderlineral;
	// 输送请求的航班信息
	private List<FlightSearchRequest> flightSearchlist;
	// 筛选布局起始布局
	@ViewInject(R.id.activity_myairticketlisting_screeninglin)
	View screeninglin;
	// 筛选布局
	@ViewInject(R.id.activity_myairticketlisting_screeninglineal)
	RelativeLayout screeninglineal;

	@ViewInject(R.id.flightticketListingtopview)
	TopView listingtopview;

	// 最上面的时间布局
	@ViewInject(R.id.activity_myairticketlisting_timeLinal)
	RelativeLayout timereal;
	// 最上面的价格布局
	@ViewInject(R.id.activity_myairticketlisting_priveLinal)
	RelativeLayout pricereal;

	@ViewInject(R.id.activity_myairticketlisting_timeimg)
	ImageView timeimg;

	@ViewInject(R.id.activity_myairticketlisting_priceimg)
	ImageView priceimg;

	/**
	 * The worker thread sends this as msg.what, which matches case 1 in the handler.
	 */
	protected static final int RESULTOK = 1;

	// 航班查询结果
	FlightTicketSearchResponse response;
	// 适配器
	FlightTicketEndorseLisAdapter flightlistingadapter;

	/**
	 * 航班价格的升降序列
	 * */
	public int tagprice = 1;
	/**
	 * Both toggles hold 1 or 2, the direction passed to SortUtils on the next click; each click
	 * flips its own toggle and resets the other to 1.
	 */
	public int tagtime = 1;
	/***
	 * 请求回来数据的回调接口handler
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int whatvalue = msg.what;
			switch (whatvalue) {
			case 1:
				String result = (String) msg.obj;
				Gson gson = new Gson();
				// 获取对象
				response = gson.fromJson(result, FlightTicketSearchResponse.class);
				// If the reply is null or has no res, the list stays empty and no count is shown.
				if (response != null) {
					if (response.getRes() != null) {
						if (ENDORSEREQUESTFLAG == 10) {
							// Mode 10 puts the count under the title, while modes 11 and 12 put it
							// on the right.
							listingtopview.setTitleBelowText("共" + response.getRes().getFlis().size() + "条");
						} else if (ENDORSEREQUESTFLAG == 11) {
							listingtopview.setRighttext("共" + response.getRes().getFlis().size() + "条");
						} else if (ENDORSEREQUESTFLAG == 12) {
							listingtopview.setRighttext("共" + response.getRes().getFlis().size() + "条");
						}
						flightlistingadapter = new FlightTicketEndorseLisAdapter(FlightTicketEndorseListingAct.this, response.getRes()
								.getFlis(), response.getRes().getSid());
						flightlv.setAdapter(flightlistingadapter);
						// At load time tagprice is 1, so this sorts by price with direction 1 and
						// flips tagprice to 2; the user's first tap on price then sorts with
						// direction 2.
						pricereal.performClick();
					}

				}
				break;

			default:
				break;
			}
		}

	};

	@Override
	public void initWidget() {
		innitView();

	}

	// 初始化页面
	private void innitView() {
		// The screening and calendar areas are hidden on this screen.
		screeninglin.setVisibility(View.GONE);
		screeninglineal.setVisibility(View.GONE);
		selectcalenderlineral.setVisibility(View.GONE);
		setListener();
		/*
		 * flightSearchlist是很多的数据 size()==1 只有去程 size()==2 即有去程返程
		 */
		if (flightSearchlist.size() >= 1) {
			// 去程的头部标题显示信息逻辑单程头标题显示解析
			FlightSearchRequest fsr = flightSearchlist.get(0);
			String departCity = fsr.getDepartCity();
			String arrivalCity = fsr.getArrivalCity();
			FlightCity startcity = CacheFlightData.cacheflightCompose.getFlightCity(departCity);
			FlightCity arrivecity = CacheFlightData.cacheflightCompose.getFlightCity(arrivalCity);
			if (ENDORSEREQUESTFLAG == 10) {
				listingtopview.setTitle(startcity.getCityName() + "→" + arrivecity.getCityName());
				innitRequestData(fsr);
			} else if (ENDORSEREQUESTFLAG == 11) {
				listingtopview.setTitle(startcity.getCityName() + "→" + arrivecity.getCityName() + "(去程)");
				innitRequestData(fsr);
			} else if (ENDORSEREQUESTFLAG == 12) {
				FlightSearchRequest popbasereq = flightSearchlist.get(1);
				String departCitytwo = popbasereq.getDepartCity();
				String arrivalCitytwo = popbasereq.getArrivalCity();
				FlightCity startcitytwo = CacheFlightData.cacheflightCompose.getFlightCity(departCitytwo);
				FlightCity arrivecitytwo = CacheFlightData.cacheflightCompose.getFlightCity(arrivalCitytwo);
				listingtopview.setTitle(startcitytwo.getCityName() + "→" + arrivecitytwo.getCityName() + "(返程)");
				// Resets both toggles for the return-leg list.
				tagprice = 1;
				tagtime = 1;
				// The title back arrow is replaced in mode 12 so it restores mode 11 before
				// closing.
				listingtopview.getBackView().setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ENDORSEREQUESTFLAG = 11;
						finish();
					}
				});
				innitRequestData(popbasereq);
			}
		}
	}

	/***
	 * 邮册返回按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retvalue = true;
		// The hardware back key does the same in mode 12 and returns true to consume the event;
		// every other key follows the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && ENDORSEREQUESTFLAG == 12) {
			ENDORSEREQUESTFLAG = 11;
			finish();
		} else {
			retvalue = super.onKeyDown(keyCode, event);
		}
		return retvalue;
	}

	// 初始化所有布局的监听事件
	private void setListener() {
		pricereal.setOnClickListener(this);
		timereal.setOnClickListener(this);

	}

	// 初始化请求获取航班数据
	private void innitRequestData(FlightSearchRequest fsr) {
		// Read on the UI thread and kept final so the Runnable can use it.
		final File cacheDir = getCacheDir();
		// The copy runs on the reader thread below, so it finishes before the file is opened.
		// A failed copy ends in the catch.
		final File file = new File(cacheDir, "b2c_ticket_search.txt");
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					SDCardUtils.copyDbToStorge(FlightTicketEndorseListingAct.this, cacheDir + "/b2c_ticket_search.txt", "b2c_ticket_search.txt");
					StringBuffer buffer = new StringBuffer();
					FileReader fr = null;
					fr = new FileReader(file);
					String value = null;
					BufferedReader readerstring = new BufferedReader(fr);
					// readLine drops the line breaks, so the lines are joined without separators
					// before parsing.
					while ((value = readerstring.readLine()) != null) {
						buffer.append(value);
					}
					String result = buffer.toString();
					handler.obtainMessage(RESULTOK, result).sendToTarget();
				} catch (Exception e) {
					// Errors are only printed and no message is sent, so the list stays empty.
					e.printStackTrace();
				}
			}
		});
		thread.start();
		ProgressDialog progressdialog = new ProgressDialog(this, true);
		progressdialog.startNetWork(new ProgressDialog.RequestCallBackImpl() {
			@Override
			public String onRequest() {
				new RequestForJson();
				new XStream();
				return null;
			}

			@Override
			public String onSuccess(String t) {
				return null;
			}
		});
	}

	// 页面点击事件
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.activity_myairticketlisting_priveLinal:
			/**
			 * 点击按照价格排序
			 */
			tagtime = 1;
			pricereal.setBackgroundResource(R.drawable.shape_btn_pressed);
			timereal.setBackgroundResource(R.drawable.shape_btn_normal);
			timeimg.setImageResource(R.drawable.sort_nomal_up);
			if (tagprice == 1) {
				priceimg.setImageResource(R.drawable.sort_pass_up);
				// Before data arrives, the adapter is null: the icons and toggle still change, but
				// nothing is sorted. Otherwise the response list is sorted in place and handed
				// back to the adapter.
				if (flightlistingadapter != null) {
					SortUtils.sortFlightDataByPrice(response.getRes().getFlis(), tagprice);
					flightlistingadapter.updataFlis(response.getRes().getFlis());
				}
				tagprice = 2;
				ToastUtils.Toast_default("价格拍戏由低到高");
			} else if (tagprice == 2) {
				priceimg.setImageResource(R.drawable.sort_pass_dwom);
				if (flightlistingadapter != null) {
					SortUtils.sortFlightDataByPrice(response.getRes().getFlis(), tagprice);
					flightlistingadapter.updataFlis(response.getRes().getFlis());
				}
				tagprice = 1;
				ToastUtils.Toast_default("价格排序由高到低");
			}
			break;
		case R.id.activity_myairticketlisting_timeLinal:
			/**
			 * 点击按照时间排序
			 */
			tagprice = 1;
			timereal.setBackgroundResource(R.drawable.shape_btn_pressed);
			pricereal.setBackgroundResource(R.drawable.shape_btn_normal);
			priceimg.setImageResource(R.drawable.sort_nomal_up);
			if (tagtime == 1) {
				timeimg.setImageResource(R.drawable.sort_pass_up);
				if (flightlistingadapter != null) {
					// Sorts the same list held by the response in place, so a later price sort
					// starts from this order.
					SortUtils.sortFlightDataByTime(response.getRes().getFlis(), tagtime);
					flightlistingadapter.updataFlis(response.getRes().getFlis());
				}
				tagtime = 2;
				ToastUtils.Toast_default("时间排序 从早到晚");
			} else if (tagtime == 2) {
				timeimg.setImageResource(R.drawable.sort_pass_dwom);
				if (flightlistingadapter != null) {
					SortUtils.sortFlightDataByTime(response.getRes().getFlis(), tagtime);
					flightlistingadapter.updataFlis(response.getRes().getFlis());
				}
				tagtime = 1;
				ToastUtils.Toast_default("时间排序从晚到早");
			}
			break;
		default:
			break;
		}
	}
}
