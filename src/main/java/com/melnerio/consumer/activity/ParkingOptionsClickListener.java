/*
 * Sends a click to one ParkingOptionsActivity handler chosen by actionId. Ids 0 to 3 go to the
 * entry date, exit date, entry time and exit time handlers, 4 goes to total time and 5 applies the
 * filters. Any other id clears the filters. The clicked view is passed through as given.
 */
package com.melnerio.consumer.activity;

import android.view.View;

public final class ParkingOptionsClickListener implements View.OnClickListener
{
    public final int actionId;
    public final ParkingOptionsActivity activity;

    public ParkingOptionsClickListener(final ParkingOptionsActivity activity, final int actionId)
    {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (actionId)
        {
            case 0:
                activity.onEntryDateClick(view);
                break;

            case 1:
                activity.onExitDateClick(view);
                break;

            case 2:
                activity.onEntryTimeClick(view);
                break;

            case 3:
                activity.onExitTimeClick(view);
                break;

            case 4:
                activity.onTotalTimeClick(view);
                break;

            case 5:
                activity.onApplyFiltersClick(view);
                break;

            default:
                activity.onClearFiltersClick(view);
        }
    }
}
