/*
 * Member profile screen that adds MemberInfoFragment and uses the top bar's right button to toggle
 * between viewing and editing it.
 */
package cn.fenritor.b2c.member.ui;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.member.fragment.MemberInfoFragment;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.view.topview.TopView.Dobutton;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

/**
 * 会员个人信息
 */
@ContentView (R.layout.member_info_layout)
public class UserInfoActivity extends BaseActivity
{
    @ViewInject (R.id.member_info_topview)
    private TopView                topview;
    private MemberInfoFragment         infoFragment;
    // Tracks edit mode: false means view mode with the button showing "编辑", true means edit mode
    // showing "确定".
    boolean isEidt = false;
    @Override
    public void initWidget ()
    {
        topview.setTitle("个人信息");
        topview.setRightButtontext("编辑");
        infoFragment = new MemberInfoFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.member_info_content_layout, infoFragment).commit();
        topview.setDobutton(new Dobutton() {
            @Override
            public void execute ()
            {
                // Saving happens only when leaving edit mode. Trace: from false, a tap skips the
                // update and switches to true with "确定"; the next tap calls updateMemberInfo and
                // switches back to false with "编辑".
                if (isEidt)
                {
                   infoFragment.updateMemberInfo();
                }
                isEidt = !isEidt;
                topview.setRightButtontext(isEidt ? "确定" : "编辑");
                infoFragment.changeModel(isEidt);
            }
        });
    }
}
