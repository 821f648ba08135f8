/*
 * Binary-tree node with time strings, a type defaulting to 0, and two child links.
 */
package cn.fenritor.b2c.flight.entity;

public class TimeTree {
	public String timeStr;
	public int type=0;
	public String start;
	public String end;
	public TimeTree leftTime;
	public TimeTree rightTime;

}
