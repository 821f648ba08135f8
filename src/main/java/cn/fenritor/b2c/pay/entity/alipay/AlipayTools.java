/*
 * Builds a quoted key=value order string from a Product and a PayTypeBean, signs it, and passes it
 * to the Alipay SDK's PayTask on a worker thread. toPay drives the whole flow: getOrderInfo, then
 * sign, then URL-encoding, then the blocking pay call. The result string comes back to the
 * creating thread through mHandler, which turns it into navigation to WXPayEntryActivity or a
 * pending-status dialog. The Activity passed in is therefore used both to start the SDK and to
 * react to its answer.
 */
package cn.fenritor.b2c.pay.entity.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.fenritor.b2c.pay.entity.PayTypeBean;
import cn.fenritor.b2c.pay.entity.Product;
import cn.fenritor.b2c.pay.wxapi.WXPayEntryActivity;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import cn.fenritor.b2c.util.common.ToastUtils;
import cn.fenritor.b2c.view.dialog.CustomDialog;
import cn.fenritor.b2c.xutils.util.LogUtils;

import com.alipay.sdk.app.PayTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.commons.lang.StringUtils;

/**
 * 支付宝支付配置
 *
 */
public class AlipayTools {
   

    public static final int SDK_PAY_FLAG = 1;

    private static final int SDK_CHECK_FLAG = 2;
    Product products;
    PayTypeBean config;
    /**
     * Used by PayTask to run the SDK flow and by the handler to start and finish activities after
     * the result arrives.
     */
    private Activity context;


    public AlipayTools(Activity context, Product products, PayTypeBean config) {
        this.products = products;
        this.config = config;
        this.context = context;
    }

    public void toPay() {

        // The signature covers only orderInfo; sign and sign_type are appended afterwards, giving
        // payInfo the shape
        // partner="..."&...&return_url="m.alipay.com"&sign="<encoded>"&sign_type="RSA".
        String orderInfo = getOrderInfo();
        String sign = sign(orderInfo);
        // UTF-8 is a charset every Java platform must support, so the catch is not expected to
        // run; if it did, sign would keep its unencoded value.
        try {
            sign = URLEncoder.encode(StringUtils.trimToEmpty(sign), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
        LogUtils.e("支付宝商品信息====" + payInfo);
        // PayTask.pay blocks until the SDK flow ends, so it runs on a new thread, and the result
        // is posted as a Message so that UI work happens on the handler's thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                String result = alipay.pay(payInfo);
                LogUtils.e("支付宝返回====" + result);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Every value is wrapped in double quotes and pairs are joined with & in a fixed order; this
     * exact string is what sign receives, so any change here changes the signed content.
     */
    private String getOrderInfo() {

        String orderInfo = "partner=" + "\"" + config.getPid() + "\"";
        orderInfo += "&seller_id=" + "\"" + config.getCat() + "\"";
        orderInfo += "&out_trade_no=" + "\"" + products.getOut_trade_no() + "\"";
        orderInfo += "&subject=" + "\"" + products.getSubject() + "\"";
        orderInfo += "&body=" + "\"" + products.getBody() + "\"";
        orderInfo += "&total_fee=" + "\"" + products.getPrice() + "\"";
        // notify_url is the NAMESPACE preference value with the fixed path appended.
        orderInfo += "&notify_url=" + "\"" + SharedPreferencesUtils.get("NAMESPACE") + "/init/VeReturn_Alixpay.shtml" + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        orderInfo += "&it_b_pay=\"30m\"";
        orderInfo += "&return_url=\"m.alipay.com\"";

        return orderInfo;
    }

    /**
     * Returns an empty string when getPrk is blank, so payInfo then carries sign=""; trimToEmpty
     * in toPay also turns a null result into an empty one.
     */
    public String sign(String content) {

        return StringUtils.isNotBlank(config.getPrk()) ? SignUtils.sign(content, config.getPrk()) : "";
    }

    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * A Handler built without a Looper binds to the Looper of the thread constructing AlipayTools,
     * and handleMessage runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Status 9000 forwards to WXPayEntryActivity with the product subject as ywlx
                    // and PAY_RESULT 0, then finishes the paying activity; 8000 shows a dialog and
                    // leaves the activity open; any other status produces no visible reaction.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(context, WXPayEntryActivity.class);
                        intent.putExtra("ywlx", products.getSubject());
                        intent.putExtra("PAY_TYPE", "ALIPAY");
                        intent.putExtra("PAY_RESULT", 0);
                        context.startActivity(intent);
                        context.finish();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            CustomDialog customDialog = new CustomDialog(context);
                            customDialog.setMessage("支付结果确认中,您可以刷新订单来查看支付结果，或拨打客服电话进行咨询！");
                            customDialog.show();
                        }
                    }
                    break;
                case SDK_CHECK_FLAG:
                    ToastUtils.Toast_default("检查结果为：" + msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

}
