/*
 * Holds only a page window, start and count, both ints that default to 0 until set.
 */
package cn.fenritor.b2c.hotel.request;

import cn.fenritor.b2c.entity.BaseRequest;


public class UsualhotelRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private int start;
	private int count;

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
