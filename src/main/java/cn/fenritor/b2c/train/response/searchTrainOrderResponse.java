/*
 * Carries a train order list and a count string, and filters orders by passenger name, train
 * number and status. OrdinScreen checks cts against name and tcd against trainNum only when that
 * argument is non-empty. It also requires ost to equal OrderType unless OrderType is "全部". With
 * name and trainNum both empty, it keeps every order, or every order with the given status.
 */
package cn.fenritor.b2c.train.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.train.entity.TrainOrder;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class searchTrainOrderResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private String tct;
	private List<TrainOrder> tods;

	public String getTct() {
		return tct;
	}

	public void setTct(String tct) {
		this.tct = tct;
	}

	public List<TrainOrder> getTods() {
		return tods;
	}

	public void setTods(List<TrainOrder> tods) {
		this.tods = tods;
	}
	/**
	 * Shared result list: each OrdinScreen call clears and refills this same object and returns
	 * it, so a caller's earlier result changes on the next call.
	 */
	List<TrainOrder> returnTrainOrder = new ArrayList<TrainOrder>();
	public List<TrainOrder> OrdinScreen(List<TrainOrder> trainOrderList, String name, String trainNum, String OrderType){
		// OrderType must be non-null because equals is called on it; a null trainOrderList returns
		// the cleared, empty list.
		returnTrainOrder.clear();
		if (trainOrderList!=null) {
			if (OrderType.equals("全部")) {
				for (TrainOrder itme : trainOrderList) {
					if (!StringUtils.isEmpty(name)&&StringUtils.isEmpty(trainNum)) {
						if (itme.getCts().equals(name)) {
							returnTrainOrder.add(itme);
						}
					}else if (StringUtils.isEmpty(name)&&!StringUtils.isEmpty(trainNum)) {
						if (itme.getTcd().equals(trainNum)) {
							returnTrainOrder.add(itme);
						}
					}else if (!StringUtils.isEmpty(name)&&!StringUtils.isEmpty(trainNum)) {
						if (itme.getCts().equals(name)&&itme.getTcd().equals(trainNum)) {
							returnTrainOrder.add(itme);
						}
					}else if (OrderType.equals("全部")) {
						returnTrainOrder.add(itme);
					}
				}
			}else {
				for (TrainOrder itme : trainOrderList) {
					if (!StringUtils.isEmpty(name)&&StringUtils.isEmpty(trainNum)) {
						if (itme.getCts().equals(name)&&itme.getOst().equals(OrderType)) {
							returnTrainOrder.add(itme);
						}
					}else if (StringUtils.isEmpty(name)&&!StringUtils.isEmpty(trainNum)) {
						if (itme.getTcd().equals(trainNum)&&itme.getOst().equals(OrderType)) {
							returnTrainOrder.add(itme);
						}
					}else if (!StringUtils.isEmpty(name)&&!StringUtils.isEmpty(trainNum)) {
						if (itme.getCts().equals(name)&&itme.getTcd().equals(trainNum)&&itme.getOst().equals(OrderType)) {
							returnTrainOrder.add(itme);
						}
					}else if (itme.getOst().equals(OrderType)) {
						returnTrainOrder.add(itme);
					}
				}
			}
		}
		return returnTrainOrder;
	}
}
