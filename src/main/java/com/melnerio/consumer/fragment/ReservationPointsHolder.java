package com.melnerio.consumer.fragment;

/**
 * Holds a reference to the given ReservationPointsFragment.
 */
public final class ReservationPointsHolder {

    public final ReservationPointsFragment fragment;

    public ReservationPointsHolder(final ReservationPointsFragment fragment) {
        this.fragment = fragment;
    }

}
