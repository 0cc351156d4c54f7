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

	void await() throws InterruptedException {
		synchronized (lock) {
			while (!complete) lock.wait();
		}
	}

	boolean await(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		synchronized (lock) {
			while (!complete) {
				long left = end - System.currentTimeMillis();
				if (left <= 0) return false;
				lock.wait(left);
			}
		}
		return true;
	}

	@Override
	public boolean isComplete() {
		synchronized (lock) {
			return complete;
		}
	}

	@Override
	public boolean isSuccessful() {
		synchronized (lock) {
			return complete && !canceled && exception == null;
		}
	}

	@Override
	public boolean isCanceled() {
		synchronized (lock) {
			return canceled;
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
	public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
		synchronized (lock) {
			if (exception != null && exceptionType.isInstance(exception)) throw exceptionType.cast(exception);
		}
		return getResult();
	}

	@Override
	public Exception getException() {
		synchronized (lock) {
			return exception;
		}
	}

	@Override
	public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
		return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
	}

	@Override
	public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
		return whenComplete(() -> {
			if (isSuccessful()) executor.execute(() -> listener.onSuccess(result));
		});
	}

	@Override
	public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
		return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
	}

	@Override
	public Task<TResult> addOnFailureListener(OnFailureListener listener) {
		return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
	}

	@Override
	public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
		return whenComplete(() -> {
			if (exception != null) executor.execute(() -> listener.onFailure(exception));
		});
	}

	@Override
	public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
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
	public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
		return addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
	}

	@Override
	public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
		return addOnCanceledListener(TaskExecutors.MAIN_THREAD, listener);
	}

	@Override
	public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
		return whenComplete(() -> {
			if (canceled) executor.execute(listener::onCanceled);
		});
	}

	@Override
	public Task<TResult> addOnCanceledListener(Activity activity, OnCanceledListener listener) {
		return addOnCanceledListener(TaskExecutors.MAIN_THREAD, listener);
	}

	@Override
	public <R> Task<R> continueWith(Continuation<TResult, R> continuation) {
		return continueWith(TaskExecutors.MAIN_THREAD, continuation);
	}

	@Override
	public <R> Task<R> continueWith(Executor executor, Continuation<TResult, R> continuation) {
		StandInTask<R> next = new StandInTask<>();
		addOnCompleteListener(executor, task -> {
			try {
				next.trySetResult(continuation.then(task));
			} catch (Exception e) {
				next.trySetException(e);
			}
		});
		return next;
	}

	@Override
	public <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> continuation) {
		return continueWithTask(TaskExecutors.MAIN_THREAD, continuation);
	}

	@Override
	public <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation) {
		StandInTask<R> next = new StandInTask<>();
		addOnCompleteListener(executor, task -> {
			try {
				forward(continuation.then(task), next);
			} catch (Exception e) {
				next.trySetException(e);
			}
		});
		return next;
	}

	@Override
	public <R> Task<R> onSuccessTask(SuccessContinuation<TResult, R> continuation) {
		return onSuccessTask(TaskExecutors.MAIN_THREAD, continuation);
	}

	@Override
	public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<TResult, R> continuation) {
		StandInTask<R> next = new StandInTask<>();
		addOnCompleteListener(executor, task -> {
			if (task.isCanceled()) {
				next.trySetCanceled();
			} else if (task.getException() != null) {
				next.trySetException(task.getException());
			} else {
				try {
					forward(continuation.then(task.getResult()), next);
				} catch (Exception e) {
					next.trySetException(e);
				}
			}
		});
		return next;
	}

	private static <R> void forward(Task<R> from, StandInTask<R> to) {
		if (from == null) {
			to.trySetException(new NullPointerException("Continuation returned null"));
			return;
		}
		from.addOnCompleteListener(TaskExecutors.DIRECT, task -> {
			if (task.isCanceled()) to.trySetCanceled();
			else if (task.getException() != null) to.trySetException(task.getException());
			else to.trySetResult(task.getResult());
		});
	}
}
