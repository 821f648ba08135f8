/*
 * Serializable payment bundle: a business type that defaults to "1", descriptive text, the trade
 * number, the orders to pay, a prepay id and the signature field tal. getPrice works out the total
 * from the orders each time it is called rather than storing it.
 */
package cn.fenritor.b2c.pay.entity;

import cn.fenritor.b2c.util.common.Arith;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String ywtype = "1";//支付银行类型（1、普通银行卡支付,默认支付 2、微信支付 3、支付宝支付）
	//订单信息
	private String subject;//产品描述
	private String out_trade_no;//商户订单号
	private String body;//商品详情
	private List<OrderInfo> payOrders;//支付订单列表
	private String prepay_id;//微信预支付ID
	private String tal;//支付宝和微信签名
	
	public String getTal() {
		return tal;
	}
	public void setTal(String tal) {
		this.tal = tal;
	}
	public String getPrepay_id() {
		return prepay_id;
	}
	public void setPrepay_id(String prepay_id) {
		this.prepay_id = prepay_id;
	}

	/** 各订单金额之和 */
	public double getPrice() {
		double price = 0;
		try {
			// Example: amounts "10.5" and "2.25" sum to 12.75 through Arith.add. If payOrders is
			// null, or an amount is null or rejected by Double.parseDouble, the loop stops, the
			// exception is printed and the sum so far is returned. So "10.5", "x", "3" gives 10.5,
			// and a null list gives 0.
			for (int i = 0; i < payOrders.size(); i++) {
				OrderInfo orderInfo = payOrders.get(i);
				price = Arith.add(price, Double.parseDouble(orderInfo.getTransAmt()));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return price;
	}

	public List<OrderInfo> getPayOrders() {
		return payOrders;
	}

	public void setPayOrders(List<OrderInfo> payOrders) {
		this.payOrders = payOrders;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getYwtype() {
		return ywtype;
	}

	public void setYwtype(String ywtype) {
		this.ywtype = ywtype;
	}
}
