/*
 * Binds OnBoardingActivity's two sign-up buttons, the later button, three title TextViews, the
 * dots indicator and the SCViewPager found in source, using the app's ButterKnifeUtils helpers.
 * All three buttons forward clicks to the same onOnBoardingClickListener, and the clicked view
 * passed in is the only thing that tells them apart. References to the buttons are also kept here,
 * so unbind can remove their listeners after nulling the activity's fields. Calling unbind a
 * second time throws IllegalStateException.
 */
package com.melnerio.consumer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import binding.ButterKnifeUtils;
import binding.DebouncedClickListener;

import butterknife.Unbinder;

import com.dev.sacot41.scviewpager.DotsView;
import com.dev.sacot41.scviewpager.SCViewPager;
import com.melnerio.consumer.R;

public class OnBoardingActivity_ViewBinding implements Unbinder {
  public OnBoardingActivity target;

  /**
   * These three fields exist only so unbind can detach the click listeners; they are nulled once
   * that is done.
   */
  public View signUpWithEmailView;

  public View signUpView;

  public View laterView;

  /**
   * target is final so the listeners can capture it, and each button's listener references the
   * activity until unbind clears it.
   */
  public OnBoardingActivity_ViewBinding(final OnBoardingActivity target, View source) {
    this.target = target;

    View view;
    view = ButterKnifeUtils.findRequiredView(source, R.id.sign_up_with_email, "field 'signUpWithEmail' and method 'onOnBoardingClickListener'");
    target.signUpWithEmail = ButterKnifeUtils.castView(view, R.id.sign_up_with_email, "field 'signUpWithEmail'", Button.class);
    signUpWithEmailView = view;
    // Each button gets its own DebouncedClickListener instance, even though all three call the
    // same handler with the clicked view.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onOnBoardingClickListener(clicked);
      }
    });
    view = ButterKnifeUtils.findRequiredView(source, R.id.sign_up, "field 'signUp' and method 'onOnBoardingClickListener'");
    target.signUp = ButterKnifeUtils.castView(view, R.id.sign_up, "field 'signUp'", Button.class);
    signUpView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onOnBoardingClickListener(clicked);
      }
    });
    view = ButterKnifeUtils.findRequiredView(source, R.id.later, "field 'later' and method 'onOnBoardingClickListener'");
    target.later = ButterKnifeUtils.castView(view, R.id.later, "field 'later'", ImageButton.class);
    laterView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onOnBoardingClickListener(clicked);
      }
    });
    // The titles, dots and pager get no listeners, so unbind only nulls their fields.
    target.titleFirst = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.title_first, "field 'titleFirst'"), R.id.title_first, "field 'titleFirst'", TextView.class);
    target.titleSecond = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.title_second, "field 'titleSecond'"), R.id.title_second, "field 'titleSecond'", TextView.class);
    target.titleThird = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.title_third, "field 'titleThird'"), R.id.title_third, "field 'titleThird'", TextView.class);
    target.dots = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.dots, "field 'dots'"), R.id.dots, "field 'dots'", DotsView.class);
    target.onboardViewPager = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.onboard_viewPager, "field 'onboardViewPager'"), R.id.onboard_viewPager, "field 'onboardViewPager'", SCViewPager.class);
  }

  @Override
  public final void unbind() {
    // Copying target and then clearing it makes any later call hit the null check and throw.
    OnBoardingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signUpWithEmail = null;
    target.signUp = null;
    target.later = null;
    target.titleFirst = null;
    target.titleSecond = null;
    target.titleThird = null;
    target.dots = null;
    target.onboardViewPager = null;

    // Listeners are removed last because each one captures the activity; without this step the
    // buttons would keep it reachable.
    signUpWithEmailView.setOnClickListener(null);
    signUpWithEmailView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
    laterView.setOnClickListener(null);
    laterView = null;
  }
}
