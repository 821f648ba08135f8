/*
 * Serializable carrier of 29 String fields, each exposed through a plain getter and setter with no
 * validation or derived values. Every field starts null and stays null until its setter runs, so
 * readers must handle null for any field the producer left unset. Accessors appear in a different
 * order from the declarations, which has no effect on behaviour.
 */
package cn.fenritor.b2c.checkin.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping a field changes it and prevents reading back instances serialized before
 * the change.
 */
public class FlightCheckInFlightFromAirwaysInfo implements Serializable {
/**
 * Several names (pnr, ono, tno, sno, bpt) recur in FlightCheckInOrderListInfo and
 * FlightQuickCheckInResponseInfo; values are not linked across objects, and each instance holds
 * its own reference.
 */
private String awy;
private String cad;
private String cid;
private String tno;
private String ncf;
private String pnr;
private String ono;
private String ick;
private String bpt;
private String sno;
private String psg;
private String tcn;
private String dct;
private String tdt;
private String tct;
private String fno;
private String fcn;
private String cmb;
/**
 * psgid is a separate field from psg; setting one leaves the other unchanged.
 */
private String psgid;
private String con;
private String scl;
private String ftr;
private String ttr;
private String fct;
private String ctp;
private String fdt;
private String mdl;
private String cte;
private String ctb;

    /**
     * Setters store the given reference as is, including null or empty strings; nothing trims it
     * or checks its format.
     */
    public String getPnr() {
        return pnr;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    /**
     * Introspection derives the property name psgid from getPsgid, matching the field name
     * exactly.
     */
    public String getPsgid() {
        return psgid;
    }

    public void setPsgid(String psgid) {
        this.psgid = psgid;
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

    public String getOno() {
        return ono;
    }

    public void setOno(String ono) {
        this.ono = ono;
    }

    public String getCon() {
        return con;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public String getCmb() {
        return cmb;
    }

    public void setCmb(String cmb) {
        this.cmb = cmb;
    }

    public String getFtr() {
        return ftr;
    }

    public void setFtr(String ftr) {
        this.ftr = ftr;
    }

    public String getTtr() {
        return ttr;
    }

    public void setTtr(String ttr) {
        this.ttr = ttr;
    }

    public String getTdt() {
        return tdt;
    }

    public void setTdt(String tdt) {
        this.tdt = tdt;
    }

    public String getDct() {
        return dct;
    }

    public void setDct(String dct) {
        this.dct = dct;
    }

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

    public String getTcn() {
        return tcn;
    }

    public void setTcn(String tcn) {
        this.tcn = tcn;
    }

    public String getTno() {
        return tno;
    }

    public void setTno(String tno) {
        this.tno = tno;
    }

    public String getIck() {
        return ick;
    }

    public void setIck(String ick) {
        this.ick = ick;
    }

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

    public String getPsg() {
        return psg;
    }

    public void setPsg(String psg) {
        this.psg = psg;
    }

    public String getAwy() {
        return awy;
    }

    public void setAwy(String awy) {
        this.awy = awy;
    }

    public String getCad() {
        return cad;
    }

    public void setCad(String cad) {
        this.cad = cad;
    }

    /**
     * ncf is the last accessor pair; its getter returns whatever setNcf last stored, or null if it
     * was never called.
     */
    public String getNcf() {
        return ncf;
    }

    public void setNcf(String ncf) {
        this.ncf = ncf;
    }
}
