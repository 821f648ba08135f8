/*
 * Merges up to four "start-end" time ranges into one string, applying them left to right and
 * ignoring trailing empty ones.
 */
package cn.fenritor.b2c.train.logic;

import org.apache.commons.lang.StringUtils;

public class TrainStringTiem {
	/**
	 * 出发时间区间拼接
	 * 
	 */
	public static String inTime(String time1,String time2,String time3,String time4) {
		
		if (StringUtils.isEmpty(time4)) {
			if (!StringUtils.isEmpty(time3)) {
				time1=formatChoose(formatChoose(time1, time2),time3);
				return time1;
			}else if(!StringUtils.isEmpty(time2)){
				time1=formatChoose(time1, time2);
				return time1;
			}else {
				return time1;
			}
		}
		
		time1=formatChoose(formatChoose(formatChoose(time1, time2),time3),time4);
		
		return time1;
	}

	/**
	 * 选择正确的区间
	 * @param timeChose 父类字符串
	 * @param tiem      拼接字符串
	 */
	private static String formatChoose(String timeChose,String tiem) {
		StringBuilder sb=new StringBuilder();
		
		String[] arrtime=tiem.split("-");
		// A new range whose start appears after the beginning of the current string extends it
		// forward, so "08:00-10:00" plus "10:00-12:00" gives "08:00-12:00". A range whose end
		// opens the current string extends it backward. Anything else is appended after a comma.
		if (isContant(timeChose, arrtime[0])>0) {
			sb.append(timeChose.split("-")[0]);
			sb.append("-");
			sb.append(arrtime[1]);
		}else if (isContant(timeChose, arrtime[1])==0) {
			sb.append(arrtime[0]);
			sb.append("-");
			sb.append(timeChose.split("-")[1]);
		}else {
			
			sb.append(timeChose);
			sb.append(",");
			sb.append(tiem);
		}
		
		return sb.toString();
	}
	/**
	 * 返回字符串被包含的位置
	 * @param timeChose
	 * @param tiem
	 */
	private static int isContant(String timeChose,String tiem) {
		
		return timeChose.indexOf(tiem);
	}
}
