/*
 * Builds a filter screen over the trains passed in the intent. splidData gathers distinct train
 * types, seat names and departure and arrival stations from those trains. formatData then turns
 * them, together with fixed time slots, into six groups appended to the shared CacheTrainData
 * screen list, which the expandable list adapter shows and edits. Confirming passes that same
 * cache list and the switch flag to the response's doScreen and returns the outcome with result
 * code 89. Reset clears every group's chosen flags except each leading "不限" entry, clears the
 * cache selection and turns the switch off.
 */
package cn.fenritor.b2c.train.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheTrainData;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.train.adapter.TrainNewScreeAdapter;
import cn.fenritor.b2c.train.entity.SCreenGroupItem;
import cn.fenritor.b2c.train.entity.ScreenChildBase;
import cn.fenritor.b2c.train.entity.SeatTypes;
import cn.fenritor.b2c.train.entity.TrainDatas;
import cn.fenritor.b2c.train.response.TrainQueryResponse;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_taint_screen)
public class TrainNewScreenActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The six child lists are kept as fields so onClick can reset them later; formatData replaces
	 * each one, and in every list index 0 is the "不限" entry.
	 */
	ArrayList<ScreenChildBase> child = new ArrayList<ScreenChildBase>();//小筛选
	ArrayList<ScreenChildBase> seatchild = new ArrayList<ScreenChildBase>();//小筛选
	ArrayList<ScreenChildBase> fotimechild = new ArrayList<ScreenChildBase>();//小筛选
	ArrayList<ScreenChildBase> totimechild = new ArrayList<ScreenChildBase>();//小筛选
	ArrayList<ScreenChildBase> focityChild = new ArrayList<ScreenChildBase>();//小筛选
	ArrayList<ScreenChildBase> tocityChild = new ArrayList<ScreenChildBase>();//小筛选

	/**
	 * Flipped by the onlylooksetout image and passed to doScreen on confirm; it starts false and
	 * reset sets it back to false.
	 */
	private boolean istrue = false;
	private TrainNewScreeAdapter newScreeAdapter;
	@ViewInject(R.id.train_screen_activity_topview)
	TopView screenTopView;
	@ViewInject(R.id.onlylooksetout)
	ImageView onlylooksetout;
	@ViewInject(R.id.eblistview)
	ExpandableListView eblistview;
	@ViewInject(R.id.butDefault)
	Button butDefault;

	private SeatTypes stypes;
	private TrainDatas trainDatas;
	private List<TrainDatas> list;
	/**
	 * traintypelist2 holds the display labels built from the raw codes collected in TrainTypeList;
	 * the seat lists follow the same raw-then-display split.
	 */
	private List<String> traintypelist2 = new ArrayList<String>();
	private List<String> TrainTypeList = new ArrayList<String>();
	private List<String> seatNameList = new ArrayList<String>();
	private List<String> seatNameList2 = new ArrayList<String>();
	private List<String> fotimelist = new ArrayList<String>();
	private List<String> totimelist = new ArrayList<String>();
	private List<String> fotationlist = new ArrayList<String>();
	private List<String> totationlist = new ArrayList<String>();

	/**
	 * formatData builds the groups in this order, so group index 0 to 5 matches these titles.
	 */
	private String[] arrayGorupType = { "车次类型:", "坐席类型:", "发车时段:", "到达时段:", "出发站点:", "到达站点:" };
	CacheTrainData cache = CacheTrainData.getInstance();

	@Override
	public void initWidget() {
		// If the "response" extra is missing, the getTds call on the next line throws a
		// NullPointerException.
		final TrainQueryResponse response = (TrainQueryResponse) getIntent().getSerializableExtra("response");
		list = response.getTds();
		screenTopView.setTitle("筛选");
		screenTopView.setRighttext("确定");
		screenTopView.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {

				Intent in = getIntent();
				// doScreen receives the same cache list the adapter writes selections into, so
				// whatever is chosen on screen is what gets filtered.
				in.putExtra("selectedList", response.doScreen(cache.getCreenData(), istrue));
				setResult(89, in);
				finish();
			}
		});

		// Fills the cache groups before the adapter is built over that list.
		splidData();

		newScreeAdapter = new TrainNewScreeAdapter(cache.getCreenData(), this);
		eblistview.setAdapter(newScreeAdapter);
		initExpandableListView();
		butDefault.setOnClickListener(this);

	}

	/**
	 * Each group gets the label "不限", a title from arrayGorupType and one child per entry of its
	 * source list, and is appended to the cache in title order.
	 */
	private void formatData() {

		// 车次类型
		SCreenGroupItem sitem = new SCreenGroupItem();
		sitem.setShowgroup("不限");
		sitem.setGroupType(arrayGorupType[0]);
		child = new ArrayList<ScreenChildBase>();
		for (int i = 0, len = traintypelist2.size(); i < len; i++) {
			ScreenChildBase childBase = new ScreenChildBase();
			childBase.setShowValue(traintypelist2.get(i));
			childBase.setCode(traintypelist2.get(i));
			child.add(childBase);
		}
		sitem.setChildata(child);
		cache.getCreenData().add(sitem);

		// 坐席类型
		sitem = new SCreenGroupItem();
		sitem.setShowgroup("不限");
		sitem.setGroupType(arrayGorupType[1]);
		seatchild = new ArrayList<ScreenChildBase>();
		for (int i = 0, len = seatNameList2.size(); i < len; i++) {
			ScreenChildBase childBase = new ScreenChildBase();
			childBase.setShowValue(seatNameList2.get(i));
			childBase.setCode(seatNameList2.get(i));
			seatchild.add(childBase);
		}
		sitem.setChildata(seatchild);
		cache.getCreenData().add(sitem);

		sitem = new SCreenGroupItem();
		sitem.setShowgroup("不限");
		// Only the two time groups set screenType "3" and carry an end code beside the start code.
		sitem.setScreenType("3");
		sitem.setGroupType(arrayGorupType[2]);
		fotimechild = new ArrayList<ScreenChildBase>();
		for (int i = 0, len = fotimelist.size(); i < len; i++) {
			ScreenChildBase childBase = new ScreenChildBase();
			String time = fotimelist.get(i);
			// Entry 0 is "不限" and has no range, so it gets only a show value; for example
			// "06:00-12:00" splits into code "06:00" and end code "12:00".
			if (i != 0) {
				String[] arrtime = time.split("-");
				childBase.setShowValue(time);
				childBase.setCode(arrtime[0]);
				childBase.setEndCode(arrtime[1]);
			} else {
				childBase.setShowValue(time);
			}
			fotimechild.add(childBase);
		}
		sitem.setChildata(fotimechild);
		cache.getCreenData().add(sitem);

		// 到达时段
		sitem = new SCreenGroupItem();
		sitem.setShowgroup("不限");
		sitem.setScreenType("3");
		sitem.setGroupType(arrayGorupType[3]);
		totimechild = new ArrayList<ScreenChildBase>();
		for (int i = 0, len = totimelist.size(); i < len; i++) {
			ScreenChildBase childBase = new ScreenChildBase();
			String ttime = totimelist.get(i);
			if (i != 0) {
				String[] toarrtime = ttime.split("-");
				childBase.setShowValue(totimelist.get(i));
				childBase.setCode(toarrtime[0]);
				childBase.setEndCode(toarrtime[1]);
			} else {
				childBase.setShowValue(totimelist.get(i));
			}
			totimechild.add(childBase);
		}
		sitem.setChildata(totimechild);
		cache.getCreenData().add(sitem);

		//出发站点
		sitem = new SCreenGroupItem();
		sitem.setShowgroup("不限");
		sitem.setGroupType(arrayGorupType[4]);
		focityChild = new ArrayList<ScreenChildBase>();
		for (int i = 0, len = fotationlist.size(); i < len; i++) {
			ScreenChildBase childBase = new ScreenChildBase();
			childBase.setShowValue(fotationlist.get(i));
			childBase.setCode(fotationlist.get(i));
			focityChild.add(childBase);
		}
		sitem.setChildata(focityChild);
		cache.getCreenData().add(sitem);

		sitem = new SCreenGroupItem();
		sitem.setShowgroup("不限");
		sitem.setGroupType(arrayGorupType[5]);
		tocityChild = new ArrayList<ScreenChildBase>();
		for (int i = 0, len = totationlist.size(); i < len; i++) {
			ScreenChildBase childBase = new ScreenChildBase();
			childBase.setShowValue(totationlist.get(i));
			childBase.setCode(totationlist.get(i));
			tocityChild.add(childBase);
		}
		sitem.setChildata(tocityChild);
		cache.getCreenData().add(sitem);
	}

	/**
	 * 将数据进行拆分
	 */
	private void splidData() {
		// 车次类型
		for (int i = 0; i < list.size(); i++) {
			trainDatas = list.get(i);
			// Each unseen type code adds "不限" plus its letter, and any code outside G, C, D, Z, T
			// and K maps to "其他". Duplicates here are harmless because later steps only test
			// contains.
			if (!TrainTypeList.contains(trainDatas.getTtp())) {
				TrainTypeList.add("不限");
				if ("G".equals(trainDatas.getTtp())) {
					TrainTypeList.add("G");
				} else if ("C".equals(trainDatas.getTtp())) {
					TrainTypeList.add("C");
				} else if ("D".equals(trainDatas.getTtp())) {
					TrainTypeList.add("D");
				} else if ("Z".equals(trainDatas.getTtp())) {
					TrainTypeList.add("Z");
				} else if ("T".equals(trainDatas.getTtp())) {
					TrainTypeList.add("T");
				} else if ("K".equals(trainDatas.getTtp())) {
					TrainTypeList.add("K");
				} else {
					TrainTypeList.add("其他");
				}
			}
		}
		// True whenever the list held at least one train; an empty list skips formatData and
		// leaves the cache without groups.
		if (1 <= TrainTypeList.size()) {

			if (TrainTypeList.contains("不限")) {
				traintypelist2.add("不限");
			}
			// G and C share one label, so the next check adds it only when G is absent, and the
			// label appears at most once.
			if (TrainTypeList.contains("G")) {
				traintypelist2.add("G/C-高铁/城际");
			}
			if (TrainTypeList.contains("C") && !TrainTypeList.contains("G")) {
				traintypelist2.add("G/C-高铁/城际");
			}
			if (TrainTypeList.contains("D")) {
				traintypelist2.add("D-动车");
			}
			if (TrainTypeList.contains("Z")) {
				traintypelist2.add("Z-直达");
			}
			if (TrainTypeList.contains("T")) {
				traintypelist2.add("T-特快");
			}
			if (TrainTypeList.contains("K")) {
				traintypelist2.add("K-快速");
			}
			if (TrainTypeList.contains("其他")) {
				traintypelist2.add("其他");
			}
			// 坐席类型
			for (int i = 0; i < list.size(); i++) {
				for (int j = 0; j < list.get(i).getStps().size(); j++) {
					stypes = list.get(i).getStps().get(j);
					// Collects distinct seat names in first-seen order across every seat type of
					// every train.
					if (!seatNameList.contains(stypes.getSnm())) {
						seatNameList.add(stypes.getSnm());
					}
				}
			}

			// The display list uses a fixed order, and any seat name outside these nine is not
			// offered.
			seatNameList2.add("不限");
			if (seatNameList.contains("无座")) {
				seatNameList2.add("无座");
			}
			if (seatNameList.contains("硬座")) {
				seatNameList2.add("硬座");
			}
			if (seatNameList.contains("硬卧")) {
				seatNameList2.add("硬卧");
			}
			if (seatNameList.contains("软卧")) {
				seatNameList2.add("软卧");
			}

			if (seatNameList.contains("高级软卧")) {
				seatNameList2.add("高级软卧");
			}

			if (seatNameList.contains("二等座")) {
				seatNameList2.add("二等座");
			}
			if (seatNameList.contains("一等座")) {
				seatNameList2.add("一等座");
			}
			if (seatNameList.contains("特等座")) {
				seatNameList2.add("特等座");
			}
			if (seatNameList.contains("商务座")) {
				seatNameList2.add("商务座");
			}
			// Both time groups use the same four six-hour windows after "不限", whatever times the
			// trains actually have.
			fotimelist.add("不限");
			fotimelist.add("00:00-06:00");
			fotimelist.add("06:00-12:00");
			fotimelist.add("12:00-18:00");
			fotimelist.add("18:00-24:00");
			totimelist.add("不限");
			totimelist.add("00:00-06:00");
			totimelist.add("06:00-12:00");
			totimelist.add("12:00-18:00");
			totimelist.add("18:00-24:00");

			fotationlist.add("不限");
			// Departure stations are listed in first-seen order with duplicates skipped; arrival
			// stations below are built the same way.
			for (int i = 0; i < list.size(); i++) {
				trainDatas = list.get(i);
				if (!fotationlist.contains(trainDatas.getFsn())) {
					fotationlist.add(trainDatas.getFsn());
				}

			}

			totationlist.add("不限");
			for (int i = 0; i < list.size(); i++) {
				trainDatas = list.get(i);
				if (!totationlist.contains(trainDatas.getTsn())) {
					totationlist.add(trainDatas.getTsn());
				}

			}

			formatData();
		}
	}

	private void initExpandableListView() {
		eblistview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {

				// Collapses every other group, so at most one group is open at a time.
				int count = eblistview.getExpandableListAdapter().getGroupCount();
				for (int j = 0; j < count; j++) {
					if (j != groupPosition) {// 收起其他group
						eblistview.collapseGroup(j);
					}
				}
			}
		});

		// 去掉默认带的箭头
		eblistview.setGroupIndicator(null);
		// 去掉默认带的箭头状态下分隔线
		eblistview.setDivider(null);
		eblistview.setChildDivider(null);
		// 切换开关状态
		onlylooksetout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each tap flips the flag and swaps the icon to match: ic_open when true,
				// ic_open_no when false.
				if (istrue) {
					onlylooksetout.setImageDrawable(getResources().getDrawable(R.drawable.ic_open_no));
					istrue = false;

				} else {
					onlylooksetout.setImageDrawable(getResources().getDrawable(R.drawable.ic_open));
					istrue = true;
				}

			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.butDefault:
				int i;
				// Starts at 1 so the "不限" entry at index 0 keeps its state; the other five loops
				// do the same.
				for (i = 1; i < child.size(); i++) {
					if (child.get(i).isChoose()) {
						child.get(i).setChoose(false);
					}
				}
				for (i = 1; i < seatchild.size(); i++) {
					if (seatchild.get(i).isChoose()) {
						seatchild.get(i).setChoose(false);
					}
				}
				for (i = 1; i < fotimechild.size(); i++) {
					if (fotimechild.get(i).isChoose()) {
						fotimechild.get(i).setChoose(false);
					}
				}
				for (i = 1; i < totimechild.size(); i++) {
					if (totimechild.get(i).isChoose()) {
						totimechild.get(i).setChoose(false);
					}
				}
				for (i = 1; i < focityChild.size(); i++) {
					if (focityChild.get(i).isChoose()) {
						focityChild.get(i).setChoose(false);
					}
				}
				for (i = 1; i < tocityChild.size(); i++) {
					if (tocityChild.get(i).isChoose()) {
						tocityChild.get(i).setChoose(false);
					}
				}
				// Besides the children's flags, the cache's own selection state is cleared.
				if (CacheTrainData.getInstance().getCreenData() != null) {
					CacheTrainData.getInstance().cleanSelectData();
				}
				onlylooksetout.setImageDrawable(getResources().getDrawable(R.drawable.ic_open_no));
				istrue = false;
				// Redraws the list so the cleared selections show.
				newScreeAdapter.notifyDataSetChanged();
				break;
		}
	}

}
