/*
 * Result of an arrears query: six string fields (ars, mar, tar, ept, aap, pdp) plus whatever
 * BaseResponse holds. They are kept exactly as parsed, with no conversion or checks, and a field
 * missing from the reply stays null.
 */
package cn.fenritor.b2c.pay.response;

import cn.fenritor.b2c.entity.BaseResponse;

public class ArrearsSearchResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private String ars;
	private String mar;
	private String tar;
	private String ept;
	private String aap;
	private String pdp;
    public String getPdp() {
        return pdp;
    }
    public void setPdp(String pdp) {
        this.pdp = pdp;
    }
    public String getArs() {
        return ars;
    }
    public void setArs(String ars) {
        this.ars = ars;
    }
    public String getMar() {
        return mar;
    }
    public void setMar(String mar) {
        this.mar = mar;
    }
    public String getTar() {
        return tar;
    }
    public void setTar(String tar) {
        this.tar = tar;
    }
    public String getEpt() {
        return ept;
    }
    public void setEpt(String ept) {
        this.ept = ept;
    }
    public String getAap() {
        return aap;
    }
    public void setAap(String aap) {
        this.aap = aap;
    }
	
}
