/* Stand-in for Play Core tasks (Play Core is not served here). */
package com.google.android.play.core.tasks;

public class RuntimeExecutionException extends RuntimeException {
	public RuntimeExecutionException(Throwable cause) {
		super(cause);
	}
}
