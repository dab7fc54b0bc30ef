/*
 * Sends requests over the network by passing each call, with its arguments unchanged, to the
 * matching static HttpClientUtils method. This is the getter that ApiResource starts with, and
 * ApiResource.overrideResponseGetter can replace it. The timeout parameters are named in seconds
 * and receive Clover's connect and read timeouts.
 */
package com.calvotro.net;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.message.BasicHeader;

public class CloverLiveResponseGetter implements CloverResponseGetter {
	@Override
	public HttpResponse sendPOST(final String uri, final String data, final List<BasicHeader> headers,int connectTimeoutSeconds,int socketTimeoutSeconds) throws IOException {
		return HttpClientUtils.sendPOST(uri,data,headers,connectTimeoutSeconds,socketTimeoutSeconds);
	}

	@Override
	public HttpResponse sendPUT(final String uri, final String data, final List<BasicHeader> headers,int connectTimeoutSeconds,int socketTimeoutSeconds) throws IOException {
		return HttpClientUtils.sendPUT(uri,data,headers,connectTimeoutSeconds,socketTimeoutSeconds);
	}

	@Override
	public HttpResponse sendGET(final String url, final List<BasicHeader> headers,int connectTimeoutSeconds,int socketTimeoutSeconds) throws IOException {
		return HttpClientUtils.sendGET(url,headers,connectTimeoutSeconds,socketTimeoutSeconds);
	}

	@Override
	public HttpResponse sendDELETE(String url, List<BasicHeader> headers,int connectTimeoutSeconds,int socketTimeoutSeconds) throws IOException {
		return HttpClientUtils.sendDELETE(url,headers,connectTimeoutSeconds,socketTimeoutSeconds);
	}
}
