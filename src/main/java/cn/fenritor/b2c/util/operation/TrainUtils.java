/*
 * Turns raw train seat counts and ticket-type codes into display strings. As an Operation
 * subclass, it also reports that train orders can be neither cancelled nor paid.
 */
package cn.fenritor.b2c.util.operation;

import cn.fenritor.b2c.util.common.CheckColumn;

import org.apache.commons.lang.StringUtils;

public class TrainUtils extends Operation{

	/**
	 * 坐席余票数
	 * @param price
	 * @return
	 */
	public static String checkSeatNum(String price){
		// The input is trimmed first, so null or whitespace counts as sold out. Numbers of 50 or
		// more show as plentiful: "60" gives "票量充足", while "30" and any unrecognised text return
		// "A".
		String seatNum = StringUtils.trimToEmpty(price);
		if(StringUtils.isBlank(seatNum)){
			return "已售完";
		}else if("*".equals(seatNum) || "有".equals(seatNum)){
			return "票量充足";
		}else if("无".equals(seatNum) || "--".equals(seatNum) || "0".equals(seatNum)){
			return "已售完";
		}else if(CheckColumn.isNumeric(price)){
			if(Integer.parseInt(seatNum)>=50){
				return "票量充足"; 
			}
			return "A";
		}
		return "A";
	}
	
	
	/**
	 * @param ticketType(1
	 *            成人；2 儿童；3 学生； 4 残军)
	 * @return
	 */
	public static String getTrainTicketType(String ticketType) {

		if ("1".equals(ticketType)) {
			return "成人票";
		} else if ("2".equals(ticketType)) {
			return "儿童票";
		} else if ("3".equals(ticketType)) {
			return "学生票";
		} else if ("4".equals(ticketType)) {
			return "残军票";
		} else {
			// Null and any code other than 1 to 4 fall back to the adult ticket.
			return "成人票";
		}

	}


	@Override
	public boolean canCancel(String orderStu, String payStu) {
		return false;
	}


	@Override
	public boolean canPay(String orderStu, String payStu) {
		return false;
	}

}
