/*
 * genPayReq fills the fixed fields, makes a nonce and a timestamp in seconds, then signs the same
 * six values it set on the request.
 */
package cn.fenritor.b2c.pay.entity.wx;

import cn.fenritor.b2c.pay.entity.PayTypeBean;
import cn.fenritor.b2c.pay.entity.Product;
import cn.fenritor.b2c.util.common.Md5Encrypt;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.Locale;
import java.util.Random;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Builds a WeChat payment request for a prepaid order, signed as WeChat asks: the fields in name order as
 * name=value pairs, "&key=" and the merchant key, MD5 in upper case.
 */
public class WechatUtil {

	public static PayReq genPayReq(PayTypeBean payType, Product product) {
		PayReq req = new PayReq();
		req.appId = SharedPreferencesUtils.get("WX_APP_ID");
		req.partnerId = payType.getPid();
		req.prepayId = product.getPrepay_id();
		req.packageValue = "Sign=WXPay";
		// The nonce is the MD5 of a random number from 0 to 9999, so two calls give different
		// nonces only by chance.
		req.nonceStr = Md5Encrypt.md5(String.valueOf(new Random().nextInt(10000)));
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		// TreeMap keeps the names sorted, so the text reads
		// appid=..&noncestr=..&package=Sign=WXPay&partnerid=..&prepayid=..&timestamp=..& followed
		// by key= and key1.
		SortedMap<String, String> fields = new TreeMap<String, String>();
		fields.put("appid", req.appId);
		fields.put("noncestr", req.nonceStr);
		fields.put("package", req.packageValue);
		fields.put("partnerid", req.partnerId);
		fields.put("prepayid", req.prepayId);
		fields.put("timestamp", req.timeStamp);
		StringBuilder text = new StringBuilder();
		for (String name : fields.keySet()) {
			text.append(name).append('=').append(fields.get(name)).append('&');
		}
		text.append("key=").append(payType.getKey1());
		// Locale.US keeps the upper-casing of the hex digest the same whatever the device locale.
		req.sign = Md5Encrypt.md5(text.toString()).toUpperCase(Locale.US);
		return req;
	}
}
