/*
 * Pairs an order number with a transaction amount. Both are Strings, so the amount travels as
 * text, and both are null until set.
 */
package cn.fenritor.b2c.pay.entity;

import java.io.Serializable;


public class OrderInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String orderNo;
	private String transAmt;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getTransAmt() {
		return transAmt;
	}

	public void setTransAmt(String transAmt) {
		this.transAmt = transAmt;
	}
}
