/*
 * Sends HTTP GET, POST, PUT and DELETE requests through Apache HttpClient and hands back the
 * response as executed, leaving its entity for the caller to consume. The overloads that take
 * timeouts turn seconds into a RequestConfig, which also carries the proxy from Clover, and then
 * build a fresh client through getClient. For https, getClient installs a TLS context that uses
 * the platform trust store and any client key managers. Most send methods parse the URL, set Host,
 * copy the caller's headers, attach the body and return null when the scheme is neither http nor
 * https. URISyntaxException and TLS setup failures are wrapped in CloverException, while
 * IOExceptions propagate.
 */
package com.calvotro.net;

import com.calvotro.Clover;
import com.calvotro.exception.CloverException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.HttpHeaders;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.HttpClientConnectionManager;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

/**
 * Utils to make HTTP call.
 */
public final class HttpClientUtils {

  /**
   * Header list that marks a request body as JSON; it is an unmodifiable singleton list, so
   * callers must copy it before adding headers.
   */
  public static final List<BasicHeader> CONTENT_TYPE_JSON = Collections.singletonList(
      new BasicHeader(HttpHeaders.CONTENT_TYPE, ContentType.APPLICATION_JSON.getMimeType()));

  /** Prevent instantiation. */
  private HttpClientUtils() {
  }

  public static HttpResponse sendGET(String url) throws IOException {
    return sendGET(url, null, null);
  }

  public static HttpResponse sendGET(String url, List<BasicHeader> headers) throws IOException {
    return sendGET(url, headers, null);
  }

  public static HttpResponse sendGET(String url, HttpParams httpParams) throws IOException {
    return sendGET(url, null, httpParams);
  }

  /**
   * Older path that creates a DefaultHttpClient on each call, built from httpParams when given, so
   * the timeouts and proxy from getRequestConfig do not apply here; setHeader replaces any earlier
   * header of the same name, so the last duplicate in headers wins.
   */
  public static HttpResponse sendGET(String url, List<BasicHeader> headers, HttpParams httpParams) throws IOException {
    HttpGet get = new HttpGet(url);

    if (headers != null) {
      for (BasicHeader header : headers) {
        get.setHeader(header);
      }
    }

    if (httpParams != null) {
      return new DefaultHttpClient(httpParams).execute(get);
    }
    return new DefaultHttpClient().execute(get);
  }

  public static HttpResponse sendGET(String url, List<BasicHeader> headers, int connectTimeoutSeconds,
      int socketTimeoutSeconds) throws IOException {
    RequestConfig config = getRequestConfig(connectTimeoutSeconds, socketTimeoutSeconds);
    try {
      URL u = new URL(url);
      HttpGet get = new HttpGet(u.toURI());
      // Host is set before the caller's headers so that a Host entry in headers replaces it.
      get.setHeader( HttpHeaders.HOST, u.getHost());
      if (headers != null) {
        headers.forEach(get::setHeader);
      }
      String protocol = u.getProtocol();
      boolean isHttps = "https".equalsIgnoreCase(protocol);
      // new URL already throws MalformedURLException for a scheme it does not know, so null is
      // returned only for schemes URL accepts but that are neither http nor https, such as ftp,
      // and nothing is sent.
      if (!"http".equalsIgnoreCase(protocol) && !isHttps) {
        return null;
      }
      return getClient(isHttps, config).execute(get);
    } catch (URISyntaxException e) {
      throw new CloverException("Invalid URL " + url, e);
    } catch (NoSuchAlgorithmException | KeyManagementException e) {
      throw new CloverException("Failed In Sending POST to " + url, e);
    }
  }

  /**
   * DELETE without a body, using the same timeout, proxy and Host handling as the timed sendGET.
   */
  public static HttpResponse sendDELETE(String url, List<BasicHeader> headers, int connectTimeoutSeconds,
                                  int socketTimeoutSeconds) throws IOException {
    RequestConfig config = getRequestConfig(connectTimeoutSeconds, socketTimeoutSeconds);
    try {
      URL u = new URL(url);
      HttpDelete del = new HttpDelete(u.toURI());
      del.setHeader(HTTP.TARGET_HOST, u.getHost());
      if (headers != null) {
        headers.forEach(del::setHeader);
      }
      String protocol = u.getProtocol();
      boolean isHttps = "https".equalsIgnoreCase(protocol);
      if (!"http".equalsIgnoreCase(protocol) && !isHttps) {
        return null;
      }
      return getClient(isHttps, config).execute(del);
    } catch (URISyntaxException e) {
      throw new CloverException("Invalid URL " + url, e);
    } catch (NoSuchAlgorithmException | KeyManagementException e) {
      throw new CloverException("Failed In Sending POST to " + url, e);
    }
  }

