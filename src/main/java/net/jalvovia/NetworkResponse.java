/*
 * Holds an HTTP result: status, body bytes, a header map for lookup by name and an unmodifiable
 * list of every header. Each constructor fills in whichever form is missing, turning a list into a
 * case-insensitive map or a map into a list of Header objects.
 */
package net.jalvovia;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class NetworkResponse {

    /**
     * The map is kept as given; the list is wrapped in an unmodifiable view, while null stays
     * null.
     */
    public NetworkResponse(int statusCode,
                           byte[] responseData,
                           Map headers,
                           List allHeaders,
                           boolean notModified) {
        this.statusCode = statusCode;
        this.data = responseData;
        this.headers = headers;
        this.allHeaders = (allHeaders == null) ? null : Collections.unmodifiableList(allHeaders);
        this.notModified = notModified;
    }

    /**
     * The map form is built from the list, so headers with the same name collapse to one map entry
     * while allHeaders keeps them all.
     */
    public NetworkResponse(int statusCode, byte[] data, boolean notModified, long networkTimeMs, List headers) {
        this(statusCode,
                data,
                toMap(headers),
                headers,
                notModified);
    }

    /**
     * Shorthand for a plain 200 result that is not a not-modified response, with the list built
     * from the map.
     */
    public NetworkResponse(byte[] data, Map headers) {
        this(HttpURLConnection.HTTP_OK,
                data,
                headers,
                mapToList(headers),
                false);
    }

    /**
     * Null gives null and an empty map gives the shared empty list; otherwise there is one Header
     * per entry, in the map's own iteration order.
     */
    private static List mapToList(Map headers) {
        if (headers == null) {
            return null;
        } else if (headers.isEmpty()) {
            return Collections.emptyList();
        } else {
            List result = new ArrayList(headers.size());
            Iterator iterator = headers.entrySet().iterator();
            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                result.add(new Header((String)entry.getKey(), (String)entry.getValue()));
            }

            return result;
        }
    }

    // Header names are looked up case-insensitively.
    private static Map toMap(List headers) {
        // Null gives null and an empty list gives the shared empty map, so callers can tell "no
        // headers" apart from "none given".
        if (headers == null) {
            return null;
        } else if (headers.isEmpty()) {
            return Collections.emptyMap();
        } else {
            // With duplicates, the later value wins: Set-Cookie a followed by set-cookie b leaves
            // one entry, under the first spelling, with value b.
            Map result = new TreeMap(String.CASE_INSENSITIVE_ORDER);
            Iterator iterator = headers.iterator();
            while (iterator.hasNext()) {
                Header header = (Header)iterator.next();
                result.put(header.getName(), header.getValue());
            }

            return result;
        }
    }

    public final int statusCode;
    public final byte[] data;
    public final Map headers;
    public final List allHeaders;
    public final boolean notModified;
}
