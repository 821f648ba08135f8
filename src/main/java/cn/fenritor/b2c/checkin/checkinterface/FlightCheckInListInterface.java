/*
 * Callbacks: one no-argument success hook, one failure hook given a code and a message.
 */
package cn.fenritor.b2c.checkin.checkinterface;

public interface FlightCheckInListInterface {
    public void doCancleCheckInResponseSuccess();

    public void doCancleCheckInResponseFail(String code, String msg);
}
