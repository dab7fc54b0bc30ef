package com.calvotro.net;

import com.calvotro.util.Json;

import java.util.Map;

/**
 * Base of the typed params. A request sends their map: the fields under their JSON names
 * (@SerializedName where given), nulls left out.
 */
public abstract class ApiRequestParams {

	@SuppressWarnings("unchecked")
	public Map<String, Object> toMap() {
		return Json.convertObject(this, Map.class);
	}
}
