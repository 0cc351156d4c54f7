package app.net;

import com.melnerio.consumer.beans.TimeSheet;

public final class ObjectRequest extends BaseApiRequest {
    public ObjectRequest(Session session, String str, ResponseHandler responseHandler, ResponseHandler responseHandler2) {
        // Method 0 with Util as the response type; the JSON body is parsed into that class.
        super(session, str, 0, TimeSheet[].class, responseHandler, responseHandler2);
    }
}
