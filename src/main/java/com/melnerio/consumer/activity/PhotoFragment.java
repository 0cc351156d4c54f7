/*
 * Shows one photo page inside the parkable details pager. onCreateView reads the "index",
 * "scaleType" and "onClick" arguments, takes the bitmap at that index from the host activity's
 * bitmaps array, and adds a PhotoClickListener for the same index only when "onClick" is true.
 */
package com.melnerio.consumer.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.melnerio.consumer.R;

public class PhotoFragment extends Fragment {
   public ImageView imageView;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.parkable_toolbar_image, container, false);
      this.imageView = (ImageView)view.findViewById(R.id.img_thumb);
      // Arguments must have been set before the view is created, or getArguments returns null and
      // these calls throw.
      int index = this.getArguments().getInt("index");
      ImageView.ScaleType scaleType = (ImageView.ScaleType)this.getArguments().getSerializable("scaleType");
      boolean clickable = this.getArguments().getBoolean("onClick");
      // The host must be a ParkableDetailsActivity, or the cast throws ClassCastException.
      ParkableDetailsActivity activity = (ParkableDetailsActivity)this.getActivity();
      // The slot may still be null if its IconLoadTask has not finished or was skipped, and the
      // image view then shows no bitmap.
      this.imageView.setImageBitmap(activity.bitmaps[index]);
      this.imageView.setScaleType(scaleType);
      if(clickable) {
         this.imageView.setOnClickListener(new PhotoClickListener(activity, index));
      }

      return view;
   }
}
