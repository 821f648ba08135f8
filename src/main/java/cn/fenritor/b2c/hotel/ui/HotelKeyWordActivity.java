/*
 * Hosts the keyword-search fragment in the content layout and wires the top bar's right text
 * ("clear history") to that fragment's cleanHistory. setCleanHistoryShow lets other code show or
 * hide that text.
 */
package cn.fenritor.b2c.hotel.ui;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.hotel.fragment.HotelKeyWorderFragment;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

/**
 * 填写搜索关键字
 *
 */
@ContentView(R.layout.hotel_keyword_layout)
public class HotelKeyWordActivity extends BaseActivity {

	private HotelKeyWorderFragment keyWorderFragment;
	@ViewInject(R.id.hotel_keyword_topview)
	private TopView topview;

	@Override
	public void initWidget() {
		// Kept in a field so the top-bar callback below can reach the same instance that was
		// added.
		keyWorderFragment = new HotelKeyWorderFragment();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.hotel_keyword_content_layout, keyWorderFragment).commit();
		topview.setRighttext("清除历史");
		topview.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				keyWorderFragment.cleanHistory();
			}
		});
	}
	
	/**
	 * Toggles only the right-hand text of the top bar, leaving the title untouched.
	 */
	public void setCleanHistoryShow(boolean isshow){
		SetViewUtils.setVisible(topview.getRightText(),isshow);
	}

}
