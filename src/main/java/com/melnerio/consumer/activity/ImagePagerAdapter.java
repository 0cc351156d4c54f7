package com.melnerio.consumer.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.t0_2;
import androidx.fragment.app.y0_2;

import java.util.ArrayList;

/**
 * Pages are backed directly by the fragments list; the pager count tracks the list size.
 */
public final class ImagePagerAdapter extends y0_2 {
   public final ArrayList fragments = new ArrayList();

   public ImagePagerAdapter(t0_2 fragmentManager) {
      super(fragmentManager);
   }

   @Override
   public final int getCount() {
      return this.fragments.size();
   }

   @Override
   public final Fragment getItem(int position) {
      // Position must be below the size of the list.
      return (Fragment)this.fragments.get(position);
   }
}
