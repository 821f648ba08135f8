/*
 * Hosts the password-change form: initWidget titles the page and adds MemberModifyPasswordFragment
 * to its content container. The submit button lives in the activity layout and only forwards to
 * the fragment.
 */
package cn.fenritor.b2c.member.ui;

import android.view.View;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.member.fragment.MemberModifyPasswordFragment;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;
import cn.fenritor.b2c.xutils.view.annotation.event.OnClick;

/**
 * 修改密码
 */
@ContentView (R.layout.member_modify_password_layout)
public class MemberModifyPasswordActivity extends BaseActivity
{
    @ViewInject (R.id.member_modify_topview)
    private TopView                   topview;
    private MemberModifyPasswordFragment   modifyFragment;
    @Override
    public void initWidget ()
    {
        topview.setTitle("修改密码");
        modifyFragment = new MemberModifyPasswordFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.member_modify_content_layout, modifyFragment).commit();
    }
    /**
     * @Description 提交修改
     * @param v
     */
    @OnClick(R.id.member_modify_password_submitbt)
    private void submitModify(View v)
    {
        // Depends on initWidget having created modifyFragment; the fragment's submit does the
        // actual work.
        modifyFragment.submit();
    }
}
