/*
 * Lists MyListItem entries (name and code) for picking a province, a city inside it, or an area
 * inside that city. The level is set by flag. A tap writes the item's code into the matching
 * static field of FlightTicketItineraryActivity, then posts a Message to the handler with what set
 * to flag and obj set to the name. The field is written before the message is sent, so the handler
 * sees the new code when it runs.
 */
package cn.fenritor.b2c.flight.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.entity.MyListItem;
import cn.fenritor.b2c.flight.ui.FlightTicketItineraryActivity;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TravelItineraryAdapter extends BaseAdapter {
	private Context context;
	private List<MyListItem> myList;
	private LayoutInflater inflater;
	/**
	 * Chooses the field a tap updates: 1 sets province_code, 2 sets city_code, 3 sets areas_code,
	 * and any other value sets none.
	 */
	private int flag;
	private Handler handler;
	public static String names;
	public static String codes;
	public TravelItineraryAdapter(Context context,
			List<MyListItem> myList, Handler handler,int flag) {
		this.context = context;
		this.myList = myList;
		this.handler = handler;
		this.flag = flag;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// myList must be non-null; unlike the other adapters, there is no null guard here.
		return myList.size();
	}

	@Override
	public Object getItem(int position) {
		return myList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		public TextView tv1 ;
		public TextView tv2 ;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=new ViewHolder();
		final MyListItem myListItem = (MyListItem) getItem(position); 
		View view;
		// A fresh row is inflated on every call and convertView is ignored. The ViewHolder is only
		// a local and is not stored on the view.
		view=inflater.inflate(R.layout.items, null);  
		viewHolder.tv1=(TextView) view.findViewById(R.id.tv1);
		viewHolder.tv2=(TextView) view.findViewById(R.id.tv2);
		viewHolder.tv1.setText(myListItem.getName());
		viewHolder.tv2.setText(myListItem.getPcode());
		
		view.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				Message msg = new Message();//创建Message对象
				if(flag == 1){
					// arg1 is set only at the province level; the other levels leave it 0.
					msg.arg1 = 11;
					FlightTicketItineraryActivity.province_code = myListItem.getPcode();

				}else if(flag == 2){//点击省里面的市
					FlightTicketItineraryActivity.city_code = myListItem.getPcode();
				}
				else if(flag == 3){//点击市里面的区
					FlightTicketItineraryActivity.areas_code = myListItem.getPcode();
				}	
				// The handler tells the level from what, and it matches flag.
				msg.what =flag;
				// A null or blank name is sent as "", so obj is always a String.
				if(myListItem!=null&&StringUtils.isNotBlank(myListItem.getName())){
					msg.obj= myListItem.getName();
				}else{
					msg.obj="";
				}
				handler.sendMessage(msg);//将Message对象加入到消息队列当中
			}
		});	
		return view;
	}
	/**
	 * Builds a row in code: a visible black name text, then a hidden text view that holds the
	 * code.
	 */
	private View createView(MyListItem myListItem) {
		LinearLayout linearLayout=new LinearLayout(context);
		// The height of 50 and the margins below are in pixels, as LayoutParams takes them.
		android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50);
		linearLayout.setBackgroundColor(Color.TRANSPARENT);
		layoutParams.setMargins(15, 5, 5, 5);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		TextView textView = new TextView(context);
		textView.setTextColor(Color.BLACK);
		textView.setBackgroundColor(Color.TRANSPARENT);
		textView.setText(myListItem.getName());
		textView.setLayoutParams(layoutParams);
		linearLayout.addView(textView, layoutParams);
		TextView codestr = new TextView(context);
		codestr.setText(myListItem.getPcode());
		codestr.setVisibility(View.GONE);
		linearLayout.addView(codestr);
		return linearLayout;
	}
}
