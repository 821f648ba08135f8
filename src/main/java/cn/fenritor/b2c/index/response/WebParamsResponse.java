/*
 * Response wrapping one list, fcts, of WebParma entries; the list is null until setFcts is called
 * and is returned as it is, not copied.
 */
package cn.fenritor.b2c.index.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.index.entity.WebParma;

import java.util.ArrayList;

/**
 * 
 * 全局变量的响应对象
 */

public class WebParamsResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private ArrayList<WebParma> fcts;

	public ArrayList<WebParma> getFcts() {
		return fcts;
	}

	public void setFcts(ArrayList<WebParma> fcts) {
		this.fcts = fcts;
	}
}
