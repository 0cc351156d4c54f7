/*
 * Shows a horizontally scrolling row of tab titles that stays in step with a ViewPager.
 * setViewPager rebuilds the TabStrip child with one text tab per adapter page, gives every tab the
 * same ClickDispatcher and registers a TabPageChangeListener on the pager. scrollToTab places the
 * chosen tab titleOffset pixels from the left edge, and onAttachedToWindow uses it to bring the
 * pager's current page into view. The colour setters write straight into the strip's colorizer
 * fields and then redraw it.
 */
package com.melnerio.consumer.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melnerio.consumer.ui.ClickDispatcher;

public class SlidingTabLayout extends HorizontalScrollView {

	/**
	 * 24 dp converted to pixels: the gap left before a tab when scrolling to it.
	 */
	public final int titleOffset;
	public final TabStrip tabStrip;
	public ViewPager viewPager;
	/**
	 * Only stored here; setViewPager registers a separate TabPageChangeListener on the pager.
	 */
	public ViewPager.OnPageChangeListener pageChangeListener;

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setHorizontalScrollBarEnabled(false);
		// Fill viewport stretches the strip to at least this view's width.
		setFillViewport(true);
		this.titleOffset = (int) (24 * getResources().getDisplayMetrics().density);

		this.tabStrip = new TabStrip(context);
		this.tabStrip.setGravity(Gravity.CENTER_HORIZONTAL);
		addView(this.tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

    public TabStrip getTabStrip() {
        return tabStrip;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	public void setSelectedIndicatorColors(int... colors) {
		// Make sure that the Tab Strips fall back to the default colors
		this.tabStrip.customTabColorizer = null;
		this.tabStrip.defaultTabColorizer.indicatorColors = colors;
		this.tabStrip.invalidate();
	}

	public void setDividerColors(int... colors) {
		// Make sure that the Tab Strips fall back to the default colors
		this.tabStrip.customTabColorizer = null;
		this.tabStrip.defaultTabColorizer.dividerColors = colors;
		this.tabStrip.invalidate();
	}

	/**
	 * A later call to either colour setter clears this colorizer again.
	 */
	public void setCustomTabColorizer(TabColorizer mCustomTabColorizer) {
		this.tabStrip.customTabColorizer = mCustomTabColorizer;
		this.tabStrip.invalidate();
	}

	/**
	 * Set the {@link ViewPager} for us to use.
	 *
	 * @param viewPager - the ViewPager to attach to.
	 */
	public void setViewPager(ViewPager viewPager) {
		// Old tabs are removed first, so passing null leaves an empty strip.
		this.tabStrip.removeAllViews();

		this.viewPager = viewPager;
		if (viewPager != null) {
			viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
			populateTabStrip();
		}
	}

	/**
	 * Create the default view used for each tab.
	 */
	private TextView createDefaultTabView(Context context) {
		// Each tab is a bold, black, 16 sp, all-caps label with 16 dp padding on every side and
		// the theme's selectable item background for touch feedback.
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		textView.setTextColor(Color.BLACK);

		// Give every tab the same layout weight.
		TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		textView.setLayoutParams(params);

		TypedValue outValue = new TypedValue();
		// With resolveRefs set to true, outValue.resourceId holds the drawable behind the theme's
		// selectableItemBackground.
		getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
		textView.setBackgroundResource(outValue.resourceId);
		textView.setAllCaps(true);

		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		textView.setPadding(padding, padding, padding, padding);

		return textView;
	}

	private void populateTabStrip() {
		// The pager must have an adapter. Tabs are added in page order, so child i of the strip
		// matches page i.
		final PagerAdapter adapter = this.viewPager.getAdapter();
		// A single listener instance, built with this layout, serves every tab.
		final ClickDispatcher tabClickListener = new ClickDispatcher(this);

		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tabView = createDefaultTabView(getContext());

			CharSequence title = adapter.getPageTitle(i);

			TextView textView = TextView.class.isInstance(tabView) ? (TextView) tabView : null;
			textView.setText(title);
			tabView.setOnClickListener(tabClickListener);

			this.tabStrip.addView(tabView);
		}
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (this.viewPager != null) {
			// Once the view is attached, scrolls with no offset to the tab of the pager's current
			// page, so the selected tab is visible on first display.
			scrollToTab(this.viewPager.getCurrentItem(), 0);
		}
	}

	/**
	 * Indices outside the strip are ignored. For example, at density 2 titleOffset is 48, so tab 2
	 * with its left at 300 and offset 0 scrolls to 252; tab 0 with offset 0 scrolls to its own
	 * left edge with no gap subtracted.
	 */
	public final void scrollToTab(int tabIndex, int positionOffset) {
		final int tabStripChildCount = this.tabStrip.getChildCount();
		if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
			return;
		}

		View selectedChild = this.tabStrip.getChildAt(tabIndex);
		if (selectedChild != null) {
			int targetScrollX = selectedChild.getLeft() + positionOffset;

			if (tabIndex > 0 || positionOffset > 0) {
				// If we're not at the first child and are mid-scroll,
				// make sure we
				// obey the offset
				targetScrollX -= titleOffset;
			}

			scrollTo(targetScrollX, 0);
		}
	}
}
