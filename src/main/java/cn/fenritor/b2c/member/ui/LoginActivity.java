/*
 * Shows the login screen: initWidget titles the top bar and adds a LoginFragment to the content
 * layout through the support FragmentManager, keeping both in package-visible fields.
 */
package cn.fenritor.b2c.member.ui;

import android.support.v4.app.FragmentManager;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.member.fragment.LoginFragment;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

@ContentView(R.layout.login_layout)
public class LoginActivity extends BaseActivity {
	@ViewInject(R.id.login_topview)
	private TopView topview;

	LoginFragment loginFragment;
	FragmentManager manager;

	@Override
	public void initWidget() {
		// The spaces inside the title are kept as given and widen the displayed text.
		topview.setTitle("登     录");
		manager = getSupportFragmentManager();
		loginFragment=new LoginFragment();
		manager.beginTransaction().add(R.id.login_content_layout, loginFragment)
		.commit();
	}
}
