/*
 * Lists of banks and pay types returned by the pay-subject query. PayActivity only checks whether
 * each list is null or empty, then passes non-empty ones to PayFagment instances. From the two
 * bank lists it uses only the first entry, and it keeps the full lists for getBanks.
 */
package cn.fenritor.b2c.pay.response;

import cn.fenritor.b2c.entity.BaseResponse;
import cn.fenritor.b2c.pay.entity.PayBankBean;
import cn.fenritor.b2c.pay.entity.PayTypeBean;

import java.util.ArrayList;

public class PaySubjectResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    private ArrayList<PayBankBean> nodcds;// 借记卡银行
    private ArrayList<PayBankBean> nocrds;// 信用卡银行
    private ArrayList<PayTypeBean> onls;//在线支付类型
    /**
     * PayActivity shows this list in pay_stored_layout with model 3.
     */
    private ArrayList<PayTypeBean> ycks;
    public ArrayList<PayTypeBean> getYcks() {
		return ycks;
	}

	public void setYcks(ArrayList<PayTypeBean> ycks) {
		this.ycks = ycks;
	}

	public ArrayList<PayTypeBean> getOnls() {
		return onls;
	}

	public void setOnls(ArrayList<PayTypeBean> onls) {
		this.onls = onls;
	}

	public ArrayList<PayBankBean> getNodcds() {
        return nodcds;
    }

    public void setNodcds(ArrayList<PayBankBean> nodcds) {
        this.nodcds = nodcds;
    }

    public ArrayList<PayBankBean> getNocrds() {
        return nocrds;
    }

    public void setNocrds(ArrayList<PayBankBean> nocrds) {
        this.nocrds = nocrds;
    }

}
