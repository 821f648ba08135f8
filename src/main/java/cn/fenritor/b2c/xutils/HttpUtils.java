/*
 * Runs one HTTP exchange per send call on a shared thread pool and posts the outcome back through
 * a Handler. execute encodes the RequestParams fields, sends them as the query string for GET or
 * as the body for POST, and reads the whole reply as UTF-8 text. Every failure becomes an
 * HttpException, so each send posts one of onSuccess or onFailure.
 */
package cn.fenritor.b2c.xutils;

import android.os.Handler;
import android.os.Looper;

import cn.fenritor.b2c.xutils.exception.HttpException;
import cn.fenritor.b2c.xutils.http.RequestParams;
import cn.fenritor.b2c.xutils.http.ResponseInfo;
import cn.fenritor.b2c.xutils.http.callback.RequestCallBack;
import cn.fenritor.b2c.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a request on a background thread and calls back on the main thread: the body of a 2xx reply reaches
 * onSuccess; a transport error or any other status reaches onFailure.
 */
public class HttpUtils {

	/**
	 * Creates threads as needed and reuses idle ones, so concurrent sends do not queue behind one
	 * another.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	/**
	 * Milliseconds, used for both the connect and the read limit, so each stage fails after 45 s
	 * of silence.
	 */
	private static final int TIMEOUT = 45000;

	public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		// Tied to the main looper rather than the caller's looper, so send may be called from any
		// thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final String body = execute(method, url, params);
					handler.post(new Runnable() {
						@SuppressWarnings("unchecked")
						@Override
						public void run() {
							callBack.onSuccess(new ResponseInfo<T>((T) body, 200));
						}
					});
				} catch (final HttpException e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e, e.getMessage());
						}
					});
				}
			}
		});
	}

	private String execute(HttpRequest.HttpMethod method, String url, RequestParams params) throws HttpException {
		HttpURLConnection conn = null;
		try {
			String form = params == null ? "" : params.toFormBody();
			boolean post = method == HttpRequest.HttpMethod.POST;
			if (!post && form.length() > 0) {
				// Appends to an existing query: "/list?x=1" with form "a=b" becomes
				// "/list?x=1&a=b". An empty form leaves the URL as given.
				url += (url.indexOf('?') < 0 ? "?" : "&") + form;
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod(method.name());
			if (post) {
				byte[] bytes = form.getBytes("UTF-8");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				// Declares the exact length up front, so the body streams out with a
				// Content-Length header instead of being buffered whole.
				conn.setFixedLengthStreamingMode(bytes.length);
				OutputStream out = conn.getOutputStream();
				out.write(bytes);
				out.close();
			}
			int status = conn.getResponseCode();
			if (status < 200 || status >= 300) {
				// The body is not read here, and the status travels as the exception's code.
				throw new HttpException(status, conn.getResponseMessage());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			for (int n; (n = in.read(chunk)) != -1;) {
				buffer.write(chunk, 0, n);
			}
			in.close();
			return new String(buffer.toByteArray(), "UTF-8");
		} catch (HttpException e) {
			// Rethrown unchanged so that the status code is not lost to the wrapping below.
			throw e;
		} catch (Exception e) {
			// A bad URL, a timeout or an I/O error ends here, with a code of 0.
			throw new HttpException(e.toString(), e);
		} finally {
			// Runs after success and failure alike to release the connection.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
