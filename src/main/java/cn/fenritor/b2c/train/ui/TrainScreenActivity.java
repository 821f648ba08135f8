/*
 * Lets the user filter trains: it reads a list of TrainDatas from the launching intent, shows
 * filter options in an expandable list whose groups 0 to 5 each keep their own selection list, and
 * returns all choices when the top bar's confirm button is pressed. Child clicks go through
 * AssembleGroupText, which toggles the clicked option in its group's list, passes that list to the
 * adapter and redraws the rows. Group 3 also feeds clicked options into a four-slot time array and
 * appends strings built from it by TrainStringTiem.inTime. The default button empties all six
 * selection lists and resets the toggle icon.
 */
package cn.fenritor.b2c.train.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.train.adapter.TrainScreeAdapter;
import cn.fenritor.b2c.train.entity.TrainDatas;
import cn.fenritor.b2c.train.logic.TrainStringTiem;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 列车筛选
 */
@ContentView(R.layout.activity_taint_screen)
public class TrainScreenActivity extends BaseActivity implements View.OnClickListener{


    /**
     * These views are filled from the layout by the ViewInject annotations, so they are only
     * usable once initWidget runs.
     */
    @ViewInject(R.id.train_screen_activity_topview)
    TopView ScreenTopView;
    @ViewInject(R.id.butDefault)
    Button butDefault;
    @ViewInject(R.id.onlylooksetout)
    ImageView onlylooksetout;
    @ViewInject(R.id.eblistview)
    ExpandableListView eblistview;

    private TrainScreeAdapter exlAdapter;

    /**
     * Train data passed in by the caller; datas is overwritten by each item of the toast loop in
     * initWidget.
     */
    List<TrainDatas> list;
    TrainDatas datas = new TrainDatas();
    /**
     * Tracks the toggle icon: true while ic_open_no is shown, which is the starting state and the
     * state the default button restores.
     */
    private boolean istrue = true;

    /**
     * One selection list per group: selectedList for group 0, selectedList1 to selectedList5 for
     * groups 1 to 5.
     */
    private List<String> selectedList = new ArrayList<String>();
    private List<String> selectedList1 = new ArrayList<String>();
    private List<String> selectedList2 = new ArrayList<String>();
    private List<String> selectedList3 = new ArrayList<String>();
    private List<String> selectedList4 = new ArrayList<String>();
    private List<String> selectedList5 = new ArrayList<String>();

    /**
     * Strings built by TrainStringTiem.inTime for group 3; each group 3 click appends one, and
     * nothing in this class clears it.
     */
    private List<String> timeList = new ArrayList<String>();

    /**
     * Raw group 3 options in click order; it feeds timearray and is emptied when it reaches four
     * entries.
     */
    List<String> timelist = new ArrayList<String>();

    String[] timearray = new String[4];

