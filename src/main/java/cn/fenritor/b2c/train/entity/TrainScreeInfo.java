/*
 * Holds a train code, a train name, an unlimited string and a boolean flag, each behind a getter
 * and setter.
 */
package cn.fenritor.b2c.train.entity;

public class TrainScreeInfo {
	private String TrainCode;
	private String TrainName;
	private String unlimited;
	private boolean istrue;
	
	
	
	public String getTrainCode() {
		return TrainCode;
	}
	/**
	 * The parameter differs from the field only in letter case, so the bare assignment writes the
	 * capitalized field.
	 */
	public void setTrainCode(String trainCode) {
		TrainCode = trainCode;
	}
	public String getTrainName() {
		return TrainName;
	}
	public void setTrainName(String trainName) {
		TrainName = trainName;
	}
	public String getUnlimited() {
		return unlimited;
	}
	public void setUnlimited(String unlimited) {
		this.unlimited = unlimited;
	}
	/**
	 * The boolean getter uses the is prefix, so bean tools expose the flag as istrue; it is false
	 * until set.
	 */
	public boolean isIstrue() {
		return istrue;
	}
	public void setIstrue(boolean istrue) {
		this.istrue = istrue;
	}
	
	
	
}
