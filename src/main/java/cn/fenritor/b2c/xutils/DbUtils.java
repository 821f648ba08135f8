/*
 * Maps entity classes to SQLite tables by reflection. EntityInfo reads a class's simple fields
 * into columns, picks the key and decides whether SQLite assigns it. Every public operation first
 * calls createTableIfNotExist, which creates the table once per instance and remembers it in
 * knownTables. It then builds SQL with quoted names and ? placeholders and runs it through
 * execute, which logs when debug is on and wraps every failure in DbException. save and saveAll
 * use a transaction only when configAllowTransaction(true) was set. findAll reads rows back into
 * new objects.
 */
package cn.fenritor.b2c.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.fenritor.b2c.xutils.db.annotation.Column;
import cn.fenritor.b2c.xutils.db.annotation.Id;
import cn.fenritor.b2c.xutils.db.annotation.Table;
import cn.fenritor.b2c.xutils.db.sqlite.Selector;
import cn.fenritor.b2c.xutils.db.sqlite.WhereBuilder;
import cn.fenritor.b2c.xutils.exception.DbException;
import cn.fenritor.b2c.xutils.util.LogUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores annotated entity classes in SQLite: the table comes from @Table (else the class name), a column
 * from @Column (else the field name), the key from @Id (else a field named id or _id). A table is created
 * on first use; values are bound as parameters.
 */
public class DbUtils {

	/**
	 * One DbUtils per application context and path; only create touches it, and create is
	 * synchronized.
	 */
	private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

	private final SQLiteDatabase database;
	/**
	 * Tables this instance has already created, so CREATE TABLE runs once per table; dropTable
	 * removes the name, so the next use creates the table again.
	 */
	private final Set<String> knownTables = new HashSet<String>();
	private boolean allowTransaction;
	private boolean debug;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	/** One connection a database file for each running application. */
	public static synchronized DbUtils create(Context context, String dbPath) {
		// The key joins the application context's identity hash and the path; a closed database
		// under the same key is reopened and replaces the old entry.
		String key = System.identityHashCode(context.getApplicationContext()) + ":" + dbPath;
		DbUtils dbUtils = INSTANCES.get(key);
		if (dbUtils == null || !dbUtils.database.isOpen()) {
			File parent = new File(dbPath).getParentFile();
			if (parent != null) {
				// openOrCreateDatabase does not create missing directories, so the parent is made
				// first.
				parent.mkdirs();
			}
			dbUtils = new DbUtils(SQLiteDatabase.openOrCreateDatabase(dbPath, null));
			INSTANCES.put(key, dbUtils);
		}
		return dbUtils;
	}

	public DbUtils configAllowTransaction(boolean allowTransaction) {
		this.allowTransaction = allowTransaction;
		return this;
	}

	public DbUtils configDebug(boolean debug) {
		this.debug = debug;
		return this;
	}

