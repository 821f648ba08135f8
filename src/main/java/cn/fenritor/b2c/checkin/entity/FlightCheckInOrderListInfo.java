/*
 * Serializable carrier of 22 String fields, each with a plain getter and setter and no logic of
 * its own. All fields start null, and ccn is declared after its accessors, which Java allows
 * because field position in a class does not affect member access.
 */
package cn.fenritor.b2c.checkin.entity;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID the JVM computes one from the class shape; that computation
 * sorts fields by name, so moving ccn changes nothing, but adding or removing a field alters it.
 */
public class FlightCheckInOrderListInfo implements Serializable {
    private String cno;
    private String ftm;
    private String ono;
    private String awy;
    private String scl;
    private String pnr;
    private String fct;
    private String sno;
    private String tct;
    private String tno;
    private String fno;
    private String bpt;
    private String mdl;
    private String psg;
    private String cid;
    /**
     * getBdF/setBdF go through bean introspection: decapitalizing BdF lowers only the first letter
     * because the second is already lowercase, giving the property bdF, which matches the field.
     */
    private String bdF;
    private String ctb;
    private String cte;
    private String fna;
    private String tna;
    private String cst;

    /**
     * Every getter returns the stored reference unchanged, so null comes back for any field never
     * set.
     */
    public String getCno() {
        return cno;
    }

    public void setCno(String cno) {
        this.cno = cno;
    }

    public String getOno() {
        return ono;
    }

    public void setOno(String ono) {
        this.ono = ono;
    }

    public String getTno() {
        return tno;
    }

    public void setTno(String tno) {
        this.tno = tno;
    }

    public String getPnr() {
        return pnr;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public String getPsg() {
        return psg;
    }

    public void setPsg(String psg) {
        this.psg = psg;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getFct() {
        return fct;
    }

    public void setFct(String fct) {
        this.fct = fct;
    }

    public String getTct() {
        return tct;
    }

    public void setTct(String tct) {
        this.tct = tct;
    }

    public String getFno() {
        return fno;
    }

    public void setFno(String fno) {
        this.fno = fno;
    }

    public String getScl() {
        return scl;
    }

    public void setScl(String scl) {
        this.scl = scl;
    }

    public String getAwy() {
        return awy;
    }

    public void setAwy(String awy) {
        this.awy = awy;
    }

    public String getFtm() {
        return ftm;
    }

    public void setFtm(String ftm) {
        this.ftm = ftm;
    }

    public String getBpt() {
        return bpt;
    }

    public void setBpt(String bpt) {
        this.bpt = bpt;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getBdF() {
        return bdF;
    }

    public void setBdF(String bdF) {
        this.bdF = bdF;
    }

    public String getCtb() {
        return ctb;
    }

    public void setCtb(String ctb) {
        this.ctb = ctb;
    }

    public String getCte() {
        return cte;
    }

    public void setCte(String cte) {
        this.cte = cte;
    }

    public String getMdl() {
        return mdl;
    }

    public void setMdl(String mdl) {
        this.mdl = mdl;
    }

    public String getCst() {
        return cst;
    }

    public void setCst(String cst) {
        this.cst = cst;
    }

    public String getFna() {
        return fna;
    }

    public void setFna(String fna) {
        this.fna = fna;
    }

    public String getTna() {
        return tna;
    }

    public void setTna(String tna) {
        this.tna = tna;
    }

    /**
     * ccn's accessors reference a field declared below them, at the end of the class.
     */
    public String getCcn() {
        return ccn;
    }

    public void setCcn(String ccn) {
        this.ccn = ccn;
    }

    /**
     * Declared last; as a private field with no initializer it is null until setCcn is called.
     */
    private String ccn;
}
