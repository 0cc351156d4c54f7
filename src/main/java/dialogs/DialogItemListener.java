package dialogs;

import android.content.DialogInterface;

import com.melnerio.consumer.activity.MainActivity;

/**
 * Item listener of list dialogs; the kind picks what a choice does. Kind 1: the parking duration
 * picked from R.array.parking_durations in the main screen's rate box.
 */
public final class DialogItemListener implements DialogInterface.OnClickListener {

    /** seconds of each entry of R.array.parking_durations, in the same order */
    public static final int[] PARKING_DURATIONS = {1800, 3600, 7200, 10800, 14400, 28800, 86400};

    public final Object target;
    public final int kind;

    public DialogItemListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1:
                // An index outside the table sets nothing. The dialog is still dismissed. Index 2
                // gives 7200 s, two hours.
                if (which >= 0 && which < PARKING_DURATIONS.length) {
                    ((MainActivity) target).setParkingDuration(PARKING_DURATIONS[which]);
                }
                dialog.dismiss();
                break;
            // Other kinds only close the dialog.
            default:
                dialog.dismiss();
                break;
        }
    }
}
