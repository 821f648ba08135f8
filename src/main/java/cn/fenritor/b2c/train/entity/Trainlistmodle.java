/*
 * Holds one drop-down entry: a display string and a float value, each with a getter and setter.
 */
package cn.fenritor.b2c.train.entity;

/**
 *  下拉框组合框属性
 */
public class Trainlistmodle {
	private String extendName;//展示值
	/**
	 * As a float it is 0.0 until set, and whole numbers above 16777216 cannot all be stored
	 * exactly.
	 */
	private float paixu;//输入值
	public String getExtendName() {
		return extendName;
	}
	public void setExtendName(String extendName) {
		this.extendName = extendName;
	}
	public float getPaixu() {
		return paixu;
	}
	public void setPaixu(float paixu) {
		this.paixu = paixu;
	}
}
