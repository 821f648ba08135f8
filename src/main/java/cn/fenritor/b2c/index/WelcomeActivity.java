/*
 * Splash screen: spins a loading image, shows the version, starts an update check whose callback
 * does nothing, starts UpdateCityService, loads web parameters into CacheFlightData and tries to
 * log in with saved credentials. The move to IndexActivity is scheduled 3000 ms after the login
 * attempt ends, whether it succeeds or fails, or right away when no credentials are stored.
 * getWebParams runs alongside the login, so its values may arrive after the jump to the home
 * screen. readBitMap is a standalone helper that none of these steps call.
 */
package cn.fenritor.b2c.index;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.entity.BaseRequest;
import cn.fenritor.b2c.index.entity.WebParma;
import cn.fenritor.b2c.index.response.WebParamsResponse;
import cn.fenritor.b2c.index.service.UpdateCityService;
import cn.fenritor.b2c.member.logic.MemberLogic;
import cn.fenritor.b2c.member.logic.MemberLogin;
import cn.fenritor.b2c.member.request.MemberLoginRequest;
import cn.fenritor.b2c.member.response.LoginResponse;
import cn.fenritor.b2c.util.common.AppInfoUtils;
import cn.fenritor.b2c.util.common.CheckColumn;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.util.LogUtils;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_start_layout);
        LogUtils.e("nameSpace===" + SharedPreferencesUtils.get("NAMESPACE"));
        TextView version = (TextView) findViewById(R.id.version);
        ImageView loadingImage = (ImageView) findViewById(R.id.app_start_loading_image_view);
        // One full turn every 500 ms, with a repeat count of -1 so it spins until the Activity
        // goes away.
        ObjectAnimator animator = ObjectAnimator.ofFloat(loadingImage, "rotation", new float[] {0.0F, 360.0F});
        animator.setRepeatCount(-1);
        android.view.animation.LinearInterpolator interpolator = new android.view.animation.LinearInterpolator();
        animator.setInterpolator(interpolator);
        animator.setDuration(500L);
        animator.start();
        version.setText("V" + AppInfoUtils.getInfo().getVersionName());
        // The callback is empty, so the result of the update check has no effect on startup.
        MemberLogic.getUpApkData(this, false, new MemberLogic.RequestCallBack() {

            @Override
            public void execut(boolean isSuccess) {

            }
        });
        startService(new Intent(this, UpdateCityService.class));
        getWebParams();
        // Called last, after the service and the web-parameter request have been started.
        doJupm();
    }

    private void jumpToIndex() {
        // The Handler is created on the calling thread's looper; after 3000 ms it opens the home
        // screen and finishes the splash so that back does not return to it.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(WelcomeActivity.this, IndexActivity.class);
                WelcomeActivity.this.startActivity(intent);
                WelcomeActivity.this.finish();
            }
        }, 3000);
    }
    private void doJupm() {
        String username = SharedPreferencesUtils.get("USERNAME");
        String password = SharedPreferencesUtils.get("PASSWORD");
        // Both values must be non-blank to try an automatic login; otherwise the jump is scheduled
        // straight away.
        if (StringUtils.isNotBlank(username)&&StringUtils.isNotBlank(password)) {
            MemberLoginRequest request = new MemberLoginRequest();
            request.setUserName(SharedPreferencesUtils.get("USERNAME"));
            request.setPassWord(SharedPreferencesUtils.get("PASSWORD"));
            ProgressDialog dialog = new ProgressDialog(this, false);
            dialog.startNetWork(new RequestForJson().memberLogin(request.toXML()),
                    new ProgressDialog.HpptRequestCallBackImpl() {

                        @Override
                        public String onSuccess(String json) {
                            LoginResponse arrearsResponse = PraseUtils.parseJson(json, LoginResponse.class);
                            // Only a successful response stores the login; jumpToIndex runs in
                            // either case, so a rejected login does not hold up the splash.
                            if(arrearsResponse.isSuccess()){
                                MemberLogin.doSuccessResult(WelcomeActivity.this,arrearsResponse
                                        ,SharedPreferencesUtils.get("USERNAME"),SharedPreferencesUtils.get("PASSWORD"));
                            }
                            jumpToIndex();
                            return null;
                        }

                        @Override
                        public void onFailure(HttpException error, String message, ProgressDialog progressDialog) {
                            // A network failure also goes on to the home screen.
                            jumpToIndex();
                        }
                    });
        }else{
            jumpToIndex();
        }
    }

    private void getWebParams() {
        BaseRequest request = new BaseRequest();
        ProgressDialog progressDialog = new ProgressDialog(WelcomeActivity.this, false);
        progressDialog.startNetWork(new RequestForJson().getWebParams(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                WebParamsResponse response = PraseUtils.parseJson(result, WebParamsResponse.class);
                if (response.isSuccess()) {
                    ArrayList<WebParma> params = response.getFcts();
                    if (params != null && !params.isEmpty()) {
                        // Each parameter is matched by its pcd code; unknown codes are ignored,
                        // and a later duplicate overwrites an earlier value.
                        for (WebParma p : params) {
                            if ("9016".equals(p.getPcd())) {//国内交通保险运费
                                // The fee falls back to 0 when pv2 is blank or not numeric: "12.5"
                                // gives 12.5, while "abc" or "" gives 0.0.
                                if (StringUtils.isNotBlank(p.getPv2())) {
                                    if (CheckColumn.isNumeric(p.getPv2())) {
                                        // The value is parsed only after CheckColumn.isNumeric has
                                        // accepted the text.
                                        CacheFlightData.flightShippingFee = Double.parseDouble(p.getPv2());
                                    } else {
                                        CacheFlightData.flightShippingFee = 0d;
                                    }
                                } else {
                                    CacheFlightData.flightShippingFee = 0d;
                                }

                            } else if ("1002".equals(p.getPcd())) {
                                //火车票预订说明
                                CacheFlightData.TrainBookingExpalain_Code = p.getPv1();
                            }
                        }
                    }
                    return null;
                } else {
                    // A failed response returns its error message from onSuccess instead of null.
                    return response.getEmg();
                }
            }

            @Override
            public void onFailure(HttpException error, String message, ProgressDialog progressDialog) {
            }
        });
    }

    /**
     * Decodes a raw resource as RGB_565, which uses 2 bytes per pixel instead of the 4 of
     * ARGB_8888, so a 1080x1920 image needs about 4 MB rather than 8 MB. inPurgeable and
     * inInputShareable let older platforms reclaim the pixel memory.
     */
    public Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream inputStream = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(inputStream, null, options);
    }
}
