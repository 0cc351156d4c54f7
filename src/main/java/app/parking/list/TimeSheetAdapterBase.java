package app.parking.list;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Base of the time sheet lists: the formats a row uses for clock times and days.
 */
public abstract class TimeSheetAdapterBase extends RecyclerView.Adapter {
    /**
     * SimpleDateFormat keeps state while formatting, so these instances are meant for one thread.
     * Both use the default locale and time zone.
     */
    public final DateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public final DateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");

    /** The same day at 00:00:00.000, so two dates of one day compare equal. */
    public static Date truncateToDay(Date date) {
        // The default time zone is used, so the day starts at local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
