/*
 * Runs a subclass's background work on an AsyncTask and turns the outcome, thrown exceptions
 * included, into an integer code, which onPostExecute then handles on the main thread.
 * runInBackground does the work and returns a code, and doInBackground catches parse, I/O and
 * other exceptions. onPostExecute hides MainActivity's progress indicator, then calls onSuccess or
 * onFailure or shows a connection toast.
 */
package com.melnerio.consumer;

import android.os.AsyncTask;
import android.util.Log;

import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.utils.ToastUtils;

import java.io.IOException;

import org.json.JSONException;

// Result codes: 0 = success, 2 = failure, 4 = network unavailable
public abstract class ApiResponseTask<Params, Progress, Result> extends AsyncTask<Params, Void, Integer>
{
	/**
	 * Holds the code from the last run; parse and unknown errors return 2 without storing it here.
	 */
	public int resultCode = 0;

	@Override
	public final Integer doInBackground(Params ... params)
	{
		try
		{
			resultCode = runInBackground(params);
		}
		catch (JSONException json)
		{
			MapSearchProvider.getLogger().debug("Failed to parse response!");
			MapSearchProvider.getLogger().debug("Stack trace:");
			MapSearchProvider.getLogger().debug(Log.getStackTraceString(json));
			return 2;
		}
		catch (IOException e)
		{
			MapSearchProvider.getLogger().debug("Could not obtain response - network unavailable!");
			// An IOException is treated as lost connectivity, and unlike the other catches it
			// stores its code before it is returned.
			resultCode = 4;
		}
		catch (Exception e)
		{
			MapSearchProvider.getLogger().debug("An unknown exception occurred!");
			MapSearchProvider.getLogger().debug("Stack trace:");
			MapSearchProvider.getLogger().debug(Log.getStackTraceString(e));
			return 2;
		}
		return resultCode;
	}

	@Override
	public final void onPostExecute(Integer result)
	{
		MainActivity mainActivity = MainActivity.instance;
		// With no live MainActivity no callback runs, so the result is dropped.
		if (mainActivity != null)
		{
			mainActivity.hideProgress();
			// A cancelled task still hides the progress indicator but runs no callback, and codes
			// other than 0, 2 and 4 lead to no action.
			if (!isCancelled())
			{
				if (result == 4)
					ToastUtils.showToast(R.string.data_connection_unavailable);
				else if (result == 0)
					onSuccess();
				else if (result == 2)
					onFailure();
			}
		}
	}

	public abstract int runInBackground(Params ... params) throws JSONException, IOException;
	public abstract void onSuccess();

	/** Code 2: the task found nothing it could use. */
	public void onFailure()
	{
	}
}
