/* Stand-in for SCViewPager (com.dev.sacot41, not served): a ViewPager that moves the registered views as the pages scroll. */
package com.dev.sacot41.scviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class SCViewPager extends ViewPager {
	/** The view animations run as the pages scroll; the app adds to it. */
	public final List<ViewAnimation> viewAnimations = new ArrayList<>();

	public SCViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		super.onPageScrolled(position, offset, offsetPixels);
		for (ViewAnimation animation : viewAnimations) {
			animation.applyAnimation(position, offset);
		}
	}
}
