/* Stand-in for Google Play services Tasks (not runnable here): a plain in-process task. */
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.concurrent.Executor;

/**
 * Completion and cancel listeners throw UnsupportedOperationException in this stub, unlike Play
 * services, where they register a callback.
 */
public abstract class Task<TResult> {
	public abstract boolean isSuccessful();

	public abstract TResult getResult();

	public abstract Exception getException();

	public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);

	public abstract Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);

	public abstract Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener);

	public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
		throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
	}

	public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
		throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
	}

	public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
		throw new UnsupportedOperationException("addOnCanceledListener is not implemented");
	}
}
