/*
 * Reply to a payment creation request, parsed from JSON by PayActivity.createPayment. There, nfy
 * becomes the product's out_trade_no and formmsg becomes its prepay_id. formmsg is also handed to
 * the UnionPay plug-in when that channel is chosen.
 */
package cn.fenritor.b2c.pay.response;

import cn.fenritor.b2c.entity.BaseResponse;

public class PayResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private String            ism;
	private String            nfy;
	private String            pst;
	private String            pmg;

	/**
	 * PayActivity starts UnionPay only when this is not blank, so an empty value silently skips
	 * that channel.
	 */
	private String            formmsg;

	public String getPmg() {
		return pmg;
	}

	public void setPmg(String pmg) {
		this.pmg = pmg;
	}

	public String getIsm() {
		return ism;
	}

	public void setIsm(String ism) {
		this.ism = ism;
	}

	public String getNfy() {
		return nfy;
	}

	public void setNfy(String nfy) {
		this.nfy = nfy;
	}

	public String getPst() {
		return pst;
	}

	public void setPst(String pst) {
		this.pst = pst;
	}

	public String getFormmsg() {
		return formmsg;
	}

	public void setFormmsg(String formmsg) {
		this.formmsg = formmsg;
	}

}
