/*
 * Hosts a CommonPassagerEditFragment under a top bar whose title depends on the type extra: 1,
 * also the default when no extra is passed, shows 新增, and any other value shows 编辑. The fragment
 * is created and added to the content layout once, during initWidget.
 */
package cn.fenritor.b2c.member.ui;

import android.support.v4.app.FragmentManager;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.member.fragment.CommonPassagerEditFragment;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

@ContentView(R.layout.common_passager_edit_layout)
public class CommonPassagerEditActivity extends BaseActivity {
	@ViewInject(R.id.common_passager_edit_topview)
	private TopView topview;

	private FragmentManager manager;
	private CommonPassagerEditFragment editFragment;

	@Override
	public void initWidget() {
		int type = getIntent().getIntExtra("type", 1);
		topview.setTitle(1 == type ? "新增" : "编辑");
		manager = getSupportFragmentManager();
		editFragment = new CommonPassagerEditFragment();
		manager.beginTransaction()
				.add(R.id.common_passager_edit_content_layout, editFragment)
				.commit();
	}
}
