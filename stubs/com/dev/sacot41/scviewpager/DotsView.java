/* Stand-in for SCViewPager's DotsView (com.dev.sacot41, not served): a row of dots, one per page, the selected one drawn with its own drawable. */
package com.dev.sacot41.scviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class DotsView extends LinearLayout {
	/** Drawable of the selected dot. */
	public int selectedDot;
	/** Drawable of the other dots. */
	public int unselectedDot;
	private int selected;

	public DotsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	public void setNumberOfPage(int numberOfPage) {
		removeAllViews();
		int pad = (int) (4 * getResources().getDisplayMetrics().density);
		for (int n = 0; n < numberOfPage; n++) {
			ImageView dot = new ImageView(getContext());
			dot.setPadding(pad, pad, pad, pad);
			addView(dot);
		}
		refresh();
	}

	public void setSelectedPage(int position) {
		this.selected = position;
		refresh();
	}

	private void refresh() {
		for (int n = 0; n < getChildCount(); n++) {
			int res = n == selected ? selectedDot : unselectedDot;
			if (res != 0) {
				((ImageView) getChildAt(n)).setImageResource(res);
			}
		}
	}
}
