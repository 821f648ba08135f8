/*
 * Collects the hotel order's arrival time, the room count and one guest name per room. When the
 * view is created, it requests arrival-time options for the cached check-in day and preselects the
 * first option; if the response is not successful, it uses the HotelLogic scope list instead. The
 * room spinner drives addPassenger, which rebuilds one name box per room and prefills it from the
 * cached passenger list. The plus icon on the first row opens the contact picker, whose result
 * comes back through onActivityResult. The host HotelOrderEditActivity reads the results through
 * checkInput, getChoosePassager, getRoomCunt and getChecked, and is told to refresh its total
 * price on every room change.
 */
package cn.fenritor.b2c.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheHotelData;
import cn.fenritor.b2c.hotel.entity.ArriveTime;
import cn.fenritor.b2c.hotel.logic.HotelLogic;
import cn.fenritor.b2c.hotel.request.ArriveTimeRequest;
import cn.fenritor.b2c.hotel.response.ArriveTimeResponse;
import cn.fenritor.b2c.hotel.ui.HotelOrderEditActivity;
import cn.fenritor.b2c.member.entity.FrequentPassenger;
import cn.fenritor.b2c.member.ui.CommonContactActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.dialog.CustomDialog;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.edit.ClearEditText;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class HotelOrderEditPassageFragment extends Fragment {
	private ArriveTimeRequest timeRequest = new ArriveTimeRequest(); // 到店时间请求
	private ArrayList<ArriveTime> arriveTimes;
	/**
	 * The chosen arrival time, shown in arrive; it stays null until options load with at least one
	 * entry.
	 */
	private ArriveTime checked;
	private Spinner room_num_spinner;
	private TextView arrive,arrive_promot;
	private RelativeLayout arrive_layout;
	private LinearLayout passager_layout;
	/**
	 * The index highlighted when the selection dialog opens; only a user pick in that dialog
	 * changes it.
	 */
	private int current = 0;
	/**
	 * Passenger list taken from CacheHotelData; it prefills the name boxes and is sent to the
	 * contact picker.
	 */
	private ArrayList<FrequentPassenger> choolsedPassager = CacheHotelData.getInstance().getChoolsedPassager();;

	/**
	 * 跳转常用联系人Activity
	 */
	private final int JUMP_CONTACT = 100;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_order_edit_passage_fragment, container, false);
		room_num_spinner = (Spinner) view
				.findViewById(R.id.hotel_order_edit_passage_fragment_room_num_spinner);
		arrive_layout = (RelativeLayout) view
				.findViewById(R.id.hotel_order_edit_passage_fragment_arrive_layout);
		arrive = (TextView) view
				.findViewById(R.id.hotel_order_edit_passage_fragment_arrive);
		arrive_promot = (TextView) view
				.findViewById(R.id.hotel_order_edit_passage_fragment_arrive_promot);
		passager_layout = (LinearLayout) view
				.findViewById(R.id.hotel_order_edit_passage_fragment_passager_layout);
		// The check-in day must be set before getArriveTimeData serializes timeRequest to XML.
		timeRequest.setCheckInDate(CacheHotelData.getInstance().getCheckInDay());
		getArriveTimeData();

		arrive_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// If the load failed or returned nothing, a tap retries the request instead of
				// opening an empty dialog.
				if(arriveTimes==null||arriveTimes.isEmpty()){
					getArriveTimeData();
				}else{
					showSelectDialog(arriveTimes);
				}
			}
		});

		// 初始化入住房间数spinner
		init_room_num_spinner(5);

		// 添加入住人
		addPassenger(1);
		return view;
	}
	
	/**
	 * 获取到店时间数据
	 */
	private void getArriveTimeData(){
		// On a successful response the server's tms list is used, otherwise the local HotelLogic
		// scope. Either way the first option becomes checked and its dpl label is shown. onFailure
		// does nothing, so arriveTimes stays null and the next tap on arrive_layout retries.
		new ProgressDialog(getActivity(),false).startNetWork(new RequestForJson().getArriveTime(timeRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String result) {
				ArriveTimeResponse response = PraseUtils.parseJson(result, ArriveTimeResponse.class);
				if(response.isSuccess()){
					arriveTimes = response.getTms();
					if(arriveTimes!=null&&arriveTimes.size()>0){
						checked = arriveTimes.get(0);
						arrive.setText(checked.getDpl());
					}
				}else{
					arriveTimes = HotelLogic.getArriveTimeeScope();
					if(arriveTimes!=null&&arriveTimes.size()>0){
						checked = arriveTimes.get(0);
						arrive.setText(checked.getDpl());
					}
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}
	
	/**
	 * 显示到店时间选择框
	 */
	private void showSelectDialog(final ArrayList<ArriveTime> list){
	     // Shows a single-choice list of dpl labels with current preselected; a pick updates
	     // checked, current, the label and the prompt.
	     final CustomDialog  selectDialog = new CustomDialog(getActivity());  
	     selectDialog.setCanceledOnTouchOutside(true);
	     selectDialog.showCloseIcon();
	     selectDialog.showDialog();
	     selectDialog.setSingleItems(formatItems(list), current, new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click reads the field arriveTimes rather than the list argument, and the
				// size check ignores a position that list no longer has.
				if(arriveTimes!=null&&arriveTimes.size()>position){
					checked  = arriveTimes.get(position);
					current = position;
					arrive.setText(checked.getDpl());
					// The prompt is only re-evaluated when a hotel and plan are cached, because it
					// depends on the plan's pmt.
					if(CacheHotelData.getInstance().getChoolseHotel()!=null&&CacheHotelData.getInstance().getChoolseHotel().getChoosePlan()!=null){
						arriveTimePromotShow(checked.getDpl(),CacheHotelData.getInstance().getChoolseHotel().getChoosePlan().getPmt());
					}
				}
				// Dismisses on every click, including an ignored position.
				selectDialog.dismiss();
			}
		});
	     selectDialog.setTitle("到店时间");
	     
	}

	/**
	 * 初始化入住房间数目Spinner，选择后生成对应个数的入住人姓名输入框
	 * 
	 * @param canChoose
	 *            可选择的最大房间数
	 */
	private void init_room_num_spinner(int canChoose) {
		// Labels are "1 间" up to canChoose; with canChoose 5, position 3 reads "4 间", so position
		// p always means p+1 rooms.
		String[] spinnerItem = new String[canChoose];
		for (int i = 0; i < canChoose; i++) {
			spinnerItem[i] = (i + 1) + " 间";
		}
		ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(
				getActivity(), R.layout.spinner_text, spinnerItem);
		myAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		room_num_spinner.setAdapter(myAdapter);
		room_num_spinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					// The cast requires the host to be HotelOrderEditActivity; each change
					// rebuilds the boxes, then refreshes the price.
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// 动态生成 position+1 个入住人姓名输入框
						addPassenger(position + 1);
						((HotelOrderEditActivity) getActivity())
								.refreshTotalPrice();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
		// An empty adapter has no position 0 to select.
		if (canChoose > 0) {
			room_num_spinner.setSelection(0, true);
		}
	}

	/**
	 * 动态生成 len 个入住人名输入框
	 * 
	 * @param len
	 *            输入框个数
	 */
	private void addPassenger(int len) {
		// Clearing first makes this a rebuild, not an append; text typed into old boxes is lost,
		// and only names in choolsedPassager are refilled.
		passager_layout.removeAllViews();
		for (int i = 0; i < len; i++) {
			// Shadows the field current; the listeners below capture this row index.
			final int current = i;
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.hotel_passager_item, null);
			final ClearEditText editText = (ClearEditText) view
					.findViewById(R.id.hotel_passager_item_name);
			ImageView add = (ImageView) view.findViewById(R.id.hotel_passager_item_add);
			editText.setHint("房间" + (i + 1) + "，入住人姓名");
			// Prefills only when the list has an entry for this row and its cnm is not blank.
			if (choolsedPassager.size() > current) {
				String name = choolsedPassager.get(current).getCnm();
				if (StringUtils.isNotBlank(name)) {
					editText.setText(name);
				}
			}
			editText.setShowClean(i == 0 ? false : true); // 除第一个，所有输入框有叉子
			SetViewUtils.setVisible(add, i == 0); // 只有第一个输入框有+,通过选择添加输入框
			if (i == 0) {
				add.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),
								CommonContactActivity.class);
						intent.putExtra("editType", 2);
						intent.putExtra("hasChoosePassenger", choolsedPassager);
						// Sends the current room count as canChooseNum.
						intent.putExtra("canChooseNum",
								room_num_spinner.getSelectedItemPosition() + 1);
						startActivityForResult(intent, JUMP_CONTACT);
					}
				});
			} else {
				// The clear icon on rows after the first lowers the room count by one through the
				// spinner and drops this row's passenger if present. For example, with three
				// rooms, clearing row 2 selects two rooms and removes index 1, so the former third
				// name moves to index 1.
				editText.setRigthClickEvent(new ClearEditText.RigthClickEvent() {
					@Override
					public void execute() {
						room_num_spinner.setSelection(
								room_num_spinner.getSelectedItemPosition() - 1,
								true);
						if (choolsedPassager.size() > current) {
							choolsedPassager.remove(current);
						}
					}
				});
			}
			passager_layout.addView(view);
		}
	}

	/**
	 * Checks rows in order and stops at the first failure with a toast naming the room. A
	 * whitespace-only name fails the blank check; a one-character name such as "A" in room 2 fails
	 * the length check.
	 */
	public boolean checkInput() {
		int len = passager_layout.getChildCount();
		for (int i = 0; i < len; i++) {
			ClearEditText cet = (ClearEditText) passager_layout.getChildAt(i)
					.findViewById(R.id.hotel_passager_item_name);
			if (StringUtils.isBlank(cet.getText().toString())) {
				ToastUtils.Toast_default("房间" + (i + 1) + "请填写入住人");
				return false;
			}
			if (cet.getText().toString().length() < 2) {
				ToastUtils.Toast_default("房间" + (i + 1) + "请填写完整的入住人");
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds new passengers holding only cnm, one per row in row order, taken from the boxes'
	 * current text rather than from choolsedPassager.
	 */
	public ArrayList<FrequentPassenger> getChoosePassager() {
		ArrayList<FrequentPassenger> listData = new ArrayList<FrequentPassenger>();
		int len = passager_layout.getChildCount();
		for (int i = 0; i < len; i++) {
			ClearEditText cet = (ClearEditText) passager_layout.getChildAt(i)
					.findViewById(R.id.hotel_passager_item_name);
			FrequentPassenger passager = new FrequentPassenger();
			passager.setCnm(cet.getText().toString());
			listData.add(passager);
		}
		return listData;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// No data means nothing was returned, and the current state is kept.
		if (data != null) {
			switch (requestCode) {
			case JUMP_CONTACT:
				@SuppressWarnings("unchecked")
				ArrayList<FrequentPassenger> choosed = (ArrayList<FrequentPassenger>) data
						.getSerializableExtra("choosedPassagerList");
				// A missing or empty selection leaves the cache and the boxes unchanged.
				if (choosed != null && !choosed.isEmpty()) {
					// The cached list is refilled in place, and the field is re-pointed to it.
					CacheHotelData.getInstance().getChoolsedPassager().clear();
					CacheHotelData.getInstance().getChoolsedPassager().addAll(choosed);
					choolsedPassager = CacheHotelData.getInstance().getChoolsedPassager();
					// When the count already matches, reselecting the same position would not
					// refill the boxes, so they are rebuilt directly.
					if (room_num_spinner.getSelectedItemPosition() + 1 == choolsedPassager
							.size()) {
						addPassenger(choolsedPassager.size());
					} else {
						// Position n means n+1 rooms, so with 2 passengers this selects 2 rooms
						// and the listener rebuilds 2 boxes.
						room_num_spinner.setSelection(choolsedPassager.size() - 1,
								true);
					}
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 格式化到店时间
	 * @param list
	 * @return
	 */
	private String[] formatItems(ArrayList<ArriveTime> list){
		// Maps each option to its dpl label; a null or empty list gives a zero-length array, never
		// null.
		String[] ss = null;
		if(list!=null&&!list.isEmpty()){
			ss = new String[list.size()];
			int len = list.size();
			for (int i = 0; i < len; i++) {
				ArriveTime time = list.get(i);
				ss[i] = (time.getDpl());
			}
		}else{
			ss = new String[]{};
		}
		return ss;
	}
	/**
	 * Spinner positions start at 0, so position 2 means 3 rooms.
	 */
	public int getRoomCunt(){
		return room_num_spinner.getSelectedItemPosition() +1;
	}
	
	/**
	 * The prompt shows only when payType is "0" and the label is anything other than "18点之前";
	 * every other payType hides it.
	 */
	private void arriveTimePromotShow(String value,String payType){
		if("0".equals(payType)){
			if(!"18点之前".equals(value)){
				SetViewUtils.setVisible(arrive_promot, true);
			}else{
				SetViewUtils.setVisible(arrive_promot, false);
			}
		}else{
			SetViewUtils.setVisible(arrive_promot, false);
		}
	}

	/**
	 * Null until arrival options have loaded.
	 */
	public ArriveTime getChecked() {
		return checked;
	}
	
	
}
