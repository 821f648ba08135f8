/*
 * Filters train, refund and change order lists for display through a lazily created singleton.
 * Each filter method clears its own field list, refills it and returns it, so a result stays valid
 * only until the next call of the same method. OrdinScreen applies one exact-match criterion, and
 * the refund filter reads passenger and status from a condition list. changerorders keeps any
 * order that matches at least one of four substring criteria.
 */
package cn.fenritor.b2c.train.logic;

import cn.fenritor.b2c.train.entity.ChangeTrainOrders;
import cn.fenritor.b2c.train.entity.ReturnTrainOrders;
import cn.fenritor.b2c.train.entity.TrainOrder;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TrainOrdierScreenLoge {
	public static TrainOrdierScreenLoge  trainOrdierScreen;
	private TrainOrdierScreenLoge() {}
	/**
	 * synchronized stops two threads from each creating an instance on first use.
	 */
	public static synchronized TrainOrdierScreenLoge getInstance() {
		if (trainOrdierScreen==null) {
			trainOrdierScreen=new TrainOrdierScreenLoge();
		}
		return trainOrdierScreen;
	}

	List<TrainOrder> returnTrainOrder=new ArrayList<TrainOrder>();
	List<ReturnTrainOrders> screenteturnTrainOrders=new ArrayList<ReturnTrainOrders>();
	List<ChangeTrainOrders> changeTrainOrders=new ArrayList<ChangeTrainOrders>();
	
	/**
	 * 订单筛选
	 * @param trainOrderList
	 * @param name  姓名
	 * @param trainNum 车次
	 * @param OrderType 订单状态
	 */
	public List<TrainOrder> OrdinScreen(List<TrainOrder> trainOrderList,String name,String trainNum,String OrderType){
		
		returnTrainOrder.clear();
		
		if (trainOrderList!=null) {
			
			// Only the first non-empty criterion is used, in the order name, train number, status.
			// For example, given name "A" and train "G1", orders are matched on the name alone.
			if (!StringUtils.isEmpty(name)) {
				for (TrainOrder itme : trainOrderList) {
					if (itme.getCts().equals(name)) {
						returnTrainOrder.add(itme);
					}
				}
			}else if (!StringUtils.isEmpty(trainNum)) {
				
				for (TrainOrder itme : trainOrderList) {
					if (itme.getTcd().equals(trainNum)) {
						returnTrainOrder.add(itme);
					}
				}
			}else if (!StringUtils.isEmpty(OrderType)) {
				
				for (TrainOrder itme : trainOrderList) {
					if (itme.getOst().equals(OrderType)) {
						returnTrainOrder.add(itme);
					}
				}
			}
		}
		// With no name, train or status given, the unfiltered input list is returned.
		return StringUtils.isEmpty(name) && StringUtils.isEmpty(trainNum) && StringUtils.isEmpty(OrderType) ? trainOrderList : returnTrainOrder;
	}
	
	/**
	 * 退票订单筛选
	 * @param teturnTrainOrdersinfo
	 * @param RefundConditionList  0：乘车人；1：退票状态
	 */
	public List<ReturnTrainOrders> teturnTrainOrdersinfo(List<ReturnTrainOrders> teturnTrainOrdersinfo,List<String> RefundConditionList){
		
		screenteturnTrainOrders.clear();
		if (teturnTrainOrdersinfo!=null) {
			
			if (!teturnTrainOrdersinfo.isEmpty()) {
				boolean nameEmpty ;boolean returntype ;
				// The condition list must hold at least two entries, with index 0 as the passenger
				// and index 1 as the status. If both are empty, no order is added and an empty
				// list comes back.
				if (!StringUtils.isEmpty(RefundConditionList.get(0))) {
					nameEmpty = true;
				}else {
					nameEmpty = false;
				}
				
				if (!StringUtils.isEmpty(RefundConditionList.get(1))) {
					returntype = true;
				}else {
					returntype = false;
				}
				
				for (ReturnTrainOrders itme : teturnTrainOrdersinfo) {
					
					if (nameEmpty && returntype) {
						
						// Both lookups search the whole condition list, so a "全部" entry accepts
						// any status for a listed passenger.
						if (RefundConditionList.contains(itme.getCts())&&RefundConditionList.contains("全部")) {
							screenteturnTrainOrders.add(itme);
							
						}else if (RefundConditionList.contains(itme.getCts())&&RefundConditionList.contains(itme.getRst())) {
							screenteturnTrainOrders.add(itme);
						}
						
					}else if (nameEmpty) {
						
						if (isconReturnTrain(itme.getCts(),RefundConditionList)) {
							screenteturnTrainOrders.add(itme);
						}
					}else if (returntype) {
						// With conditions ["", "全部"], every order passes, because isconReturnTrain
						// accepts anything once "全部" is in the list.
						if (isconReturnTrain(itme.getRst(),RefundConditionList)) {
							screenteturnTrainOrders.add(itme);
						}
					}
				}
			}
			
		}
		return screenteturnTrainOrders;
	}
	
	/**
	 * Returns true when the list contains str or "全部", and false when the list is empty.
	 */
	private boolean isconReturnTrain(String str,List<String> itme) {
		boolean bl=false;
			for (String s : itme) {
				if (itme.contains(str)||itme.contains("全部")) {
					bl =true;
					break;
				}
			}
		return bl;
	}
	
	
	/**
	 * 改签订单
	 * @param changeTrainOrders
	 * @param name
	 * @param oldTrainNum
	 * @param newTrainNum
	 * @param OrderType
	 */
	public List<ChangeTrainOrders> changerorders(List<ChangeTrainOrders> changeTrainOrders,String name,String oldTrainNum,String newTrainNum,String OrderType){
		
		// this. is needed because the parameter shadows the field of the same name.
		this.changeTrainOrders.clear();
		if (changeTrainOrders!=null) {
			
			for (ChangeTrainOrders itme : changeTrainOrders) {
				// String.contains matches an empty string everywhere, so an empty value for any of
				// the four criteria puts every order in the result. A null criterion throws.
				if (itme.getPnm().contains(name)||itme.getOtc().contains(oldTrainNum)||itme.getNtc().contains(newTrainNum)||itme.getAnm().contains(OrderType)) {
					this.changeTrainOrders.add(itme);
				}
			}
		}
		return this.changeTrainOrders;
	}


}
