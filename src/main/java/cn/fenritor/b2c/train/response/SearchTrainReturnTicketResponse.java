/*
 * Holds a tct string and a list of ReturnTrainOrders, plus teturnTrainOrdersinfo, which filters a
 * given order list by its cts and rst values against a condition list. Results go into the shared
 * screenteturnTrainOrders field, which each call clears and returns.
 */
package cn.fenritor.b2c.train.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.train.entity.ReturnTrainOrders;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SearchTrainReturnTicketResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/*
	 * 查询订单的退票明细
	 */
	private String tct;
	
    private List<ReturnTrainOrders> rtos;
    
    public String getTct() {
		return tct;
	}

	public void setTct(String tct) {
		this.tct = tct;
	}

	public List<ReturnTrainOrders> getRtos() {
		return rtos;
	}

	public void setRtos(List<ReturnTrainOrders> rtos) {
		this.rtos = rtos;
	}
	
	List<ReturnTrainOrders>  screenteturnTrainOrders=new ArrayList<ReturnTrainOrders>();
	
	/**
	 * RefundConditionList needs at least two entries. A non-empty entry 0 enables the cts test and
	 * a non-empty entry 1 enables the rst test, and matching looks anywhere in the list. Example:
	 * conditions ["X", ""] keep orders whose cts is X, while two empty entries keep nothing.
	 */
	public List<ReturnTrainOrders> teturnTrainOrdersinfo( List<ReturnTrainOrders> teturnTrainOrdersinfo,List<String> RefundConditionList){
		
		screenteturnTrainOrders.clear();
		if (teturnTrainOrdersinfo != null&&!teturnTrainOrdersinfo.isEmpty()) {
			boolean ChanelType = false;// 渠道来源
			boolean returntype = false;// 退票类型
			if (!StringUtils.isEmpty(RefundConditionList.get(0))) {
				ChanelType = true;
			}
			if (!StringUtils.isEmpty(RefundConditionList.get(1))) {
				returntype = true;
			}
			for (ReturnTrainOrders itme : teturnTrainOrdersinfo) {
				if (ChanelType && returntype) {
					if (RefundConditionList.contains(itme.getCts()) && RefundConditionList.contains("全部")) {
						screenteturnTrainOrders.add(itme);
					} else if (RefundConditionList.contains(itme.getCts()) && RefundConditionList.contains(itme.getRst())) {
						screenteturnTrainOrders.add(itme);
					}
				} else if (ChanelType) {
					if (isconReturnTrain(itme.getCts(), RefundConditionList)) {
						screenteturnTrainOrders.add(itme);
					}
				} else if (returntype) {
					if (isconReturnTrain(itme.getRst(), RefundConditionList)) {
						screenteturnTrainOrders.add(itme);
					}
				}
			}
			// Empties the caller's condition list, but only on the path where the input list was
			// non-empty.
			RefundConditionList.clear();
		}
		return screenteturnTrainOrders;
	}
	
	/**
	 * The test does not use the loop variable, so the first pass decides the answer and an empty
	 * list returns false.
	 */
	private boolean isconReturnTrain(String value, List<String> itme) {
		for (String s : itme) {
			if (itme.contains(value) || itme.contains("全部")) {
				return true;
			}
		}
		return false;
	}

}
