/* Part of the stand-in for the app's server (see StubServer): the user endpoints - sign-in, sign-up, profile and
   card updates, push tokens, account deletion and the user's reservations. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;

public final class UserApi {
    /** What user/ answers with: every stored field but the secrets. */
    static final String[] USER_FIELDS = {
        "primary_key", "email", "first_name", "last_name", "phone", "last_login", "token", "is_staff", "groups",
        "state", "postal_code", "language", "email_allowed", "vehicle_name", "card_number", "card_name",
        "dt_modified_date", "email_confirmed"
    };
    /** PUT user/ form fields and the stored field each sets. */
    static final String[][] UPDATABLE = {
        {"first_name", "first_name"}, {"last_name", "last_name"}, {"phone", "phone"},
        {"str_vehicle_name", "vehicle_name"}, {"vehicle_name", "vehicle_name"},
        {"str_postal_code1", "postal_code"}, {"postal_code", "postal_code"},
        {"state", "state"}, {"language", "language"}
    };
    /** How User parses dt_modified_date. */
    static final String MODIFIED = "yyyy-MM-dd'T'HH:mm:ss";

    static final int STATUS_EXPIRED = 3;
    static final int STATUS_RESERVED = 4;
    static final int STATUS_REDEEMED = 5;

    private UserApi() {
    }

    public static void register(StubServer server) {
        server.route("GET", "user", UserApi::signIn)
            .route("POST", "user", UserApi::signUp)
            .route("PUT", "user", UserApi::update)
            .route("POST", "user/firebase", UserApi::pushToken)
            .route("DELETE", "accounts/mobile/delete", UserApi::delete)
            .route("GET", "user/([^/]+)/reservations", UserApi::reservations);
    }

    public static JsonObject userJson(JsonObject user) {
        JsonObject json = new JsonObject();
        for (String field : USER_FIELDS) {
            JsonElement value = user.get(field);
            if (value != null) {
                json.add(field, value.deepCopy());
            }
        }
        return json;
    }

    /** GET user/: the signed-in user (wrong credentials get the error envelope); a Basic sign-in also records the login time. */
    static Reply signIn(Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return Reply.error(401, "Unable to log in with the provided credentials.");
        }
        if (call.basic() != null) {
            user.addProperty("last_login", Store.format(Store.INSTANT, new Date(), Store.UTC));
        }
        return Reply.ok("User", userJson(user));
    }

    /** POST user/: a new account from the sign-up form. */
    static Reply signUp(Call call) {
        String email = call.param("email", "").trim();
        String password = call.param("password", "");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.error(400, "Enter a valid email address.");
        }
        if (password.isEmpty()) {
            return Reply.error(400, "A password is required.");
        }
        if (call.store.userByEmail(email) != null) {
            return Reply.error(409, "A user with this email address already exists.");
        }
        Store store = call.store;
        Date now = new Date();
        JsonObject user = new JsonObject();
        user.addProperty("primary_key", store.nextId("users", "primary_key"));
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("first_name", call.param("first_name", ""));
        user.addProperty("last_name", call.param("last_name", ""));
        user.addProperty("phone", call.param("phone", ""));
        user.addProperty("token", store.randomHex(40));
        user.addProperty("last_login", Store.format(Store.INSTANT, now, Store.UTC));
        user.addProperty("is_staff", false);
        user.add("groups", new JsonArray());
        user.addProperty("state", "");
        user.addProperty("postal_code", "");
        user.addProperty("language", "");
        user.addProperty("email_allowed", false);
        user.addProperty("vehicle_name", "");
        user.addProperty("card_number", "");
        user.addProperty("card_name", "");
        user.addProperty("dt_modified_date", Store.format(MODIFIED, now, Store.UTC));
        user.addProperty("email_confirmed", false);
        user.addProperty("source", call.param("source", ""));
        store.list("users").add(user);
        JsonObject json = userJson(user);
        json.addProperty("valid", true);
        return Reply.ok("User", json);
    }

    /** PUT user/: the changed profile fields, or a card token (form field token). */
    static Reply update(Call call) throws Reply.Failure {
        JsonObject user = call.requireUser();
        boolean profileChanged = false;
        for (String[] field : UPDATABLE) {
            String value = call.param(field[0]);
            if (value != null) {
                user.addProperty(field[1], value);
                profileChanged = true;
            }
        }
        String emailAllowed = call.param("email_allowed");
        if (emailAllowed != null) {
            user.addProperty("email_allowed", Boolean.parseBoolean(emailAllowed));
            profileChanged = true;
        }
        String cardToken = call.param("token");
        if (cardToken != null) {
            // the payment network tells which card the token stands for
            com.stripe.android.model.Card card = com.stripe.android.Stripe.tokenizedCard(cardToken.trim());
            if (card == null) {
                return Reply.error(400, "The card could not be added.");
            }
            user.addProperty("card_number", "**** **** **** " + card.getLast4());
            user.addProperty("card_name", Store.string(user, "first_name") + " " + Store.string(user, "last_name"));
        }
        if (profileChanged) {
            user.addProperty("dt_modified_date", Store.format(MODIFIED, new Date(), Store.UTC));
        }
        return Reply.ok("User", userJson(user));
    }

    /** POST user/firebase/: records the device's push token for the signed-in user (or for no one). */
    static Reply pushToken(Call call) {
        String token = call.param("token", "").trim();
        if (token.isEmpty()) {
            return Reply.error(400, "A token is required.");
        }
        JsonObject user = call.user();
        String owner = user == null ? "" : Store.string(user, "primary_key");
        JsonObject entry = call.store.find("push_tokens", "token", token);
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("token", token);
            call.store.list("push_tokens").add(entry);
        }
        entry.addProperty("user", owner);
        JsonArray tokens = new JsonArray();
        for (JsonElement element : call.store.list("push_tokens")) {
            JsonObject other = element.getAsJsonObject();
            if (other == entry || (!owner.isEmpty() && owner.equals(Store.string(other, "user")))) {
                tokens.add(Store.string(other, "token"));
            }
        }
        return Reply.ok("Tokens", tokens);
    }

    /** DELETE accounts/mobile/delete/: removes the signed-in user and their push tokens. */
    static Reply delete(Call call) throws Reply.Failure {
        JsonObject user = call.requireUser();
        String key = Store.string(user, "primary_key");
        call.store.remove("users", user);
        JsonArray tokens = call.store.list("push_tokens");
        for (int i = tokens.size() - 1; i >= 0; i--) {
            if (key.equals(Store.string(tokens.get(i).getAsJsonObject(), "user"))) {
                tokens.remove(i);
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("success", true);
        return Reply.ok(json);
    }

    /** GET user/{pk}/reservations/: the user's reservations, filtered by start_date, end_date and name. */
    static Reply reservations(Call call) throws Reply.Failure {
        JsonObject user = call.requireUser();
        String key = call.group(1);
        if (!key.equals(Store.string(user, "primary_key"))) {
            return Reply.status(403, "Forbidden");
        }
        Date from = Store.parse(Store.INSTANT, call.param("start_date"), Store.UTC);
        Date to = Store.parse(Store.INSTANT, call.param("end_date"), Store.UTC);
        String name = call.param("name", "").trim().toLowerCase();
        Date now = new Date();
        JsonArray result = new JsonArray();
        for (JsonElement element : call.store.list("reservations")) {
            JsonObject reservation = element.getAsJsonObject();
            if (!key.equals(Store.string(reservation, "user"))) {
                continue;
            }
            Date start = Store.parse(Store.INSTANT, Store.string(reservation, "start"), Store.UTC);
            Date end = Store.parse(Store.INSTANT, Store.string(reservation, "end"), Store.UTC);
            if (from != null && end != null && end.before(from)) {
                continue;
            }
            if (to != null && start != null && start.after(to)) {
                continue;
            }
            if (!name.isEmpty() && !Store.string(reservation, "name").toLowerCase().contains(name)) {
                continue;
            }
            result.add(reservationJson(reservation, now));
        }
        return Reply.ok("Reservations", result);
    }

    /** A reservation as the app reads it; a reservation past its end is expired, or redeemed once scanned. */
    public static JsonObject reservationJson(JsonObject reservation, Date now) {
        JsonObject json = reservation.deepCopy();
        json.remove("user");
        Date end = Store.parse(Store.INSTANT, Store.string(reservation, "end"), Store.UTC);
        if ((int) Store.number(reservation, "status", 0) == STATUS_RESERVED && end != null && end.before(now)) {
            json.addProperty("status", Store.string(reservation, "scan").isEmpty() ? STATUS_EXPIRED : STATUS_REDEEMED);
        }
        return json;
    }
}
