/*
 * Describes a weekly window as a day-of-week range plus an hour range, either of which may wrap
 * around, and tests whether a date falls inside it.
 */
package com.melnerio.consumer.beans;

import java.util.Calendar;
import java.util.Date;

public class TimeBucket {
    private int beginDate;
    private int endDate;
    private Calendar beginTime;
    private Calendar endTime;

    public TimeBucket(int _beginDate, int _endDate, Calendar _beginTime, Calendar _endTime) {
        beginDate = _beginDate;
        endDate = _endDate;
        beginTime = _beginTime;
        endTime = _endTime;
    }

    private boolean compareHour(int _timeHour) {
        int bTimeH = beginTime.get(Calendar.HOUR_OF_DAY);
        int eTimeH = endTime.get(Calendar.HOUR_OF_DAY);

        // Hours are half-open. When begin is not below end the range wraps past midnight, so 18 to
        // 0 covers hours 18 to 23, and equal hours cover the whole day.
        if (bTimeH < eTimeH) {
            if (_timeHour >= bTimeH && _timeHour < eTimeH)
                return true;
        } else if (_timeHour >= bTimeH || _timeHour < eTimeH)
            return true;

        return false;
    }

    public boolean containsDate(Date _timeDate) {
        Calendar date = Calendar.getInstance();
        date.setTime(_timeDate);
        int day = date.get(Calendar.DAY_OF_WEEK);
        int hour = date.get(Calendar.HOUR_OF_DAY);

        return compareDates(day) && compareHour(hour);
    }

    private boolean compareDates(int _day) {

        // Days use Calendar numbering, Sunday 1 to Saturday 7, and include both ends; 6 to 1 wraps
        // to Friday, Saturday and Sunday.
        if (beginDate < endDate) {
            if (_day >= beginDate && _day <= endDate)
                return true;
        } else if (_day >= beginDate || _day <= endDate)
            return true;

        return false;
    }

}
