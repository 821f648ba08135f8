/*
 * Serializable bank card record with string fields for the bank, card type and payment subject. It
 * converts into the two shapes the payment code uses: changeTo(int) builds a PayTypeBean for a
 * payment mode, and changeTo() passes the bank and payment fields into a BankHistory.
 */
package cn.fenritor.b2c.pay.entity;

import cn.fenritor.b2c.entity.BankHistory;

import java.io.Serializable;

public class PayBankBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String sxh;// 末四位
	private String kmmc;// 科目名称 例如1006303
	private String fsmc;// 方式名称 例如00
	private String yhklx;// 银行卡类型 例如1或2(1 借记卡 2信贷)
	private String yhbh;// 银行编号
	private String yhmc;// 银行名称
	private String zffs;// 支付方式 例如1/2
	private String zfkm;// 支付科目 例如1006303/1006306
	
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

	public String getYhmc() {
		return yhmc;
	}

	public void setYhmc(String yhmc) {
		this.yhmc = yhmc;
	}

	public String getYhbh() {
		return yhbh;
	}

	public void setYhbh(String yhbh) {
		this.yhbh = yhbh;
	}

	public String getSxh() {
		return sxh;
	}

	public void setSxh(String sxh) {
		this.sxh = sxh;
	}

	public String getKmmc() {
		return kmmc;
	}

	public void setKmmc(String kmmc) {
		this.kmmc = kmmc;
	}

	public String getFsmc() {
		return fsmc;
	}

	public void setFsmc(String fsmc) {
		this.fsmc = fsmc;
	}

	public String getYhklx() {
		return yhklx;
	}

	public void setYhklx(String yhklx) {
		this.yhklx = yhklx;
	}

	/**
	 * Sets only model and kmmc: model 1 gives "储蓄卡支付", model 2 gives "信用卡支付", and any other value
	 * leaves kmmc null. None of this card's own fields are passed on.
	 */
	public PayTypeBean changeTo(int model){
		PayTypeBean pay = new PayTypeBean();
		pay.setModel(model);
		if(1 == model){
			pay.setKmmc("储蓄卡支付");
			
		}else if(2 == model){
			pay.setKmmc("信用卡支付");
		}
		return pay;
	}

	/**
	 * Passes yhbh, yhmc, yhklx, zffs and zfkm to bankCode, bankName, bankType, zffs and zfkm; sxh,
	 * kmmc and fsmc are not carried over.
	 */
	public BankHistory changeTo(){
		BankHistory bank = new BankHistory();
		bank.setBankCode(this.getYhbh());
		bank.setBankName(this.getYhmc());
		bank.setBankType(this.getYhklx());
		
		bank.setZffs(this.getZffs());
		bank.setZfkm(this.getZfkm());
		
		return bank;
		
	}
	
}
