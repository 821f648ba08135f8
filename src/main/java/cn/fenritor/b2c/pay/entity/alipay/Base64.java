/*
 * encode writes one unbroken line; decode uses DEFAULT, which also accepts text with line breaks.
 */
package cn.fenritor.b2c.pay.entity.alipay;

/**
 * Base64 text of bytes, without line breaks, as the payment gateways take it.
 */
public class Base64 {

	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
	}
}
