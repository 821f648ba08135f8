/*
 * Hotel filter screen that stacks five HotelScreenItemFragment instances in one container and
 * gives each a show model from 0 to 4. The confirm button closes the screen with result code 100
 * and no data intent.
 */
package cn.fenritor.b2c.hotel.ui;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.hotel.fragment.HotelScreenItemFragment;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_screen_layout)
public class HotelScreenActivity extends BaseActivity{
	@ViewInject(R.id.hotel_screening_topview)private TopView topview;
	/**
	 * All five fragments are created along with the activity, so they already exist when
	 * initWidget adds them.
	 */
	private HotelScreenItemFragment priceFragment=new HotelScreenItemFragment();
	HotelScreenItemFragment starFragment=new HotelScreenItemFragment();
	HotelScreenItemFragment brandFragment=new HotelScreenItemFragment();
	HotelScreenItemFragment hightFragment=new HotelScreenItemFragment();
	HotelScreenItemFragment facilitieFragment=new HotelScreenItemFragment();
	@Override
	public void initWidget() {
		getSupportFragmentManager().beginTransaction().add(R.id.hotel_screening_content_layout, priceFragment).add(R.id.hotel_screening_content_layout, starFragment)
		.add(R.id.hotel_screening_content_layout, brandFragment)
		.add(R.id.hotel_screening_content_layout, hightFragment)
		.add(R.id.hotel_screening_content_layout, facilitieFragment)
		.commit();
		topview.setRightButtontext("确定");
		topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				setResult(100);
				finish();
			}
		});
	}
	/**
	 * Show models are set on every resume, not only the first, so each fragment is given its model
	 * again whenever the screen returns.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		priceFragment.setShowModel(0);
		starFragment.setShowModel(1);
		brandFragment.setShowModel(2);
		hightFragment.setShowModel(3);
		facilitieFragment.setShowModel(4);
	}
	
	
	
	
}
