/*
 * Receives Volley outcomes for clock requests and routes them by an integer type fixed at
 * construction. On success it publishes time sheets to the ClockHelper, logs a clock response, or
 * tells the ClockHelper that a shift's clock-in or clock-out has finished. On failure it logs the
 * error and forwards it to the ErrorCallback. One instance serves as both the listener and the
 * error listener of a request.
 */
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

    public ResponseHandler(ClockHelper clockHelper, ErrorCallback errorCallback, int type) {
        this.type = type;
        this.handler = clockHelper;
        this.callback = errorCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Error codes differ from success codes here. Only 1 and 3 get their own message, and
        // every other type, including 0, 2, 6 and 7, is logged as a clock-out error. All branches
        // forward the error to the callback.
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
    public final void onResponse(Object response) {
        // Type 0 is the time sheets, 2 a clock in; all other types are a clock out.
        switch (this.type) {
            case 0:
                // the time sheets go to the screen that observes them
                this.handler.timeSheets.setValue(Arrays.asList((TimeSheet[]) response));
                break;
            case 2:
                ((Logger) this.handler.logger).info("Clock In response - " + response);
                break;
            case 6:
                // the clock-in of a shift entered on the timesheet screen; its clock-out follows
                ((Logger) this.handler.logger).info("Clock In response - " + response);
                this.handler.onShiftClockedIn(this.callback);
                break;
            case 7:
                ((Logger) this.handler.logger).info("Clock out response - " + response);
                this.handler.onShiftClockedOut(this.callback);
                break;
            default:
                ((Logger) this.handler.logger).info("Clock out response - " + response);
                break;
        }
    }
}
