/*
 * HttpUtils calls one of these per send, on the main thread: onSuccess with the body, or onFailure
 * with the exception and its message.
 */
package cn.fenritor.b2c.xutils.http.callback;

import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.http.ResponseInfo;

/** Receives the outcome of HttpUtils.send on the main thread. */
public abstract class RequestCallBack<T> {

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
