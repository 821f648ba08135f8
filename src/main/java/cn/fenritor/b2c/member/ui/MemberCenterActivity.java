/*
 * Shows the member center page, whose rows follow the login status held in the shared MemberInfo
 * singleton, and sends each tapped row to its feature screen. initWidget fills the page through
 * setValue, then makes this activity the click listener for every row, so onClick dispatches on
 * the view id. Member-only rows open their screen directly when logged in, and otherwise open
 * LoginActivity for a result. onActivityResult then calls setValue again, and for the check-in
 * request it replays the check-in click. The version row reads the first entry of
 * CacheFlightData.updateInfolist and keeps it in the static upDataInfo.
 */
package cn.fenritor.b2c.member.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.checkin.ui.FlightCheckInListActivity;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.entity.MemberInfo.LoginStatus;
import cn.fenritor.b2c.entity.UpdateInfo;
import cn.fenritor.b2c.flight.ui.PlaneOrderListActivity;
import cn.fenritor.b2c.flightdynamic.ui.FlightDynamicQueryActivity;
import cn.fenritor.b2c.hotel.ui.HotelOrderListActivity;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.member.logic.MemberLogic;
import cn.fenritor.b2c.member.logic.MemberLogic.RequestCallBack;
import cn.fenritor.b2c.member.logic.MemberLogin;
import cn.fenritor.b2c.member.response.LoginResponse;
import cn.fenritor.b2c.train.ui.TrainOrderActivity;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.button.SubmitButton;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import org.apache.commons.lang.StringUtils;

/**
 * 会员中心
 */
