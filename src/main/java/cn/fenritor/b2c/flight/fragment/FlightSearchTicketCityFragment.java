/*
 * Shows the departure and arrival city of the flight search and lets the user change or swap them.
 * The city codes live in static fields of FlightSearchTicketData. This fragment resolves them to
 * names through CacheFlightCityCompose and mirrors them into two CityContent objects. Tapping a
 * city opens CityListActivity, and the picked code comes back through onActivityResult. The swap
 * button exchanges the stored codes and animates the two text views past each other without
 * rewriting their text. changeFlag records that the views are in swapped positions, so every later
 * read and write maps each view to the other city.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightCityCompose;
import cn.fenritor.b2c.entity.CityContent;
import cn.fenritor.b2c.entity.FlightCity;
import cn.fenritor.b2c.flight.logic.FlightSearchTicketData;
import cn.fenritor.b2c.index.CityListActivity;
import cn.fenritor.b2c.util.common.AnimatorUtils;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

/**
 * 
 * @category 飞机票首页 城市选择
 * 
 */
public class FlightSearchTicketCityFragment extends Fragment {
    @ViewInject(R.id.flight_searchticketcityfragment_city_lineral)//总控制layout
    LinearLayout city_lineral;
    @ViewInject(R.id.flight_searchticketcityfragment_startcity_tv)//出发城市
    TextView startcity_tv;
    @ViewInject(R.id.flight_searchticketcityfragment_arrivecity_tv)//到达城市
    TextView arrivecity_tv;
    @ViewInject(R.id.flight_searchticketcityfragment_citychange_img)//城市交换按钮
    ImageView citychange_img;
    /**
     * Vertical distance, in pixels from the dp_43 dimension, that the swap animations pass to
     * AnimatorUtils for each view; read once in initView.
     */
    private int index_search_item_height;//机票查询主界面 Item项的高度

    protected static final int START_CITY_REQ_CODE = 11;// 出发城市
    protected static final int ARRIVAL_CITY_REQ_CODE = 12;// 达到城市

    /**
     * True while the views sit in swapped positions; startcity_tv then shows the arrival city and
     * arrivecity_tv the departure city.
     */
    private boolean changeFlag = false;                 //是否做过交换标记
    /**
     * Both move flags are set when a swap starts and cleared by the animation callbacks; while
     * either is true, further swap taps are ignored.
     */
    private boolean depMoveFlag = false;                //标记出发城市是否运动
    private boolean arrMoveFlag = false;                //标记到达城市是否运动

