package com.melnerio.consumer.fragment;

import com.android.volley.VolleyError;
import com.melnerio.consumer.R;
import com.melnerio.consumer.utils.ToastUtils;

import app.net.ErrorCallback;

/**
 * Volley error handler for clock requests; requestType 0 is one request kind and any other value
 * is the second.
 */
final public class ClockErrorListener implements ErrorCallback
{
  public final int requestType;
  public final TimeSheetFragment owner;
  
  public ClockErrorListener(TimeSheetFragment paramTimeSheetFragment, int paramInt)
  {
    requestType = paramInt;
    owner = paramTimeSheetFragment;
  }
  
  @Override
  public final void onError(VolleyError paramVolleyError)
  {
    switch (requestType)
    {
    case 0:
      {
        // Submitting is cleared first, so the UI unlocks on every error.
        owner.setSubmitting(false);
        // HTTP 400 on request 0 prompts the user to clock out first; anything else shows the raw
        // error text.
        if ((paramVolleyError.networkResponse != null) && (paramVolleyError.networkResponse.statusCode == 400)) {
          ToastUtils.showMessageRes(R.string.do_clock_out_first);
        } else {
          ToastUtils.showMessage(paramVolleyError.getLocalizedMessage());
        }
        return;
      }
    default:
      {
        owner.setSubmitting(false);
        // HTTP 500 on the other request is shown as a success message, not as an error.
        if ((paramVolleyError.networkResponse != null) && (paramVolleyError.networkResponse.statusCode == 500)) {
          ToastUtils.showMessageRes(R.string.clock_time_pushed_success);
        } else {
          ToastUtils.showMessage(paramVolleyError.getLocalizedMessage());
        }
        return;
      }
    }
  }
}
