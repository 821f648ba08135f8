/*
 * Carries the departure and arrival station names as public fields that callers read and write
 * directly, and prints both through toString.
 */
package cn.fenritor.b2c.train.entity;

import java.io.Serializable;

public class TrainRequestName implements Serializable {
	public String chufaname;// 出发站中文名
	public String addressname;// 到达站中文
	@Override
	public String toString() {
		return "TrainRequestName [chufaname=" + chufaname + ", addressname="
				+ addressname + "]";
	}
	
}
