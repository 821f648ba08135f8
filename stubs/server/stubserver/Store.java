/*
 * Part of the B2C server stand-in (see B2cServer): its data set, read from b2c-data.json, and what it
 * keeps in memory while it runs (members, SMS codes, orders).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {

	private final File file;
	/** The address the server answers at, written {host} in the data set, for the pictures it serves. */
	private final String host;
	private Map<String, Object> data;
	/** SMS codes issued, by phone, type and product. */
	final Map<String, String> smsCodes = new LinkedHashMap<String, String>();

	Store(File file, String host) throws IOException {
		this.file = file;
		this.host = host;
		reset();
	}

	/** Back to the data set as the file holds it, with nothing kept in memory. */
	public synchronized void reset() throws IOException {
		Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
		StringBuilder text = new StringBuilder();
		char[] buffer = new char[8192];
		for (int n; (n = reader.read(buffer)) > 0;) {
			text.append(buffer, 0, n);
		}
		reader.close();
		// A date of the data set written {today+N} is N days from today, so seeded orders stay ahead.
		Matcher day = Pattern.compile("\\{today\\+(\\d+)\\}").matcher(text.toString().replace("{host}", host));
		StringBuffer dated = new StringBuffer();
		while (day.find()) {
			day.appendReplacement(dated, new SimpleDateFormat("yyyy-MM-dd")
					.format(new Date(System.currentTimeMillis() + Long.parseLong(day.group(1)) * 86400000L)));
		}
		day.appendTail(dated);
		data = new Gson().fromJson(dated.toString(), new TypeToken<LinkedHashMap<String, Object>>() {
		}.getType());
		smsCodes.clear();
	}

	/** The rows of a table of the data set (members, flights, ...), which the operations may change. */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> table(String name) {
		Object rows = data.get(name);
		if (rows == null) {
			rows = new ArrayList<Map<String, Object>>();
			data.put(name, rows);
		}
		return (List<Map<String, Object>>) rows;
	}

	/** A single value of the data set. */
	public Object value(String name) {
		return data.get(name);
	}

	/** The first row of the table whose field equals the value, or null. */
	public Map<String, Object> find(String table, String field, Object value) {
		for (Map<String, Object> row : table(table)) {
			if (value != null && value.equals(row.get(field))) {
				return row;
			}
		}
		return null;
	}

	/** The SMS code last issued to the phone for that type and product (cplx). */
	public String smsCode(String phone, String type, String cplx) {
		return smsCodes.get(phone + "|" + type + "|" + cplx);
	}

	/**
	 * The rows of the table that belong to the request's member, or for a guest to the phone that the
	 * rows keep in rowPhone; newest first, without the member.
	 */
	public List<Map<String, Object>> owned(String table, Map<String, Object> request, String phone, String rowPhone) {
		String member = text(request, "memberId");
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : table(table)) {
			if (member.length() > 0 ? member.equals(row.get("memberId")) : phone.equals(row.get(rowPhone))) {
				Map<String, Object> shown = new LinkedHashMap<String, Object>(row);
				shown.remove("memberId");
				rows.add(0, shown);
			}
		}
		return rows;
	}

	/** A request field as text, "" when absent. */
	static String text(Map<String, Object> request, String field) {
		Object value = request.get(field);
		return value instanceof String ? ((String) value).trim() : "";
	}

	/** The items of a request field that holds a list, whatever the item element is called. */
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> items(Map<String, Object> request, String field) {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		Object value = request.get(field);
		if (value instanceof Map) {
			for (Object item : ((Map<String, Object>) value).values()) {
				if (item instanceof Map) {
					items.add((Map<String, Object>) item);
				} else if (item instanceof Collection) {
					for (Object each : (Collection<Object>) item) {
						if (each instanceof Map) {
							items.add((Map<String, Object>) each);
						}
					}
				}
			}
		}
		return items;
	}
}
