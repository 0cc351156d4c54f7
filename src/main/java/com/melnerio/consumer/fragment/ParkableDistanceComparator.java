/*
 * Orders parkables for the list: sticky ones first, then reservable ones before non-reservable
 * ones, then nearest first by distance from the MainActivity's current location and map center.
 */
package com.melnerio.consumer.fragment;

import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.beans.parkable.Parkable;

import java.util.Comparator;

public final class ParkableDistanceComparator implements Comparator<Parkable>
{
    public final ParkingListFragment fragment;

    public ParkableDistanceComparator(ParkingListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public int compare(Parkable parkable1, Parkable parkable2)
    {
        // sticky parkables come first
        if ((parkable1.sticky && !parkable2.sticky))
        {
            return -1;
        }
        else if ((parkable2.sticky && !parkable1.sticky))
        {
            return 1;
        }

        // Distances are fetched on every comparison, so the fragment must be attached to a
        // MainActivity while sorting.
        MainActivity mainActivity = (MainActivity) fragment.getActivity();
        double distance = parkable1.getDistance(mainActivity.fetchCurrentLocation(), mainActivity.center);
        double distance2 = parkable2.getDistance(mainActivity.fetchCurrentLocation(), mainActivity.center);

        // Example: a reservable spot 900 m away sorts ahead of a non-reservable one 100 m away;
        // two reservable spots fall through to the plain distance check below.
        if (parkable1.isReservable() && parkable2.isReservable())
        {
            double compareDistance = distance - distance2;
            if (compareDistance < 0)
            {
                return -1;
            }
            if (compareDistance == 0)
            {
                return 0;
            }
        }
        else if (parkable1.isReservable() && !parkable2.isReservable())
        {
            return -1;
        }
        else if (!parkable1.isReservable() && parkable2.isReservable())
        {
            return 1;
        }

        // The sign of the double difference is tested directly, so a gap such as 0.4 is not
        // truncated to 0 as it would be with an int cast.
        double compareDistance = distance - distance2;
        if (compareDistance < 0)
        {
            return -1;
        }
        else if (compareDistance == 0)
        {
            return 0;
        }

        return 1;
    }
}
