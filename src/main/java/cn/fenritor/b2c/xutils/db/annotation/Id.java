/*
 * Marks the primary key field and may name its column; runtime retention keeps it readable by
 * reflection.
 */
package cn.fenritor.b2c.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The primary key field; an int or long key is assigned by the database. */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
	String column() default "";
}
