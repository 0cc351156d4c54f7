/*
 * Builds and runs HTTPS requests and returns the response body as a stream. A constructor sets the
 * URL path from the method name, adds query parameters and keeps the form body plus either basic
 * credentials or a token. execute forces https, installs shared trust and hostname settings from
 * SslUtils, sends the headers and body, stores cookies from basic-auth calls and follows 302 and
 * 307 redirects by calling itself. Any exception is logged and execute returns null, so callers
 * must check for it.
 */
package com.melnerio.consumer.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Base64;

import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.beans.User;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class HttpRequest {

    public String url;
    public HttpsURLConnection connection;
    /**
     * Stays -1 until execute has received a response.
     */
    public int responseCode = -1;
    public String responseMessage;
    /**
     * Form body sent by execute; it is the constructor's body argument, not its params.
     */
    public final Map params;

    public String username;
    public String password;

    /**
     * Counts redirects across calls on this object and is never reset, so reusing one request
     * carries the count over.
     */
    public int redirectCount = 0;
    /**
     * Shared cache of the User-Agent, built on first use by getUserAgent.
     */
    public static String userAgent = null;
    public String token;

    public final Logger log = LoggerFactory.getLogger(HttpRequest.class);

    /**
     * The method replaces the URL path, params become query parameters, and body holds the form body;
     * params must not be null.
     */
    public HttpRequest(String method, String url, String username, String password, HashMap params, HashMap body) {
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        if (method != null) {
            uriBuilder.path("/" + method);
        }
        for (Map.Entry<String, String> entry : ((HashMap<String, String>) params).entrySet()) {
            uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        this.url = uriBuilder.build().toString();
        this.username = username;
        this.password = password;
        this.params = body;
    }

    /**
     * Token variant; username and password stay null, so execute sends the token header if the
     * token is non-empty.
     */
    public HttpRequest(String method, String url, String token, HashMap params, HashMap body) {
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        if (method != null) {
            uriBuilder.path("/" + method);
        }
        for (Map.Entry<String, String> entry : ((HashMap<String, String>) params).entrySet()) {
            uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        this.url = uriBuilder.build().toString();
        this.token = token;
        this.params = body;
    }

    public static String getUserAgent() {
        if (userAgent != null) {
            return userAgent;
        } else {
            Context context = MelnerioApplication.instance;
            String packageName = context.getPackageName();
            String packageVersion;
            try {
                packageVersion = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                throw new AssertionError(e.getCause());
            }
            // Result is "<http.agent>/<package name>/<version name>"; a missing package raises
            // AssertionError instead of a checked exception.
            return (userAgent = System.getProperty("http.agent") + "/" + packageName + "/" + packageVersion);
        }
    }

    public final BufferedInputStream execute(String requestMethod) throws IOException {
        URL requestUrl;
        try {
            // Plain http URLs, including redirect targets, are rewritten to https before
            // connecting.
            if (!url.startsWith("https")) {
                url = url.replace("http://", "https://");
            }
            log.debug("URL requesting " + url);

            // The trust managers and hostname verifier are created once and kept in SslUtils, so
            // every request afterwards uses the same instances.
            if (SslUtils.trustManagers == null) {
                SslUtils.trustManagers = new TrustManager[]{SslUtils.platformTrustManager};
            }
            TrustManager[] _trustManagers = SslUtils.trustManagers;
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, _trustManagers, null);

            //create the connection
            requestUrl = new URL(url);
            HttpURLConnection.setFollowRedirects(true);

            X509TrustManager x = SslUtils.findX509TrustManager(_trustManagers);
            if (SslUtils.hostnameVerifier == null) {
                SslUtils.hostnameVerifier = new ServerHostnameVerifier(x);
            }
            HostnameVerifier v = SslUtils.hostnameVerifier;
            // This sets the process-wide default, affecting every HttpsURLConnection opened
            // afterwards, not only this one.
            HttpsURLConnection.setDefaultHostnameVerifier(v);

            connection = (HttpsURLConnection) requestUrl.openConnection();
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            connection.setRequestMethod(requestMethod);
            // The custom SSL context is applied only to URLs on the app's server host; other hosts
            // keep the default socket factory.
            if (url.startsWith(AppConstants.getServerHost())) {

                connection.setSSLSocketFactory(sslContext.getSocketFactory());
            }

            // Basic credentials take precedence; the token is used only when username or password
            // is null.
            if (username != null && password != null) {
                connection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString((username + ":" + password).getBytes(), Base64.NO_WRAP));
            } else if (token != null && !token.isEmpty()) {
                connection.setRequestProperty("Authorization", "Token " + token);
            }
            log.debug("Authorization " + (connection.getRequestProperty("Authorization") != null ? "set" : "none"));

            connection.setRequestProperty("User-Agent", getUserAgent());

            // Entries are sent as an x-www-form-urlencoded body: {a=1, b=x y} becomes "a=1&b=x+y",
            // and its byte length fixes the streaming size before writing.
            if (params.size() > 0) {
                StringBuilder sb = new StringBuilder();
                Map<String, String> connParams = (Map<String, String>) this.params;
                for (Map.Entry<String, String> p : connParams.entrySet()) {
                    if (sb.length() > 0) {
                        sb.append("&");
                    }
                    sb.append(URLEncoder.encode(p.getKey(), "UTF-8"));
                    sb.append("=");
                    sb.append(URLEncoder.encode(p.getValue(), "UTF-8"));
                }

                log.debug("Post params " + connParams.size());

                byte[] sbBytes = sb.toString().getBytes("UTF-8");
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(sbBytes.length);
                connection.getOutputStream().write(sbBytes);
            }

            // Reading the response code sends the request and waits for the reply.
            responseCode = connection.getResponseCode();
            responseMessage = connection.getResponseMessage();

            // Store cookie managers
            CookieManager cookieManager = new CookieManager();
            List<String> cookies = connection.getHeaderFields().get("Set-Cookie");
            if (cookies != null) {
                for (String cookie : cookies) {
                    // Strip the first ".0" from the cookie before parsing it
                    if (cookie.indexOf(".0") != -1) {
                        // Only the first ".0" is removed: "a=v.0.0; Path=/" becomes "a=v.0;
                        // Path=/". Only the first cookie parsed from each header is stored.
                        cookie = new StringBuilder(cookie).delete(cookie.indexOf(".0"), cookie.indexOf(".0") + 2).toString();
                    }
                    cookieManager.getCookieStore().add(null, HttpCookie.parse(cookie).get(0));
                }
            }

            // Cookies are persisted only for basic-auth requests, and only the csrftoken cookie
            // and names containing "melnerio" are kept.
            if (username != null && password != null) {
                for (HttpCookie cookie : cookieManager.getCookieStore().getCookies()) {
                    if (cookie.getName().equals("csrftoken")) {
                        User.persistToken("csrf_token", cookie.getValue());
                    } else if (cookie.getName().contains("melnerio")) {
                        User.persistToken("beta_melnerio", cookie.getValue());
                    }
                    log.debug("Cookie stored: " + cookie.getName());
                }
            }
            // Redirects restart execute with the Location header as the new URL, so headers and
            // body are sent again.
            if (responseCode == 302 || responseCode == 307) { // 307 Temporary Redirect
                url = connection.getHeaderField("Location");
                log.debug("Redirect to: " + url);

                // The check comes after incrementing, so the fifth redirect aborts: at most four
                // are followed and the abort returns null.
                if (++redirectCount >= 5) {
                    log.debug("Too many redirects! Aborting HTTP request.");
                    return null;
                }

                // The result of the last request in the chain is returned to the caller.
                return execute(requestMethod);
            } else {
                log.debug("HTTP response: " + responseMessage);
                // getInputStream throws for error status codes; the exception is caught below and
                // null returned.
                InputStream inputStream = connection.getInputStream();
                return new BufferedInputStream(inputStream);
            }
        } catch (MalformedURLException | NoSuchAlgorithmException | KeyManagementException e) {
            log.debug("Malformed URL: " + e);
        } catch (Exception e) {
            log.debug(e.getMessage());
        }
        return null;
    }

    @Override
    public final String toString() {
        return url;
    }
}
