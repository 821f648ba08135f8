/*
 * Carries only a pay order number on top of BaseRequest. Unlike VerifyCodeRequest, it has no
 * verify code field.
 */
package cn.fenritor.b2c.pay.request;

import cn.fenritor.b2c.entity.BaseRequest;

public class VerifyCodeReceiveRequest extends BaseRequest {
        private String payOrderNo;

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public void setPayOrderNo(String payOrderNo) {
            this.payOrderNo = payOrderNo;
        }
    }