  public static HttpResponse sendPOST(String url, String data) throws IOException {
    return sendPOST(url, data, CONTENT_TYPE_JSON, null);
  }

  public static HttpResponse sendDELETE(String url, String jsonString) throws IOException {
    return sendDELETE(url, jsonString, null);
  }

  /**
   * HttpDeleteWithBody is needed because HttpDelete cannot carry an entity; the body gets a JSON
   * content type, and a plain DefaultHttpClient runs it with no timeout or proxy settings.
   */
  public static HttpResponse sendDELETE(String url, String jsonString, List<BasicHeader> headers) throws IOException {
    try {
      URL u = new URL(url);
      HttpDeleteWithBody delete = new HttpDeleteWithBody(u.toURI());

      if (headers != null) {
        for (BasicHeader header : headers) {
          delete.setHeader(header);
        }
      }

      if (jsonString != null) {
        delete.setEntity(new StringEntity(jsonString, ContentType.APPLICATION_JSON));
      }

      String protocol = u.getProtocol();
      boolean isHttps = "https".equalsIgnoreCase(protocol);
      if (!"http".equalsIgnoreCase(protocol) && !isHttps) {
        return null;
      }
      return new DefaultHttpClient().execute(delete);
    } catch (URISyntaxException e) {
      throw new CloverException("Invalid URL " + url, e);
    }
  }

  /**
   * Trust managers of the platform's default trust store.
   *
   * @return the trust managers
   */
  public static TrustManager[] getTrustManager() {
    try {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // Passing a null KeyStore makes the factory load the JVM's default trust store.
      factory.init((KeyStore) null);
      return factory.getTrustManagers();
    } catch (NoSuchAlgorithmException | KeyStoreException e) {
      throw new CloverException("Could not initialize trust manager", e);
    }
  }

  /**
   * Passes no key managers, so no client certificate is offered during TLS.
   */
  private static HttpClient getClient(boolean isHttps, RequestConfig requestConfig) throws NoSuchAlgorithmException,
      KeyManagementException {
    return getClient(isHttps, requestConfig, null);
  }

  /**
   * Each call builds a new client and connection manager, so nothing is shared between requests;
   * for http the builder's defaults are used unchanged.
   */
  public static HttpClient getClient(boolean isHttps, RequestConfig requestConfig, KeyManager[] keyManagers)
      throws NoSuchAlgorithmException, KeyManagementException {
    HttpClientBuilder builder = HttpClientBuilder.create();
    if (isHttps) {
      SSLContext sslContext = SSLContext.getInstance("TLS");
      // keyManagers supplies client certificates (null for none); the null SecureRandom makes the
      // context use the default source.
      sslContext.init(keyManagers, getTrustManager(), null);

      LayeredConnectionSocketFactory sslConnectionFactory = new SSLConnectionSocketFactory(sslContext);
      builder.setSSLSocketFactory(sslConnectionFactory);

      // Only the https scheme is registered, so a client built here for https cannot open plain
      // http connections.
      Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory>create()
          .register("https", sslConnectionFactory)
          .build();

      // BasicHttpClientConnectionManager holds a single connection at a time.
      HttpClientConnectionManager ccm = new BasicHttpClientConnectionManager(registry);
      builder.setConnectionManager(ccm);
    }

    if (requestConfig != null) {
      builder.setDefaultRequestConfig(requestConfig);
    }
    return builder.build();
  }

  /**
   * Multiplies seconds by 1000 to get the milliseconds RequestConfig expects, so 10 and 30 become
   * 10000 and 30000; int arithmetic wraps for values above 2147483.
   */
  private static RequestConfig getRequestConfig(int connectTimeoutSeconds, int socketTimeoutSeconds) {
    HttpHost proxyHost = null;
    Proxy proxy = Clover.getConnectionProxy();
    // A proxy is used only when Clover returns one whose address is an InetSocketAddress;
    // otherwise proxyHost stays null and setProxy(null) connects directly.
    if (proxy != null && proxy.address() != null && proxy.address() instanceof InetSocketAddress) {
      InetSocketAddress address = (InetSocketAddress) proxy.address();
      proxyHost = new HttpHost(address.getHostName(), address.getPort());
    }
    return RequestConfig.custom()
        .setConnectTimeout(connectTimeoutSeconds * 1000)
        .setSocketTimeout(socketTimeoutSeconds * 1000)
        .setProxy(proxyHost)
        .build();
  }

