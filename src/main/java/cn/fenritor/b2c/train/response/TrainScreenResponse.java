/*
 * Serializable holder of two private string fields, ttp and snm, with no accessors.
 */
package cn.fenritor.b2c.train.response;

import java.io.Serializable;

public class TrainScreenResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	private String ttp;
	private String snm;

}
