package com.calvotro;

import java.net.Proxy;

/**
 * Settings that every request reads when it is made: the bases of the API and of its tokenization
 * API, the timeouts in seconds, and an optional proxy. The default bases are placeholders; a
 * caller points them at its server before the first request.
 */
public abstract class Clover {
	private static volatile String apiBase = "https://api.vendor.example";
	private static volatile String tokenizationApiBase = "https://token.vendor.example";
	private static volatile int connectTimeout = 30;
	private static volatile int readTimeout = 80;
	private static volatile Proxy connectionProxy = null;

	public static String getApiBase() {
		return apiBase;
	}

	public static void setApiBase(String base) {
		apiBase = base;
	}

	public static String getTokenizationApiBase() {
		return tokenizationApiBase;
	}

	public static void setTokenizationApiBase(String base) {
		tokenizationApiBase = base;
	}

	public static int getConnectTimeout() {
		return connectTimeout;
	}

	public static void setConnectTimeout(int seconds) {
		connectTimeout = seconds;
	}

	public static int getReadTimeout() {
		return readTimeout;
	}

	public static void setReadTimeout(int seconds) {
		readTimeout = seconds;
	}

	/**
	 * May be null: requests then go direct.
	 */
	public static Proxy getConnectionProxy() {
		return connectionProxy;
	}

	public static void setConnectionProxy(Proxy proxy) {
		connectionProxy = proxy;
	}
}