  public static HttpResponse sendPOST(String url, String data, List<BasicHeader> headers, int connectTimeoutSeconds,
      int socketTimeoutSeconds) throws IOException {
    RequestConfig config = getRequestConfig(connectTimeoutSeconds, socketTimeoutSeconds);
    return sendPOST(url, data, headers, config);
  }

  public static HttpResponse sendPUT(String url, String data, List<BasicHeader> headers, int connectTimeoutSeconds,
      int socketTimeoutSeconds) throws IOException {
    RequestConfig config = getRequestConfig(connectTimeoutSeconds, socketTimeoutSeconds);
    return sendPUT(url, data, headers, config);
  }

  /**
   * A null requestConfig leaves the builder's default timeouts and no proxy.
   */
  public static HttpResponse sendPOST(String url, String data, List<BasicHeader> headers, RequestConfig requestConfig)
      throws IOException {
    return sendPOST(url, data, headers, requestConfig, null);
  }

  /**
   * keyManagers flows to getClient, so this overload is the one that can present a client
   * certificate.
   */
  public static HttpResponse sendPOST(String url, String data, List<BasicHeader> headers, RequestConfig requestConfig,
      KeyManager[] keyManagers) throws IOException {
    try {
      URL u = new URL(url);
      HttpPost post = new HttpPost(u.toURI());
      post.setHeader( HttpHeaders.HOST, u.getHost());
      if (headers != null) {
        headers.forEach(post::setHeader);
      }
      // A null data sends a POST with no body.
      if (data != null) {
        // The entity itself is typed text/plain, but HttpClient adds the entity's type only when
        // no Content-Type header exists, so a JSON header from headers takes effect.
        post.setEntity(new StringEntity(data, StandardCharsets.UTF_8));
      }
      String protocol = u.getProtocol();
      boolean isHttps = "https".equalsIgnoreCase(protocol);
      if (!"http".equalsIgnoreCase(protocol) && !isHttps) {
        return null;
      }
      return getClient(isHttps, requestConfig, keyManagers).execute(post);
    } catch (URISyntaxException e) {
      throw new CloverException("Invalid URL " + url, e);
    } catch (NoSuchAlgorithmException | KeyManagementException e) {
      throw new CloverException("Failed In Sending POST to " + url, e);
    }
  }

  /**
   * Package-private form of sendPOST(url, data): JSON header and no RequestConfig.
   */
  static HttpResponse doSendPOST(String url, String data) throws IOException {
    return sendPOST(url, data, CONTENT_TYPE_JSON, null);
  }

  public static HttpResponse sendPUT(String url, String data, List<BasicHeader> headers, RequestConfig requestConfig)
      throws IOException {
    try {
      URL u = new URL(url);
      HttpPut put = new HttpPut(u.toURI());
      put.setHeader( HttpHeaders.HOST, u.getHost());
      if (headers != null) {
        headers.forEach(put::setHeader);
      }
      // data must be non-null here, because StringEntity rejects a null string.
      put.setEntity(new StringEntity(data, StandardCharsets.UTF_8));
      String protocol = u.getProtocol();
      boolean isHttps = "https".equalsIgnoreCase(protocol);
      if (!"http".equalsIgnoreCase(protocol) && !isHttps) {
        return null;
      }
      // Uses the overload without key managers, so PUT over https offers no client certificate.
      return getClient(isHttps, requestConfig).execute(put);
    } catch (URISyntaxException e) {
      throw new CloverException("Invalid URL " + url, e);
    } catch (NoSuchAlgorithmException | KeyManagementException e) {
      throw new CloverException("Failed In Sending PUT to " + url, e);
    }
  }

  /**
   * JSON header with a null RequestConfig, so client defaults apply.
   */
  public static HttpResponse doSendPUT(String url, String data) throws IOException {
    return sendPUT(url, data, CONTENT_TYPE_JSON, null);
  }

  /**
   * Entity-enclosing request that reports DELETE as its method, letting a DELETE carry a JSON
   * body.
   */
  private static class HttpDeleteWithBody extends HttpEntityEnclosingRequestBase {
    public String getMethod() { return "DELETE"; }

    HttpDeleteWithBody(final URI uri) {
      super();
      setURI(uri);
    }
  }

}
