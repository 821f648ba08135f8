/*
 * Shows the password-recovery screen: initWidget sets the top bar title and adds a new
 * FindMemberPasswordFragment to the content layout in a single transaction.
 */
package cn.fenritor.b2c.member.ui;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.member.fragment.FindMemberPasswordFragment;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

@ContentView(R.layout.find_member_password_layout)
public class FindMemberPasswordAcitivity extends BaseActivity {
	@ViewInject(R.id.find_member_password_topview)
	private TopView topview;

	@Override
	public void initWidget() {
		// A fresh fragment is created on each initWidget call; no field keeps a reference to it
		// after the commit.
		FindMemberPasswordFragment 	findMemberPasswordFragment=new FindMemberPasswordFragment();
		topview.setTitle("找回密码");
		getSupportFragmentManager().beginTransaction()
		.add(R.id.find_member_password_content_layout, findMemberPasswordFragment).commit();
	}
}
