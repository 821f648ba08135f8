/*
 * Converts document type, ticket type and seat class codes to Chinese display names, converts
 * ticket and seat names back to codes, and maps train-type labels to letter codes. Every method is
 * static and compares with a literal's equals on the argument, so a null argument never throws.
 * Four of the five methods fall back to a fixed default for unknown input, while trainType returns
 * its argument unchanged.
 */
package cn.fenritor.b2c.train.entity;

public class TrainTransformationTool {
	
	/**
	 * 转换证件类型
	 */
	public  static String DocumentType(String type){
		//NI-身份证；GA-港澳通行证；TW-台湾通行证；P-护照，ID-临时身份证
		if("NI".equals(type)){
			return "身份证";
		}else if("GA".equals(type)){
			return "港澳通行证";
		}else if("TW".equals(type)){
			return "台湾通行证";
		}else if("P".equals(type)){
			return "护照";
		}else if("ID".equals(type)){
			// ID gives the same name as NI.
			return "身份证";
		}else{
			// Any unrecognized code, and null, also gives the ID card name, so the result never
			// shows that the input was unknown.
			return "身份证";
		}
	}
	
	
	/**
	 * 票种转义
	 */
	public  static String TicketType(String type){
		//1=成人票,2=儿童票,3=残军票
		if("1".equals(type)){
			return "成人票";
		}else if("2".equals(type)){
			return "儿童票";
		}else if("3".equals(type)){
			return "残军票";
		}else{
			// Unknown codes and null fall back to adult; for example "4" gives 成人票.
			return "成人票";
		}
	}
	
	/**
	 * 票种转义
	 */
	public  static String ticketcode(String type){
		//1=成人票,2=儿童票,3=残军票
		if("成人票".equals(type)){
			return "1";
		}else if("儿童票".equals(type)){
			return "2";
		}else if("残军票".equals(type)){
			return "3";
		}else{
			// Names matching no branch fall back to "1", the same default as TicketType, so an
			// unknown value ends up as adult in either direction.
			return "1";
		}
	}
	
	/**
	 * 座位转义
	 */
	public  static String seatVlue(String type){
		//1=硬座,2=软座，3=硬卧，4=软卧，6=高级软卧，9=商务座，P=特等座，M=一等座，O=二等座
		if("9".equals(type)){
			return "商务座";
		}else if("P".equals(type)){
			return "特等座";
		}else if("M".equals(type)){
			return "一等座";
		}else if("O".equals(type)){
			return "二等座";
		}else if("6".equals(type)){
			return "高级软卧";
		}else if("4".equals(type)){
			return "软卧";
		}else if("3".equals(type)){
			return "硬卧";
		}else if("2".equals(type)){
			return "软座";
		}else if("1".equals(type)){
			return "硬座";
		}else{
			// Any other input, null included, gives the same name as "1".
			return "硬座";
		}
	}
	
	/**
	 * 座位转义
	 */
	public  static String seatCode(String type){
		//1=硬座,2=软座，3=硬卧，4=软卧，6=高级软卧，9=商务座，P=特等座，M=一等座，O=二等座
		if("商务座".equals(type)){
			return "9";
		}else if("特等座".equals(type)){
			return "P";
		}else if("一等座".equals(type)){
			return "M";
		}else if("二等座".equals(type)){
			return "O";
		}else if("高级软卧".equals(type)){
			return "6";
		}else if("软卧".equals(type)){
			return "4";
		}else if("硬卧".equals(type)){
			return "3";
		}else if("软座".equals(type)){
			return "2";
		}else if("硬座 ".equals(type)){
			return "1";
		}else{
			// Names matching none of the branches above, null included, return "1".
			return "1";
		}
	}
	
	/**
	 * 车型转义
	 */
	public  static String trainType(String type){
		// Reassigns the parameter and returns it, so a label matching no branch comes back
		// unchanged: "X" returns "X" and null returns null.
		if("G/C-高铁/城际".equals(type)){
			type="G";
		}else if("G/C-高铁/城际".equals(type)){
			type="C";
		}else if("D-动车".equals(type)){
			type="D";
		}else if("Z-直达".equals(type)){
			type="Z";
		}else if("T-特快".equals(type)){
			type="T";
		}else if("K-快速".equals(type)){
			type="K";
		}else if("其他".equals(type)){
			type=" ";
		}
		return type;
	}
}
