/*
 * Holds one flight's status record as twenty-nine String fields with plain getters and setters and
 * no logic of its own. The search fragment gets a List of these from the parsed schedule response
 * and passes the whole list to the list screen as a Serializable Intent extra. Nothing here
 * parses, validates or defaults a value, so times, codes and flags stay exactly as the text that
 * was set.
 */
package cn.fenritor.b2c.flightdynamic.entity;

import java.io.Serializable;

/**
 * Serializable is what lets the fragment put a List of these into an Intent extra; a field of a
 * non-serializable type added here would make that fail at runtime.
 */
public class FlightData implements Serializable {

    /**
     * Java serialization compares this id when reading, so keep it for compatible field edits and
     * change it only when an older serialized form must be rejected.
     */
    private static final long serialVersionUID = 1L;
    /**
     * There is no explicit constructor, so every field starts null, and the getters hand back null
     * rather than an empty string until a setter runs.
     */
    private String fno; //航班号

    private String fdt; //始发时间

    private String dcd;//出发城市

    private String acd;//到达城市

    private String stp; //航班飞行情况

    private String fmd; //机型

    /**
     * Planned and actual times are separate unparsed strings, so a delay can only be worked out by
     * a caller that parses both in one agreed format.
     */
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

    private String cit; //登机口

    private String bdg; //行李转盘

    private String bgi; //行李提取信息

    private String gen; //易延误标识

    private String fhy; //累计飞行小时

    private String deh; //出港分解

    private String awh; //进港分解

    private String sfn; //共享航班号

    private String fct; //航班性质

    /**
     * The airport pair dpt and art and the city pair dcd and acd are set independently, and
     * nothing in this class keeps them consistent with each other.
     */
    private String dpt; //起飞机场二字码

    private String art; //到达机场二字码

    private String alt; //状态标识

    /**
     * Each accessor below is a direct read or write of its field, with no copying, trimming or
     * null check.
     */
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

    public String getCit() {
        return cit;
    }

    public void setCit(String cit) {
        this.cit = cit;
    }

    public String getBdg() {
        return bdg;
    }

    public void setBdg(String bdg) {
        this.bdg = bdg;
    }

    public String getBgi() {
        return bgi;
    }

    public void setBgi(String bgi) {
        this.bgi = bgi;
    }

    public String getGen() {
        return gen;
    }

    public void setGen(String gen) {
        this.gen = gen;
    }

    public String getFhy() {
        return fhy;
    }

    public void setFhy(String fhy) {
        this.fhy = fhy;
    }

    public String getDeh() {
        return deh;
    }

    public void setDeh(String deh) {
        this.deh = deh;
    }

    public String getAwh() {
        return awh;
    }

    public void setAwh(String awh) {
        this.awh = awh;
    }

    public String getSfn() {
        return sfn;
    }

    public void setSfn(String sfn) {
        this.sfn = sfn;
    }

    public String getFct() {
        return fct;
    }

    public void setFct(String fct) {
        this.fct = fct;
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

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

}
