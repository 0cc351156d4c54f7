/*
 * POST request that sends one form field holding a timestamp and parses the JSON reply as a single
 * TimeSheet.
 */
package app.net;

import com.android.volley.Request;
import com.melnerio.consumer.beans.TimeSheet;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimestampRequest extends BaseApiRequest {
    public final Session session2;
    public final Date timestamp;

    public TimestampRequest(Session session, String url, Date date, ResponseHandler listener, ResponseHandler errorListener) {
        super(session, url, Request.Method.POST, TimeSheet.class, listener, errorListener);
        this.session2 = session;
        this.timestamp = date;
    }

    @Override
    public final byte[] getBody() {
        // The session's shared format writes the date in UTC, and "UTC" is appended with no space,
        // giving timestamp=yyyy-MM-dd HH:mm:ssUTC.
        return ("timestamp=" + ((SimpleDateFormat) this.session2.dateFormat).format(this.timestamp) + "UTC").getBytes();
    }
}
