/*
 * Static helpers for the payment screens. They look up text by scene or order code, pack a
 * pipe-separated result into a Base64 query string, mask a card number and save card history.
 * createPayment sends the payment request through a ProgressDialog and calls back only on a
 * successful response.
 */
package cn.fenritor.b2c.pay.logic;

import android.app.Activity;

import cn.fenritor.b2c.entity.BankHistory;
import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.hotel.logic.HotelLogic;
import cn.fenritor.b2c.pay.entity.PayBankBean;
import cn.fenritor.b2c.pay.entity.alipay.Base64;
import cn.fenritor.b2c.pay.request.PayRequest;
import cn.fenritor.b2c.view.dialog.ProgressDialog;
import cn.fenritor.b2c.webservices.PraseUtils;
import cn.fenritor.b2c.webservices.RequestForJson;
import cn.fenritor.b2c.xutils.exception.HttpException;

import org.apache.commons.lang.StringUtils;

/**
 * 支付 的逻辑处理
 */
public class PayLogic {
    /**
     * Unknown or null codes get the generic label 订单支付.
     */
    public static String changeChode(String Code) {
	StringBuilder bankNameBuilder = new StringBuilder();
	if ("1".equals(Code)) {
	    bankNameBuilder.append("机票订单");
	} else if ("2".equals(Code)) {
	    bankNameBuilder.append("火车票订单 ");
	} else if ("8".equals(Code)) {
	    bankNameBuilder.append("票证订单");
	} else if ("10".equals(Code)) {
	    bankNameBuilder.append("旅游订单");
	} else if ("13".equals(Code)) {
	    bankNameBuilder.append("改签订单");
	} else if ("14".equals(Code)) {
	    bankNameBuilder.append("保险订单");
	} else if ("15".equals(Code)) {
	    bankNameBuilder.append("发票");
	} else if ("16".equals(Code)) {
	    bankNameBuilder.append("结算单");
	} else if ("17".equals(Code)) {
	    bankNameBuilder.append("酒店订单");
	} else {
	    bankNameBuilder.append("订单支付");
	}
	return bankNameBuilder.toString();
    }

    /**
     * Only scenes 1, 2 and 17 have a success text; any other scene returns an empty string.
     */
    public static String payResutlMsg(String sceneType) {
	// 1：平台订机票 2：订火车票 17:订酒店 13：改签 14:购买保险 15:开发票
	StringBuilder sb = new StringBuilder();
	if ("1".equals(sceneType)) {
	    sb.append("订单已支付成功，我们会马上为您出票，并第一时间短信通知您。");
	} else if ("2".equals(sceneType)) {
	    sb.append("订单已支付成功，我们会马上为您出票，并第一时间短信通知您。");
	} else if ("17".equals(sceneType)) {
	    sb.append("订单支付成功");
	}
	return sb.toString();
    }

    public static String formatMessage(String result) {
	StringBuilder sb = new StringBuilder();
	// Needs at least four fields; with fewer, the input comes back unchanged. The fields are
	// reordered, so "a|b|c|d" becomes transId=c&chrCode=b&cerSign=a&merchantId=d&isTest=0 before
	// Base64 encoding, and fields past the fourth are ignored.
	String[] temp = result.split("\\|");
	if(temp != null && temp.length > 3){
		String transId_NO1 = temp[2];
		String chrCode_NO2 = temp[1];
		String cerSign_NO3 = temp[0];
		String merchantId_NO4 = temp[3];

		String transId = "transId=" + transId_NO1;
		String chrCode = "&chrCode=" + chrCode_NO2;
		String cerSign = "&cerSign=" + cerSign_NO3;
		String merchantId = "&merchantId=" + merchantId_NO4 + "&isTest=" + "0";
		// getBytes uses the platform default charset.
		sb.append(Base64.encode((transId + chrCode + cerSign + merchantId).getBytes()));
	}else{
		sb.append(result);
	}
	return sb.toString();
    }

    /**
     * Unlisted scenes, including 13, 14 and 15, get the generic prompt.
     */
    public static String formatPormotBySince(String sceneType) {
	// 1：平台订机票 2：订火车票 17:订酒店 13：改签 14:购买保险 15:开发票
	StringBuilder sb = new StringBuilder();
	if ("1".equals(sceneType)) {
	    sb.append("预订成功，为保证您的出票，请您在30分钟之内完成支付！");
	} else if ("2".equals(sceneType)) {
	    sb.append("您的座位申请成功，席位已锁定！ 由于我们都是从12306代购,请于30分钟之内支付，否则12306将取消座位！");
	} else if ("17".equals(sceneType)) {
	    sb.append("您的订单已提交了，请您尽快付款！否则系统将会自动取消您的订单。预订成功之后我们会马上短信通知您确认！");
	} else {
	    sb.append("您的订单预订成功，请您尽快付款！");
	}
	return sb.toString();
    }

    public static void createPayment(final Activity context, final PayRequest payRequest,
	    final HotelLogic.RequestCallBack callback) {
	new ProgressDialog(context).startNetWork(new RequestForJson().pay(payRequest.toXML()),
		new ProgressDialog.HpptRequestCallBackImpl() {

		    @Override
		    public String onSuccess(String json) {
			BaseResponse payResponse = PraseUtils.parseJson(json, BaseResponse.class);
			// The callback gets the raw json and is skipped when it is null; a failed response
			// returns its rtp text to the dialog instead.
			if (payResponse.isSuccess()) {
			    if (callback != null) {
				callback.execut(json);
			    }
			    return null;
			} else {
			    return payResponse.getRtp();
			}
		    }

		    @Override
		    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
		    }
		});
    }

    /**
     * Keeps the first and last four characters and replaces the rest with stars, so the 16 digits
     * 6222021234567890 become 6222********7890; blank input gives an empty string.
     */
    public static String formatCardNumberShow(String bankNumber) {
	StringBuilder sb = new StringBuilder();
	if (StringUtils.isNotBlank(bankNumber)) {
	    int len = bankNumber.length();
	    sb.append(bankNumber.substring(0, 4));
	    for (int i = 0; i < len - 8; i++) {
		sb.append("*");
	    }
	    sb.append(bankNumber.substring(len - 4, len));

	}
	return sb.toString();
    }

    public static void saveCardHistory(PayBankBean payBank, String bankNumber, String ckrName, String ckrCard,
	    String ckrPhone) {
	// Only the holder's ID value has its spaces removed; bankNumber and ckrPhone are stored as
	// given.
	BankHistory history = payBank.changeTo();
	history.setBankNumber(bankNumber);
	history.setCkrName(ckrName);
	history.setCkrCard(ckrCard.replace(" ", ""));
	history.setCkrPhone(ckrPhone);
	history.saveHistory();
    }

}
