/*
 * Lets the user pick an airline from a bottom dialog and then a departure city from a separate
 * activity, and keeps both choices for a host to read through the two getters. Airline data
 * arrives only through refreshHkGsData; until it does, tapping the airline row shows a toast. The
 * city row works only after an airline is chosen, and that airline is passed to the city activity.
 * The city it returns is saved to shared preferences and shown. At view creation the city comes
 * from the application's located city if there is one, and otherwise from the saved preference.
 */
package cn.fenritor.b2c.checkin.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.checkin.adapter.FlightGetCheckinAirwaysAdapter;
import cn.fenritor.b2c.checkin.entity.FlightCheckinAirwaysDataInfo;
import cn.fenritor.b2c.checkin.entity.FlightCheckinCitysDataInfo;
import cn.fenritor.b2c.checkin.response.FlightGetCheckinAirwaysResponse;
import cn.fenritor.b2c.checkin.ui.FlightGetCheckinCitysActivity;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 选择航空公司和出发城市
 */
public class FlightCheckinSearchHksAndStartcityFragment extends Fragment implements View.OnClickListener {
    @ViewInject(R.id.flightcheckinsearchhksandstartcityfragment_hkgs_tv)
    TextView hkgs_tv;
    @ViewInject(R.id.flightcheckinsearchhksandstartcityfragment_citys_tv)
    TextView citys_tv;
    /**
     * Holds the airline list despite its name; it stays null until refreshHkGsData is called, and
     * onClick checks that null before opening the dialog.
     */
    private FlightGetCheckinAirwaysResponse citysresponse;
    @ViewInject(R.id.flightcheckinsearchhksandstartcityfragment_hkgs_lineral)
    LinearLayout hkgs_lineral;
    @ViewInject(R.id.flightcheckinsearchhksandstartcityfragment_citys_lineral)
    LinearLayout citys_lineral;

    /**
     * -1 means no airline has been picked yet; the item listener compares it with the tapped
     * position to decide whether to clear earlier check flags.
     */
    private int hkgscurrentindex = -1;
    private FlightCheckinAirwaysDataInfo hkgscurreninfo;
    /**
     * Request code for the city activity, matched again in onActivityResult.
     */
    private static final int CiTYREQUESTCODE = 0;
    private FlightCheckinCitysDataInfo flightCheckinCitysDataInfo;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewall = inflater.inflate(R.layout.flightcheckinsearchhksandstartcityfragment, container, false);
        ViewUtils.inject(this, viewall);
        return viewall;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The saved city is loaded first and is replaced below when a located city exists.
        flightCheckinCitysDataInfo = (FlightCheckinCitysDataInfo)SharedPreferencesUtils.getObject("flightCheckinCitysDataInfo",FlightCheckinCitysDataInfo.class);
        if(VeApplication.locacity!=null){
        	SetViewUtils.setView(citys_tv, VeApplication.locacity.getCityName());
        	// Replaces the loaded city with a new object that only has its code set; the label
        	// takes the name straight from the located city, so getSubmitCityInfo returns an
        	// object carrying just the code.
        	flightCheckinCitysDataInfo =  new FlightCheckinCitysDataInfo();
        	flightCheckinCitysDataInfo.setCcd(VeApplication.locacity.getCityCode());
        }else {
        	refreshCitysViewShow();
        }
       
