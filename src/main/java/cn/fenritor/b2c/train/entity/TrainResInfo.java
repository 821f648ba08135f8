/*
 * Wraps one search reply: a success flag, the matching trains as TrainListInfo rows, the insurance
 * options as TrainbxInfo entries, a fee for each passenger and a flag for compulsory insurance.
 */
package cn.fenritor.b2c.train.entity;

import java.util.List;

public class TrainResInfo {
	private String stu;//请求是否成功
	private List<TrainListInfo> tds;//车次信息
	private List<TrainbxInfo> bxl;//保险信息
	private String dgsxf;//单个乘客手续费
	private String qzgmbx;//强制购买保险
	/**
	 * The label reads ResInfo rather than the class name. The lists print through their own
	 * toString, and neither TrainListInfo nor TrainbxInfo overrides toString, so each element
	 * shows only as default object text.
	 */
	@Override
	public String toString() {
		return "ResInfo [stu=" + stu + ", tds=" + tds + ", bxl=" + bxl
				+ ", dgsxf=" + dgsxf + ", qzgmbx=" + qzgmbx + "]";
	}
	
	
	
	/**
	 * Stores the given list references as they are, so later changes to those lists show through
	 * this object.
	 */
	public TrainResInfo(String stu, List<TrainListInfo> tds,
			List<TrainbxInfo> bxl, String dgsxf, String qzgmbx) {
		super();
		this.stu = stu;
		this.tds = tds;
		this.bxl = bxl;
		this.dgsxf = dgsxf;
		this.qzgmbx = qzgmbx;
	}

	/**
	 * Leaves every field null, both lists included, so code reading tds or bxl must handle null
	 * until the setters run.
	 */
	public TrainResInfo() {
		super();
	}

	public String getStu() {
		return stu;
	}

	public void setStu(String stu) {
		this.stu = stu;
	}

	public List<TrainListInfo> getTds() {
		return tds;
	}

	public void setTds(List<TrainListInfo> tds) {
		this.tds = tds;
	}

	public List<TrainbxInfo> getBxl() {
		return bxl;
	}

	public void setBxl(List<TrainbxInfo> bxl) {
		this.bxl = bxl;
	}

	public String getDgsxf() {
		return dgsxf;
	}

	public void setDgsxf(String dgsxf) {
		this.dgsxf = dgsxf;
	}

	public String getQzgmbx() {
		return qzgmbx;
	}

	public void setQzgmbx(String qzgmbx) {
		this.qzgmbx = qzgmbx;
	}

}
