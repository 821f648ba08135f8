/*
 * Callback pair a notice dialog calls on confirm or cancel.
 */
package cn.fenritor.b2c.flight.flightinterface;

/**
 * 提示语出现确认和取消时用的接口
 *
 */
public interface FlightNoticeDialogInterface {

	public void confirm();
	public void cancel();
	
}
