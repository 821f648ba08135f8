/*
 * Immutable holder of a reply body and its status code, handed to RequestCallBack.onSuccess.
 */
package cn.fenritor.b2c.xutils.http;

/** A successful reply: the body and the status code. */
public class ResponseInfo<T> {
	public final T result;
	public final int statusCode;

	public ResponseInfo(T result, int statusCode) {
		this.result = result;
		this.statusCode = statusCode;
	}
}
