/*
 * Shows saved itinerary delivery addresses, each with name, phone, address and a delete icon.
 * Deleting asks first through a notice dialog. On confirm the entry is removed from the list and
 * from the database, the rows are redrawn, and the host is sent the updated list. The constructor,
 * updateData and each confirmed delete all call updateItineraryHistoryViewShow, so the host always
 * gets the list the adapter now shows.
 */
package cn.fenritor.b2c.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.database.DBManager;
import cn.fenritor.b2c.entity.AddressInfo;
import cn.fenritor.b2c.flight.entity.CommonViewHolder;
import cn.fenritor.b2c.flight.flightinterface.FlightNoticeDialogInterface;
import cn.fenritor.b2c.flight.flightinterface.FlightTicketItineraryHistoryInterface;
import cn.fenritor.b2c.flight.logic.FlightCommonLogic;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.xutils.DbUtils;
import cn.fenritor.b2c.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程单历史记录listview适配器
 */
public class TravelItineraryHistoryAdapter extends BaseAdapter{
	
	private Context context;
	private List<AddressInfo> list;
	private FlightTicketItineraryHistoryInterface itineraryhistoryinterface;
	
	public TravelItineraryHistoryAdapter(Context context,List<AddressInfo> addressList,FlightTicketItineraryHistoryInterface itineraryhistoryinterface) {
		this.context = context;
		list = addressList;
		this.itineraryhistoryinterface = itineraryhistoryinterface;
		// The callback runs during construction, before any row is drawn, so the interface passed
		// in must be non-null.
		itineraryhistoryinterface.updateItineraryHistoryViewShow(list);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// No null check is needed here: with a null list getCount is 0, so this is never called.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final AddressInfo info = (AddressInfo) getItem(position);
		CommonViewHolder commonViewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travel_itinerary_history_item);
		TextView name = commonViewHolder.getView(R.id.name, TextView.class);
		TextView post = commonViewHolder.getView(R.id.post, TextView.class);
		TextView address = commonViewHolder.getView(R.id.address, TextView.class);
		ImageView delete = commonViewHolder.getView(R.id.delete, ImageView.class);
		SetViewUtils.setView(name, info.getName());
		// The post field shows the phone number.
		SetViewUtils.setView(post, info.getPhone());
		SetViewUtils.setView(address, info.getAddressInfo());
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FlightNoticeDialogInterface noticeDialogInterface = new FlightNoticeDialogInterface() {
					public void confirm() {
						// Reads the entry again by the position captured when the row was bound,
						// at the moment of confirming.
						final AddressInfo info = list.get(position);
						DbUtils db = DBManager.getInstence().connDatabase();
						// The entry leaves the list first. If db.delete throws DbException, the
						// stack trace is printed and the entry stays out of the list.
						list.remove(info);
						try {
							db.delete(info);
						} catch (DbException e) {
							e.printStackTrace();
						}
						notifyDataSetChanged();
						itineraryhistoryinterface.updateItineraryHistoryViewShow(list);
					}
					public void cancel() {
					}
				};
				// The prompt embeds the entry's name, so name "A" asks "确定删除【A】?".
				FlightCommonLogic.showNoticeInfoDialog(context, "提示", "确定删除【"+ info.getName() + "】?",noticeDialogInterface);
			}
		});
		return commonViewHolder.convertView;
	}
	
	/**
	 * Replaces the list reference, redraws, and reports the new list to the host, as the
	 * constructor does.
	 */
	public void updateData(ArrayList<AddressInfo> newList){
		this.list = newList;
		notifyDataSetChanged();
		itineraryhistoryinterface.updateItineraryHistoryViewShow(list);
	}
	
}
