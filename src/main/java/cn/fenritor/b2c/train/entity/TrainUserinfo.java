/*
 * Serializable pair of a user name and a password, both stored and returned exactly as given, with
 * no checks or changes.
 */
package cn.fenritor.b2c.train.entity;

import java.io.Serializable;


public class TrainUserinfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String password;
	private String userName;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
