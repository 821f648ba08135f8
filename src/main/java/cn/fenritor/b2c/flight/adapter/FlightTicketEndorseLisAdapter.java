/*
 * Fills one row of flight_ticketlisting_adapteritem for each FilghtTicketListingInfo in flis, for
 * the flights offered while changing a ticket. Each row shows the airline icon and name, flight
 * number, departure and arrival city names looked up from their codes, times, lowest price,
 * remaining seats, cabin with discount, and the refund and change rules. Tapping a row opens
 * FlightTicketEndorseDetail and passes it that row's item and the session id given to the
 * constructor. updataFlis swaps in a new list and redraws. The context is cast to Activity when
 * the icon is set, so the adapter must be built with an Activity.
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
import cn.fenritor.b2c.flight.ui.FlightTicketEndorseDetail;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.operation.FlightUtils;

import java.util.List;

/**
 * 改签中航班列表
 */
public class FlightTicketEndorseLisAdapter extends BaseAdapter{
	
	/**
	 * Backing list. It may be null, and getCount then reports zero rows, but getView reads it by
	 * index with no null check.
	 */
	private List<FilghtTicketListingInfo> flis;
	private Context context;
	/**
	 * Intent extra key under which the session id reaches the detail screen.
	 */
	protected static final String TICKETSESSIONID = "ticketsessionid";
	public static final String TICKETLISTINGINFO = "endorseticketListingInfo";//从航班列表跳转到航班详情时传递的航班信息
	/**
	 * Each adapter has its own lookup, used for airline names and for city names from airport
	 * codes.
	 */
	private CacheFlightCityCompose cityCompose = new CacheFlightCityCompose();
	private String sessionid;
	
	public FlightTicketEndorseLisAdapter(Context context,List<FilghtTicketListingInfo> flis,String sessionid) {
		this.context = context;
		this.flis = flis;
		this.sessionid = sessionid;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView draws no rows and never calls getView.
		return flis==null?0:flis.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows take their data from flis in getView, not through getItem. Every position returns
		// null here and 0 from getItemId.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Declared final so the click listener below captures this row's item.
		final FilghtTicketListingInfo ticketListingInfo = flis.get(position);
		
		//实例化公用ViewHolder
		CommonViewHolder commonViewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.flight_ticketlisting_adapteritem);
		ImageView img = commonViewHolder.getView(R.id.flight_ticketlisting_adapteritem_flight_img, ImageView.class);
		//航班号
		TextView hangbanhao = commonViewHolder.getView(R.id.flight_ticketlisting_adapteritem_flight_fno, TextView.class);
		//航班名
		TextView hangbanname = commonViewHolder.getView(R.id.flight_ticketlisting_adapteritem_flight_name, TextView.class);
		// This lookup uses the untyped getView with a cast, unlike the typed calls around it.
		TextView zhundianlv = (TextView) commonViewHolder.getView(R.id.flight_ticketlisting_adapteritem_frt);
		//出发地点
		TextView chufahangzhanlou = commonViewHolder.getView(R.id.flight_ticketlisting_adapteritem_dtm, TextView.class);
		TextView chufatime = commonViewHolder.getView(R.id.flight_ticketlisting_adapteritem_starttime, TextView.class);
		TextView arrivezhanlou = commonViewHolder.getView(R.id.flight_ticketlisting_adapteritem_arrivecity, TextView.class);
		TextView arrivetime = commonViewHolder.getView(R.id.flight_ticketlisting_adapteritem_arrivetime, TextView.class);
		//机票价格
		TextView ticketprice = commonViewHolder.getView(R.id.flight_ticketlisting_adapteritem_ticketprice, TextView.class);
		TextView ticketstate = commonViewHolder.getView(R.id.flight_ticketlisting_adapteritem_ticketstate, TextView.class);
		TextView discountstate = commonViewHolder.getView(R.id.flight_ticketlisting_adapteritem_discountstate, TextView.class);
		TextView ticketrefund = commonViewHolder.getView(R.id.flight_ticketlisting_adapteritem_refund, TextView.class);
		
