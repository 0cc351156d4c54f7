/*
 * Adapts a Map.Entry to the HTTP client's Header type, using the key as the header name and the
 * value as the header value.
 */
package com.melnerio.consumer.fragment;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HeaderElement;

import java.util.Map;

public final class MapEntryHeader implements Header {

    public final Map.Entry<String, String> entry;

    public MapEntryHeader(Map.Entry<String, String> entry) {
        this.entry = entry;
    }

    @Override
    public final String getName() {
        return entry.getKey();
    }

    @Override
    public final String getValue() {
        return entry.getValue();
    }

    @Override
    public final HeaderElement[] getElements() {
        // No parsed header elements are offered; the result is always an empty array.
        return new HeaderElement[0];
    }
}
