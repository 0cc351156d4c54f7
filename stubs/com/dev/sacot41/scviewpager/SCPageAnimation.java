/* Stand-in for SCViewPager (com.dev.sacot41, not served): what one view does while the pager leaves one page. */
package com.dev.sacot41.scviewpager;

import android.view.View;

public abstract class SCPageAnimation {
	public int page;

	public abstract void applyTransformation(View view, float positionOffset);
}
