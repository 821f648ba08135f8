package cn.fenritor.b2c.train.entity;

import cn.fenritor.b2c.util.common.ProtocalObject;

/**
 * Search request fields are public so they can be read directly.
 */
public class TrainSearchRequest extends ProtocalObject {
	
	/**
	 * Note says six or seven digits; the length is not checked here.
	 */
	public String trainDate;//乘车日期，6和7位
	/**
	 * Codes are text, not numbers, for example 0X00 for adult tickets.
	 */
	public String purposeCodes;//成人票：0X00，学生：0X04，  期票：0X01，软卧 ： 0X06，残军： 0X07
	public String fromStation;//出发城市，名字 如：上海
	public String toStation ;//到达城市，名字如北京
	public String dataType;//数据类型
}
