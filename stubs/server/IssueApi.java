/* Part of the stand-in for the app's server (see StubServer): POST /issue, a staff report of errors on a lot or a
   meter (form fields kept as sent), answered with the new issue's id that later asset uploads refer to. */
package server;

import com.google.gson.JsonObject;

import java.util.Date;
import java.util.Map;

public final class IssueApi {
    private IssueApi() {
    }

    public static void register(StubServer server) {
        server.route("POST", "issue", IssueApi::report);
    }

    /** POST issue (Authorization: Token, V2-API: true): pub_id, device_id, desc, f_id or pk_meter and the error fields. */
    static Reply report(Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return Reply.error(401, "Authentication credentials were not provided.");
        }
        if (call.param("f_id", "").isEmpty() && call.param("pk_meter", "").isEmpty()) {
            return Reply.error(400, "An issue needs a lot (f_id) or a meter (pk_meter).");
        }
        JsonObject issue = new JsonObject();
        for (Map.Entry<String, String> field : call.form.entrySet()) {
            issue.addProperty(field.getKey(), field.getValue());
        }
        String id = call.store.nextId("issues", "id");
        issue.addProperty("id", id);
        issue.addProperty("reported_by", Store.string(user, "primary_key"));
        issue.addProperty("v2_api", "true".equals(call.header("V2-API")));
        issue.addProperty("created", Store.format(Store.INSTANT, new Date(), Store.UTC));
        call.store.list("issues").add(issue);
        JsonObject json = new JsonObject();
        json.addProperty("id", Integer.parseInt(id));
        return Reply.ok(json);
    }
}
