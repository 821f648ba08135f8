/*
 * Frequent-contacts activity that declares a pull-to-refresh list field; its initWidget performs
 * no setup.
 */
package cn.fenritor.b2c.member.ui;

import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.view.pulltorefresh.PullToRefreshListView;

/**
 * 常联系人
 */
public class OftenVisitorActivity extends BaseActivity {

	/**
	 * @Fields member_activity_visitor_prl :常联系人列表
	 */
	PullToRefreshListView member_activity_visitor_prl;

	@Override
	public void initWidget() {
	}
}
