/*
 * The transport that ApiResource sends every HTTP call through. POST and PUT take a JSON body
 * string, while GET and DELETE take none, and GET carries its parameters in the URL. Each call
 * returns the raw HttpResponse, which may be null.
 */
package com.calvotro.net;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.message.BasicHeader;

public interface CloverResponseGetter {
    public HttpResponse sendPOST(String uri, String data, List<BasicHeader> headers,int connectTimeoutSeconds,int socketTimeoutSeconds) throws IOException;
    public HttpResponse sendPUT(String uri, String data, List<BasicHeader> headers,int connectTimeoutSeconds,int socketTimeoutSeconds) throws IOException;
    public HttpResponse sendGET(String url, List<BasicHeader> headers,int connectTimeoutSeconds,int socketTimeoutSeconds) throws IOException;
    public HttpResponse sendDELETE(String uri, List<BasicHeader> headers,int connectTimeoutSeconds,int socketTimeoutSeconds) throws IOException;
}
