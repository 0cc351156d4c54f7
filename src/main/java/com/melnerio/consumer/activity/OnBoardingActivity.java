/*
 * Shows a three-page introduction in a view pager with page dots, sliding page views, styled
 * headlines and three buttons. Sign in opens LoginActivity with facebookBtnVisible set, and sign
 * up with email opens CreateAccountActivity; both use request code 1. When either returns
 * RESULT_OK, MainActivity is started if return_to_map is absent or true and no live MainActivity
 * exists; otherwise this screen passes RESULT_OK to its caller and finishes. The later button
 * finishes this screen, starting MainActivity first under the same condition.
 */
package com.melnerio.consumer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Display;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.CustomTypefaceSpan;
import com.melnerio.consumer.utils.ToastUtils;
import app.databinding.OnboardingBindingBase;
import app.ui.PageFragmentAdapter;
import com.dev.sacot41.scviewpager.PositionAnimation;
import com.dev.sacot41.scviewpager.ViewAnimation;

public class OnBoardingActivity extends MelnerioActivity
{
    public OnboardingBindingBase binding;
    public final OnBoardingPageListener pageChangeListener = new OnBoardingPageListener(this);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            // Unlike the later button, the branches here that start MainActivity return without
            // finishing this screen.
            case 1:
                if (resultCode != RESULT_OK) return;
                Boolean returnToMap = getIntent().getBooleanExtra("return_to_map", true);
                if (returnToMap)
                {
                    Activity activity = MainActivity.instance;
                    if (activity == null || activity.isDestroyed())
                    {
                        if (!isFinishing())
                        {
                            startActivity(new Intent(this, MainActivity.class));
                            return;
                        }
                        else
                        {
                            startActivity(new Intent(this, MainActivity.class));
                            return;
                        }
                    }
                }
                // Reached when return_to_map is false or a live MainActivity exists.
                setResult(RESULT_OK);
                supportFinishAfterTransition();
                break;
        }
    }

    @Override
    public final void onBackPressed()
    {
        super.onBackPressed();
        supportFinishAfterTransition();
    }

    /**
     * Dispatches by comparing the clicked view against the bound buttons; any other view does
     * nothing. returnToMap defaults to true when the intent lacks the extra and is used only by
     * the later branch.
     */
    public void onBoardingClickListener(View view)
    {
        Boolean returnToMap = getIntent().getBooleanExtra("return_to_map", true);

        if (view == binding.signUpButton)
        {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("facebookBtnVisible", true);
            startActivityForResult(intent, 1);
        }
        else if (view == binding.signUpWithEmailButton)
        {
            startActivityForResult(new Intent(this, CreateAccountActivity.class), 1);
        }
        else if (view == binding.laterButton)
        {
            // Later finishes this screen in every case, first starting MainActivity if
            // return_to_map allows it and no live instance exists.
            if (returnToMap)
            {
                Activity activity = MainActivity.instance;
                if (activity == null || activity.isDestroyed())
                {
                    startActivity(new Intent(this, MainActivity.class));
                }
            }
            supportFinishAfterTransition();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = (OnboardingBindingBase) DataBindingUtil.setContentView(this, R.layout.onboarding_layout);

        // The dot count of 3 matches adapter.count below, one dot per page.
        binding.dotsView.selectedDot = R.drawable.onboarding_dot_active;
        binding.dotsView.unselectedDot = R.drawable.onboarding_dot_unactive;
        binding.dotsView.setNumberOfPage(3);

        FragmentManager fm = getSupportFragmentManager();
        PageFragmentAdapter adapter = new PageFragmentAdapter(fm);
        adapter.count = 3;
        adapter.pageColor = android.R.color.transparent;

        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        // The screen size in pixels sets every page offset below; a 1080-pixel-wide display gives
        // offsets of 1080, 1620 and 2160.
        Display displayStyle = getWindowManager().getDefaultDisplay();
        Point sizeScreen = new Point();

        int margin = 0;
        int ratio = 1;
        Integer size = 0;

        View v;

        displayStyle.getSize(sizeScreen);

        // The first page starts in place and gets a single PositionAnimation with offset
        // -sizeScreen.x.
        v = findViewById(R.id.onboard_first_page);
        ViewAnimation firstPage = new ViewAnimation(v);
        firstPage.addAnimation(new PositionAnimation(margin, -sizeScreen.x));
        binding.viewPager.viewAnimations.add(firstPage);

        double widthScreen = 0;

        v = findViewById(R.id.onboard_second_page);
        ViewAnimation secondPage = new ViewAnimation(v);

        // place the page off screen before its entry animation
        size = (int) (sizeScreen.x * 1.5);
        View secondView = secondPage.view;
        if (size != null)
        {
            secondView.setX(size.intValue());
        }
        secondView.requestLayout();

        // The second page starts at 1.5 times the screen width and gets two animations with offset
        // -1.5 times the width. One is built with margin and the other with ratio as the first
        // argument.
        widthScreen = sizeScreen.x * 1.5;
        secondPage.addAnimation(
                new PositionAnimation(margin, -(int) widthScreen)
        );
        widthScreen = sizeScreen.x * 1.5;
        secondPage.addAnimation(
                new PositionAnimation(ratio, -(int) widthScreen)
        );

        binding.viewPager.viewAnimations.add(secondPage);

        v = findViewById(R.id.onboard_third_page);
        ViewAnimation thirdPage = new ViewAnimation(v);

        // The third page starts at twice the screen width and gets one animation with offset -2
        // times the width.
        size = sizeScreen.x * 2;
        View thirdView = thirdPage.view;
        if (size != null)
        {
            thirdView.setX(size.intValue());
        }
        thirdView.requestLayout();

        thirdPage.addAnimation(
                new PositionAnimation(ratio, -(sizeScreen.x * 2))
        );
        binding.viewPager.viewAnimations.add(thirdPage);

        ToastUtils.setStatusBarColor(this, android.R.color.transparent, true);

        binding.signUpButton.setText(getString(R.string.sign_in));

        // createFromAsset can throw a RuntimeException if the font asset cannot be loaded, so the
        // file must ship under assets/fonts.
        Typeface blackRoboto = Typeface.createFromAsset(getAssets(), "fonts/roboto-black.ttf");

        // Each headline is rebuilt as a SpannableStringBuilder so that only a slice switches to
        // Roboto Black: characters 5 to 12 (8 characters) here and 13 to 21 (9 characters) in the
        // second title. SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at a span's end take the font,
        // but not text inserted at its start.
        String savor = binding.firstTitleText.getText().toString();
        SpannableStringBuilder saver = new SpannableStringBuilder(savor);
        // The spans cover fixed character ranges, 5 to 13 here and 13 to 22 below, so the headline
        // strings must be at least that long.
        saver.setSpan(new CustomTypefaceSpan(blackRoboto), 5, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.firstTitleText.setText(saver);

        savor = binding.secondTitleText.getText().toString();
        saver = new SpannableStringBuilder(savor);
        saver.setSpan(new CustomTypefaceSpan(blackRoboto), 13, 22, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.secondTitleText.setText(saver);

        // The third title's current text is parsed as HTML, so tags in the layout string become
        // formatting.
        binding.thirdTitleText.setText(Html.fromHtml(binding.thirdTitleText.getText().toString()));

        // The buttons get OnBoardingClickListener instances tagged 0, 1 and 2.
        binding.signUpButton.setOnClickListener(new OnBoardingClickListener(this, 0));
        binding.signUpWithEmailButton.setOnClickListener(new OnBoardingClickListener(this, 1));
        binding.laterButton.setOnClickListener(new OnBoardingClickListener(this, 2));
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
    }
}
