/*
 * Adds no fields or behavior to BaseResponse, and its main method has an empty body.
 */
package cn.fenritor.b2c.train.response;

import cn.fenritor.b2c.entity.BaseResponse;

public class CancelTicketOrderResponse extends BaseResponse{
	public static void main(String[] args) {
	}
}
