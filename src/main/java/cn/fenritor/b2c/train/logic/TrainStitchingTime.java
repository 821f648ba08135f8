/*
 * Builds a display time range from up to three "HH:MM-HH:MM" strings. A non-empty third string is
 * returned unchanged; otherwise the first two are merged or joined.
 */
package cn.fenritor.b2c.train.logic;

import org.apache.commons.lang.StringUtils;

public class TrainStitchingTime {
	/**
	 * 拼接时间
	 * 
	 */
	public static String returnTime(String time1,String time2,String time3) {
		int letf=0;int right=0;int letf2=0;int right2=0;
		int letf3=0;int right3=0;
		if (!StringUtils.isEmpty(time1)) {
			// Each range is read as two numbers with the colon removed, so "06:00-06:10" gives 600
			// and 610. An empty input stays at 0.
			letf=Integer.parseInt(cutting0TO5Time(time1));
			right=Integer.parseInt(cutting6TO11Time(time1));
		}
		
		if (!StringUtils.isEmpty(time2)) {
			letf2=Integer.parseInt(cutting0TO5Time(time2));
			right2=Integer.parseInt(cutting6TO11Time(time2));
		}
		if (!StringUtils.isEmpty(time3)) {
			letf3=Integer.parseInt(cutting0TO5Time(time3));
			right3=Integer.parseInt(cutting6TO11Time(time3));
		}
		int letf4=0,right4=0;
		if (letf<letf2) {
			letf4=letf;
		}else {
			letf4=letf2;
		}
		if (right>right2) {
			right4=right;
		}else {
			right4=right2;
		}
		
		
			if (StringUtils.isEmpty(time3)) {
				if (!StringUtils.isEmpty(time2)) {
					// When both ranges end at the same time, they merge from the earlier start.
					// For example, "06:00-06:10" with "05:50-06:10" gives 550 and 610, which are
					// written back as "05:50-06:10".
					if (right==right2) {
						String leftNull="",timeType="-";
						// The value is zero-padded to four digits before it is split into hours
						// and minutes.
						String rightKong=String.format("%04d", right4).substring(0, 2)+":"+String.format("%04d", right4).substring(2,4);
						// 600 is special-cased and written as 06:00 directly.
						if (letf4==600) {
							time3="06:00"+timeType+rightKong;
						}else {
							leftNull=String.format("%04d", letf4).substring(0, 2)+":"+String.format("%04d", letf4).substring(2,4);
							time3=leftNull+timeType+rightKong;
						}
					}else {
						time3=time1+"-"+time2;
					}
				}else {
					time3=time1;
				}
			}
		return time3;
	}
	
	/**
	 * 切割06：00-06:10 前边的时间
	 * @param str
	 */
	public static String cutting0TO5Time(String str) {
		// The input must be at least 5 characters long here, and at least 11 for cutting6TO11Time,
		// or substring throws.
		String left=str.substring(0, 5);
				left = left.replace(":", "");
		return left;
	} 
	
	/**
	 * 切割06：00-06:10 后边的时间
	 * @param str
	 */
	public static String cutting6TO11Time(String str) {
		String right=str.substring(6, 11);
		right=right.replace(":", "");
		return right;
	} 
}
