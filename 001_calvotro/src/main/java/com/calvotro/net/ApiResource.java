/*
 * Sends every request made here through one replaceable CloverResponseGetter and turns the
 * responses into objects. Both request and requestCollection build headers from RequestOptions and
 * send with Clover's connect and read timeouts. A body is used only on status 200; any other
 * status, or no response, becomes a CloverException. POST and PUT send params as a JSON body, GET
 * sends them as a query string, and DELETE sends none.
 */
package com.calvotro.net;

import com.calvotro.Clover;
import com.calvotro.exception.CloverErrorDetails;
import com.calvotro.exception.CloverException;
import com.calvotro.model.CloverCollectionInterface;
import com.calvotro.util.Json;
import com.calvotro.util.JsonElementUtility;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonParseException;
import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.message.BasicHeader;

public class ApiResource {
	/**
	 * Used for ID encoding and its error message; response bodies are read with
	 * StandardCharsets.UTF_8 directly.
	 */
	public static final String CHARSET = "UTF-8";
	/**
	 * Static, so every request in the JVM shares this getter, and replacing it changes the
	 * transport for all later calls.
	 */
	public static CloverResponseGetter cloverResponseGetter = new CloverLiveResponseGetter();

	/**
	 * There is no null check; a null getter makes later sends throw NullPointerException, which
	 * request and rawRequestCollection rethrow as CloverException.
	 */
	public static void overrideResponseGetter(CloverResponseGetter responseGetter) {
		cloverResponseGetter = responseGetter;
	}

	public static enum RequestMethod {
		GET, POST, PUT, DELETE
	}

	/**
	 * This method declares no checked exception, so CloverException must be unchecked. An
	 * error-status CloverException reaches the caller as it is, with its CloverError; every other
	 * failure is rethrown as a new CloverException with the original as its cause.
	 */
	public static <T> T request(final RequestMethod method, final String url, final Map<String, Object> params, final Class<T> responseClass, final RequestOptions options) {
		try {
			final HttpResponse httpResponse = obtainHttpResponse(method, url, params, options);
			final String resp = handleHttpResponse(httpResponse);
			// The body goes through a map first so getRidOfElements can rework it before the
			// conversion to responseClass.
			Map<String, Object> map = Json.parse(resp, HashMap.class);
			map = JsonElementUtility.getRidOfElements(map);
			return Json.convertObject(map, responseClass);
		} catch (CloverException e) {
			throw e;
		} catch (Exception e) {
			throw new CloverException(e.getMessage(), e);
		}
	}

	public static <T> T request(final RequestMethod method, final String url, final ApiRequestParams params, final Class<T> responseClass, final RequestOptions options) {
		// This runs outside any try, so null typed params throw NullPointerException before
		// anything is sent, unlike requestCollection, which checks first.
		final Map<String, Object> paramsMap = params.toMap();
		return request(method, url, paramsMap, responseClass, options);
	}

	/**
	 * The four branches are separate ifs, and exactly one matches each enum value; a null method
	 * matches none and returns null, which handleHttpResponse reports as "null HTTP Response".
	 */
	static HttpResponse obtainHttpResponse(final RequestMethod method, final String url, final Map<String, Object> params, final RequestOptions options) throws IOException {
		HttpResponse httpResponse = null;
		if ((method == RequestMethod.POST) || (method == RequestMethod.PUT)) {
			final String body = Json.toJsonString(params);
			if (method == RequestMethod.POST) {
				httpResponse = cloverResponseGetter.sendPOST(url, body, createHeaders(options), Clover.getConnectTimeout(), Clover.getReadTimeout());
			} else {
				httpResponse = cloverResponseGetter.sendPUT(url, body, createHeaders(options), Clover.getConnectTimeout(), Clover.getReadTimeout());
			}
		}
		if (method == RequestMethod.GET) {
			// For GET the params go into the URL, not a body.
			final String queryString = QueryStringBuilder.createQuery(params);
			httpResponse = cloverResponseGetter.sendGET(url + queryString, createHeaders(options), Clover.getConnectTimeout(), Clover.getReadTimeout());
		}
		if (method == RequestMethod.DELETE) {
			httpResponse = cloverResponseGetter.sendDELETE(url, createHeaders(options), Clover.getConnectTimeout(), Clover.getReadTimeout());
		}
		return httpResponse;
	}

