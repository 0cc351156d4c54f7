/*
 * Single-method callback through which ResponseHandler passes a failed request's VolleyError
 * onward.
 */
package app.net;

import com.android.volley.VolleyError;

public interface ErrorCallback {
    void onError(VolleyError volleyError);
}
