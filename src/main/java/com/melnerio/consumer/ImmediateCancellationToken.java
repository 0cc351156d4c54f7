package com.melnerio.consumer;

import com.google.android.gms.tasks.CancellationToken;

import com.google.android.gms.tasks.OnTokenCanceledListener;

/**
 * A {@link com.google.android.gms.tasks.CancellationToken} that always reports that
 * cancellation has been requested.
 */
public final class ImmediateCancellationToken extends CancellationToken {

	@Override
	public final boolean isCancellationRequested() {
		// Always true, so any request using this token sees it as cancelled from the start.
		return true;
	}

	@Override
	public final CancellationToken onCanceledRequested(OnTokenCanceledListener onTokenCanceledListener) {
		// Returns null and never calls the given listener.
		return null;
	}
}
