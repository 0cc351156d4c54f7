/* Stand-in for Play Core tasks (Play Core is not served here). */
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
	void onComplete(Task<ResultT> task);
}
