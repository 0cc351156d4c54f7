package com.melnerio.consumer;

/**
 * Follow mode of the main map: while following, each location fix moves the camera to the device.
 * A drag of the map or a centring on a selection ends it; the location button starts it again.
 */
public final class MapFollowState {

    /**
     * Static, so it is shared by every screen. Instances of this class hold no state of their own.
     */
    public static boolean following;
}
