/*
 * encryptBase64 turns text into UTF-8 bytes and then Base64 on one line; decryptBase64 reverses
 * that, so decryptBase64(encryptBase64(s)) equals s. Null passes through both as null.
 */
package cn.fenritor.b2c.index.entity;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * The Base64 form (of the UTF-8 bytes) in which card data travels to the server and keys come back.
 */
public class DesEncode {

	public static String encryptBase64(String text) {
		if (text == null) {
			return null;
		}
		try {
			return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
	}

	public static String decryptBase64(String text) {
		if (text == null) {
			return null;
		}
		try {
			return new String(Base64.decode(text, Base64.DEFAULT), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
