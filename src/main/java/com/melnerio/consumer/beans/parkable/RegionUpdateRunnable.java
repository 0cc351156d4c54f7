/*
 * Runnable that carries a RegionManager and an action code: SHOW runs the region show, and any
 * other value runs the map cleanup.
 */
package com.melnerio.consumer.beans.parkable;

public final class RegionUpdateRunnable implements Runnable {

    public final RegionManager manager;
    public final int action;

    public RegionUpdateRunnable(RegionManager manager, int action) {
        this.action = action;
        this.manager = manager;
    }

    @Override
    public final void run() {
        if (action == RegionManager.SHOW) RegionManager.runRegionShow(manager);
        else RegionManager.runMapCleanup(manager);
    }

}
