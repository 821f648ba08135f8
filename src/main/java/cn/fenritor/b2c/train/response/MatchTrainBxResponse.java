/*
 * Holds eight string fields, each with a plain getter and setter and no parsing or checks, so
 * every value comes back exactly as it was set and stays null until then.
 */
package cn.fenritor.b2c.train.response;

import cn.fenritor.b2c.entity.BaseResponse;

public class MatchTrainBxResponse extends BaseResponse{

	  /**
	 * 匹配火车票销售方的保险产品
	 * svpr : 库存内部保险分类价格
	 * iqt : 库存内部保险分类数量
	 * inu : 保险编号、订单重新计算出来的保险收取的保险费
	 */
	private static final long serialVersionUID = 1L;
	
	 	private String itp;

	    private String inm;

	    private String ipr;

	    private String iif;

	    private String des;

		/**
		 * The doc comment above describes svpr, iqt and inu, but this class never converts them; a
		 * caller doing arithmetic on them must parse each string and handle null or non-numeric
		 * text itself.
		 */
		private String svpr;
		private String iqt;
		private String inu;

		public String getItp() {
			return itp;
		}

		public void setItp(String itp) {
			this.itp = itp;
		}

		public String getInm() {
			return inm;
		}

		public void setInm(String inm) {
			this.inm = inm;
		}

		public String getIpr() {
			return ipr;
		}

		public void setIpr(String ipr) {
			this.ipr = ipr;
		}

		public String getIif() {
			return iif;
		}

		public void setIif(String iif) {
			this.iif = iif;
		}

		public String getDes() {
			return des;
		}

		public void setDes(String des) {
			this.des = des;
		}

		public String getSvpr() {
			return svpr;
		}

		public void setSvpr(String svpr) {
			this.svpr = svpr;
		}

		public String getIqt() {
			return iqt;
		}

		public void setIqt(String iqt) {
			this.iqt = iqt;
		}

		public String getInu() {
			return inu;
		}

		public void setInu(String inu) {
			this.inu = inu;
		}
}
