/*
 * Shows an image slider with an optional bottom bar and close button. The slider is filled either
 * with advert entries through initAdvsView or with plain image URLs through initImgView. The
 * static model value is shared by every instance and read in onCreateView, onPause and onResume,
 * so it must be set before the view is created. Model 2 or 3 shows the bottom bar, and model 2
 * also stops auto-cycling and adds a hotel star row. URLs passed under the "URLS" argument are
 * loaded as soon as the view is built.
 */
package cn.fenritor.b2c.index.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheHotelData;
import cn.fenritor.b2c.hotel.entity.Ht;
import cn.fenritor.b2c.index.IndexActivity;
import cn.fenritor.b2c.index.response.GetAdvertResponse;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.util.operation.HotleUtils;
import cn.fenritor.b2c.view.adv.BaseSliderView;
import cn.fenritor.b2c.view.adv.SliderLayout;
import cn.fenritor.b2c.view.adv.TextSliderView;

import java.util.ArrayList;

public class IndexAdvFragment extends Fragment {
	private SliderLayout sliderLayout ;
	private LinearLayout bottom_layout;
	private ImageView close;
	
	public static int model=1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.index_adv_fragment_layout,
				container, false) ;
		sliderLayout =(SliderLayout) view.findViewById(R.id.index_adv_fragment_slider);
		bottom_layout = (LinearLayout) view.findViewById(R.id.index_adv_fragment_bottom_layout);
		close = (ImageView) view.findViewById(R.id.index_adv_fragment_close);
		SetViewUtils.setVisible(bottom_layout, 2==model||3==model);
		if(2==model){
			sliderLayout.stopAutoCycle();
			// The star row is built from the hotel chosen in CacheHotelData; if none is chosen,
			// the row is still added with its layout defaults.
			View bottom=LayoutInflater.from(getActivity()).inflate(R.layout.hotel_star_item, null);
			RatingBar rating =(RatingBar) bottom.findViewById(R.id.hotel_ratingbar);
			Ht ht = CacheHotelData.getInstance().getChoolseHotel();
			if(ht!=null){
				TextView textStar=(TextView)bottom.findViewById(R.id.hotel_star);
				SetViewUtils.setView(textStar, HotleUtils.getHotelStar(ht.getSta()));
				rating.setRating(HotleUtils.getHotelStarF(ht.getSta()));
			}
			addBottomView(bottom);
		}
		if (getArguments() != null) {
			ArrayList<String> urls = (ArrayList<String>) getArguments().getSerializable("URLS");
			if(urls!=null&&!urls.isEmpty()){
				initImgView(urls);
			}
		}
		return view;
	}
	
	/**
	 * Replaces all slides. An entry whose cps is "1" uses lad as its full image URL, and every
	 * other entry prepends the "NAMESPACE" preference to iph. Clicks go to the host activity,
	 * which must be an IndexActivity or the cast throws.
	 */
	public void initAdvsView(ArrayList<GetAdvertResponse.Aif> list) {
		sliderLayout.removeAllSliders();
		if (list != null && !list.isEmpty()) {
			int index = 0;
			for (GetAdvertResponse.Aif advs : list) {
				TextSliderView textSliderView = new TextSliderView(getActivity());
				String imgUrl = "";
				if (advs.getCps() != null && advs.getCps().equals("1")) {
					imgUrl = advs.getLad();
				} else {
					imgUrl = SharedPreferencesUtils.get("NAMESPACE") + advs.getIph();
				}
				textSliderView.image(imgUrl).setScaleType(BaseSliderView.ScaleType.Fit).error(R.drawable.adv_default_bg).setOnSliderClickListener((IndexActivity) getActivity());

				Bundle temp = textSliderView.getBundle();
				// Each slide's bundle carries its position in the list, 0 for the first entry, 1
				// for the second and so on.
				temp.putInt("index", index++);
				sliderLayout.addSlider(textSliderView);
			}
			sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
			sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
			sliderLayout.setDuration(4000);
		} else {
			sliderLayout.setBackgroundResource(R.drawable.adv_default_bg);
		}

	}
	
	public void initImgView(ArrayList<String> list) {
		sliderLayout.removeAllSliders();
		if (list != null && !list.isEmpty()) {
			for (String url:list) {
				// While the host activity is finishing, no slides are added, but the transformer
				// and indicator below are still set.
				if(!getActivity().isFinishing()){
					TextSliderView textSliderView= new TextSliderView(getActivity());
					View v =textSliderView.getView();
					// Hides the caption area of each plain image slide.
					SetViewUtils.setVisible(v.findViewById(R.id.text_slider_description_layout), false);
					textSliderView.image(url).setScaleType(BaseSliderView.ScaleType.Fit).error(R.drawable.adv_default_bg);
					sliderLayout.addSlider(textSliderView);
				}
			}
			sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
			sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
			sliderLayout.setDuration(4000);
		} else {
			sliderLayout.setBackgroundResource(R.drawable.adv_default_bg);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Auto-cycling stops and restarts with the fragment, except in model 2, where onCreateView
		// has already stopped it.
		if(2!=model){
			sliderLayout.stopAutoCycle();
		}
	}
	
	public void addBottomView(View v){
		bottom_layout.addView(v);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(2!=model){
			sliderLayout.startAutoCycle();
		}
	}
	/**
	 * A null listener leaves the close button as the layout defines it; otherwise the button is
	 * made visible and wired to the listener.
	 */
	public void doClose(View.OnClickListener ocl){
		if(ocl!=null){
			close.setVisibility(View.VISIBLE);
			close.setOnClickListener(ocl);
		}
	}
}
