/*
 * parseFrom reads one JSON object with Gson's streaming reader into a new User, matching each key
 * by name. It saves the result only after the whole object has been read. The kind field is set
 * only by the constructors and is read nowhere in this class. logUploadResponse is a static helper
 * that writes through the class's own logger.
 */
package com.google.gson.internal;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.service.ResponseParser;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Set;

/**
 * App class despite the package (R8-merged). The no-argument form is the parser of the user object
 * that user/ answers with: it fills the stored User and saves it. The (int) form is a helper object
 * the screens keep; only getClass() is called on it. afterNavigation() is the hook run after a navigation.
 */
public final class UserParser implements ResponseParser {
    public final int kind;

    public UserParser() {
        this.kind = 0;
    }

    public UserParser(int kind) {
        this.kind = kind;
    }

    public static void afterNavigation() {
    }

    /** Logs an upload response: its status code and body. */
    public static void logUploadResponse(int statusCode, byte[] responseBody) {
        // A null body logs as an empty string; a non-null body is turned into text with the
        // platform default charset.
        org.slf4j.LoggerFactory.getLogger(UserParser.class).debug("Response " + statusCode + ": "
                + (responseBody != null ? new String(responseBody) : ""));
    }

    @Override
    public String getRootKey() {
        return "User";
    }

    @Override
    public void parseFrom(JsonReader reader) throws IOException {
        // Keys missing from the JSON leave the User's fields at their defaults, since each parse
        // starts from a new object.
        User user = new User();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A JSON null is consumed and skipped for every key, so the field keeps its default
            // instead of the typed reader throwing on it.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                continue;
            }
            switch (name) {
                case "email":
                    user.email = reader.nextString();
                    break;
                case "first_name":
                    user.firstName = reader.nextString();
                    break;
                case "last_name":
                    user.lastName = reader.nextString();
                    break;
                case "phone":
                    user.phone = reader.nextString();
                    break;
                case "last_login":
                    user.lastLogin = reader.nextString();
                    break;
                case "primary_key":
                    user.primaryKey = reader.nextString();
                    break;
                case "token":
                    user.token = reader.nextString();
                    break;
                case "is_staff":
                    user.isStaff = reader.nextBoolean();
                    break;
                case "groups":
                    // Group names collect in a set, so duplicates collapse: ["a","a","b"] gives
                    // two groups.
                    Set<String> groups = new HashSet<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        groups.add(reader.nextString());
                    }
                    reader.endArray();
                    user.groups = groups;
                    break;
                case "state":
                    user.state = reader.nextString();
                    break;
                case "postal_code":
                    user.postalCode = reader.nextString();
                    break;
                case "language":
                    user.language = reader.nextString();
                    break;
                case "email_allowed":
                    // The boolean is kept as text: true is stored as "true".
                    user.emailAllowed = String.valueOf(reader.nextBoolean());
                    break;
                case "vehicle_name":
                    user.vehicleName = reader.nextString();
                    break;
                case "card_number":
                    user.cardNumber = reader.nextString();
                    break;
                case "card_name":
                    user.cardName = reader.nextString();
                    break;
                case "dt_modified_date":
                    try {
                        // A date that does not match the format throws IllegalStateException,
                        // which ends the parse before the User is saved.
                        user.lastModifiedDate = new SimpleDateFormat(User.LAST_MODIFIED_DATE_FORMAT).parse(reader.nextString());
                    } catch (ParseException e) {
                        throw new IllegalStateException(e);
                    }
                    break;
                case "email_confirmed":
                    user.emailConfirmed = reader.nextBoolean();
                    break;
                default:
                    // Unknown keys, including nested objects or arrays, are skipped whole so the
                    // reader stays in step.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Reached only when every value and the closing brace were read without an exception.
        user.saveToPreferences();
    }
}
