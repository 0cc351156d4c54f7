/*
 * Shows one thumbnail row for each pending upload image and updates the rows as uploads progress.
 * onCreate initializes the loader and sizes uploadDone to the image count. It then inflates a row
 * per image of each pending bean, with a downsampled thumbnail and an initial status.
 * refreshUploadStatus walks the pending lots again in the same order, so both passes must see the
 * same beans and image counts.
 */
package com.melnerio.consumer.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.BaseUploadBean;
import com.melnerio.consumer.service.WifiDataLoader;
import com.melnerio.consumer.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import app.databinding.ButtonFooterBinding;
import app.databinding.PhotoItemBindingBase;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WaitingUploadsActivity extends MelnerioActivity {

	public static final int initialFlag = 0;

    public final Logger logger = LoggerFactory.getLogger(WaitingUploadsActivity.class);
    /**
     * Row bindings are kept in creation order, and refreshUploadStatus reaches them through a
     * running index that spans all pending beans.
     */
    public final ArrayList photoViews = new ArrayList();
    public ButtonFooterBinding binding;
    /**
     * Holds one flag per image, sized from countImages(false). A flag is set when that image's
     * success animation starts, so the animation runs only once.
     */
    public boolean[] uploadDone;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (ButtonFooterBinding) DataBindingUtil.setContentView(this, R.layout.waiting_uploads_layout);
        ToastUtils.setActionBarTitle(this.getSupportActionBar(), R.string.photo_uploads);
        ToastUtils.setStatusBarColor(this, R.color.status_panel, false);
        WifiDataLoader.initialize(this, true);
        this.uploadDone = new boolean[WifiDataLoader.countImages(false)];
        ArrayList<BaseUploadBean> uploadBeans = WifiDataLoader.loadPendingLots();
        Iterator iterator = uploadBeans.iterator();
        while (iterator.hasNext()) {
            BaseUploadBean bean = (BaseUploadBean) iterator.next();
            // Thumbnail paths are used when present, otherwise the full image paths; the status
            // lists are read at the same index i.
            Object photoList = bean.imagesPathThumbList != null ? bean.imagesPathThumbList : bean.imagesPathList;
            int i = initialFlag;
            while (i < ((ArrayList) photoList).size()) {
                Object path = ((ArrayList) photoList).get(i);
                ViewGroup view = this.binding.footerContainer;
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                PhotoItemBindingBase binding = (PhotoItemBindingBase) DataBindingUtil.inflate(layoutInflater, R.layout.photo_layout, null, false);
                ImageView imageView = binding.thumb;
                // The target thumbnail size is 90 dp in pixels, so with a dp1 of 2 it is 180.
                int size = (int) (90.0f * AppConstants.dp1);
                this.logger.info("Size = " + size, "Waiting upload");
                File f = new File((String) path);
                BitmapFactory.Options o2 = new BitmapFactory.Options();
                // A bounds-only decode reads the width and height without loading pixels. The
                // stream is then reopened for the real decode, because the first stream has
                // already been consumed.
                o2.inJustDecodeBounds = true;
                Bitmap thumb = null;
                try {
                    FileInputStream input = new FileInputStream(f);
                    BitmapFactory.decodeStream(input, null, o2);
                    input.close();
                    int max = Math.max(o2.outHeight, o2.outWidth);
                    int scale = 1;
                    if (max > size) {
                        // smallest power of two that brings the larger side down to the thumbnail size
                        scale = (int) Math.pow(2.0, (int) Math.ceil(Math.log(((double) size) / ((double) Math.max(o2.outHeight, o2.outWidth))) / Math.log(0.5d)));
                    }
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    // For a size of 180 and a larger side of 1000, log(0.18)/log(0.5) is about
                    // 2.47, which rounds up to 3. The scale is then 8, and the larger side decodes
                    // to about 125 pixels.
                    o.inSampleSize = scale;
                    FileInputStream input2 = new FileInputStream(f);
                    thumb = BitmapFactory.decodeStream(input2, null, o);
                    input2.close();
                } catch (IOException e) {
                    // On a read failure thumb stays null, and the row is still added without an
                    // image.
                    e.printStackTrace();
                }
                imageView.setImageBitmap(thumb);
                binding.photoId.setText(bean.getId());
                // Statuses are checked in order: an uploaded image's row is hidden, then a failed
                // image is marked, then progress above zero is shown, and anything else is
                // waiting.
                if (bean.imagesPathsUploadedList.get(i).booleanValue()) {
                    binding.getRoot().setVisibility(View.GONE);
                } else if (bean.imagesPathsUploadFailedList.get(i).booleanValue()) {
                    binding.status.setText(getString(R.string.upload_failed_connection));
                } else if (bean.imagesUploadProgressList.get(i) > 0) {
                    int progress = bean.imagesUploadProgressList.get(i);
                    binding.progress.setProgress(progress);
                    binding.status.setText(getString(R.string.uploading_photo));
                } else {
                    binding.status.setText(getString(R.string.upload_waiting));
                }
                this.photoViews.add(binding);
                view.addView(binding.getRoot());
                i++;
            }
        }
        // Installs a mode 2 handler as the loader's shared static listener, replacing any earlier
        // one.
        WifiDataLoader.listener = new MultiCallbackHandler(this, 2);
        if (WifiDataLoader.loadLocked) {
            this.binding.footerButton.setEnabled(false);
        }
        this.binding.footerButton.setOnClickListener(new ClickActionListener(this, 3));
    }

    @Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			supportFinishAfterTransition();
			return true;
		}
		return false;
	}

	/**
	 * Pairs each image with photoViews and uploadDone through index, in the order onCreate used.
	 * If a bean's image count differs from the count at creation, every later pairing shifts.
	 */
	public final void refreshUploadStatus() {
		int index = initialFlag;
		Iterator iterator = WifiDataLoader.loadPendingLots().iterator();

		while (iterator.hasNext()) {
			BaseUploadBean callback = (BaseUploadBean) iterator.next();

			// index grows in the loop header and k at the bottom, so index keeps counting across
			// beans while k restarts for each bean.
			for (int k = initialFlag; k < callback.imagesPathList.size(); ++index) {
				PhotoItemBindingBase tag = (PhotoItemBindingBase) photoViews.get(index);
				// While the lock is set, newly uploaded images animate out and in-progress ones
				// show their progress. Otherwise progress is hidden and the text shows each
				// image's final state.
				if (WifiDataLoader.loadLocked) {
					if (callback.imagesPathsUploadedList.get(k) && !uploadDone[index]) {
						if (callback.imagesPathThumbList != null) {
							String path = callback.imagesPathThumbList.get(k);
							(new File(path)).delete();
						}
						// Slides the row down 100 pixels while fading it out over one second, and
						// the listener receives the status, progress and root views.
						tag.getRoot().animate()
								.translationY(100f)
								.alpha(0f)
								.setDuration(1000L)
								.setListener(new UploadSuccessAnimatorListener(this,
										tag.status, tag.progress, tag.getRoot()));
						uploadDone[index] = true;
					}
					else if (callback.imagesUploadProgressList.get(k) > 0) {
						// Visibility is changed only when it differs, so repeated refreshes do not
						// reset it.
						if (tag.progress.getVisibility() != View.VISIBLE) {
							tag.progress.setVisibility(View.VISIBLE);
						}
						tag.progress
								.setProgress(callback.imagesUploadProgressList.get(k).intValue());
						tag.status.setText(getString(R.string.uploading_photo));
					}
				}
				else {
					if (tag.progress.getVisibility() == View.VISIBLE) {
						tag.progress.setVisibility(View.INVISIBLE);
					}

					if (callback.imagesPathsUploadedList.get(k)) {
						tag.status.setText(getString(R.string.uploaded_successfully));
					}
					else {
						tag.status.setText(getString(callback.imagesPathsUploadFailedList
								.get(k) ? R.string.upload_failed_connection : R.string.upload_waiting));
					}
				}
				++k;
			}
		}
	}
}
