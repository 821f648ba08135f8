/*
 * Draws one read-only card for each flight leg of a refund, showing the airline logo and name,
 * flight number, cabin, departure and arrival airports, times and dates. refreshHbInfo stores the
 * list and rebuilds every card, and it needs lineralview from onCreateView. Airline and airport
 * names come from CacheFlightData lookups keyed by codes cut from the response strings. Tapping a
 * card's rules area opens a popup built from that leg's getRgas().
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.entity.FlightCity;
import cn.fenritor.b2c.flight.logic.FlightCommonLogic;
import cn.fenritor.b2c.flight.response.FlightGetRefundHbInfoResponse;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FlightTicketRefundDetailHbInfoFragment extends Fragment{
	private LinearLayout lineralview;
	private List<FlightGetRefundHbInfoResponse> fif;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container , Bundle savedInstanceState) {
		lineralview = (LinearLayout) inflater.inflate(R.layout.flightticketrefunddetailhbinfofragment, container, false);
		return lineralview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
	}
	
	public void refreshHbInfo(List<FlightGetRefundHbInfoResponse> fif){
		this.fif=fif;
		refreshHbInfoShow();
	}
	
	private void refreshHbInfoShow() {
		if(lineralview.getChildCount()>0){
			lineralview.removeAllViews();
		}
		// Null or empty data leaves the container cleared, with no cards.
		if(fif!=null && fif.size()>0){
			for (int i = 0; i < fif.size(); i++) {
				final FlightGetRefundHbInfoResponse  flightGetRefundHbInfoResponse = fif.get(i);
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing, null);
				initHbDataViewShow(view,flightGetRefundHbInfoResponse);
				lineralview.addView(view);
			}
		}			
	}
	
	private void initHbDataViewShow(View view , final FlightGetRefundHbInfoResponse  flightGetRefundHbInfoResponse) {
		ImageView flight_voyage_sharing_airlogo = (ImageView)view.findViewById(R.id.flight_info_sharing_airlogo);//航空公司图片标识
		TextView flight_voyage_sharing_aircompany = (TextView)view.findViewById(R.id.flight_info_sharing_aircompany);//航空公司
		TextView flight_voyage_sharing_hbh = (TextView)view.findViewById(R.id.flight_info_sharing_hbh);//航班号
		TextView flight_voyage_sharing_airtype = (TextView)view.findViewById(R.id.flight_info_sharing_airtype);//舱位
		
		TextView flight_voyage_sharing_date = (TextView)view.findViewById(R.id.flight_info_sharing_date);//日期
		
		RelativeLayout sharing_build_layout = (RelativeLayout)view.findViewById(R.id.flight_info_sharing_build_layout);//建设费等说明信息
		TextView flight_info_sharing_stoping_info = (TextView) view.findViewById(R.id.flight_info_sharing_stoping_info);//经停信息
		
		TextView flight_voyage_sharing_depart_airport = (TextView)view.findViewById(R.id.flight_info_sharing_depart_airport);//出发机场
		TextView flight_voyage_sharing_depart_time = (TextView)view.findViewById(R.id.flight_info_sharing_depart_time);//出发时间
		TextView flight_voyage_sharing_depart_date = (TextView)view.findViewById(R.id.flight_info_sharing_depart_date);//出发日期
		TextView flight_voyage_sharing_arrive_airport = (TextView)view.findViewById(R.id.flight_info_sharing_arrive_airport_tv);//到达机场
		TextView flight_voyage_sharing_arrive_time = (TextView)view.findViewById(R.id.flight_info_sharing_arrive_time);//到达时间
		TextView flight_voyage_sharing_arrive_date = (TextView)view.findViewById(R.id.flight_info_sharing_arrive_date);//到达日期
		LinearLayout tgqLineral=(LinearLayout)view.findViewById(R.id.flight_info_sharing_tgq_layout);
				
		// The stop-over text and the fee note block are hidden on every card.
		flight_info_sharing_stoping_info.setVisibility(View.GONE);
		sharing_build_layout.setVisibility(View.GONE);
		
		//航空公司设置
		String fno = flightGetRefundHbInfoResponse.getFln().replace("*", "").substring(0, 2);
		String xiaoxie = fno.toLowerCase();
		String flighticonname = "air_line_"+xiaoxie;
		SetViewUtils.set_img_icon(getActivity(), flight_voyage_sharing_airlogo, flighticonname);
		String twosimplename = CacheFlightData.cacheflightCompose.getAirComp(fno);
		SetViewUtils.setView(flight_voyage_sharing_aircompany, twosimplename);
		//航班号设置
		SetViewUtils.setView(flight_voyage_sharing_hbh, flightGetRefundHbInfoResponse.getFln());
		// The cabin code gets the 舱 suffix, so Y shows as Y舱.
		SetViewUtils.setView(flight_voyage_sharing_airtype, flightGetRefundHbInfoResponse.getCab()+"舱");
		//日期设置
		final String dpt = flightGetRefundHbInfoResponse.getFda();
		//出发时间设置
		SetViewUtils.setView(flight_voyage_sharing_depart_time, flightGetRefundHbInfoResponse.getDpt());
		//出发日期
		if(StringUtils.isNotBlank(dpt)){
			SetViewUtils.setView(flight_voyage_sharing_date, dpt.substring(0, 4)+"年");
			SetViewUtils.setView(flight_voyage_sharing_depart_date, CacheFlightData.flightUtils.formatDateShwo(dpt, CacheFlightData.formattime, false, true, false, false));
		}
		String air = flightGetRefundHbInfoResponse.getAir();
		String oea = null;
		String ora = null;
		// Splits the route string after three characters into origin and destination codes; e.g.
		// PEKSHA gives PEK and SHA. A string of three characters or fewer leaves both codes null
		// for the lookups below.
		if(air.length()>3){
			oea = air.substring(0, 3);
			ora = air.substring(3, air.length());
		}
		//退改签说明弹窗
		tgqLineral.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FlightCommonLogic.createFlightTgqPopwindow(flightGetRefundHbInfoResponse.getRgas(), null, getActivity());
			}
		});
		//出发机场设置
		FlightCity startcity = CacheFlightData.cacheflightCompose.getFlightCity(oea);
		SetViewUtils.setView(flight_voyage_sharing_depart_airport,startcity.getAirport());
		//到达机场
		FlightCity arrivecity = CacheFlightData.cacheflightCompose.getFlightCity(ora);
		SetViewUtils.setView(flight_voyage_sharing_arrive_airport, arrivecity.getAirport());
		//到达时间设置
		final String tdt = flightGetRefundHbInfoResponse.getAti();
		if(StringUtils.isNotBlank(tdt)){
			// An arrival time like 07:30+1 shows as 07:30次日. With a suffix other than 1 the field
			// is left unset, and without a plus the raw value is shown.
			String [] tempstr = tdt.split("\\+");
			if(tempstr!=null && tempstr.length>1){
				if(tempstr[1]!=null && "1".equals(tempstr[1])){
					SetViewUtils.setView(flight_voyage_sharing_arrive_time, tempstr[0]+"次日");
				}
			}else{
				SetViewUtils.setView(flight_voyage_sharing_arrive_time, tdt);
			}
		}
		
		//到达日期
		SetViewUtils.setView(flight_voyage_sharing_arrive_date, CacheFlightData.flightUtils.formatDateShwo(flightGetRefundHbInfoResponse.getAda(), CacheFlightData.formattime, false, true, false, false));
	
	}
}
