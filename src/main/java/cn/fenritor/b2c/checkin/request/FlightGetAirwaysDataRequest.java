/*
 * Adds no fields, so it carries only what BaseRequest defines.
 */
package cn.fenritor.b2c.checkin.request;

import cn.fenritor.b2c.entity.BaseRequest;

public class FlightGetAirwaysDataRequest extends BaseRequest {

}
