package com.melnerio.consumer.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.internal.d_2;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.BucketFilter;
import com.melnerio.consumer.beans.TimeBucket;
import com.melnerio.consumer.beans.TimeBucketFilter;
import com.melnerio.consumer.utils.TimeBucketCounter;
import com.melnerio.consumer.utils.ToastUtils;

import app.databinding.FilterSwitchesBaseBinding;
import localbroadcast.LocalBroadcastManager;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Screen for the time bucket filter settings.
 */
public class TimeBucketFilterActivity extends MelnerioActivity {
    /** Field for instance of class. */
    public static TimeBucketFilterActivity instance;
    /** Field for class logger. */
    public static final Logger LOG = LoggerFactory.getLogger(TimeBucketFilterActivity.class);

    /**
     * Shows the filter fragment and sets up the action bar.
     * 
     * @param bundle - activity bundle for activity initialization.
     */
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The static instance is the context for the fragment's dialogs and broadcasts; it stays
        // set after the activity finishes.
        instance = this;
        d_2.D(this);
        FragmentManager fm = getSupportFragmentManager();
        BackStackRecord ft = new BackStackRecord(fm);
        // The fragment fills the content area directly; no layout is set for the activity.
        ft.e(android.R.id.content, new TimeBucketFilterFragment(), null);
        ft.h(false);

