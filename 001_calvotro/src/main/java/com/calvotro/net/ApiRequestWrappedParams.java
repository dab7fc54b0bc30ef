package com.calvotro.net;

import com.calvotro.util.Json;

import java.util.Map;

/**
 * Params that wrap one request object. Their map is that request's, so a typed call sends the same
 * body as the Map form of the call.
 */
public abstract class ApiRequestWrappedParams extends ApiRequestParams {

	public abstract Object getRequest();

	@Override
	@SuppressWarnings("unchecked")
	public Map<String, Object> toMap() {
		return Json.convertObject(getRequest(), Map.class);
	}
}
