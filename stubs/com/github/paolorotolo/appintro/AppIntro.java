/* Stand-in for AppIntro (the served 4.1.0 is built on the support library): slides in a pager with Skip, Next and Done buttons. */
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the pager and a bottom bar of Skip, Next and Done in code; Done replaces Next on the last
 * slide, and the hooks are empty for subclasses to override.
 */
public abstract class AppIntro extends AppCompatActivity {
	protected final List<Fragment> fragments = new ArrayList<>();
	protected ViewPager pager;
	protected Button skipButton;
	protected Button nextButton;
	protected Button doneButton;
	private FragmentPagerAdapter adapter;
	private boolean skipButtonEnabled = true;
	private boolean progressButtonEnabled = true;
	private boolean vibrate;
	private int currentPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		pager = new ViewPager(this);
		pager.setId(View.generateViewId());
		root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		FrameLayout bottom = new FrameLayout(this);
		skipButton = new Button(this);
		skipButton.setText("SKIP");
		bottom.addView(skipButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
		nextButton = new Button(this);
		nextButton.setText("NEXT");
		bottom.addView(nextButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
		doneButton = new Button(this);
		doneButton.setText("DONE");
		bottom.addView(doneButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
		root.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(root);

		adapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}
		};
		pager.setAdapter(adapter);
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				Fragment old = currentPosition < fragments.size() ? fragments.get(currentPosition) : null;
				currentPosition = position;
				updateButtons();
				onSlideChanged(old, fragments.get(position));
			}
		});
		skipButton.setOnClickListener(v -> onSkipPressed(currentFragment()));
		nextButton.setOnClickListener(v -> pager.setCurrentItem(pager.getCurrentItem() + 1));
		doneButton.setOnClickListener(v -> onDonePressed(currentFragment()));
		updateButtons();
	}

	private Fragment currentFragment() {
		return fragments.isEmpty() ? null : fragments.get(pager.getCurrentItem());
	}

	private void updateButtons() {
		boolean last = fragments.isEmpty() || pager.getCurrentItem() >= fragments.size() - 1;
		skipButton.setVisibility(skipButtonEnabled && !last ? View.VISIBLE : View.INVISIBLE);
		nextButton.setVisibility(progressButtonEnabled && !last ? View.VISIBLE : View.GONE);
		doneButton.setVisibility(progressButtonEnabled && last ? View.VISIBLE : View.GONE);
	}

	public void addSlide(Fragment fragment) {
		fragments.add(fragment);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			updateButtons();
		}
	}

	public ViewPager getPager() {
		return pager;
	}

	public void showSkipButton(boolean showButton) {
		this.skipButtonEnabled = showButton;
		updateButtons();
	}

	public void setProgressButtonEnabled(boolean progressButtonEnabled) {
		this.progressButtonEnabled = progressButtonEnabled;
		updateButtons();
	}

	public void setDoneText(CharSequence text) {
		doneButton.setText(text);
	}

	/**
	 * The flag is kept, but nothing in this stub vibrates, whereas AppIntro vibrates on button
	 * presses when it is set.
	 */
	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}

	public void onSkipPressed(Fragment currentFragment) {
	}

	public void onDonePressed(Fragment currentFragment) {
	}

	public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
	}
}
