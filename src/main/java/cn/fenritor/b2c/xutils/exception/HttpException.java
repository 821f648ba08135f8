/*
 * exceptionCode holds the HTTP status when the exception comes from a non-2xx reply; when it is
 * built from a cause, the code stays 0.
 */
package cn.fenritor.b2c.xutils.exception;

/** A failed HTTP exchange: a transport error or a status outside 2xx. */
public class HttpException extends Exception {
	private static final long serialVersionUID = 1L;

	private int exceptionCode;

	public HttpException(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
	}

	public HttpException(int exceptionCode, String detailMessage) {
		super(detailMessage);
		this.exceptionCode = exceptionCode;
	}

	public int getExceptionCode() {
		return exceptionCode;
	}
}
