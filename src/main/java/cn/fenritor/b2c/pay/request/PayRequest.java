/*
 * Holds the input for one payment: bank and card details, payer identity, the chosen pay subject,
 * mode and type, and the list of orders being paid. Several setters pass their argument through
 * DesEncode.encryptBase64 before storing it, so the matching getters return the encoded form and
 * never the raw input. getOrderNumber and getPrice are derived from orderInfos each time they are
 * called. toXML turns the whole object into the XML body sent to the server.
 */
package cn.fenritor.b2c.pay.request;

import cn.fenritor.b2c.entity.BaseRequest;
import cn.fenritor.b2c.index.entity.DesEncode;
import cn.fenritor.b2c.pay.entity.OrderInfo;
import cn.fenritor.b2c.util.common.Arith;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

public class PayRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String            bankCode;
    private String            bankNo;
    private String            bankType;
    private String            year;
    private String            month;
    private String            cardHolderName;
    private String            cardHolderNo;
    private String            cardHolderNoType;
    private String            verifyCode;
    private String            phoneNumber;
    private String yhklx;
    /**
     * Defaults to "ADM" until setPlatform replaces it.
     */
    private String platform="ADM";
    private String            autoPaye;
    private String            payType;
	private String payMode;
	private String paySubject;
	/**
	 * Shared with PayActivity, which sets the same list it passes to Product. Both getOrderNumber
	 * and getPrice read it and accept null or empty.
	 */
	private ArrayList<OrderInfo> orderInfos;
	private String sceneType;
    public String getSceneType() {
		return sceneType;
	}
	public void setSceneType(String sceneType) {
		this.sceneType = sceneType;
	}
	public String getPaySubject() {
		return paySubject;
	}
	public void setPaySubject(String paySubject) {
		this.paySubject = paySubject;
	}
	public String getPayMode() {
		return payMode;
	}
	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}
	public ArrayList<OrderInfo> getOrderInfos() {
		return orderInfos;
	}
	public void setOrderInfos(ArrayList<OrderInfo> orderInfos) {
		this.orderInfos = orderInfos;
	}
	public String getPayType() {
        return payType;
    }
    public void setPayType(String payType) {
        this.payType = payType;
    }
    public String getPlatform() {
        return platform;
    }
    public void setPlatform(String platform) {
        this.platform = platform;
    }
    public String getAutoPaye() {
        return autoPaye;
    }
    public void setAutoPaye(String autoPaye) {
        this.autoPaye = autoPaye;
    }
    public String getBankCode() {
        return bankCode;
    }
    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
    public String getBankNo() {
        return bankNo;
    }
    public void setBankNo(String bankNo) {
        // The stored value is the encoded form. Feeding a getter result back into this setter (or
        // the year, month, holder number, verify code and phone setters) encodes it a second time.
        this.bankNo =DesEncode.encryptBase64(bankNo) ;
    }
    public String getYear() {
        return year;
    }
    public void setYear(String year) {
        this.year = DesEncode.encryptBase64(year);
    }
    public String getMonth() {
        return month;
    }
    public void setMonth(String month) {
        this.month = DesEncode.encryptBase64(month);
    }
    public String getBankType() {
        return bankType;
    }
    public void setBankType(String bankType) {
        this.bankType = bankType;
    }
    public String getCardHolderName() {
        return cardHolderName;
    }
    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }
    public String getCardHolderNo() {
        return cardHolderNo;
    }
    public void setCardHolderNo(String cardHolderNo) {
        this.cardHolderNo = DesEncode.encryptBase64(cardHolderNo);
    }
    public String getCardHolderNoType() {
        return cardHolderNoType;
    }
    public void setCardHolderNoType(String cardHolderNoType) {
        this.cardHolderNoType = cardHolderNoType;
    }
    public String getVerifyCode() {
        return verifyCode;
    }
    public void setVerifyCode(String verifyCode) {
        this.verifyCode = DesEncode.encryptBase64(verifyCode);
    }
    public String getPhoneNumber() {
        return phoneNumber;
    }
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = DesEncode.encryptBase64(phoneNumber);
    }
    public String getYhklx() {
        return yhklx;
    }
    public void setYhklx(String yhklx) {
        this.yhklx = yhklx;
    }
    
    /**
     * Joins every order number with commas. Each number gets a leading comma, for example
     * ",A1,B2", and the first character is then cut off to give "A1,B2". A null number is appended
     * as the text "null" by string concatenation.
     */
    public String getOrderNumber(){
    	StringBuilder sb=new StringBuilder();
    	if(orderInfos!=null&&!orderInfos.isEmpty()){
    		for(OrderInfo item:orderInfos){
    			OrderInfo order=item;
    			sb.append(","+order.getOrderNo());
    		}
    	}
    	// A length of 1 or less means nothing useful was appended, such as no orders or one order
    	// with an empty number giving ",". Both cases return "".
    	return sb.length()>1?sb.substring(1):"";
    }
    
    /**
     * Adds up transAmt over all orders with Arith.add. For example, "12.5" and "7.5" give 20.0. A
     * null or empty list gives 0.
     */
    public double getPrice(){
    	double price=0;
    	if(orderInfos!=null&&!orderInfos.isEmpty()){
    		try {
				for(int i=0;i<orderInfos.size();i++){
					OrderInfo order=orderInfos.get(i);
					// If a transAmt is null or not numeric, parseDouble throws and the catch ends
					// the loop. The total of the orders summed before it is returned.
					price= Arith.add(price, Double.parseDouble(order.getTransAmt()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
    	return price;
    }
    @Override
    public String toXML() {
        XStream xStream=new XStream();
        // Aliases make the root element <request> and each list entry <orderInfo> instead of full
        // class names. Other fields are written under their own field names.
        xStream.alias("request", this.getClass());
        xStream.alias("orderInfo", OrderInfo.class);
        return xStream.toXML(this);
    }
}
