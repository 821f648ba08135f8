/*
 * Runtime retention lets ViewUtils read the ids; one method may serve several views, and each view
 * gets its own listener.
 */
package cn.fenritor.b2c.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A method void m(View) that ViewUtils binds as the click listener of these view ids. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
	int[] value();
}
