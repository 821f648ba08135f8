/*
 * Change-order list result with a total count tct and rows cos; hasMore tells whether the total
 * exceeds the rows held.
 */
package cn.fenritor.b2c.flight.response;

import cn.fenritor.b2c.entity.BaseResponse;

import java.util.List;

public class FlightEndorseOrderListRes extends BaseResponse{

	private String										tct;						//总数量
	private List<FlightEndorseOrderListResCosInfo>		cos;						//更改单列表

	public String getTct() {
		return tct;
	}
	public void setTct(String tct) {
		this.tct = tct;
	}
	public List<FlightEndorseOrderListResCosInfo> getCos() {
		return cos;
	}
	public void setCos(List<FlightEndorseOrderListResCosInfo> cos) {
		this.cos = cos;
	}

	/**
	 * A null cos gives true, and tct "8" with 8 rows gives false. tct has no default here, so a
	 * null tct with a non-null cos makes parseInt throw NumberFormatException.
	 */
	public boolean hasMore(){
		boolean hasMore=true;
		if(cos==null){
			hasMore=true;
		}else{
			int _totalCount = Integer.parseInt(tct);
			int infoSize = cos.size();
			if(_totalCount > infoSize){
				hasMore=true;
			}else{
				hasMore=false;
			}
		}
		return hasMore;
	}
}
