/*
 * Downloads one icon bitmap off the main thread and stores it in the activity's bitmaps array at
 * this task's index. doInBackground fetches urls[0] through a ServerRequest and decodes the
 * stream. onPostExecute writes the result, which may be null, into the slot and posts a follow-up
 * runnable.
 */
package com.melnerio.consumer.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;

import com.melnerio.consumer.utils.ServerRequest;

import java.io.BufferedInputStream;

public final class IconLoadTask extends AsyncTask {
   public final ParkableDetailsActivity activity;
   public final int index;

   public IconLoadTask(ParkableDetailsActivity activity, int index) {
      this.activity = activity;
      this.index = index;
   }

   @Override
   public final Object doInBackground(Object[] params) {
      String[] urls = (String[])params;
      ParkableDetailsActivity activity = this.activity;
      activity.logger.info("Loading for " + this.index + " icon");
      String url = urls[0];
      // The bitmap stays null when the URL is skipped or when connecting or decoding fails.
      Bitmap bitmap = null;

      try {
         // URLs containing "googleapis" are not fetched, and their slot gets null.
         if(!url.contains("googleapis")) {
            ServerRequest request = new ServerRequest(0);
            // The whole URL is placed in baseUrl, so the request goes to that address as given.
            request.baseUrl = url;
            BufferedInputStream stream = request.connect();

            try {
               bitmap = BitmapFactory.decodeStream(stream);
            } finally {
               // Closing in finally releases the stream even when decoding throws.
               stream.close();
            }
         }
      } catch (Exception e) {
         // Any exception, including a failed connection, is only logged, and the task still
         // returns null.
         String message = "Failed to decode icon bitmap: " + url;
         activity.logger.info(message);
         activity.logger.info("Exception: " + e);
      }

      return bitmap;
   }

   @Override
   public final void onPostExecute(Object result) {
      Bitmap bitmap = (Bitmap)result;
      // index must be within the bitmaps array length. new Handler() binds to the looper of the
      // calling thread, so the runnable runs later on the main thread, where onPostExecute is
      // called.
      this.activity.bitmaps[this.index] = bitmap;
      (new Handler()).post(new androidx.activity.MergedRunnable(this, 24));
   }
}
