/*
 * Turns backend JSON replies into typed objects with Gson, reading the object stored under a
 * header key, which is res by default. Before parsing, the first occurrence of Res in the text
 * becomes res, so a header with either capital is accepted. The plain parseJson swaps in a fixed
 * error reply when parsing fails. The callback form instead reports success, error or parse
 * failure after calling isSuccess on the parsed object through reflection.
 */
package cn.fenritor.b2c.webservices;

import com.google.gson.Gson;

import java.lang.reflect.Method;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PraseUtils {
	
	/**
	 * 
	 * @param v
	 *            数据
	 * @param classOfT
	 *            实体类class
	 * @param ail
	 *            返回响应头名字
	 * @return
	 */
	private static <T> T parseJson(String v,Class<T> classOfT, String ail) {
		T t =null; 
		if (StringUtils.isNotBlank(v)) {
			v = v.replaceFirst("Res", "res");
		}
		Gson gson = new Gson();
		try {
			// A null input is parsed as an empty string, which throws JSONException and so takes
			// the fallback path.
			JSONObject jo1 = new JSONObject(v == null ? "" : v);

			t = gson.fromJson(jo1.getString(ail),classOfT);
		} catch (JSONException e) {
			e.printStackTrace();
			//说明服务器要么没正常返回数据，要么客户端解析错误
			v = "{\"res\": {\"sts\": \"-1\",\"rcd\": \"-2\",\"ecd\": \"RespnoseDataError\",\"ert\": \"服务器返回数据异常！\"}}";
			try {
				JSONObject jo1 = new JSONObject(v);
				t = gson.fromJson(jo1.getString(ail),classOfT);
			} catch (JSONException e1) {
				// If ail is not res, the fallback has no such key and null is returned.
				e1.printStackTrace();
			}
		}

		return t;
	}

	public static <T> T parseJson(String data,Class<T> classOfT) {
		return parseJson(data,classOfT, "res");
	}
	
	/**
	 * 解析返回的json
	 * @param data		json  字符串
	 * @param classOfT	实体类class
	 * @param result	解析结果回调
	 */
	public static <T> void parseJson(String data,Class<T> classOfT, PraseJsonImp<T> result) {
		
		try {
			T T = parseJsons(data,classOfT, "res");
			// The target class needs a public no-argument isSuccess returning boolean. A missing
			// method or a null parse result is reported through parseError.
			Method m = T.getClass().getMethod("isSuccess");
			boolean isSuccess  = (boolean) m.invoke(T);
			if(isSuccess){
				result.requestSuccess(T);
			}else{
				result.requestError(T);
			}
		}catch (JSONException e) {
			e.printStackTrace();
			result.parseError("解析失败"+e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			result.parseError("isSuccess() 方法调用 失败"+e.toString());
		}
		
	}
	
	
	public interface PraseJsonImp<T>{
		void requestSuccess(T res);		//请求返回成功
		void requestError(T res);		//请求返回失败
		void parseError(String msg);	//解析失败
	}

	
	/**
	 * 
	 * @param v
	 *            数据
	 * @param classOfT
	 *            实体类class
	 * @param ail
	 *            返回响应头名字
	 * @return
	 * @throws JSONException
	 */
	private static <T> T parseJsons(String v,Class<T> classOfT, String ail) throws JSONException{
		T t =null; 
		if (StringUtils.isNotBlank(v)) {
			v = v.replaceFirst("Res", "res");
		}
		Gson gson = new Gson();
		// Unlike parseJson, this method lets malformed input throw JSONException to its caller.
		JSONObject jo1 = new JSONObject(v);

		t = gson.fromJson(jo1.getString(ail),classOfT);

		return t;
	}
}
