/*
 * Shows flight search results for a rebooking leg, with a date calendar, a results list and a sort
 * bar each hosted as a fragment. The leg value from CacheFlightData.getEndorseSearchTravle() picks
 * the outbound or the return search request cached there, for both the query and the title; 1
 * selects outbound, since the title then gets the "(去)" prefix. The first onResume starts the
 * fetch. The calendar and list fragments call back through ListingInterface to update the result
 * count or to fetch again after a date change. Successful responses go to the list and sort
 * fragments, and going back clears the cached leg data before finishing.
 */
package cn.fenritor.b2c.flight.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.entity.FlightCity;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingResponseInfo;
import cn.fenritor.b2c.flight.entity.FlightSearchRequest;
import cn.fenritor.b2c.flight.flightinterface.FlightTicketListingInterface;
import cn.fenritor.b2c.flight.fragment.FlightEndorseListingTicketCalenderFragment;
import cn.fenritor.b2c.flight.fragment.FlightEndorseListingTicketInfoFragment;
import cn.fenritor.b2c.flight.fragment.FlightEndorseListingTicketSortFragment;
import cn.fenritor.b2c.index.BaseActivity;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.topview.TopView;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.util.LogUtils;
import cn.fenritor.b2c.xutils.view.annotation.ContentView;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.List;

@ContentView(R.layout.flight_ticketlisting_layout)
public class FlightTicketEndorseListingActivity extends BaseActivity{
    
