/*
 * Base Volley request for the app's API. It parses a JSON body with Gson into a fixed response
 * class, sends form-encoded bodies, and adds auth headers and a session cookie taken from the
 * shared Session. Volley calls parseNetworkResponse off the main thread, then calls
 * deliverResponse or deliverError with the result, so a parse failure becomes a ParseError and
 * reaches deliverError. Subclasses only choose the HTTP method, the response class and, when
 * needed, the body.
 */
package app.net;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.User;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import org.slf4j.Logger;

public abstract class BaseApiRequest extends Request {
    public final ErrorListener errorListener;
    public final Listener listener;
    public final Gson gson;
    public final Session session;
    public final Class responseClass;

    /**
     * The error listener is handed to Volley's Request and also kept here, because deliverError is
     * overridden and calls it directly.
     */
    public BaseApiRequest(Session session, String url, int method, Class responseClass, ResponseHandler listener, ResponseHandler errorListener) {
        super(method, url, errorListener);
        this.gson = new Gson();
        this.session = session;
        this.responseClass = responseClass;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public final void deliverError(VolleyError volleyError) {
        Session session = this.session;
        ((Logger) session.logger).error("Request failed: " + getUrl(), volleyError);
        NetworkResponse networkResponse = volleyError.networkResponse;
        ErrorListener errorListener = this.errorListener;
        // A non-500 error, including one with no network response, is passed on unchanged when a
        // listener is set. An HTTP 500 is replaced by a new error that carries the localized
        // internal_error text.
        if (networkResponse == null || networkResponse.statusCode != 500) {
            if (errorListener != null) {
                errorListener.onErrorResponse(volleyError);
            }
        } else {
            errorListener.onErrorResponse(new VolleyError(((Context) session.context).getString(R.string.internal_error)));
        }
    }

    @Override
    public final void deliverResponse(Object response) {
        // The response is the object that parseNetworkResponse built, already of the responseClass
        // type.
        this.listener.onResponse(response);
    }

    @Override
    public final String getBodyContentType() {
        // This matches the name=value body that TimestampRequest builds.
        return "application/x-www-form-urlencoded";
    }

    @Override
    public final Map getHeaders() {
        Session session = this.session;
        Map<String, String> headers = com.google.gson.internal.AppSettings.authHeaders((User) session.user);
        // The cookie name depends on whether the base URL contains "beta", e.g.
        // "beta.melnerio=<token>" against a beta host.
        StringBuilder cookie = new StringBuilder(((String) session.baseUrl).contains("beta") ? "beta.melnerio" : "melnerio").append("=");
        cookie.append(((User) session.user).betaToken);
        // Map.put replaces any Cookie entry the auth headers already carry, so only this session
        // cookie is sent.
        headers.put("Cookie", cookie.toString());
        return headers;
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            // The charset comes from the response's Content-Type header and defaults to ISO-8859-1
            // when none is named. The cache entry is built from the response headers.
            return Response.success(this.gson.fromJson(new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "ISO-8859-1")), this.responseClass), HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            // A charset the platform cannot decode and malformed JSON both end as a ParseError,
            // which Volley then hands to deliverError.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }
}
