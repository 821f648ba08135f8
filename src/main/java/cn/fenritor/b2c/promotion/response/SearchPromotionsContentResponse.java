/*
 * Response for one promotion's content: the plt string plus a plys list of
 * SearchPromotionsContentInfo rows. Both are null until set and are stored without copying.
 */
package cn.fenritor.b2c.promotion.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.promotion.entity.SearchPromotionsContentInfo;

import java.util.List;

public class SearchPromotionsContentResponse extends BaseResponse {
//	plt 方案主题 
	private String plt;
	private List<SearchPromotionsContentInfo> plys;
	public String getPlt() {
		return plt;
	}
	public void setPlt(String plt) {
		this.plt = plt;
	}
	public List<SearchPromotionsContentInfo> getPlys() {
		return plys;
	}
	public void setPlys(List<SearchPromotionsContentInfo> plys) {
		this.plys = plys;
	}
	
	
}
