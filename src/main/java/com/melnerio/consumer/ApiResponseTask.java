package com.melnerio.consumer;

import android.os.AsyncTask;
import android.util.Log;

import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.utils.ToastUtils;

import java.io.IOException;

import org.json.JSONException;

// Result codes: 0 = success, 2 = failure, 4 = network unavailable
public abstract class ApiResponseTask extends AsyncTask<Object, Void, Integer>
{
	public int resultCode = 0;

	@Override
	public final Integer doInBackground(Object ... params)
	{
		try
		{
			resultCode = parseResponse(params);
		}
		catch (JSONException json)
		{
			MapSearchProvider.getLogger().e("Failed to parse response!");
			MapSearchProvider.getLogger().e("Stack trace:");
			MapSearchProvider.getLogger().e(Log.getStackTraceString(json));
			return 2;
		}
		catch (IOException e)
		{
			MapSearchProvider.getLogger().e("Could not obtain response - network unavailable!");
			resultCode = 4;
		}
		catch (Exception e)
		{
			MapSearchProvider.getLogger().e("An unknown exception occurred!");
			MapSearchProvider.getLogger().e("Stack trace:");
			MapSearchProvider.getLogger().e(Log.getStackTraceString(e));
			return 2;
		}
		return resultCode;
	}

	@Override
	public final void onPostExecute(Integer result)
	{
		MainActivity mainActivity = MainActivity.instance;
		if (mainActivity != null)
		{
			mainActivity.hideProgress();
			if (!isCancelled())
			{
				if (result == 4)
					ToastUtils.showToast(R.string.data_connection_unavailable);
				else if (result == 0)
					onSuccess();
			}
		}
	}

	public abstract int parseResponse(Object ... params) throws JSONException, IOException;
	public abstract void onSuccess();
}
