/*
 * Serializable bean of four String fields plus a boolean selection flag, set and read only through
 * plain accessors.
 */
package cn.fenritor.b2c.checkin.entity;

import java.io.Serializable;

public class FlightCheckinAirwaysDataInfo implements Serializable {
    private String cum;
    private String cup;
    private String awn;
    private String awy;
    /**
     * Defaults to false; isIschecked/setIschecked are introspected as the property ischecked,
     * unlike the String fields, whose getters use the get prefix.
     */
    private boolean ischecked;

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public String getAwy() {
        return awy;
    }

    public void setAwy(String awy) {
        this.awy = awy;
    }

    public String getAwn() {
        return awn;
    }

    public void setAwn(String awn) {
        this.awn = awn;
    }

    public String getCup() {
        return cup;
    }

    public void setCup(String cup) {
        this.cup = cup;
    }

    public String getCum() {
        return cum;
    }

    public void setCum(String cum) {
        this.cum = cum;
    }
}
