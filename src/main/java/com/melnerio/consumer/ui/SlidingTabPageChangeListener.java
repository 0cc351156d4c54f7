/*
 * Keeps a SlidingTabLayout in step with a ViewPager. While the pager scrolls, it moves the
 * indicator and scrolls the tab row by the page offset. When a page is selected while the pager is
 * idle, it snaps to that tab, and it records each scroll state. Each callback is then passed to
 * the layout's own pageChangeListener if one is set, except that onPageScrolled passes nothing
 * when the strip has no tabs or the position is out of range.
 */
package com.melnerio.consumer.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class SlidingTabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final SlidingTabLayout tabLayout;
    /**
     * The last state from onPageScrollStateChanged; 0 is ViewPager.SCROLL_STATE_IDLE.
     */
    public int scrollState;

    public SlidingTabPageChangeListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        SlidingTabLayout tabLayout = this.tabLayout;
        int tabCount = tabLayout.tabStrip.getChildCount();
        if (tabCount != 0) {
            // An out-of-range position is ignored entirely, and the outer listener is not called
            // either.
            if (position < 0 || position >= tabCount) return;
            SlidingTabIndicator tabStrip = tabLayout.tabStrip;
            tabStrip.selectedPosition = position;
            tabStrip.positionOffset = positionOffset;
            tabStrip.invalidate();
            View selectedTitle = tabStrip.getChildAt(position);
            // The scroll offset follows the drag; e.g. a 200 px tab at offset 0.5 adds 100 px.
            int extraOffset = (selectedTitle == null)? 0 : (int) ((float)selectedTitle.getWidth() * positionOffset);
            tabLayout.scrollToTab(position, extraOffset);
            if (tabLayout.pageChangeListener != null)
                tabLayout.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // Only move the indicator here while the pager is idle
        if (this.scrollState == 0) {
            SlidingTabLayout tabLayout = this.tabLayout;
            SlidingTabIndicator tabStrip = tabLayout.tabStrip;
            tabStrip.selectedPosition = position;
            tabStrip.positionOffset = 0.0F;
            tabStrip.invalidate();
            // Snaps the tab row to the new tab with no extra offset.
            tabLayout.scrollToTab(position, 0);
        }
        if (this.tabLayout.pageChangeListener != null)
            this.tabLayout.pageChangeListener.onPageSelected(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // The state is stored before forwarding, so onPageSelected can tell whether the pager is
        // idle; during a drag, onPageScrolled moves the indicator instead.
        this.scrollState = state;
        if (this.tabLayout.pageChangeListener != null)
            this.tabLayout.pageChangeListener.onPageScrollStateChanged(state);
    }
}
