/*
 * Holds a list of ticket-change orders (ctos) and a tct string, plus changerorders, which filters
 * a given order list by passenger name, original train number or new train number. Unless
 * OrderType is 全部, it also requires each order's est to equal OrderType. Results go into the
 * shared changeTrain field, which each call clears and refills.
 */
package cn.fenritor.b2c.train.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.train.entity.ChangeTrainOrders;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SearchTrainOrderGqResponse extends BaseResponse{

	/**
	 * 查询所有可以改签的订单
	 */
	private static final long serialVersionUID = 1L;
	private String tct;
    private List<ChangeTrainOrders> ctos;
    public String getTct() {
		return tct;
	}
	public void setTct(String tct) {
		this.tct = tct;
	}
	public List<ChangeTrainOrders> getCtos() {
		return ctos;
	}
	public void setCtos(List<ChangeTrainOrders> ctos) {
		this.ctos = ctos;
	}
    /**
     * Shared result buffer: changerorders returns this same list every time, so a later call
     * clears and overwrites what an earlier caller still holds.
     */
    List<ChangeTrainOrders> changeTrain = new ArrayList<ChangeTrainOrders>();
    /**
     * Exactly one non-empty criterion applies that single match (name against getPnm, oldTrainNum
     * against getOtc, newTrainNum against getNtc). Any other mix, such as all empty or two set,
     * ignores the three and keeps every order. OrderType must be non-null because equals is called
     * on it. Example: name "A", others empty, OrderType 全部 keeps only orders whose pnm is "A".
     */
    public List<ChangeTrainOrders>  changerorders(List<ChangeTrainOrders> changeTrainOrders, String name, String oldTrainNum, String newTrainNum, String OrderType) {
    	changeTrain.clear();
    	if (changeTrainOrders != null) {
			for (ChangeTrainOrders itme : changeTrainOrders) {
				if (OrderType.equals("全部")) {
					if (!StringUtils.isEmpty(name) && StringUtils.isEmpty(oldTrainNum) && StringUtils.isEmpty(newTrainNum)) {
						if (itme.getPnm().equals(name)) {
							changeTrain.add(itme);
						}
					} else if (StringUtils.isEmpty(name) && !StringUtils.isEmpty(oldTrainNum) && StringUtils.isEmpty(newTrainNum)) {
						if (itme.getOtc().equals(oldTrainNum)) {
							changeTrain.add(itme);
						}
					} else if (StringUtils.isEmpty(name) && StringUtils.isEmpty(oldTrainNum) && !StringUtils.isEmpty(newTrainNum)) {
						if (itme.getNtc().equals(newTrainNum)) {
							changeTrain.add(itme);
						}
					} else if (OrderType.equals("全部")) {
						changeTrain.add(itme);
					}
				}else {
					if (!StringUtils.isEmpty(name) && StringUtils.isEmpty(oldTrainNum) && StringUtils.isEmpty(newTrainNum)) {
						if (itme.getPnm().equals(name)) {
							if (itme.getEst().equals(OrderType)) {
								changeTrain.add(itme);
							}
						}
					} else if (StringUtils.isEmpty(name) && !StringUtils.isEmpty(oldTrainNum) && StringUtils.isEmpty(newTrainNum)) {
						if (itme.getOtc().equals(oldTrainNum)) {
							if (itme.getEst().equals(OrderType)) {
								changeTrain.add(itme);
							}
						}
					} else if (StringUtils.isEmpty(name) && StringUtils.isEmpty(oldTrainNum) && !StringUtils.isEmpty(newTrainNum)) {
						if (itme.getNtc().equals(newTrainNum)) {
							if (itme.getEst().equals(OrderType)) {
								changeTrain.add(itme);
							}
						}
					} else {
						if (itme.getEst().equals(OrderType)) {
							changeTrain.add(itme);
						}
					}
				}
			}
		}
    	return changeTrain;
    }
}
