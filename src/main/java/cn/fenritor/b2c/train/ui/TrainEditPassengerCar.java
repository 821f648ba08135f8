package cn.fenritor.b2c.train.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

/**
 * Description: 列车乘客编辑Act
 */
@ContentView(R.layout.act_train_edit_pass)
public class TrainEditPassengerCar extends BaseActivity{
	@ViewInject(R.id.tp_editpassenger_car)
	TopView edittopview;
	FragmentManager manager;
	@Override
	public void initWidget() {
		// The fragment is added only when the container is empty, so a recreated activity keeps
		// the restored copy.
		manager = getSupportFragmentManager();
		if (manager.findFragmentById(R.id.act_edit_layout) == null) {
			Fragment editPasseFragment = new TrainEditPasseFragment();
			manager.beginTransaction().add(R.id.act_edit_layout, editPasseFragment).commit();
		}
	}


}
