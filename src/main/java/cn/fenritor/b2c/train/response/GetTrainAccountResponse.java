/*
 * Holds a list of Response entity objects in the field pgs, with plain accessors and no other
 * logic.
 */
package cn.fenritor.b2c.train.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.train.entity.Response;

import java.util.List;

/** 
* 出票方返回身份信息，多个使用list
*/
public class GetTrainAccountResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
   private List<Response> pgs;

public List<Response> getPgs() {
	return pgs;
}

public void setPgs(List<Response> pgs) {
	this.pgs = pgs;
}
}
