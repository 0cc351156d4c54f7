/*
 * Fragment that shows an in-app grid of the activities able to handle an intent, opened and closed
 * with a circular reveal centred 30 dp in from the screen's bottom-right corner. showChooser
 * queries and sorts the matching apps, fills the grid and binds item clicks to the intent;
 * hideChooser plays the reveal in reverse. chooserShown tracks the state, and losing focus while
 * shown hides the grid. Both methods use views from onCreateView, so it must have run first.
 */
package com.melnerio.consumer.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.GridBindingBase;

import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;

import java.util.Collections;
import java.util.List;

public class AppChooserProvider extends Fragment {
    /**
     * Passed as the flags argument of queryIntentActivities, so no extra match flags are
     * requested.
     */
    public final static int NO_FLAG = 0;
    public RelativeLayout chooserLayout;
    public GridView chooserGrid;
    public boolean chooserShown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and not attached; the root layout it returns becomes the
        // fragment's view.
        GridBindingBase gridResources = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.intent_chooser, null, false);
        chooserLayout = gridResources.rootLayout;
        chooserGrid = gridResources.itemsGrid;
        chooserLayout.setOnFocusChangeListener(new IntentChooserFocusListener(this));
        return chooserLayout;
    }

    /**
     * The reveal shrinks from a radius equal to the screen diagonal down to 0. On 1080×1920 px
     * with dp1 at 3.0, the center is (990, 1830) and the start radius is 2202. Below Lollipop
     * nothing animates and the layout is hidden at once; otherwise VisibilityAnimatorListener with
     * 1 is attached after start.
     */
    public void hideChooser() {
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        int height = getActivity().getResources().getDisplayMetrics().heightPixels;
        float margin = AppConstants.dp1 * 30.0F;
        int x = (int) (width - margin);
        int y = (int) (height - margin);
        int finalRadius = (int) Math.hypot(width, height);

        Animator anim = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            anim = android.view.ViewAnimationUtils.createCircularReveal(chooserLayout, x, y, finalRadius, 0);
            anim.setDuration(MelnerioApplication.instance.getResources().getInteger(android.R.integer.config_mediumAnimTime));
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.start();
        }

        if (anim != null) {
            anim.addListener(new VisibilityAnimatorListener(this, 1));
        } else {
            chooserLayout.setVisibility(View.GONE);
        }

        // Cleared right away, before any hiding animation has finished.
        chooserShown = false;
    }

    /**
     * Apps are sorted by display label; more than 9 gives 4 columns, so 10 apps get 4 columns and
     * 9 apps get 3. The reveal grows from 0 to the screen diagonal around the same point
     * hideChooser uses.
     */
    public void showChooser(Intent requestedIntent) {
        PackageManager packageManager = getActivity().getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(requestedIntent, NO_FLAG);
        Collections.sort(resolveInfoList, new ResolveInfo.DisplayNameComparator(packageManager));
        AppChooserAdapter appChooserAdapter = new AppChooserAdapter(this, packageManager, resolveInfoList);
        chooserGrid.setAdapter(appChooserAdapter);
        if(resolveInfoList.size()>9){
            chooserGrid.setNumColumns(4);
        } else {
            chooserGrid.setNumColumns(3);
        }
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        int height = getActivity().getResources().getDisplayMetrics().heightPixels;
        float margin = AppConstants.dp1 * 30.0F;
        int x = (int) (width - margin);
        int y = (int) (height - margin);

        int finalRadius = (int) Math.hypot(width, height);
        Animator anim = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            anim = android.view.ViewAnimationUtils.createCircularReveal(chooserLayout, x, y, 0, finalRadius);
            anim.setDuration(MelnerioApplication.instance.getResources().getInteger(android.R.integer.config_mediumAnimTime));
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.start();
        }
        // Set visible just after the reveal starts; the else branch below sets it again on
        // platforms without the animation.
        chooserLayout.setVisibility(View.VISIBLE);
        if (anim != null) {
            anim.addListener(new VisibilityAnimatorListener(this, 0));
        } else {
            chooserLayout.setVisibility(View.VISIBLE);
        }
        // The click listener is replaced on every show, so clicks launch with the intent from the
        // latest call.
        chooserGrid.setOnItemClickListener(new AppChooserItemClickListener(this, requestedIntent));
        chooserShown = true;
    }

    /**
     * Losing focus while shown hides the chooser; a hidden chooser ignores focus changes.
     */
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && chooserShown) {
            hideChooser();
        }
    }
}
