/*
 * Edits six time-bucket filter flags held as static fields on AppSettings. The activity loads the
 * settings, records itself in the static instance field and puts the fragment in the content root.
 * The fragment binds one switch, one clear button and one count title per bucket, with the mt
 * controls tied to the monThu buckets and the fs controls to the friSun buckets. A switch change
 * writes its flag in memory and sends the local settings_changed broadcast, and the flags go to
 * AppSettings.saveSettings each time the fragment pauses. A clear button opens a confirmation
 * dialog that hands the bucket to DialogConfirmListener.
 */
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.BucketFilter;
import com.melnerio.consumer.beans.TimeBucket;
import com.melnerio.consumer.beans.TimeBucketFilter;
import com.melnerio.consumer.utils.DateFormats;
import com.melnerio.consumer.utils.ToastUtils;

import app.databinding.FilterSwitchesBaseBinding;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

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
        // Set before the fragment is created because the fragment's dialog and broadcast code use
        // this static reference as their Context; it always points at the most recently created
        // instance.
        instance = this;
        // Loaded before the fragment's view exists, since bindFilters reads these AppSettings
        // flags; the commit below is carried out after onCreate returns.
        AppSettings.loadSettings(this);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // No layout is set here; the fragment fills android.R.id.content directly.
        ft.replace(android.R.id.content, new TimeBucketFilterFragment(), null);
        ft.commit();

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
            // Finishes the activity, running a shared-element return transition if one is set;
            // true marks home as handled.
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
            // Built on the static activity instance rather than getActivity, so
            // TimeBucketFilterActivity.onCreate must have run first. OK passes this fragment and
            // the bucket to DialogConfirmListener.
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
            // Switch states come from the in-memory AppSettings flags. The listeners are attached
            // before this runs, so a setChecked that changes a switch's state reaches that
            // switch's TimeBucketCheckedListener.
            binding.mtMorningSwitch.setChecked(AppSettings.filterMt6am12pm);
            binding.mtAfternoonSwitch.setChecked(AppSettings.filterMt12pm6pm);
            binding.mtEveningSwitch.setChecked(AppSettings.filterMt6pm12am);
            binding.fsMorningSwitch.setChecked(AppSettings.filterFs6am12pm);
            binding.fsAfternoonSwitch.setChecked(AppSettings.filterFs12pm6pm);
            binding.fsEveningSwitch.setChecked(AppSettings.filterFs6pm12am);
            // A bucket with zero counted spaces hides its clear button; INVISIBLE keeps the
            // button's layout space.
            if (DateFormats.countSpacesInBucket(BucketFilter.monThu6am12pm) == 0) {
                binding.mtMorningClearButton.setVisibility(View.INVISIBLE);
            }

            if (DateFormats.countSpacesInBucket(BucketFilter.monThu12pm6pm) == 0) {
                binding.mtAfternoonClearButton.setVisibility(View.INVISIBLE);
            }

            if (DateFormats.countSpacesInBucket(BucketFilter.monThu6pm12am) == 0) {
                binding.mtEveningClearButton.setVisibility(View.INVISIBLE);
            }

            if (DateFormats.countSpacesInBucket(BucketFilter.friSun6am12pm) == 0) {
                binding.fsMorningClearButton.setVisibility(View.INVISIBLE);
            }

            if (DateFormats.countSpacesInBucket(BucketFilter.friSun12pm6pm) == 0) {
                binding.fsAfternoonClearButton.setVisibility(View.INVISIBLE);
            }

            if (DateFormats.countSpacesInBucket(BucketFilter.friSun6pm12am) == 0) {
                binding.fsEveningClearButton.setVisibility(View.INVISIBLE);
            }
            binding.mtAfternoonSwitch.setChecked(AppSettings.filterMt12pm6pm);
            binding.mtEveningSwitch.setChecked(AppSettings.filterMt6pm12am);
            binding.fsMorningSwitch.setChecked(AppSettings.filterFs6am12pm);
            binding.fsAfternoonSwitch.setChecked(AppSettings.filterFs12pm6pm);
            binding.fsEveningSwitch.setChecked(AppSettings.filterFs6pm12am);

            /* set text for bucket names */
            binding.mtMorningTitle.setText(getString(R.string.filter_6am_12pm)
                    + " (" + DateFormats
                    .countSpacesInBucket(BucketFilter.monThu6am12pm) + ")");
            binding.mtAfternoonTitle.setText(getString(R.string.filter_12pm_6pm)
                    + " (" + DateFormats
                    .countSpacesInBucket(BucketFilter.monThu12pm6pm) + ")");
            binding.mtEveningTitle.setText(getString(R.string.filter_6pm_12am)
                    + " (" + DateFormats
                    .countSpacesInBucket(BucketFilter.monThu6pm12am) + ")");
            binding.fsMorningTitle.setText(getString(R.string.filter_6am_12pm)
                    + " (" + DateFormats
                    .countSpacesInBucket(BucketFilter.friSun6am12pm) + ")");
            binding.fsAfternoonTitle.setText(getString(R.string.filter_12pm_6pm)
                    + " (" + DateFormats
                    .countSpacesInBucket(BucketFilter.friSun12pm6pm) + ")");
            binding.fsEveningTitle.setText(getString(R.string.filter_6pm_12am)
                    + " (" + DateFormats
                    .countSpacesInBucket(BucketFilter.friSun6pm12am) + ")");
        }

        /**
         * Asks for confirmation before clearing the clicked bucket.
         * 
         * @param view - View.
         */
        public final void onClearClicked(View view) {
            // Matched by view identity; a view that is none of the six clear buttons does nothing.
            FilterSwitchesBaseBinding vbb = binding;
            if (view == vbb.mtMorningClearButton) {
                this.showClearWarning(BucketFilter.monThu6am12pm);
            } else if (view == vbb.mtAfternoonClearButton) {
                this.showClearWarning(BucketFilter.monThu12pm6pm);
            } else if (view == vbb.mtEveningClearButton) {
                this.showClearWarning(BucketFilter.monThu6pm12am);
            } else if (view == vbb.fsMorningClearButton) {
                this.showClearWarning(BucketFilter.friSun6am12pm);
            } else if (view == vbb.fsAfternoonClearButton) {
                this.showClearWarning(BucketFilter.friSun12pm6pm);
            } else if (view == vbb.fsEveningClearButton) {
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

            // The logged key is the view's integer id, not a resource name.
            LOG.info("Preference changed for key '" + buttonView.getId() + "'");

            FilterSwitchesBaseBinding vbb = binding;
            // Only the in-memory flag changes here; it reaches saveSettings when the fragment
            // pauses.
            if (buttonView == vbb.mtMorningSwitch) {
                AppSettings.filterMt6am12pm = isChecked;
            } else if (buttonView == vbb.mtAfternoonSwitch) {
                AppSettings.filterMt12pm6pm = isChecked;
            } else if (buttonView == vbb.mtEveningSwitch) {
                AppSettings.filterMt6pm12am = isChecked;
            } else if (buttonView == vbb.fsMorningSwitch) {
                AppSettings.filterFs6am12pm = isChecked;
            } else if (buttonView == vbb.fsAfternoonSwitch) {
                AppSettings.filterFs12pm6pm = isChecked;
            } else if (buttonView == vbb.fsEveningSwitch) {
                AppSettings.filterFs6pm12am = isChecked;
            }
            // Sent on every call, even when buttonView matches none of the six switches.
            LocalBroadcastManager.getInstance(TimeBucketFilterActivity.instance)
                    .sendBroadcast(new Intent("com.melnerio.consumer.settings_changed"));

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

            // attachToRoot is false because the fragment manager adds the returned root to the
            // container itself.
            binding = DataBindingUtil.inflate(inflater, R.layout.time_buckets_layout,
                    container,
                    false);
            // Each clear button gets its own TimeBucketClickListener, numbered 0 to 5 in the order
            // mt then fs, morning to evening.
            binding.mtMorningClearButton.setOnClickListener(new TimeBucketClickListener(this, 0));
            binding.mtAfternoonClearButton.setOnClickListener(new TimeBucketClickListener(this, 1));
            binding.mtEveningClearButton.setOnClickListener(new TimeBucketClickListener(this, 2));
            binding.fsMorningClearButton.setOnClickListener(new TimeBucketClickListener(this, 3));
            binding.fsAfternoonClearButton.setOnClickListener(new TimeBucketClickListener(this, 4));
            binding.fsEveningClearButton.setOnClickListener(new TimeBucketClickListener(this, 5));

            binding.mtMorningSwitch.setOnCheckedChangeListener(new TimeBucketCheckedListener(this, 2));
            binding.mtAfternoonSwitch.setOnCheckedChangeListener(new TimeBucketCheckedListener(this, 3));
            binding.mtEveningSwitch.setOnCheckedChangeListener(new TimeBucketCheckedListener(this, 4));
            binding.fsMorningSwitch.setOnCheckedChangeListener(new TimeBucketCheckedListener(this, 5));
            binding.fsAfternoonSwitch.setOnCheckedChangeListener(new TimeBucketCheckedListener(this, 0));
            binding.fsEveningSwitch.setOnCheckedChangeListener(new TimeBucketCheckedListener(this, 1));

            // Runs after all listeners are attached; see bindFilters.
            bindFilters();

            return binding.getRoot();
        }

        @Override
        public final void onPause() {
            // Saved before super.onPause on every pause, so leaving the screen passes any switch
            // changes made since the last save to saveSettings.
            AppSettings.saveSettings(this.getActivity());
            super.onPause();
        }

    }

}
