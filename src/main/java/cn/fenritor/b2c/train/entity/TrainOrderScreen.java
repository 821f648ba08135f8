/*
 * Carries the criteria for filtering train orders, a passenger name, the original and new train
 * numbers and an order type, all as strings behind plain accessors.
 */
package cn.fenritor.b2c.train.entity;

import java.io.Serializable;

public class TrainOrderScreen implements Serializable {

	/**
	 * A fixed serial version keeps serialized instances readable across builds as long as the
	 * field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private String name;//姓名
	private String oldTrain;//原车次号
	private String newTrain;//新车次号
	private String orderType;//订单类型
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getOldTrain() {
		return oldTrain;
	}
	public void setOldTrain(String oldTrain) {
		this.oldTrain = oldTrain;
	}
	public String getNewTrain() {
		return newTrain;
	}
	public void setNewTrain(String newTrain) {
		this.newTrain = newTrain;
	}
	public String getOrderType() {
		return orderType;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	
	
	
	
	
}
