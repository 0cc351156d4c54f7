package app.net;

import com.android.volley.VolleyError;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.melnerio.consumer.beans.TimeSheet;

import java.util.Arrays;

import org.slf4j.Logger;

public final class ResponseHandler implements Listener, ErrorListener {
    public final ErrorCallback callback;
    public final ClockHelper handler;
    public final int type;

    public ResponseHandler(ClockHelper clockHelper, ErrorCallback errorCallback, int i) {
        this.type = i;
        this.handler = clockHelper;
        this.callback = errorCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Type 1 is time sheets, 3 clock in; all other types are logged as clock out.
        switch (this.type) {
            case 1:
                ((Logger) this.handler.logger).error("Time Sheets error - " + volleyError.getMessage());
                this.callback.onError(volleyError);
                break;
            case 3:
                ((Logger) this.handler.logger).error("Clock In response error - " + volleyError.getMessage());
                this.callback.onError(volleyError);
                break;
            default:
                ((Logger) this.handler.logger).error("Clock out response error - " + volleyError.getMessage());
                this.callback.onError(volleyError);
                break;
        }
    }

    @Override
    public final void onResponse(Object obj) {
        // Type 0 is the time sheets, 2 a clock in; all other types are a clock out.
        switch (this.type) {
            case 0:
                // the time sheets go to the screen that observes them
                this.handler.timeSheets.setValue(Arrays.asList((TimeSheet[]) obj));
                break;
            case 2:
                ((Logger) this.handler.logger).info("Clock In response - " + obj);
                break;
            case 6:
                // the clock-in of a shift entered on the timesheet screen; its clock-out follows
                ((Logger) this.handler.logger).info("Clock In response - " + obj);
                this.handler.onShiftClockedIn(this.callback);
                break;
            case 7:
                ((Logger) this.handler.logger).info("Clock out response - " + obj);
                this.handler.onShiftClockedOut(this.callback);
                break;
            default:
                ((Logger) this.handler.logger).info("Clock out response - " + obj);
                break;
        }
    }
}
