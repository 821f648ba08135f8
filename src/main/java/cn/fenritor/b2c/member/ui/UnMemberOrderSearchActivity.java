/*
 * Non-member flight order search: initWidget only adds UnMemberOrderSearchFragment to the layout's
 * container, with no title or buttons set here.
 */
package cn.fenritor.b2c.member.ui;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.member.fragment.UnMemberOrderSearchFragment;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;

/**
 * 非会员机票订单查询
 */
@ContentView (R.layout.unmember_order_layout)
public class UnMemberOrderSearchActivity extends BaseActivity
{
    UnMemberOrderSearchFragment   searchFragment;
    @Override
    public void initWidget ()
    {
        searchFragment = new UnMemberOrderSearchFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.ummember_order_content_layout, searchFragment).commit();
    }
}
