/*
 * Fills the stopover detail list, one FlightGetStopoverInfo per row, showing the stop city's name
 * and three time texts. The city name comes from the shared CacheFlightData.cacheflightCompose
 * lookup keyed by getJct, and the constructor fixes the list.
 */
package cn.fenritor.b2c.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.entity.FlightCity;
import cn.fenritor.b2c.flight.entity.CommonViewHolder;
import cn.fenritor.b2c.flight.entity.FlightGetStopoverInfo;
import cn.fenritor.b2c.util.common.SetViewUtils;

import java.util.List;

/**
 * 
 * @ClassName 经停详情列表适配器
 * 
 */
public class FlightStopoverAdapter extends BaseAdapter
{

	private Context							context;
	/**
	 * Held as passed; getCount treats null as an empty list.
	 */
	private List<FlightGetStopoverInfo>							list;

	public FlightStopoverAdapter(Context context, List<FlightGetStopoverInfo> list)
	{
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount()
	{
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		FlightGetStopoverInfo flightGetStopoverInfo=list.get(position);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_cabinjinting_dialog_listitem);
		TextView stopcity=cvh.getView(R.id.flight_cabinjinting_dialog_listitem_stopcity, TextView.class);
		TextView starttime=cvh.getView(R.id.flight_cabinjinting_dialog_listitem_starttime, TextView.class);
		TextView arrivetime=cvh.getView(R.id.flight_cabinjinting_dialog_listitem_arrivetime, TextView.class);
		TextView taketime=cvh.getView(R.id.flight_cabinjinting_dialog_listitem_taketime, TextView.class);
		// getCityName is called on the lookup result without a check, so the cache must hold a
		// city for every getJct code in the list.
		FlightCity startcity = CacheFlightData.cacheflightCompose.getFlightCity(flightGetStopoverInfo.getJct());
		String cityName = startcity.getCityName();
		SetViewUtils.setView(stopcity, cityName);
		
		String jat = flightGetStopoverInfo.getJat();
        flightGetStopoverInfo.getJdt();
        // The time values are shown as received, without formatting: getJat goes into starttime,
        // getJdt into arrivetime and getJsj into taketime.
        SetViewUtils.setView(starttime, jat);
        SetViewUtils.setView(arrivetime, flightGetStopoverInfo.getJdt());
        SetViewUtils.setView(taketime, flightGetStopoverInfo.getJsj());
		
		return cvh.convertView;
	}

}
