/*
 * Wraps one SeatInfo list; setSets keeps the caller's reference, so later edits to that list show
 * through getSets.
 */
package cn.fenritor.b2c.checkin.entity;

import java.io.Serializable;
import java.util.List;

public class SeatInfoList implements Serializable {
    private List<SeatInfo> sets;

    public List<SeatInfo> getSets() {
        return sets;
    }

    public void setSets(List<SeatInfo> sets) {
        this.sets = sets;
    }
}
