/*
 * Serializable carrier of 12 String fields, each with a plain getter and setter and null until
 * set. Two fields, cid and ins, are declared among or after the accessors rather than with the
 * others, which Java permits without changing behaviour.
 */
package cn.fenritor.b2c.checkin.entity;

import java.io.Serializable;

public class FlightQuickCheckInResponseInfo implements Serializable {
    private String bpt;
    private String bpf;
    private String sno;
    private String ono;
    private String tno;
    private String psg;
    private String pnr;
    private String orn;
    private String cad;
    private String ncf;

    public String getOrn() {
        return orn;
    }

    public void setOrn(String orn) {
        this.orn = orn;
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

    /**
     * Declared mid-class; as a private field with no initializer it holds null until setCid runs.
     */
    private String cid;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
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

    public String getBpf() {
        return bpf;
    }

    public void setBpf(String bpf) {
        this.bpf = bpf;
    }

    /**
     * getIns/setIns use a field declared at the end of the class.
     */
    public String getIns() {
        return ins;
    }

    public void setIns(String ins) {
        this.ins = ins;
    }

    public String getCad() {
        return cad;
    }

    public void setCad(String cad) {
        this.cad = cad;
    }

    public String getNcf() {
        return ncf;
    }

    public void setNcf(String ncf) {
        this.ncf = ncf;
    }

    /**
     * Without a declared serialVersionUID, the computed value sorts fields by name, so the
     * placement of ins and cid does not affect it.
     */
    private String ins;
}
