/*
 * Holds three String fields (isv, rd, amt) and an ArrayList of Card in cas, all with plain
 * accessors over BaseResponse.
 */
package cn.fenritor.b2c.hotel.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.hotel.entity.Card;

import java.util.ArrayList;

/**
 * @description: 验证凭证响应
 */
public class ValideVouchResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as the text "true" or "false", not a boolean; test with "true".equals(getIsv()), and
	 * note Boolean.parseBoolean treats null as false.
	 */
	private String isv;//=true表示有效可用的,=false表示无效不可用的
	private String rd;//有效,可用,密码不正确,无效,已使用,已过期,已锁定,广发发行的全额积分|支付方式,数据查询错误
	private String amt;//卡里面剩余的现金,有效并且是全额积分卡时回传,否则为0
	private ArrayList<Card> cas;//用户所拥有的卡片数组
	
	public String getIsv() {
		return isv;
	}
	public void setIsv(String isv) {
		this.isv = isv;
	}
	public String getRd() {
		return rd;
	}
	public void setRd(String rd) {
		this.rd = rd;
	}
	public String getAmt() {
		return amt;
	}
	public void setAmt(String amt) {
		this.amt = amt;
	}
	public ArrayList<Card> getCas() {
		return cas;
	}
	public void setCas(ArrayList<Card> cas) {
		this.cas = cas;
	}
	
	
}
