package com.melnerio.consumer.activity;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.melnerio.consumer.service.ResponseParser;

import java.io.IOException;

/**
 * Parser of the answer to POST user/ (account creation): the new user's key, last login and token.
 * The answer is valid when it carries both a key and a token.
 */
public final class NewUserParser implements ResponseParser {
    public boolean valid;
    public String primaryKey;
    public String lastLogin;
    public String token;

    @Override
    public String getRootKey() {
        return "User";
    }

    @Override
    public void parseFrom(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                continue;
            }
            switch (name) {
                case "primary_key":
                    primaryKey = reader.nextString();
                    break;
                case "last_login":
                    lastLogin = reader.nextString();
                    break;
                case "token":
                    token = reader.nextString();
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        valid = primaryKey != null && token != null;
    }
}
