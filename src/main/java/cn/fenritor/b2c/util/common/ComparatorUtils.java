/*
 * Reads each named property of the two beans as trimmed text through reflection, compares the
 * pair, and flips the sign of the outcome when flag is not 1.
 */
package cn.fenritor.b2c.util.common;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Comparator;

/**
 * Orders beans by a property, then by a second one when the first ties: flag 1 ascending, any other
 * descending. Values that both read as numbers compare as numbers, others as text; a missing value
 * comes first.
 */
@SuppressWarnings("rawtypes")
public class ComparatorUtils implements Comparator {

	private final int flag;
	private final String firstProperty;
	private final String secondProperty;

	public ComparatorUtils(int flag, String firstProperty, String secondProperty) {
		this.flag = flag;
		this.firstProperty = firstProperty;
		this.secondProperty = secondProperty;
	}

	@Override
	public int compare(Object o1, Object o2) {
		int result = compareProperty(o1, o2, firstProperty);
		if (result == 0 && secondProperty != null && secondProperty.length() > 0) {
			result = compareProperty(o1, o2, secondProperty);
		}
		// The flip also moves missing values: when descending they come last.
		return flag == 1 ? result : -result;
	}

	private static int compareProperty(Object o1, Object o2, String property) {
		String v1 = read(o1, property);
		String v2 = read(o2, property);
		if (v1 == null || v2 == null) {
			// A null, whether from a null property, an unreadable one or a null bean, sorts before
			// any value; two nulls tie.
			return v1 == null ? (v2 == null ? 0 : -1) : 1;
		}
		try {
			// Numeric only when both parse: "10" and "9" compare as 10 > 9, while as text "10"
			// would sort first.
			return Double.compare(Double.parseDouble(v1), Double.parseDouble(v2));
		} catch (NumberFormatException e) {
			return v1.compareTo(v2);
		}
	}

	private static String read(Object bean, String property) {
		// An empty property name throws here, outside the try; "price" looks up a public getPrice,
		// inherited ones included, and a boolean isPrice getter is not tried.
		String getter = "get" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
		try {
			Method method = bean.getClass().getMethod(getter);
			Object value = method.invoke(bean);
			return value == null ? null : value.toString().trim();
		} catch (NoSuchMethodException e) {
			// With no getter, the field itself is read, walking up the superclasses until one
			// declares it.
			for (Class<?> c = bean.getClass(); c != null; c = c.getSuperclass()) {
				try {
					Field field = c.getDeclaredField(property);
					field.setAccessible(true);
					Object value = field.get(bean);
					return value == null ? null : value.toString().trim();
				} catch (NoSuchFieldException ignored) {
				} catch (IllegalAccessException ignored) {
				}
			}
			return null;
		} catch (Exception e) {
			return null;
		}
	}
}
