/*
 * Runtime retention lets ViewUtils read the id; the field keeps its old value when no view has
 * that id.
 */
package cn.fenritor.b2c.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A field filled by ViewUtils with the view of this id. */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
	int value();
}
