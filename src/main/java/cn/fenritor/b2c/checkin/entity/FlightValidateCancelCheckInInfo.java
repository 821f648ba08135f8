/*
 * Serializable carrier of 16 String fields with plain accessors and no logic; nothing in the class
 * compares or checks the values it holds.
 */
package cn.fenritor.b2c.checkin.entity;

import java.io.Serializable;

//航班校验是否能取消登机
public class FlightValidateCancelCheckInInfo implements Serializable {
    /**
     * This field set overlaps FlightCheckInFlightFromAirwaysInfo (fno, fdt, scl, fct, fcn, tct,
     * tno, ctp, mdl, cid, cmb, psg, awy) and adds orn, ver and vfl, which that class lacks.
     */
    private String fno;
    private String fdt;
    private String scl;
    private String fct;
    private String fcn;
    private String tct;
    private String tno;
    private String ctp;
    private String mdl;
    private String cid;
    private String cmb;
    private String psg;
    /**
     * orn also exists in FlightQuickCheckInResponseInfo; each object holds its own value.
     */
    private String orn;
    /**
     * ver and vfl are plain Strings like the rest; no numeric or boolean conversion is done, so
     * any comparison on them is a text comparison.
     */
    private String ver;
    private String awy;
    private String vfl;

    public String getFno() {
        return fno;
    }

    public void setFno(String fno) {
        this.fno = fno;
    }

    public String getFdt() {
        return fdt;
    }

    public void setFdt(String fdt) {
        this.fdt = fdt;
    }

    public String getScl() {
        return scl;
    }

    public void setScl(String scl) {
        this.scl = scl;
    }

    public String getFct() {
        return fct;
    }

    public void setFct(String fct) {
        this.fct = fct;
    }

    public String getFcn() {
        return fcn;
    }

    public void setFcn(String fcn) {
        this.fcn = fcn;
    }

    public String getTct() {
        return tct;
    }

    public void setTct(String tct) {
        this.tct = tct;
    }

    public String getTno() {
        return tno;
    }

    public void setTno(String tno) {
        this.tno = tno;
    }

    /**
     * getMdl comes before getCtp although ctp is declared first; accessor order has no effect.
     */
    public String getMdl() {
        return mdl;
    }

    public void setMdl(String mdl) {
        this.mdl = mdl;
    }

    public String getCtp() {
        return ctp;
    }

    public void setCtp(String ctp) {
        this.ctp = ctp;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCmb() {
        return cmb;
    }

    public void setCmb(String cmb) {
        this.cmb = cmb;
    }

    public String getPsg() {
        return psg;
    }

    public void setPsg(String psg) {
        this.psg = psg;
    }

    public String getOrn() {
        return orn;
    }

    public void setOrn(String orn) {
        this.orn = orn;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getAwy() {
        return awy;
    }

    public void setAwy(String awy) {
        this.awy = awy;
    }

    /**
     * Last accessor pair; setVfl stores the reference as given, null included.
     */
    public String getVfl() {
        return vfl;
    }

    public void setVfl(String vfl) {
        this.vfl = vfl;
    }
}
