/*
 * Response holding a list of Aif entries, each a set of plain string fields with no checks.
 * Parsing fills them, and callers read them through the getters.
 */
package cn.fenritor.b2c.index.response;

import cn.fenritor.b2c.entity.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * 获取广告图片的响应对象
 */

public class GetAdvertResponse extends BaseResponse{
	/**
	 * Declared explicitly, so Java serialization does not derive the version from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Null until setAifs is called; the getter returns the list itself, not a copy.
	 */
	private ArrayList<Aif> aifs;
	
	/**
	 * Inner, not static: each Aif keeps a reference to its enclosing GetAdvertResponse and can
	 * only be created through an instance of it, as outer.new Aif().
	 */
	public class Aif implements Serializable{
		private String atm;
		private String aex;
		private String iph;
		private String snu;
		private String pty;
		private String cps;
		private String lad;
		private String rdn;
		private String ano;
		private String hid;
		private String dcy;
		private String acy;
		private String dtm;
		public String getAno() {
			return ano;
		}
		public void setAno(String ano) {
			this.ano = ano;
		}
		public String getIph() {
			return iph;
		}
		public void setIph(String iph) {
			this.iph = iph;
		}
		public String getAex() {
			return aex;
		}
		public void setAex(String aex) {
			this.aex = aex;
		}
		public String getCps() {
			return cps;
		}
		public void setCps(String cps) {
			this.cps = cps;
		}
		public String getLad() {
			return lad;
		}
		public void setLad(String lad) {
			this.lad = lad;
		}
		public String getRdn() {
			return rdn;
		}
		public void setRdn(String rdn) {
			this.rdn = rdn;
		}
		public String getSnu() {
			return snu;
		}
		public void setSnu(String snu) {
			this.snu = snu;
		}
		
	}

	public ArrayList<Aif> getAifs() {
		return aifs;
	}

	public void setAifs(ArrayList<Aif> aifs) {
		this.aifs = aifs;
	}

}
