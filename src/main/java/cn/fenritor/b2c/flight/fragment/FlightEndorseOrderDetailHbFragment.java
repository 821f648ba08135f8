/*
 * Builds the original-versus-new itinerary cards for an endorsed flight order inside one vertical
 * LinearLayout. refreshHbFragmentData rebuilds the whole list on each call: a header and the
 * original-flight cards, then a header and the new-flight cards. Each card is inflated from the
 * same layout and filled by initOldOrNewHbViewShow, with isold choosing which set of getters to
 * read. Original cards are also dimmed by a grey overlay sized after layout. It relies on
 * CacheFlightData for airline names, airports and date formatting.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.entity.FlightCity;
import cn.fenritor.b2c.flight.logic.FlightCommonLogic;
import cn.fenritor.b2c.flight.response.FlightRefundNewAndOldHbInfo;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FlightEndorseOrderDetailHbFragment extends Fragment {
    private LinearLayout lineralview;
	public FlightEndorseOrderDetailHbFragment() {}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    lineralview = (LinearLayout) inflater.inflate(R.layout.flightendorseorderdetailhbfragment, container, false);
		return lineralview;
	}
	
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

	/**
	 * Must run after onCreateView, since it writes into lineralview. Each call first clears
	 * earlier cards, so calling it twice does not duplicate them. A null or empty list leaves the
	 * layout empty.
	 */
	public void refreshHbFragmentData(List<FlightRefundNewAndOldHbInfo> fgs) {
	    if (lineralview.getChildCount() > 0) {
            lineralview.removeAllViews();
        }
	    if (null != fgs && fgs.size() > 0) {
	        // Header row for the original itinerary, built by FlightCommonLogic.get_v.
	        View oldview = FlightCommonLogic.get_v("原航程信息", 6, getActivity());
	        lineralview.addView(oldview);
	        View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing, null);
            // The first entry feeds both the first original card and the first new card.
            FlightRefundNewAndOldHbInfo flightRefundNewAndOldHbInfo = fgs.get(0);
            initOldOrNewHbViewShow(view, flightRefundNewAndOldHbInfo,true);
            // Only original-flight cards get the dark overlay; new-flight cards are left undimmed.
            addBackGroundContentDark(view);
            lineralview.addView(view);
	        // A second card is added only when the list has exactly two entries; for any other
	        // size, only the first entry is shown in each section.
	        if (fgs.size() == 2) {
                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing, null);
                FlightRefundNewAndOldHbInfo flightRefundNewAndOldHbInfo1 = fgs.get(1);
                initOldOrNewHbViewShow(view1, flightRefundNewAndOldHbInfo1,true);
                addBackGroundContentDark(view1);
                lineralview.addView(view1);
            }
	        
	        View newview = FlightCommonLogic.get_v("新航程信息", 6, getActivity());
            lineralview.addView(newview);
	        View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing, null);
            initOldOrNewHbViewShow(view2, flightRefundNewAndOldHbInfo,false);
            lineralview.addView(view2);
            if (fgs.size() == 2) {
                View view3 = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing, null);
                FlightRefundNewAndOldHbInfo flightRefundNewAndOldHbInfo1 = fgs.get(1);
                initOldOrNewHbViewShow(view3, flightRefundNewAndOldHbInfo1,false);
                lineralview.addView(view3);
            }
        }
	}
    /**
     * Fills one card from the entry. When isold is true it reads the O-side fields (getOfn,
     * getOsc, getOpt, getOea, getOra, getOda); otherwise it reads the new side (getNfn, getNsc,
     * getDpt, getDea, getAra, getAda). Stop info and the build layout are always hidden.
     */
    private void initOldOrNewHbViewShow(View view, final FlightRefundNewAndOldHbInfo flightRefundNewAndOldHbInfo, boolean isold) {
        ImageView flight_voyage_sharing_airlogo = (ImageView) view.findViewById(R.id.flight_info_sharing_airlogo);
        TextView flight_voyage_sharing_aircompany = (TextView) view.findViewById(R.id.flight_info_sharing_aircompany);
        TextView flight_voyage_sharing_hbh = (TextView) view.findViewById(R.id.flight_info_sharing_hbh);
        TextView flight_voyage_sharing_airtype = (TextView) view.findViewById(R.id.flight_info_sharing_airtype);
        TextView flight_voyage_sharing_date = (TextView) view.findViewById(R.id.flight_info_sharing_date);
        RelativeLayout sharing_build_layout = (RelativeLayout) view.findViewById(R.id.flight_info_sharing_build_layout);
        TextView flight_info_sharing_stoping_info = (TextView) view.findViewById(R.id.flight_info_sharing_stoping_info);
        TextView flight_voyage_sharing_depart_airport = (TextView) view.findViewById(R.id.flight_info_sharing_depart_airport);
        TextView flight_voyage_sharing_depart_time = (TextView) view.findViewById(R.id.flight_info_sharing_depart_time);
        TextView flight_voyage_sharing_depart_date = (TextView) view.findViewById(R.id.flight_info_sharing_depart_date);
        TextView flight_voyage_sharing_arrive_airport = (TextView) view.findViewById(R.id.flight_info_sharing_arrive_airport_tv);
        TextView flight_voyage_sharing_arrive_time = (TextView) view.findViewById(R.id.flight_info_sharing_arrive_time);
        TextView flight_voyage_sharing_arrive_date = (TextView) view.findViewById(R.id.flight_info_sharing_arrive_date);
        RelativeLayout title_layout = (RelativeLayout) view.findViewById(R.id.flight_info_sharing_endorse_title_layout);
        LinearLayout tgqLayout = (LinearLayout) view.findViewById(R.id.flight_info_sharing_tgq_layout);
        flight_info_sharing_stoping_info.setVisibility(View.GONE);
        sharing_build_layout.setVisibility(View.GONE);
        // Original cards hide the title area; only new cards keep it, and only new cards get the
        // tgq click handler that opens the popup from getOrgas.
        if (isold) {
            title_layout.setVisibility(View.GONE);
        }
        if (!isold) {
            tgqLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FlightCommonLogic.createFlightTgqPopwindow(flightRefundNewAndOldHbInfo.getOrgas(), null, getActivity());
                }
            });  
        }
        String fno="";
        if (isold) {
            // The airline code is taken as the first two characters after removing every "*".
            // Example: "*AB123" becomes "AB". The flight number must keep at least two characters
            // after stripping, or substring throws.
            fno = flightRefundNewAndOldHbInfo.getOfn().replace("*", "").substring(0, 2);
        } else {
            fno = flightRefundNewAndOldHbInfo.getNfn().replace("*", "").substring(0, 2);
        }
        String xiaoxie = fno.toLowerCase();
        // The logo is looked up by drawable name from the lowercased code, e.g. "AB" gives
        // "air_line_ab". The airline name lookup below uses the original-case code.
        String flighticonname = "air_line_"+xiaoxie;
        SetViewUtils.set_img_icon(getActivity(), flight_voyage_sharing_airlogo,flighticonname); 
        String twosimplename = CacheFlightData.cacheflightCompose.getAirComp(fno);
        SetViewUtils.setView(flight_voyage_sharing_aircompany, twosimplename);
        SetViewUtils.setView(flight_voyage_sharing_hbh, isold? flightRefundNewAndOldHbInfo.getOfn():flightRefundNewAndOldHbInfo.getNfn());//航班号
        SetViewUtils.setView(flight_voyage_sharing_airtype, isold? flightRefundNewAndOldHbInfo.getOsc()+"舱":flightRefundNewAndOldHbInfo.getNsc()+"舱");
        String dpt="";
        if (isold) {
            dpt = flightRefundNewAndOldHbInfo.getOpt();
        } else {
            dpt = flightRefundNewAndOldHbInfo.getDpt();
        }
        // The departure string is expected as "date time" separated by a space. The first four
        // characters are shown as the year, and split(" ")[1] needs that space to exist.
        if (StringUtils.isNotBlank(dpt)) {
            SetViewUtils.setView(flight_voyage_sharing_date, dpt.substring(0, 4)+"年");//出发时间 年份
            String dpttime = dpt.split(" ")[1];
            if (!TextUtils.isEmpty(dpttime)) {
                // Seconds are cut off: a time part of "08:30:00" is shown as "08:30", while a
                // shorter value is shown as is.
                if (dpttime.length() > 5){
                   SetViewUtils.setView(flight_voyage_sharing_depart_time, dpttime.substring(0, 5));
                }else {
                    SetViewUtils.setView(flight_voyage_sharing_depart_time, dpttime);  
                }
            }
            SetViewUtils.setView(flight_voyage_sharing_depart_date, CacheFlightData.flightUtils.formatDateShwo(dpt.split(" ")[0], CacheFlightData.formattime, false, true, false, false));//起飞日期
        }
        String oea = "";
        if (isold) {
            oea = flightRefundNewAndOldHbInfo.getOea();
        } else {
            oea = flightRefundNewAndOldHbInfo.getDea();
        }
        // The airport name is read from the city cache. An unknown code leaves the airport field
        // unset.
        FlightCity startcity = CacheFlightData.cacheflightCompose.getFlightCity(oea);
        if (null != startcity) {
            SetViewUtils.setView(flight_voyage_sharing_depart_airport, startcity.getAirport());//出发机场
        }
        String ora="";
        if (isold) {
            ora = flightRefundNewAndOldHbInfo.getOra();
        } else {
            ora = flightRefundNewAndOldHbInfo.getAra();
        }
        FlightCity arrivecity = CacheFlightData.cacheflightCompose.getFlightCity(ora);
        if (null != arrivecity) {
            SetViewUtils.setView(flight_voyage_sharing_arrive_airport, arrivecity.getAirport());//到达机场
        }
        String tdt = "";
        if (isold) {
            tdt = flightRefundNewAndOldHbInfo.getOda();
        } else {
            tdt = flightRefundNewAndOldHbInfo.getAda();
        }
        if (StringUtils.isNotBlank(tdt)) {
            // The arrival time part may end in a day offset after "+".
            if (StringUtils.isNotBlank(tdt.split(" ")[1])) {
                // Example: "21:10:00+1" splits into "21:10:00" and "1", and is shown as "21:10"
                // followed by the next-day suffix.
                String[] tempstr = tdt.split(" ")[1].split("\\+");// 到达时间跨越时间
                if (null != tempstr && tempstr.length > 1) {
                    // Any other offset, such as "+2", leaves the arrival time field unset.
                    if (null != tempstr[1] && "1".equals(tempstr[1])) {
                        SetViewUtils.setView(flight_voyage_sharing_arrive_time, tempstr[0].substring(0, 5)+"次日");
                    }
                } else {
                    // Without an offset, the first five characters of the time part are shown, so
                    // that part must be at least five characters long.
                    SetViewUtils.setView(flight_voyage_sharing_arrive_time, tdt.split(" ")[1].substring(0, 5));//到达时间
                }
            }
            SetViewUtils.setView(flight_voyage_sharing_arrive_date, CacheFlightData.flightUtils.formatDateShwo(tdt.split(" ")[0], CacheFlightData.formattime, false, true,false, false));//到达日期
        }
    }
    /**
     * Dims a card by showing its cover image over the bordered content.
     */
    private void addBackGroundContentDark(View view) {
        final ImageView flight_voyage_sharing_cover = (ImageView) view.findViewById(R.id.flight_voyage_sharing_cover);
        final LinearLayout flight_voyage_sharing_brder_layout = (LinearLayout) view.findViewById(R.id.flight_voyage_sharing_brder_layout);
        flight_voyage_sharing_cover.setVisibility(View.VISIBLE);
        ViewTreeObserver vto2 = flight_voyage_sharing_brder_layout.getViewTreeObserver();
        // The border layout's width and height are still zero before layout, so sizing waits for
        // the first global layout pass.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
              // The listener removes itself first, so the cover is sized only once per card and
              // not on every later layout pass.
              flight_voyage_sharing_brder_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
              // Gives the cover the border layout's measured size, so it lies exactly over the
              // card content before the grey multiply filter and background are applied.
              RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(flight_voyage_sharing_brder_layout.getWidth(), flight_voyage_sharing_brder_layout.getHeight());
              Log.e("1", view.getWidth()+ "----------------"+ view.getHeight());
              flight_voyage_sharing_cover.setLayoutParams(params);
              flight_voyage_sharing_cover.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
              flight_voyage_sharing_cover.setBackgroundResource(R.drawable.test_tm_bg);
          }
        });
    }
}
