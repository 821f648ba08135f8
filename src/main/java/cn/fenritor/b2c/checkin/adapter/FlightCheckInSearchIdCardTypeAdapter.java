/*
 * Lists identification card types for check-in search, one row per CardTypeInfo from the
 * constructor's list. Each row comes from CommonViewHolder with the
 * flightcheckinsearchidcardtypeitem layout; its label is the getItp code formatted by FlightUtils,
 * and its check image is visible only when isIscheck is true. The adapter holds no selection of
 * its own, so changing which type is checked means updating the CardTypeInfo flags and refreshing
 * the list.
 */
package cn.fenritor.b2c.checkin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.checkin.entity.CardTypeInfo;
import cn.fenritor.b2c.flight.entity.CommonViewHolder;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.operation.FlightUtils;

import java.util.List;

public class FlightCheckInSearchIdCardTypeAdapter extends BaseAdapter {
	private Context context;
	private List<CardTypeInfo> cradtypeinfolist;

	public FlightCheckInSearchIdCardTypeAdapter(Context context,
			List<CardTypeInfo> cradtypeinfolist) {
		this.context = context;
		this.cradtypeinfolist = cradtypeinfolist;
	}

	@Override
	public int getCount() {
		return cradtypeinfolist == null ? 0 : cradtypeinfolist.size();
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
		CardTypeInfo cardTypeInfo = cradtypeinfolist.get(position);
		// convertView is handed to getCVH, and the holder's convertView field is what this method
		// returns.
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView,
				context, R.layout.flightcheckinsearchidcardtypeitem);
		TextView item_typename = viewHolder.getView(
				R.id.flightcheckinsearchidcardtype_item_typename,
				TextView.class);
		ImageView checkimg = viewHolder.getView(
				R.id.flightcheckinsearchidcardtype_item_checkedimg,
				ImageView.class);
		SetViewUtils.setView(item_typename,FlightUtils.getInstance().fromatFlightCardType(cardTypeInfo.getItp()));
		SetViewUtils.setVisible(checkimg,cardTypeInfo.isIscheck());
		return viewHolder.convertView;
	}
}
