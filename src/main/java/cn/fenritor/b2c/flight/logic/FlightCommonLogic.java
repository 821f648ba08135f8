/*
 * Static helpers behind the flight listing, cabin detail, price and payment screens; the class
 * keeps no fields, and shared state lives in CacheFlightData's static members. The filter panel's
 * check boxes come from per-group string arrays, their clicks go to a
 * FlightTicketListScreenEngine, and checks saved in CacheFlightData are restored. A filter
 * selection held as a list of comma-joined strings is applied to a listing response, either
 * locally or through a fresh search whose result reaches the caller by callback. Other helpers
 * group cabin detail entries by Prt, build the fare breakdown popup and the rule dialog, show a
 * confirm/cancel dialog, and start PayActivity with per-order totals.
 */
package cn.fenritor.b2c.flight.logic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.cache.CacheFlightData;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.b2c.flight.entity.FilghtTicketListingResponseInfo;
import cn.fenritor.b2c.flight.entity.FlightDetailParentGroudList;
import cn.fenritor.b2c.flight.entity.FlightSearchRequest;
import cn.fenritor.b2c.flight.entity.FlightShaixuanRadioInfo;
import cn.fenritor.b2c.flight.entity.FlightTicketDetailPrice;
import cn.fenritor.b2c.flight.flightinterface.FlightNoticeDialogInterface;
import cn.fenritor.b2c.flight.flightinterface.FlightTicketListingInterface;
import cn.fenritor.b2c.flight.request.FlightGetRemarkRequest;
import cn.fenritor.b2c.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.b2c.flight.response.FlightGetRemarkResponse;
import cn.fenritor.b2c.flight.response.FlightOrderDetailRes;
import cn.fenritor.b2c.flight.response.FlightOrderDetailTgqResBean;
import cn.fenritor.b2c.flight.response.FlightOrderDetailTgqResInfo;
import cn.fenritor.b2c.flight.response.FlightTicketDetailRes;
import cn.fenritor.b2c.flight.response.FlightTicketDetailResInfo;
import cn.fenritor.b2c.pay.entity.OrderInfo;
import cn.fenritor.b2c.pay.ui.PayActivity;
import cn.fenritor.b2c.util.common.Arith;
import cn.fenritor.b2c.util.common.ScreenUtils;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.util.common.VeDate;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.util.operation.SortUtils;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.view.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * The class has no fields, and every member is static, so callers pass in the Context, engine,
 * lists and callbacks each helper works on.
 */
