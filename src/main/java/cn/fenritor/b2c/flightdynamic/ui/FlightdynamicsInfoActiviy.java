/*
 * Shows one flight's details and lets the user follow or unfollow it. initWidget fills the title,
 * airline, airports, times and status from one of two intent extras, chosen by the "type" extra:
 * type 1 reads the followed entry under "flightfollow", and any other value reads the search
 * result under "flightData". The single action button then either confirms and sends a cancel
 * request, or opens a dialog that gathers phone and name and, for guests, checks a verification
 * code before sending the follow request. The member record is read once at start, and the phone
 * and name fields are rewritten by the dialog and request steps as they run. Departure weather is
 * fetched first, and its callback then fetches arrival weather.
 */
package cn.fenritor.b2c.flightdynamic.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightCityCompose;
import cn.fenritor.b2c.entity.BaiduWeatherResponse;
import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.flightdynamic.entity.FlightData;
import cn.fenritor.b2c.flightdynamic.entity.FlightDatas;
import cn.fenritor.b2c.flightdynamic.entity.Relations;
import cn.fenritor.b2c.flightdynamic.fragment.FlightFollowFragment;
import cn.fenritor.b2c.flightdynamic.logic.FlightDynamicUtil;
import cn.fenritor.b2c.flightdynamic.request.CancelB2CFlightSchedule;
import cn.fenritor.b2c.flightdynamic.request.CustomB2CFlightSchedule;
import cn.fenritor.b2c.flightdynamic.response.CancelB2CFlightScheduleResponse;
import cn.fenritor.b2c.flightdynamic.response.CustomB2CFlightScheduleResponse;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.member.request.CheckValidateCodeRequest;
import cn.fenritor.b2c.member.request.MobileValideCodeSendRequest;
import cn.fenritor.b2c.member.response.LoginResponse;
import cn.fenritor.b2c.util.common.BaiduWeatherUtils;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.button.VerificationView;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.edit.ClearEditText;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.act_flight_dynamic_info)
public class FlightdynamicsInfoActiviy extends BaseActivity implements View.OnClickListener {


    /**
     * Latest temperature and icon URL read by either weather callback. Both callbacks overwrite
     * them, so they hold only the most recent value.
     */
    private String ImageUrl;
    private String temperature;

    /**
     * Lookup used to turn airport and airline codes into display names: city name, airport name
     * and airline name.
     */
    private CacheFlightCityCompose cityCompose = new CacheFlightCityCompose();
    @ViewInject(R.id.tv_flight_number_info)
    TextView tv_flight_number_info;

    @ViewInject(R.id.tv_airline_company_info)
    TextView tv_airline_company_info;

    @ViewInject(R.id.tv_data_info)
    TextView tv_data_info;
    /**
     * The to_* views show the departure side, fed from getDcd. The fo_* and of_* views show the
     * arrival side, fed from getAcd, as initWidget and the weather methods fill them.
     */
    @ViewInject(R.id.to_weather_info)
    TextView to_weather_info;
    @ViewInject(R.id.to_airport_info)
    TextView to_airport_info;
    @ViewInject(R.id.fo_airport_info)
    TextView fo_airport_info;
    @ViewInject(R.id.actual_time_info)
    TextView actual_time_info;
    @ViewInject(R.id.punctuality_rate_info)
    TextView punctuality_rate_info;
    @ViewInject(R.id.actual_fil_info)
    TextView actual_fil_info;
    @ViewInject(R.id.estimate_time_info)
    TextView estimate_time_info;
    @ViewInject(R.id.estimate_fil_info)
    TextView estimate_fil_info;
    @ViewInject(R.id.plan_time_info)
    TextView plan_time_info;
    @ViewInject(R.id.plan_arrive_info)
    TextView plan_arrive_info;
    @ViewInject(R.id.plan_fil_info)
    TextView plan_fil_info;
    @ViewInject(R.id.time_arrive_info)
    TextView time_arrive_info;
    @ViewInject(R.id.of_weather_info)
    TextView of_weather_info;
    /**
     * Single action button. For type 1 its label is set to unfollow; otherwise it keeps the
     * layout's label and opens the follow dialog.
     */
    @ViewInject(R.id.sub_info)
    Button sub_info;
    @ViewInject(R.id.focityimage)
    ImageView focityimage;
    @ViewInject(R.id.tocityimage)
    ImageView tocityimage;

