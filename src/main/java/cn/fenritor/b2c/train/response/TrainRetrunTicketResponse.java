/*
 * Return-ticket response whose sts, emg and rtp accessors override BaseResponse with fields of
 * this class, so values set here are held locally; tme has no base counterpart.
 */
package cn.fenritor.b2c.train.response;

import cn.fenritor.b2c.entity.BaseResponse;

public class TrainRetrunTicketResponse extends BaseResponse{

	private static final long serialVersionUID = 1L;
	private String sts;
	private String emg;
	private String rtp;
	private String tme;
	
	
	@Override
	public String getSts() {
		return sts;
	}
	@Override
	public void setSts(String sts) {
		this.sts = sts;
	}
	@Override
	public String getEmg() {
		return emg;
	}
	@Override
	public void setEmg(String emg) {
		this.emg = emg;
	}
	@Override
	public String getRtp() {
		return rtp;
	}
	@Override
	public void setRtp(String rtp) {
		this.rtp = rtp;
	}
	public String getTme() {
		return tme;
	}
	public void setTme(String tme) {
		this.tme = tme;
	}
	
}
