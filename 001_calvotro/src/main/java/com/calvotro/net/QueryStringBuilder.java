package com.calvotro.net;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Builds the query string of a GET from its params.
 */
public final class QueryStringBuilder {

	private QueryStringBuilder() {
	}

	/**
	 * "" for null or empty params, else "?k=v&amp;...", URL-encoded. A nested map gives key[sub]=v
	 * (created[gt]=1), a list key[]=v for each item; null values are left out.
	 */
	public static String createQuery(Map<String, Object> params) throws UnsupportedEncodingException {
		if (params == null || params.isEmpty()) {
			return "";
		}
		StringJoiner query = new StringJoiner("&", "?", "").setEmptyValue("");
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			addParam(query, entry.getKey(), entry.getValue());
		}
		return query.toString();
	}

	private static void addParam(StringJoiner query, String key, Object value) throws UnsupportedEncodingException {
		if (value instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				addParam(query, key + "[" + entry.getKey() + "]", entry.getValue());
			}
		} else if (value instanceof List) {
			for (Object item : (List<?>) value) {
				addParam(query, key + "[]", item);
			}
		} else if (value != null) {
			query.add(ApiResource.urlEncode(key) + "=" + ApiResource.urlEncode(value.toString()));
		}
	}
}
