/*
 * Keeps the onboarding dot indicator in step with the ViewPager by passing each newly selected
 * page position to dotsView; scroll progress and scroll-state changes are ignored.
 */
package com.melnerio.consumer.activity;

import androidx.viewpager.widget.ViewPager;

public final class OnBoardingPageListener implements ViewPager.OnPageChangeListener {

    public final OnBoardingActivity activity;


    public OnBoardingPageListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.binding.dotsView.setSelectedPage(position);
    }
}
