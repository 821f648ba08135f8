/*
 * Serializable bean of three String fields with plain accessors; SeatInfoList collects instances
 * of it.
 */
package cn.fenritor.b2c.checkin.entity;

import java.io.Serializable;

public class SeatInfo implements Serializable {
    /**
     * All three fields are null until set, and the setters accept any string without checks.
     */
    private String sno;
    private String sst;
    private String stp;

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getSst() {
        return sst;
    }

    public void setSst(String sst) {
        this.sst = sst;
    }

    public String getStp() {
        return stp;
    }

    public void setStp(String stp) {
        this.stp = stp;
    }
}