	public <T> List<T> findAll(Selector selector) throws DbException {
		EntityInfo info = createTableIfNotExist(selector.getEntityType());
		StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(info.table).append('"');
		WhereBuilder where = selector.getWhereBuilder();
		String[] args = null;
		// An empty where string adds no clause, and args then stay null, so every row is read.
		if (where != null && where.toString().length() > 0) {
			sql.append(" WHERE ").append(where);
			args = where.getArgs();
		}
		if (selector.getOrderBy() != null) {
			// The order-by text is appended as given, unquoted and unbound.
			sql.append(" ORDER BY ").append(selector.getOrderBy());
		}
		List<T> result = new ArrayList<T>();
		Cursor cursor = null;
		try {
			log(sql.toString());
			cursor = database.rawQuery(sql.toString(), args);
			// Each row becomes a new entity through info.read; the cast to T is unchecked, so the
			// caller's T must match the selector's entity type.
			while (cursor.moveToNext()) {
				@SuppressWarnings("unchecked")
				T entity = (T) info.read(cursor);
				result.add(entity);
			}
		} catch (Exception e) {
			throw new DbException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	public void save(Object entity) throws DbException {
		EntityInfo info = createTableIfNotExist(entity.getClass());
		// With transactions on, a failed insert skips setTransactionSuccessful, and endTransaction
		// rolls it back; with them off, each statement commits by itself.
		beginTransaction();
		try {
			insert(info, entity);
			setTransactionSuccessful();
		} finally {
			endTransaction();
		}
	}

	public void saveAll(List<?> entities) throws DbException {
		if (entities == null || entities.isEmpty()) {
			return;
		}
		// The table and columns come from the first element, so the list should hold one entity
		// type.
		EntityInfo info = createTableIfNotExist(entities.get(0).getClass());
		beginTransaction();
		try {
			// With transactions on, all rows are kept or none are; with them off, rows inserted
			// before a failure stay.
			for (Object entity : entities) {
				insert(info, entity);
			}
			setTransactionSuccessful();
		} finally {
			endTransaction();
		}
	}

	public void update(Object entity) throws DbException {
		EntityInfo info = createTableIfNotExist(entity.getClass());
		if (info.id == null) {
			throw new DbException(new IllegalArgumentException(info.table + " has no id"));
		}
		// Matches the row by the current value of the entity's key field.
		update(entity, WhereBuilder.b(info.id.column, "=", info.get(info.id, entity)));
	}

	public void update(Object entity, WhereBuilder where) throws DbException {
		EntityInfo info = createTableIfNotExist(entity.getClass());
		StringBuilder sql = new StringBuilder("UPDATE \"").append(info.table).append("\" SET ");
		List<Object> args = new ArrayList<Object>();
		// Every non-key column is written, including null fields, which become NULL.
		for (ColumnInfo column : info.columns) {
			if (column == info.id) {
				continue;
			}
			if (!args.isEmpty()) {
				sql.append(", ");
			}
			sql.append('"').append(column.column).append("\"=?");
			// Placeholders are positional, so values are added in column order.
			args.add(info.get(column, entity));
		}
		if (where != null && where.toString().length() > 0) {
			sql.append(" WHERE ").append(where);
			// The where clause comes after SET, so its arguments must follow the column values:
			// columns name and age give args [name, age, then the where args].
			for (String arg : where.getArgs()) {
				args.add(arg);
			}
		}
		execute(sql.toString(), args.toArray());
	}

	public void delete(Object entity) throws DbException {
		EntityInfo info = createTableIfNotExist(entity.getClass());
		if (info.id == null) {
			throw new DbException(new IllegalArgumentException(info.table + " has no id"));
		}
		// Deletes by key value only; the other fields are not compared.
		execute("DELETE FROM \"" + info.table + "\" WHERE \"" + info.id.column + "\"=?",
				new Object[] { info.get(info.id, entity) });
	}

	public void deleteAll(Class<?> entityType) throws DbException {
		EntityInfo info = createTableIfNotExist(entityType);
		// Creating the table first lets this run on a type never stored before.
		execute("DELETE FROM \"" + info.table + "\"", new Object[0]);
	}

	public void dropTable(Class<?> entityType) throws DbException {
		// A bare EntityInfo only gives the table name, so dropping never creates the table.
		EntityInfo info = new EntityInfo(entityType);
		execute("DROP TABLE IF EXISTS \"" + info.table + "\"", new Object[0]);
		knownTables.remove(info.table);
	}

	private void insert(EntityInfo info, Object entity) throws DbException {
		StringBuilder names = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		List<Object> args = new ArrayList<Object>();
		for (ColumnInfo column : info.columns) {
			// An auto-increment key is left out, so SQLite assigns it. For a class with an Integer
			// id and a String name, this gives INSERT INTO "t" ("name") VALUES (?). The assigned
			// key is not read back into the entity here.
			if (column == info.id && info.autoIncrement) {
				continue;
			}
			// args tracks whether a column was already written, so the separator goes only between
			// names.
			if (!args.isEmpty()) {
				names.append(", ");
				marks.append(", ");
			}
			names.append('"').append(column.column).append('"');
			marks.append('?');
			args.add(info.get(column, entity));
		}
		execute("INSERT INTO \"" + info.table + "\" (" + names + ") VALUES (" + marks + ")", args.toArray());
	}

	private EntityInfo createTableIfNotExist(Class<?> entityType) throws DbException {
		EntityInfo info = new EntityInfo(entityType);
		// Only the table name is checked: an existing table keeps its columns even if the class
		// has gained fields.
		if (!knownTables.contains(info.table)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(info.table).append("\" (");
			boolean first = true;
			for (ColumnInfo column : info.columns) {
				if (!first) {
					sql.append(", ");
				}
				first = false;
				sql.append('"').append(column.column).append("\" ").append(column.sqlType());
				if (column == info.id) {
					// The key column is declared here, AUTOINCREMENT only when SQLite assigns it.
					sql.append(info.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
				}
			}
			execute(sql.append(')').toString(), new Object[0]);
			knownTables.add(info.table);
		}
		return info;
	}

	private void execute(String sql, Object[] args) throws DbException {
		log(sql);
		try {
			// execSQL binds args to the ? marks in order, so values never become part of the SQL
			// text.
			database.execSQL(sql, args);
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	private void beginTransaction() {
		if (allowTransaction) {
			database.beginTransaction();
		}
	}

	private void setTransactionSuccessful() {
		if (allowTransaction) {
			database.setTransactionSuccessful();
		}
	}

	private void endTransaction() {
		if (allowTransaction) {
			database.endTransaction();
		}
	}

	private void log(String sql) {
		if (debug) {
			LogUtils.d(sql);
		}
	}

	private static class ColumnInfo {
		final Field field;
		final String column;

		ColumnInfo(Field field, String column) {
			this.field = field;
			this.column = column;
			// Lets private fields be read and written through this Field.
			field.setAccessible(true);
		}

		/**
		 * Integers, longs, shorts and booleans map to INTEGER, doubles and floats to REAL, and
		 * anything else, such as String, char or byte, to TEXT.
		 */
		String sqlType() {
			Class<?> type = field.getType();
			if (type == int.class || type == Integer.class || type == long.class || type == Long.class
					|| type == boolean.class || type == Boolean.class || type == short.class || type == Short.class) {
				return "INTEGER";
			}
			if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
				return "REAL";
			}
			return "TEXT";
		}
	}

	private static class EntityInfo {
		final Class<?> type;
		final String table;
		final List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
		ColumnInfo id;
		boolean autoIncrement;

		EntityInfo(Class<?> type) {
			this.type = type;
			Table table = type.getAnnotation(Table.class);
			// Without @Table, the class name with dots replaced gives the table name, for example
			// a.b.Item becomes a_b_Item.
			this.table = table != null ? table.name() : type.getName().replace('.', '_');
			// Walks from the class up through its superclasses, stopping before Object, so
			// subclass fields come first in column order.
			for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					int modifiers = field.getModifiers();
					// Only primitives, String, Number subclasses and Boolean become columns;
					// static and transient fields are skipped.
					if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || !isSimple(field.getType())) {
						continue;
					}
					Id idAnnotation = field.getAnnotation(Id.class);
					Column columnAnnotation = field.getAnnotation(Column.class);
					String name = field.getName();
					// The column name is taken from a non-empty @Id column, else from @Column,
					// else from the field name itself.
					if (idAnnotation != null && idAnnotation.column().length() > 0) {
						name = idAnnotation.column();
					} else if (columnAnnotation != null) {
						name = columnAnnotation.column();
					}
					ColumnInfo column = new ColumnInfo(field, name);
					columns.add(column);
					// An @Id field always becomes the key, replacing any earlier choice; without
					// one, the first field named id or _id is used.
					if (idAnnotation != null || (id == null && ("id".equals(field.getName()) || "_id".equals(field.getName())))) {
						id = column;
					}
				}
			}
			if (id != null) {
				Class<?> idType = id.field.getType();
				// Only an int or long key is left to SQLite; any other key type must be set by the
				// caller.
				autoIncrement = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
			}
		}

		private static boolean isSimple(Class<?> t) {
			return t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class;
		}

		Object get(ColumnInfo column, Object entity) throws DbException {
			try {
				Object value = column.field.get(entity);
				if (value instanceof Boolean) {
					// Booleans are stored as 1 or 0, matching read, which takes any non-zero value
					// as true.
					return ((Boolean) value) ? 1 : 0;
				}
				return value;
			} catch (IllegalAccessException e) {
				throw new DbException(e);
			}
		}

		Object read(Cursor cursor) throws Exception {
			// Needs a no-argument constructor of any visibility; setAccessible lets a private one
			// be used.
			java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			Object entity = constructor.newInstance();
			for (ColumnInfo column : columns) {
				int index = cursor.getColumnIndex(column.column);
				// Columns missing from the result, or NULL in it, leave the field at the value the
				// constructor gave it.
				if (index < 0 || cursor.isNull(index)) {
					continue;
				}
				Class<?> t = column.field.getType();
				Object value;
				if (t == int.class || t == Integer.class) {
					value = cursor.getInt(index);
				} else if (t == long.class || t == Long.class) {
					value = cursor.getLong(index);
				} else if (t == short.class || t == Short.class) {
					value = cursor.getShort(index);
				} else if (t == double.class || t == Double.class) {
					value = cursor.getDouble(index);
				} else if (t == float.class || t == Float.class) {
					value = cursor.getFloat(index);
				} else if (t == boolean.class || t == Boolean.class) {
					value = cursor.getInt(index) != 0;
				} else {
					// Every other field type is read as a string.
					value = cursor.getString(index);
				}
				column.field.set(entity, value);
			}
			return entity;
		}
	}
}
