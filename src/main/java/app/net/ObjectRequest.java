package app.net;

import com.android.volley.Request;
import com.melnerio.consumer.beans.TimeSheet;

public final class ObjectRequest extends BaseApiRequest {
    public ObjectRequest(Session session, String url, ResponseHandler listener, ResponseHandler errorListener) {
        // A GET with TimeSheet[] as the response type; the JSON body is parsed into that class.
        super(session, url, Request.Method.GET, TimeSheet[].class, listener, errorListener);
    }
}
