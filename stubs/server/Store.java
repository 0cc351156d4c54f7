/* Part of the stand-in for the app's server (see StubServer): the in-memory data, seeded from one file
   (stubs/server/seed.json relative to the project dir, or the path in property stub.server.seed). "city" is the
   city the data is in; every other top-level key is a list of JSON objects (users, lots with their rates, hours,
   amenities, photos, reviews and reservation products, blocks with their segments, destinations, cities,
   reservations, notifications with their area, clocks, push_tokens, issues, assets). The endpoints read and change
   these lists. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class Store {
    public final JsonObject data;
    /** Uploaded files by name, served back under media/. */
    public final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Long> counters = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Store(JsonObject data) {
        this.data = data;
    }

    public static Store load() {
        String path = System.getProperty("stub.server.seed", "stubs/server/seed.json");
        Path file = Paths.get(path);
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stub server seed " + file.toAbsolutePath(), e);
        }
    }

    /** The list under key (created empty if the seed has none). */
    public JsonArray list(String key) {
        JsonElement list = data.get(key);
        if (list == null || !list.isJsonArray()) {
            JsonArray created = new JsonArray();
            data.add(key, created);
            return created;
        }
        return list.getAsJsonArray();
    }

    /** The first object of the list whose field equals value (compared as text), or null. */
    public JsonObject find(String listKey, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement element : list(listKey)) {
            JsonObject object = element.getAsJsonObject();
            if (value.equals(string(object, field))) {
                return object;
            }
        }
        return null;
    }

    public boolean remove(String listKey, JsonObject object) {
        return list(listKey).remove(object);
    }

    /** A new numeric id for the list, above every id its field holds. */
    public String nextId(String listKey, String field) {
        Long last = counters.get(listKey + "." + field);
        if (last == null) {
            last = 0L;
            for (JsonElement element : list(listKey)) {
                try {
                    last = Math.max(last, Long.parseLong(string(element.getAsJsonObject(), field)));
                } catch (NumberFormatException ignored) {
                    // non-numeric ids take no part in the numbering
                }
            }
        }
        counters.put(listKey + "." + field, last + 1);
        return Long.toString(last + 1);
    }

    /** A random hex string of the given length (tokens, receipts). */
    public String randomHex(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }

    public JsonObject userByToken(String token) {
        return token == null || token.isEmpty() ? null : find("users", "token", token);
    }

    public JsonObject userByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (JsonElement element : list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (email.equalsIgnoreCase(string(user, "email"))) {
                return user;
            }
        }
        return null;
    }

    public JsonObject userByKey(String primaryKey) {
        return find("users", "primary_key", primaryKey);
    }

    /** The field as text; "" when missing or null. */
    public static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public static double number(JsonObject object, String field, double fallback) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? fallback : value.getAsDouble();
    }

    /** Formats a date with the pattern in the zone (e.g. "yyyy-MM-dd'T'HH:mm:ssZ", UTC). */
    public static String format(String pattern, Date date, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        return format.format(date);
    }

    /** Parses a date with the pattern in the zone; null when the text does not fit. */
    public static Date parse(String pattern, String text, TimeZone zone) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static final TimeZone UTC = TimeZone.getTimeZone("UTC");
    /** How the seed and the answers write instants: "2024-05-01T10:00:00+0000". */
    public static final String INSTANT = "yyyy-MM-dd'T'HH:mm:ssZ";
}
