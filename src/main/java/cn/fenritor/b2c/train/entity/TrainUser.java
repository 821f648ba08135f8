/*
 * Serializable type with no fields of its own; only a fixed serialVersionUID is declared.
 */
package cn.fenritor.b2c.train.entity;

import java.io.Serializable;


public class TrainUser implements Serializable {
	private static final long serialVersionUID = 1L;

}
