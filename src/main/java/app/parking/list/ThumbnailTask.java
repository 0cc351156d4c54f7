/*
 * Runs on AsyncTask's threads. onPreExecute swaps the row's image for a spinner on the UI thread,
 * doInBackground downloads and decodes the image at the first given address, and onPostExecute or
 * onCancelled swaps them back. The decoded bitmap goes into the adapter's shared static cache
 * keyed by the parkable's title, so parkables with the same title share one entry.
 */
package app.parking.list;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.utils.ServerRequest;

import java.io.BufferedInputStream;

/**
 * Loads the first thumbnail of a parkable, caches it by title and fades it into the row.
 */
public final class ThumbnailTask extends AsyncTask<String, Void, Bitmap> {
    public final ParkingLotViewHolder holder;
    public final ParkingLotAdapter adapter;
    public final Parkable parkable;

    public ThumbnailTask(ParkingLotViewHolder holder, ParkingLotAdapter adapter, Parkable parkable) {
        this.holder = holder;
        this.adapter = adapter;
        this.parkable = parkable;
    }

    @Override
    protected Bitmap doInBackground(String... uris) {
        Bitmap bitmap = null;
        try {
            // No address means no download: the result is null, and if the row still shows this
            // parkable its image is cleared.
            if (uris == null || uris.length == 0 || uris[0] == null) {
                return null;
            }
            ServerRequest request = new ServerRequest(0);
            request.baseUrl = uris[0];
            BufferedInputStream in = request.connect();
            try {
                bitmap = BitmapFactory.decodeStream(in);
                // Only a decoded bitmap is cached; a failed decode is retried on the next bind.
                if (bitmap != null) {
                    ParkingLotAdapter.thumbnailCache.put(parkable.getTitle(), bitmap);
                }
            } finally {
                // The stream is closed even when decoding throws; the exception then reaches the
                // catch below.
                in.close();
            }
        } catch (Exception e) {
            // Any failure is logged and not rethrown; a bitmap decoded before the failure is still
            // returned.
            adapter.log.info("Thumbnail failed: " + e);
        }
        return bitmap;
    }

    @Override
    protected void onPreExecute() {
        holder.binding.thumbnailImage.setVisibility(View.GONE);
        holder.binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCancelled() {
        holder.binding.thumbnailImage.setVisibility(View.VISIBLE);
        holder.binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        holder.binding.thumbnailImage.setVisibility(View.VISIBLE);
        holder.binding.progressBar.setVisibility(View.GONE);
        // The row may have been recycled for another parkable while this loaded.
        if (holder.binding.thumbnailImage.getTag() != parkable) {
            return;
        }
        holder.binding.thumbnailImage.setImageBitmap(bitmap);
        AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(1000L);
        holder.binding.thumbnailImage.setAnimation(animation);
    }
}
