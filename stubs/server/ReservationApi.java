/* Part of the stand-in for the app's server (see StubServer): POST reservation/, a reservation of a lot's product for the
   signed-in user, paid by a wallet token or the user's card, checked against the product's spaces that day. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.TimeZone;

public final class ReservationApi {
    /** How the app sends entry_time: local time, no zone. The stand-in runs on the device's machine, so its zone. */
    static final String ENTRY_TIME = "yyyy-MM-dd'T'HH:mm";

    private ReservationApi() {
    }

    public static void register(StubServer server) {
        server.route("POST", "reservation", ReservationApi::reserve);
    }

    /** POST reservation/: f_id, pk_reservation_product, duration, entry_time, action=Reserve, optional token. */
    static Reply reserve(Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return Reply.error(401, "Please sign in to reserve.");
        }
        if (!"Reserve".equals(call.param("action"))) {
            return Reply.error(400, "Unknown action " + call.param("action") + ".");
        }
        JsonObject lot = call.store.find("lots", "id", call.param("f_id"));
        JsonObject product = lot == null ? null : ProductApi.product(lot, call.param("pk_reservation_product", ""));
        if (product == null) {
            return Reply.error(404, "This product is not offered at this lot.");
        }
        int duration;
        try {
            duration = Integer.parseInt(call.param("duration", ""));
        } catch (NumberFormatException e) {
            return Reply.error(400, "duration must be a number of minutes.");
        }
        Double price = ProductApi.price(product, duration);
        if (price == null) {
            return Reply.error(400, "This product can't be reserved for " + duration + " minutes.");
        }
        Date start = Store.parse(ENTRY_TIME, call.param("entry_time"), TimeZone.getDefault());
        if (start == null) {
            return Reply.error(400, "entry_time must be given as yyyy-MM-ddTHH:mm.");
        }
        if (start.getTime() < System.currentTimeMillis() - 60000L) {
            return Reply.error(400, "The entry time has passed.");
        }
        if (ProductApi.spacesLeft(call.store, product, start) == 0) {
            return Reply.error(409, "No spaces are left for this product on that day.");
        }
        String token = call.param("token", "").trim();
        if (token.isEmpty() && Store.string(user, "card_number").isEmpty()) {
            return Reply.error(402, "Please add a card to pay for the reservation.");
        }
        Store store = call.store;
        String pk = store.nextId("reservations", "pk_reservation");
        Date end = new Date(start.getTime() + duration * 60000L);
        JsonObject reservation = new JsonObject();
        reservation.addProperty("pk_reservation", pk);
        reservation.addProperty("user", Store.string(user, "primary_key"));
        reservation.addProperty("pk_lot", Store.string(lot, "id"));
        reservation.addProperty("pk_reservation_product", Store.string(product, "pk_reservation_product"));
        reservation.addProperty("name", Store.string(lot, "name"));
        reservation.addProperty("status", UserApi.STATUS_RESERVED);
        reservation.addProperty("start", Store.format(Store.INSTANT, start, Store.UTC));
        reservation.addProperty("end", Store.format(Store.INSTANT, end, Store.UTC));
        reservation.addProperty("expire", Store.format(Store.INSTANT, end, Store.UTC));
        reservation.add("scan", null);
        reservation.addProperty("coupon", "");
        reservation.addProperty("receipt", "R-" + pk);
        reservation.addProperty("details_url", "https://" + call.host + "/reservations/" + pk);
        reservation.addProperty("duration", duration);
        reservation.addProperty("price", price);
        reservation.addProperty("paid_with", token.isEmpty() ? Store.string(user, "card_number") : "wallet");
        store.list("reservations").add(reservation);
        JsonArray reservations = new JsonArray();
        reservations.add(UserApi.reservationJson(reservation, new Date()));
        JsonObject root = new JsonObject();
        root.add("Reservations", reservations);
        root.addProperty("token", Store.string(user, "token"));
        return Reply.ok(root);
    }
}