	/**
	 * Only 200 counts as success, so a 201 or 204 is handled as an error. For example, 404 with
	 * reason "Not Found" gives the message "Error occurred: code=404 reason: Not Found".
	 */
	static String handleHttpResponse(final HttpResponse httpResponse) throws IOException {
		final Integer statusCode = getStatusCode(httpResponse);
		if ((statusCode != null) && (statusCode == HttpStatus.SC_OK)) {
			return IOUtils.toString(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
		} else {
			// getStatusLine() is non-null here because a non-null statusCode came from it.
			final String errorMessage = statusCode == null ? "null HTTP Response" : "code=" + statusCode + " reason: " + httpResponse.getStatusLine().getReasonPhrase();
			// With no response, or no body, there are no details to read.
			final String moreDetails = (statusCode == null) || (httpResponse.getEntity() == null) ? null : IOUtils.toString(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
			// On an error status the body is parsed as CloverErrorDetails, and its error is
			// attached to the thrown exception. A body that is not such JSON leaves the error null.
			if (moreDetails != null) {
				CloverErrorDetails details = null;
				try {
					details = Json.parse(moreDetails, CloverErrorDetails.class);
				} catch (JsonParseException e) {
					// Not JSON, such as a gateway's error page: the status and reason still reach the caller.
				}
				throw new CloverException("Error occurred: " + errorMessage, details == null ? null : details.getError());
			}
			// Reached when there is no response or no entity, so the exception carries only the
			// message.
			throw new CloverException("Error occurred: " + errorMessage);
		}

	}

	/**
	 * A null status is the signal that handleHttpResponse uses for a missing response.
	 */
	private static Integer getStatusCode(HttpResponse httpResponse) {
		if (httpResponse == null) { return null; }
		if (httpResponse.getStatusLine() == null) { return null; }
		return httpResponse.getStatusLine().getStatusCode();
	}

	/**
	 * Null options yield no headers at all. Otherwise Authorization comes before apikey, and each
	 * is added only when its value is non-null.
	 */
	private static List<BasicHeader> createHeaders(RequestOptions options) {
		List<BasicHeader> headers = new ArrayList<>();
		if (options == null) { return headers; }
		addAccessTokenHeader(headers, options.getAccessToken());
		addApiKeyHeader(headers, options.getApiKey());
		return headers;
	}

	// Prefixes the token with "Bearer " unless it already starts with "Bearer".
	private static void addAccessTokenHeader(List<BasicHeader> headers, String accessToken) {
		if (accessToken == null) { return; }
		String authorization = null;
		// The test is case-sensitive: "abc" becomes "Bearer abc" and "Bearer abc" is kept, but
		// "bearer abc" becomes "Bearer bearer abc".
		if (accessToken.startsWith("Bearer")) {
			authorization = accessToken;
		} else {
			authorization = "Bearer " + accessToken;
		}
		BasicHeader header = new BasicHeader("Authorization", authorization);
		headers.add(header);
	}

	private static void addApiKeyHeader(List<BasicHeader> headers, String apiKey) {
		if (apiKey == null) { return; }
		BasicHeader header = new BasicHeader("apikey", apiKey);
		headers.add(header);
	}

	/**
	 * Null typed params are rejected with a message before toMap, and the collection then stores
	 * the resulting map, not the typed object.
	 */
	public static <T extends CloverCollectionInterface<?>> T requestCollection(String url, ApiRequestParams params, Class<T> clazz, RequestOptions options) throws CloverException {
		checkNullTypedParams(url, params);
		Map<String, Object> paramsMap = params.toMap();
		return requestCollection(url, paramsMap, clazz, options);
	}

	/**
	 * The collection keeps the options and params it was fetched with. The map overload lets null
	 * params through to QueryStringBuilder.
	 */
	public static <T extends CloverCollectionInterface<?>> T requestCollection(String url, Map<String, Object> params, Class<T> clazz, RequestOptions options) throws CloverException {
		T collection = rawRequestCollection(url, params, clazz, options);
		if (collection != null) {
			collection.setRequestOptions(options);
			collection.setRequestParams(params);
		}
		return collection;
	}

	private static <T extends CloverCollectionInterface<?>> T rawRequestCollection(String url, Map<String, Object> params, Class<T> clazz, RequestOptions options) {
		try {
			// newInstance needs a public no-argument constructor; if reflection fails, the catch
			// below turns it into a CloverException.
			T collection = clazz.newInstance();
			String queryString = QueryStringBuilder.createQuery(params);
			// Collection requests always use GET, whatever the resource.
			HttpResponse httpResponse = cloverResponseGetter.sendGET(url + queryString, createHeaders(options), Clover.getConnectTimeout(), Clover.getReadTimeout());
			String resp = handleHttpResponse(httpResponse);
			collection.parseData(resp);
			return collection;
		} catch (CloverException e) {
			throw e;
		} catch (Exception e) {
			throw new CloverException(e.getMessage(), e);
		}
	}

	public static void checkNullTypedParams(String url, ApiRequestParams params) {
		if (params == null) {
			throw new IllegalArgumentException(String.format("Found null params for %s. Please pass empty params using param builder via `builder().build()` instead.",
					url));
		}
	}

	/**
	 * A null ID is rejected before any URL is formatted. For example, "a b/c" encodes to
	 * "a+b%2Fc", so the ID stays a single path segment.
	 */
	public static String urlEncodeId(final String id) throws CloverException {
		if (id == null) { throw new CloverException("Invalid null ID found for url path formatting. This can be because your string ID argument to the API method is null, or the ID field in your clover object instance is null. Please contact support@vendor.example on the latter case. "); }
		try {
			return urlEncode(id);
		} catch (UnsupportedEncodingException e) {
			throw new CloverException(String.format("Unable to encode `%s` in the url to %s. Please contact support@vendor.example for assistance.", id, CHARSET), e);
		}
	}

	// Square brackets are left unescaped.
	public static String urlEncode(final String str) throws UnsupportedEncodingException {
		if (str == null) { return null; }
		// URLEncoder outputs %5B and %5D for brackets, which are then restored, so "card[number]"
		// comes back unchanged.
		return URLEncoder.encode(str, CHARSET).replaceAll("%5B", "[").replaceAll("%5D", "]");
	}

}
