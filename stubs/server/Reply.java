/* Part of the stand-in for the app's server (see StubServer): one answer. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public final class Reply {
    public final int status;
    public final String contentType;
    public final byte[] body;
    /** Extra response headers (e.g. Location). */
    public final java.util.Map<String, String> headers = new java.util.LinkedHashMap<>();

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** Ends a handler early with the given answer. */
    public static final class Failure extends Exception {
        public final Reply reply;

        public Failure(Reply reply) {
            super("HTTP " + reply.status);
            this.reply = reply;
        }
    }

    public static Reply json(int status, JsonElement json) {
        return new Reply(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static Reply ok(JsonElement json) {
        return json(200, json);
    }

    /** {"key": value} with status 200. */
    public static Reply ok(String key, JsonElement value) {
        JsonObject root = new JsonObject();
        root.add(key, value);
        return ok(root);
    }

    /** The app's error envelope {"Error":{"ErrorCode","ErrorDescription"}}, with status 200. */
    public static Reply error(int code, String description) {
        JsonObject error = new JsonObject();
        error.addProperty("ErrorCode", code);
        error.addProperty("ErrorDescription", description);
        JsonObject root = new JsonObject();
        root.add("Error", error);
        return ok(root);
    }

    /** A bare HTTP status (the app reads only the status line of these). */
    public static Reply status(int status, String message) {
        return new Reply(status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }
}
