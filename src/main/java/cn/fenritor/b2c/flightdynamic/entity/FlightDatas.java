/*
 * Holds a flight status record with the same plain String-field shape as FlightData but a smaller
 * set. It keeps fno through pfno plus dpt and art, lacks cit, bdg, bgi, gen, fhy, deh, awh, sfn,
 * fct and alt, and adds isa. Like FlightData it has only getters and setters and no logic, so
 * every field stays null until set.
 */
package cn.fenritor.b2c.flightdynamic.entity;

import java.io.Serializable;

/**
 * Serializable allows instances to travel in an Intent or Bundle extra, as long as every field
 * stays a serializable type.
 */
public class FlightDatas implements Serializable {

    /**
     * Java serialization checks this id when reading, so keep it for compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    private String fno; //航班号

    private String fdt; //始发时间

    private String dcd;//出发城市

    private String acd;//到达城市

    private String stp; //航班飞行情况

    private String fmd; //机型

    private String pts; //计划起飞时间

    private String pte; //计划到达时间

    private String cts; //实际起飞时间

    private String cte; //实际到达时间

    private String rts;//起落架收上时间

    private String rte;//起落架放下时间

    private String fst; //语音状态编码

    private String dst; //到后抬轮挡轮

    private String prt; //计划滑行时间

    private String ttr; //总飞行时间

    private String pfno; //影响航班号

    private String dpt; //起飞机场二字码

    private String art; //到达机场二字码

    /**
     * Kept as a String like every other field rather than a boolean, so whatever flag text is set
     * comes back unchanged.
     */
    private String isa; //飞机是否有wifi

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

    public String getDcd() {
        return dcd;
    }

    public void setDcd(String dcd) {
        this.dcd = dcd;
    }

    public String getAcd() {
        return acd;
    }

    public void setAcd(String acd) {
        this.acd = acd;
    }

    public String getStp() {
        return stp;
    }

    public void setStp(String stp) {
        this.stp = stp;
    }

    public String getFmd() {
        return fmd;
    }

    public void setFmd(String fmd) {
        this.fmd = fmd;
    }

    public String getPts() {
        return pts;
    }

    public void setPts(String pts) {
        this.pts = pts;
    }

    public String getPte() {
        return pte;
    }

    public void setPte(String pte) {
        this.pte = pte;
    }

    public String getCts() {
        return cts;
    }

    public void setCts(String cts) {
        this.cts = cts;
    }

    public String getCte() {
        return cte;
    }

    public void setCte(String cte) {
        this.cte = cte;
    }

    public String getRts() {
        return rts;
    }

    public void setRts(String rts) {
        this.rts = rts;
    }

    public String getRte() {
        return rte;
    }

    public void setRte(String rte) {
        this.rte = rte;
    }

    public String getFst() {
        return fst;
    }

    public void setFst(String fst) {
        this.fst = fst;
    }

    public String getDst() {
        return dst;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    public String getPrt() {
        return prt;
    }

    public void setPrt(String prt) {
        this.prt = prt;
    }

    public String getTtr() {
        return ttr;
    }

    public void setTtr(String ttr) {
        this.ttr = ttr;
    }

    public String getPfno() {
        return pfno;
    }

    public void setPfno(String pfno) {
        this.pfno = pfno;
    }

    public String getDpt() {
        return dpt;
    }

    public void setDpt(String dpt) {
        this.dpt = dpt;
    }

    public String getArt() {
        return art;
    }

    public void setArt(String art) {
        this.art = art;
    }

    /**
     * Plain pass-through accessors; an unset field returns null.
     */
    public String getIsa() {
        return isa;
    }

    public void setIsa(String isa) {
        this.isa = isa;
    }


}
