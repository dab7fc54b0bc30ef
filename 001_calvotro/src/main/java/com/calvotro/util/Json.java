package com.calvotro.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

/**
 * JSON through Gson. Fields are read and written under their own names, enums under their names,
 * and a number read into a map or an Object stays whole when it is whole: 10 is a Long, not 10.0.
 */
public final class Json {
	private static final Gson GSON = new GsonBuilder()
			.setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
			.create();

	private Json() {
	}

	public static <T> T parse(String json, Class<T> clazz) {
		return GSON.fromJson(json, clazz);
	}

	/**
	 * Turns an object into another type through its JSON form: a parsed map into a typed object,
	 * or a typed object into a map.
	 */
	public static <T> T convertObject(Object object, Class<T> clazz) {
		return GSON.fromJson(GSON.toJsonTree(object), clazz);
	}

	public static String toJsonString(Object object) {
		return GSON.toJson(object);
	}
}
