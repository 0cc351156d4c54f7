package com.melnerio.consumer.beans;

import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.beans.parkable.Parkable;

import java.util.ArrayList;
import java.util.List;

/**
 * One parkable while a region is laid out on the map: whether its marker should show, which
 * items its marker overlaps at the current zoom, and its sort keys.
 */
public class ParkableItem<T extends Parkable> {
    public final T parking;
    public final double degreesPerPixel;
    public final boolean sticky;
    public final int cost;
    public boolean shouldShow = true;
    public boolean markedClustered;
    public boolean dotDepracated;
    public final List<ParkableItem<T>> collisions = new ArrayList<>();

    /** degPerPx is the map's degrees per density-independent pixel at the current zoom. */
    public ParkableItem(T parking, double degPerPx) {
        this.parking = parking;
        this.degreesPerPixel = degPerPx;
        this.sticky = parking.sticky;
        // sticky and cost are read once here. Later changes to the parkable are not seen by this
        // item.
        this.cost = parking.getCost();
    }

    /** Pins are anchored at their bottom centre: they overlap when both offsets are under the pin size. */
    public boolean markerOverlapping(ParkableItem<T> other) {
        // The larger of the two pins is used, so a.markerOverlapping(b) equals
        // b.markerOverlapping(a). Pin sizes are divided by AppConstants.dp1 to compare with dxTo
        // and dyTo, which are in density-independent pixels.
        double width = Math.max(parking.getPinWidth(), other.parking.getPinWidth()) / AppConstants.dp1;
        double height = Math.max(parking.getPinHeight(), other.parking.getPinHeight()) / AppConstants.dp1;
        // Both pins rise from their anchors and are centred horizontally. Two 30dp-wide, 40dp-tall
        // pins overlap when their anchors are under 30dp apart across and under 40dp apart
        // vertically.
        return Math.abs(dxTo(other)) < width && Math.abs(dyTo(other)) < height;
    }

    /** Dots are centred on the position and Parkable.DOT_DIAMETER across. */
    public boolean dotOverlapping(ParkableItem<T> other) {
        // Centres closer than one diameter mean the discs overlap. For example, with a 10dp
        // diameter, 6dp across and 8dp up gives 10dp, which is not overlapping.
        return Math.hypot(dxTo(other), dyTo(other)) < Parkable.DOT_DIAMETER;
    }

    private double dxTo(ParkableItem<T> other) {
        // Positive when other lies east. Longitude and latitude degrees are scaled by the same
        // factor.
        return (other.parking.pos.longitude - parking.pos.longitude) / degreesPerPixel;
    }

    private double dyTo(ParkableItem<T> other) {
        // Positive when other lies north, which is up on the screen.
        return (other.parking.pos.latitude - parking.pos.latitude) / degreesPerPixel;
    }
}
