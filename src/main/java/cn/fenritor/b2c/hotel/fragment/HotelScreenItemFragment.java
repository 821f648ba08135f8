/*
 * Lets the user pick hotel filter values (price, star rating, chain brands, upscale brands,
 * facilities) from lists held by a cached HotelBaseDataResponse. onCreateView picks the response
 * named by the activity's "type" extra and keeps references to its lists. setShowModel then
 * chooses which list fills the grid, so it must be called after the view exists. Each list gets an
 * ArrayAdapter whose item views show the checked state by colour; a click changes the items'
 * checked flags, may notify the response, and redraws the grid. Price and star allow one choice,
 * while brands and facilities allow several and treat the first entry apart.
 */
package cn.fenritor.b2c.hotel.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheHotelData;
import cn.fenritor.b2c.hotel.entity.Brand;
import cn.fenritor.b2c.hotel.entity.Data;
import cn.fenritor.b2c.hotel.entity.Facilitie;
import cn.fenritor.b2c.hotel.entity.Star;
import cn.fenritor.b2c.hotel.response.HotelBaseDataResponse;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.view.ScrollViewForGridView;

import java.util.ArrayList;

public class HotelScreenItemFragment extends Fragment {
	private TextView title;
	private ScrollViewForGridView gridview ;
	private ArrayList<Data> datas;
	private ArrayAdapter<Data> priceAdapter;
	/**
	 * Response whose lists are shown; besides the flags set on its list items, it is also called
	 * through isCancelAll and cleanFasChecked.
	 */
	HotelBaseDataResponse response;
	private ArrayList<Star> strs;
	private ArrayAdapter<Star> strAdapter;
	ArrayList<Brand> bds,simbds,highbds;
	ArrayAdapter<Brand> brandAdapter;
	
