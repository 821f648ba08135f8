/*
 * Shows a single-choice list for either a card-issuing bank (type 1, built from passed-in cards)
 * or an ID document type (type 2, a fixed list), then hands the picked Item back to the caller.
 * initWidget first runs init_view, which reads the intent extras, sets the title and builds the
 * adapter. After that it registers the click listener, which reads the chosen Item from that
 * adapter, sets the result and finishes.
 */
package cn.fenritor.b2c.hotel.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.hotel.adapter.HotelGuaranteeAdapter;
import cn.fenritor.b2c.hotel.entity.Card;
import cn.fenritor.b2c.hotel.entity.Item;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 担保和证件类型选择
 * type 1 担保
 * type 2 证件类型
 *
 */
@ContentView(R.layout.hotel_guarantee_layout)
public class HotelGuaranteeChooseActivity extends BaseActivity {

	@ViewInject(R.id.hotel_guarantee_listview)
	private ListView listview;
	@ViewInject(R.id.hotel_guarantee_topview)
	TopView topview;
	private HotelGuaranteeAdapter adapter;

	int type;
	private void init_view() {
		// With no "type" extra the value falls back to 1, so the screen opens in card-bank mode.
		type = getIntent().getIntExtra("type", 1);
		// The "Current" Item goes to the adapter together with the list in both modes.
		Item currentItem = (Item) getIntent().getSerializableExtra("Current");
		if (1 == type) {
			topview.setTitle("发卡银行");
			@SuppressWarnings("unchecked")
			ArrayList<Card> cars = (ArrayList<Card>) getIntent()
					.getSerializableExtra("Cards");
			if(cars!=null&&!cars.isEmpty()){
				ArrayList<Item> items = new ArrayList<Item>();
				for(Card ca:cars){
					// Each Card is converted to an Item so both modes feed the same adapter type.
					items.add(ca.changeTo());
				}
				adapter = new HotelGuaranteeAdapter(items, this,currentItem);
			}
		} else if (2 == type) {
			topview.setTitle("证件类型");
			ArrayList<Item> items = new ArrayList<Item>();
			// Fixed codes "0" to "3" paired with labels: ID card, passport, military ID, other
			// documents.
			items.add(new Item("0", "身份证"));
			items.add(new Item("1", "护照"));
			items.add(new Item("2", "军人证"));
			items.add(new Item("3", "其他证件"));
			adapter = new HotelGuaranteeAdapter(items, this,currentItem);
		}
		listview.setAdapter(adapter);
	}

	@Override
	public void initWidget() {
		init_view();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				intent.putExtra("Item", adapter.getItem(position));
				// The result code tells the caller which mode answered: 1 for a bank card, 111 for
				// a document type.
				if(1==type) {
					setResult(1, intent);
				}else if(2==type) {
					setResult(111, intent);
				}
				finish();
			}
		});
	}

}
