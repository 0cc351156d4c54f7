/* Stand-in for dhaval2404 ImagePicker (not served here): the builder starts ImagePickerActivity for
 * result with request code 2404, and that activity answers "cancelled". A test gives a picked image
 * by delivering its own result for the started intent. */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;

public class ImagePicker {
    public static final int REQUEST_CODE = 2404;
    public static final String EXTRA_IMAGE_PROVIDER = "extra.image_provider";
    public static final String EXTRA_SAVE_DIRECTORY = "extra.save_directory";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static class Builder {
        private final Activity activity;
        private Fragment fragment;
        private ImageProvider imageProvider = ImageProvider.BOTH;
        private String saveDir;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder(Fragment fragment) {
            this(fragment.requireActivity());
            this.fragment = fragment;
        }

        public Builder provider(ImageProvider imageProvider) {
            this.imageProvider = imageProvider;
            return this;
        }

        public Builder saveDir(String path) {
            this.saveDir = path;
            return this;
        }

        public void start() {
            start(REQUEST_CODE);
        }

        /**
         * With BOTH, the library first shows a camera-or-gallery chooser; this stub always starts
         * the picker activity at once.
         */
        public void start(int reqCode) {
            Intent intent = new Intent(activity, ImagePickerActivity.class);
            intent.putExtra(EXTRA_IMAGE_PROVIDER, imageProvider);
            intent.putExtra(EXTRA_SAVE_DIRECTORY, saveDir);
            if (fragment != null) {
                fragment.startActivityForResult(intent, reqCode);
            } else {
                activity.startActivityForResult(intent, reqCode);
            }
        }
    }
}
