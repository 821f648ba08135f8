/*
 * Order-list result holding the total count tct and the rows ods; hasMore reports whether the
 * total exceeds the rows held.
 */
package cn.fenritor.b2c.flight.response;

import cn.fenritor.b2c.entity.BaseResponse;

import java.util.List;

public class FlightCommonOrderListRes extends BaseResponse{

	private String															tct = "0";						//总数量
	private List<FlightCommonOrderListResOdsInfo>							ods;						//列表
	private boolean hasMore=true;

	/**
	 * Compares the parsed total with the number of rows held. With tct "25" and 10 rows the result
	 * is true; with tct "10" and 10 rows it is false. A null ods always gives true, and with the
	 * default tct "0" any non-null ods gives false. A non-numeric tct makes parseInt throw
	 * NumberFormatException.
	 */
	public boolean hasMore() {
		boolean hasMore=true;
		if(ods==null){
			hasMore=true;
		}else{
			int _totalCount = Integer.parseInt(tct);
			int infoSize = ods.size();
			if (_totalCount > infoSize)
				hasMore=true;
			else
				hasMore=false;
		}
		return hasMore;
	}
	public String getTct() {
		return tct;
	}
	public void setTct(String tct) {
		this.tct = tct;
	}
	public List<FlightCommonOrderListResOdsInfo> getOds() {
		return ods;
	}
	public void setOds(List<FlightCommonOrderListResOdsInfo> ods) {
		this.ods = ods;
	}
}
