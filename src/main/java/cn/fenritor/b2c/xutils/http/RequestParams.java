/*
 * Keeps name/value pairs in the order they were added and renders them as one form-encoded string;
 * the path is kept apart from the fields.
 */
package cn.fenritor.b2c.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** Form fields of a request, and the URL (path) it is sent to. */
public class RequestParams {

	private String path;
	private final List<String[]> bodyParams = new ArrayList<String[]>();

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new String[] { name, value });
	}

	/** The fields as an application/x-www-form-urlencoded body in UTF-8. */
	public String toFormBody() {
		StringBuilder body = new StringBuilder();
		try {
			for (String[] param : bodyParams) {
				if (body.length() > 0) {
					body.append('&');
				}
				// Encodes in UTF-8 with spaces as +, and a null value becomes empty: ("q","a b")
				// and ("n",null) give q=a+b&n=. Duplicate names are kept in order.
				body.append(URLEncoder.encode(param[0], "UTF-8")).append('=')
						.append(URLEncoder.encode(param[1] == null ? "" : param[1], "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this cannot be reached.
			throw new IllegalStateException(e);
		}
		return body.toString();
	}
}
