/* Stand-in for SCViewPager (com.dev.sacot41, not served): moves a view by a fixed distance while the pager leaves a page. */
package com.dev.sacot41.scviewpager;

import android.content.Context;
import android.view.View;

public class SCPositionAnimation extends SCPageAnimation {
	public final int xTranslation;
	public final int yTranslation;

	public SCPositionAnimation(Context context, int page, int xTranslation, int yTranslation) {
		this.page = page;
		this.xTranslation = xTranslation;
		this.yTranslation = yTranslation;
	}

	/** Adds the share of this page's move reached at the offset to the view's translation. */
	@Override
	public void applyTransformation(View view, float positionOffset) {
		view.setTranslationX(view.getTranslationX() + xTranslation * positionOffset);
		view.setTranslationY(view.getTranslationY() + yTranslation * positionOffset);
	}
}
