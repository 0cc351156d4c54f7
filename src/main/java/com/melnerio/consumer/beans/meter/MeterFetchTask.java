/*
 * Formats the LatLngBounds as a pipe-separated string, runs one MeterFetchCallable on this task's
 * own executor, waits for its list and keeps the meters not already held in this.meters. The
 * callable's outcome becomes this task's outcome, and postExecute later gives both to the listener
 * unless the task was cancelled. onAbort stops the executor, so a fetch submitted after it is
 * rejected.
 */
package com.melnerio.consumer.beans.meter;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.beans.parkable.ParkableFetchTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs one meter fetch on a single-thread executor and passes the result and its outcome to the
 * listener.
 */
public class MeterFetchTask extends ParkableFetchTask {
	private final static Logger logger = LoggerFactory.getLogger(MeterFetchTask.class);
	final int tasksCount =1;	
	ExecutorService executor;

	LatLngBounds boundingBox;
	private final List<Meter> meters;
	private final float zoom;
	private String boundingBoxStr;
	
	public MeterFetchTask(float zoom, LatLngBounds box, 	OnFetchComplete listener) {
		super(listener);
		meters = new ArrayList<Meter>();
		boundingBox = box;
		this.zoom = zoom;		
		executor = Executors.newFixedThreadPool(tasksCount);
	}
		
	/**
	 * Returns newItems itself when nothing is held yet; otherwise it keeps only the items that
	 * meters.contains (Meter.equals) does not match, with one linear scan per item.
	 */
	private Collection<? extends Meter> excludeDuplicates(List<Meter> newItems) {
		if (meters.isEmpty()) {
			return newItems;
		}
		ArrayList<Meter> result = new ArrayList<Meter>();
		for (Meter b : newItems) {
			if (meters.contains(b)) {
				logger.debug("Found duplicate of " + b.id);
			} else {
				result.add(b);
			}
		}
		
		return result;
	}
	
	@Override
	public void onAbort() {
		executor.shutdownNow();
	}
	
	@Override
	public void postExecute(Integer outcome) {
		if(isCancelled) {
			logger.debug("Meter fetch cancelled: (" + this.boundingBoxStr + ")");
			return;
		}

		// The listener receives this.meters itself, not a copy.
		onFinished.onComplete(outcome, this.meters);
	}
	
	@Override
	public void run() {
		// This return and the rejected-submit return below leave without calling onPostExecute;
		// the cancelled check inside the later try still calls it through finally.
		if(isCancelled) {
			outcome = 1;
			return;
		}
		
		AppSettings.loadSettings(MelnerioApplication.instance);
		LatLng southwest = boundingBox.southwest;
		LatLng northeast = boundingBox.northeast;
		// Locale.US forces a dot as the decimal separator; the order is southwest lat, southwest
		// lng, northeast lat, northeast lng, e.g.
		// "37.70000000|-122.50000000|37.80000000|-122.40000000".
		boundingBoxStr = String.format(Locale.US, "%.8f|%.8f|%.8f|%.8f",
						southwest.latitude,
						southwest.longitude,
						northeast.latitude,
						northeast.longitude);
		@SuppressWarnings("unchecked")
		MeterFetchCallable[] meterTasks = new MeterFetchCallable[tasksCount];
		@SuppressWarnings("unchecked")
		FutureTask<List<Meter>>[] callableTasks = new FutureTask[tasksCount];
		
		int i=0;
		meterTasks[i] = new MeterFetchCallable(boundingBoxStr, zoom);
		try {
			callableTasks[i] = (FutureTask<List<Meter>>) executor.submit(meterTasks[i]);
		} catch(RejectedExecutionException e) {
			logger.error("isCancelled = " + isCancelled + ", executor shutdown = " + executor.isShutdown());
			this.outcome = 1;
			return;
		}
		
		// No tasks are added, we don't need to listen
		executor.shutdown();

		try {
			if (this.isCancelled == true) {
				outcome = 1;
				return;
			}
			meters.addAll(excludeDuplicates(callableTasks[i].get()));
			logger.debug("Meters obtained: " + meters.size());
			outcome = meterTasks[i].getOutcome();
			
		} catch (final Exception e) {
			// Any failure in get(), including interruption from onAbort(), becomes -1.
			this.outcome = -1;
			logger.error(e.getLocalizedMessage());			
		} finally {
			// Every outcome is passed on, so a failed fetch also ends the collection's loading state
			{
				this.onPostExecute(this.outcome);
			}
		}
	}
}