public class FlightCommonLogic {
	/**
	 * 初始化机票列表筛选数据
	 */
	public static void initFlightTicketScreenData( Context context, 
		FlightTicketListScreenEngine mFlightTicketlistScreenEngine, 
		ArrayList<FlightShaixuanRadioInfo> parentlist, 
		List<String[]> childstringitem) {

		// Builds one FlightShaixuanRadioInfo per entry of childstringitem and appends it to
		// parentlist in that order. Only positions 0, 1 and 2 get a check box row, and they go to
		// the time, shipping and HKgs parts of the engine; a group at position 3 or later gets a
		// group view only. The cached check box list is read once here, so each group's restore
		// step sees the state saved before this rebuild.
		List<List<CheckBox>> checkIndexList = CacheFlightData.getcheckIndexList;
		// Shared by every box in group 2, whose row gets a 20 px left margin.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(20, 0, 0, 0);
		for (int i = 0; i < childstringitem.size(); i++) {
			// The group layout must have a RelativeLayout as its first child whose second child is
			// a TextView; the casts on the next lines throw ClassCastException if the layout
			// changes.
			View groupviewone = LayoutInflater.from(context).inflate(R.layout.flight_shaixuan_groupitem, null);
			FlightShaixuanRadioInfo radioInfo = new FlightShaixuanRadioInfo();
			radioInfo.setGroupview(groupviewone);
			ViewGroup childoneviewgroup = (ViewGroup) groupviewone;
			RelativeLayout relativeLayout = (RelativeLayout) childoneviewgroup.getChildAt(0);
			TextView tv = (TextView) relativeLayout.getChildAt(1);
			// Group 0: one box per string, and a click passes the box's position j, which matches
			// the position innitCheckedBoxShow uses when it restores a saved check.
			if (i == 0) {
				LinearLayout childviewone = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.flight_shaixuan_childoneitem, null);
				List<CheckBox> cbs = new ArrayList<CheckBox>();
				String[] childoneitem = childstringitem.get(i);
				for (int j = 0; j < childoneitem.length; j++) {
					final int index = j;
					// createCheckBoxView returns the inflated item view, and the cast to CheckBox
					// holds only while that layout's root is a CheckBox.
					CheckBox createRadioButtonView = (CheckBox) createCheckBoxView(context);
					createRadioButtonView.setText(childoneitem[j]);
					childviewone.addView(createRadioButtonView);
					cbs.add(createRadioButtonView);
					createRadioButtonView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mFlightTicketlistScreenEngine.ticketListTimeScreen(index);
						}
					});
				}
				radioInfo.setChildview(childviewone);
				// The engine receives the labels, the boxes in the same order, the group's
				// TextView and the row before any restored check is replayed, so
				// ticketListTimeScreen can find the boxes it updates.
				mFlightTicketlistScreenEngine.innitTimeData(childoneitem,cbs,tv,childviewone);
				// Restoring checks runs after the engine is primed, because it calls the same
				// screen methods a click would.
				innitCheckedBoxShow(mFlightTicketlistScreenEngine,childviewone,checkIndexList,i);
			}
			
			// Group 1 follows the same pattern as group 0, but its strings go to the engine after
			// the views, in innitShippingData's own argument order.
			if (i == 1) {
				LinearLayout childviewone= (LinearLayout) LayoutInflater.from(context).inflate(R.layout.flight_shaixuan_childtwoitem, null);
				List<CheckBox> shippingcbs = new ArrayList<CheckBox>();
				String[] childtwoitem = childstringitem.get(i);
				for (int j = 0; j < childtwoitem.length; j++) {
					final int index = j;
					CheckBox createRadioButtonView = (CheckBox) createCheckBoxView(context);
					createRadioButtonView.setText(childtwoitem[j]);
					childviewone.addView(createRadioButtonView);
					shippingcbs.add(createRadioButtonView);
					createRadioButtonView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mFlightTicketlistScreenEngine.ticketListShippingScreen(index);
						}
					});
				}
				radioInfo.setChildview(childviewone);
				mFlightTicketlistScreenEngine.innitShippingData(shippingcbs,tv,childviewone,childtwoitem);
				innitCheckedBoxShow(mFlightTicketlistScreenEngine,childviewone,checkIndexList,i);
			}
			
			if (i == 2) {
				LinearLayout childviewone = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.flight_shaixuan_childthreeitem, null);
				List<CheckBox> HKgscbs = new ArrayList<CheckBox>();
				String[] childthreeitem = childstringitem.get(i);
				for (int j = 0; j < childthreeitem.length; j++) {
					final int index = j;
					CheckBox createRadioButtonView = (CheckBox) createCheckBoxView(context);
					String twozima = childthreeitem[j];
					// Only codes that have an airline name, plus 不限, get a box. Skipped codes
					// leave no view, so a click passes the box's child index, not j, to match
					// the restore path.
					if (!TextUtils.isEmpty(CacheFlightData.cacheflightCompose.getAirComp(twozima)) || ("不限".equals(twozima))) {
						String xiaoxie = twozima.toLowerCase();
						// The logo resource is looked up by name, so code CA becomes air_line_ca;
						// if no such drawable exists, getDrawable throws and the catch below falls
						// back to the transparent shape.
						int resourceName = SetViewUtils.getResourceName("air_line_" + xiaoxie);
						Drawable selectorDrawable = context.getResources().getDrawable(R.drawable.testcheckselector);
						selectorDrawable.setBounds(0, 0,selectorDrawable.getMinimumWidth(), selectorDrawable.getMinimumHeight());
						Drawable drawable = null;
						// Position 0 gets no logo and shows its own string instead of an airline
						// name; every later position shows the name from getAirComp in place of
						// the code.
						if (j != 0) {
							try {
								drawable = context.getResources().getDrawable(resourceName);
								drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
								// Padding between logo and text is set only when the logo loads;
								// the fallback shape keeps the default spacing.
								createRadioButtonView.setCompoundDrawablePadding(14);
							} catch (Exception e) {
								// Resources.getDrawable throws Resources.NotFoundException for an
								// unknown id, and that lands here, so a missing logo still leaves
								// a blank slot of the shape's width and keeps the names lined up.
								drawable = context.getResources().getDrawable(R.drawable.tranlateshape_thirty);
								drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
							}
							
							createRadioButtonView.setCompoundDrawables(drawable,null,selectorDrawable,null);
							createRadioButtonView.setText(CacheFlightData.cacheflightCompose.getAirComp(childthreeitem[j]));
						}else{
							drawable = context.getResources().getDrawable(R.drawable.tranlateshape_thirty);
							drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
							createRadioButtonView.setText(childthreeitem[j]);
							createRadioButtonView.setCompoundDrawables(drawable,null,selectorDrawable,null);
						}
						// The layout params are set again for each added box, but every call
						// passes the same object, so the row ends up with one 20 px left margin.
						childviewone.setLayoutParams(layoutParams);
						childviewone.addView(createRadioButtonView);
						final int boxIndex = HKgscbs.size();
						HKgscbs.add(createRadioButtonView);
						createRadioButtonView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								mFlightTicketlistScreenEngine.ticketListHKgsScreen(boxIndex);
							}
						});
					}
				}
				radioInfo.setChildview(childviewone);
				// The engine gets the full code array, skipped codes included, while HKgscbs holds
				// only the boxes that were drawn, so the two can differ in length.
				mFlightTicketlistScreenEngine.innitHkgsData(HKgscbs,tv,childviewone,childthreeitem);
				innitCheckedBoxShow(mFlightTicketlistScreenEngine,childviewone,checkIndexList,i);
			}
			// Each group is appended whether or not it got a child row, so parentlist ends up the
			// same size as childstringitem.
			parentlist.add(radioInfo);
		}
	}
	
	/**
	 * Replays saved checks into a freshly built row. When the cache is null, only the row's first
	 * child is checked. Otherwise the check boxes at position i of the cache are scanned, and each
	 * checked position j checks the new row's child j and calls the matching engine screen method,
	 * just as a click would.
	 */
	private static void innitCheckedBoxShow(FlightTicketListScreenEngine mFlightTicketlistScreenEngine,LinearLayout childView, List<List<CheckBox>> checkIndexList,int i) {
		if (checkIndexList != null) {
			// Needs the cache to hold at least i+1 lists and the new row to have at least as many
			// children as the cached list, or getChildAt returns null and the cast and setChecked
			// fail.
			List<CheckBox> list = checkIndexList.get(i);
			for (int j = 0; j < list.size(); j++) {
				CheckBox checkBox = list.get(j);
				if (checkBox.isChecked()) {
					// The match is by position: a saved check at index 3 checks the fourth child
					// of the new row, whatever its label is now.
					CheckBox checkbox = (CheckBox) childView.getChildAt(j);
					checkbox.setChecked(true);
					if (i == 0) {
						mFlightTicketlistScreenEngine.ticketListTimeScreen(j);
					} else if (i == 1) {
						mFlightTicketlistScreenEngine.ticketListShippingScreen(j);
					} else if (i == 2) {
						mFlightTicketlistScreenEngine.ticketListHKgsScreen(j);
					}
				}
			}
		} else {
			// With no cache the first box is checked without calling the engine, so nothing is
			// re-filtered on first open.
			CheckBox checkbox = (CheckBox) childView.getChildAt(0);
			checkbox.setChecked(true);
		}
	}

	/**
	 * Builds one filter item with full width and a height of one sixteenth of the screen height,
	 * for example 1920 / 16 = 120 px.
	 */
	public static View createCheckBoxView(Context context){
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, ScreenUtils.getScreenHeight(context)/16);
		View inflate = LayoutInflater.from(context).inflate(R.layout.flight_shaixuan_radionbut_item, null);
		inflate.setLayoutParams(lp);
		return inflate;
	}
	/**
	 * 请求机票数据 , 获取筛选之后的结果集
	 */
	public static FilghtTicketListingResponseInfo initscreenResaultList(
			FlightTicketListingInterface mFlightTicketListingInterface,
			Context context,
			FilghtTicketListingResponseInfo listingresponse,
			List<String> screenResaultList) {
		// screenResaultList must hold at least two strings: position 0 the time ranges, position 1
		// the cabin choice and position 2 the airline names, each joined by commas. The returned
		// object is filled at once when the cabin part is 不限; otherwise it comes back empty with
		// Isscreenrequestdata set, and it is filled later, inside the network callback, before
		// refreshFlightCabinData hands it to the caller.
		FilghtTicketListingResponseInfo listingresponsenew = new FilghtTicketListingResponseInfo();
		// Only the cabin part decides between filtering locally and searching again; 不限 filters
		// the listing already held, and any other value needs a new search.
		String[] split = screenResaultList.get(1).split(",");
		for (int i = 0; i < split.length; i++) {
			if (split[i].equals("不限")) {
				screenTimeAndHkgsData(screenResaultList, listingresponsenew,listingresponse);
			} else {
				// The flag is set before the request starts, so a caller can tell an object that
				// is still waiting from one already filtered.
				listingresponsenew.setIsscreenrequestdata(true);
				requestScreenFlightData(mFlightTicketListingInterface,context,screenResaultList,listingresponse,listingresponsenew);
			}
		}
		return listingresponsenew;
	}
	
	/**
	 * Runs a new flight search that keeps the session and route of the current search but sets the
	 * chosen cabin type, then applies the time and airline filters to the reply.
	 */
	private static void requestScreenFlightData(
			final FlightTicketListingInterface mFlightTicketListingInterface,
			Context context,
			final List<String> screenResaultList,
			FilghtTicketListingResponseInfo listingresponse,
			final FilghtTicketListingResponseInfo listingresponsenew){
		FlightSearchRequest SearchRequest = new FlightSearchRequest();
		String string = screenResaultList.get(1);
		// The whole position-1 string is mapped, so a value that is not exactly one of the known
		// labels becomes cabin type 0.
		String cabincode = getFlightCabinCode(string);
		SearchRequest.setCabinType(cabincode);
		SearchRequest.setSessionId(listingresponse.getSid());
			// getSearchTravle() == 1 takes the route and date from the outbound search; any other
			// value uses the return search.
			if (CacheFlightData.getSearchTravle()==1) {
				SearchRequest.setDepartCity(CacheFlightData.goSearchRequest.getDepartCity());
				SearchRequest.setArrivalCity(CacheFlightData.goSearchRequest.getArrivalCity());
				SearchRequest.setDepartDate(CacheFlightData.goSearchRequest.getDepartDate());
			} else {
				SearchRequest.setDepartCity(CacheFlightData.backSearchRequest.getDepartCity());
				SearchRequest.setArrivalCity(CacheFlightData.backSearchRequest.getArrivalCity());
				SearchRequest.setDepartDate(CacheFlightData.backSearchRequest.getDepartDate());
			}
		new ProgressDialog(context).startNetWork(new RequestForJson().searchFlightTicket(SearchRequest.toXML()),new HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						// A reply whose fail flag is set is dropped with no message, and the
						// caller's object stays empty with its request flag set.
						FilghtTicketListingResponseInfo listingresponseinfo = PraseUtils.parseJson(json,FilghtTicketListingResponseInfo.class);
						if (!listingresponseinfo.isFail()) {
							screenTimeAndHkgsData(screenResaultList,listingresponsenew, listingresponseinfo);
							mFlightTicketListingInterface.refreshFlightCabinData(listingresponsenew);
						}
						// The returned value is null on every path, success or not.
						return null;
					}
					@Override
					public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
						// A network failure is only logged, so the caller gets no refresh call.
						LogUtils.e(msg);
					}
				});
	}

	/**
	 * Copies the header fields of listingresponsetwo into listingresponseone, then rebuilds its
	 * Flis: first from the time ranges at position 0, then narrowed by the airline names at
	 * position 2. Position 1, the cabin, is skipped here, since the cabin only chooses which
	 * flight list arrives in listingresponsetwo.
	 */
	private static void screenTimeAndHkgsData(List<String> screenResaultList,
			FilghtTicketListingResponseInfo listingresponseone,
			FilghtTicketListingResponseInfo listingresponsetwo) {
		listingresponseone.setAwys(listingresponsetwo.getAwys());
		listingresponseone.setDairs(listingresponsetwo.getDairs());
		// The target gets a new empty list, so the flights are collected into its own list and not
		// into the source's.
		listingresponseone.setFlis(new ArrayList<FilghtTicketListingInfo>());
		listingresponseone.setSid(listingresponsetwo.getSid());
		listingresponseone.setSer(listingresponsetwo.getSer());
		listingresponseone.setTme(listingresponsetwo.getTme());
		List<FilghtTicketListingInfo> flis = listingresponsetwo.getFlis();
		// flis2 keeps pointing at the time-filtered list even after setFlis later replaces the
		// target's list, so every airline name is matched against the same time-filtered set.
		List<FilghtTicketListingInfo> flis2 = listingresponseone.getFlis();
		for (int i = 0; i < screenResaultList.size(); i++) {
			String string = screenResaultList.get(i);
			if (i == 0) {
				String[] split = string.split(",");
				for (int j = 0; j < split.length; j++) {
					String content = split[j];
					// 不限 copies every source flight as is; a range part keeps only the flights
					// whose Det falls inside it.
					if ("不限".equals(content)) {
						for (int k = 0; k < flis.size(); k++) {
							FilghtTicketListingInfo filghtTicketListingInfo = flis.get(k);
							flis2.add(filghtTicketListingInfo);
						}
					}else{
						// A part is split on '-' into a lower bound split2[0] and an upper bound
						// split2[1], and both must be present or the index 1 access throws.
						String[] split2 = content.split("-");
						for (int k = 0; k < flis.size(); k++) {
							FilghtTicketListingInfo filghtTicketListingInfo = flis.get(k);
							// The flight is kept when VeDate.getTwoHourDM gives zero or more
							// against the lower bound and zero or less against the upper bound, so
							// both ends count as inside.
							if (VeDate.getTwoHourDM(filghtTicketListingInfo.getDet(),split2[0]) >= 0 && VeDate.getTwoHourDM(filghtTicketListingInfo.getDet(),split2[1]) <= 0) {
								flis2.add(filghtTicketListingInfo);
							}
						}
					}
				}
			}else if(i == 2){
					String[] split = string.split(",");
					// One list collects matches for all the names, so picking two airlines gives
					// their flights in the order of the names.
					List<FilghtTicketListingInfo> flis3 = new ArrayList<FilghtTicketListingInfo>();
					for (int j = 0; j < split.length; j++) {
						String content = split[j];
						// 不限 adds no filter; if every part is 不限, Flis stays the time-filtered
						// list.
						if (!"不限".equals(content)) {
							for (int k = 0; k < flis2.size(); k++) {
								FilghtTicketListingInfo filghtTicketListingInfo = flis2.get(k);
								// The flight's Awy code is turned into a name through getAirComp
								// and compared with the selected name, since the panel shows names
								// and not codes.
								String airComp = CacheFlightData.cacheflightCompose.getAirComp(filghtTicketListingInfo.getAwy());
								if (content.equals(airComp)) {
									flis3.add(filghtTicketListingInfo);
								}
							}
							listingresponseone.setFlis(flis3);
						}
					}
				}
			}
		}

	/**
	 * Maps the cabin label to the search code: 不限 to 0, 经济舱 to 1, 公务舱/头等舱/经济舱全价 to 2, and anything
	 * else, null included, to 0.
	 */
	public static String getFlightCabinCode(String code) {
		return "不限".equals(code) ? 
				"0" : "经济舱".equals(code) ? 
				"1" : "公务舱/头等舱/经济舱全价".equals(code) ? 
						"2" : "0";
	}

	/**
	 * Groups the cabin entries into parentgrouplist by Prt. Only Prt values "1" to "6" make a
	 * group, and entries with any other Prt are dropped. Within each group, entries are sorted by
	 * price, entries whose Rsn is "0" are moved to the end, and entries with Cwh "1" are marked.
	 * The group's first entry then becomes its header and is removed from the children, and
	 * finally the groups are sorted by Prt.
	 */
	public static void initFlightCabintDetailData(
			FlightTicketDetailRes ticketdetailresponse,ArrayList<FlightDetailParentGroudList> parentgrouplist) {
		List<FlightTicketDetailResInfo> cbns = ticketdetailresponse.getCbns();
		for (int i = 0; i < cbns.size(); i++) {
			FlightTicketDetailResInfo flightTicketDetailResInfo = cbns.get(i);
			// Each entry is tested against "1" to "6", so at most one j matches, and a new group
			// is made only the first time that Prt is seen.
			for (int j = 1; j < 7; j++) {
				String prt = j + "";
				if (prt.equals(flightTicketDetailResInfo.getPrt())) {
					if (parentgrouplist.size() == 0) {
						FlightDetailParentGroudList detailParentGroudList = new FlightDetailParentGroudList();
						detailParentGroudList.setPrt(flightTicketDetailResInfo.getPrt());
						parentgrouplist.add(detailParentGroudList);
					} else {
						boolean checkPrtForParent = CheckPrtForParent(parentgrouplist, prt);
						if (checkPrtForParent) {
							FlightDetailParentGroudList detailParentGroudList = new FlightDetailParentGroudList();
							detailParentGroudList.setPrt(flightTicketDetailResInfo.getPrt());
							parentgrouplist.add(detailParentGroudList);
						}
					}
				}
			}
		}
		// Only Prt values that got a group receive children, so every group has at least one
		// entry; the header step below relies on this when it calls get(0).
		for (int j = 0; j < cbns.size(); j++) {
			FlightTicketDetailResInfo flightTicketDetailResInfo = cbns.get(j);
			for (int k = 0; k < parentgrouplist.size(); k++) {
				FlightDetailParentGroudList flightDetailParentGroudList = parentgrouplist.get(k);
				List<FlightTicketDetailResInfo> childlistinfo = flightDetailParentGroudList.getChildlistinfo();
				String prt = flightDetailParentGroudList.getPrt();
				if (flightTicketDetailResInfo.getPrt().equals(prt)) {
					childlistinfo.add(flightTicketDetailResInfo);
				}
			}
		}
		for (int i = 0; i < parentgrouplist.size(); i++) {
			SortUtils.sortShippingByprice(parentgrouplist.get(i).getChildlistinfo(), 1);
		}
		for (int j = 0; j < parentgrouplist.size(); j++) {
			List<FlightTicketDetailResInfo> childlistinfo = parentgrouplist.get(j).getChildlistinfo();
			List<FlightTicketDetailResInfo> noseatlist = new ArrayList<FlightTicketDetailResInfo>();
			// The loop runs backward so that removals do not shift the entries still to be
			// visited. It also moves them in reverse: sorted [a(Rsn 0), b, c(Rsn 0)] gives
			// noseatlist [c, a] and a final order of [b, c, a].
			for (int k = childlistinfo.size() - 1; k >= 0; k--) {
				FlightTicketDetailResInfo flightTicketDetailResInfo = childlistinfo.get(k);
				if (flightTicketDetailResInfo.getRsn().equals("0")) {
					childlistinfo.remove(flightTicketDetailResInfo);
					noseatlist.add(flightTicketDetailResInfo);
				}
			}
			if (noseatlist.size() > 0) {
				childlistinfo.addAll(noseatlist);
			}
		}
		for (int i = 0; i < parentgrouplist.size(); i++) {
			List<FlightTicketDetailResInfo> childlistinfo = parentgrouplist.get(i).getChildlistinfo();
			for (int j = 0; j < childlistinfo.size(); j++) {
				FlightTicketDetailResInfo flightTicketDetailResInfo = childlistinfo.get(j);
				String cwh = flightTicketDetailResInfo.getCwh();
				// Only Cwh "1" sets Whiteimg; other entries keep whatever value they already had.
				if ("1".equals(cwh)) {
					flightTicketDetailResInfo.setWhiteimg(1);
				}
			}
		}
		for (int j = 0; j < parentgrouplist.size(); j++) {
			FlightDetailParentGroudList flightDetailParentGroudList = parentgrouplist.get(j);
			List<FlightTicketDetailResInfo> childlistinfo = flightDetailParentGroudList.getChildlistinfo();
			// The cheapest entry that is not at Rsn "0", or the first Rsn "0" entry if the whole
			// group is at 0, becomes the header and is taken out of the child list.
			flightDetailParentGroudList.setGroupinfo(childlistinfo.get(0));
			childlistinfo.remove(0);
		}
		SortUtils.sortShippingByPrt(parentgrouplist, 1);
	}

	/**
	 * Returns true when no group has this Prt yet, that is when a new group may be added, and
	 * false on the first match.
	 */
	public static boolean CheckPrtForParent(
			ArrayList<FlightDetailParentGroudList> parentgrouplist, String prt) {
		boolean result;
		for (int i = 0; i < parentgrouplist.size(); i++) {
			String prt2 = parentgrouplist.get(i).getPrt();
			if (prt.equals(prt2)) {
				result = false;
				return result;
			}
		}
		result = true;
		return result;
	}

	/**
	 * Keeps a seat code only when it is non-blank and found as a substring of 123456789A, so 5 or
	 * A come back unchanged; blank, null and other values come back as "0".
	 */
	public static String getSeatNumC(String snc) {
		if (StringUtils.isNotBlank(snc)) {
			if (!"123456789A".contains(snc)) {
				snc = "0";
			}
		}else{
			snc = "0";
		}
		return snc;
	}

	/**
	 * Shows the seat code: A as 充足, "0" as 无座位, and anything else as the code followed by 张, all
	 * in red except A.
	 */
	public static void getSeatNum(String seatnum,
			TextView list_ltemtwo_cabin_ticketcounts, boolean isenoughGreen, Context context) {
		if ("A".equals(seatnum)) {
			list_ltemtwo_cabin_ticketcounts.setText("充足");
			list_ltemtwo_cabin_ticketcounts.setTextColor(context.getResources().getColor(R.color.orangepriceshow));
			// For A the colour depends on the flag: orange when isenoughGreen is true, black
			// otherwise.
			if (isenoughGreen) {
				list_ltemtwo_cabin_ticketcounts.setTextColor(context.getResources().getColor(R.color.orangepriceshow));
			}else{
				list_ltemtwo_cabin_ticketcounts.setTextColor(Color.BLACK);
			}
		} else if ("0".equals(seatnum)) {
			list_ltemtwo_cabin_ticketcounts.setText("无座位");
			list_ltemtwo_cabin_ticketcounts.setTextColor(Color.RED);
		} else {
			list_ltemtwo_cabin_ticketcounts.setText(seatnum + "张");
			list_ltemtwo_cabin_ticketcounts.setTextColor(Color.RED);
		}
	}

	/**
	 * Wraps the text in a LinearLayout as wide as the screen less getDimenT(20), with
	 * getDimenT(padd) padding on all four sides.
	 */
	public static View get_v(String content, int padd, Context context) {
		LinearLayout linearLayout = new LinearLayout(context);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ScreenUtils.getScreenWidth(context) - (ScreenUtils.getDimenT(20,context)),
		ViewGroup.LayoutParams.WRAP_CONTENT);
		linearLayout.setLayoutParams(params);
		linearLayout.setPadding(ScreenUtils.getDimenT(padd, context),ScreenUtils.getDimenT(padd, context),ScreenUtils.getDimenT(padd, context), ScreenUtils.getDimenT(padd,context));
		TextView tvs = new TextView(context);
		tvs.setTextColor(Color.BLACK);
		tvs.setText(content);
		// getDimenT(15) gives pixels, and px2dip turns them back into a unit-free number for
		// setTextSize, which reads it as sp.
		tvs.setTextSize(ScreenUtils.px2dip(context, ScreenUtils.getDimenT(15, context)));
		linearLayout.addView(tvs);
		return linearLayout;
	}	
	
	/**
	 * 机票仓位价格信息显示     弹框
	 */
	public static PopupWindow showFlightDetailPopWindow(Context context,FlightTicketDetailPrice goTicketDetailPrice,FlightTicketDetailPrice backTicketDetailPrice){
		// The popup covers the screen height less dp_45 and is placed from the bottom with a dp_45
		// offset, so a dp_45 band at the bottom stays visible below it.
		View layout = LayoutInflater.from(context).inflate(R.layout.flight_detail_priceshow_pop, null);
		final PopupWindow mPopWin = new PopupWindow(layout, LayoutParams.FILL_PARENT , (int)(ScreenUtils.getScreenHeight(context)-context.getResources().getDimension(R.dimen.dp_45)));
		mPopWin.showAtLocation(layout, Gravity.BOTTOM, 0,(int)context.getResources().getDimension(R.dimen.dp_45));
		mPopWin.setClippingEnabled(true);
		mPopWin.setFocusable(true);
		mPopWin.setOutsideTouchable(true);
		// An empty BitmapDrawable background lets PopupWindow handle outside touches, which closes
		// the popup when setOutsideTouchable is true.
		mPopWin.setBackgroundDrawable(new BitmapDrawable());
		View dissview = layout.findViewById(R.id.flight_price_info_dismis_layout);
		dissview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopWin.dismiss();
			}
		});
		TextView singleflight_tv = (TextView) layout.findViewById(R.id.flight_detail_gopriceshow_singleflight_tv);
		// A null backTicketDetailPrice means a one-way trip, so the outbound block is titled 单程;
		// otherwise it is 去程 and the return block is shown too.
		SetViewUtils.setView(singleflight_tv, backTicketDetailPrice == null ? "单程" : "去程");
		LinearLayout backpriceshow_pop = (LinearLayout) layout.findViewById(R.id.flight_detail_backpriceshow_pop);
		if (backTicketDetailPrice != null) {
			backpriceshow_pop.setVisibility(View.VISIBLE);
			LinearLayout backaddareallineral = (LinearLayout) layout.findViewById(R.id.flight_detail_backpriceshow_pop_addareallineral);
			// A passenger row is added only when that type's count is above zero; the total row
			// after it is always added.
			if (backTicketDetailPrice.getAdultCount()>0) {
				View adultview = LayoutInflater.from(context).inflate(R.layout.flight_priceshow_pop_item, null);
				initPriceShowPopItem(adultview,backTicketDetailPrice,1,context);
				backaddareallineral.addView(adultview);
			}
			if (backTicketDetailPrice.getChildrenCount()>0) {
				View childrenview = LayoutInflater.from(context).inflate(R.layout.flight_priceshow_pop_item, null);
				initPriceShowPopItem(childrenview,backTicketDetailPrice,2,context);
				backaddareallineral.addView(childrenview);
			}
			if (backTicketDetailPrice.getBadyCount()>0){
				View babyview = LayoutInflater.from(context).inflate(R.layout.flight_priceshow_pop_item, null);
				initPriceShowPopItem(babyview,backTicketDetailPrice,3,context);
				backaddareallineral.addView(babyview);
			}
			View backtalviewview = LayoutInflater.from(context).inflate(R.layout.flight_priceshow_pop_item, null);
			initPriceShowPopItem(backtalviewview,backTicketDetailPrice,4,context);
			backaddareallineral.addView(backtalviewview);
		}
		// goTicketDetailPrice must not be null, since its counts are read without a check.
		LinearLayout addareallineral = (LinearLayout) layout.findViewById(R.id.flight_detail_gopriceshow_pop_addareallineral);
		if (goTicketDetailPrice.getAdultCount()>0) {
			View adultview = LayoutInflater.from(context).inflate(R.layout.flight_priceshow_pop_item, null);
			initPriceShowPopItem(adultview,goTicketDetailPrice,1,context);
			addareallineral.addView(adultview);
		}
		if (goTicketDetailPrice.getChildrenCount()>0) {
			View childrenview = LayoutInflater.from(context).inflate(R.layout.flight_priceshow_pop_item, null);
			initPriceShowPopItem(childrenview,goTicketDetailPrice,2,context);
			addareallineral.addView(childrenview);
		}
		if (goTicketDetailPrice.getBadyCount()>0){
			View babyview = LayoutInflater.from(context).inflate(R.layout.flight_priceshow_pop_item, null);
			initPriceShowPopItem(babyview,goTicketDetailPrice,3,context);
			addareallineral.addView(babyview);
		}
		View gotalviewview = LayoutInflater.from(context).inflate(R.layout.flight_priceshow_pop_item, null);
		initPriceShowPopItem(gotalviewview,goTicketDetailPrice,4,context);
		addareallineral.addView(gotalviewview);
		// The popup is already on screen when returned; the caller keeps it only to dismiss or
		// query it.
		return mPopWin;
	}

	/**
	 * 给价格显示item 赋值
	 */
	private static void initPriceShowPopItem(View view,
			FlightTicketDetailPrice goTicketDetailPrice, int i,Context context) {
		// Fills one price row, where i picks the type: 1 adult, 2 child, 3 infant, 4 total. Rows 1
		// to 3 show each unit price with its count, for example 800.00x2. Any other i leaves the
		// row's default texts.
		TextView passengertype = (TextView) view.findViewById(R.id.flight_poppriceiteminfo_passengertype);
		TextView ticketprice = (TextView) view.findViewById(R.id.flight_poppriceiteminfo_ticketprice);
		TextView buildandfuelprice = (TextView) view.findViewById(R.id.flight_poppriceiteminfo_buildandfuelprice);
		TextView insuranceprice = (TextView) view.findViewById(R.id.flight_poppriceiteminfo_insuranceprice);
		TextView journerprice = (TextView) view.findViewById(R.id.flight_poppriceiteminfo_journerprice);
		TextView serviceprice = (TextView) view.findViewById(R.id.flight_poppriceiteminfo_serviceprice);
		if (i == 1) {
			SetViewUtils.setView(passengertype, "成人");
			SetViewUtils.setView(ticketprice,
													FormatUtils.formatPrice(goTicketDetailPrice.getTicketPriceAdult())
													+ "x"
													+ goTicketDetailPrice.getAdultCount());
			// 成人单项
			SetViewUtils.setView(buildandfuelprice,
					FormatUtils.formatPrice(Arith.add(
							goTicketDetailPrice.getFlightAdultBulider(),
							goTicketDetailPrice.getFlightAdultFuel()))
							+ "x"
							+ goTicketDetailPrice.getAdultCount());

			// Insurance and service use the same unit price for every passenger type; only the
			// count differs.
			SetViewUtils.setView(insuranceprice,
					FormatUtils.formatPrice(goTicketDetailPrice
							.getInsurancePrice())
							+ "x"
							+ goTicketDetailPrice.getAdultCount());
			SetViewUtils.setView(serviceprice,
					FormatUtils.formatPrice(goTicketDetailPrice
							.getServicePrice())
							+ "x"
							+ goTicketDetailPrice.getAdultCount());
		} else if (i == 2) {
			SetViewUtils.setView(passengertype, "儿童");
			SetViewUtils.setView(ticketprice,
					FormatUtils.formatPrice(goTicketDetailPrice
							.getTicketPriceChildren())
							+ "x"
							+ goTicketDetailPrice.getChildrenCount());

			SetViewUtils.setView(buildandfuelprice,
					FormatUtils.formatPrice(Arith.add(
							goTicketDetailPrice.getFlightChildrenBulider(),
							goTicketDetailPrice.getFlightChildrenFuel()))
							+ "x"
							+ goTicketDetailPrice.getChildrenCount());
			SetViewUtils.setView(insuranceprice,
					FormatUtils.formatPrice(goTicketDetailPrice
							.getInsurancePrice())
							+ "x"
							+ goTicketDetailPrice.getChildrenCount());
			SetViewUtils.setView(serviceprice,
					FormatUtils.formatPrice(goTicketDetailPrice
							.getServicePrice())
							+ "x"
							+ goTicketDetailPrice.getChildrenCount());
		} else if (i == 3) {
			SetViewUtils.setView(passengertype, "婴儿");
			SetViewUtils.setView(ticketprice,
					FormatUtils.formatPrice(goTicketDetailPrice
							.getTicketPriceBady())
							+ "x"
							+ goTicketDetailPrice.getBadyCount());

			SetViewUtils.setView(buildandfuelprice,
					FormatUtils.formatPrice(Arith.add(
							goTicketDetailPrice.getFlightBadyBulider(),
							goTicketDetailPrice.getFlightBadyFuel()))
							+ "x"
							+ goTicketDetailPrice.getBadyCount());
			SetViewUtils.setView(insuranceprice,
					FormatUtils.formatPrice(goTicketDetailPrice
							.getInsurancePrice())
							+ "x"
							+ goTicketDetailPrice.getBadyCount());
			SetViewUtils.setView(serviceprice,
					FormatUtils.formatPrice(goTicketDetailPrice
							.getServicePrice())
							+ "x"
							+ goTicketDetailPrice.getBadyCount());
		} else if (i == 4) {
			// The total row switches every field to the orange text styles before its values are
			// set.
			passengertype.setTextAppearance(context, R.style.OrangeBigText_16);
			ticketprice.setTextAppearance(context, R.style.OrangeBigText_18);
			buildandfuelprice.setTextAppearance(context, R.style.OrangeBigText_18);
			insuranceprice.setTextAppearance(context, R.style.OrangeBigText_18);
			journerprice.setTextAppearance(context, R.style.OrangeBigText_18);
			serviceprice.setTextAppearance(context, R.style.OrangeBigText_18);
			SetViewUtils.setView(passengertype, "合计");
			SetViewUtils.setView(ticketprice, FormatUtils.formatPrice(getTicketPiaomianPricetal(goTicketDetailPrice)));
			SetViewUtils.setView(buildandfuelprice,FormatUtils.formatPrice(getTicketBuildanFuelPricetal(goTicketDetailPrice)));
			// The insurance total is the unit price times all passengers, for example 30 × (2 + 1
			// + 0) = 90, shown with InsuranceCount after the x.
			double totalcount = Arith.add(goTicketDetailPrice.getAdultCount(),Arith.add(goTicketDetailPrice.getChildrenCount(),goTicketDetailPrice.getBadyCount()));
			double totalinsurance = Arith.mul(goTicketDetailPrice.getInsurancePrice(),totalcount);
			SetViewUtils.setView(insuranceprice,FormatUtils.formatPrice(totalinsurance) + "x"+ goTicketDetailPrice.getInsuranceCount());
			// The service fee shows the unit price times the passenger count, with the count
			// passed through formatPrice as well.
			SetViewUtils.setView(serviceprice,
					FormatUtils.formatPrice(goTicketDetailPrice
							.getServicePrice())
							+ "x"
							+ FormatUtils.formatPrice(totalcount));
			SetViewUtils.setView(journerprice,
					FormatUtils.formatPrice(goTicketDetailPrice.getJourneyPrice()));
			// The itinerary delivery is charged once an order, so only the total row shows it.
			((View) journerprice.getParent()).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Adds builder plus fuel times count for each passenger type through Arith; for example
	 * (50+20)×2 + (0+10)×1 + (0+0)×0 = 150.
	 */
	private static double getTicketBuildanFuelPricetal(
			FlightTicketDetailPrice goTicketDetailPrice) {
		double adultBuildanFuel = Arith.mul(Arith.add(goTicketDetailPrice.getFlightAdultBulider(),goTicketDetailPrice.getFlightAdultFuel()),goTicketDetailPrice.getAdultCount());
		
		double childrenBuildanFuel = Arith.mul(Arith.add(goTicketDetailPrice.getFlightChildrenBulider(), 
				goTicketDetailPrice.getFlightChildrenFuel()), goTicketDetailPrice.getChildrenCount());
		
		double badyBuildanFuel = Arith.mul(Arith.add(goTicketDetailPrice.getFlightBadyBulider(), 
				goTicketDetailPrice.getFlightBadyFuel()), goTicketDetailPrice.getBadyCount());
		
		double totalBuildanFuel = Arith.add(adultBuildanFuel,Arith.add(childrenBuildanFuel,badyBuildanFuel));

		return totalBuildanFuel;
	}

	/**
	 * Adds each ticket price times its count; for example 800×2 + 400×1 + 80×0 = 2000.
	 */
	private static double  getTicketPiaomianPricetal(
			FlightTicketDetailPrice goTicketDetailPrice) {
		double adultprice = Arith.mul(goTicketDetailPrice.getTicketPriceAdult(),goTicketDetailPrice.getAdultCount());
		double childrenprice = Arith.mul(goTicketDetailPrice.getTicketPriceChildren(),goTicketDetailPrice.getChildrenCount());
		double babyprice = Arith.mul(goTicketDetailPrice.getTicketPriceBady(),goTicketDetailPrice.getBadyCount());
		double totalprice = Arith.add(adultprice,Arith.add(childrenprice,babyprice));
		return totalprice;
	}

	/**
	 * 弹框
	 */
	public static void showNoticeInfoDialog(Context context,String title,String content,final FlightNoticeDialogInterface flightNoticeDialogInterface){
		// Closing the dialog with back or by touching outside it calls neither confirm nor cancel,
		// because only the button listeners invoke the interface.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(content);
		// The callback runs before dismiss, so it still runs while the dialog is showing.
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				flightNoticeDialogInterface.confirm();
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				flightNoticeDialogInterface.cancel();
				dialog.dismiss();
			}
		});
		Dialog dialog = builder.create();
		dialog.show();
	}
