/* Part of the stand-in for the app's server (see StubServer): POST review, a review of a lot, added to the lot's
   reviews that the lot endpoints answer with. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;

public final class ReviewApi {
    /** How the app reads a review's date. */
    static final String REVIEW_DATE = "yyyy-MM-dd'T'HH:mm";

    private ReviewApi() {
    }

    public static void register(StubServer server) {
        server.route("POST", "review", ReviewApi::review);
    }

    /** POST review: chk, first_name, last_name, optional email, pk_lot, stars, review. */
    static Reply review(Call call) {
        if (call.param("chk", "").isEmpty()) {
            return Reply.error(403, "The request has no checksum.");
        }
        JsonObject lot = call.store.find("lots", "id", call.param("pk_lot"));
        if (lot == null) {
            return Reply.error(404, "No lot with id " + call.param("pk_lot") + ".");
        }
        int stars;
        try {
            stars = Integer.parseInt(call.param("stars", ""));
        } catch (NumberFormatException e) {
            stars = 0;
        }
        if (stars < 1 || stars > 5) {
            return Reply.error(400, "Please rate the lot with 1 to 5 stars.");
        }
        String first = call.param("first_name", "").trim();
        String last = call.param("last_name", "").trim();
        JsonElement list = lot.get("reviews");
        JsonArray reviews = list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
        lot.add("reviews", reviews);
        JsonObject review = new JsonObject();
        review.addProperty("pk_review", Store.string(lot, "id") + String.format("%02d", reviews.size() + 1));
        review.addProperty("stars", stars);
        review.addProperty("review", call.param("review", ""));
        review.addProperty("reviewDate", Store.format(REVIEW_DATE, new Date(), Store.UTC));
        review.addProperty("name", last.isEmpty() ? first : first + " " + last.charAt(0) + ".");
        review.addProperty("email", call.param("email", ""));
        reviews.add(review);
        JsonObject json = new JsonObject();
        json.addProperty("success", true);
        return Reply.ok(json);
    }
}
