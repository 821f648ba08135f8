/*
 * Pairs a pay order number with a verify code.
 */
package cn.fenritor.b2c.pay.request;

import cn.fenritor.b2c.entity.BaseRequest;

public class VerifyCodeRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;
    private String payOrderNo;
    private String verifyCode;

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        // Stored exactly as given. PayRequest.setVerifyCode, by contrast, encodes its value before
        // storing it.
        this.verifyCode = verifyCode;
    }

}
