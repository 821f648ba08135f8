/*
 * Keeps only the status from PayResult; an empty raw string leaves resultStatus null.
 */
package cn.fenritor.b2c.pay.entity;

import cn.fenritor.b2c.pay.entity.alipay.PayResult;

/**
 * Alipay's answer to a payment, of which the screens read the status: 9000 paid, 8000 being processed.
 */
public class Result {
	public String resultStatus;

	public Result(String rawResult) {
		resultStatus = new PayResult(rawResult).getResultStatus();
	}
}
