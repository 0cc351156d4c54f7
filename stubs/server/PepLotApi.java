/* Part of the stand-in for the app's server (see StubServer): POST /admin/pep/lot, a new lot proposed by staff (kept
   apart from the served lots), answered with its Lot_id that the photo uploads then name. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.Map;

public final class PepLotApi {
    private PepLotApi() {
    }

    public static void register(StubServer server) {
        server.route("POST", "admin/pep/lot", PepLotApi::add);
    }

    /** POST admin/pep/lot: address, city, state, lat, lng, pub_id, device_id, f_id, lot_asset_type, desc, user, source. */
    static Reply add(Call call) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(call.param("lat", ""));
            lng = Double.parseDouble(call.param("lng", ""));
        } catch (NumberFormatException e) {
            return Reply.status(400, "lat and lng must be numbers");
        }
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            return Reply.status(400, "lat and lng are out of range");
        }
        JsonObject lot = new JsonObject();
        for (Map.Entry<String, String> field : call.form.entrySet()) {
            lot.addProperty(field.getKey(), field.getValue());
        }
        int id = nextLotId(call.store);
        lot.addProperty("Lot_id", id);
        lot.addProperty("created", Store.format(Store.INSTANT, new Date(), Store.UTC));
        call.store.list("pep_lots").add(lot);
        JsonObject json = new JsonObject();
        json.addProperty("Lot_id", id);
        return Reply.ok(json);
    }

    /** Above every id of the served lots and of the lots added before. */
    static int nextLotId(Store store) {
        int last = 0;
        for (JsonElement element : store.list("lots")) {
            try {
                last = Math.max(last, Integer.parseInt(Store.string(element.getAsJsonObject(), "id")));
            } catch (NumberFormatException ignored) {
                // non-numeric ids take no part in the numbering
            }
        }
        for (JsonElement element : store.list("pep_lots")) {
            last = Math.max(last, (int) Store.number(element.getAsJsonObject(), "Lot_id", 0));
        }
        return last + 1;
    }
}