    private CacheFlightCityCompose   flightCompose; //飞机票城市查询类

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // The compose helper and both CityContent objects must exist before initView, because
        // refreshCityViewshow reads the helper and writes into both objects.
        flightCompose=new CacheFlightCityCompose();
		View view=inflater.inflate(R.layout.flight_searchticketcityfragment_layout, null);
		ViewUtils.inject(this,view);
		startcityContent = new CityContent();
		arrivecityContent = new CityContent();
        initView();
		return view;
	}

    private void initView() {
        index_search_item_height=(int)getResources().getDimension(R.dimen.dp_43);//机票查询主界面 Item项的高度
        refreshCityViewshow();
        citychange_img.setOnClickListener(viewonclicklistener);
        startcity_tv.setOnClickListener(viewonclicklistener);
        arrivecity_tv.setOnClickListener(viewonclicklistener);
    }

    /**
     * The request code tells which text view was tapped, not which city it stands for;
     * onActivityResult resolves that through changeFlag. Each view passes its current CityContent
     * so the list can show the present choice.
     */
    View.OnClickListener viewonclicklistener=new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.flight_searchticketcityfragment_startcity_tv://出发城市
                    Intent intent = new Intent(getActivity(), CityListActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("currentCity", startcityContent);
                    startActivityForResult(intent, START_CITY_REQ_CODE);
                    break;
                case R.id.flight_searchticketcityfragment_arrivecity_tv://到达城市
                    Intent intent1 = new Intent(getActivity(), CityListActivity.class);
                    intent1.putExtra("type", 0);
                    intent1.putExtra("currentCity", arrivecityContent);
                    startActivityForResult(intent1, ARRIVAL_CITY_REQ_CODE);
                    break;
                case R.id.flight_searchticketcityfragment_citychange_img://城市交换
                    exchange_City();
                    break;
            }
        }
    };

    /**
     * 刷新机票选择城市UI
     */
    public void refreshCityViewshow() {
        // Each view gets the code its slot stands for. Example: departure code X, arrival Y, not
        // swapped: startcity_tv shows X's name. After one swap the store holds X as arrival and
        // changeFlag is true, so startcity_tv still shows X.
        FlightCity startcity=flightCompose.getFlightCity(changeFlag?FlightSearchTicketData.getArriveCity():FlightSearchTicketData.getDepartCity());//获取出发城市
        SetViewUtils.setView(startcity_tv, startcity.getCityName());
        FlightCity arrivrcity=flightCompose.getFlightCity(changeFlag?FlightSearchTicketData.getDepartCity():FlightSearchTicketData.getArriveCity());//获取到达城市
        SetViewUtils.setView(arrivecity_tv, arrivrcity.getCityName());
        // The CityContent objects follow the views, not the store, so under changeFlag
        // startcityContent holds the arrival city.
        startcityContent.setCityName(startcity.getCityName());
        startcityContent.setCityCode(startcity.getCityCode());
        arrivecityContent.setCityName(arrivrcity.getCityName());
        arrivecityContent.setCityCode(arrivrcity.getCityCode());
    }

    /**
     * Created in onCreateView and filled by each refreshCityViewshow; they are passed as
     * currentCity when a city list opens.
     */
    private CityContent startcityContent; //出发城市对象
    private CityContent arrivecityContent; // 目的城市对象
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data or no cityContent extra changes nothing; resultCode is not
        // checked.
        if(data!=null){
            CityContent mCityContent = (CityContent) data
                    .getSerializableExtra("cityContent");
            if (mCityContent != null) {
                String cityCode = mCityContent.getCityCode();
                switch (requestCode) {
                    case START_CITY_REQ_CODE://出发城市
                        // Under changeFlag the tapped top view stands for the arrival city, so the
                        // picked code replaces the arrival city; the arrival branch below mirrors
                        // this.
                        if(changeFlag){
                            FlightSearchTicketData.setArrivecity(cityCode);//到达城市
                        }else{
                            FlightSearchTicketData.setDepartcity(cityCode);//出发城市
                        }

                        // Redraws both views and their CityContent objects from the updated store.
                        refreshCityViewshow();
                        break;
                    case ARRIVAL_CITY_REQ_CODE:
                        if(changeFlag){
                            FlightSearchTicketData.setDepartcity(cityCode);
                        }else{
                            FlightSearchTicketData.setArrivecity(cityCode);//到达城市
                        }

                        refreshCityViewshow();
                        break;
                }
            }
        }
    }

    /**
     * 切换 出发城市到达城市
     */
    private void  exchange_City(){
        // Blocks a second swap until both animations have reported finishing, so the flags and
        // view positions cannot fall out of step.
        if(depMoveFlag||arrMoveFlag){
            return;
        }
        // Both codes are read before either setter runs; otherwise the second setter would copy
        // the value just written.
        String depCity=FlightSearchTicketData.getDepartCity();
        String arrCity=FlightSearchTicketData.getArriveCity();
        // Both branches swap the stored codes the same way and differ only in which animation they
        // start and the direction flags passed; changeFlag toggles on each swap.
        if(!changeFlag){  //第一次交换
            changeFlag=true;
            depMoveFlag=true;                                       //标记出发城市要移动
            arrMoveFlag=true;
            // No refresh follows: the views keep their text and trade places instead. Example: X
            // to Y becomes Y to X, while the view that showed X now sits in the arrival slot.
            FlightSearchTicketData.setDepartcity(arrCity);//出发城市
            FlightSearchTicketData.setArrivecity(depCity); //到达城市
            // Each callback clears only its own view's flag, so a swap unblocks once both have
            // finished.
            AnimatorUtils.translateYCity(startcity_tv, true, index_search_item_height, new AnimatorUtils.OnFinshListener() {
                @Override
                public void isFinish(boolean bool) {
                    depMoveFlag=false;  //标记出发城市移动完成
                }
            });
            AnimatorUtils.translateYCity(arrivecity_tv, false, index_search_item_height, new AnimatorUtils.OnFinshListener() {
                @Override
                public void isFinish(boolean bool) {
                    arrMoveFlag=false;
                }
            });

        }else{
            // Returning swap: translateYCity2 with the direction flags reversed moves the views
            // back into their original slots.
            changeFlag=false;
            depMoveFlag=true;//标记出发城市要移动
            arrMoveFlag=true;
            FlightSearchTicketData.setDepartcity(arrCity);
            FlightSearchTicketData.setArrivecity(depCity);

            AnimatorUtils.translateYCity2(startcity_tv, false, index_search_item_height, new AnimatorUtils.OnFinshListener() {
                @Override
                public void isFinish(boolean bool) {
                    depMoveFlag=false;  //标记出发城市移动完成
                }
            });
            AnimatorUtils.translateYCity2(arrivecity_tv, true, index_search_item_height, new AnimatorUtils.OnFinshListener() {
                @Override
                public void isFinish(boolean bool) {
                    arrMoveFlag=false;
                }
            });
        }
    }

}
