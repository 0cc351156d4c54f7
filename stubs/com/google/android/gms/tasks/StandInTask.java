/* Stand-in for Google Play services Tasks (not runnable here): a plain in-process task. */
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/** The one Task implementation of the stand-in: completes once, runs listeners on their executors. */
final class StandInTask<TResult> extends Task<TResult> {
	private final Object lock = new Object();
	private final List<Runnable> pending = new ArrayList<>();
	private boolean complete;
	private boolean canceled;
	private TResult result;
	private Exception exception;

	boolean trySetResult(TResult value) {
		synchronized (lock) {
			if (complete) return false;
			complete = true;
			result = value;
		}
		flush();
		return true;
	}

	boolean trySetException(Exception e) {
		synchronized (lock) {
			if (complete) return false;
			complete = true;
			exception = e;
		}
		flush();
		return true;
	}

	boolean trySetCanceled() {
		synchronized (lock) {
			if (complete) return false;
			complete = true;
			canceled = true;
		}
		flush();
		return true;
	}

	private void flush() {
		List<Runnable> run;
		synchronized (lock) {
			run = new ArrayList<>(pending);
			pending.clear();
			lock.notifyAll();
		}
		for (Runnable r : run) r.run();
	}

	/** Runs {@code dispatch} once the task is complete (now, if it already is). */
	private Task<TResult> whenComplete(Runnable dispatch) {
		synchronized (lock) {
			if (!complete) {
				pending.add(dispatch);
				return this;
			}
		}
		dispatch.run();
		return this;
	}

	@Override
	public boolean isSuccessful() {
		synchronized (lock) {
			return complete && !canceled && exception == null;
		}
	}

	@Override
	public TResult getResult() {
		synchronized (lock) {
			if (!complete) throw new IllegalStateException("Task is not yet complete");
			if (canceled) throw new CancellationException("Task is already canceled.");
			if (exception != null) throw new RuntimeExecutionException(exception);
			return result;
		}
	}

	@Override
	public Exception getException() {
		synchronized (lock) {
			return exception;
		}
	}

	@Override
	public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
		return whenComplete(() -> {
			if (isSuccessful()) executor.execute(() -> listener.onSuccess(result));
		});
	}

	@Override
	public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
		return whenComplete(() -> {
			if (exception != null) executor.execute(() -> listener.onFailure(exception));
		});
	}

	@Override
	public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
		// The activity is ignored. Play services drops such a listener when the activity stops,
		// but here it stays registered until the task completes.
		return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
	}

	@Override
	public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
		return addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
	}

	@Override
	public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
		return whenComplete(() -> executor.execute(() -> listener.onComplete(this)));
	}

	@Override
	public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
		return whenComplete(() -> {
			if (canceled) executor.execute(listener::onCanceled);
		});
	}
}
