/*
 * Shows six bucket views, Mon–Thu and Fri–Sun each split into morning, afternoon and evening, and
 * gives each one its own FilterClickListener. The activity adds a BucketsFragment as its whole
 * content and publishes itself in the static instance field. BucketsFragment.onBucketClick uses
 * that field to start AssignmentsActivity. The FLAG_MODE_CUSTOM_TIME extra carries the value that
 * a TimeSlotLabelMap, built from the fragment's binding, holds for the clicked view. Whenever the
 * fragment pauses, settings are saved through AppSettings.
 */
package com.melnerio.consumer.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.TimeBucketFilter;
import com.melnerio.consumer.utils.ToastUtils;

import app.databinding.FilterLayoutBaseBinding;

import org.slf4j.LoggerFactory;

public class FlaggingFilterActivity extends MelnerioActivity {

    static {
        LoggerFactory.getLogger(FlaggingFilterActivity.class);
    }

    /**
     * Set in onCreate and read by BucketsFragment.onBucketClick. It refers to the most recently
     * created activity and is null until one has been created.
     */
    public static FlaggingFilterActivity instance;

    public static class BucketsFragment extends Fragment {

        /**
         * Built in onCreateView, so onBucketClick depends on the view having been created first.
         */
        public TimeSlotLabelMap adapter;

        public final void onBucketClick(View v) {
            Intent intent = new Intent(FlaggingFilterActivity.instance, AssignmentsActivity.class);
            intent.putExtra("FLAG_MODE_CUSTOM_TIME", (String) adapter.get(v));
            FlaggingFilterActivity.instance.startActivity(intent);
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ((MelnerioApplication) this.getActivity().getApplication()).getTracker();
            TimeBucketFilter.getInstance(this.getContext());
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflated without attaching to the container. The root is returned and attached by
            // the fragment framework.
            FilterLayoutBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.flagging_buckets_layout, container, false);
            final Resources resources = getActivity().getResources();
            adapter = new TimeSlotLabelMap(binding, resources);
            final View.OnClickListener clickListener = new FilterClickListener(this, 0);
            // The six listeners are numbered 0 to 5 in this order: Mon–Thu morning, afternoon and
            // evening, then Fri–Sun morning, afternoon and evening.
            binding.monThuMorning.setOnClickListener(clickListener);
            View.OnClickListener clickListener1 = new FilterClickListener(this, 1);
            binding.monThuAfternoon.setOnClickListener(clickListener1);
            View.OnClickListener clickListener2 = new FilterClickListener(this, 2);
            binding.monThuEvening.setOnClickListener(clickListener2);
            View.OnClickListener clickListener3 = new FilterClickListener(this, 3);
            binding.friSunMorning.setOnClickListener(clickListener3);
            View.OnClickListener clickListener4 = new FilterClickListener(this, 4);
            binding.friSunAfternoon.setOnClickListener(clickListener4);
            View.OnClickListener clickListener5 = new FilterClickListener(this, 5);
            binding.friSunEvening.setOnClickListener(clickListener5);
            return binding.getRoot();
        }

        @Override
        public final void onPause() {
            // Settings are saved before super.onPause, on every pause of the fragment.
            com.google.gson.internal.AppSettings.saveSettings(getActivity());
            super.onPause();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instance is assigned before the fragment is added, so it is already set when the
        // fragment's views exist.
        instance = this;
        BucketsFragment bf = new BucketsFragment();
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The fragment takes the place of android.R.id.content, so the activity sets no layout of
        // its own.
        transaction.replace(android.R.id.content, bf, null);
        transaction.commit();
        ToastUtils.setHeaderTitleRes(getSupportActionBar(), R.string.flagging_filter);
        ToastUtils.setStatusBarColor(this, R.color.status_panel, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home closes the screen with the exit transition, and every other item goes to the
            // superclass.
            this.supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
