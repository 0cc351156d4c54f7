package app.net;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.google.gson.j_2;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.User;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import headers.HeaderParser;
import http.ErrorListener;
import http.Listener;
import http.NetworkResponse;
import http.Request;
import http.Response;
import logging.Logger;

public abstract class BaseApiRequest extends Request {
    public final ErrorListener errorListener;
    public final Listener listener;
    public final j_2 gson;
    public final Session session;
    public final Class responseClass;

    /**
     * The error handler is passed both to the base request and kept here; a null success listener
     * fails only when a response is delivered.
     */
    public BaseApiRequest(Session session, String str, int i, Class cls, ResponseHandler responseHandler, ResponseHandler responseHandler2) {
        super(i, str, responseHandler2);
        this.gson = new j_2();
        this.session = session;
        this.responseClass = cls;
        this.listener = responseHandler;
        this.errorListener = responseHandler2;
    }

    @Override
    public final void deliverError(VolleyError volleyError) {
        Session session = this.session;
        ((Logger) session.logger).logRequestError(getUrl(), volleyError);
        NetworkResponse networkResponse = volleyError.networkResponse;
        ErrorListener errorListener = this.errorListener;
        // Only an HTTP 500 is replaced with the localized internal-error text; every other failure
        // forwards the original message.
        if (networkResponse == null || networkResponse.statusCode != 500) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(volleyError.getLocalizedMessage()));
            }
        } else {
            // This branch does not check for a null error listener, unlike the one above, so a 500
            // with no listener throws.
            errorListener.onErrorResponse(new VolleyError(((Context) session.context).getString(R.string.internal_error)));
        }
    }

    @Override
    public final void deliverResponse(Object obj) {
        this.listener.onResponse(obj);
    }

    @Override
    public final String getBodyContentType() {
        return "application/x-www-form-urlencoded";
    }

    @Override
    public final Map getHeaders() {
        Session session = this.session;
        Map<String, String> headers = com.google.gson.internal.d_2.o((User) session.user);
        // The cookie name depends on whether the base URL contains "beta", e.g.
        // "beta.melnerio=<token>" against a beta host.
        StringBuilder cookie = android.support.v4.media.d_2.g(((String) session.baseUrl).contains("beta") ? "beta.melnerio" : "melnerio", "=");
        cookie.append(((User) session.user).betaToken);
        headers.put("Cookie", cookie.toString());
        return headers;
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            // The body is decoded with the charset from the response headers, falling back to
            // ISO-8859-1 when none is given.
            return new Response(this.gson.c(this.responseClass, new String(networkResponse.data, HeaderParser.parseCharset("ISO-8859-1", networkResponse.headers))), HeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            return new Response(new ParseError(e));
        } catch (JsonSyntaxException e2) {
            return new Response(new ParseError(e2));
        }
    }
}
