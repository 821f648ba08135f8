/*
 * Abstract base for city rows that convert themselves into a CityContent.
 */
package cn.fenritor.b2c.entity;

/**
 * 城市基本数据抽象 转换方法
 */
public abstract class CityBaseData {	
	public CityBaseData() {}	
	public abstract CityContent changeTo();
}