    /**工具条*/
    @ViewInject(R.id.flightticketlisting_topview)
    TopView topview;
    //航班日历
    @ViewInject(R.id.flightticketlisting_calender_lineral)
    LinearLayout calender_lineral;
    //航班数据
    @ViewInject(R.id.flightticketlisting_flightticketlisting_lineral)
    LinearLayout flightticketlisting_lineral;
    //航班排序
    @ViewInject(R.id.flightticketlisting_sort_lineral)
    LinearLayout sort_lineral;
    private FragmentManager fragmentManager;
    /**
     * The three fragments are created once with the activity, so isAdded() in initWidget can tell
     * whether each one is already attached.
     */
    private FlightEndorseListingTicketCalenderFragment calenderFragment=new FlightEndorseListingTicketCalenderFragment();
    private FlightEndorseListingTicketInfoFragment infoFragment=new FlightEndorseListingTicketInfoFragment();
    private FlightEndorseListingTicketSortFragment sortFragment=new FlightEndorseListingTicketSortFragment();
    /**
     * Makes onResume fetch only on the first resume; returning from another screen keeps the
     * current results instead of querying again.
     */
    boolean isfirst=true;
    @Override
    public void initWidget(){
    	 // All three containers are filled in one transaction committed at the end, and a fragment
    	 // is placed only if it is not yet added.
    	 fragmentManager = getFragmentManager();
         FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
         if (!calenderFragment.isAdded()) {
             // Any child views left in the container are removed before the fragment replaces its
             // content.
             if(calender_lineral.getChildCount()>0){
                 calender_lineral.removeAllViews();
                }
             // The calendar and list fragments get the shared callback; the sort fragment does not
             // and reacts only to setresponseData.
             calenderFragment.setListingInterface(ListingInterface);
			beginTransaction.replace(R.id.flightticketlisting_calender_lineral, calenderFragment);
         }
         if (!infoFragment.isAdded()) {
             if(flightticketlisting_lineral.getChildCount()>0){
            	 flightticketlisting_lineral.removeAllViews();
                }
             infoFragment.setListingInterface(ListingInterface);
			beginTransaction.replace(R.id.flightticketlisting_flightticketlisting_lineral, infoFragment);
         }
         if (!sortFragment.isAdded()) {
             if(sort_lineral.getChildCount()>0){
            	 sort_lineral.removeAllViews();
                }
			beginTransaction.replace(R.id.flightticketlisting_sort_lineral, sortFragment);
         }
         beginTransaction.commit();
    }
    @Override
	protected void onResume() {
		// The flag is cleared after dorequestData, so a later resume skips the request.
		if(isfirst){
			dorequestData();
			isfirst=false;
		}
		
		super.onResume();
	}
    private void dorequestData(){
		// The sort fragment receives the list fragment's adapter, so sorting acts on the adapter
		// the list displays.
		sortFragment.setadapter(infoFragment.getAdaper());
   		// Leg 1 queries the outbound request; any other value, not just 2, falls through to the
   		// return request.
   		if(CacheFlightData.getEndorseSearchTravle()==1){
   			//改签
   			refreshFlightData(CacheFlightData.endorseGoSearchRequest);
   		}else{
   			refreshFlightData(CacheFlightData.endorseBackSearchRequest);
   					}
	}
    FlightTicketListingInterface ListingInterface=new FlightTicketListingInterface() {
		
		@Override
		public void refreshTitleHbCount(List<FilghtTicketListingInfo> flis) {
			
			// A null list shows a count of zero rather than failing; for example, 12 flights gives
			// "共12条".
			if(flis == null){
    			topview.setTitleBelowText("共0条");
    		}else{
    			topview.setTitleBelowText("共" + flis.size() + "条");
    		}
		}
		
		@Override
		public void refreshFlightCabinData(FilghtTicketListingResponseInfo listingresponsenew) {
		}

        @Override
        public void changeSearchFlightDate() {
            // Re-reads the cached request for the current leg, so a date change takes effect only
            // once the cached request holds the new date.
            dorequestData();
        }
    };
    /**
     * 航班数据刷新
     */
    private void refreshFlightData(FlightSearchRequest flightSearchRequest){

		// The title is refreshed before the request starts, so it reflects the leg being searched
		// even if the call fails.
		refreshTopView();
    	  new ProgressDialog(this).startNetWork(new RequestForJson().searchFlightTicket(flightSearchRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                  @Override
                  public String onSuccess(String t) {
                        FilghtTicketListingResponseInfo listingresponse=PraseUtils.parseJson(t, FilghtTicketListingResponseInfo.class);
                      // On a failed result, the list fragment shows its failure view with the
                      // returned rtp value and 0, and the sort bar is left as it was.
                      if(listingresponse.isFail()){
                          infoFragment.contralFailViewShow(listingresponse.getRtp(),0);
                      }else{
                       // 刷新排序界面
					sort_lineral.setVisibility(View.VISIBLE);
					infoFragment.contralSuccessViewShow();
					// The list fragment gets the request as well as the data, so it can work with
					// the search that produced these results.
					infoFragment.setRefeshSearchRequest(flightSearchRequest);
    				infoFragment.setRefreshData(listingresponse);
                        
    				sortFragment.setresponseData(listingresponse);
                  	sortFragment.setRefreshViewShow();
                      }
                    // The result is null; the parsed data is consumed only through the fragments
                    // above.
                    return null;
                }
                
                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog d) {
                    // A transport failure is only logged; the views keep whatever they showed
                    // before.
                    LogUtils.e(msg);
                }
            });

    }
    /**
     * 刷新头部航班信息
     */
    private void refreshTopView(){
    	//刷新顶部信息-单程
    	if(CacheFlightData.endorseflighttravle_type==1){//单程
            // In the one-way case (type 1), the title always comes from the outbound request and
            // has no leg prefix, e.g. "DepartName-ArriveName".
            String departCity = CacheFlightData.endorseGoSearchRequest.getDepartCity();
            String arrivealCity = CacheFlightData.endorseGoSearchRequest.getArrivalCity();
            FlightCity depart = CacheFlightData.cacheflightCompose.getFlightCity(departCity);
             FlightCity arriveal = CacheFlightData.cacheflightCompose.getFlightCity(arrivealCity);
             topview.setTitle(depart.getCityName()+"-"+arriveal.getCityName());
		}else{
		    // Otherwise the leg picks both the request and the "(去)" or "(回)" prefix.
		    if(CacheFlightData.getEndorseSearchTravle()==1){
			    refreshSingleorBackFlightTopView(CacheFlightData.endorseGoSearchRequest,CacheFlightData.getEndorseSearchTravle());
			}else{
			    refreshSingleorBackFlightTopView(CacheFlightData.endorseBackSearchRequest,CacheFlightData.getEndorseSearchTravle());
			}
		}
    	
    	// The back listener is set again on every refresh; it goes through goBack, so the cache
    	// cleanup also runs.
    	topview.getBackView().setOnClickListener(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View arg0) {
    			goBack();
    		}
    	});
    	
    }
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here so the leg cleanup in goBack runs. Other keys return false without
		// reaching the base class.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			goBack();
			return true;
		}
		return false;
	}
    public void goBack(){
            // Leg 1 clears all cached rebooking data. Leg 2 removes only the outbound entry from
            // endorseTravelDataMap. Any other value leaves the cache untouched before finishing.
            if(CacheFlightData.getEndorseSearchTravle()==1){
                CacheFlightData.clearn_Endorsedata();
            }else if(CacheFlightData.getEndorseSearchTravle()==2){
                CacheFlightData.endorseTravelDataMap.remove("GO_ENDORSEFLIGHT_DATA");
            }
        
        finish();
    }
    private void refreshSingleorBackFlightTopView(FlightSearchRequest flightSearchRequest,int type){
    	//刷新顶部信息-去程/回程
    	String departCity=flightSearchRequest.getDepartCity();
    	String arrivealCity=flightSearchRequest.getArrivalCity();
    	FlightCity depart = CacheFlightData.cacheflightCompose.getFlightCity(departCity);
    	FlightCity arriveal = CacheFlightData.cacheflightCompose.getFlightCity(arrivealCity);
    	String gotj="";
    	// Type 1 gives "(去)" and every other value gives "(回)", so a return leg titled from cities
    	// A and B reads "(回)A-B".
    	if(type==1){
    		gotj="(去)";
    	}else{
    		gotj="(回)";
    	}
    	// The null check covers only the title call; the city lookups above run either way.
    	if(topview!=null)
		topview.setTitle(gotj+depart.getCityName()+"-"+arriveal.getCityName());
    }
}
