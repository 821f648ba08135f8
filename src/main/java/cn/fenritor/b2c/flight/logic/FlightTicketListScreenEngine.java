/*
 * Keeps three filter groups of a flight list screen in step: departure time slots, a shipping
 * group and an HKgs group. Each group is a list of check boxes whose box 0 means 不限, plus a
 * TextView summarising the choice. The innit methods must run first, since they store the boxes
 * and labels that every screen and restore call reads. Clicks arrive by box index; the time group
 * keeps its own selectedTimes list and merges touching slots into ranges, while the other two
 * share one routine that lists checked labels.
 */
package cn.fenritor.b2c.flight.logic;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.b2c.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.b2c.flight.entity.TimeTree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FlightTicketListScreenEngine {
	private List<CheckBox> cbs;
	private TextView timetv;
	private LinearLayout linearview;
	private List<TimeTree> times;
	private List<TimeTree> selectedTimes  = new ArrayList<TimeTree>();
	private List<String> timeNodes;
	private String[] childoneitem;

	private List<CheckBox> shippingcbs;
	private TextView shippingtv;
	private LinearLayout shippinglinerview;
	private String[] shippingitemdata;

	private List<CheckBox> HKgscbs;
	private TextView HKgstv;
	private LinearLayout HKgsliner;
	private String[] Hkgsitem;

	/**
	 * Builds one TimeTree per entry of types and links entries 1 and up to their neighbours so
	 * touching slots can be merged later; entry 0 stands for 不限 and gets no times. types may hold
	 * at most five entries, since entry i reads node i. With five entries, entries 1 to 4 cover
	 * 00:00-12:00, 12:00-14:00, 14:00-18:00 and 18:00-24:00.
	 */
	public void innitTimeData(String[] types, List<CheckBox> cbs, TextView tv, LinearLayout linearview) {
		timeNodes = Arrays.asList("00:00", "12:00", "14:00", "18:00", "24:00");
		times = new ArrayList<>();
		this.childoneitem = types;
		this.cbs = cbs;
		this.timetv = tv;
		this.linearview = linearview;
		for (int i = 0; i < types.length; i++) {
			TimeTree timeTree = new TimeTree();
			times.add(timeTree);
		}
		for (int i = 0; i < types.length; i++) {
			if (i >= 1) {
				times.get(i).type = 1;
				times.get(i).start = timeNodes.get(i - 1);
				times.get(i).end = timeNodes.get(i);
				times.get(i).timeStr = timeNodes.get(i - 1) + "-" + times.get(i);
				// Entry 1 gets no left neighbour because entry 0 is not a slot; the last entry
				// gets no right neighbour.
				times.get(i).leftTime = i - 1 <= 0 ? null : times.get(i - 1);
				times.get(i).rightTime = i + 1 >= times.size() ? null : times.get(i + 1);
			}
		}
	}

	/**
	 * Call after the box at indexOfChild has toggled, since its new state decides the path.
	 * Unchecking 不限 alone does nothing; unchecking the last slot, or checking every slot, falls
	 * back to 不限.
	 */
	public void ticketListTimeScreen(int indexOfChild) {
		CheckBox chechkbox = cbs.get(indexOfChild);
		boolean checked = chechkbox.isChecked();
		final TimeTree timeTree = times.get(indexOfChild);
		if (!checked) {
			if (indexOfChild != 0) {
				selectedTimes.remove(timeTree);
				if (selectedTimes.size() == 0) {
					unlimitTime();
				} else {
					setText();
				}
			}
		} else {
			if (timeTree.type == 0) {
				unlimitTime();
			} else {
				selectedTimes.add(timeTree);
				// times also holds the 不限 entry, so size minus one is the number of real slots.
				if (selectedTimes.size() == times.size() - 1) {
					unlimitTime();
				} else {
					cbs.get(0).setChecked(false);
					setText();
				}
			}
		}

	}

	private void unlimitTime() {
		selectedTimes.clear();
		for (int i = 1; i < cbs.size(); i++) {
			cbs.get(i).setChecked(false);
		}
		cbs.get(0).setChecked(true);
		timetv.setText("不限");
	}

	/**
	 * Sorting by start works in plain string order because every node is zero-padded HH:mm. Only a
	 * slot whose left neighbour is unselected opens a range, and updateEndTime extends it; with
	 * slots 1, 2 and 4 selected the text reads 00:00-14:00,18:00-24:00.
	 */
	private void setText() {
		Collections.sort(selectedTimes, new Comparator<TimeTree>() {
			public int compare(TimeTree lhs, TimeTree rhs) {
				return lhs.start.compareTo(rhs.start);
			}
		});
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < selectedTimes.size(); i++) {
			TimeTree timeTree = selectedTimes.get(i);
			String start = timeTree.start;
			String end = timeTree.end;
			String end1 = updateEndTime(timeTree);
			if (timeTree.leftTime == null || !selectedTimes.contains(timeTree.leftTime)) {
				sb.append(start + "-" + end1 + ",");
			}
		}
		String text = sb.toString();
		timetv.setText(text.substring(0, text.length() - 1));

	}

	/**
	 * Follows right neighbours while they are selected and returns the end of the last slot in the
	 * run.
	 */
	private String updateEndTime(TimeTree timeTree) {
		String end = timeTree.end;
		if (timeTree.rightTime != null && selectedTimes.contains(timeTree.rightTime)) {
			end = updateEndTime(timeTree.rightTime);
		}
		return end;
	}

	public void innitShippingData(List<CheckBox> cbs, TextView tv, LinearLayout view, String[] types) {
		this.shippingcbs = cbs;
		this.shippingtv = tv;
		this.shippinglinerview = view;
		this.shippingitemdata = types;

	}

	public void ticketListShippingScreen(int indexOfChild) {
		ticketListShipandHKgsScreen(indexOfChild, shippinglinerview, shippingcbs, shippingtv, shippingitemdata);
	}

	/**
	 * Shared by the shipping and HKgs groups; it keeps no list and reads the boxes' checked state
	 * each time.
	 */
	private void ticketListShipandHKgsScreen(int indexOfChild, LinearLayout linerview, List<CheckBox> cbs, TextView tv,
			String[] itemdata) {
		CheckBox checkbox = cbs.get(indexOfChild);
		boolean checked = checkbox.isChecked();
		if (!checked) {
			if (indexOfChild == 0) {
				return;
			}
			getBooleanShip(cbs, tv);
		}
		if (checked) {
			if (indexOfChild == 0) {
				setShiptvBuxian(cbs, tv);
			} else {
				if (getBooleanAllShip(cbs)) {
					setShiptvBuxian(cbs, tv);
				} else {
					setShippingTv(cbs, tv);
				}
			}
		}
	}

	private void setShiptvBuxian(List<CheckBox> cbs, TextView tv) {
		for (int i = 1; i < cbs.size(); i++) {
			CheckBox checkBox = cbs.get(i);
			checkBox.setChecked(false);
		}
		cbs.get(0).setChecked(true);
		tv.setText("不限");
	}

	private boolean getBooleanAllShip(List<CheckBox> cbs) {

		for (int i = 1; i < cbs.size(); i++) {
			CheckBox checkBox = cbs.get(i);
			if (!checkBox.isChecked()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * On uncheck, rebuilds the summary if any item box is still checked; otherwise it falls back
	 * to 不限.
	 */
	private void getBooleanShip(List<CheckBox> cbs, TextView tv) {
		for (int i = 1; i < cbs.size(); i++) {
			CheckBox checkBox = cbs.get(i);
			if (checkBox.isChecked()) {
				setShippingTv(cbs, tv);
				return;
			}
		}
		cbs.get(0).setChecked(true);
		tv.setText("不限");
	}

	/**
	 * Joins the labels of checked item boxes with commas. Callers reach it only with at least one
	 * box checked, because an empty buffer would make substring throw.
	 */
	private void setShippingTv(List<CheckBox> cbs, TextView tv) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 1; i < cbs.size(); i++) {
			CheckBox checkBox2 = cbs.get(i);
			if (checkBox2.isChecked()) {
				buffer.append(checkBox2.getText() + ",");
			}
		}
		cbs.get(0).setChecked(false);
		tv.setText(buffer.substring(0, buffer.length() - 1));

	}

	public void innitHkgsData(List<CheckBox> cbs, TextView tv, LinearLayout view, String[] types) {
		this.HKgscbs = cbs;
		this.HKgstv = tv;
		this.HKgsliner = view;
		this.Hkgsitem = types;

	}

	public void ticketListHKgsScreen(int indexOfChild) {
		ticketListShipandHKgsScreen(indexOfChild, HKgsliner, HKgscbs, HKgstv, Hkgsitem);
	}

	/**
	 * Each group must have been set up by its innit method first, or its box list is null.
	 */
	public void restoreDefaultScreen() {
		restoreTimeDefaultScreen(cbs, timetv);
		restoreShippingDefaultScreen(shippingcbs, shippingtv);
		restoreHKgsDefaultScreen(HKgscbs, HKgstv);

	}

	private void restoreHKgsDefaultScreen(List<CheckBox> cbs, TextView tv) {
		setAllUnlimited(cbs, tv);
	}

	private void restoreShippingDefaultScreen(List<CheckBox> cbs, TextView tv) {
		setAllUnlimited(cbs, tv);
	}

	private void restoreTimeDefaultScreen(List<CheckBox> cbs, TextView tv) {
		selectedTimes.clear();
		setAllUnlimited(cbs, tv);
	}

	private void setAllUnlimited(List<CheckBox> cbs2, TextView timetv2) {
		for (int i = 1; i < cbs2.size(); i++) {
			CheckBox checkBox2 = cbs2.get(i);
			checkBox2.setChecked(false);
		}
		cbs2.get(0).setChecked(true);
		timetv2.setText("不限");
	}

	/**
	 * Splits each summary string on commas and acts only on the first entry, the time group, when
	 * it holds a single value other than 不限.
	 */
	public void screenFlightTicketListData(List<FilghtTicketListingInfo> flis, List<String> screenResaultList) {
		List<FilghtTicketListingInfo> screenedflis = new ArrayList<>();
		for (int i = 0; i < screenResaultList.size(); i++) {
			String[] spiltstring = screenResaultList.get(i).split(",");
			if (spiltstring.length == 1) {
				String onescreenresault = spiltstring[0];

				if (!spiltstring[0].equals("不限")&&i == 0) {

					screenonetimefils(flis, screenedflis, onescreenresault);
				}
			}
		}
	}

	private void screenonetimefils(List<FilghtTicketListingInfo> flis,
			List<FilghtTicketListingInfo> screenedflis, String onescreenresault) {

	}

	/**
	 * Returns the box lists in the order time, shipping, HKgs.
	 */
	public List<List<CheckBox>> getcheckIndexList() {
		List<List<CheckBox>> checkgroup = new ArrayList<>();
		checkgroup.add(cbs);
		checkgroup.add(shippingcbs);
		checkgroup.add(HKgscbs);
		return checkgroup;
	}

}
