package com.melnerio.consumer.service;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Each parser has a name and reads its result from a JsonReader.
 */
public interface ResponseParser {
    /** The key of the response's root object whose value this parser reads. */
    String getRootKey();

    /** Reads exactly the value of the root key. */
    void parseFrom(JsonReader reader) throws IOException;
}
