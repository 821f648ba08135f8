/*
 * Shows the member's frequent passengers in a CommonPassagerListFragment and offers a 新增 button
 * that opens CommonPassagerEditActivity with type 1, which that screen titles as adding. Whenever
 * any started activity returns, the list is reloaded, so a newly added passenger appears without a
 * manual refresh.
 */
package cn.fenritor.b2c.member.ui;

import android.content.Intent;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.member.fragment.CommonPassagerListFragment;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

@ContentView(R.layout.frequent_list_layout)
public class FrequentListActivity extends BaseActivity {
	@ViewInject(R.id.frequent_list_content_topview)
	private TopView topview;

	private CommonPassagerListFragment passagerFragment;

	@Override
	public void initWidget() {
		topview.setTitle("常旅客");
		passagerFragment = new CommonPassagerListFragment();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.frequent_list_content_layout, passagerFragment)
				.commit();
		topview.setRightButtontext("新增");
		topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				Intent intent = new Intent(FrequentListActivity.this,
						CommonPassagerEditActivity.class);
				intent.putExtra("type", 1);
				// Request code 100 is not checked when the result comes back in onActivityResult.
				startActivityForResult(intent, 100);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every returning result, whatever its request or result code, so even a
		// cancelled edit triggers a reload.
		passagerFragment.refreh_datat(0, false);
	}
}
