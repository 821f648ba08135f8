/*
 * Shows the price breakdown of a flight order (fare, construction plus fuel, insurance, itinerary,
 * service fee), summed over an outbound order and an optional return order, and reports the grand
 * total to a callback. refreshPriceDetailData is the entry point: it zeroes the running sums,
 * stores both orders and the callback, then refreshPriceDetailViewShow runs calculatePrice on each
 * non-null order, writes the formatted sums into the five injected TextViews, computes the total
 * and passes it to the callback. The views are bound in onCreateView, so refreshes must come after
 * the view exists.
 */
package cn.fenritor.b2c.flight.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.flight.flightinterface.FlightOrderDetailInferface;
import cn.fenritor.b2c.flight.response.FlightOrderDetailRes;
import cn.fenritor.b2c.util.common.Arith;
import cn.fenritor.b2c.util.common.SetViewUtils;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.xutils.ViewUtils;
import cn.fenritor.b2c.xutils.view.annotation.ViewInject;

import org.apache.commons.lang.StringUtils;

public class FlightOrderPriceDetailInfoFragment extends Fragment{
	
	/**
	 * These TextViews are filled by ViewUtils.inject in onCreateView and stay null until then.
	 */
	@ViewInject(R.id.flight_ticket_orderdetail_price1)
	TextView ticketprice_tv;//票价
	@ViewInject(R.id.flight_ticket_orderdetail_price2)
	TextView builderandfuelprice_tv;//基建燃油
	@ViewInject(R.id.flight_ticket_orderdetail_price3)
	TextView insuranceprice_tv;//保价
	@ViewInject(R.id.flight_ticket_orderdetail_price4)
	TextView journeyprice_tv;//行程
	@ViewInject(R.id.flight_ticket_orderdetail_price5)
	TextView serviewprice_tv;//服务费
	/**
	 * Replaced on every refresh; it receives the total at the end of refreshPriceDetailViewShow.
	 */
	private FlightOrderDetailInferface detailInferface;
	private FlightOrderDetailRes orderDetailresone;
	private FlightOrderDetailRes orderDetailrestwo;
	
	/**
	 * These sums are shared by calculatePrice and getOrderTalPrice and accumulate across both legs
	 * within one refresh.
	 */
	private double ticketprice;//票价
	private double builderandfuelprice;//基建燃油
	private double insuranceprice;//保价
	private double journeyprice;//行程
	private double serviewprice;//服务费
	private double tickettalprice;//总价
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=LayoutInflater.from(getActivity()).inflate(R.layout.flightorderpricedetailinfofragment, container,false);
		// Binds every @ViewInject field to its view inside v, so the price TextViews are usable
		// once this returns.
		ViewUtils.inject(this, v);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
	}
	
	
	/**
	 * @Description: 刷新此界面的价格显示
	 * 
	 * @param tree_info_go,tree_info_back,detailInferface
	 * @return void
	 */
	
	public void refreshPriceDetailData(FlightOrderDetailRes tree_info_go,
			FlightOrderDetailRes tree_info_back,
			FlightOrderDetailInferface detailInferface){
			// Zeroing comes first because calculatePrice only adds, so without it a second refresh
			// would add the new orders on top of the old sums.
			cleanTicketPrice();//首先清理缓存属性
			this.orderDetailresone=tree_info_go;
			this.orderDetailrestwo=tree_info_back;
			this.detailInferface=detailInferface;
			refreshPriceDetailViewShow();
		
	}
	/**
	 * @Description: 清理原来的属性
	 * 
	 * @return void
	 */
	private void cleanTicketPrice(){
		 ticketprice=0;//票价
		 builderandfuelprice=0;//基建燃油
		 insuranceprice=0;//保价
		 journeyprice=0;//行程
		 serviewprice=0;//服务费
		 tickettalprice=0;//总价
	}
	
	/**
	 * @Description: 这里是 重点计算价格的地方哦！！！
	 * 
	 * @return void
	 */
	private void refreshPriceDetailViewShow(){
		// Either order may be null, and each non-null one is added. One-way with spr 500 gives a
		// fare of 500; a round trip with 500 and 400 gives 900.
		if(orderDetailresone!=null){
			calculatePrice(orderDetailresone);
		}
		
		if(orderDetailrestwo!=null){
			calculatePrice(orderDetailrestwo);
		}
				//展示界面显示
				SetViewUtils.setView(ticketprice_tv, FormatUtils.formatPrice(ticketprice));
				SetViewUtils.setView(builderandfuelprice_tv,FormatUtils.formatPrice(builderandfuelprice));
				SetViewUtils.setView(insuranceprice_tv,FormatUtils.formatPrice(insuranceprice));
				SetViewUtils.setView(journeyprice_tv,FormatUtils.formatPrice(journeyprice));
				SetViewUtils.setView(serviewprice_tv,FormatUtils.formatPrice(serviewprice));
				
				// Computed only after both legs are added and shown, so the total covers the same
				// sums that are on screen.
				getOrderTalPrice();

				//回调通知外层界面 
				detailInferface.refreshTicketTalPrice(tickettalprice);
		
	}
	
	/**
	 * @Description: 得到总价
	 *                   当为单程时  只显示单程的总价
	 *          当为往返时  直接显示往返的总价
	 * 
	 * @return void
	 */
	private void getOrderTalPrice(){
		// Nested Arith.add sums the five parts. For example, fare 900, construction plus fuel 110,
		// insurance 40, itinerary 0 and service 20 give 1070.
		tickettalprice = Arith.add(ticketprice, Arith.add(builderandfuelprice, Arith.add(insuranceprice, Arith.add(journeyprice, serviewprice))));
	}
	/**
	 * 
	 * @Description: 重新计算
	 * 
	 * @param fligtsTask_Detail
	 * @return void
	 */
	private void calculatePrice(FlightOrderDetailRes fligtsTask_Detail){
		// Each field is a string; trimToEmpty turns null into an empty string, which
		// Double.parseDouble rejects with NumberFormatException, so every field must hold a
		// number.
		ticketprice = Arith.add(ticketprice, Double.parseDouble(StringUtils.trimToEmpty(fligtsTask_Detail.getSpr())));
		double aif = Double.parseDouble(StringUtils.trimToEmpty(fligtsTask_Detail.getAif()));
		double tax = Double.parseDouble(StringUtils.trimToEmpty(fligtsTask_Detail.getTax()));
		// aif and tax are merged into one shown amount. For example, aif 50 and tax 60 add 110 to
		// the running sum.
		builderandfuelprice = Arith.add(builderandfuelprice, Arith.add(aif, tax));
		insuranceprice = Arith.add(insuranceprice, Double.parseDouble(StringUtils.trimToEmpty(fligtsTask_Detail.getIna())));
		journeyprice = Arith.add(journeyprice, Double.parseDouble(StringUtils.trimToEmpty(fligtsTask_Detail.getDfee())));
		serviewprice = Arith.add(serviewprice, Double.parseDouble(StringUtils.trimToEmpty(fligtsTask_Detail.getSfee())));
	}
}
