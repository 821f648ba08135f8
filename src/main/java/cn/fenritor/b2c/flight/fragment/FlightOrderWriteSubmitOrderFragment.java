/*
 * Drives the bottom bar of the flight order-writing screen: it shows the order total, opens a
 * price-detail popup, and submits the booking. The host activity pushes state in through the
 * public refresh methods: passengers, insurance, cabin service fees, standard prices and delivery
 * address. Only refreshFlightStandPriceData recomputes the total and copies service fees into the
 * detail objects, so the other refresh calls should come before it. Submitting checks passengers
 * and contacts, runs a whitelist check when either leg's cwh is "1", asks for confirmation if a
 * price lookup failed, then books and opens the payment screen.
 */
package cn.fenritor.b2c.flight.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.entity.AddressInfo;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.b2c.flight.entity.FlightTicketDetailPrice;
import cn.fenritor.b2c.flight.entity.FlightTicketOrderCache;
import cn.fenritor.b2c.flight.entity.FlightValidWhitelistRequest;
import cn.fenritor.b2c.flight.entity.FlightWhiteCabin;
import cn.fenritor.b2c.flight.entity.FlightWhitePassenger;
import cn.fenritor.b2c.flight.logic.FlightCommonLogic;
import cn.fenritor.b2c.flight.logic.FlightLogical;
import cn.fenritor.b2c.flight.request.FlightBookTicketPassenger;
import cn.fenritor.b2c.flight.request.FlightBookTicketRequest;
import cn.fenritor.b2c.flight.request.FlightBookTicketVoyage;
import cn.fenritor.b2c.flight.response.FlightBookTicketResponse;
import cn.fenritor.b2c.flight.response.FlightQueryInsuranceInfo;
import cn.fenritor.b2c.flight.response.FlightQueryStandPriceResponse;
import cn.fenritor.b2c.flight.response.FlightQueryStandPriceResponseInfo;
import cn.fenritor.b2c.flight.response.FlightQueryStandPriceResponseInfoList;
import cn.fenritor.b2c.flight.response.FlightTicketDetailResInfo;
import cn.fenritor.b2c.flight.response.FlightValidWhiteListResponse;
import cn.fenritor.b2c.flight.ui.FlightTicketOrderEditActivity;
import cn.fenritor.b2c.flight.ui.FlightVerifyPayActivity;
import cn.fenritor.b2c.member.entity.FrequentPassenger;
import cn.fenritor.b2c.util.common.Arith;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.view.dialog.CustomDialog;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.util.LogUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * Its fields are shared by the click listener, the refresh methods and the request builders, and
 * they stay empty until the host activity calls the matching refresh method.
 */
public class FlightOrderWriteSubmitOrderFragment extends  Fragment {
	
	@ViewInject(R.id.flight_ticketorderwrite_pricedetail_tv)
	TextView pricedetail_tv;
	
	@ViewInject(R.id.flight_ticketorderwrite_orderprice)//总价
	TextView orderprice;
	
	@ViewInject(R.id.flight_ticketorderwrite_ordersubmit_bt)
	Button ordersubmit_bt;
	
	//去程订单缓存数据实体类
	private  FlightTicketOrderCache goflightTicketOrderCache;
	//回程订单缓存数据实体类
	private FlightTicketOrderCache backflightTicketOrderCache;
	
/** 乘机人对象的集合*/
	private ArrayList<FrequentPassenger> choosepassengers;
	
	
	/**
	 * Delivery address. When null, the recipient fields are sent as empty strings and the delivery
	 * fee counts as 0 in both the total and the popup.
	 */
	private AddressInfo journerInfo;
	
	//保险实体类
	private FlightQueryInsuranceInfo insuranceSelected;

	/**
	 * Set from outside the fragment and read only at submit time. When true, the user must confirm
	 * before the booking request is sent.
	 */
	public boolean insurancepricerequestfail;
	
	/**
	 * Per-unit insurance price parsed from the selected insurance's getStp. It is 0 when no
	 * insurance is selected.
	 */
	private double insuranceprice;
	/** 保险数量*/
	private int insuranceCounts;
	//标准价集合
	 private List<FlightQueryStandPriceResponseInfo> gopfs;
	//标准价集合
	 private List<FlightQueryStandPriceResponseInfo> backpfs;
	 /**
	  * Like insurancepricerequestfail, this only changes the submit flow: true adds "标准价" to the
	  * confirmation prompt.
	  */
	 public boolean standpricerequestfail;
	 
