/*
 * BaseActivity subclass whose initWidget does nothing.
 */
package cn.fenritor.b2c.member.ui;

import cn.fenritor.b2c.index.BaseActivity;

public class UserCenterLoginActivity extends BaseActivity {
	@Override
	public void initWidget() {
	}
}
