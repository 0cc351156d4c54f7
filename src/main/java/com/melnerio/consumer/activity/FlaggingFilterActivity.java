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

import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.TimeBucketFilter;
import com.melnerio.consumer.utils.UiUtils;

import databinding.FlaggingBucketsLayoutBinding;

import logging.LoggerFactory;

/**
 * Hosts a fragment of time buckets; a tapped bucket opens the assignments list filtered to that
 * bucket.
 */
public class FlaggingFilterActivity extends MelnerioActivity {

    static {
        LoggerFactory.getLogger(FlaggingFilterActivity.class);
    }

    /**
     * Static reference to the last created screen, used by the fragment to start activities; it is
     * never cleared here.
     */
    public static FlaggingFilterActivity instance;

    public static class BucketsFragment extends Fragment {

        public TimeSlotLabelMap adapter;

        public final void onBucketClick(View v) {
            Intent intent = new Intent(FlaggingFilterActivity.instance, AssignmentsActivity.class);
            // The adapter maps the tapped view to its time label, sent on as the custom-time flag.
            intent.putExtra("FLAG_MODE_CUSTOM_TIME", (String) adapter.get(v));
            FlaggingFilterActivity.instance.startActivity(intent);
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ((MelnerioApplication) this.getActivity().getApplication()).getTracker();
            // Called so the shared bucket filter exists before the fragment's views are built.
            TimeBucketFilter.getInstance(this.getContext());
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FlaggingBucketsLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.flagging_buckets_layout, container, false);
            final Resources resources = getActivity().getResources();
            adapter = new TimeSlotLabelMap(binding, resources);
            // Indexes 0 to 5 pick the action inside the shared listener, one per button.
            final View.OnClickListener clickListener = new FilterClickListener(this, 0);
            binding.saveButton.setOnClickListener(clickListener);
            View.OnClickListener clickListener1 = new FilterClickListener(this, 1);
            binding.retakePhotoButton.setOnClickListener(clickListener1);
            View.OnClickListener clickListener2 = new FilterClickListener(this, 2);
            binding.exitButton.setOnClickListener(clickListener2);
            View.OnClickListener clickListener3 = new FilterClickListener(this, 3);
            binding.entryButton.setOnClickListener(clickListener3);
            View.OnClickListener clickListener4 = new FilterClickListener(this, 4);
            binding.totalButton.setOnClickListener(clickListener4);
            View.OnClickListener clickListener5 = new FilterClickListener(this, 5);
            binding.clearButton.setOnClickListener(clickListener5);
            return binding.getRoot();
        }

        @Override
        public final void onPause() {
            com.google.gson.internal.d_2.J(getActivity());
            super.onPause();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        BucketsFragment bf = new BucketsFragment();
        FragmentManager fm = this.getSupportFragmentManager();
        // Adds the fragment as the whole content view and commits in the same step.
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fm);
        transaction.e(android.R.id.content, bf, null);
        transaction.h(false);
        UiUtils.setActionBarTitle(getSupportActionBar(), R.string.flagging_filter);
        UiUtils.setStatusBarColor(this, R.color.status_panel, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
