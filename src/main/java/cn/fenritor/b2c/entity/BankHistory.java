/*
 * Persists a bank account the user has paid with as a row of the bank_history table, with one
 * column per field. saveHistory writes the row through VeDbUtils, and chageTo turns it into the
 * PayBankBean that the payment code works with.
 */
package cn.fenritor.b2c.entity;

import cn.fenritor.b2c.database.VeDbUtils;
import cn.fenritor.b2c.pay.entity.PayBankBean;
import cn.fenritor.b2c.xutils.db.annotation.Column;
import cn.fenritor.b2c.xutils.db.annotation.Id;
import cn.fenritor.b2c.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 历史账户表
 *
 */
@Table(name="bank_history")
public class BankHistory implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Row key in column _id; the only code in this class that assigns it is set_id.
	 */
	@Id(column="_id")
	private int _id;
	@Column(column="bankCode")
	private String bankCode;  //银行编码
	@Column(column="bankName")
	private String bankName;  //银行名称
	@Column(column="ckrName")
	private String ckrName; //持卡人名称
	@Column(column="ckrCard")
	private String ckrCard;	//持卡人身份证号
	@Column(column="ckrPhone")
	private String ckrPhone;//持卡人手机号

	@Column(column="bankType")
	private String bankType;  //0 信用卡 1储蓄卡
	@Column(column="zfkm")
	private String zfkm;  //支付科目
	@Column(column="zffs")
	private String zffs;  //支付方式
	@Column(column="bankNumber")
	private String bankNumber;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCkrName() {
		return ckrName;
	}

	public void setCkrName(String ckrName) {
		this.ckrName = ckrName;
	}

	public String getCkrCard() {
		return ckrCard;
	}

	public void setCkrCard(String ckrCard) {
		this.ckrCard = ckrCard;
	}

	public String getCkrPhone() {
		return ckrPhone;
	}

	public void setCkrPhone(String ckrPhone) {
		this.ckrPhone = ckrPhone;
	}

	public String getBankType() {
		return bankType;
	}

	public void setBankType(String bankType) {
		this.bankType = bankType;
	}

	public String getZfkm() {
		return zfkm;
	}

	public void setZfkm(String zfkm) {
		this.zfkm = zfkm;
	}

	public String getZffs() {
		return zffs;
	}

	public void setZffs(String zffs) {
		this.zffs = zffs;
	}

	public String getBankNumber() {
		return bankNumber;
	}

	public void setBankNumber(String bankNumber) {
		this.bankNumber = bankNumber;
	}


	/**
	 * 保存最近常用账户
	 */
	public void saveHistory(){
		// Delegates to VeDbUtils.saveOrUpdateBank, so that method decides whether an existing row
		// is replaced or a new one is inserted.
		VeDbUtils.saveOrUpdateBank(this);
	}

	/**转换
	 * 
	 * @return
	 */
	public PayBankBean chageTo(){
		// Copies only the payment subject, payment method, bank name, bank code and card type; the
		// cardholder name, ID number, phone, bank number and _id are not carried into the bean.
		PayBankBean bank = new PayBankBean();
		bank.setZffs(zffs);
		bank.setZfkm(zfkm);
		bank.setYhmc(bankName);
		bank.setYhbh(bankCode);
		bank.setYhklx(bankType);
		return bank;
	}	
	@Override
	public String toString() {
		// Joins fields with slashes in the order id, code, name, holder, ID number, type, subject,
		// method; the phone and bankNumber are left out.
		return  _id+"/"+bankCode+"/"+bankName+"/"+ckrName+"/"+ckrCard+"/"+bankType+"/"+zfkm+"/"+zffs;
	}

}
