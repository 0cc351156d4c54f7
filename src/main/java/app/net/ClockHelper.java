package app.net;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.TimeSheet;
import com.melnerio.consumer.fragment.ClockErrorListener;
import com.melnerio.consumer.utils.ToastUtils;

import org.slf4j.LoggerFactory;

import java.util.Date;
import java.util.List;

/**
 * The timesheet view-model: it holds the clock session, posts clock-in and clock-out timestamps and
 * keeps the time sheets the server returned.
 */
public final class ClockHelper {
    /**
     * The constructor always sets a Session here, and postTimestamp casts it back on every post.
     */
    public Object client;
    public Object logger;
    public final MutableLiveData<List<TimeSheet>> timeSheets = new MutableLiveData<>();

    public ClockHelper() {
        this.logger = LoggerFactory.getLogger(ClockHelper.class);
        this.client = new Session(0);
    }

    public void clockIn(Date date, ErrorCallback errorCallback) {
        // The type codes pick ResponseHandler's branch. Clock-in uses 2/3 and clock-out 4/5.
        // Submit uses 6 then 7 for success, but shares the error codes 3 and 5.
        postTimestamp(date, errorCallback, 2, 3, "CLOCK_IN_REQUEST");
    }

    public void clockOut(Date date, ErrorCallback errorCallback) {
        postTimestamp(date, errorCallback, 4, 5, "CLOCK_OUT_REQUEST");
    }

    /**
     * Sends the shift entered on the timesheet screen: its clock-in time, then, once the server has
     * it, the clock-out time the screen holds. The screen is ready again when both are in.
     */
    public void submit(Date date, ErrorCallback errorCallback) {
        // The end time is read before posting, so the chained clock-out uses the value held at
        // submit. A second submit overwrites it.
        shiftEnd = ((ClockErrorListener) errorCallback).owner.activity.endDate.getTime();
        postTimestamp(date, errorCallback, 6, 3, "CLOCK_IN_REQUEST");
    }

    /** The clock-out time of the shift being submitted. */
    public Date shiftEnd;

    /** The shift's clock-in is in: its clock-out follows (an HTTP 500 on it counts as done). */
    void onShiftClockedIn(ErrorCallback errorCallback) {
        // The clock-out gets its own listener (kind 1) on the same owner.
        ClockErrorListener clockOutListener = new ClockErrorListener(((ClockErrorListener) errorCallback).owner, 1);
        postTimestamp(shiftEnd, clockOutListener, 7, 5, "CLOCK_OUT_REQUEST");
    }

    /** The whole shift is in. */
    void onShiftClockedOut(ErrorCallback errorCallback) {
        ((ClockErrorListener) errorCallback).owner.setSubmitting(false);
        ToastUtils.showMessageRes(R.string.clock_time_pushed_success);
    }

    private void postTimestamp(Date date, ErrorCallback errorCallback, int successType, int errorType, String tag) {
        Session session = (Session) client;
        Request request = new TimestampRequest(session, (String) session.baseUrl, date,
                new ResponseHandler(this, errorCallback, successType), new ResponseHandler(this, errorCallback, errorType));
        // The tag lets the queue cancel pending clock-in or clock-out requests by name.
        request.setTag(tag);
        ((RequestQueue) session.client).add(request);
    }
}
