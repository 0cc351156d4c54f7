/*
 * Fills a details card for whichever parkable the shared SelectedParkableManager currently holds.
 * onCreateView caches the MainActivity and the manager and inflates the card, and onViewCreated
 * posts the first refreshSpaceDetails. That refresh resets every view, starts an ImageLoadTask for
 * the thumbnail, and writes the name, distance, walking time, price or reserve button, occupancy
 * and amenity icons. Three listeners created with the fragment are attached to the button
 * container, the header and the action button.
 */
package com.melnerio.consumer.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.Tracker;

import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.beans.SelectedParkableManager;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.meter.Meter;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.ui.RobotoTextView;
import com.melnerio.consumer.utils.LocationTracker;
import app.databinding.ProgressContentBinding;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpaceDetailsFragment extends Fragment
{
    /**
     * Static, so every instance shares the placeholder bitmap, which is decoded only while the
     * field is still null.
     */
    public static Bitmap defaultThumb;
    public final Logger log = LoggerFactory.getLogger(SpaceDetailsFragment.class);
    public com.google.gson.internal.UserParser gsonHelper;
    public ProgressContentBinding binding;
    public Tracker appComponent;
    public MainActivity mainActivity;
    /**
     * Built when the fragment is constructed, before any view exists; onCreateView attaches them
     * to views.
     */
    public final MapInfoClickListener directionsListener = new MapInfoClickListener(this, 0);
    public final MapInfoClickListener reserveListener = new MapInfoClickListener(this, 1);
    public final ReserveButtonClickListener reserveLotListener = new ReserveButtonClickListener(this);
    /**
     * The last thumbnail load started; kept so the next refresh can cancel it.
     */
    public ImageLoadTask thumbLoadTask;
    public SelectedParkableManager selectedManager;

    public final void refreshSpaceDetails()
    {
        // Returns without touching the views when nothing is selected, so the card keeps its last
        // content.
        Parkable parkable = this.selectedManager.getCurrent();

        if (parkable == null)
        {
            return;
        }

        // Every view is reset first because the same card is reused across parkables; for example,
        // restoring alpha to 1.0 undoes the dimming a closed parkable gets below.
        this.binding.iconImage.setVisibility(View.GONE);
        this.binding.priceText.setVisibility(View.GONE);
        this.binding.timeText.setText("");
        this.binding.iconImage.setAlpha(1.0f);
        this.binding.progressBar.setVisibility(View.VISIBLE);

        // A pending or running load is cancelled so that a slower load for the previous parkable
        // cannot deliver its image after this one; a cancelled AsyncTask gets onCancelled instead
        // of onPostExecute.
        if (this.thumbLoadTask != null
                && (this.thumbLoadTask.getStatus() == AsyncTask.Status.RUNNING || this.thumbLoadTask.getStatus() == AsyncTask.Status.PENDING))
        {
            this.thumbLoadTask.cancel(true);
        }

        if (defaultThumb == null)
        {
            defaultThumb = BitmapFactory.decodeResource(getResources(), R.drawable.default_thumb);
        }

        // A new task is created each time because an AsyncTask can be executed only once.
        this.thumbLoadTask = new ImageLoadTask(this, defaultThumb);
        this.thumbLoadTask.execute(parkable.thumbsUri);

        this.binding.detailText.setText(parkable.name);

        // meters to miles
        float distance = parkable.getDistance(LocationTracker.getLastLocation(), this.mainActivity.center) / 1609.34f;

        // Example: 2414 m gives about 1.5, printed with one decimal; String.format uses the
        // default locale, so some locales print a comma.
        this.binding.subtitleText.setText(String.format("%.1f %s", distance, this.getString(R.string.miles)));

        // walking time in minutes at 3 miles per hour, rounded up
        int timeToWalk = (int) Math.ceil(distance / 3.0f * 60.0f);
        // maximum minute walk time
        int maxWalkableTime = 45;
        // Example: 1.5 mi gives ceil(30.0) = 30 minutes and shows the footer, while 3.0 mi gives
        // 60, which is over 45, so the footer is made invisible but keeps its space.
        if (timeToWalk > maxWalkableTime)  // parkable is too far to walk
        {
            this.binding.footerText.setVisibility(View.INVISIBLE);
        }
        else
        {
            this.binding.footerText.setVisibility(View.VISIBLE);
            String time = " - " + timeToWalk + " " + this.getString(R.string.minute_walk);
            this.binding.footerText.setText(time);
        }

        // Open with a rate shows the currency plus the rate to two decimals; closed shows the
        // closed text and dims the icon to 0.7; open without a rate shows a double dash.
        if (parkable.isOpen() && parkable.haveRate())
        {
            this.binding.titleText.setText(parkable.currency + String.format("%.2f", parkable.getRate()));
        }
        else if (!parkable.isOpen())
        {
            this.binding.titleText.setText(this.getString(R.string.closed));
            this.binding.iconImage.setAlpha(0.7f);
        }
        else if (!parkable.haveRate())
        {
            this.binding.titleText.setText(this.getString(R.string.double_dash));
        }

        boolean isFacility = parkable instanceof Facility;
        if (isFacility)
        {
            // Facilities also fill timeText from their format string; other parkables keep the
            // empty text set by the reset.
            String time = ((Facility) parkable).format;

            this.binding.timeText.setText(time);
        }
        // For reservable parkables the action button replaces the title, showing the rate when
        // there is one and otherwise the lot or on-street reserve label.
        if (parkable.isReservable())
        {
            this.binding.titleText.setVisibility(View.GONE);
            this.binding.actionButton.setVisibility(View.VISIBLE);

            if (parkable.haveRate())
            {
                this.binding.actionButton.setText(parkable.currency + String.format("%.2f", parkable.getRate()));
            }
            else if (isFacility)
            {
                this.binding.actionButton.setText(this.getString(R.string.reserve_lot));
            }
            else
            {
                this.binding.actionButton.setText(this.getString(R.string.reserve_onstreet));
            }
        }
        else
        {
            this.binding.titleText.setVisibility(View.VISIBLE);
            this.binding.actionButton.setVisibility(View.GONE);
        }

        if (parkable.haveOccupancy)
        {
            // priceText is made visible only in this branch; everywhere else it stays hidden from
            // the reset at the top.
            if(parkable instanceof Meter && ((Meter)parkable).getSelectedSegment().isOpen == 0){

                this.binding.messageText.setVisibility(View.GONE);
                this.binding.titleText.setVisibility(View.GONE);
                this.binding.priceText.setVisibility(View.VISIBLE);

            }

            this.binding.messageText.setVisibility(View.VISIBLE);

            // index into Parkable.OCCUPANCY_COLORS: 0 green, 1 orange, 2 otherwise
            int color = 2;
            // occPct == -1 is handled as having no percentage, and the colour then comes from
            // occFull: not full gives 0, full stays 2. With a percentage, Green maps to 0, Orange
            // to 1 and any other colour to 2.
            if (parkable.occPct != -1)
            {
                Parkable.Color occupancyColor = parkable.getOccupancyColor();
                if (occupancyColor == Parkable.Color.Green)
                {
                    color = 0;
                }
                else if (occupancyColor == Parkable.Color.Orange)
                {
                    color = 1;
                }
            }
            else if (!parkable.occFull)
            {
                color = 0;
            }

            this.binding.messageText.setTextColor(this.getResources().getColor(Parkable.OCCUPANCY_COLORS[color]));
            this.binding.messageText.setText(parkable.getOccupancyText());

            // Closed parkables hide the occupancy text even though it was filled in above.
            if (!parkable.isOpen())
            {
                this.binding.messageText.setVisibility(View.GONE);
            }
        }
        else
        {
            this.binding.messageText.setVisibility(View.GONE);
        }

        // type must be non-null here; a Restricted parkable gets the restricted label appended to
        // the name set earlier.
        if (parkable.type.equalsIgnoreCase("Restricted"))
        {
            this.binding.detailText.setText(this.binding.detailText.getText().toString() + " (" + this.getString(R.string.restricted) + ")");
        }

        // Icons left from the previous parkable are cleared before new ones are added.
        this.binding.contentContainer.removeAllViews();
        if (isFacility)
        {
            Facility facility = (Facility) parkable;

            // The width left for icons is the container width minus whichever of the action button
            // or the title is showing; getWidth returns 0 until layout has run.
            int buttonWidth;
            if (facility.isReservable())
            {
                buttonWidth = this.binding.actionButton.getWidth();
            }
            else
            {
                buttonWidth = this.binding.titleText.getWidth();
            }

            int containerWidth = this.binding.contentContainer.getWidth();
            int availableWidth = containerWidth - buttonWidth;

            int amenityCount = facility.amenities.size();
            int amenityIconSizePx = (int) (AppConstants.dp1 * 20.0f);
            int amenityMarginSizePx = (int) (AppConstants.dp1 * 2.0f);

            // added counts slots already taken and starts at 1, which keeps one slot free for the
            // ellipsis; it is pre-incremented in the width check below, and skipped amenities do
            // not advance it.
            for (int i = 0, added = 1; i < amenityCount; i++)
            {
                int id = facility.findAmenityResourseById(facility.amenities.get(i).id, true);

                // A resource id of 0 means there is no icon for this amenity, so it takes no slot.
                if (id == 0)
                {
                    continue;
                }

                ImageView iv = new ImageView(this.binding.contentContainer.getContext());
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(amenityIconSizePx, amenityIconSizePx);

                param.setMargins(amenityMarginSizePx, 0, amenityMarginSizePx, 0);
                iv.setLayoutParams(param);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setImageResource(id);

                int amenitiesColor = this.getResources().getColor(R.color.amenity_porter);
                iv.getDrawable().setColorFilter(new PorterDuffColorFilter(amenitiesColor, PorterDuff.Mode.SRC_ATOP));

                // no room for another icon: show an ellipsis instead
                if (availableWidth < (int) (AppConstants.dp1 * 4.0f + amenityIconSizePx) * ++added)
                {
                    // Example with dp1 = 1: each slot is 24 px (4 + 20) and availableWidth is 100.
                    // Icons 1 to 3 pass at 48, 72 and 96 px; the fourth would need 120, so an
                    // ellipsis is added in its place and the loop stops.
                    RobotoTextView tv = new RobotoTextView(this.binding.contentContainer.getContext());
                    param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    param.setMargins(amenityMarginSizePx, 0, 0, 0);
                    tv.setLayoutParams(param);
                    tv.setText("...");
                    this.binding.contentContainer.addView(tv);

                    break;
                }

                this.binding.contentContainer.addView(iv);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.gsonHelper = new com.google.gson.internal.UserParser(7);
        this.appComponent = ((MelnerioApplication) getActivity().getApplication()).getTracker();
        // The host must be a MainActivity; its selectedParkableManager is read once here and kept
        // for later refreshes.
        this.mainActivity = (MainActivity) getActivity();
        this.selectedManager = this.mainActivity.selectedParkableManager;
        new User();

        // Inflate our UI from its binding layout
        this.binding = (ProgressContentBinding) DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.space_details_layout, container, false);
        this.binding.buttonContainer.setOnClickListener(this.directionsListener);
        this.binding.headerContainer.setOnClickListener(this.reserveListener);
        this.binding.actionButton.setOnClickListener(this.reserveLotListener);

        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Posted rather than run directly so that the first refresh happens after the views have
        // been attached and measured, giving the getWidth calls real sizes.
        this.binding.iconImage.post(() -> {
            this.refreshSpaceDetails();
        });
    }
}
