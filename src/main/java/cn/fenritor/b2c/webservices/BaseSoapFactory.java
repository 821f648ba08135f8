/*
 * Builds and sends signed requests to the B2C backend, reading the namespace, account and key from
 * SharedPreferencesUtils. soapRequestB2C assembles a SOAP call: getRequestPath forms the action
 * path, getSoapB2C the signed body and gethpptTran the transport, and request sends it and returns
 * the first property of the reply. httpPostRequestB2C packs the same kind of signature into form
 * parameters for an HTTP post instead.
 */
package cn.fenritor.b2c.webservices;

import cn.fenritor.b2c.util.common.Md5Encrypt;
import cn.fenritor.b2c.util.common.SDCardUtils;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.xutils.http.RequestParams;
import cn.fenritor.b2c.xutils.util.LogUtils;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/***
 * webserver请求辅助类
 */
public abstract class BaseSoapFactory {

	/******** B2C 后台请求 ******/

	public String request(String path, SoapObject rpc, HttpTransportSE ht) {
		String resdata = "";
		SoapSerializationEnvelope envelope = null;
		SDCardUtils res = new SDCardUtils();
		try {
			LogUtils.e(rpc.toString());
			// Only the method name of each request and response is appended to b2cLog.txt on
			// external storage.
			res.writeAppend("/b2cLog.txt",rpc.getName()
					+ "\n");
			
			envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER10);
			envelope.bodyOut = rpc;
			// A SOAP 1.0 envelope with the dotNet flag set controls how ksoap2 serialises the body
			// and its namespaces for the server.
			envelope.dotNet = true;
			envelope.encodingStyle = "UTF-8";
			envelope.setOutputSoapObject(rpc);
			ht.call(path, envelope);
			res.writeAppend("/b2cLog.txt",
					rpc.getName() + " response\n");
			// The reply is the string form of the first property in the response body.
			resdata = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
		} catch (Exception e) {
			e.printStackTrace();
			if (envelope != null && envelope.bodyIn != null) {
				LogUtils.e("接口异常："
						+ envelope.bodyIn.toString());
			}
			// Any failure, whether timeout, transport or parse, is turned into this JSON error
			// reply with sts and rcd of -1. Callers then parse one shape for both success and
			// failure.
			resdata = "{\"res\": {\"sts\": \"-1\",\"rcd\": \"-1\",\"ecd\": \"SocketTimeoutException\",\"ert\": \"网络连接异常！\"}}";
		}
		return resdata;
	}

	private SoapObject getSoapB2C(Object xml, String methodname) {
		SoapObject rpc = new SoapObject(SharedPreferencesUtils.get("NAMESPACE"),
				methodname);

		String aa = SharedPreferencesUtils.get("ACCOUNT")
				+ Md5Encrypt.md5(SharedPreferencesUtils.get("KEY"));
		// The signature takes the account followed by md5 of the key, hashes that, then appends
		// the xml and a fixed salt and hashes again. For account A and key K it is md5(md5(A +
		// md5(K)) + xml + salt).
		String md5 = Md5Encrypt.md5(Md5Encrypt.md5(aa) + xml + "YOUR_SIGN_SALT");
		// in0, in1 and in2 carry account, signature and payload, in that order.
		rpc.addProperty("in0", SharedPreferencesUtils.get("ACCOUNT"));
		rpc.addProperty("in1", md5);
		rpc.addProperty("in2", xml);

		return rpc;
	}

	private String getRequestPath(String methodname, String webservice_action) {
		String pathstr;
		pathstr = SharedPreferencesUtils.get("NAMESPACE") + "/services/"
				+ webservice_action + "/" + methodname; // 请求url

		return pathstr;
	}

	private HttpTransportSE gethpptTran(String imp) {
		HttpTransportSE ht = new HttpTransportSE(
				SharedPreferencesUtils.get("NAMESPACE") + "/services/" + imp,
				45000);
		ht.debug = true;
		return ht;
	}

	/**
	 * 请求底层分发，创建envelope等
	 */

	protected String soapRequestB2C(String requesxml, String methodname,
			String imp) {

		return request(getRequestPath(methodname, imp),
				getSoapB2C(requesxml, methodname), gethpptTran(imp));
	}
	/**
	 * 请求参数
	 */
	protected RequestParams httpPostRequestB2C(String requesxml, String methodname,
			String imp) {

		RequestParams requParams = new RequestParams();
		LogUtils.e(requesxml);
		try {
			// Unlike the SOAP path, imp is appended straight to the namespace with no /services/
			// segment.
			requParams.setPath(SharedPreferencesUtils.get("NAMESPACE")+imp);
			// sign = md5(md5(账号 + md5(密钥)) + data + 盐)
			requParams.addBodyParameter("data", requesxml); 
			requParams.addBodyParameter("service", methodname); 
			String account = SharedPreferencesUtils.get("ACCOUNT")+ Md5Encrypt.md5(SharedPreferencesUtils.get("KEY"));
			String md5 = Md5Encrypt.md5(Md5Encrypt.md5(account) + requesxml + "YOUR_SIGN_SALT");
			requParams.addBodyParameter("sign", md5);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return requParams;
	}
}
