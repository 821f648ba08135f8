package cn.fenritor.b2c.pay.entity;

public class PayConstant {
	/**
	 * This field is public and not final, so any caller can change the shared default.
	 */
	public static String payMode ="00";//储蓄卡科目默认编码
	//支付信息列表		
	public static String  payListArr[] = {"1006398","10063902", "1006321", "1006305", "1006306"};//课程卡    支付余额 账户透支 信用卡支付 储蓄卡支付 
}
