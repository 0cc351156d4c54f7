/*
 * Reacts to a failed clock request for a TimeSheetFragment: it always clears the fragment's
 * submitting flag, then picks the toast from the request type and the HTTP status.
 */
package com.melnerio.consumer.fragment;

import com.android.volley.VolleyError;
import com.melnerio.consumer.R;
import com.melnerio.consumer.utils.ToastUtils;

import app.net.ErrorCallback;

final public class ClockErrorListener implements ErrorCallback
{
  public final int requestType;
  public final TimeSheetFragment owner;
  
  public ClockErrorListener(TimeSheetFragment owner, int requestType)
  {
    this.requestType = requestType;
    this.owner = owner;
  }
  
  @Override
  public final void onError(VolleyError error)
  {
    switch (requestType)
    {
    case 0:
      {
        owner.setSubmitting(false);
        // For type 0, a 400 response shows the clock-out-first message; no response or any other
        // status shows the error's own text.
        if ((error.networkResponse != null) && (error.networkResponse.statusCode == 400)) {
          ToastUtils.showMessageRes(R.string.do_clock_out_first);
        } else {
          ToastUtils.showMessage(error.getLocalizedMessage());
        }
        return;
      }
    default:
      {
        owner.setSubmitting(false);
        // For every other type, a 500 response shows the time-pushed success message instead of
        // the error text.
        if ((error.networkResponse != null) && (error.networkResponse.statusCode == 500)) {
          ToastUtils.showMessageRes(R.string.clock_time_pushed_success);
        } else {
          ToastUtils.showMessage(error.getLocalizedMessage());
        }
        return;
      }
    }
  }
}
