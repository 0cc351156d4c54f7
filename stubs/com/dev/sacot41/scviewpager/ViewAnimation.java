/* Stand-in for SCViewPager (com.dev.sacot41, not served): the page animations of one view, under the names the app calls. */
package com.dev.sacot41.scviewpager;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimation {
	public final View view;
	private final List<PositionAnimation> animations = new ArrayList<>();
	private boolean started;
	private float startX;
	private float startY;

	public ViewAnimation(View view) {
		this.view = view;
	}

	public void addAnimation(PositionAnimation animation) {
		animations.add(animation);
	}

	/** Places the view where the animations of all earlier pages and the given share of this page put it. */
	public void applyAnimation(int page, float positionOffset) {
		if (!started) {
			started = true;
			startX = view.getTranslationX();
			startY = view.getTranslationY();
		}
		view.setTranslationX(startX);
		view.setTranslationY(startY);
		for (PositionAnimation animation : animations) {
			if (animation.page < page) {
				animation.applyTransformation(view, 1f);
			} else if (animation.page == page) {
				animation.applyTransformation(view, positionOffset);
			}
		}
	}
}
