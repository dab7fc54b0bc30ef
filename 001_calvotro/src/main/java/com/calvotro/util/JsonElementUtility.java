package com.calvotro.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The API wraps some lists as {"elements": [...]}; this turns each such object back into the list.
 */
public final class JsonElementUtility {
	private static final String ELEMENTS = "elements";

	private JsonElementUtility() {
	}

	/**
	 * Returns the map with every nested {"elements": [...]} replaced by its list, at any depth,
	 * inside lists too.
	 */
	public static Map<String, Object> getRidOfElements(Map<String, Object> map) {
		if (map == null) {
			return null;
		}
		Map<String, Object> result = new LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			result.put(entry.getKey(), unwrap(entry.getValue()));
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	private static Object unwrap(Object value) {
		if (value instanceof Map) {
			Map<String, Object> map = (Map<String, Object>) value;
			if (map.size() == 1 && map.get(ELEMENTS) instanceof List) {
				return unwrap(map.get(ELEMENTS));
			}
			return getRidOfElements(map);
		}
		if (value instanceof List) {
			List<Object> list = new ArrayList<>();
			for (Object item : (List<Object>) value) {
				list.add(unwrap(item));
			}
			return list;
		}
		return value;
	}
}
