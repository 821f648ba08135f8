/*
 * Builds the clause text and its argument list in step, one ? per argument in order, so getArgs
 * lines up with the placeholders in toString.
 */
package cn.fenritor.b2c.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/** A WHERE clause whose values are bound as parameters. */
public class WhereBuilder {

	private final StringBuilder clause = new StringBuilder();
	private final List<Object> args = new ArrayList<Object>();

	private WhereBuilder() {
	}

	public static WhereBuilder b() {
		return new WhereBuilder();
	}

	public static WhereBuilder b(String columnName, String op, Object value) {
		return new WhereBuilder().and(columnName, op, value);
	}

	public WhereBuilder and(String columnName, String op, Object value) {
		return append("AND", columnName, op, value);
	}

	public WhereBuilder or(String columnName, String op, Object value) {
		return append("OR", columnName, op, value);
	}

	WhereBuilder expr(String connector, WhereBuilder sub) {
		// An empty sub-clause adds nothing. Otherwise its text goes in parentheses and its args
		// follow this builder's args, keeping the placeholder order.
		if (sub.clause.length() > 0) {
			connect(connector).append('(').append(sub.clause).append(')');
			args.addAll(sub.args);
		}
		return this;
	}

	private WhereBuilder append(String connector, String columnName, String op, Object value) {
		// The connector is dropped before the first term: b("a", "=", 1).or("b", ">", 2) gives "a"
		// = ? OR "b" > ? with args 1 and 2.
		connect(connector).append('"').append(columnName).append("\" ");
		// A null compared with = or with != or <> becomes IS NULL or IS NOT NULL and adds no
		// argument, so getWhereItemSize does not count it.
		if (value == null && "=".equals(op)) {
			clause.append("IS NULL");
		} else if (value == null && ("!=".equals(op) || "<>".equals(op))) {
			clause.append("IS NOT NULL");
		} else {
			clause.append(op).append(" ?");
			// Booleans are bound as 1 or 0.
			args.add(value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : value);
		}
		return this;
	}

	private StringBuilder connect(String connector) {
		if (clause.length() > 0) {
			clause.append(' ').append(connector).append(' ');
		}
		return clause;
	}

	public int getWhereItemSize() {
		return args.size();
	}

	@Override
	public String toString() {
		return clause.toString();
	}

	public String[] getArgs() {
		String[] values = new String[args.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = String.valueOf(args.get(i));
		}
		return values;
	}
}
