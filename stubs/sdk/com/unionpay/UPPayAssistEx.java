/*
 * Stand-in for UnionPay's UPPayAssistEx, a billing service: it opens the stand-in payment screen, which
 * hands the caller UnionPay's result form (extra "pay_result") in onActivityResult, request code 10.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

	public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
			String orderInfo, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("tn", orderInfo);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, 10);
		return 0;
	}
}
