/*
 * Builds one HTTP call to a server and returns its body. Callers set the method, path, params and
 * headers, then call readResponse, which calls connect. When the base URL is the app's server
 * host, connect adds the publisher id and the stored user's credentials, choosing which
 * credentials to use from the path and the kind of login. It turns a missing network, non-200
 * codes, and I/O or parse errors into ServerAgent.ServerException. readResponse decodes the stream
 * as UTF-8, or returns an empty string when connect yields no stream.
 */
package com.melnerio.consumer.utils;

import android.util.Log;

import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.service.ServerAgent;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringWriter;
import java.io.Writer;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ServerRequest {
    // The fields are shared with the transport event builder and the view transition roles.
    public Object logger;
    /**
     * Stored as Object but always cast to HttpMethod by getMethodName, so a null or another type
     * fails there.
     */
    public Object method;
    public String path;
    /**
     * Read as a String in connect and compared with AppConstants.getServerHost() to decide whether
     * pub_id and credentials are added.
     */
    public Serializable baseUrl;
    public Serializable params;
    /**
     * The header and param maps must be HashMaps, because the put methods and connect cast them.
     */
    public Object headers;

    /**
     * Every field stays null, so baseUrl, method, headers and logger must be set before connect,
     * which only fills in a missing params map.
     */
    public ServerRequest() {
    }

    public ServerRequest(HttpMethod method, String path){
        logger = LoggerFactory.getLogger(ServerRequest.class);
        // The GET default is overwritten by the method argument below, so the argument decides the
        // verb.
        this.method = HttpMethod.GET;
        baseUrl = AppConstants.getServerHost();
        params = new HashMap<>();
        headers = new HashMap<>();
        this.method = method;
        this.path = path;
    }

    /**
     * default ServerRequest<br>
     * <b>method:</b><br>
     *     HTTP GET method <br>
     * <b>baseUrl:</b><br>
     *     The server host from AppConstants
     */
    public ServerRequest(int i) {
        // The int argument is not read; this sets the same defaults as the two-argument
        // constructor but leaves path null.
        logger = LoggerFactory.getLogger(ServerRequest.class);
        method = HttpMethod.GET;
        baseUrl = AppConstants.getServerHost();
        params = new HashMap<>();
        headers = new HashMap<>();
        method = HttpMethod.GET;
    }

    public final void addHeader(String key, String value) {
        // Unlike putHeader, a null header map is reported as IllegalStateException instead of
        // NullPointerException.
        Map metadata = (Map) headers;
        if (metadata == null) {
            throw new IllegalStateException("Property \"autoMetadata\" has not been set");
        }
        metadata.put(key, value);
    }

    public final void putHeader(String key, String value) {
        ((HashMap) headers).put(key, value);
    }

    /**
     * The int is stored as its decimal string, so 25 becomes "25", matching the String values
     * addParam stores.
     */
    public final void addIntParam(int value, String key) {
        ((HashMap) params).put(key, Integer.toString(value));
    }

    public final void addParam(String key, String value) {
        ((HashMap) params).put(key, value);
    }

    public final String getMethodName() {
        switch ((HttpMethod) method) {
            case PUT:
                return "PUT";
            case GET:
                return "GET";
            case POST:
                return "POST";
            case DELETE:
                return "DELETE";
        }
        // All four current constants return above; Java still needs a statement after the switch.
        throw new IllegalArgumentException();
    }

    public final String readResponse() {
        BufferedInputStream is = connect();
        long st = System.currentTimeMillis();
        if (is != null) {
            Writer writer = new StringWriter();
            // Reads in 1024-char chunks; write(buffer, 0, n) copies only the n chars filled by the
            // latest read.
            char[] buffer = new char[1024];
            try {
                // The body is decoded as UTF-8 whatever charset the server declares.
                Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } catch (IOException ignored) {
                // a failed read returns what was read so far
            } finally {
                try {
                    // Closing in finally releases the stream both at normal end of input and after
                    // a read failure.
                    is.close();
                } catch (IOException ignored) {
                }
            }

            // elapsed read time, currently unused
            String.valueOf(System.currentTimeMillis() - st);

            return writer.toString();
        } else {
            return "";
        }
    }

    public final BufferedInputStream connect() {
        if (params == null) {
            // A null params map is replaced because pub_id may be put into it below.
            params = new HashMap<>();
        }

        String username = null;
        String password = null;
        String fbToken = null;
        String pkId = null;

        // Get authentication
        User user = new User();
        // This match is case-sensitive. A URL that differs only in letter case skips this block
        // but still reaches the last branch below, where pkId is null.
        if (((String) baseUrl).equals(AppConstants.getServerHost())) {
            ((HashMap) params).put("pub_id", AppConstants.publisherId);
            username = user.email;
            password = user.password;
            fbToken = user.facebookAccessToken;
            pkId = user.token;
        }

        HttpRequest request;

        // Only the path "user/" (any case) chooses a login. Facebook users send email and Facebook
        // token, users with an empty password send the stored token, and the rest send email and
        // password.
        if (path != null && path.equalsIgnoreCase("user/")) {
            if (user.loggedInThroughFacebook) {
                request = new HttpRequest(path, (String) baseUrl, username, fbToken, (HashMap) params, (HashMap) headers);
            } else if (password.isEmpty()) {
                request = new HttpRequest(path, (String) baseUrl, pkId, (HashMap) params, (HashMap) headers);
            } else {
                request = new HttpRequest(path, (String) baseUrl, username, password, (HashMap) params, (HashMap) headers);
            }
        } else if (!((String) baseUrl).equalsIgnoreCase(AppConstants.getServerHost())) {
            // Foreign hosts get null username and password and no pub_id.
            request = new HttpRequest(path, (String) baseUrl, null, null, (HashMap) params, (HashMap) headers);
        } else {
            // Other paths on the app's own server authenticate with the stored user token only.
            request = new HttpRequest(path, (String) baseUrl, pkId, (HashMap) params, (HashMap) headers);
        }
        ((Logger) logger).debug("HTTP " + getMethodName() + ": " + request);
        try {
            BufferedInputStream is = request.execute(getMethodName());
            // A response code of -1 is mapped to error 4, the same code used for an unresolvable
            // host.
            if (request.responseCode == -1) {
                throw new ServerAgent.ServerException(4, "No network connection");
            }
            // Any code other than 200, including other 2xx codes, becomes error 2 carrying the
            // server's response message.
            if (request.responseCode != 200) {
                ServerAgent.ServerException e = new ServerAgent.ServerException(2, request.responseMessage);
                throw e;
            }
            return is;
        } catch (UnknownHostException e) {
            ((Logger) logger).debug("Cannot resolve host " + (String) baseUrl);
            // This catch must stay before the IOException catch, since UnknownHostException is a
            // subclass and would otherwise be reported as error -1.
            throw new ServerAgent.ServerException(4, e.getLocalizedMessage());
        } catch (IOException e) {
            ((Logger) logger).debug("Recasting IOException as ServerException");
            throw new ServerAgent.ServerException(-1, request.responseMessage);
        } catch (IllegalStateException e) {
            ((Logger) logger).debug("Unable to parse server response (did the API change?)");
            ((Logger) logger).debug("Stack trace:");
            ((Logger) logger).debug(Log.getStackTraceString(e));
            // An IllegalStateException from the request becomes error -1 with a fixed
            // parse-failure message.
            throw new ServerAgent.ServerException(-1, "Error: Unable to parse server response");
        }
    }
}
