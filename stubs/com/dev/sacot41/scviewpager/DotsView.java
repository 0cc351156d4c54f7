/* Stand-in for SCViewPager's DotsView (com.dev.sacot41, not served): a row of dots, one per page, the selected one drawn with its own drawable. */
package com.dev.sacot41.scviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class DotsView extends LinearLayout {
	private int selectedDotRes;
	private int unselectedDotRes;
	private int selected;

	public DotsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	public void setDotRessource(int selectedRes, int unselectedRes) {
		this.selectedDotRes = selectedRes;
		this.unselectedDotRes = unselectedRes;
		refresh();
	}

	public void setNumberOfPage(int numberOfPage) {
		removeAllViews();
		int pad = (int) (4 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < numberOfPage; i++) {
			ImageView dot = new ImageView(getContext());
			dot.setPadding(pad, pad, pad, pad);
			addView(dot);
		}
		refresh();
	}

	public void selectDot(int position) {
		this.selected = position;
		refresh();
	}

	private void refresh() {
		for (int i = 0; i < getChildCount(); i++) {
			int res = i == selected ? selectedDotRes : unselectedDotRes;
			if (res != 0) {
				((ImageView) getChildAt(i)).setImageResource(res);
			}
		}
	}
}
