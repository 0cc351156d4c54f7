package app.parcel;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateFormat;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.melnerio.consumer.service.ResponseParser;
import com.melnerio.consumer.ui.DatePickerListener;
import com.melnerio.consumer.ui.TimePickerListener;

import java.io.IOException;
import java.util.Calendar;

/**
 * App class despite the package: a date or a time picker dialog that hands the picked value to
 * its listener at most once (see DatePickerListener and TimePickerListener). The listener is a
 * DatePickerDialog.OnDateSetListener or a TimePickerDialog.OnTimeSetListener; the hour and minute
 * form picks a duration or a clock time on a 24-hour dial. The (int) form, kind 0, is the parser of
 * the answer to POST user/ (account creation): the new user's key, last login and token; the answer
 * is valid when it carries both a key and a token.
 */
public final class DatePickerDialog2 implements ResponseParser {
    public final Context context;
    public final Calendar calendar;
    public final Object listener;
    public final DialogInterface.OnCancelListener cancelListener;
    public final boolean hoursAndMinutes;
    public boolean handled;
    public boolean valid;
    public String primaryKey;
    public String lastLogin;
    public String token;

    /**
     * This form has no context, calendar or listener. Only getRootKey and parseFrom apply to it,
     * and kind is not stored.
     */
    public DatePickerDialog2(int kind) {
        this.context = null;
        this.calendar = null;
        this.listener = null;
        this.cancelListener = null;
        this.hoursAndMinutes = false;
    }

    public DatePickerDialog2(Context context, Calendar calendar, Object listener) {
        this.context = context;
        // A null calendar starts the picker at the current date.
        this.calendar = (calendar != null) ? calendar : Calendar.getInstance();
        this.listener = listener;
        this.cancelListener = null;
        this.hoursAndMinutes = false;
    }

    public DatePickerDialog2(Context context, int hour, int minute, TimePickerDialog.OnTimeSetListener listener,
                             DialogInterface.OnCancelListener cancelListener) {
        this.context = context;
        // The date part stays today. Only the hour and the minute reach the time picker.
        this.calendar = Calendar.getInstance();
        this.calendar.set(Calendar.HOUR_OF_DAY, hour);
        this.calendar.set(Calendar.MINUTE, minute);
        this.listener = listener;
        this.cancelListener = cancelListener;
        this.hoursAndMinutes = true;
    }

    public void show() {
        Dialog dialog;
        // The listener's type picks the dialog. Anything that is not a date listener, null
        // included, gets the time picker.
        if (listener instanceof DatePickerDialog.OnDateSetListener) {
            dialog = new DatePickerDialog(context, new DatePickerListener(this), calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            dialog = new TimePickerDialog(context, new TimePickerListener(this), calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE), hoursAndMinutes || DateFormat.is24HourFormat(context));
        }
        // Only the hour and minute form has a cancel listener.
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        dialog.show();
    }

    public void showPicker() {
        show();
    }

    /** Called once the date of a date-then-time pair is picked: the time picker comes next. */
    public void onDateChanged() {
        show();
    }

    @Override
    public String getRootKey() {
        return "User";
    }

    @Override
    public void parseFrom(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // JSON nulls are consumed and skipped, since nextString would throw on them. A null
            // field stays null.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                continue;
            }
            switch (name) {
                case "primary_key":
                    primaryKey = reader.nextString();
                    break;
                case "last_login":
                    lastLogin = reader.nextString();
                    break;
                case "token":
                    token = reader.nextString();
                    break;
                default:
                    // Unknown fields are skipped, so extra server fields do not break the parse.
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Both the key and the token are required. A missing lastLogin still leaves the answer
        // valid.
        valid = primaryKey != null && token != null;
    }
}
