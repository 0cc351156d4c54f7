/* Stand-in for Play Core tasks (Play Core is not served here): completed tasks that call their listeners at once. */
package com.google.android.play.core.tasks;

public final class Tasks {
	private Tasks() {
	}

	public static <ResultT> Task<ResultT> forResult(ResultT result) {
		return new Done<>(result, null);
	}

	private static final class Done<ResultT> extends Task<ResultT> {
		private final ResultT result;
		private final Exception exception;

		Done(ResultT result, Exception exception) {
			this.result = result;
			this.exception = exception;
		}

		@Override
		public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
			if (exception == null) {
				// Called at once on the caller's thread; Play Core posts it to the main thread.
				listener.onSuccess(result);
			}
			return this;
		}

		@Override
		public Task<ResultT> addOnFailureListener(OnFailureListener listener) {
			if (exception != null) {
				listener.onFailure(exception);
			}
			return this;
		}
	}
}
