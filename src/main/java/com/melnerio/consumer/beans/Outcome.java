package com.melnerio.consumer.beans;

import com.melnerio.consumer.R;

/**
 * Outcome codes of the server tasks: 0 success, -1 an I/O or parse error, 2 a status other than
 * 200, 4 no network; any other code is the ErrorCode of the server's error envelope.
 */
public abstract class Outcome {
	public static final int SUCCESS = 0;
	public static final int INTERNAL_ERROR = -1;
	public static final int SERVER_ERROR = 2;
	public static final int NETWORK_ERROR = 4;

	/** The message shown for a failed outcome. */
	public static int getResource(int outcome) {
		// SUCCESS would also fall to the default server message, so call this only for failed
		// outcomes. SERVER_ERROR and every server ErrorCode share that message.
		switch (outcome) {
			case INTERNAL_ERROR:
				return R.string.outcome_internal_error;
			case NETWORK_ERROR:
				return R.string.outcome_network_error;
			default:
				return R.string.outcome_server_error;
		}
	}

	/** Whether the task reports the outcome as a failure (every code but success). */
	public static boolean shouldReportToMelneRio(int outcome) {
		return outcome != SUCCESS;
	}
}