    @ViewInject(R.id.iv_icon_info)
    ImageView iv_icon_info;

    @ViewInject(R.id.flight_status_info)
    TextView flight_status_info;

    @ViewInject(R.id.flighdynamiInfo_topview)
    TopView flighdynamiInfo_topview;

    /**
     * Views of the follow dialog. alertDilog assigns them anew from a freshly inflated layout each
     * time it opens, so they are null until the first opening.
     */
    private ClearEditText et_codenumber;
    private ClearEditText editphone;
    private RelativeLayout rrcodenumber;
    private VerificationView getcode;
    private Button butedit;
    private RelativeLayout rrname;
    private FlightFollowFragment followFragment;
    private ClearEditText et_name;

    /**
     * Read once by getVipInfo. The dialog and the follow request compare memberInfo.Login_status
     * with NO_LOGIN to choose the member path or the guest path.
     */
    private MemberInfo memberInfo;
    private LoginResponse loginResponse;

    /**
     * Contact sent with a follow request. It comes from the login record for members and from the
     * dialog's fields for guests.
     */
    private String phone;
    private String name;
    private FlightData flightData;
    private FlightDatas datas;
    /**
     * 1 means the screen was opened from the followed list. Any other value, including the default
     * 0 when the extra is absent, means a search result.
     */
    private int type;
    /**
     * One contact object reused across follow submissions. relations is cleared and refilled with
     * it before each request, so every request carries exactly one contact.
     */
    Relations relations2 = new Relations();
    private List<Relations> relations = new ArrayList<Relations>();