    @Override
    public void initWidget() {
        // The caller must put the list under "getTrain", because list.size() is called on it below
        // without a check.
        list = (List<TrainDatas>) getIntent().getSerializableExtra("getTrain");
        ScreenTopView.setTitle("列车筛选");// 设置标题名称
        ScreenTopView.setRightButtontext("确定");
        ScreenTopView.setDobutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                //确定
                Intent in = getIntent();
                // The choices of every group are returned together under "selectedList", group 0
                // first. The caller has to match result code 89 to read it.
                List<String> chosen = new ArrayList<String>(selectedList);
                for (List<String> group : Arrays.asList(selectedList1, selectedList2, selectedList3, selectedList4, selectedList5)) {
                    chosen.addAll(group);
                }
                in.putExtra("selectedList", (Serializable) chosen);
                setResult(89, in);
                finish();
            }
        });

        butDefault.setOnClickListener(this);

        // Only with two or more trains is each train's getTtp value shown as a toast.
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                datas = list.get(i);
                ToastUtils.Toast_default(datas.getTtp());
            }
        }

        // The adapter gets the same selectedList instance that group 0 clicks change.
        exlAdapter = new TrainScreeAdapter(this, list,selectedList);
        eblistview.setAdapter(exlAdapter);
        eblistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // Searched in the whole list view, not in the clicked row, so it gets the first
                // matching view.
                TextView tVitmeName = (TextView) parent.findViewById(R.id.tV_itme_name);
                // The row's check mark is hidden first; AssembleGroupText shows it again when the
                // option ends up selected.
                ImageView imagView = (ImageView) v.findViewById(R.id.imChecTrue);
                imagView.setVisibility(View.GONE);
                String clilditem = (String) exlAdapter.getChild(groupPosition, childPosition);
                // Every branch passes selectedList, but that parameter is only used for group 0;
                // groups 1 to 5 use their own fields inside AssembleGroupText. Only groups 0 and 1
                // also set the adapter's select id.
                if (groupPosition == 0) {
                    AssembleGroupText(clilditem, selectedList,tVitmeName,imagView, groupPosition);
                    exlAdapter.setSelectId(0);
                } else if (1 == groupPosition) {
                    AssembleGroupText(clilditem, selectedList,tVitmeName,imagView, groupPosition);
                    exlAdapter.setSelectId(1);
                }else if (2 == groupPosition) {
                    AssembleGroupText(clilditem, selectedList,tVitmeName,imagView, groupPosition);
                } else if (3 == groupPosition) {
                    AssembleGroupText(clilditem, selectedList, tVitmeName, imagView, groupPosition);
                } else if (4 == groupPosition) {
                    AssembleGroupText(clilditem, selectedList, tVitmeName, imagView, groupPosition);
                } else if (5 == groupPosition) {
                    AssembleGroupText(clilditem, selectedList, tVitmeName, imagView, groupPosition);
                }
                // Returning true marks the click as handled.
                return true;
            }
        });

        // Collapsing every other group keeps at most one group open at a time.
        eblistview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                int count = eblistview.getExpandableListAdapter().getGroupCount();
                for (int j = 0; j < count; j++) {
                    if (j != groupPosition) {
                        eblistview.collapseGroup(j);
                    }
                }
            }
        });
        // Removes the default group arrow and the row dividers.
        eblistview.setGroupIndicator(null);
        eblistview.setDivider(null);

        // Flips between ic_open and ic_open_no and keeps istrue in step with the icon shown.
        onlylooksetout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (istrue) {
                    onlylooksetout.setImageDrawable(getResources().getDrawable(R.drawable.ic_open));
                    istrue = false;
                } else {
                    onlylooksetout.setImageDrawable(getResources().getDrawable(R.drawable.ic_open_no));
                    istrue = true;
                }
            }
        });
    }

    /**
     * Toggles clickedItem in its group: an option not in the list is added and its check shown;
     * one already in it is removed and its check hidden. Picking "不限" empties the group, since the
     * add is followed at once by clear.
     */
    private void AssembleGroupText(String clilditem, List<String> selectedList, TextView view,ImageView image, int groupPosition) {
        switch (groupPosition) {
            case 0:
                if (!selectedList.contains(clilditem)) {
                    if ("不限".equals(clilditem)) {
                        selectedList.add(clilditem);
                        image.setVisibility(View.VISIBLE);
                        selectedList.clear();
                    } else {
                        selectedList.add(clilditem);
                        image.setVisibility(View.VISIBLE);
                    }
                } else {
                    selectedList.remove(clilditem);
                    image.setVisibility(View.GONE);
                }
                exlAdapter.setSelectedLists(selectedList);
                break;
            case 1:
                if (!selectedList1.contains(clilditem)) {
                    if ("不限".equals(clilditem)) {
                        selectedList1.add(clilditem);
                        image.setVisibility(View.VISIBLE);
                        selectedList1.clear();
                    } else {
                        selectedList1.add(clilditem);
                        image.setVisibility(View.VISIBLE);
                    }
                } else {
                    selectedList1.remove(clilditem);
                    image.setVisibility(View.GONE);
                }
                exlAdapter.setSelectedLists1(selectedList1);
                break;
            // Unlike the other groups, picking "不限" here leaves the check mark hidden.
            case 2:
                if (!selectedList2.contains(clilditem)) {
                    if ("不限".equals(clilditem)) {
                        selectedList2.add(clilditem);
                        selectedList2.clear();
                    } else {
                        selectedList2.add(clilditem);
                        image.setVisibility(View.VISIBLE);
                    }
                } else {
                    selectedList2.remove(clilditem);
                    image.setVisibility(View.GONE);
                }
                exlAdapter.setSelectedLists2(selectedList2);

                break;
            // Group 3 allows one selection at a time: a new option clears the list before it is
            // added.
            case 3:
                if (!selectedList3.contains(clilditem)) {
                    if ("不限".equals(clilditem)) {
                        selectedList3.add(clilditem);
                        image.setVisibility(View.VISIBLE);
                        selectedList3.clear();
                    } else {
                        timelist.add(clilditem);
                        // Copies timelist into timearray by index. When the add makes timelist
                        // four long, both are reset instead; for example after clicks A, B, C the
                        // array is A, B, C, null, and a fourth click D leaves the array all null
                        // and timelist empty.
                        for (int i = 0; i < timelist.size(); i++) {
                            if (4 == timelist.size()) {
                                timelist.clear();
                                timearray = new String[4];
                            } else {
                                timearray[i] = timelist.get(i);
                            }
                        }
                        // Empty slots are passed as "" rather than null, so with the reset above
                        // all four arguments are "".
                        String is = TrainStringTiem.inTime(timearray[0] == null ? "" : timearray[0],
                                timearray[1] == null ? "" : timearray[1],
                                timearray[2] == null ? "" : timearray[2],
                                timearray[3] == null ? "" : timearray[3]);
                        timeList.add(is);
                        selectedList3.clear();
                        selectedList3.add(clilditem);
                        image.setVisibility(View.VISIBLE);
                    }
                } else {
                    selectedList3.remove(clilditem);
                    image.setVisibility(View.GONE);
                    String is = TrainStringTiem.inTime(timearray[0] == null ? "" : timearray[0],
                            timearray[1] == null ? "" : timearray[1],
                            timearray[2] == null ? "" : timearray[2],
                            timearray[3] == null ? "" : timearray[3]);
                    timeList.add(is);
                }
                // Group 3 sends both its selection and the accumulated time strings to the
                // adapter.
                exlAdapter.setSelectedLists3(selectedList3);
                exlAdapter.setTimeList(timeList);
                break;
            case 4:
                if (!selectedList4.contains(clilditem)) {
                    if ("不限".equals(clilditem)) {
                        selectedList4.add(clilditem);
                        image.setVisibility(View.VISIBLE);
                        selectedList4.clear();
                    } else {
                        selectedList4.add(clilditem);
                        image.setVisibility(View.VISIBLE);
                    }
                } else {
                    selectedList4.remove(clilditem);
                    image.setVisibility(View.GONE);
                }
                exlAdapter.setSelectedLists4(selectedList4);

                break;
            case 5:
                if (!selectedList5.contains(clilditem)) {
                    if ("不限".equals(clilditem)) {
                        selectedList5.add(clilditem);
                        image.setVisibility(View.VISIBLE);
                        selectedList5.clear();
                    } else {
                        selectedList5.add(clilditem);
                        image.setVisibility(View.VISIBLE);
                    }
                } else {
                    selectedList5.remove(clilditem);
                    image.setVisibility(View.GONE);
                }
                exlAdapter.setSelectedLists5(selectedList5);
                break;
        }
        // Redraws the visible rows so check marks and group text follow the updated lists.
        eblistview.invalidateViews();
    }

    /**
     * Only the default button is handled here; the other click listeners are set up in initWidget.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.butDefault:
                // Clears the six selection lists only; timelist, timearray and timeList keep their
                // contents.
                selectedList.clear();
                selectedList1.clear();
                selectedList2.clear();
                selectedList3.clear();
                selectedList4.clear();
                selectedList5.clear();
                eblistview.invalidateViews();

                // Shows ic_open_no again and sets istrue to true, the toggle's starting state.
                onlylooksetout.setImageDrawable(getResources().getDrawable(R.drawable.ic_open_no));
                istrue = true;
                break;
        }
    }

}
