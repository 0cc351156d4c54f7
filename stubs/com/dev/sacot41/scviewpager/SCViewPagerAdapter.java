/* Stand-in for SCViewPager (com.dev.sacot41, not served): a given number of empty pages in one background colour. */
package com.dev.sacot41.scviewpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class SCViewPagerAdapter extends FragmentStatePagerAdapter {
	private int numberOfPage;
	private int backgroundColorRes;

	public SCViewPagerAdapter(FragmentManager fm) {
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
	}

	public void setNumberOfPage(int numberOfPage) {
		this.numberOfPage = numberOfPage;
	}

	public void setFragmentBackgroundColor(int colorRes) {
		this.backgroundColorRes = colorRes;
	}

	@Override
	public Fragment getItem(int position) {
		return PageFragment.newInstance(backgroundColorRes);
	}

	@Override
	public int getCount() {
		return numberOfPage;
	}

	public static class PageFragment extends Fragment {
		static PageFragment newInstance(int colorRes) {
			PageFragment fragment = new PageFragment();
			Bundle args = new Bundle();
			args.putInt("color", colorRes);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			FrameLayout page = new FrameLayout(inflater.getContext());
			int colorRes = getArguments() != null ? getArguments().getInt("color") : 0;
			if (colorRes != 0) {
				page.setBackgroundColor(inflater.getContext().getResources().getColor(colorRes));
			}
			return page;
		}
	}
}
