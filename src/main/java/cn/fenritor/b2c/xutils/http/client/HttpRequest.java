/*
 * The request methods; HttpUtils sends the constant's name as the HTTP method.
 */
package cn.fenritor.b2c.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		GET, POST
	}
}
