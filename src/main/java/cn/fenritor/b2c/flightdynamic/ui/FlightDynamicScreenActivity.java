/*
 * Lets the user pick at most one option in each of three groups of an expandable list, built from
 * the flights passed in under "ftds", and sends the picks back to the calling screen. initWidget
 * reads the flights and calls logic to build the airline option list without repeats. Only then
 * does it create the adapter, which shares the three choice maps with the click handlers. A child
 * click replaces its group's single entry, the default button empties all three maps, and the
 * top-right button runs getMapValue, which returns the result list and closes the screen.
 */
package cn.fenritor.b2c.flightdynamic.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightCityCompose;
import cn.fenritor.b2c.flightdynamic.adapter.FlightDynamicScreenAdapter;
import cn.fenritor.b2c.flightdynamic.entity.FlightData;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 航班动态筛选
 *
 */
@ContentView(R.layout.act_flight_dynamic_scrreen)
public class FlightDynamicScreenActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.butDefault)
	Button										butDefault;
	private FlightDynamicScreenAdapter			dynamicScreenAdapter;
	private CacheFlightCityCompose				cityCompose			= new CacheFlightCityCompose();
	@ViewInject(R.id.eldynamicList)
	ExpandableListView							expandableListView;
	List<FlightData>							ftds;
	@ViewInject(R.id.ex_dynamic_topview)
	TopView										topView;
	private String[]							arrayallvalue;
	/**
	 * Each map holds the chosen child position and its label for group 0, 1 or 2. The click
	 * handler keeps at most one entry in each map.
	 */
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, String>			hashmap0			= new HashMap<Integer, String>(), hashmap1 = new HashMap<Integer, String>(),
			hashmap2 = new HashMap<Integer, String>();
	private ArrayList<String>					screenlist			= new ArrayList<String>();

	/**
	 * Built by logic: "不限" first, then each distinct airline name found among the flights.
	 */
	private String[]							toRepeatValue;
	TextView									tV_itme_dynamic_name, clidName;

	@Override
	public void initWidget() {
		ftds = (List<FlightData>) getIntent().getSerializableExtra("ftds");
		topView.setTitle("筛选");
		topView.setRightButtontext("确定");
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				getMapValue();
			}
		});
		// logic has to run before the adapter is created, because the adapter receives
		// toRepeatValue, which is null until logic fills it.
		logic();
		butDefault.setOnClickListener(this);
		dynamicScreenAdapter = new FlightDynamicScreenAdapter(this, hashmap0, hashmap1, hashmap2, toRepeatValue);
		expandableListView.setAdapter(dynamicScreenAdapter);
		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			// childPosition 二级点击的位置 ，groupPosition一级标签点击的位置
			@SuppressWarnings("deprecation")
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				ImageView view = (ImageView) v.findViewById(R.id.imChecTrue);
				clidName = (TextView) v.findViewById(R.id.tvClidName_dynamic);
				// findViewById on the list returns the first matching view among its rows. That
				// view gets the clicked child's label.
				tV_itme_dynamic_name = (TextView) parent.findViewById(R.id.tV_itme_dynamic_name);
				tV_itme_dynamic_name.setText(clidName.getText().toString());
				// Clicking the child that is already chosen changes nothing. Otherwise the group's
				// map is emptied first, so it keeps one choice only. Clicks in groups above 2
				// change no map.
				if (!hashmap0.containsKey(childPosition) && 0 == groupPosition) {
					hashmap0.clear();
					hashmap0.put(childPosition, clidName.getText().toString());
				} else if (!hashmap1.containsKey(childPosition) && 1 == groupPosition) {
					hashmap1.clear();
					hashmap1.put(childPosition, clidName.getText().toString());
				} else if (!hashmap2.containsKey(childPosition) && 2 == groupPosition) {
					hashmap2.clear();
					hashmap2.put(childPosition, clidName.getText().toString());
				}
				dynamicScreenAdapter.notifyDataSetChanged();
				return false;
			}
		});
		// 该代码表示当某个list打开时其他的list都自动关闭
		expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// Collapsing every other group keeps only one group open at a time.
				int count = expandableListView.getExpandableListAdapter().getGroupCount();
				for (int j = 0; j < count; j++) {
					if (j != groupPosition) {
						expandableListView.collapseGroup(j);
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.butDefault: // 默认点击事件
			// With all three maps empty, getMapValue sends "0" for every group.
			hashmap0.clear();
			hashmap1.clear();
			hashmap2.clear();
			dynamicScreenAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	private void logic() {
		arrayallvalue = new String[ftds.size()];
		for (int i = 0; i < ftds.size(); i++) {
			// Each flight number must have at least two characters. Those two characters are
			// looked up as an airline code.
			String si = ftds.get(i).getFno().substring(0, 2);
			// An airline already stored leaves its slot null, and the next loop drops null and
			// empty names. Example: flight number prefixes CA, MU, CA give slots [a, b, null] and
			// toRepeatValue ["不限", a, b].
			if (!Arrays.asList(arrayallvalue).contains((cityCompose.getAirComp(si)))) {
				arrayallvalue[i] = cityCompose.getAirComp(si);
			}
		}
		List<String> tmp = new ArrayList<String>();
		tmp.add("不限");
		for (String str : arrayallvalue) {
			if (str == null || str.length() == 0) {
				continue;
			}
			tmp.add(str);
		}
		toRepeatValue = new String[tmp.size()];
		for (int i = 0; i < tmp.size(); i++) {
			toRepeatValue[i] = tmp.get(i);
		}
	}

	/**
	 * Builds the result list: a "0" for each group with no choice comes first, then the choices of
	 * group 0, group 1 and group 2, and a chosen "不限" also becomes "0", so each group gives
	 * exactly one entry. The caller tells the entries apart by their length, not their slot.
	 */
	private void getMapValue() {
		if (1 > hashmap0.size()) {
			screenlist.add("0");
		}
		if (1 > hashmap1.size()) {
			screenlist.add("0");
		}
		if (1 > hashmap2.size()) {
			screenlist.add("0");
		}
		// Groups 0 and 2 are scanned only for child positions 0 to 4, and group 1 only up to the
		// option count. A choice at a higher position is not sent.
		for (int i = 0; i < 5; i++) {
			if ("不限".equals(hashmap0.get(i))) {
				screenlist.add("0");
			} else if (!StringUtils.isEmpty(hashmap0.get(i))) {
				screenlist.add(hashmap0.get(i));
			} else if (StringUtils.isEmpty(hashmap0.get(i))) {
			}
		}
		for (int i = 0; i < toRepeatValue.length; i++) {
			if ("不限".equals(hashmap1.get(i))) {
				screenlist.add("0");
			} else if (!StringUtils.isEmpty(hashmap1.get(i))) {
				screenlist.add(hashmap1.get(i));
			} else if (StringUtils.isEmpty(hashmap1.get(i))) {
			}
		}
		for (int i = 0; i < 5; i++) {
			if ("不限".equals(hashmap2.get(i))) {
				screenlist.add("0");
			} else if (!StringUtils.isEmpty(hashmap2.get(i))) {
				screenlist.add(hashmap2.get(i));
			} else if (StringUtils.isEmpty(hashmap2.get(i))) {
			}
		}
		Intent in = new Intent();
		in.putStringArrayListExtra("all", screenlist);
		// The caller receives the list under "all" with result code 102.
		setResult(102, in);
		finish();

	}

}
