/* Stand-in for Google Play services Tasks (not runnable here): a plain in-process task. */
package com.google.android.gms.tasks;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class Tasks {
	private Tasks() {
	}

	public static <TResult> Task<TResult> forResult(TResult result) {
		StandInTask<TResult> task = new StandInTask<>();
		task.trySetResult(result);
		return task;
	}

	public static <TResult> Task<TResult> forException(Exception e) {
		StandInTask<TResult> task = new StandInTask<>();
		task.trySetException(e);
		return task;
	}

	public static <TResult> Task<TResult> forCanceled() {
		StandInTask<TResult> task = new StandInTask<>();
		task.trySetCanceled();
		return task;
	}

	public static <TResult> Task<TResult> call(Executor executor, Callable<TResult> callable) {
		StandInTask<TResult> task = new StandInTask<>();
		executor.execute(() -> {
			try {
				task.trySetResult(callable.call());
			} catch (Exception e) {
				task.trySetException(e);
			}
		});
		return task;
	}

	public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
		checkNotMainThread();
		if (!task.isComplete()) ((StandInTask<TResult>) task).await();
		return resultOf(task);
	}

	public static <TResult> TResult await(Task<TResult> task, long timeout, TimeUnit unit)
			throws ExecutionException, InterruptedException, TimeoutException {
		checkNotMainThread();
		if (!task.isComplete() && !((StandInTask<TResult>) task).await(unit.toMillis(timeout))) {
			throw new TimeoutException("Timed out waiting for Task");
		}
		return resultOf(task);
	}

	private static void checkNotMainThread() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new IllegalStateException("Must not be called on the main application thread");
		}
	}

	private static <TResult> TResult resultOf(Task<TResult> task) throws ExecutionException {
		if (task.isSuccessful()) return task.getResult();
		if (task.isCanceled()) throw new java.util.concurrent.CancellationException("Task is already canceled");
		throw new ExecutionException(task.getException());
	}
}
