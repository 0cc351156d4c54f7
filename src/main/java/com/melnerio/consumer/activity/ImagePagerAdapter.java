/*
 * Pages a ViewPager over a list of fragments that the caller fills: the page count is the list
 * size and each position returns the fragment stored there.
 */
package com.melnerio.consumer.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class ImagePagerAdapter extends FragmentStatePagerAdapter {
   /**
    * Callers add fragments to this list directly; after changing it, the adapter's
    * notifyDataSetChanged has to be called for the pager to see the new count.
    */
   public final ArrayList fragments = new ArrayList();

   public ImagePagerAdapter(FragmentManager fragmentManager) {
      super(fragmentManager);
   }

   @Override
   public final int getCount() {
      return this.fragments.size();
   }

   @Override
   public final Fragment getItem(int position) {
      return (Fragment)this.fragments.get(position);
   }
}