        hkgs_lineral.setOnClickListener(this);
        citys_lineral.setOnClickListener(this);
    }

    public void refreshHkGsData(FlightGetCheckinAirwaysResponse citysresponse) {
        this.citysresponse = citysresponse;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        //选择航空公司
            case R.id.flightcheckinsearchhksandstartcityfragment_hkgs_lineral:
                if (citysresponse == null) {
                    ToastUtils.Toast_default("航空公司数据接收失败!");
                } else {
                    showHkgsPopWindow();
                }
                break;
        //选择出发城市
            case R.id.flightcheckinsearchhksandstartcityfragment_citys_lineral:
                if (hkgscurreninfo == null) {
                    ToastUtils.Toast_default("请先选择航空公司!");
                } else {
                    Intent intent = new Intent(getActivity(), FlightGetCheckinCitysActivity.class);
                    intent.putExtra("hkgscurreninfo", hkgscurreninfo);
                    startActivityForResult(intent, CiTYREQUESTCODE);
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not examined; any non-null intent that comes back under
        // CiTYREQUESTCODE replaces the city.
        if(data!=null){
            switch (requestCode) {
                case CiTYREQUESTCODE:
                    flightCheckinCitysDataInfo = (FlightCheckinCitysDataInfo) data.getSerializableExtra("CitysDataInfo");
                    // Persisting the city lets the next onViewCreated restore it when no located
                    // city is available.
                    SharedPreferencesUtils.putObject("flightCheckinCitysDataInfo", flightCheckinCitysDataInfo);
                    refreshCitysViewShow();
                    break;

                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    } 

    /**
     * 刷新出发城市
     */
    private void refreshCitysViewShow() {
        // With no city the label keeps whatever text it had.
        if(flightCheckinCitysDataInfo != null){
            SetViewUtils.setView(citys_tv, flightCheckinCitysDataInfo.getCnm());
        }
    }

    /**
     * 航空公司选择
     */
    private void showHkgsPopWindow() {
        // The adapter shares this list, and the ischecked flags are changed in place, so a checked
        // row stays checked the next time the dialog opens with the same response.
        final List<FlightCheckinAirwaysDataInfo> airs = citysresponse.getAirs();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.flightcheckinsearchairwaysdata_pop, null);
        ListView pop_lv = (ListView)view.findViewById(R.id.flightcheckinsearchairwaysdata_pop_lv);
        View dismissview = view.findViewById(R.id.flightcheckinsearchairwaysdata_pop_dismissview);

        final FlightGetCheckinAirwaysAdapter citysAdapter = new FlightGetCheckinAirwaysAdapter(getActivity(),airs);
        pop_lv.setAdapter(citysAdapter);
        final Dialog customDialog = new Dialog(getActivity(), R.style.alertDialog);
        customDialog.setContentView(view);
        WindowManager.LayoutParams attributes = customDialog.getWindow().getAttributes();
        // A full-screen window anchored at the bottom; dismissview closes it without changing the
        // selection.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        customDialog.getWindow().setAttributes(attributes);
        customDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        
        dismissview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });

        pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                //判断当前item位置是否相同 
                if(hkgscurrentindex!=arg2){
                    //在这里将之前的设置成默认的
                    for (int i = 0; i < airs.size(); i++) {
                        FlightCheckinAirwaysDataInfo flightCheckinAirwaysDataInfo = airs.get(i);
                        if(flightCheckinAirwaysDataInfo.isIschecked()){
                            flightCheckinAirwaysDataInfo.setIschecked(false);
                        }
                    }
                }
                hkgscurrentindex = arg2;
                // Storing the airline here is what unlocks the city row in onClick.
                hkgscurreninfo = airs.get(arg2);
                hkgscurreninfo.setIschecked(true);
                //进行刷新--条目显示
                citysAdapter.notifyDataSetChanged();
                customDialog.dismiss();
                refreHkgsViewShow();
            }
        });
        customDialog.show(); 
    }
    /**
     * @description航空公司viewshow设置
     */
    protected void refreHkgsViewShow() {
        if(hkgscurreninfo != null){
            // A null airline code becomes an empty string so that toLowerCase and the label below
            // cannot fail.
            String twozima = hkgscurreninfo.getAwy()==null?"":hkgscurreninfo.getAwy();
            
            String xiaoxie = twozima.toLowerCase();
            // For example, code "CA" gives the drawable name "air_line_ca".
            String flighticonname = "air_line_"+xiaoxie;
            // Any failure to find or load the icon is swallowed, so the label text below is still
            // set.
            try {
            	 int resourceName = SetViewUtils.getResourceName(flighticonname);
            	 Drawable drawable = getActivity().getResources().getDrawable(resourceName);
                 drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                 hkgs_tv.setCompoundDrawablePadding(14);
                 hkgs_tv.setCompoundDrawables(drawable, null, null, null);
			} catch (Exception e) {
			}
           
            // The label is the code followed by the airline name, with nothing between them.
            SetViewUtils.setView(hkgs_tv, twozima+hkgscurreninfo.getAwn());
        }
    }

    /**
     * @description 拿到航空公司数据
     */
    public FlightCheckinAirwaysDataInfo getSubmitAirInfo() {
        // Null until the user picks an airline in the dialog.
        return hkgscurreninfo;
    }

    /**
     * @description 拿到出发城市数据
     */
    public FlightCheckinCitysDataInfo getSubmitCityInfo() {
        return flightCheckinCitysDataInfo;
    }
    
}
