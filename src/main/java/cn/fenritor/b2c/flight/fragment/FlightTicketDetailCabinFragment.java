/*
 * Shows the cabin options of a flight in an expandable list, or an error notice with a retry
 * button in its place. The list starts empty. setRefreshCabinViewShow later loads the adapter and
 * opens the first group when that group has children. Group headers ignore taps, and any expansion
 * closes every other group, so at most one group stays open. The activity interface must be set
 * before the view is created, because it is handed to the adapter only in onViewCreated.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.adapter.FlightTicketDetailExpandAdapter;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.b2c.flight.entity.FlightDetailParentGroudList;
import cn.fenritor.b2c.flight.flightinterface.FlightTicketDetailActivityInterface;
import cn.fenritor.b2c.flight.response.FlightTicketDetailRes;
import cn.fenritor.b2c.flight.response.FlightTicketDetailResInfo;
import cn.fenritor.b2c.flight.ui.FlightTicketDetailActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class FlightTicketDetailCabinFragment extends Fragment {
    @ViewInject(R.id.flight_ticketdetailexpandlistview)
    ExpandableListView ticketdetailexpandlistview;//机票仓位信息列表
    @ViewInject(R.id.errorlayout_notice_area)
    RelativeLayout notice_area;
    @ViewInject(R.id.errorlayout_notice_message)
    TextView notice_message;
    @ViewInject(R.id.errorlayout_notice_button)
    TextView notice_button;

    /**
     * Stored by setFlightDetailInterface and passed to the adapter once in onViewCreated; a later
     * change is not forwarded.
     */
    private FlightTicketDetailActivityInterface detailActivityInterface;
    private FlightTicketDetailExpandAdapter expandAdapter;                                       //仓位列表显示适配器


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view=LayoutInflater.from(getActivity()).inflate(R.layout.flightticketdetailcabin_fragment, container,false);
        ViewUtils.inject(this,view);

        // The adapter starts with no data; its content arrives through setRefreshCabinViewShow.
        expandAdapter=new FlightTicketDetailExpandAdapter(getActivity(), null, ticketdetailexpandlistview,null);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Wiring happens after onCreateView has created the adapter and injected the list view.
        ticketdetailexpandlistview.setAdapter(expandAdapter);
        expandAdapter.updateInterface(detailActivityInterface);
        // A null indicator removes the default expand arrow from group rows.
        ticketdetailexpandlistview.setGroupIndicator(null);
        ticketdetailexpandlistview.setOnGroupClickListener(onGroupClickListener);
        ticketdetailexpandlistview.setOnGroupExpandListener(ongroupexpandListener);
    }


    /**
     * Returning true marks each header tap as handled, so taps never expand or collapse a group;
     * only expandGroup calls in this class open one.
     */
    ExpandableListView.OnGroupClickListener onGroupClickListener=new ExpandableListView.OnGroupClickListener() {

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

            return true;
        }
    };

    /**
     * Accordion behaviour: whenever a group opens, all other groups are collapsed.
     */
    ExpandableListView.OnGroupExpandListener ongroupexpandListener=new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            for (int i = 0; i <expandAdapter.getGroupCount(); i++) {
                if (groupPosition != i) {
                    ticketdetailexpandlistview.collapseGroup(i);
                }
            }
        }
    };

    /**
     * Requires onCreateView to have run and parentgrouplist to be non-null. The adapter is updated
     * first, so expandGroup acts on the new groups.
     */
    public void setRefreshCabinViewShow(FilghtTicketListingInfo fightticketinfo,FlightTicketDetailRes ticketdetailresponse, ArrayList<FlightDetailParentGroudList> parentgrouplist) {
        expandAdapter.updataExpandDetailData(fightticketinfo,ticketdetailresponse,parentgrouplist);
        // Only the first group is opened, and only when it has at least one child; an empty list
        // leaves everything collapsed.
        if(parentgrouplist.size()>0){
            FlightDetailParentGroudList flightDetailParentGroudList=parentgrouplist.get(0);
            List<FlightTicketDetailResInfo> childlistinfo = flightDetailParentGroudList.getChildlistinfo();
            if(childlistinfo!=null&&childlistinfo.size()>0){
                ticketdetailexpandlistview.expandGroup(0);
            }
        }
    }

    /**
     * Call before the view is created, because onViewCreated hands this interface to the adapter.
     */
    public void setFlightDetailInterface(FlightTicketDetailActivityInterface detailActivityInterface) {
        this.detailActivityInterface=detailActivityInterface;
    }

    public FlightTicketDetailExpandAdapter getDetailExpandAdapter() {
        return expandAdapter;
    }

    /**
     * Shows the list and hides the error notice; the reverse of contralFailViewShow.
     */
    public void contralSuccessViewShow() {
        ticketdetailexpandlistview.setVisibility(View.VISIBLE);
        notice_area.setVisibility(View.GONE);
    }

    /**
     * Hides the list and shows the given message with a retry button.
     */
    public void contralFailViewShow(String rtp,int i) {
        ticketdetailexpandlistview.setVisibility(View.GONE);
        notice_area.setVisibility(View.VISIBLE);
        SetViewUtils.setView(notice_message, rtp);
        SetViewUtils.setView(notice_button, "重新查询");
        // Each call installs a new listener on the retry button in place of the old one. It
        // requires the host to be a FlightTicketDetailActivity.
        notice_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FlightTicketDetailActivity)getActivity()).doMoreCabinRequest();
            }
        });

    }


}
