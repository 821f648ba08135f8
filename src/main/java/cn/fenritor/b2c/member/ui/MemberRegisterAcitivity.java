/*
 * Member registration screen: initWidget sets the title and adds MemberRegisterFragment to the
 * content container, and the fragment carries all the form behavior.
 */
package cn.fenritor.b2c.member.ui;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.member.fragment.MemberRegisterFragment;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

/**
 * 注册
 * @ClassName: MemberRegisterAcitivity
 */
@ContentView (R.layout.member_register_layout)
public class MemberRegisterAcitivity extends BaseActivity
{
    @ViewInject (R.id.member_register_password_topview)
    private TopView                   topview;
    private MemberRegisterFragment   registerFragment;
    @Override
    public void initWidget ()
    {
        topview.setTitle("会员注册");
        registerFragment = new MemberRegisterFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.member_register_content_layout, registerFragment).commit();
    }
}
