/*
 * Puts trains whose getCbn() is "Y" first, then reorders each train's seat list in place so seats
 * whose getSpr() is not "0" come before those that are "0". totalSeat and SeatBackList split a
 * seat list on getSnu() the same way and sort the seats with tickets through
 * SortUtils.sortTrainByList. totalSeat then appends the rest, while SeatBackList drops them.
 * Results live in field lists that are reused on the same instance. The train lists are not
 * cleared here, and both seat methods clear and refill totalliat, so a list returned earlier
 * changes on the next call.
 */
package cn.fenritor.b2c.train.logic;

import cn.fenritor.b2c.train.entity.SeatTypes;
import cn.fenritor.b2c.train.entity.TrainDatas;
import cn.fenritor.b2c.util.operation.SortUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainAssembleListData {
	
	public List<TrainDatas> kxsTrainDatas=new ArrayList<TrainDatas>();
	public List<TrainDatas> bxsTrainDatas=new ArrayList<TrainDatas>();
	
	private List<SeatTypes> ypstps=new ArrayList<SeatTypes>();
	private List<SeatTypes> wpstps=new ArrayList<SeatTypes>();
	
	List<SeatTypes> totalliat=new ArrayList<SeatTypes>();
	List<SeatTypes> meipiaoliat=new ArrayList<SeatTypes>();

	/**
	 * 开行数据优先于不型数据，有票数据优先于没有票的数据
	 * @param totalDataList
	 */
	public List<TrainDatas> totalDataList(List<TrainDatas> totalDataList){
		
		for (TrainDatas itme : totalDataList) {
			
			if ("Y".equals(itme.getCbn())) {//开行数据
				kxsTrainDatas.add(itme);
			}else {
				bxsTrainDatas.add(itme);  //不型数据
			}
		}
		
		// addAll reports true only if bxsTrainDatas added an element, so the seat reordering runs
		// only when at least one train is not marked "Y". If every train is marked "Y", the trains
		// come back with their seats in the original order.
		if (kxsTrainDatas.addAll(bxsTrainDatas)) {
			for (int i=0;i<kxsTrainDatas.size();i++) {
				ypstps.clear();
				wpstps.clear();
				// A train with null stps has no seats to split.
				int kxsSize = kxsTrainDatas.get(i).getStps()==null ? 0 : kxsTrainDatas.get(i).getStps().size();
				for (int j=0;j<kxsSize;j++) {   
					//有票数据
					if (kxsTrainDatas.get(i).getStps()!=null) {
						// A null spr, or any value other than "0", counts as having tickets.
						if (!("0".equals(kxsTrainDatas.get(i).getStps().get(j).getSpr()))) {
							ypstps.add(kxsTrainDatas.get(i).getStps().get(j));
						}else {             //无票数据
							wpstps.add(kxsTrainDatas.get(i).getStps().get(j));
						}
					}
					
				}
				// ypstps and wpstps are fields cleared at the start of each train.
				ypstps.addAll(wpstps);

				if (kxsTrainDatas.get(i).getStps()!=null) {
					// ypstps holds its own references to the seats, so clearing the train's list
					// and adding them back leaves the seats reordered inside the same list object.
					kxsTrainDatas.get(i).getStps().clear();
					kxsTrainDatas.get(i).getStps().addAll(ypstps);
				}
			}
		}
		
		return kxsTrainDatas;
	}
	/**
	 * 坐席：有票在前，没有票在后
	 * @param stps
	 */
	public List<SeatTypes> totalSeat(List<SeatTypes> stps){
		totalliat.clear();
		meipiaoliat.clear();
		if (stps!=null) {
			for (int i=0;i<stps.size();i++) {
				if (!"0".equals(stps.get(i).getSnu())) {//先有票
					totalliat.add(stps.get(i));
				}else {
					meipiaoliat.add(stps.get(i));//没有票
				}
			}
		}
		
		//有票坐席排序
		SortUtils.sortTrainByList(totalliat, 1);
		totalliat.addAll(meipiaoliat);
		return totalliat;
	}
	/**
	 * 坐席：只返回有票的
	 * @param stps
	 */
	public List<SeatTypes> SeatBackList(List<SeatTypes> stps){
		totalliat.clear();
		meipiaoliat.clear();
		if (stps!=null) {
			for (int i=0;i<stps.size();i++) {
				if (!"0".equals(stps.get(i).getSnu())) {//先有票
					totalliat.add(stps.get(i));
				}else {
					meipiaoliat.add(stps.get(i));//没有票
				}
			}
		}
		//有票坐席排序
		SortUtils.sortTrainByList(totalliat, 1);
		return totalliat;
	}
	
}