        ToastUtils.setTitleRes(getSupportActionBar(), R.string.time_bucket_filter);
        ToastUtils.setStatusBarColor(this, R.color.status_panel, false);
    }

    /**
     * Finishes the activity when the home button is pressed.
     * 
     * @return true or false based on actions.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * This class is manging time bucket filter.
     *
     */
    public static class TimeBucketFilterFragment extends Fragment {

        public static final int DEFAULT_STATE = 0;

        /** Field for FilterSwitch binding base instance.*/
        public FilterSwitchesBaseBinding binding;
        
        /**
         * Method to show popup warning for user preference cleanup.
         * 
         * @param bucket is instance of TimeFilterBucket enum .
         */
        public final void showClearWarning(final TimeBucket bucket) {
            // Confirming clears the saved choices for that bucket; cancelling only closes the
            // dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(TimeBucketFilterActivity.instance)
                    .setPositiveButton(R.string.ok, new DialogConfirmListener(this, bucket, 0))
                    .setNegativeButton(R.string.cancel, new DialogDismissListener(2))
                    .setMessage(R.string.time_bucket_filter_clear_warning_message)
                    .setTitle(R.string.time_bucket_filter_warning_title);
            AlertDialog dialog = builder.create();
            dialog.show();
        }

        /**
         * Method for UI checkboxes managing and updating from the cached preferences.
         */
        public final void bindFilters() {
            // Switch states come from the cached flags M to R, one per bucket in the order Mon–Thu
            // morning, afternoon, evening, then Fri–Sun.
            binding.monThuMorningSwitch.setChecked(d_2.M);
            binding.monThuAfternoonSwitch.setChecked(d_2.N);
            binding.monThuEveningSwitch.setChecked(d_2.O);
            binding.friSunMorningSwitch.setChecked(d_2.P);
            binding.friSunAfternoonSwitch.setChecked(d_2.Q);
            binding.friSunEveningSwitch.setChecked(d_2.R);
            // A clear button is hidden when its bucket has no saved entries, so there is nothing
            // to clear.
            if (TimeBucketCounter.count(BucketFilter.monThu6am12pm) == 0) {
                binding.monThuMorningClear.setVisibility(View.INVISIBLE);
            }

            if (TimeBucketCounter.count(BucketFilter.monThu12pm6pm) == 0) {
                binding.monThuAfternoonClear.setVisibility(View.INVISIBLE);
            }

            if (TimeBucketCounter.count(BucketFilter.monThu6pm12am) == 0) {
                binding.monThuEveningClear.setVisibility(View.INVISIBLE);
            }

            if (TimeBucketCounter.count(BucketFilter.friSun6am12pm) == 0) {
                binding.friSunMorningClear.setVisibility(View.INVISIBLE);
            }

            if (TimeBucketCounter.count(BucketFilter.friSun12pm6pm) == 0) {
                binding.friSunAfternoonClear.setVisibility(View.INVISIBLE);
            }

            if (TimeBucketCounter.count(BucketFilter.friSun6pm12am) == 0) {
                binding.friSunEveningClear.setVisibility(View.INVISIBLE);
            }
            binding.monThuAfternoonSwitch.setChecked(d_2.N);
            binding.monThuEveningSwitch.setChecked(d_2.O);
            binding.friSunMorningSwitch.setChecked(d_2.P);
            binding.friSunAfternoonSwitch.setChecked(d_2.Q);
            binding.friSunEveningSwitch.setChecked(d_2.R);

            /* set text for bucket names */
            binding.monThuMorningLabel.setText(getString(R.string.filter_6am_12pm)
                    + " (" + TimeBucketCounter
                    .count(BucketFilter.monThu6am12pm) + ")");
            binding.monThuAfternoonLabel.setText(getString(R.string.filter_12pm_6pm)
                    + " (" + TimeBucketCounter
                    .count(BucketFilter.monThu12pm6pm) + ")");
            binding.monThuEveningLabel.setText(getString(R.string.filter_6pm_12am)
                    + " (" + TimeBucketCounter
                    .count(BucketFilter.monThu6pm12am) + ")");
            binding.friSunMorningLabel.setText(getString(R.string.filter_6am_12pm)
                    + " (" + TimeBucketCounter
                    .count(BucketFilter.friSun6am12pm) + ")");
            binding.friSunAfternoonLabel.setText(getString(R.string.filter_12pm_6pm)
                    + " (" + TimeBucketCounter
                    .count(BucketFilter.friSun12pm6pm) + ")");
            binding.friSunEveningLabel.setText(getString(R.string.filter_6pm_12am)
                    + " (" + TimeBucketCounter
                    .count(BucketFilter.friSun6pm12am) + ")");
        }

        /**
         * Asks for confirmation before clearing the clicked bucket.
         * 
         * @param view - View.
         */
        public final void onClearClicked(View view) {
            FilterSwitchesBaseBinding vbb = binding;
            if (view == vbb.monThuMorningClear) {
                this.showClearWarning(BucketFilter.monThu6am12pm);
            } else if (view == vbb.monThuAfternoonClear) {
                this.showClearWarning(BucketFilter.monThu12pm6pm);
            } else if (view == vbb.monThuEveningClear) {
                this.showClearWarning(BucketFilter.monThu6pm12am);
            } else if (view == vbb.friSunMorningClear) {
                this.showClearWarning(BucketFilter.friSun6am12pm);
            } else if (view == vbb.friSunAfternoonClear) {
                this.showClearWarning(BucketFilter.friSun12pm6pm);
            } else if (view == vbb.friSunEveningClear) {
                this.showClearWarning(BucketFilter.friSun6pm12am);
            }
        }

        /**
         * Method to save user preference change to cache.
         * 
         * @param buttonView - button.
         * @param isChecked - Boolean.
         */
        public final void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {

            // The log shows the numeric view id, not a preference key.
            LOG.log("Preference changed for key '" + buttonView.getId() + "'");

            FilterSwitchesBaseBinding vbb = binding;
            // Each switch writes only its own cached flag; the broadcast then tells listeners the
            // settings changed.
            if (buttonView == vbb.monThuMorningSwitch) {
                d_2.M = isChecked;
            } else if (buttonView == vbb.monThuAfternoonSwitch) {
                d_2.N = isChecked;
            } else if (buttonView == vbb.monThuEveningSwitch) {
                d_2.O = isChecked;
            } else if (buttonView == vbb.friSunMorningSwitch) {
                d_2.P = isChecked;
            } else if (buttonView == vbb.friSunAfternoonSwitch) {
                d_2.Q = isChecked;
            } else if (buttonView == vbb.friSunEveningSwitch) {
                d_2.R = isChecked;
            }
            // The broadcast uses the activity's static instance as context, so it relies on the
            // activity having been created.
            LocalBroadcastManager.getInstance(TimeBucketFilterActivity.instance)
                    .c(new Intent("com.melnerio.consumer.settings_changed"));

        }

        /**
         * Fragment initialization.
         * 
         * @param savedInstanceState - Bundle used for Fragment initialization.
         */
        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            MelnerioApplication app = (MelnerioApplication) this.getActivity().getApplication();
            app.getTracker();
            TimeBucketFilter
                    .getInstance(this.getContext());
        }

        /**
         * Method of for fragment layout creation and filters initialization base on preferences.
         * 
         * @param inflater - LayoutInflater.
         * @param container - ViewGroup.
         * @param savedInstanceState - Bundle.
         * @return generated layout for time bucket filter activity.
         */
        @Override
        public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                Bundle savedInstanceState) {

            binding = DataBindingUtil.inflate(inflater, R.layout.time_buckets_layout,
                    container,
                    false);
            // The number passed to each listener picks which click handler runs.
            binding.monThuMorningClear.setOnClickListener(new TimeBucketClickListener(this, 0));
            binding.monThuAfternoonClear.setOnClickListener(new TimeBucketClickListener(this, 1));
            binding.monThuEveningClear.setOnClickListener(new TimeBucketClickListener(this, 2));
            binding.friSunMorningClear.setOnClickListener(new TimeBucketClickListener(this, 3));
            binding.friSunAfternoonClear.setOnClickListener(new TimeBucketClickListener(this, 4));
            binding.friSunEveningClear.setOnClickListener(new TimeBucketClickListener(this, 5));

            // These listener numbers are not in bucket order; each number picks the callback used
            // for that switch.
            binding.monThuMorningSwitch.setOnCheckedChangeListener(new TimeBucketCheckedListener(this, 2));
            binding.monThuAfternoonSwitch.setOnCheckedChangeListener(new TimeBucketCheckedListener(this, 3));
            binding.monThuEveningSwitch.setOnCheckedChangeListener(new TimeBucketCheckedListener(this, 4));
            binding.friSunMorningSwitch.setOnCheckedChangeListener(new TimeBucketCheckedListener(this, 5));
            binding.friSunAfternoonSwitch.setOnCheckedChangeListener(new TimeBucketCheckedListener(this, 0));
            binding.friSunEveningSwitch.setOnCheckedChangeListener(new TimeBucketCheckedListener(this, 1));

            // Filters are bound after the listeners are attached, so setting the switches here
            // also runs onSwitchChanged.
            bindFilters();

            return binding.getRoot();
        }

        @Override
        public final void onPause() {
            // Cached filter flags are saved whenever the screen pauses, before the superclass
            // runs.
            d_2.J(this.getActivity());
            super.onPause();
        }

    }

}
