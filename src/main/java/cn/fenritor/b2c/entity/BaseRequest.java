/*
 * Common base for outgoing requests: it records the device IP and, for a logged-in member, the
 * member id, then serializes the whole object to XML with the root element request.
 */
package cn.fenritor.b2c.entity;

import cn.fenritor.b2c.util.common.NetWorkUtils;

import com.thoughtworks.xstream.XStream;

import java.io.Serializable;

/**
 * 基础请求bean
 */
public class BaseRequest implements Serializable{

	private static final long serialVersionUID = 1L;

	private String memberId;                    //会员ID
	/**
	 * Set by a field initializer each time a request object is built, before the constructor body
	 * runs.
	 */
	private String ip = NetWorkUtils.getLocalIpAddress();                       //请求终端的IP地址：

	private String hyId;

	public BaseRequest() {
		// Only MEMBER_LOGIN fills the ids, with the same mid in both; NO_LOGIN and PHOME_LOGIN
		// leave memberId and hyId null.
		if (MemberInfo.getInstance().getLogin_status() == MemberInfo.LoginStatus.MEMBER_LOGIN) {
			memberId = MemberInfo.getInstance().getInfo().getMid();
			hyId = MemberInfo.getInstance().getInfo().getMid();
		}
	}

	public String getHyId() {
		return hyId;
	}

	public void setHyId(String hyId) {
		this.hyId = hyId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * 对象转换xml
	 */
	public String toXML() {
		XStream xstream = new XStream();
		xstream.alias("request", getClass());
		return xstream.toXML(this);
	}

}
