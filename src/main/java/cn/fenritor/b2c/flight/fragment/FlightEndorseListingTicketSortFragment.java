/*
 * Provides a price/time sort bar for a list of endorsement flight tickets and pushes the re-sorted
 * data into a FlightTickEndorseLisAdapter. The host must hand in the adapter through setadapter
 * and the unscreened response through setresponseData. A screened response may later arrive
 * through ticketListingInterface. Each click on the price or time bar sorts the active response's
 * flight list with a direction flag of 1 or 2, recolours the labels and arrows, and flips the flag
 * so the next click sorts the other way. Clicking one bar resets the other bar's flag to 1.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.adapter.FlightTickEndorseLisAdapter;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingResponseInfo;
import cn.fenritor.b2c.flight.flightinterface.FlightTicketListingInterface;
import cn.fenritor.b2c.util.operation.SortUtils;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.List;

public class FlightEndorseListingTicketSortFragment extends Fragment {
    private FlightTickEndorseLisAdapter	lisadapter;
    @ViewInject(R.id.fragment_myairticketlisting_priveLinal) RelativeLayout pricereal;
    @ViewInject(R.id.fragment_myairticketlisting_screeninglineal) RelativeLayout screeningrelat;
    @ViewInject(R.id.fragment_myairticketlisting_timeLinal) RelativeLayout timereal;
    @ViewInject(R.id.fragment_myairticketlisting_timeimg) ImageView timeimg;
    @ViewInject(R.id.fragment_myairticketlisting_priceimg) ImageView priceimg;
    @ViewInject(R.id.fragment_myairticketlisting_pricetext) TextView pricetext;
    @ViewInject(R.id.fragment_myairticketlisting_timetext) TextView timetext;
    /**
     * Unscreened response from setresponseData; it must be non-null, together with lisadapter,
     * before any click sorts anything.
     */
    private FilghtTicketListingResponseInfo listingresponse;
    /**
     * Screened response delivered by refreshFlightCabinData; while screenflag is true, sorting
     * works on its list instead of listingresponse.
     */
    private FilghtTicketListingResponseInfo listingresponsenew1;
    /**
     * Callback object for the listing flow; only refreshFlightCabinData does work here, and the
     * other two methods are no-ops.
     */
    FlightTicketListingInterface ticketListingInterface = new FlightTicketListingInterface() {
        @Override
        public void changeSearchFlightDate() {}

        @Override
        public void refreshTitleHbCount(List<FilghtTicketListingInfo> flis) {}

        @Override
        public void refreshFlightCabinData(FilghtTicketListingResponseInfo listingresponsenew) {
            // Storing the response and raising screenflag makes every later sort click use this
            // screened data. The adapter is refreshed at once, so setadapter must have been called
            // before this callback fires.
            listingresponsenew1 = listingresponsenew;
            screenflag = true;
            lisadapter.updataFlis(listingresponsenew);
        }
    };
    /**
     * Nothing in this class sets the flag back to false, so once screened data has arrived the
     * unscreened response is no longer sorted.
     */
    public boolean screenflag;
    public static final int SCREENREQUESTCODE = 125;
    
    public FlightEndorseListingTicketSortFragment() {}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightlistingticketsort_frgment, container, false);
        // Fills the @ViewInject fields from the inflated view; onViewCreated and the click handler
        // depend on them being non-null.
        ViewUtils.inject(this, view);
        return view;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        pricereal.setOnClickListener(realonclick);
        timereal.setOnClickListener(realonclick);
        // Only price and time sorting are offered; the screening entry is hidden and gets no
        // listener.
        screeningrelat.setVisibility(View.GONE);
    }
    
    /**
     * Direction flags that hold only 1 or 2: the value is passed to SortUtils on the next click of
     * that bar and then flipped.
     */
    public int tagprice = 1;
    public int tagtime = 1;
    View.OnClickListener realonclick = new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             switch (v.getId()) {
                                                 case R.id.fragment_myairticketlisting_priveLinal:
                                                     // Resetting the time flag means that, after a price
                                                     // sort, the next time click always starts again from
                                                     // direction 1 and the up arrow.
                                                     tagtime = 1;
                                                     pricetext.setTextColor(getActivity().getResources().getColor(R.color.yellowtext));
                                                     timetext.setTextColor(getActivity().getResources().getColor(R.color.greentext));
                                                     timeimg.setImageResource(R.drawable.sort_nomal_up);
                                                     // Example: from a fresh state, a first price click
                                                     // sorts with 1 and shows the up arrow, then stores
                                                     // 2. A second click sorts with 2, shows the down
                                                     // arrow and stores 1 again.
                                                     if (tagprice == 1) {
                                                         priceimg.setImageResource(R.drawable.sort_pass_up);
                                                         if (null != lisadapter && null != listingresponse) {
                                                             // The list from the active response is passed to the
                                                             // sort, and the adapter is then refreshed with that
                                                             // same response object.
                                                             SortUtils.sortFlightDataByPrice(screenflag ? listingresponsenew1.getFlis() : listingresponse.getFlis(), tagprice);
                                                             lisadapter.updataFlis(screenflag ? listingresponsenew1 : listingresponse);
                                                         }
                                                         tagprice = 2;
                                                     } else if (tagprice == 2) {
                                                         priceimg.setImageResource(R.drawable.sort_pass_dwom);
                                                         if (null != lisadapter && null != listingresponse) {
                                                             SortUtils.sortFlightDataByPrice(screenflag ? listingresponsenew1.getFlis() : listingresponse.getFlis(), tagprice);
                                                             lisadapter.updataFlis(screenflag ? listingresponsenew1 : listingresponse);
                                                         }
                                                         tagprice = 1;
                                                     }
                                                     break;
                                                 case R.id.fragment_myairticketlisting_timeLinal:
                                                     // Mirror of the price branch: the price flag is
                                                     // reset to 1 and its arrow set back to the neutral
                                                     // image before the time sort runs.
                                                     tagprice = 1;
                                                     pricetext.setTextColor(getActivity().getResources().getColor(R.color.greentext));
                                                     timetext.setTextColor(getActivity().getResources().getColor(R.color.yellowtext));
                                                     priceimg.setImageResource(R.drawable.sort_nomal_up);
                                                     if (tagtime == 1) {
                                                         timeimg.setImageResource(R.drawable.sort_pass_up);
                                                         if (null != lisadapter && null != listingresponse) {
                                                             SortUtils.sortFlightDataByTime(screenflag ? listingresponsenew1.getFlis() : listingresponse.getFlis(), tagtime);
                                                             lisadapter.updataFlis(screenflag ? listingresponsenew1 : listingresponse);
                                                         }
                                                         tagtime = 2;
                                                     } else if (tagtime == 2) {
                                                         timeimg.setImageResource(R.drawable.sort_pass_dwom);
                                                         if (null != lisadapter && null != listingresponse) {
                                                             SortUtils.sortFlightDataByTime(screenflag ? listingresponsenew1.getFlis() : listingresponse.getFlis(), tagtime);
                                                             lisadapter.updataFlis(screenflag ? listingresponsenew1 : listingresponse);
                                                         }
                                                         tagtime = 1;
                                                     }
                                                     break;
                                                 default:
                                                     break;
                                             }
                                         }
                                     };

    public void setresponseData(FilghtTicketListingResponseInfo listingresponse2) {
        listingresponse = listingresponse2;
    }

    /**
     * Forces a fresh price sort: both flags go to 1 and the simulated click sorts by price with 1,
     * leaving tagprice at 2. It uses pricereal, so the view must already be created.
     */
    public void setRefreshViewShow() {
        tagprice =1;
        tagtime =1;
        pricereal.performClick();
    }
    public void setadapter(FlightTickEndorseLisAdapter adaper) {
        lisadapter = adaper;
    }
}
