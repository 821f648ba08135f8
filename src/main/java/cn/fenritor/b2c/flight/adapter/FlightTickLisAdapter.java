/*
 * Fills the flight ticket search result list, one FilghtTicketListingInfo per
 * flight_ticketlisting_item row, and opens FlightTicketDetailActivity with the tapped item.
 * getView binds each row from the item, its getCbn object and lookups in a private
 * CacheFlightCityCompose. updataFlis installs a new search response by keeping it for its sid,
 * replacing flis, reporting the list to listingInterface and redrawing. For that reason
 * updateInterface has to be called first.
 */
package cn.fenritor.b2c.flight.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightCityCompose;
import cn.fenritor.b2c.entity.FlightCity;
import cn.fenritor.b2c.flight.entity.CommonViewHolder;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingResponseInfo;
import cn.fenritor.b2c.flight.flightinterface.FlightTicketListingInterface;
import cn.fenritor.b2c.flight.logic.FlightCommonLogic;
import cn.fenritor.b2c.flight.ui.FlightTicketDetailActivity;
import cn.fenritor.b2c.util.common.Arith;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.operation.FlightUtils;
import cn.fenritor.b2c.util.operation.FormatUtils;

import java.util.List;

/**
 * 机票列表适配器
 *  
 */
public class FlightTickLisAdapter extends BaseAdapter{

	private Context context;
	private  List<FilghtTicketListingInfo> flis;
	
	/**
	 * A private lookup object, created per adapter, for airline names, cities and airports.
	 */
	private CacheFlightCityCompose cityCompose=new CacheFlightCityCompose();
	/**
	 * Extra key used when the tapped item is put into the Intent.
	 */
	public static final String TICKETLISTINGINFO="ticketListingInfo";
	private FilghtTicketListingResponseInfo listingresponse;
	private FlightTicketListingInterface listingInterface;
	
	public FlightTickLisAdapter(Context context, List<FilghtTicketListingInfo> flis) {
		super();
		this.context = context;
		this.flis = flis;
	}
	
	@Override
	public int getCount() {
		// A null flis counts as empty; getView reads flis unchecked and is reached only for
		// positions below this count.
		return flis == null ? 0 : flis.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FilghtTicketListingInfo ticketListingInfo = flis.get(position);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_ticketlisting_item);
		ImageView img = cvh.getView(R.id.flight_ticketlisting_adapteritem_flight_img, ImageView.class);
		TextView hangbanhao=cvh.getView(R.id.flight_ticketlisting_adapteritem_flight_fno, TextView.class);
		TextView hangbanname=cvh.getView(R.id.flight_ticketlisting_adapteritem_flight_name, TextView.class);
		TextView zhundianlv=(TextView) cvh.getView(R.id.flight_ticketlisting_adapteritem_frt); 
		TextView chufahangzhanlou=cvh.getView(R.id.flight_ticketlisting_adapteritem_dtm, TextView.class);
		TextView chufatime=cvh.getView(R.id.flight_ticketlisting_adapteritem_starttime, TextView.class);
		TextView arrivezhanlou=cvh.getView(R.id.flight_ticketlisting_adapteritem_arrivecity, TextView.class);
		TextView arrivetime=cvh.getView(R.id.flight_ticketlisting_adapteritem_arrivetime, TextView.class);
		TextView ticketprice=cvh.getView(R.id.flight_ticketlisting_adapteritem_ticketprice, TextView.class);
		TextView ticketstate=cvh.getView(R.id.flight_ticketlisting_adapteritem_ticketstate, TextView.class);
		TextView discountstate=cvh.getView(R.id.flight_ticketlisting_adapteritem_discountstate, TextView.class);
		TextView ticketrefund=cvh.getView(R.id.flight_ticketlisting_adapteritem_refund, TextView.class);
		TextView twotime=cvh.getView(R.id.flight_ticketlisting_adapteritem_twotime, TextView.class);
		TextView jingting_tv = cvh.getView(R.id.flight_ticketlisting_adapteritem_jingting_tv, TextView.class);
		String twozima = ticketListingInfo.getAwy();
		
		String xiaoxie = twozima.toLowerCase();
		String flighticonname="air_line_"+xiaoxie;
		// The cast requires an Activity context, and the icon name is "air_line_" plus the
		// lowercased getAwy, e.g. "XY" gives "air_line_xy".
		SetViewUtils.set_img_icon((Activity)context, img, flighticonname);
		
