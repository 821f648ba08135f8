/*
 * Carries three display strings for a flight status screen entry, namely status, planned time and
 * airline, with plain accessors and no logic. Every field is null until set.
 */
package cn.fenritor.b2c.flightdynamic.entity;

import java.io.Serializable;

public class FlightDynamicScreen implements Serializable {

    private static final long serialVersionUID = 1L;

    private String flightStatus; //航班状态
    /**
     * Kept as text, so no time parsing or formatting happens here.
     */
    private String planningTime; //计划时间
    private String airlineCompany; //航空公司

    public String getFlightStatus() {
        return flightStatus;
    }

    public void setFlightStatus(String flightStatus) {
        this.flightStatus = flightStatus;
    }

    public String getPlanningTime() {
        return planningTime;
    }

    public void setPlanningTime(String planningTime) {
        this.planningTime = planningTime;
    }

    public String getAirlineCompany() {
        return airlineCompany;
    }

    public void setAirlineCompany(String airlineCompany) {
        this.airlineCompany = airlineCompany;
    }

}
