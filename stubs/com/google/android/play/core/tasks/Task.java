/* Stand-in for Play Core tasks (Play Core is not served here): a task that is complete from the start. */
package com.google.android.play.core.tasks;

public abstract class Task<ResultT> {
	public abstract Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener);

	public abstract Task<ResultT> addOnFailureListener(OnFailureListener listener);
}
