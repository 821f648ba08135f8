/*
 * Holds one insurance option from a search reply as three strings, a type code, a type name and a
 * sale price, set through the three-argument constructor or the setters.
 */
package cn.fenritor.b2c.train.entity;

public class TrainbxInfo {
	private String blx;// 保险类型编码
	private String bmc;// 保险类型名称
	private String xsj;// 保险销售价格
	public TrainbxInfo(String blx, String bmc, String xsj) {
		super();
		this.blx = blx;
		this.bmc = bmc;
		this.xsj = xsj;
	}
	
	/**
	 * Leaves all three fields null until the setters run.
	 */
	public  TrainbxInfo() {
	}

	public String getBlx() {
		return blx;
	}

	public void setBlx(String blx) {
		this.blx = blx;
	}

	public String getBmc() {
		return bmc;
	}

	public void setBmc(String bmc) {
		this.bmc = bmc;
	}

	public String getXsj() {
		return xsj;
	}

	public void setXsj(String xsj) {
		this.xsj = xsj;
	}
	
	
	
}