	 /**
	  * Per-passenger service fees. The total reads these fields directly, but the detail objects
	  * receive them only inside refreshFlightStandPriceData.
	  */
	 private double  goServicePrice;
	 private double backServicePrice;
	 
	 private FlightQueryStandPriceResponse  standPriceResponse;
	 /**
	  * Created eagerly so the refresh methods can write to it at any time. backTicketDetailPrice
	  * exists only for round trips, and its null value marks a one-way order elsewhere.
	  */
	 private FlightTicketDetailPrice goTicketDetailPrice=new FlightTicketDetailPrice();
	 private FlightTicketDetailPrice backTicketDetailPrice;
	 
	 /**
	  * Index 0 is the contact name and index 1 the phone. doRequestCheck fills it, so the request
	  * builder depends on a successful check having run first.
	  */
	 private String []contacts;//联系人联系电话的数组
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated without attaching it to the container. ViewUtils.inject then binds
		// the @ViewInject fields, which onViewCreated needs before it sets listeners.
		View bootomview= LayoutInflater.from(getActivity()).inflate(R.layout.flightorderwritesubmitorder_fragment,container,false);
		ViewUtils.inject(this,bootomview);
	    //假如为往返机票
		if(CacheFlightData.getSearchTravle()==2){
			backTicketDetailPrice=new FlightTicketDetailPrice();
		}
		return bootomview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The back entry is null for one-way orders, and the whitelist branch checks for that
		// before reading it.
		goflightTicketOrderCache=CacheFlightData.travelDataMap.get("GO_FLIGHT_DATA");
		backflightTicketOrderCache=CacheFlightData.travelDataMap.get("BACK_FLIGHT_DATA");
		//价格明细
		pricedetail_tv.setOnClickListener(onclickview);
		//下单提交按钮设置
		ordersubmit_bt.setOnClickListener(onclickview);
	}
	
	/**
	 * One listener serves both the price-detail text and the submit button, dispatching on the
	 * view id.
	 */
	View.OnClickListener onclickview=new View.OnClickListener() {
		
		// Kept across clicks so that a second tap on the price detail closes the popup that is
		// showing.
		private PopupWindow popWindow;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			//价格明细点击
			case R.id.flight_ticketorderwrite_pricedetail_tv:
				// The delivery fee is written to the back leg on round trips and to the go leg
				// otherwise, so the popup carries it on exactly one leg's detail.
				if(backTicketDetailPrice!=null){
					
					backTicketDetailPrice.setJourneyPrice(journerInfo!=null?journerInfo.getJourneyPrice():0);
				}
				else{
					goTicketDetailPrice.setJourneyPrice(journerInfo!=null?journerInfo.getJourneyPrice():0);
				}
				// If the popup is showing, the tap dismisses it. Otherwise both inner branches
				// build a fresh popup, so it always reflects the latest prices.
				if(popWindow!=null&&popWindow.isShowing()){
					popWindow.dismiss();
				}
				else{
				if(popWindow==null){
					popWindow=FlightCommonLogic.showFlightDetailPopWindow(getActivity(), goTicketDetailPrice, backTicketDetailPrice);
					
				}
				else{//popWindow!=null && !popWindow.isShowing()
					popWindow=FlightCommonLogic.showFlightDetailPopWindow(getActivity(), goTicketDetailPrice, backTicketDetailPrice);
				}
				}
				break;
			case R.id.flight_ticketorderwrite_ordersubmit_bt:
				// Besides validating, doRequestCheck fills contacts, which
				// dosubmitFlightOrderRequest reads later.
				if(doRequestCheck()){
					//假如  去程存在白名单验证
					String swhgo=goflightTicketOrderCache.getCachedetailres().getCwh();
					String cwhback=null;
					//假如存在  回程机票白名单验证
					if(backflightTicketOrderCache!=null){
					  cwhback=backflightTicketOrderCache.getCachedetailres().getCwh();
					}
					// A whitelist check is needed if either leg's cwh is "1". For one-way orders
					// cwhback stays null, and "1".equals(null) is false.
					if("1".equals(swhgo)||"1".equals(cwhback)){//出现白名单1就要验证白名单
						FlightValidWhitelistRequest validWhitelistRequest=new FlightValidWhitelistRequest();
						List<FlightWhiteCabin> whites=new ArrayList<FlightWhiteCabin>();
						List<FlightWhitePassenger> passengers=new ArrayList<FlightWhitePassenger>();
						// The ID type defaults to "NI". With "NI" the card number comes from
						// getIno, otherwise from getPno; for example, itp "PP" sends the pno
						// value.
						for(int i=0;i<choosepassengers.size();i++){
							FrequentPassenger frequentPassenger=choosepassengers.get(i);
							FlightWhitePassenger passenger=new FlightWhitePassenger();
							passenger.setPassCardType(frequentPassenger.getItp()==null?"NI":frequentPassenger.getItp());
							passenger.setPassCard(frequentPassenger.getItp()==null||"NI".equals(frequentPassenger.getItp())?frequentPassenger.getIno():frequentPassenger.getPno());
							passenger.setPassName(frequentPassenger.getCnm());
							passengers.add(passenger);
						}
						validWhitelistRequest.setPassengers(passengers);
						
						//去程出现了白名单
						if("1".equals(swhgo)){
							FlightWhiteCabin flightWhiteCabin = getFlightWhiteCabin(goflightTicketOrderCache);
							whites.add(flightWhiteCabin);
							}
						if("1".equals(cwhback)){
							FlightWhiteCabin flightWhiteCabin=getFlightWhiteCabin(backflightTicketOrderCache);
							whites.add(flightWhiteCabin);
							
						}
						
						validWhitelistRequest.setWhites(whites);
						//发起白名单验证请求
						final ProgressDialog dialog=new ProgressDialog(getActivity());
						// The check runs asynchronously. Booking continues only from inside
						// onSuccess, never directly after this call.
						dialog.startNetWork(new RequestForJson().validWhitelist(validWhitelistRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
							@Override
							public String onSuccess(String json) {
								FlightValidWhiteListResponse standPriceResponse=PraseUtils.parseJson(json, FlightValidWhiteListResponse.class);
								if(standPriceResponse.isFail()){
									ToastUtils.Toast_default("验证白名单失败");
								}
								else{
						        	// On success, the raw response JSON is written into the app's
						        	// files directory before the result is examined.
						        	String path =getActivity().getFilesDir()+"/FlightValidWhiteListResponse.txt";
						        	FlightLogical.writeStringToSdCard(path, json, getActivity());
						        	String nmn=standPriceResponse.getNmn();
						        	ToastUtils.Toast_default("验证白名单成功");
						        	// nmn names the passengers who failed. When it is empty,
						        	// booking proceeds; otherwise a dialog lists the names and no
						        	// booking is sent.
						        	if(TextUtils.isEmpty(nmn)){
						        		doSubmitFlightOrder();
									 }else{
									 //提示未通过白名单验证的乘机人
									 final CustomDialog customDialog=new CustomDialog(getActivity());
									 customDialog.setTitle("提示");
									 customDialog.setMessage(nmn+"不能通过白名单验证");
									 customDialog.setLeftButton("确定", new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											customDialog.dismiss();
										}
									});
									customDialog.show();
									}
							}
							return null;
							}

							// A network failure is only logged. The order is not submitted and the
							// user can tap submit again.
							@Override
							public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
								LogUtils.e(msg);
							}
						});
						
						
					}
					else{
						doSubmitFlightOrder();
					}
				}
				break;
			default:
				break;
			}
			
		}

		
	};
	
	/** 
	 * 提交订单预定机票操作
	 * */
	private void doSubmitFlightOrder() {
		// The request is built before any dialog appears, so confirming later sends the state as
		// it was at this moment.
		final FlightBookTicketRequest dosubmitFlightOrderRequest = dosubmitFlightOrderRequest();
		//保险或者标准价的获取任何一个失败都提示确认是否继续下单
		if(standpricerequestfail||insurancepricerequestfail){
			String failedrequestnoticetitle="";
			if(standpricerequestfail&&insurancepricerequestfail){
				failedrequestnoticetitle="标准价,保险";
			}
			else if(standpricerequestfail){
				 failedrequestnoticetitle="标准价";
			}
			else if(insurancepricerequestfail){
				 failedrequestnoticetitle="保险";
			}
			 final CustomDialog customDialog=new CustomDialog(getActivity());
			 customDialog.setTitle("提示");
			 customDialog.setMessage("您的"+failedrequestnoticetitle+"信息数据获取失败,可能价格计算有误,最后的价格已服务器生成价格为准!是否确定?");
			 customDialog.setLeftButton("确定", new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
					doFlightOrderRequest(dosubmitFlightOrderRequest);
				}
			});
			 customDialog.setRightButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
				}
			});
			customDialog.show();
		}
		else{
			doFlightOrderRequest(dosubmitFlightOrderRequest);
		}
		
	
	}

	/** 
	 *  发起提交预定机票请求
	 * */
	private void doFlightOrderRequest(
			FlightBookTicketRequest dosubmitFlightOrderRequest) {
		final ProgressDialog dialog=new ProgressDialog(getActivity());
		
		// On success, a failed response shows its getRtp text as a toast. Otherwise the parsed
		// response goes to FlightVerifyPayActivity with flag 1.
		dialog.startNetWork(new RequestForJson().bookTicket(dosubmitFlightOrderRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@SuppressLint("NewApi")
			@Override
			public String onSuccess(String json) {
				FlightBookTicketResponse detailresponse=PraseUtils.parseJson(json, FlightBookTicketResponse.class);
				if(detailresponse.isFail()){
						ToastUtils.Toast_default(detailresponse.getRtp());
				}else{
					Intent intent=new Intent(getActivity(), FlightVerifyPayActivity.class);
					intent.putExtra("flag", 1);
					intent.putExtra("BookTicketResponse", detailresponse);
					// Cached flight data is cleared before the payment screen starts, after the
					// response has been placed in the intent.
					CacheFlightData.clearn_data();
					startActivity(intent);
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
			}
		});
	}
	
	
	/**
	 * 获取白名单验证的舱位信息(政策id、舱位、航班号、会话id)
	 * @param flightTicketOrderCache 去程或回程的FlightTicketOrderCache实体类
	 * @return
	 */
	private FlightWhiteCabin getFlightWhiteCabin(FlightTicketOrderCache flightTicketOrderCache) {
		// Takes policy id and cabin from the detail result, and flight number and session id from
		// the listing info, the same sources getFlightBookTicketVoyage uses.
		FlightWhiteCabin flightWhiteCabin=new FlightWhiteCabin();
		FlightTicketDetailResInfo cachedetailres=flightTicketOrderCache.getCachedetailres();
		FilghtTicketListingInfo cachelistinfo=flightTicketOrderCache.getCachelistinfo();
		flightWhiteCabin.setPolicyId(cachedetailres.getPid());
		flightWhiteCabin.setCabin(cachedetailres.getCab());
		flightWhiteCabin.setFlightNo(cachelistinfo.getFno());
		flightWhiteCabin.setSessionId(cachelistinfo.getSid());
		return flightWhiteCabin;
	}

	/**
	 * Assumes contacts and choosepassengers are non-null, which holds only after doRequestCheck
	 * has returned true.
	 */
	private FlightBookTicketRequest dosubmitFlightOrderRequest() {
		FlightBookTicketRequest bookTicketRequest = new FlightBookTicketRequest();
		// An empty insurance code is sent when no insurance is selected.
		bookTicketRequest.setInsuranceCode(insuranceSelected ==null ? "":insuranceSelected.getIcd());
		bookTicketRequest.setContactMobile(contacts[1]);
		bookTicketRequest.setContactName(contacts[0]);
		bookTicketRequest.setRecipient(journerInfo==null?"":journerInfo.getName());
		bookTicketRequest.setRcptPhone(journerInfo==null?"":journerInfo.getPhone());
		bookTicketRequest.setDeliveryAddress(journerInfo==null?"":journerInfo.getAddressInfo().trim());
		List<FlightBookTicketPassenger> passengers = new ArrayList<FlightBookTicketPassenger>();
		for (int i = 0; i < choosepassengers.size(); i++) {
			FlightBookTicketPassenger passenger = new FlightBookTicketPassenger();
			FrequentPassenger frequentPassenger = choosepassengers.get(i);
			// The passenger type defaults to "1". The name falls back to getCen when getCnm is
			// empty.
			passenger.setPassenType(frequentPassenger.getPty()==null?"1":frequentPassenger.getPty());
			String cnm = frequentPassenger.getCnm();
			if(TextUtils.isEmpty(cnm)){
				passenger.setName(frequentPassenger.getCen());
			}else{
				passenger.setName(cnm);
			}
			passenger.setSex(frequentPassenger.getSex());
			passenger.setBirthday(frequentPassenger.getDob());
			passenger.setBindName("");
			// This writes "NI" back into the shared FrequentPassenger object, so the list passed
			// in by the host is changed too.
			if(frequentPassenger.getItp() == null){
				frequentPassenger.setItp("NI");
			}
			passenger.setIdentificationType(frequentPassenger.getItp());
			passenger.setIdentificationNum("NI".equals(frequentPassenger.getItp())?frequentPassenger.getIno():frequentPassenger.getPno());
			passenger.setMobileNum(frequentPassenger.getPhe());
			// Every passenger gets the same insurance count.
			passenger.setInsuranceNum(insuranceCounts+"");
			passenger.setNationality(frequentPassenger.getNat());
			passengers.add(passenger);
		}
		bookTicketRequest.setPassengers(passengers);
		List<FlightBookTicketVoyage> voyages = new ArrayList<FlightBookTicketVoyage>();
		FlightBookTicketVoyage goflightBookTicketVoyage=getFlightBookTicketVoyage(goflightTicketOrderCache);
		voyages.add(goflightBookTicketVoyage);
		//往返
		if(CacheFlightData.getSearchTravle()==2&&backflightTicketOrderCache!=null){
			FlightBookTicketVoyage backflightBookTicketVoyage=getFlightBookTicketVoyage(backflightTicketOrderCache);
			voyages.add(backflightBookTicketVoyage);
		}
		bookTicketRequest.setVoyages(voyages);
		return bookTicketRequest;
	}

	/** 
	 *   获取提交数据
	 *   @param flightTicketOrderCache  订单缓存实体类
	 * */
	private FlightBookTicketVoyage getFlightBookTicketVoyage(FlightTicketOrderCache flightTicketOrderCache) {
		FlightBookTicketVoyage ticketVoyage = new FlightBookTicketVoyage();
		FilghtTicketListingInfo gocachelistinfo = flightTicketOrderCache.getCachelistinfo();
		FlightTicketDetailResInfo gocachedetailres = flightTicketOrderCache.getCachedetailres();
		ticketVoyage.setFlightNo(gocachelistinfo.getFno());
		ticketVoyage.setSessionId(gocachelistinfo.getSid());
		ticketVoyage.setCabinNo(gocachedetailres.getCab());
		ticketVoyage.setPolicyId(gocachedetailres.getPid());
		return ticketVoyage;
	}
	
	/**
	 * In pfl, index 0 holds the go-leg prices and index 1 the back-leg prices. The lists are
	 * rebuilt on each call, but prices already stored in the detail objects are overwritten only
	 * for types present in the new data.
	 */
	public void refreshFlightStandPriceData(
			FlightQueryStandPriceResponse standPriceResponse) {
		this.standPriceResponse = standPriceResponse;
		List<FlightQueryStandPriceResponseInfoList> pfl = standPriceResponse.getPfl();
		gopfs = new ArrayList<FlightQueryStandPriceResponseInfo>();
    	//假如为往返机票,回程数据
		if(CacheFlightData.getSearchTravle()==2){
			backpfs = new ArrayList<FlightQueryStandPriceResponseInfo>();
			// The back leg needs at least two pfl entries. With fewer, backpfs stays empty and the
			// back detail prices keep their old values.
			if(pfl!=null&&pfl.size()>1){
			FlightQueryStandPriceResponseInfoList   flightQueryStandPriceResponseInfoList=pfl.get(1);
			if(flightQueryStandPriceResponseInfoList!=null&&flightQueryStandPriceResponseInfoList.getPfs()!=null&&flightQueryStandPriceResponseInfoList.getPfs().size()>0){
				backpfs.addAll(flightQueryStandPriceResponseInfoList.getPfs());
			}
		}
    	}
		if(pfl!=null&&pfl.size()>0){
			FlightQueryStandPriceResponseInfoList   flightQueryStandPriceResponseInfoList=pfl.get(0);
    		if(flightQueryStandPriceResponseInfoList!=null&&flightQueryStandPriceResponseInfoList.getPfs()!=null&&flightQueryStandPriceResponseInfoList.getPfs().size()>0){
    			gopfs.addAll(flightQueryStandPriceResponseInfoList.getPfs());
    		}
    	}
    		// The back leg also gets its passenger count and insurance here, while the go leg gets
    		// them from refreshChooseedPassengers and refreshInsurancePriceAndCounts.
    		setGoAndBackDetailPrice(gopfs,goTicketDetailPrice);
    		goTicketDetailPrice.setServicePrice(goServicePrice);
	    	if(backpfs!=null&&CacheFlightData.getSearchTravle()==2){
	    		setGoAndBackDetailPrice(backpfs,backTicketDetailPrice);
		    	backTicketDetailPrice.setServicePrice(backServicePrice);
		    	backTicketDetailPrice.setAdultCount(choosepassengers!=null?choosepassengers.size():0);//乘机人总数
		    	backTicketDetailPrice.setInsurancePrice(insuranceprice);
		    	backTicketDetailPrice.setInsuranceCount(insuranceCounts);//保险数量
	    	}
	    	
		// The new prices become visible only through this recomputation of the total.
		refreshTalPriceShow();
	}

	/**
	 * For each entry, ptp "1", "2" or "3" selects the adult, child or infant slot, and other
	 * values are skipped. If a type repeats, the last entry wins. A null or non-numeric spr, acf
	 * or fut makes Double.valueOf throw.
	 */
	private void setGoAndBackDetailPrice(
			List<FlightQueryStandPriceResponseInfo> pfs, FlightTicketDetailPrice ticketDetailPrice) {
		for(int i=0;i<pfs.size();i++){
			FlightQueryStandPriceResponseInfo flightQueryStandPriceResponseInfo=pfs.get(i);
			String ptp=flightQueryStandPriceResponseInfo.getPtp();//1成人，2儿童，3婴儿
			Double BYE = Double.valueOf(flightQueryStandPriceResponseInfo.getSpr());
			Double Bulider =Double.valueOf(flightQueryStandPriceResponseInfo.getAcf());
		Double Fiel =Double.valueOf(flightQueryStandPriceResponseInfo.getFut());
			if("1".equals(ptp)){ 
				ticketDetailPrice.setTicketPriceAdult(BYE);
				ticketDetailPrice.setFlightAdultBulider(Bulider);
				ticketDetailPrice.setFlightAdultFuel(Fiel);
			}else if("2".equals(ptp)){
				ticketDetailPrice.setTicketPriceChildren(BYE);
				ticketDetailPrice.setFlightChildrenBulider(Bulider);
				ticketDetailPrice.setFlightChildrenFuel(Fiel);
			}
			else if("3".equals(ptp)){
				ticketDetailPrice.setTicketPriceBady(BYE);
				ticketDetailPrice.setFlightBadyBulider(Bulider);
				ticketDetailPrice.setFlightBadyFuel(Fiel);
			}
		}
	}

	
	/**
	 * The host activity must be FlightTicketOrderEditActivity, or the cast throws. Passengers are
	 * checked first, then the name, then the phone, and a toast names the first thing missing.
	 */
	protected boolean doRequestCheck() {
		if(choosepassengers==null||choosepassengers.size()<1){
			ToastUtils.Toast_default("请选择乘机人!");
			return false;
		}//姓名和电话的返回逻辑
		contacts = ((FlightTicketOrderEditActivity)getActivity()).getContactsInfo();
		if(TextUtils.isEmpty(contacts[0])){
			ToastUtils.Toast_default("请输入联系人姓名!");
			return false;
		}else if(TextUtils.isEmpty(contacts[1])){
			ToastUtils.Toast_default("请输入联系人电话!");
			return false;
		}
		return true;
		
	}
	
	/**
	 * For n passengers, each leg adds n × (adult fare + construction + fuel + service) plus n ×
	 * insurance price × insurance count. Example: n=2, fare 500, construction 50, fuel 0, service
	 * 10, insurance 20, count 1 gives 1000+100+20+40 = 1160.
	 */
	public void refreshTalPriceShow(){
		// Without passengers the displayed total is left unchanged.
		if(choosepassengers==null)return;
		if(goTicketDetailPrice==null)return;
		double  goPriceAdult = Arith.mul( goTicketDetailPrice.getTicketPriceAdult(), choosepassengers.size());//去程票价adult
		double  goBuliderAdultandgoFuelAdult =Arith.add(Arith.mul(goTicketDetailPrice.getFlightAdultBulider(), choosepassengers.size()),Arith.mul(goTicketDetailPrice.getFlightAdultFuel(), choosepassengers.size()));//去程燃油与机建总和adult
		double  goInsurancePriceAdult = Arith.mul(insuranceprice,choosepassengers.size());//去程保险总和adult
		double  goServiceAdult = Arith.mul(goServicePrice,choosepassengers.size());//去程服务费总和
		double  gotalprice = Arith.add(goPriceAdult, Arith.add(goBuliderAdultandgoFuelAdult, Arith.add(goServiceAdult, Arith.mul(goInsurancePriceAdult, insuranceCounts))));
		
		double  backtalprice=0;
		
		//回程
		 if(backpfs!=null&&CacheFlightData.getSearchTravle()==2&&backTicketDetailPrice!=null){//为往返
			 double  backPriceAdult = Arith.mul(backTicketDetailPrice.getTicketPriceAdult(), choosepassengers.size());//回程票价adult
			 double  backBuliderAdultAdbackFuelAdult = Arith.add(Arith.mul(backTicketDetailPrice.getFlightAdultBulider(), choosepassengers.size()), Arith.mul(backTicketDetailPrice.getFlightAdultFuel(), choosepassengers.size()));//回程燃油与机建总和adult
			 double  backInsurancePriceAdult = Arith.mul(insuranceprice,choosepassengers.size());//回程保险总和adult
			 double  backServiceAdult = Arith.mul(backServicePrice,choosepassengers.size());//回程服务费总和
			 backtalprice = Arith.add(backPriceAdult, Arith.add(backBuliderAdultAdbackFuelAdult, Arith.add(backServiceAdult, Arith.mul(backInsurancePriceAdult, insuranceCounts))));
		 	}
		 // The delivery fee is added once for the whole order, not per leg or per passenger.
		 double totlaprice = Arith.add(gotalprice,Arith.add(backtalprice, journerInfo==null?0:journerInfo.getJourneyPrice()));
		 SetViewUtils.setView(orderprice, FormatUtils.formatPrice(totlaprice));
	}
	
	
	/**
	 * Stores the caller's list itself and updates the detail counts, but it does not refresh the
	 * total. The next refreshTalPriceShow or refreshFlightStandPriceData shows the change.
	 */
	public void refreshChooseedPassengers(ArrayList<FrequentPassenger> passengers){
		choosepassengers=passengers;	
		goTicketDetailPrice.setAdultCount(passengers==null?0:passengers.size());//乘机人总数
		if(backTicketDetailPrice!=null)
		backTicketDetailPrice.setAdultCount(passengers!=null?passengers.size():0);//乘机人总数
	}
	
	/** 
	 * 刷新保险的金额与数量
	 * */
	public void refreshInsurancePriceAndCounts(	FlightQueryInsuranceInfo insuranceSelected, int insuranceCounts) {
		
		// A null selection gives a price of 0, but the count is stored as given. Only the detail
		// objects are updated, not the displayed total.
		this.insuranceSelected = insuranceSelected;
		this.insuranceprice = insuranceSelected == null ? 0 :Double.valueOf(insuranceSelected.getStp());
		this.insuranceCounts = insuranceCounts;
		
		goTicketDetailPrice.setInsurancePrice(insuranceprice);
    	goTicketDetailPrice.setInsuranceCount(insuranceCounts);
    	if(backTicketDetailPrice!=null){
    	backTicketDetailPrice.setInsurancePrice(insuranceprice);
    	backTicketDetailPrice.setInsuranceCount(insuranceCounts);
    	}
	}
	
	
	/** 
	 * 刷新 去程与回程舱位服务费
	 * */
	public void refreshCabinServicePrice(double goServicePrice, double backServicePrice) {
		// Only stores the fees. They reach the detail objects at the next
		// refreshFlightStandPriceData and the total at the next recomputation.
		this.goServicePrice = goServicePrice;
		this.backServicePrice = backServicePrice;
	}


	public void refreshJourneyAddressInfo(AddressInfo addressInfo) {
		// The address takes effect at the next total recomputation and when the price-detail popup
		// is next opened.
		journerInfo=addressInfo;
	}

}
