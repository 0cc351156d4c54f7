/* Stand-in for SCViewPager (com.dev.sacot41, not served): moves a view sideways by a fixed distance while the pager leaves a page, under the names the app calls. */
package com.dev.sacot41.scviewpager;

import android.view.View;

public class PositionAnimation {
	public final int page;
	public final int xTranslation;

	public PositionAnimation(int page, int xTranslation) {
		this.page = page;
		this.xTranslation = xTranslation;
	}

	/** Adds the share of this page's move reached at the offset to the view's translation. */
	public void applyTransformation(View view, float positionOffset) {
		view.setTranslationX(view.getTranslationX() + xTranslation * positionOffset);
	}
}