		String twosimplename = cityCompose.getAirComp(twozima);
		hangbanhao.setText(ticketListingInfo.getFno()+"|");
		String flightnumber = ticketListingInfo.getPmd();
		// Without an airline name from getAirComp, the text keeps only the bracketed getPmd and
		// the "|" separator.
		if(twosimplename != null){
			hangbanname.setText(twosimplename+"("+flightnumber+")"+"|");
		}else{
			hangbanname.setText("("+flightnumber+")"+"|");
		}
		// A null getFrt blanks the view so recycled rows lose old values; otherwise "0.9" becomes
		// 90.0 through Arith.mul before formatPrice and "%".
		if(ticketListingInfo.getFrt() != null){
			Double valueOf = Double.valueOf(ticketListingInfo.getFrt());
			double mul = Arith.mul(valueOf, 100);
			zhundianlv.setText(FormatUtils.formatPrice(mul)+"%");
		}
		else{
			zhundianlv.setText("");
		}
		String dpc = ticketListingInfo.getDpc();
		FlightCity startcity = cityCompose.getFlightCity(dpc);
		startcity.getCityName();
		chufahangzhanlou.setText(cityCompose.getAirport(dpc)+ticketListingInfo.getDtm());
		
		chufatime.setText(ticketListingInfo.getDet());
		
		String arc = ticketListingInfo.getArc();
		FlightCity arrivecity = cityCompose.getFlightCity(arc);
		arrivecity.getCityName();
		arrivezhanlou.setText(cityCompose.getAirport(arc)+ticketListingInfo.getAtm());
		
		String art = ticketListingInfo.getArt();
		// The '+' is escaped for the regex. "23:10+1" gives "23:10" and "+1", and a value with no
		// '+' yields one element, so twotime is emptied.
		String[] split = art.split("\\+");
		if(split.length>1){
		SetViewUtils.setView(arrivetime,split[0]);
		SetViewUtils.setView(twotime, "+"+split[1]);
		}else{
			SetViewUtils.setView(arrivetime,art);
			SetViewUtils.setView(twotime, "");
		}
		String sto = ticketListingInfo.getSto();
		// "1".equals(sto) keeps a null sto from throwing and hides the view in that case.
		if("1".equals(sto)){
			jingting_tv.setVisibility(View.VISIBLE);
		}else{
			jingting_tv.setVisibility(View.GONE);
		}
		// getMinPrice goes through formatPrice and gets a "¥" prefix.
		ticketprice.setText("¥"+FormatUtils.formatPrice(ticketListingInfo.getMinPrice()));
		String ticketcount = ticketListingInfo.getCbn().getRsn();
		String seatNumC = FlightCommonLogic.getSeatNumC(ticketcount);
		FlightCommonLogic.getSeatNum(seatNumC, ticketstate, false,context);
		String can = ticketListingInfo.getCbn().getCan();
		String dct = ticketListingInfo.getCbn().getDct();
		// A null or non-numeric getDct throws here, as NullPointerException or
		// NumberFormatException.
		Double valueOf=Double.valueOf(dct);
		FlightUtils flightUtils = FlightUtils.getInstance();
		String zhekoulv = flightUtils.controrDiscountShow(valueOf);
		discountstate.setText(can+"("+zhekoulv+")");
		ticketrefund.setText(ticketListingInfo.getCbn().getNts());
		cvh.convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context, FlightTicketDetailActivity.class);
				// listingresponse is read at tap time, so the sid comes from the latest response
				// passed to updataFlis.
				ticketListingInfo.setSid(listingresponse.getSid());
				intent.putExtra(TICKETLISTINGINFO, ticketListingInfo);
				context.startActivity(intent);
			}
		});
		return cvh.convertView;
	}

	/**
	 * The response is stored before the list is swapped, and listingInterface hears of the new
	 * list before notifyDataSetChanged redraws the rows.
	 */
	public void updataFlis( FilghtTicketListingResponseInfo listingresponse) {
		this.listingresponse=listingresponse;
		this.flis = listingresponse.getFlis();
		listingInterface.refreshTitleHbCount(flis);
		notifyDataSetChanged();
	}

	/**
	 * Must be called before the first updataFlis.
	 */
	public void updateInterface(FlightTicketListingInterface listingInterface) {
		this.listingInterface=listingInterface;
	}

}
