/*
 * Holds a list of PassStations entries next to whatever BaseResponse carries, through a plain
 * getter and setter.
 */
package cn.fenritor.b2c.train.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.train.entity.PassStations;

import java.util.List;

public class GetPassStationResponse extends BaseResponse{
    private static final long serialVersionUID = 1L;
    /**
     * Null until setPassStations runs; the getter returns the stored list itself, not a copy.
     */
    private List<PassStations> passStations;
    
    public List<PassStations> getPassStations ()
    {
        return passStations;
    }

    public void setPassStations (List<PassStations> passStations)
    {
        this.passStations = passStations;
    }

}
