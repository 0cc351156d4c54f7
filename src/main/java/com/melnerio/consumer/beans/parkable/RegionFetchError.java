/*
 * Shows a rate-limited toast when a region fetch fails: each construction checks a deadline shared
 * by all instances and, once that deadline has passed, shows the message for the outcome code and
 * moves the deadline errorMessageDelay seconds ahead.
 */
package com.melnerio.consumer.beans.parkable;

import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.Outcome;
import com.melnerio.consumer.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;

public class RegionFetchError {
    // Shared by every instance, so a burst of failures shows one toast per errorMessageDelay.
    private static Calendar errorTime;
    private final int errorMessageDelay = 10;

    public RegionFetchError(int outcome){
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTime(new Date());
        // compareTo is greater than zero only when now is strictly after errorTime, so a failure
        // at time t sets the deadline to t plus 10 s and any failure up to that instant shows
        // nothing.
        if(errorTime ==null || currentTime.compareTo(errorTime) == 1){
            // outcome 4: no data connection
            if(outcome == 4)
                ToastUtils.showToast(R.string.data_connection_unavailable);
            else ToastUtils.showToast(Outcome.getResource(outcome));
            currentTime.add(Calendar.SECOND, errorMessageDelay);
            errorTime = currentTime;
        }
    }

    public int getErrorMessageDelay() {
        return errorMessageDelay;
    }

    public Calendar getErrorTime() {
        return errorTime;
    }
}
