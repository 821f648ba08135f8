/*
 * Empty abstract base; FlightRefundChooseActivityLogic extends it.
 */
package cn.fenritor.b2c.flight.logic;

public abstract class FlightBaseLogic {
}