	private ArrayList<Facilitie> fas;
	private ArrayAdapter<Facilitie> facilitiesAdapter;
	/**
	 * Background of a checked item; unchecked items use a fixed grey.
	 */
	private int checkBg = Color.parseColor("#1D9AAC");
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.hotel_screen_item_fragment, container,false);
		title=(TextView)view.findViewById(R.id.hotel_screen_item_fragment_title);
		gridview=(ScrollViewForGridView) view.findViewById(R.id.hotel_screen_item_fragment_gridview);
		// Extra "type" 2 selects the second cached response; any other value, or no extra, selects
		// the first.
		int type = getActivity().getIntent().getIntExtra("type", 1);
		if(2==type){
			response=CacheHotelData.getInstance().getBaseDataResponse2();
		}else{
			response=CacheHotelData.getInstance().getBaseDataResponse();
		}
		// With no cached response, the lists stay null and setShowModel shows nothing.
		if(response!=null){
			datas = response.getDas();
			strs= response.getStr();
			bds=response.getBds();
			fas=response.getFas();
			simbds=response.getSimbds();
			highbds=response.getHighbds();
		}
		return view;
	}
	
	/**
	 * Type codes, as the titles show: 0 price, 1 star, 2 chain brands, 3 upscale brands, 4
	 * facilities; a null or empty list, or any other code, leaves the title and grid unchanged.
	 */
	public void setShowModel(int type){
		if(type ==0){
			if(datas != null && !datas.isEmpty()){
				SetViewUtils.setView(title, "价格");
				initPriceAdapter(type);
				gridview.setAdapter(priceAdapter);
			}
		}else if (1 == type ){
			if(strs != null && !strs.isEmpty()){
				SetViewUtils.setView(title, "星级");
				initStrAdapter();
				gridview.setAdapter(strAdapter);
			}
		}else if (2 == type  ){
			if(simbds != null && !simbds.isEmpty()){
				SetViewUtils.setView(title, "连锁品牌");
				initBrandHeighAdapter(simbds,type);
				gridview.setAdapter(brandAdapter);
			}
		}else if (3 == type  ){
			if(highbds != null && !highbds.isEmpty()){
				SetViewUtils.setView(title, "高档 品牌");
				initBrandHeighAdapter(highbds,type);
				gridview.setAdapter(brandAdapter);
			}
		}else if (4==type){
			if(fas != null && !fas.isEmpty()){
				SetViewUtils.setView(title, "设施");
				init_FacilitiesAdapter(type);
				gridview.setAdapter(facilitiesAdapter);
			}
		}
	}
	
	private void initPriceAdapter(final int type) {
		// The adapter reads datas directly, so flag changes appear on notifyDataSetChanged without
		// rebuilding it.
		priceAdapter = new ArrayAdapter<Data>(getActivity(),R.layout.hotel_screen_item,datas) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					// The item layout's root is a TextView, which the casts below rely on; no
					// parent is passed.
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_screen_item, null);
				}
				((TextView) convertView).setText(datas.get(position).getFun());
				if (datas.get(position).isChecked()) {
					convertView.setBackgroundColor(checkBg);
					((TextView) convertView).setTextColor(Color.WHITE);
				} else {
					convertView.setBackgroundColor(0xffdedede);
					((TextView) convertView).setTextColor(Color.BLACK);
				}
				// The listener is set again on each bind because a recycled view may now stand for
				// another position.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						int len = datas.size();
						// Leaves exactly the clicked item checked, and clicking the checked one
						// keeps it checked; for example, with B checked, clicking C checks C and
						// clears B.
						for (int i = 0; i < len; i++) {
							if (i == position) {
								if (!datas.get(position).isChecked())
									datas.get(position).setChecked(true);
							} else if (datas.get(i).isChecked())
								datas.get(i).setChecked(false);
						}
						// After each price click the response is called with this list's type
						// code.
						response.isCancelAll(type);
						priceAdapter.notifyDataSetChanged();
					}
				});
				return convertView;
			}
		};
	}
	
	private void initStrAdapter() {
		strAdapter = new ArrayAdapter<Star>(getActivity(),R.layout.hotel_screen_item,strs) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_screen_item, null);
				}
				((TextView) convertView).setText(strs.get(position).getSna());
				if (strs.get(position).isChecked()) {
					convertView.setBackgroundColor(checkBg);
					((TextView) convertView).setTextColor(Color.WHITE);
				} else {
					convertView.setBackgroundColor(0xffdedede);
					((TextView) convertView).setTextColor(Color.BLACK);
				}
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Same single choice as the price list, but the response is not called.
						for (int i = 0; i < strs.size(); i++) {
							if (i == position) {
								if (!strs.get(position).isChecked())
									strs.get(position).setChecked(true);
							} else if (strs.get(i).isChecked())
								strs.get(i).setChecked(false);
						}
						strAdapter.notifyDataSetChanged();
					}
				});
				return convertView;
			}
		};
	}
	
	public void initBrandHeighAdapter(final ArrayList<Brand> brands,final int type) {
		// Used for both brand lists; type (2 or 3) is kept so the response is told which list
		// changed.
		brandAdapter = new ArrayAdapter<Brand>(getActivity(),R.layout.hotel_screen_item,brands) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_screen_item, null);
				}
				((TextView) convertView).setText(brands.get(position).getFun());
				if (brands.get(position).isChecked()) {
					convertView.setBackgroundColor(checkBg);
					((TextView) convertView).setTextColor(Color.WHITE);
				} else {
					convertView.setBackgroundColor(0xffdedede);
					((TextView) convertView).setTextColor(Color.BLACK);
				}
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The first entry means "any": selecting it clears all others
						if (position==0) {
							for(Brand b:brands){
								b.setChecked(false);
							}
							brands.get(0).setChecked(true);
						} else {
							brands.get(0).setChecked(false);
							// Other entries clear the first and toggle themselves, and only
							// unchecking calls isCancelAll; for example, with only X checked,
							// clicking X clears it and then calls isCancelAll.
							if(brands.get(position).isChecked()){
								brands.get(position).setChecked(false);
								response.isCancelAll(type);
							}else{
								brands.get(position).setChecked(true);
							}
						}
						brandAdapter.notifyDataSetChanged();
					}
				});
				return convertView;
			}
		};
	}
	
	public void init_FacilitiesAdapter(final int type) {
		facilitiesAdapter = new ArrayAdapter<Facilitie>(getActivity(),R.layout.hotel_screen_item,fas) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_screen_item, null);
				}
				((TextView) convertView).setText(fas.get(position).getNam());
				if (fas.get(position).isChecked()) {
					convertView.setBackgroundColor(checkBg);
					((TextView) convertView).setTextColor(Color.WHITE);
				} else {
					convertView.setBackgroundColor(0xffdedede);
					((TextView) convertView).setTextColor(Color.BLACK);
				}
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (position==0) {
							// On the first entry, clearing is left to the response, and the
							// adapter only redraws afterwards.
							response.cleanFasChecked();
						} else {
							// Picking any other facility clears the first entry, then flips the
							// clicked one, and the response is called either way.
							if(fas.get(0).isChecked()){
								fas.get(0).setChecked(false);
							}
							fas.get(position).setChecked(!fas.get(position).isChecked());
							response.isCancelAll(type);
						}
						facilitiesAdapter.notifyDataSetChanged();
					}
				});
				return convertView;
			}
		};
	}
}