    /**
     * Reads the member record before the extras, so phone and name are set before any button can
     * be used. The data extra that matches type must be present, or the first getter call on it
     * throws a NullPointerException.
     */
    @Override
    public void initWidget() {
        getVipInfo();
        flightData = (FlightData) getIntent().getSerializableExtra("flightData");
        type = getIntent().getIntExtra("type", 0);
        datas = (FlightDatas) getIntent().getSerializableExtra("flightfollow");

        if (1 == type) {
            sub_info.setText("取消关注");
            flighdynamiInfo_topview.setTitle(cityCompose.getFlightCity(datas.getDcd()).getCityName() + "—>" + cityCompose.getFlightCity(datas.getAcd()).getCityName());
            String sc = datas.getFno();
            // The first two characters of the flight number serve as the airline code. For
            // example, "XY1234" gives "XY", the icon resource name "air_line_xy" and the airline
            // lookup key "XY". A number shorter than two characters throws.
            String si = sc.substring(0, 2);
            String code = "air_line_" + si.toLowerCase();
            SetViewUtils.set_img_icon(this, iv_icon_info, code);
            tv_airline_company_info.setText(cityCompose.getAirComp(si));
            tv_flight_number_info.setText(sc);
            tv_data_info.setText(datas.getFdt());
            // Weather for both cities is requested here, before the remaining fields are set. The
            // results arrive later in callbacks.
            toWeather(cityCompose.getFlightCity(datas.getDcd()).getCityName(), cityCompose.getFlightCity(datas.getAcd()).getCityName());
            to_airport_info.setText(cityCompose.getAirport(datas.getDcd()));
            fo_airport_info.setText(cityCompose.getAirport(datas.getAcd()));


            // Empty or null values show a placeholder. This branch uses "-- --" for the actual
            // departure time and "--" for the punctuality rate; the other branch uses "--:--" for
            // both.
            actual_time_info.setText(StringUtils.isEmpty(datas.getRts()) ? "-- --" : datas.getRts());
            punctuality_rate_info.setText("准点率:" + (StringUtils.isEmpty(datas.getTtr()) ? "--" : datas.getTtr()));
            estimate_time_info.setText(StringUtils.isEmpty(datas.getRte()) ? "--:--" : datas.getRte());
            plan_time_info.setText(StringUtils.isEmpty(datas.getPts()) ? "--:--" : datas.getPts());
            time_arrive_info.setText(StringUtils.isEmpty(datas.getPte()) ? "--:--" : datas.getPte());
            // The status code must be numeric text, because parseInt throws on null or non-numeric
            // input. FlightDynamicUtil.FlightStatus maps the number to the displayed status text.
            int fst = Integer.parseInt(datas.getFst());
            flight_status_info.setText(FlightDynamicUtil.FlightStatus(fst));
        } else {
            // Same fill as the branch above, but from the search result. Here the visibility of
            // the follow button also depends on the status.
            flighdynamiInfo_topview.setTitle(cityCompose.getFlightCity(flightData.getDcd()).getCityName() + "—>" + cityCompose.getFlightCity(flightData.getAcd()).getCityName());
            String sc = flightData.getFno();
            String si = sc.substring(0, 2);
            String code = "air_line_" + si.toLowerCase();
            SetViewUtils.set_img_icon(this, iv_icon_info, code);
            tv_airline_company_info.setText(cityCompose.getAirComp(si));
            tv_flight_number_info.setText(sc);
            tv_data_info.setText(flightData.getFdt());
            to_airport_info.setText(cityCompose.getAirport(flightData.getDcd()));
            fo_airport_info.setText(cityCompose.getAirport(flightData.getAcd()));

            actual_time_info.setText(StringUtils.isEmpty(flightData.getRts()) ? "--:--" : flightData.getRts());
            toWeather(cityCompose.getFlightCity(flightData.getDcd()).getCityName(), cityCompose.getFlightCity(flightData.getAcd()).getCityName());
            punctuality_rate_info.setText("准点率:" + (StringUtils.isEmpty(flightData.getTtr()) ? "--:--" : flightData.getTtr())
            );
            estimate_time_info.setText(StringUtils.isEmpty(flightData.getRte()) ? "--:--" : flightData.getRte());
            plan_time_info.setText(StringUtils.isEmpty(flightData.getPts()) ? "--:--" : flightData.getPts());
            time_arrive_info.setText(StringUtils.isEmpty(flightData.getPte()) ? "--:--" : flightData.getPte());
            int fst = Integer.parseInt(flightData.getFst());
            flight_status_info.setText(FlightDynamicUtil.FlightStatus(fst));
            // Hides the button only when the status text equals "已取消". Every other status, "已降落"
            // included, leaves it visible.
            if (!"已降落".equals(FlightDynamicUtil.FlightStatus(fst))
                    && "已取消".equals(FlightDynamicUtil.FlightStatus(fst))) {
                sub_info.setVisibility(View.GONE);

            } else {
                sub_info.setVisibility(View.VISIBLE);

            }
        }
        sub_info.setOnClickListener(this);
    }

