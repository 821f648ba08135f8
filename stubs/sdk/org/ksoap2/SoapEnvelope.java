/*
 * Stand-in for ksoap2 (no registry here serves it): a small working SOAP 1.1 client with the members the
 * app calls. SoapEnvelope holds the version constants and the request/response bodies.
 */
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER10 = 100;
	public static final int VER11 = 110;

	public Object bodyIn;
	public Object bodyOut;
	public String encodingStyle;
	public final int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}
}