@ContentView (R.layout.member_center_layout)
public class MemberCenterActivity extends BaseActivity implements OnClickListener
{
    /**
     * @Fields CHECKINREQUEST :值机登录返回码
     */
    private static final int   CHECKINREQUEST = 0;
    @ViewInject (R.id.member_center_topview)
    private TopView            topview;
    // setValue hides this row, the password row and the logout button together whenever the status
    // is NO_LOGIN.
    @ViewInject (R.id.member_center_frequent_layout)
    private RelativeLayout     frequent_layout;
    @ViewInject (R.id.member_center_flight_order_layout)
    private LinearLayout       flight_order_layout;
    @ViewInject (R.id.member_center_hotel_order_layout)
    private LinearLayout       hotel_order_layout;
    @ViewInject (R.id.member_center_train_order_layout)
    private LinearLayout       train_order_layout;
    @ViewInject (R.id.member_center_checkin_order_layout)
    private LinearLayout       checkin_order_layout;
    /**
     * @Fields cancel_login :注销按钮
     */
    @ViewInject (R.id.member_center_cancel_login)
    private SubmitButton       cancel_login;
    @ViewInject (R.id.member_center_update_password_layout)
    private RelativeLayout     password_layout;
    // Shows "登录/注册" while not logged in; otherwise shows the member name from the stored login
    // response.
    @ViewInject (R.id.member_center_login_value)
    private TextView           login_value;
    @ViewInject (R.id.member_center_updata_verson_layout)
    private LinearLayout       verson_layout;
    // Visible only while the first cached update entry has a non-blank gxsm;
    // setUpdateLayoutVersionShow sets it to GONE.
    @ViewInject (R.id.member_center_img_new)
    private ImageView          img_new;
    // Holds either the newest version ("最新 V" plus bbh) or the installed version ("当前 V" plus
    // versionName).
    @ViewInject (R.id.member_center_up_version)
    private TextView           up_version;
    @ViewInject (R.id.member_center_login_layout)
    private RelativeLayout     member_center_login_layout;
    @ViewInject (R.id.member_center_flightdy_layout)
    private LinearLayout       flightdy_layout;
    /**
     * @Fields upDataInfo :更新信息
     */
    private static UpdateInfo   upDataInfo;
    // Request codes for the login and password screens; both refresh the page in onActivityResult.
    // They must differ from CHECKINREQUEST (0), which also opens the check-in list after login.
    private final int JUMP_LOGIN = 100;
    private final int JUMP_MODIFY_PWD = 200;
    // setValue runs before any listener is attached, so the page already matches the login state.
    // Every row shares onClick; the top bar's back view has its own listener that only closes the
    // page.
    @Override
    public void initWidget ()
    {
        setValue();
        frequent_layout.setOnClickListener(this);
        flight_order_layout.setOnClickListener(this);
        hotel_order_layout.setOnClickListener(this);
        train_order_layout.setOnClickListener(this);
        password_layout.setOnClickListener(this);
        member_center_login_layout.setOnClickListener(this);
        flightdy_layout.setOnClickListener(this);
        verson_layout.setOnClickListener(this);
        checkin_order_layout.setOnClickListener(this);
        // 取消登录
        cancel_login.setOnClickListener(this);
        topview.getBackView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick (View v)
            {
                returnPage();
            }
        });
    }
    /**
     * @Description 根据登录状态刷新界面
     */
    private void setValue ()
    {
        // Each visibility test is "status is not NO_LOGIN", so any other status, not only
        // MEMBER_LOGIN, shows the member-only controls.
        SetViewUtils.setVisible(frequent_layout, LoginStatus.NO_LOGIN != MemberInfo.getInstance().Login_status);
        SetViewUtils.setVisible(password_layout, LoginStatus.NO_LOGIN != MemberInfo.getInstance().Login_status);
        SetViewUtils.setVisible(cancel_login, LoginStatus.NO_LOGIN != MemberInfo.getInstance().Login_status);
        SetViewUtils.setView(login_value, LoginStatus.NO_LOGIN == MemberInfo.getInstance().Login_status ? "登录/注册" : MemberInfo.getInstance().getInfo()
                .getNam());
        // The version row is refreshed whenever the login state is re-read, not only at startup.
        upUpInfo();
    }
    @Override
    public void onClick (View v)
    {
        Intent intent = null;
        switch (v.getId())
        {
            // 姓名
            case R.id.member_center_login_layout:
                // Only MEMBER_LOGIN opens the profile. Any other status goes to login, and that
                // result comes back under JUMP_LOGIN, which only refreshes the page.
                if (LoginStatus.MEMBER_LOGIN == MemberInfo.getInstance().Login_status)
                {
                    intent = new Intent(this, UserInfoActivity.class);
                    startActivity(intent);
                }
                else
                {
                    intent = new Intent(this, LoginActivity.class);
                    // Every login launch here passes type 3. The name row adds no "model" extra;
                    // the other rows pass model 0 (flight), 1 (train), 2 (hotel), 3 (check-in) or
                    // 4 (flight dynamics).
                    intent.putExtra("type", 3);
                    startActivityForResult(intent, JUMP_LOGIN);
                }
                break;
            // 常旅人
            case R.id.member_center_frequent_layout:
                intent = new Intent(this, FrequentListActivity.class);
                intent.putExtra("listType", 2);
                startActivity(intent);
                break;
            case R.id.member_center_update_password_layout:
                // This row is only visible when the status is not NO_LOGIN. Its result comes back
                // under JUMP_MODIFY_PWD and re-runs setValue.
                intent = new Intent(this, MemberModifyPasswordActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, JUMP_MODIFY_PWD);
                break;
            // 机票订单
            case R.id.member_center_flight_order_layout:
                if (LoginStatus.MEMBER_LOGIN == MemberInfo.getInstance().Login_status)
                {
                    intent = new Intent(this, PlaneOrderListActivity.class);
                    startActivity(intent);
                }
                else
                {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("model", 0);
                    startActivityForResult(intent, JUMP_LOGIN);
                }
                break;
            // 值机订单
            case R.id.member_center_checkin_order_layout:
                MemberInfo instance = MemberInfo.getInstance();
                // This gate admits any status other than NO_LOGIN, which is looser than the
                // MEMBER_LOGIN test the order rows use.
                if (instance.Login_status != MemberInfo.LoginStatus.NO_LOGIN)
                {
                    LoginResponse response = instance.getInfo();
                    String phone = response.getPhe();
                    // A null or empty phone shows a toast and returns before any screen opens,
                    // because the check-in list is keyed by phone number.
                    if (TextUtils.isEmpty(phone))
                    {
                        ToastUtils.Toast_default("该会员的手机号码为空");
                        return;
                    }
                    intent = new Intent(this, FlightCheckInListActivity.class);
                    intent.putExtra("phonenumber", phone);
                    startActivity(intent);
                }
                else
                {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("model", 3);
                    // Returns under CHECKINREQUEST, which refreshes the page and opens the
                    // check-in list once logged in.
                    startActivityForResult(intent, CHECKINREQUEST);
                }
                break;
            // 航班动态
            case R.id.member_center_flightdy_layout:
                if (LoginStatus.MEMBER_LOGIN == MemberInfo.getInstance().Login_status)
                {
                    intent = new Intent(this, FlightDynamicQueryActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                else
                {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("model", 4);
                    startActivityForResult(intent, JUMP_LOGIN);
                }
                break;
            // 酒店订单
            case R.id.member_center_hotel_order_layout:
                if (LoginStatus.MEMBER_LOGIN == MemberInfo.getInstance().Login_status)
                {
                    intent = new Intent(this, HotelOrderListActivity.class);
                    startActivity(intent);
                }
                else
                {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("model", 2);
                    startActivityForResult(intent, JUMP_LOGIN);
                }
                break;
            // 火车票订单
            case R.id.member_center_train_order_layout:
                if (LoginStatus.MEMBER_LOGIN == MemberInfo.getInstance().Login_status)
                {
                    intent = new Intent(this, TrainOrderActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                else
                {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("model", 1);
                    startActivityForResult(intent, JUMP_LOGIN);
                }
                break;
            // 版本更新
            case R.id.member_center_updata_verson_layout:
                // When a cached entry has sts "1", the dialog opens with no request. In every
                // other case a request is made, for example when upDataInfo is null or sts is "0".
                if (upDataInfo != null && "1".equals(upDataInfo.getSts()))
                    MemberLogic.setDialog(upDataInfo, this);
                else
                    MemberLogic.getUpApkData(this, true, new RequestCallBack() {
                        // isSuccess is never read. The outcome depends only on whether
                        // updateInfolist has entries, so an empty list always gives the "已更新至最新版本"
                        // toast.
                        @Override
                        public void execut (boolean isSuccess)
                        {
                            if (!CacheFlightData.updateInfolist.isEmpty())
                            {
                                // Storing the entry in the static field lets the next tap skip the
                                // request while its sts is "1".
                                upDataInfo = CacheFlightData.updateInfolist.get(0);
                                MemberLogic.setDialog(upDataInfo, MemberCenterActivity.this);
                                upUpInfo();
                            }
                            else
                                ToastUtils.Toast_default("已更新至最新版本");
                        }
                    });
                break;
            // 注销登录
            case R.id.member_center_cancel_login:
                MemberLogin.cancelLogin(this);
                // Re-reading the status after cancelLogin makes the member-only rows and the name
                // label follow whatever status it left.
                setValue();
                break;
            default:
                break;
        }
    }
    // Only the first list entry counts, and a non-blank gxsm marks a newer version. For example,
    // bbh "3.2" shows "最新 V3.2" with the badge. An empty list or a blank gxsm falls back to the
    // installed version. The local upDataInfo shadows the static field, which this method leaves
    // unchanged.
    private void upUpInfo ()
    {
        // 升级信息
        if (!CacheFlightData.updateInfolist.isEmpty())
        {
            UpdateInfo upDataInfo = CacheFlightData.updateInfolist.get(0);
            if (StringUtils.isNotBlank(upDataInfo.getGxsm()))
            {
                up_version.setText("最新 V" + upDataInfo.getBbh());
                img_new.setVisibility(View.VISIBLE);
            }
            else
                setUpdateLayoutVersionShow();
        }
        else
            setUpdateLayoutVersionShow();
    }
    private void returnPage ()
    {
        finish();
    }
    /**
     * @Description 设置当前版本号
     */
    private void setUpdateLayoutVersionShow ()
    {
        // Reads this app's own versionName; for example, "2.1" shows "当前 V2.1" and hides the
        // badge. On NameNotFoundException the label and badge keep their previous state.
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo;
        try
        {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            up_version.setText("当前 V" + packInfo.versionName);
            img_new.setVisibility(View.GONE);
        }
        catch (NameNotFoundException e)
        {
            e.printStackTrace();
        }
    }
    /*
     * 跳转页返回刷新
     */
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        // Any request code other than the three below changes nothing on the page.
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored, so the page refreshes even if the user leaves the login or
        // password screen without finishing.
        switch (requestCode)
        {
            case JUMP_LOGIN:
            case JUMP_MODIFY_PWD:
                setValue();
                break;
            case CHECKINREQUEST:
                setValue();
                // The click is replayed only once logged in, which re-runs the phone check. If the
                // status is still NO_LOGIN nothing opens, so login is not relaunched in a loop.
                if (MemberInfo.getInstance().Login_status != MemberInfo.LoginStatus.NO_LOGIN)
                    onClick(checkin_order_layout);
                break;
            default:
                break;
        }
    }
}
