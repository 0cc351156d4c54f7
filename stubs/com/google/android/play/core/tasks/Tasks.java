/* Stand-in for Play Core tasks (Play Core is not served here): completed tasks that call their listeners at once. */
package com.google.android.play.core.tasks;

public final class Tasks {
	private Tasks() {
	}

	public static <ResultT> Task<ResultT> forResult(ResultT result) {
		return new Done<>(result, null);
	}

	public static <ResultT> Task<ResultT> forException(Exception e) {
		return new Done<>(null, e);
	}

	private static final class Done<ResultT> extends Task<ResultT> {
		private final ResultT result;
		private final Exception exception;

		Done(ResultT result, Exception exception) {
			this.result = result;
			this.exception = exception;
		}

		@Override
		public boolean isComplete() {
			return true;
		}

		@Override
		public boolean isSuccessful() {
			return exception == null;
		}

		@Override
		public ResultT getResult() {
			if (exception != null) {
				throw new RuntimeExecutionException(exception);
			}
			return result;
		}

		@Override
		public Exception getException() {
			return exception;
		}

		@Override
		public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
			if (exception == null) {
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

		@Override
		public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
			listener.onComplete(this);
			return this;
		}
	}
}
