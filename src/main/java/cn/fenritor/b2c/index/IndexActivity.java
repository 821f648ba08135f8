/*
 * Home screen: initWidget shows the stored phone number, adds the advert and module fragments,
 * registers a member-login receiver and asks the server for the user's located city. Adverts are
 * shown first from JSON cached in shared preferences and then refreshed through
 * IndexLogic.getAdvertData; the refreshAdv flag limits this to the first onResume. Every resume
 * also refreshes the member area and empties the hotel and train caches. Slider clicks map the
 * slider's bundle index into advs, and two back presses within three seconds kill the process.
 */
package cn.fenritor.b2c.index;

import android.app.FragmentManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightCityCompose;
import cn.fenritor.b2c.cache.CacheHotelData;
import cn.fenritor.b2c.cache.CacheTrainData;
import cn.fenritor.b2c.entity.FlightCity;
import cn.fenritor.b2c.hotel.logic.HotelLogic;
import cn.fenritor.b2c.index.fragment.IndexAdvFragment;
import cn.fenritor.b2c.index.fragment.IndexModuleFragment;
import cn.fenritor.b2c.index.logic.IndexLogic;
import cn.fenritor.b2c.index.request.LocateCityRequest;
import cn.fenritor.b2c.index.response.GetAdvertResponse;
import cn.fenritor.b2c.index.response.LocateCityResponse;
import cn.fenritor.b2c.member.logic.MemberLoginReceiver;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.adv.BaseSliderView;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;
import cn.fenritor.b2c.xutils.view.annotation.event.OnClick;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.index_activity_layout)
public class IndexActivity extends BaseActivity implements BaseSliderView.OnSliderClickListener {

    /**
     * Created when the field is initialized, so it already exists when initWidget adds it and when
     * refreshAdvView calls initAdvsView.
     */
    private IndexAdvFragment advFragemtn = new IndexAdvFragment();
    /**
     * Starts true so the first onResume loads adverts; refreshAdvView clears it, so later resumes
     * skip the reload.
     */
    boolean refreshAdv = true;
    private FragmentManager fragmentManager;
    /**
     * Filled from the cached advert JSON; onSliderClick indexes into it, so it must be set before
     * a slider can be clicked.
     */
    private ArrayList<GetAdvertResponse.Aif> advs;
    private MemberLoginReceiver memberLoginReceiver;
    private IndexModuleFragment moduleFragment;

    @ViewInject(R.id.index_phone)
    private TextView index_phone;

    @Override
    public void initWidget() {
        SetViewUtils.setView(index_phone, SharedPreferencesUtils.get("PHONE"));
        fragmentManager = getFragmentManager();
        moduleFragment = new IndexModuleFragment();
        // Both fragments go in one transaction; moduleFragment has to be assigned before onResume
        // calls refreshMemberShow on it.
        fragmentManager.beginTransaction().add(R.id.index_adv_layout, advFragemtn).add(R.id.index_module_layout, moduleFragment).commit();
        // Registered here and unregistered in onDestroy, so that the receiver lives only as long
        // as this Activity.
        registerReceiver();
        get_loca_city();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refreshAdv) {
            refreshAdvView();
        }
        moduleFragment.refreshMemberShow();
        // Cached hotel and train data are dropped every time the home screen comes back to the
        // front.
        CacheHotelData.getInstance().cleanData();
        CacheTrainData.getInstance().cleanData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where initWidget never ran and no receiver was registered.
        if (null != memberLoginReceiver) {
            unregisterReceiver(memberLoginReceiver);
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The slider's bundle carries its position in advs; for example, index 2 reads the third
        // advert.
        int index = slider.getBundle().getInt("index");
        GetAdvertResponse.Aif adv = advs.get(index);
        // Only adverts whose cps is "1" and that have a non-blank link open a VIEW intent; all
        // other adverts ignore the click.
        if ("1".equals(adv.getCps()) && StringUtils.isNotBlank(adv.getLad())) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(adv.getLad()));
            startActivity(intent);
        }
    }

    private void refreshAdvView() {
        refreshAdv = false;
        String historyAd = SharedPreferencesUtils.get("AdvertDataSy");
        // The cached JSON gives an immediate display; with no cache, the fragment gets null.
        if (StringUtils.isNotBlank(historyAd)) {
            advs = PraseUtils.parseJson(historyAd, GetAdvertResponse.class).getAifs();
            advFragemtn.initAdvsView(advs);
        } else {
            advFragemtn.initAdvsView(null);
        }
        // The network refresh is requested whether or not a cached copy was found.
        IndexLogic.getAdvertData(this);
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // This action string must match the one used by whoever broadcasts member logins, or
        // doLogin never fires.
        intentFilter.addAction("cn.fenritor.ceair.receiver.MemberLoginReceiver");
        memberLoginReceiver = new MemberLoginReceiver(new MemberLoginReceiver.MemberLoginListener() {

            @Override
            public void doLogin() {
                moduleFragment.refreshMemberShow();
            }
        });
        registerReceiver(memberLoginReceiver, intentFilter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // exitnum holds the time of the previous back press: presses at 10000 and 12500 ms
                // are 2500 apart, which is under 3000, so the process is killed; a press at 14000
                // after one at 10000 only shows the toast and restarts the window.
                if ((System.currentTimeMillis() - exitnum) < 3000) {
                    // MobclickAgent.onKillProcess is called before the process is killed.
                    MobclickAgent.onKillProcess(this);
                    int pid = android.os.Process.myPid();
                    android.os.Process.killProcess(pid);
                } else {
                    ToastUtils.Toast_default("再按一次退出程序");
                }
                exitnum = System.currentTimeMillis();
                break;

            default:
                // Keys other than back get the default handling and its return value.
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }


    @OnClick(R.id.call_phone_comman)
    public void callPhone(View view) {
        HotelLogic.callPhone(this, SharedPreferencesUtils.get("PHONE"));
    }

    /**
     * Starts at 0, so the first back press always shows the toast, because the current time minus
     * 0 is far above 3000.
     */
    private double exitnum = 0;

    /**
     * On success, the returned code is resolved through the flight-city cache and the converted
     * city is stored in VeApplication.locacity; a failed response, an unknown code or a network
     * failure leaves it unchanged.
     */
    private void get_loca_city() {
        ProgressDialog dialog = new ProgressDialog(this, false);
        dialog.startNetWork(new RequestForJson().getLocateCity(new LocateCityRequest().toXML())
                , new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        LocateCityResponse response = PraseUtils.parseJson(result, LocateCityResponse.class);
                        if (response.isSuccess()) {
                            CacheFlightCityCompose flighCache = new CacheFlightCityCompose();
                            // This can be null when the code has no entry in the cache, which the
                            // next check handles.
                            FlightCity fcity = flighCache.getFlightCity(response.getAcd());
                            if (null != fcity) {
                                VeApplication.locacity = fcity.changeTo();
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String message, ProgressDialog progressDialog) {

                    }
                });

    }
}
