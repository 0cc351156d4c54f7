package com.melnerio.consumer.service;

/**
 * Each parser has a name and reads its result from a y8.a_2 reader.
 */
public interface ResponseParser {
    String getName();
    void onResult(y8.a_2 reader);
}
