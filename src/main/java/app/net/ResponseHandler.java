package app.net;

import com.android.volley.VolleyError;

import http.ErrorListener;
import http.Listener;
import logging.Logger;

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
        // Every type throws after the call, so any successful response currently ends in an
        // exception.
        switch (this.type) {
            case 0:
                android.support.v4.media.d_2.i(obj);
                throw new NullPointerException();
            case 2:
                android.support.v4.media.d_2.i(obj);
                throw new NullPointerException();
            default:
                android.support.v4.media.d_2.i(obj);
                throw new NullPointerException();
        }
    }
}
