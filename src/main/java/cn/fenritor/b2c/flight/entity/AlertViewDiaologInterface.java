/*
 * Groups the two no-argument callbacks the alert dialog runs when it closes.
 */
package cn.fenritor.b2c.flight.entity;

public class AlertViewDiaologInterface {
	public interface StopNetWork{
		public void execute ();
	}
	public interface DoCloseEvent{
		public void execute ();
	}
}
