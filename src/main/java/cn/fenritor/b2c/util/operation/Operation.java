/*
 * Base for per-product order rules, with a shared check of an order's time against now.
 */
package cn.fenritor.b2c.util.operation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** What may be done with an order of one product, by its state. */
public abstract class Operation {

	public abstract boolean canPay(String orderState, String payState);

	public abstract boolean canCancel(String orderState, String payState);

	/** True while the yyyy-M-d date at the H:m time has not yet come. */
	public static boolean checkOrderTime(String date, String time) {
		try {
			// The single-letter pattern also reads zero-padded parts. An equal moment counts as
			// not yet passed, and unparsable or null input gives false.
			Date when = new SimpleDateFormat("yyyy-M-d H:m").parse(date + " " + time);
			return !when.before(new Date());
		} catch (ParseException e) {
			return false;
		}
	}
}