		//航空公司图标
		String twozima = ticketListingInfo.getAwy();// 航空公司2字码
		// The icon resource name comes from the lower-cased code, so code "CA" gives
		// "air_line_ca".
		String xiaoxie = twozima.toLowerCase();
		String flighticonname = "air_line_" + xiaoxie;
		// This cast throws ClassCastException if the constructor got a Context that is not an
		// Activity.
		SetViewUtils.set_img_icon((Activity)context, img, flighticonname);
		
		//航空公司名字
		String twosimplename = cityCompose.getAirComp(twozima);
		//航班号
		SetViewUtils.setView(hangbanhao, ticketListingInfo.getFno()+"|");
		//机型
		String flightnumber = ticketListingInfo.getFmd();
		//航班名
		SetViewUtils.setView(hangbanname, twosimplename+"("+flightnumber+")"+"|");

		//准点率
		SetViewUtils.setView(zhundianlv, "准点率"+ticketListingInfo.getFrt()+"%");
		String dpc = ticketListingInfo.getDpc();
		// The result is used without a null check, so the code must be known to cityCompose.
		FlightCity startcity = cityCompose.getFlightCity(dpc);
		String startycityName = startcity.getCityName();
		//出发点航站楼
		SetViewUtils.setView(chufahangzhanlou, startycityName+ticketListingInfo.getDtm());
		//出发时间
		SetViewUtils.setView(chufatime, ticketListingInfo.getDet());
		String arc = ticketListingInfo.getArc();
		FlightCity arrivecity = cityCompose.getFlightCity(arc);
		String arivecityName = arrivecity.getCityName();
		//到达地点航站楼
		SetViewUtils.setView(arrivezhanlou, arivecityName+ticketListingInfo.getAtm());
		//到达时间
		SetViewUtils.setView(arrivetime, ticketListingInfo.getArt());
		//最低机票价格
		SetViewUtils.setView(ticketprice, "¥"+ticketListingInfo.getMinPrice());
		
		// getCbn must be non-null for this row and for the cabin, discount and rules reads below.
		String ticketcount = ticketListingInfo.getCbn().getRsn();
		String fromatSeatNum = FlightUtils.getInstance().fromatSeatNum(ticketcount);
		SetViewUtils.setView(ticketstate, fromatSeatNum);//余票数量
		
		//仓位值
		String can = ticketListingInfo.getCbn().getCan();
		//折扣率
		String dct = ticketListingInfo.getCbn().getDct();
		// The discount string must parse as a number: Double.valueOf throws NumberFormatException
		// otherwise, and NullPointerException on null.
		Double valueOf = Double.valueOf(dct);
		String zhekoulv = FlightUtils.getInstance().controrDiscountShow(valueOf);
		SetViewUtils.setView(discountstate, can+"("+zhekoulv+")");
		//退改(签)规则简介
		SetViewUtils.setView(ticketrefund, ticketListingInfo.getCbn().getNts());
		//item点击事件
		View itemView = commonViewHolder.convertView;
		// A new listener is set on every bind, so a reused row opens the item it currently shows.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,FlightTicketEndorseDetail.class);
				// This putExtra only compiles if FilghtTicketListingInfo is Serializable or
				// Parcelable.
				intent.putExtra(TICKETLISTINGINFO, ticketListingInfo);
				intent.putExtra(TICKETSESSIONID, sessionid);
				context.startActivity(intent);
			}
		});
		return commonViewHolder.convertView;
	}
	
	/**
	 * Keeps the caller's list reference rather than a copy, then asks the ListView to redraw every
	 * row.
	 */
	public void updataFlis(List<FilghtTicketListingInfo> flis){
		this.flis = flis;
		notifyDataSetChanged();
	}
	
}
