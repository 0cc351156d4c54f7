/* Part of the stand-in for the app's server (see StubServer): one request as the endpoints read it. */
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

public final class Call {
    public final String method;
    /** The request path without its leading and trailing slashes, e.g. "user/12/reservations". */
    public final String path;
    public final String host;
    public final Map<String, String> query;
    /** The form-urlencoded body (empty for other bodies). */
    public final Map<String, String> form;
    public final Headers headers;
    public final byte[] body;
    public final Store store;
    Matcher matcher;

    Call(HttpExchange exchange, Store store) throws IOException {
        this.store = store;
        this.method = exchange.getRequestMethod();
        String rawPath = exchange.getRequestURI().getPath();
        this.path = trimSlashes(rawPath == null ? "" : rawPath);
        this.headers = exchange.getRequestHeaders();
        String hostHeader = headers.getFirst("Host");
        this.host = hostHeader == null ? "localhost" : hostHeader.replaceAll(":\\d+$", "");
        this.query = parseForm(exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            this.body = out.toByteArray();
        }
        String type = headers.getFirst("Content-Type");
        if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
            this.form = parseForm(new String(body, StandardCharsets.UTF_8));
        } else {
            this.form = new LinkedHashMap<>();
        }
    }

    static String trimSlashes(String path) {
        int start = 0;
        int end = path.length();
        while (start < end && path.charAt(start) == '/') {
            start++;
        }
        while (end > start && path.charAt(end - 1) == '/') {
            end--;
        }
        return path.substring(start, end);
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** The n-th group of the matched path pattern. */
    public String group(int n) {
        return matcher.group(n);
    }

    /** A form field, else a query parameter, else null. */
    public String param(String name) {
        String value = form.get(name);
        return value != null ? value : query.get(name);
    }

    public String param(String name, String fallback) {
        String value = param(name);
        return value != null ? value : fallback;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The token of an "Authorization: Token ..." header, or null. */
    public String token() {
        String auth = header("Authorization");
        if (auth != null && auth.startsWith("Token ")) {
            return auth.substring("Token ".length()).trim();
        }
        return null;
    }

    /** email and secret of an "Authorization: Basic ..." header, or null. */
    public String[] basic() {
        String auth = header("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            return null;
        }
        String decoded;
        try {
            decoded = new String(Base64.getDecoder().decode(auth.substring("Basic ".length()).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = decoded.indexOf(':');
        if (colon < 0) {
            return null;
        }
        return new String[]{decoded.substring(0, colon), decoded.substring(colon + 1)};
    }

    /** The signed-in user: by Token, or by Basic e-mail and password (or Facebook token). Null if none matches. */
    public JsonObject user() {
        String token = token();
        if (token != null) {
            return store.userByToken(token);
        }
        String[] basic = basic();
        if (basic != null) {
            JsonObject user = store.userByEmail(basic[0]);
            if (user != null && (basic[1].equals(Store.string(user, "password"))
                    || (!basic[1].isEmpty() && basic[1].equals(Store.string(user, "facebook_token"))))) {
                return user;
            }
        }
        return null;
    }

    /** The signed-in user, or a 401 answer. */
    public JsonObject requireUser() throws Reply.Failure {
        JsonObject user = user();
        if (user == null) {
            throw new Reply.Failure(Reply.status(401, "Authentication credentials were not provided or are wrong."));
        }
        return user;
    }
}