//==================================弹窗==================================
	public static void initTgqRequestData(Context context,FlightTicketDetailResInfo flightTicketDetailResInfo,FilghtTicketListingInfo fightticketinfo) {
		// Rules already stored on the cabin entry are shown at once. Otherwise they are fetched by
		// session, flight number, cabin and policy id, and stored on the entry so a second tap
		// does not fetch them again.
		List<FlightOrderDetailTgqResInfo> rgas = flightTicketDetailResInfo.getRgas();
		if (rgas == null || rgas.size() == 0) {
			FlightGetRemarkRequest remarkRequest = new FlightGetRemarkRequest();
			remarkRequest.setSessionId(fightticketinfo.getSid());
			remarkRequest.setFlightNo(fightticketinfo.getFno());
			remarkRequest.setCabin(flightTicketDetailResInfo.getCab());
			remarkRequest.setPolicyId(flightTicketDetailResInfo.getPid());
			new ProgressDialog(context).startNetWork(new RequestForJson()
				.getRemark(remarkRequest.toXML()),new HpptRequestCallBackImpl() {

				@Override
				public String onSuccess(String json) {
					FlightGetRemarkResponse parseJson = PraseUtils.parseJson(json, FlightGetRemarkResponse.class);
					// A failed reply shows a toast, while a successful reply with null rules shows
					// nothing and stores nothing.
					if (!parseJson.isFail()) {
						List<FlightOrderDetailTgqResInfo> rgas = parseJson.getRgas();
						if (rgas != null) {
							flightTicketDetailResInfo.setRgas(rgas);
							FlightCommonLogic.createFlightTgqPopwindow(rgas,flightTicketDetailResInfo.getSpn(),context);
						}
					}else{
						ToastUtils.Toast_default("服务器数据异常!");
					}
					return null;
				}

				@Override
				public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
					// Transport errors are only logged, so the user sees no dialog and no message.
					LogUtils.e(msg);
				}
			});
		}else{
			createFlightTgqPopwindow(rgas,flightTicketDetailResInfo.getSpn(),context);
		}
	}

	//机票改签规则
	public static void createFlightTgqPopwindow(final List<FlightOrderDetailTgqResInfo> rgas,String spn,Context context) {
		// Builds a full-screen dialog that slides from the bottom, lists the rules through
		// initTgqView, shows spn when it is non-empty and hides the booking section in every case.
		View view = LayoutInflater.from(context).inflate(R.layout.flighttgqpopwindow_layout, null);
		LinearLayout saleinformationlineral = (LinearLayout) view.findViewById(R.id.flighttgqpopwindow_saleinformationlineral);
		TextView saleinformationtv = (TextView) view.findViewById(R.id.flighttgqpopwindow_saleinformationtv);
		LinearLayout bookingsinformationlineral = (LinearLayout) view.findViewById(R.id.flighttgqpopwindow_bookingsinformationlineral);
		TextView bookingsinformationtv = (TextView) view.findViewById(R.id.flighttgqpopwindow_bookingsinformationtv);
		ImageView layout = (ImageView) view.findViewById(R.id.tgqpopwindowall_img);
		// dialog is final so the image's click listener can dismiss it.
		final Dialog dialog = new Dialog(context, R.style.alertDialog);
		dialog.setContentView(view);
		//初始化 window
		android.view.WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		// The size and gravity are written back with setAttributes so the window takes them.
		attributes.width = LayoutParams.FILL_PARENT;
		attributes.height = LayoutParams.FILL_PARENT;
		attributes.gravity=Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		dialog.getWindow().setAttributes(attributes);
		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);//设置动画
		initTgqView(context,view,rgas);
		if (TextUtils.isEmpty(spn)) {
			saleinformationlineral.setVisibility(View.GONE);
		}else{
			SetViewUtils.setView(saleinformationtv, spn);
		}
			// The booking section is hidden whatever the input is; only the spn section depends on
			// the data.
			bookingsinformationlineral.setVisibility(View.GONE);
		layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Adds one item per rule group that still has content after deleteBankTgqList, each with its
	 * title and one white line per non-empty Itd:Itv pair. A null or empty list shows a toast
	 * instead.
	 */
	private static void initTgqView(Context context, View view, List<FlightOrderDetailTgqResInfo> list1) {
		if (list1 != null && list1.size() != 0) {
			LinearLayout tgq_dialog_twoinfoarea = (LinearLayout) view.findViewById(R.id.flighttgqpopwindow_lineral);
			// Filtering comes first, so the last-item check below refers to the filtered list and
			// the bottom line lands under the last item actually shown.
			List<FlightOrderDetailTgqResInfo> list = deleteBankTgqList(list1);
			for (int i = 0; i < list.size(); i++) {
				FlightOrderDetailTgqResInfo flightOrderDetailTgqResInfo = list.get(i);
				if (flightOrderDetailTgqResInfo !=null) {
					List<FlightOrderDetailTgqResBean> rgis = flightOrderDetailTgqResInfo.getRgis();
					View listtime = LayoutInflater.from(context).inflate(R.layout.flight_tgqpopwindow_listitem,null);
					ImageView imageView = (ImageView) listtime.findViewById(R.id.flight_cabin_tgq_dialog_refundimg);
					TextView refundtitle = (TextView) listtime.findViewById(R.id.flight_cabin_tgq_dialog_refundtitle);
					ImageView bootomline = (ImageView) listtime.findViewById(R.id.flight_tgqpopwindowitem_bootomline);
					final RelativeLayout relative = (RelativeLayout) listtime.findViewById(R.id.flight_cabin_tgq_dialog_tuipiao_real);
					final LinearLayout flight_cabin_tgq_dialog_tgadetail_info = (LinearLayout) listtime.findViewById(R.id.flight_cabin_tgq_dialog_tgadetail_info);
					SetViewUtils.setView(refundtitle, flightOrderDetailTgqResInfo.getRgn());
					if (rgis != null && rgis.size() > 0) {
						for (int j = 0; j < rgis.size(); j++) {
							FlightOrderDetailTgqResBean flightOrderDetailTgqResBean = rgis.get(j);
							TextView tgqtext = new TextView(context);
							tgqtext.setGravity(Gravity.CENTER_VERTICAL);
							tgqtext.setTextColor(context.getResources().getColor(R.color.white));
							String contentone;
							// A null Itd or Itv becomes empty, so the line reads ":value" or
							// "value:" instead of holding the word null.
							if (flightOrderDetailTgqResBean.getItd() ==null) {
								contentone = "";
							}else{
								contentone = flightOrderDetailTgqResBean.getItd();
							}
							String contenttwo;
							if (flightOrderDetailTgqResBean.getItv() ==null) {
								contenttwo = "";
							}else{
								contenttwo = flightOrderDetailTgqResBean.getItv();
							}
							String concatrnated = contentone + contenttwo;
							tgqtext.setText(contentone + ":" + contenttwo);
							// A pair with both sides empty adds no line.
							if (!TextUtils.isEmpty(contentone) || !TextUtils.isEmpty(contenttwo)) {
								flight_cabin_tgq_dialog_tgadetail_info.addView(tgqtext);
							}
						}
						
						
						// Heights are known only after layout, so a one-time pre-draw hook copies
						// the measured height of the rule column to the left block and its icon.
						flight_cabin_tgq_dialog_tgadetail_info.getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener() {
							
							@Override
							public boolean onPreDraw() {
								// The listener removes itself first, so the resize happens once
								// and does not fire again on the redraw it causes.
								flight_cabin_tgq_dialog_tgadetail_info.getViewTreeObserver().removeOnPreDrawListener(this);
								int height = flight_cabin_tgq_dialog_tgadetail_info.getMeasuredHeight();
								int width = flight_cabin_tgq_dialog_tgadetail_info.getMeasuredWidth();
								// 让左侧区域与图标高度跟随规则内容的高度
								LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)relative.getLayoutParams();
								linearParams.height = height;
								relative.setLayoutParams(linearParams);
								RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
								layoutParams.height = height;
								imageView.setLayoutParams(layoutParams);
								// Returning false cancels this frame's drawing, so the next pass
								// draws with the new heights.
								return false;
							}
						});
					}
					tgq_dialog_twoinfoarea.addView(listtime);
					// Only the last item shows its bottom line.
					if (i==list.size()-1) {
						bootomline.setVisibility(View.VISIBLE);
					}
				}
			}
		}else{
			ToastUtils.Toast_default("数据异常");
		}
	}

	/**
	 * Keeps a rule group if its Rgn is non-empty or at least one of its lines has text, and keeps
	 * the original order.
	 */
	private static List<FlightOrderDetailTgqResInfo> deleteBankTgqList(List<FlightOrderDetailTgqResInfo> list) {
		List<FlightOrderDetailTgqResInfo> newlist = new ArrayList<FlightOrderDetailTgqResInfo>();
		for (int i = 0; i < list.size(); i++) {
			FlightOrderDetailTgqResInfo flightOrderDetailTgqResInfo = list.get(i);
			String rgn = flightOrderDetailTgqResInfo.getRgn();
			List<FlightOrderDetailTgqResBean> rgis = flightOrderDetailTgqResInfo.getRgis();
			if (!TextUtils.isEmpty(rgn) || checkRgis(rgis)) {
				newlist.add(flightOrderDetailTgqResInfo);
			}
		}
		return newlist;
	}

	/**
	 * Returns true on the first line with a non-empty Itd or Itv; a null or empty list, or lines
	 * with all blanks, give false.
	 */
	private static boolean checkRgis(List<FlightOrderDetailTgqResBean> rgis) {
		boolean result = false;
		if (rgis != null && rgis.size() > 0) {
			for (int i = 0; i < rgis.size(); i++) {
				FlightOrderDetailTgqResBean flightOrderDetailTgqResBean = rgis.get(i);
				String itd = flightOrderDetailTgqResBean.getItd();
				String itv = flightOrderDetailTgqResBean.getItv();
				if (!TextUtils.isEmpty(itd) || !TextUtils.isEmpty(itv)) {
					return true;
				}
			}
		}
		return result;
	}
	
	/**
	 * Sums spr, aif, tax, ina, dfee and sfee. trimToEmpty turns null into an empty string, and
	 * parseDouble then throws NumberFormatException, so every field must hold a number.
	 */
	private static double getOneOrderTalPrice(FlightOrderDetailRes orderDetailresone) {
		double ticketprice = Double.parseDouble(StringUtils.trimToEmpty(orderDetailresone.getSpr()));
		double aif = Double.parseDouble(StringUtils.trimToEmpty(orderDetailresone.getAif()));
		double tax = Double.parseDouble(StringUtils.trimToEmpty(orderDetailresone.getTax()));
		double builderandfuelprice = Arith.add(aif,tax);

		double insuranceprice = Double.parseDouble(StringUtils.trimToEmpty(orderDetailresone.getIna()));
		double journeyprice = Double.parseDouble(StringUtils.trimToEmpty(orderDetailresone.getDfee()));
		double serviewprice = Double.parseDouble(StringUtils.trimToEmpty(orderDetailresone.getSfee()));
		// The sum is done through Arith.add, one term at a time; for example 800 + (50+20) + 30 +
		// 10 + 5 = 915.
		double tickettalprice = Arith.add(ticketprice,Arith.add(builderandfuelprice,Arith.add(insuranceprice,Arith.add(journeyprice,serviewprice))));
		return tickettalprice;
	}

	/**
	 * 初始化收银台页面 参数
	 * 
	 */
	public static void payjump(Context context,String sceneType,String introduce, 
			FlightOrderDetailRes orderDetailresone,FlightOrderDetailRes orderDetailrestwo){
		// Each non-null order detail becomes one OrderInfo, so the list holds zero, one or two
		// orders, outbound first.
		Intent intent = new Intent(context,PayActivity.class);
		ArrayList<OrderInfo> orderInfoList = new ArrayList<OrderInfo>();
		if (orderDetailresone != null) {
			OrderInfo orderInfo = new OrderInfo();
			double oneOrderTalPrice = getOneOrderTalPrice(orderDetailresone);
			orderInfo.setOrderNo(orderDetailresone.getOrn());
			// The amount is passed as Double.toString of the sum, for example 915.0, not a
			// formatted price.
			orderInfo.setTransAmt(Double.toString(oneOrderTalPrice));
			orderInfoList.add(orderInfo);
		}
		if (orderDetailrestwo != null) {
			OrderInfo orderInfo = new OrderInfo();
			double oneOrderTalPrice = getOneOrderTalPrice(orderDetailrestwo);
			orderInfo.setOrderNo(orderDetailrestwo.getOrn());
			orderInfo.setTransAmt(Double.toString(oneOrderTalPrice));
			orderInfoList.add(orderInfo);
		}
		// PayActivity receives the scene, the text and the order list under these exact keys.
		intent.putExtra("sceneType", sceneType);
		intent.putExtra("Introduce", introduce);
		intent.putExtra("OrderInfos", orderInfoList);
		context.startActivity(intent);
	}


	/**
	 * 退改签支付
	 */
	public static void payEndorseJump(String sceneType,String introduce, Context context,
			FlightGetChangeOrderByNumRes parseJson) {
		// The change order number and its fee string go to PayActivity as they are, as one order
		// with no parsing or total.
		Intent intent = new Intent(context,PayActivity.class);
		ArrayList<OrderInfo> orderInfoList = new ArrayList<OrderInfo>();
		
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setOrderNo(parseJson.getCno());
		orderInfo.setTransAmt(parseJson.getChf());
		orderInfoList.add(orderInfo);
		
		intent.putExtra("sceneType", sceneType);
		intent.putExtra("Introduce", introduce);
		intent.putExtra("OrderInfos", orderInfoList);
		context.startActivity(intent);
	}
}
