/*
 * Declares no fields of its own; its serialVersionUID stays fixed at 1L.
 */
package cn.fenritor.b2c.util.common;

import java.io.Serializable;

/** Base of the plain request objects whose fields are read directly. */
public class ProtocalObject implements Serializable {
	private static final long serialVersionUID = 1L;
}
