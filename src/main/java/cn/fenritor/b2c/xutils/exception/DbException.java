/*
 * A checked exception that carries the underlying cause of a failed database operation.
 */
package cn.fenritor.b2c.xutils.exception;

/** A failed database operation. */
public class DbException extends Exception {
	private static final long serialVersionUID = 1L;

	public DbException(Throwable cause) {
		super(cause);
	}
}
