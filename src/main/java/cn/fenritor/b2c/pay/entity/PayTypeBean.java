/*
 * Serializable description of one payment option: its mode, payment method and subject codes,
 * display name, list indices and key strings. Most getters return the field as stored. getPrk and
 * getKey1 instead return their field passed through DesEncode.decryptBase64, so their setters take
 * the stored form and their getters hand back the decoded one.
 */
package cn.fenritor.b2c.pay.entity;

import cn.fenritor.b2c.index.entity.DesEncode;

import java.io.Serializable;

/**支付项实体类   例如信用卡支付 科目1006306  或者储蓄卡支付    1006305*/
public class PayTypeBean implements Serializable{
	private String puk;//支付公钥
	private String prk;//支付私钥
	private String pdc;//支付私钥解密key
	private String zffs;//1接口支付 2支付宝 3银联   XML解析下来是String类型
	private int model;//支付模式  1储蓄卡支付 2信用卡支付 3课程卡支付
	private String fsmc;//支付方式0000
	private String zfkm;//支付科目1006306/1006305
	private String kmmc;//支付名称  例如"信用卡支付"/"储蓄卡支付"
	private String cat;//支付项索引
	private String pid;//支付列表索引集合
	private String key;//支付的key
	private String key1;//支付的key1
	
	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getCat() {
		return cat;
	}

	public void setCat(String cat) {
		this.cat = cat;
	}

	public String getPuk() {
		return puk;
	}

	public void setPuk(String puk) {
		this.puk = puk;
	}

	public String getPrk() {
		// Decoded on every read; storing the result back with setPrk would make the next getPrk
		// decode it a second time.
		return DesEncode.decryptBase64(prk);
	}

	public void setPrk(String prk) {
		this.prk = prk;
	}

	public String getPdc() {
		return pdc;
	}

	public void setPdc(String pdc) {
		this.pdc = pdc;
	}

	public int getModel() {
		return model;
	}

	public void setModel(int model) {
		this.model = model;
	}

	public String getZffs() {
		return zffs;
	}

	public void setZffs(String zffs) {
		this.zffs = zffs;
	}

	public String getFsmc() {
		return fsmc;
	}

	public void setFsmc(String fsmc) {
		this.fsmc = fsmc;
	}

	public String getZfkm() {
		return zfkm;
	}

	public void setZfkm(String zfkm) {
		this.zfkm = zfkm;
	}

	public String getKmmc() {
		return kmmc;
	}

	public void setKmmc(String kmmc) {
		this.kmmc = kmmc;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey1() {
		// Like getPrk, the stored value is decoded on every read, whereas getKey returns its field
		// unchanged.
		return DesEncode.decryptBase64(key1);
	}

	public void setKey1(String key1) {
		this.key1 = key1;
	}
}
