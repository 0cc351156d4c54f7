/* Part of the stand-in for the app's server (see StubServer): the staff timesheets on the www host, /clock/<user pk>.
   GET lists the user's clocks; POST timestamp=... clocks in, or clocks out when a clock is open. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ClockApi {
    /** How the clocks store and answer start and stop (UTC, no zone). */
    static final String TIME = "yyyy-MM-dd'T'HH:mm:ss";
    /** How the app posts the timestamp. */
    static final String TIMESTAMP = "yyyy-MM-dd HH:mm:ss'UTC'";

    private ClockApi() {
    }

    public static void register(StubServer server) {
        server.route("GET", "clock/([^/]+)", ClockApi::list)
            .route("POST", "clock/([^/]+)", ClockApi::post);
    }

    static JsonObject owner(Call call) throws Reply.Failure {
        JsonObject user = call.requireUser();
        if (!call.group(1).equals(Store.string(user, "primary_key"))) {
            throw new Reply.Failure(Reply.status(403, "Forbidden"));
        }
        return user;
    }

    static List<JsonObject> clocks(Store store, String userKey) {
        List<JsonObject> clocks = new ArrayList<>();
        for (JsonElement element : store.list("clocks")) {
            if (userKey.equals(Store.string(element.getAsJsonObject(), "user"))) {
                clocks.add(element.getAsJsonObject());
            }
        }
        clocks.sort((a, b) -> Store.string(a, "start").compareTo(Store.string(b, "start")));
        return clocks;
    }

    static JsonObject clockJson(JsonObject clock, JsonObject user) {
        JsonObject json = new JsonObject();
        json.addProperty("clock_id", Integer.parseInt(Store.string(clock, "clock_id")));
        json.addProperty("start", Store.string(clock, "start"));
        json.add("stop", clock.get("stop") == null ? null : clock.get("stop").deepCopy());
        JsonObject owner = new JsonObject();
        owner.addProperty("id", Integer.parseInt(Store.string(user, "primary_key")));
        owner.addProperty("email", Store.string(user, "email"));
        json.add("user", owner);
        return json;
    }

    /** GET clock/<pk>: [{clock_id, start, stop, user {id, email}}], oldest first. */
    static Reply list(Call call) throws Reply.Failure {
        JsonObject user = owner(call);
        JsonArray result = new JsonArray();
        for (JsonObject clock : clocks(call.store, call.group(1))) {
            result.add(clockJson(clock, user));
        }
        return Reply.ok(result);
    }

    /** POST clock/<pk> timestamp=...: closes the open clock, else opens one; 400 for a time before the last one. */
    static Reply post(Call call) throws Reply.Failure {
        JsonObject user = owner(call);
        Date time = Store.parse(TIMESTAMP, call.param("timestamp"), Store.UTC);
        if (time == null) {
            return Reply.status(400, "timestamp must be given as yyyy-MM-dd HH:mm:ssUTC");
        }
        String text = Store.format(TIME, time, Store.UTC);
        List<JsonObject> clocks = clocks(call.store, call.group(1));
        JsonObject last = clocks.isEmpty() ? null : clocks.get(clocks.size() - 1);
        if (last != null && Store.string(last, "stop").isEmpty()) {
            if (text.compareTo(Store.string(last, "start")) < 0) {
                return Reply.status(400, "The clock-out is before the clock-in");
            }
            last.addProperty("stop", text);
            return Reply.ok(clockJson(last, user));
        }
        if (last != null && text.compareTo(Store.string(last, "stop")) < 0) {
            return Reply.status(400, "The clock-in is before the last clock-out");
        }
        JsonObject clock = new JsonObject();
        clock.addProperty("clock_id", call.store.nextId("clocks", "clock_id"));
        clock.addProperty("user", Store.string(user, "primary_key"));
        clock.addProperty("start", text);
        clock.add("stop", null);
        call.store.list("clocks").add(clock);
        return Reply.ok(clockJson(clock, user));
    }
}
