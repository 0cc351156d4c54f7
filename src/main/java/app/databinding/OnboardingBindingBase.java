/*
 * Keeps final references to the onboarding views: a pager with its dots indicator, two sign-up
 * buttons, a later image button and one title per page, each set once by the constructor from
 * views a subclass resolves.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.dev.sacot41.scviewpager.DotsView;
import com.dev.sacot41.scviewpager.SCViewPager;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

public abstract class OnboardingBindingBase extends ViewDataBinding
{

  public final DotsView dotsView;

  public final RobotoTextView firstTitleText;

  public final ImageButton laterButton;

  public final RobotoTextView secondTitleText;

  public final RobotoButton signUpButton;

  public final RobotoButton signUpWithEmailButton;

  public final RobotoTextView thirdTitleText;

  public final SCViewPager viewPager;

  /**
   * Arguments are positional, and the three titles are all RobotoTextView, so swapping first,
   * second and third still compiles but leaves each title field on the wrong page's view.
   */
  public OnboardingBindingBase(Object obj, View view, DotsView dotsView, ImageButton laterButton, SCViewPager viewPager, RobotoButton signUpButton, RobotoButton signUpWithEmailButton, RobotoTextView firstTitleText, RobotoTextView secondTitleText, RobotoTextView thirdTitleText) {
    super(obj, view, 0);
    this.dotsView = dotsView;
    this.laterButton = laterButton;
    this.viewPager = viewPager;
    this.signUpButton = signUpButton;
    this.signUpWithEmailButton = signUpWithEmailButton;
    this.firstTitleText = firstTitleText;
    this.secondTitleText = secondTitleText;
    this.thirdTitleText = thirdTitleText;
  }
}
