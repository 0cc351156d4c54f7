/*
 * Loads the SpaceDetailsFragment icon on a background thread. doInBackground returns the fallback
 * bitmap passed to the constructor when there is no URL or the URL contains googleapis; otherwise
 * it downloads through ServerRequest and decodes the stream. onPostExecute hides the progress bar
 * and fades the result in over one second.
 */
package com.melnerio.consumer.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.melnerio.consumer.service.ServerAgent;
import com.melnerio.consumer.utils.ServerRequest;

import java.io.BufferedInputStream;

public final class ImageLoadTask extends AsyncTask<String, Void, Bitmap>
{
	public final SpaceDetailsFragment fragment;
	public final Bitmap bitmap;

	public ImageLoadTask(final SpaceDetailsFragment fragment,final Bitmap bitmap) {
		this.fragment = fragment;
		this.bitmap=bitmap;
	}

	@Override
	protected Bitmap doInBackground(final String... args) {
		Bitmap img = this.bitmap;
		if (args == null || args.length == 0 || args[0] == null || args[0].contains("googleapis")) {
			return img;
		}
		// stays null when the download or decoding fails
		Bitmap result = null;
		try {
			final ServerRequest task = new ServerRequest(0);
			task.baseUrl = args[0];
			final BufferedInputStream stream = task.connect();
			Bitmap downloadImage;
			try {
				downloadImage = BitmapFactory.decodeStream(stream);
			}
			catch (Throwable t) {
				stream.close();
				throw t;
			}
			// A null decode keeps the fallback bitmap, so readable but undecodable bytes still
			// yield the fallback instead of null.
			if (downloadImage != null) {
				img = downloadImage;
			}
			result = img;
			stream.close();
		}
		catch (Exception e) {
			this.fragment.log.info(e instanceof ServerAgent.ServerException ? e.toString() : e.getMessage(), "Error");
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(final Bitmap result) {
		this.fragment.binding.iconImage.setVisibility(View.VISIBLE);
		this.fragment.binding.progressBar.setVisibility(View.GONE);
		// After a failed download the result is null, which clears the image view.
		this.fragment.binding.iconImage.setImageBitmap(result);
		final AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(1000L);
		this.fragment.binding.iconImage.setAnimation(fadeIn);
	}
}