    /**
     * Only the action button is handled. type picks the unfollow confirmation (1) or the follow
     * dialog (any other value).
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sub_info:
                if (1 == type) {
                    CancelAttentionReturn();

                } else {
                    alertDilog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new follow dialog on every click. Members see their phone filled in and locked,
     * with an edit button and no code or name rows. Guests enter name, phone and code. The
     * positive button checks a guest's name and then verifies the code before following, while
     * members go straight to the follow request.
     */
    private void alertDilog() {

        View view = LayoutInflater.from(this).inflate(R.layout.alertfilghtdynamicinfo, null);
        editphone = (ClearEditText) view.findViewById(R.id.et_phoneNumber);
        et_codenumber = (ClearEditText) view.findViewById(R.id.et_codenumber);
        getcode = (VerificationView) view.findViewById(R.id.getcode);
        // Binds the code button to the phone field with the same product and type values ("JP",
        // "00005") that the code check in SetCode sends.
        getcode.setPhoneView(editphone, "JP", "00005");
        //编辑按钮
        butedit = (Button) view.findViewById(R.id.butedit);
        //验证码输入框
        rrcodenumber = (RelativeLayout) view.findViewById(R.id.rrcodenumber);
        //姓名
        rrname = (RelativeLayout) view.findViewById(R.id.rrname);
        et_name = (ClearEditText) view.findViewById(R.id.et_name);
        // Reads whatever the new layout's name field holds. For members, the login name replaces
        // it just below.
        name = et_name.getText().toString().trim();
        if (MemberInfo.LoginStatus.NO_LOGIN != memberInfo.Login_status) {
            phone = loginResponse.getPhe();
            name = loginResponse.getNam();
            editphone.setText(phone);
            editphone.setEnabled(false);
            butedit.setVisibility(View.VISIBLE);
            rrcodenumber.setVisibility(View.GONE);
            rrname.setVisibility(View.GONE);
        } else {
            rrname.setVisibility(View.VISIBLE);
            butedit.setVisibility(View.GONE);
            rrcodenumber.setVisibility(View.VISIBLE);
        }
        // Unlocks the phone field so a member can type another number, and shows the code row; the
        // name row stays hidden. phone is non-null here because the button is shown only to
        // members, whose phone comes from the login record.
        butedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editphone.setText(phone);
                editphone.setSelection(phone.length());//将光标移至文字末尾
                editphone.setEnabled(true);
                butedit.setVisibility(View.GONE);
                rrcodenumber.setVisibility(View.VISIBLE);
                rrname.setVisibility(View.GONE);
            }
        });
        //创建大小
        LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        view.setLayoutParams(sp_params);
        // The dialog cannot be closed by Back or an outside touch, so it closes only through its
        // buttons.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setView(view)
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After cancelling, reflection sets the platform Dialog's private mShowing
                        // flag back to true. A button click's automatic dismissal closes only a
                        // dialog whose flag is true, so a false left by an earlier empty-name
                        // click would otherwise keep this dialog open. If the field lookup fails,
                        // the stack trace is only printed.
                        dialog.cancel();
                        try {
                            Field field = dialog.getClass()
                                    .getSuperclass().getDeclaredField(
                                            "mShowing");
                            field.setAccessible(true);
                            field.set(dialog, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        // Reads the name again at click time, overwriting the value taken when the
                        // dialog opened.
                        name = et_name.getText().toString().trim();

                        if (MemberInfo.LoginStatus.NO_LOGIN == memberInfo.Login_status) {
                            // For an empty name, the flag is set to false so the click's automatic
                            // dismissal leaves the dialog open for correction.
                            if (StringUtils.isEmpty(name)) {
                                ToastUtils.Toast_default("姓名不能为空");
                                try {
                                    Field field = dialog.getClass()
                                            .getSuperclass().getDeclaredField(
                                                    "mShowing");
                                    field.setAccessible(true);
                                    // 将mShowing变量设为false，表示对话框已关闭
                                    field.set(dialog, false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // For a non-empty name, the flag is restored to true so the dialog
                                // closes, and then the code check runs.
                                try {
                                    Field field = dialog.getClass()
                                            .getSuperclass().getDeclaredField(
                                                    "mShowing");
                                    field.setAccessible(true);
                                    field.set(dialog, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                SetCode();

                            }
                        } else {
                            // Members are followed without a code check.
                            PayAttentionToFlightInterface();
                        }
                    }
                }).create();
        alertDialog.show();

    }

    /**
     * Takes the member singleton and its login record. phone and name are filled only when the
     * user is logged in; for a guest they stay null until the dialog sets them.
     */
    private void getVipInfo() {
        memberInfo = MemberInfo.getInstance();
        loginResponse = memberInfo.getInfo();
        if (MemberInfo.LoginStatus.NO_LOGIN != memberInfo.Login_status) {
            phone = loginResponse.getPhe();
            name = loginResponse.getNam();
        }
    }

    /**
     * Requests a verification code for the phone field's value, and rejects numbers that
     * FlightDynamicUtil.isMobileNO refuses, with a toast and no request.
     */
    private void getYzm() {
        if (!FlightDynamicUtil.isMobileNO(phone)) {
            ToastUtils.Toast_default("手机号码有误");
            return;
        }
        MobileValideCodeSendRequest request = new MobileValideCodeSendRequest();
        request.setPhoneNumber(phone);
        request.setType("00005");
        request.setCplx("JP");
        new ProgressDialog(FlightdynamicsInfoActiviy.this).startNetWork(new RequestForJson().mobileValideCodeSend(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // Returns null on success and the server's getErt text otherwise to the
                // ProgressDialog callback. Network-layer failures reach the empty onFailure.
                String msg = null;
                BaseResponse responce = (BaseResponse) PraseUtils.parseJson(
                        json, BaseResponse.class);
                if (responce.isSuccess()) {
                    ToastUtils.Toast_default("验证码已经发送至" + phone + "请注意查收,请在5分钟内填写");
                } else {
                    msg = responce.getErt();
                }
                return msg;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
            }
        });
    }

    /**
     * 校验验证码，通过后关注航班
     */
    private void SetCode() {
        // An empty code returns with no request and no message, and the dialog closes anyway.
        String code = et_codenumber.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            return;
        }
        CheckValidateCodeRequest request = new CheckValidateCodeRequest();
        request.setValidateCode(code);
        request.setType("00005");
        request.setCplx("JP");
        // Verifies the code against the number now in the phone field, which
        // PayAttentionToFlightInterface reads again for the guest contact.
        request.setPhoneNumber(editphone.getText().toString());

        new ProgressDialog(FlightdynamicsInfoActiviy.this).startNetWork(new RequestForJson().checkValidateCode(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        String msg = null;
                        // Only a successful check leads to the follow request. On failure, the
                        // getEmg text is returned to the ProgressDialog callback.
                        BaseResponse responce = (BaseResponse) PraseUtils.parseJson(json, BaseResponse.class);
                        if (responce.isSuccess()) {
                            PayAttentionToFlightInterface();
                        } else {
                            msg = responce.getEmg();
                        }
                        return msg;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                    }
                });
    }

    /**
     * 关注航班接口
     */
    private void PayAttentionToFlightInterface() {
        // Picks the contact from the login record for members, or from the dialog fields for
        // guests. For a guest it must therefore run after alertDilog has inflated those fields.
        if (MemberInfo.LoginStatus.NO_LOGIN != memberInfo.Login_status) {
            phone = loginResponse.getPhe();
            name = loginResponse.getNam();
        } else {
            phone = editphone.getText().toString().trim();
            name = et_name.getText().toString().trim();
        }
        // Contact type "4" is sent, with the phone number as the contact value.
        relations2.setContactsType("4");
        relations2.setContactsName(name);
        relations2.setContacts(phone);
        relations.clear();
        relations.add(relations2);
        // Built from flightData, so this path needs the search-result extra, meaning a type other
        // than 1. The travel range joins the two codes: "AAA" and "BBB" give "AAABBB".
        CustomB2CFlightSchedule b2cFlightSchedule = new CustomB2CFlightSchedule();
        b2cFlightSchedule.setFlightNo(flightData.getFno());
        b2cFlightSchedule.setFlightDate(flightData.getFdt());
        b2cFlightSchedule.setTravelRange(flightData.getDcd() + flightData.getAcd());
        b2cFlightSchedule.setRelations(relations);
        new ProgressDialog(FlightdynamicsInfoActiviy.this).startNetWork(new RequestForJson().customB2CFlightSchedule(b2cFlightSchedule.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                CustomB2CFlightScheduleResponse response = PraseUtils.parseJson(json, CustomB2CFlightScheduleResponse.class);
                // Status "-1" is the only failure value checked: its getEmg text is toasted and
                // the screen stays open. Any other status, null included, counts as success and
                // closes the screen. The method returns null because messages are shown here
                // directly.
                if ("-1".equals(response.getSts())) {
                    ToastUtils.Toast_default(response.getEmg());
                } else {
                    ToastUtils.Toast_default("关注成功");
                    sfinish();
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

            }
        });
    }

    /**
     * 取消关注
     */
    private void CancelAttentionReturn() {
        // Asks for confirmation. Only the positive button sends the cancel request.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("取消关注航班")
                .setMessage("确认取消关注改航班？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CancelAttentionalertDialogReturn();
                    }
                }).create();
        alertDialog.show();

    }

    /**
     * Cancels the followed-flight entry as it was followed: flight number, travel range and phone
     * (a guest's, as the follow list was opened with it).
     */
    private void CancelAttentionalertDialogReturn() {
        CancelB2CFlightSchedule b2cFlightSchedule = new CancelB2CFlightSchedule();
        b2cFlightSchedule.setFlightNo(datas.getFno());
        b2cFlightSchedule.setTravelRange(datas.getDcd() + datas.getAcd());
        // A "phonenumber" extra takes priority. Without it, the phone comes from getVipInfo, which
        // sets it only for a logged-in member.
        b2cFlightSchedule.setPhoneNumber(getIntent().hasExtra("phonenumber") ? getIntent().getStringExtra("phonenumber") : phone);
        new ProgressDialog(FlightdynamicsInfoActiviy.this).startNetWork(new RequestForJson().cancelB2CFlightSchedule(b2cFlightSchedule.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                CancelB2CFlightScheduleResponse response = PraseUtils.parseJson(json, CancelB2CFlightScheduleResponse.class);
                // Same status rule as the follow request: "-1" toasts the error, and anything else
                // counts as success.
                if ("-1".equals(response.getSts())) {
                    ToastUtils.Toast_default(response.getEmg());
                } else {
                    ToastUtils.Toast_default("取消关注成功");
                    // On success, a local broadcast with no extras goes to receivers registered
                    // with this app's LocalBroadcastManager for that action, before the screen
                    // closes.
                    Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                    LocalBroadcastManager.getInstance(FlightdynamicsInfoActiviy.this).sendBroadcast(intent);
                    sfinish();
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

            }
        });
    }

    /**
     * Closes the screen after a successful follow or unfollow.
     */
    private void sfinish() {
        finish();
    }

    /**
     * Fetches departure-city weather. Arrival weather is requested only from inside its success
     * callback, so the two requests run one after the other.
     */
    private void toWeather(final String cityName, final String arriveCityName) {
        BaiduWeatherUtils.getWeather(cityName, new BaiduWeatherUtils.WeatherRequestCallBack() {

            @Override
            public void onSuccess(BaiduWeatherResponse responseInfo) {

                int s;
                // A null result list counts as zero results, which leaves the placeholder text and
                // image unchanged.
                if (responseInfo.getResults() == null) {
                    s = 0;
                } else {
                    s = responseInfo.getResults().size();
                }

                // Each result overwrites the same views with its first day's temperature and day
                // icon, so with several results the last one is shown. Each result needs at least
                // one day entry, or get(0) throws.
                for (int i = 0; i <s; i++) {
                    temperature = responseInfo.getResults().get(i).getWeather_data().get(0).getTemperature();
                    ImageUrl = responseInfo.getResults().get(i).getWeather_data().get(0).getDayPictureUrl();
                    // Joins city name and temperature with a colon: "CityA" and "20℃" give
                    // "CityA:20℃".
                    to_weather_info.setText(cityName + ":" + temperature);
                    VeApplication.bitmapUtil.display(tocityimage, ImageUrl);
                }

                // 出发城市天气加载完后再加载到达城市天气
                foWeather(arriveCityName);
            }
        });
    }

    /**
     * Same parsing as toWeather, applied to the arrival city and written to of_weather_info and
     * focityimage. It starts no further request.
     */
    private void foWeather(final String cityName) {
        BaiduWeatherUtils.getWeather(cityName, new BaiduWeatherUtils.WeatherRequestCallBack() {

            @Override
            public void onSuccess(BaiduWeatherResponse responseInfo) {

                int s;
                if (responseInfo.getResults() == null) {
                    s = 0;
                } else {
                    s = responseInfo.getResults().size();
                }

                for (int i = 0; i < s; i++) {
                    temperature = responseInfo.getResults().get(i).getWeather_data().get(0).getTemperature();
                    ImageUrl = responseInfo.getResults().get(i).getWeather_data().get(0).getDayPictureUrl();
                    of_weather_info.setText(cityName + ":" + temperature);
                    VeApplication.bitmapUtil.display(focityimage, ImageUrl);
                }


            }
        });
    }
}
