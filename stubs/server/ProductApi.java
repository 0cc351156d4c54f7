/* Part of the stand-in for the app's server (see StubServer): GET product/, the reservation products of a lot for an
   entry time and one or more durations, priced from the lot's products and counted against the stored reservations. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class ProductApi {
    /** The durations (minutes) a product's rates are listed for, in order. */
    static final int[] DURATIONS = {60, 120, 240, 360, 480, 720, 960, 1440};
    /** How many days from the entry date days_available covers. */
    static final int DAYS = 7;
    static final String ENTRY = "yyyy-MM-dd'T'HH:mm'Z'";
    static final String DAY = "yyyy-MM-dd";
    static final String START_TIME = "h:mma";
    /** The app reads start_time as a time of its own zone on the entry's UTC date; the stand-in runs on its machine. */
    static final TimeZone LOCAL = TimeZone.getDefault();

    private ProductApi() {
    }

    public static void register(StubServer server) {
        server.route("GET", "product", ProductApi::products);
    }

    /** GET product/?entry_dt&duration&f_id: {"Products":[...]}; one duration prices each product for it alone. */
    static Reply products(Call call) {
        JsonObject lot = call.store.find("lots", "id", call.param("f_id"));
        if (lot == null) {
            return Reply.error(404, "No lot with id " + call.param("f_id") + ".");
        }
        Date entry = Store.parse(ENTRY, call.param("entry_dt"), Store.UTC);
        if (entry == null) {
            return Reply.error(400, "entry_dt must be given as yyyy-MM-ddTHH:mmZ.");
        }
        String[] durations = call.param("duration", "").split("\\|");
        Integer single = null;
        if (durations.length == 1) {
            try {
                single = Integer.parseInt(durations[0].trim());
            } catch (NumberFormatException e) {
                return Reply.error(400, "duration must be a number of minutes.");
            }
        }
        JsonArray result = new JsonArray();
        for (JsonElement element : products(lot)) {
            JsonObject product = element.getAsJsonObject();
            int maxDuration = (int) Store.number(product, "max_duration", 0);
            JsonObject json = new JsonObject();
            json.add("printed_pass_required", product.get("printed_pass_required"));
            json.addProperty("f_id", Store.string(lot, "id"));
            json.addProperty("name", Store.string(product, "name"));
            json.addProperty("pk_reservation_product", Store.string(product, "pk_reservation_product"));
            json.add("service_fee", product.get("service_fee"));
            json.addProperty("type", Store.string(product, "type"));
            json.add("promo_text", product.get("promo_text"));
            json.addProperty("start_time", Store.format(START_TIME, start(product, entry), LOCAL));
            JsonObject days = new JsonObject();
            Calendar day = Calendar.getInstance(Store.UTC);
            day.setTime(entry);
            for (int i = 0; i < DAYS; i++) {
                days.addProperty(Store.format(DAY, day.getTime(), Store.UTC), spacesLeft(call.store, product, day.getTime()));
                day.add(Calendar.DATE, 1);
            }
            json.add("days_available", days);
            if (single != null) {
                Double price = price(product, single);
                if (price == null) {
                    continue;
                }
                JsonArray rates = new JsonArray();
                rates.add(price);
                json.add("rates", rates);
                json.addProperty("max_duration", single);
            } else {
                json.add("rates", product.get("rates").deepCopy());
                json.addProperty("max_duration", maxDuration);
            }
            result.add(json);
        }
        return Reply.ok("Products", result);
    }

    static JsonArray products(JsonObject lot) {
        JsonElement products = lot.get("products");
        return products == null || !products.isJsonArray() ? new JsonArray() : products.getAsJsonArray();
    }

    static JsonObject product(JsonObject lot, String pk) {
        for (JsonElement element : products(lot)) {
            if (Store.string(element.getAsJsonObject(), "pk_reservation_product").equals(pk)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The price of the product for the duration: its one rate (a flat product), else the rate of the shortest listed
     * duration that covers it; null past max_duration or where the rate is missing.
     */
    static Double price(JsonObject product, int duration) {
        JsonArray rates = product.getAsJsonArray("rates");
        if (duration <= 0 || duration > Store.number(product, "max_duration", 0) || rates == null || rates.size() == 0) {
            return null;
        }
        if (rates.size() == 1) {
            return rates.get(0).isJsonNull() ? null : rates.get(0).getAsDouble();
        }
        for (int i = 0; i < DURATIONS.length && i < rates.size(); i++) {
            if (DURATIONS[i] >= duration) {
                return rates.get(i).isJsonNull() ? null : rates.get(i).getAsDouble();
            }
        }
        return null;
    }

    /** The entry time, or the product's own start time that day if that is later (local time on the UTC date). */
    static Date start(JsonObject product, Date entry) {
        Date own = Store.parse(DAY + " " + START_TIME, Store.format(DAY, entry, Store.UTC) + " "
                + Store.string(product, "start_time"), LOCAL);
        return own != null && own.after(entry) ? own : entry;
    }

    /** The product's spaces less its reservations that start on the day (UTC). */
    static int spacesLeft(Store store, JsonObject product, Date day) {
        String pk = Store.string(product, "pk_reservation_product");
        String date = Store.format(DAY, day, Store.UTC);
        int taken = 0;
        for (JsonElement element : store.list("reservations")) {
            JsonObject reservation = element.getAsJsonObject();
            if (pk.equals(Store.string(reservation, "pk_reservation_product"))
                    && (int) Store.number(reservation, "status", 0) == UserApi.STATUS_RESERVED
                    && Store.string(reservation, "start").startsWith(date)) {
                taken++;
            }
        }
        return Math.max(0, (int) Store.number(product, "spaces", 0) - taken);
    }
}
