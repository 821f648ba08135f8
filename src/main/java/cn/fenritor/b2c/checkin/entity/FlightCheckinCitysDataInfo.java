/*
 * Serializable bean of six String fields, each with a plain getter and setter, no validation and
 * null defaults.
 */
package cn.fenritor.b2c.checkin.entity;

import java.io.Serializable;

public class FlightCheckinCitysDataInfo implements Serializable {
    private String ccd;
    private String cen;
    private String cnm;
    private String anm;
    private String snm;
    /**
     * awy also appears in FlightCheckinAirwaysDataInfo, but the two objects keep separate values;
     * nothing here links them.
     */
    private String awy;

    /**
     * Accessor order (ccd, cnm, anm, cen, snm, awy) differs from declaration order, which has no
     * effect on behaviour.
     */
    public String getCcd() {
        return ccd;
    }

    public void setCcd(String ccd) {
        this.ccd = ccd;
    }

    public String getCnm() {
        return cnm;
    }

    public void setCnm(String cnm) {
        this.cnm = cnm;
    }

    public String getAnm() {
        return anm;
    }

    public void setAnm(String anm) {
        this.anm = anm;
    }

    public String getCen() {
        return cen;
    }

    public void setCen(String cen) {
        this.cen = cen;
    }

    public String getSnm() {
        return snm;
    }

    public void setSnm(String snm) {
        this.snm = snm;
    }

    public String getAwy() {
        return awy;
    }

    public void setAwy(String awy) {
        this.awy = awy;
    }
}
