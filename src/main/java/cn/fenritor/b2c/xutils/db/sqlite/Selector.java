/*
 * Collects the WHERE and ORDER BY of a query on one entity class. The and/or methods add to a
 * single WhereBuilder that is created on first use. where replaces that builder, which drops any
 * conditions added before it.
 */
package cn.fenritor.b2c.xutils.db.sqlite;

/** A SELECT over one entity's table: its WHERE clause and ORDER BY. */
public class Selector {

	private final Class<?> entityType;
	private WhereBuilder whereBuilder;
	private String orderBy;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	public Selector where(WhereBuilder whereBuilder) {
		this.whereBuilder = whereBuilder;
		return this;
	}

	public Selector and(String columnName, String op, Object value) {
		where().and(columnName, op, value);
		return this;
	}

	public Selector and(WhereBuilder where) {
		where().expr("AND", where);
		return this;
	}

	public Selector or(WhereBuilder where) {
		where().expr("OR", where);
		return this;
	}

	public Selector orderBy(String columnName, boolean desc) {
		String item = "\"" + columnName + "\"" + (desc ? " DESC" : " ASC");
		// Each call adds a key after the earlier ones: orderBy("a", true) then orderBy("b", false)
		// gives "a" DESC, "b" ASC, with both names quoted.
		orderBy = orderBy == null ? item : orderBy + ", " + item;
		return this;
	}

	private WhereBuilder where() {
		if (whereBuilder == null) {
			whereBuilder = WhereBuilder.b();
		}
		return whereBuilder;
	}

	public WhereBuilder getWhereBuilder() {
		return whereBuilder;
	}

	public String getOrderBy() {
		return orderBy;
	}
}
