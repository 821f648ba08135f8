/*
 * Hashes text with MessageDigest and spells out the digest as hex.
 */
package cn.fenritor.b2c.util.common;

import java.security.MessageDigest;

/** MD5 of the UTF-8 bytes of a text, as 32 lower-case hex digits. */
public class Md5Encrypt {

	public static String md5(String text) {
		try {
			// A null text is hashed as the four letters of "null", since String.valueOf returns
			// that.
			byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Two digits per byte keep leading zeros: 0x0a becomes "0a", not "a".
				hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
