/*
 * Fills a details panel for the parkable currently held by the activity's SelectedParkableManager:
 * name, distance and walking time, cost or reserve button, occupancy colour, amenity icons, and a
 * thumbnail downloaded by an AsyncTask. onCreateView collects the host activity, analytics tracker
 * and selection manager and binds the views. onViewCreated posts refreshSpaceDetails so it runs
 * after layout, when the widths used to fit the amenity icons are known. Click handlers, wired up
 * by ParkingDetailsFragment_ViewBinding, open directions, the details screen or a reservation
 * screen, and record analytics events. The static defaultThumb is shared by all instances and is
 * the placeholder the loader returns when there is no usable URL or decoding yields nothing.
 */
package com.melnerio.consumer.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnerio.consumer.ApiConfig;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.activity.ParkableDetailsActivity;
import com.melnerio.consumer.activity.ReservationDetailsActivity;
import com.melnerio.consumer.activity.WebViewActivity;
import com.melnerio.consumer.beans.SelectedParkableManager;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.meter.Meter;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.service.ServerAgent;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;
import com.melnerio.consumer.utils.ApiRequest;
import com.melnerio.consumer.utils.LocationUtils;
import com.melnerio.consumer.utils.MessageUtils;

import java.io.BufferedInputStream;
import java.util.HashMap;

import layers.LayerFilter;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.DurationFormatter;

/**
 * Space details panel
 */
public class ParkingDetailsFragment extends Fragment {

    /**
     * The thumbnail loader reports download and close errors through this logger, and the details
     * click logs the selected title.
     */
    public final qb.b_2 log = qb.c_2.b(ParkingDetailsFragment.class);

    /**
     * The views below are assigned by ParkingDetailsFragment_ViewBinding during onCreateView and
     * set back to null by its unbind, so they are only usable while the view exists.
     */
    @BindView(R.id.lot_thumb)
    ImageView spaceThumb;
    @BindView(R.id.space_format)
    RobotoTextView spaceFormat;
    @BindView(R.id.lot_image_progress)
    ProgressBar lotImageProgress;
    @BindView(R.id.space_distance)
    RobotoTextView spaceDistance;
    @BindView(R.id.lot_cost)
    RobotoTextView spaceCost;
    @BindView(R.id.space_title)
    RobotoTextView spaceName;
    @BindView(R.id.reserve)
    RobotoButton reserveBtn;
    @BindView(R.id.amenities)
    LinearLayout amenitiesLayout;
    @BindView(R.id.space_closed_title)
    RobotoTextView spaceClosedTitle;
    @BindView(R.id.travel_time)
    public RobotoTextView travelTime;
    @BindView(R.id.occupancy)
    RobotoTextView occupancy;
    /** default thumbnail, decoded once */
    public static Bitmap defaultThumb;
    /** for loading thumbnail */
    public ThumbnailLoader thumbLoader;
    public DurationFormatter eventTracker;
    public AnalyticsClient analytics;
    /**
     * Set in onCreateView; refreshSpaceDetails and the click handlers dereference these without
     * null checks, so none of them may run before the view is created.
     */
    public MainActivity mainActivity;
    public SelectedParkableManager selectedParkableManager;
    /**
     * Rebuilds every panel view from the current selection and returns with the panel untouched
     * when nothing is selected.
     */
    public final void refreshSpaceDetails() {

        Parkable p = selectedParkableManager.getCurrent();
        if(p == null)
            return;

        // Clears what a previous selection left behind: the thumb stays hidden behind the progress
        // bar until the loader's onPostExecute shows it, and any dimming applied to a closed space
        // is undone.
        spaceThumb.setVisibility(View.GONE);

        spaceClosedTitle.setVisibility(View.GONE);
        spaceFormat.setText("");
        spaceThumb.setAlpha(1.0f);

        lotImageProgress.setVisibility(View.VISIBLE);
        // An earlier download that is still pending or running is cancelled so its bitmap cannot
        // land on this selection; a cancelled AsyncTask calls onCancelled instead of
        // onPostExecute.
        if(thumbLoader!=null && (thumbLoader.getStatus() == AsyncTask.Status.RUNNING || thumbLoader.getStatus() == AsyncTask.Status.PENDING))
            thumbLoader.cancel(true);

        // Decoded once on first use; later refreshes and other instances reuse the same bitmap.
        if (defaultThumb == null)
            defaultThumb = BitmapFactory.decodeResource(getResources(), R.drawable.default_thumb);

        // A new loader is needed on each refresh because an AsyncTask can only be executed once.
        thumbLoader = new ThumbnailLoader(defaultThumb);
        thumbLoader.execute(p.thumbsUri);
        spaceName.setText(p.name);

        float meters = p.getDistance(LocationUtils.getCurrentLocation(), mainActivity.distanceReference);
        // Divides by 1609.34 metres per mile, so 804.67 is shown as "0.5" followed by the miles
        // string.
        spaceDistance.setText(String.format("%.1f %s", meters / 1609.34f, getString(R.string.miles)));
        // Assumes a walking speed of 3 miles per hour, rounded up, so 0.5 mi gives 0.5 / 3 * 60 =
        // 10 minutes. Beyond 2.25 mi (45 minutes) the text is hidden with INVISIBLE, so it still
        // keeps its space in the layout.
        int min = (int) Math.ceil((meters / 1609.34f / 3.0f) * 60);
        if (min > 45) {
            travelTime.setVisibility(View.INVISIBLE);
        } else {
            travelTime.setVisibility(View.VISIBLE);
            travelTime.setText(" - " +min + " " + getString(R.string.minute_walk));
        }
        // If the space is open and has a rate, the text is the currency plus the rate to two
        // decimals, so a rate of 2.5 gives currency + "2.50". If it is closed, the closed string
        // is shown even when a rate exists. If it is open without a rate, a double dash is shown.
        spaceCost.setText((p.isOpen()&&p.haveRate())?(p.currency +String.format("%.2f", p.getRate())):(!p.isOpen()?getString(R.string.closed):(!p.haveRate())?getString(R.string.double_dash):""));
        if (!p.isOpen()) {
            spaceThumb.setAlpha(0.7f);
        }
        // Non-facility types keep the empty format text set at the start of this call.
        if(p instanceof Facility)
            spaceFormat.setText(((Facility) p).format);
        // Reservable spaces show the button in place of the cost text. A space with a rate gets
        // it on the button; otherwise the button shows the lot or on-street label.
        if (p.isReservable()) {
            spaceCost.setVisibility(View.GONE);
            reserveBtn.setVisibility(View.VISIBLE);
            if(p.haveRate())
                reserveBtn.setText(p.currency +String.format("%.2f", p.getRate()));
            else {
                if(p instanceof Facility) {
                    reserveBtn.setText(getString(R.string.reserve_lot));
                }
                else {
                    reserveBtn.setText(getString(R.string.reserve_onstreet));
                }
            }
        } else {
            spaceCost.setVisibility(View.VISIBLE);
            reserveBtn.setVisibility(View.GONE);
        }
        if (p.haveOccupancy) {
            // For a meter whose selected segment reports isOpen as 0, the closed title is shown in
            // place of the cost text.
            if(p instanceof Meter) {
                if(((Meter) p).getSelectedSegment().isOpen==0) {
                    occupancy.setVisibility(View.GONE);
                    spaceCost.setVisibility(View.GONE);
                    spaceClosedTitle.setVisibility(View.VISIBLE);
                }
            }
            occupancy.setVisibility(View.VISIBLE);
            // index into OCCUPANCY_COLORS: 0 green, 1 orange, 2 otherwise
            int colorIndex = 2;
            // An occPct of -1 means there is no percentage, so only occFull decides: not full
            // gives green, and full keeps index 2. When a percentage exists, getOccupancyColor
            // decides, and any colour other than Green or Orange also keeps index 2.
            if (p.occPct != -1) {
                Parkable.Color colorType = p.getOccupancyColor();
                if (colorType == Parkable.Color.Green)
                    colorIndex = 0;
                else if (colorType == Parkable.Color.Orange)
                    colorIndex = 1;
            } else if (!p.occFull) {
                colorIndex = 0;
            }

            // OCCUPANCY_COLORS must hold at least three resource ids, because the index here can
            // be 0, 1 or 2.
            occupancy.setTextColor(getResources().getColor(Parkable.OCCUPANCY_COLORS[colorIndex]));
            occupancy.setText(p.getOccupancyText());

            // A closed space hides occupancy even though it was made visible a few lines above.
            if (!p.isOpen())
                occupancy.setVisibility(View.GONE);
        } else {
            occupancy.setVisibility(View.GONE);
        }
        // type must be non-null. The match ignores case, and the suffix is added to the name set
        // earlier in this call, so repeated refreshes do not stack suffixes.
        if(p.type.equalsIgnoreCase("Restricted")) {
            spaceName.setText(spaceName.getText().toString()+" ("+getString(R.string.restricted)+")");
        }

        // Cleared first so icons from an earlier selection or refresh do not pile up.
        amenitiesLayout.removeAllViews();
        if (p instanceof Facility) {
            Facility facility = (Facility) p;

            // Room for the icons is the container width minus the reserve button or the cost text,
            // whichever this facility shows. These widths are 0 before layout, which is why
            // onViewCreated posts the first refresh.
            int amenityWidth = 0;
            if (facility.isReservable())
                amenityWidth += reserveBtn.getWidth();
            else
                amenityWidth += spaceCost.getWidth();

            int containerWidth = amenitiesLayout.getWidth();
            int maxWidth = containerWidth - amenityWidth;

            // Counts slots starting at 1 and is incremented before each check, so the first icon
            // is tested against two slots.
            int usedWidth = 1;
            // Icons are square, 20 dp on a side, converted to pixels.
            int lineHeight = (int) (20 * ApiConfig.density);

            for (int i = 0; i < facility.amenities.size(); i++) {
                int amenityID = facility.amenities.get(i).id;
                // A resource of 0 means the amenity has no icon; it is skipped before usedWidth
                // grows, so it takes no slot.
                int amenityResource = facility.findAmenityResourseById(amenityID, true);
                if (amenityResource == 0)
                    continue;

                ImageView imageView = new ImageView(amenitiesLayout.getContext());

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(lineHeight, lineHeight);
                int dps = (int) (2.0f * ApiConfig.density);
                params.setMargins(dps, 0, dps, 0);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(amenityResource);
                int color = getResources().getColor(R.color.amenity_porter);
                // SRC_ATOP keeps the icon's shape but paints it in the amenity colour.
                imageView.getDrawable().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
                usedWidth++;

                // Each slot is the icon size plus its two 2 dp margins. At density 2 with maxWidth
                // 200, a slot is 48 px, and the checks are 96, 144, 192, then 240 > 200. So three
                // icons are shown and the fourth becomes "...".
                if (maxWidth < usedWidth * (lineHeight + (int) (4 * ApiConfig.density))) {
                    // The ellipsis takes the place of the icon that did not fit and ends the loop;
                    // the ImageView built for that icon is never added.
                    RobotoTextView dotsText = new RobotoTextView(amenitiesLayout.getContext());
                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    int marginLess = (int) (2.0f * ApiConfig.density);
                    textParams.setMargins(marginLess, 0, 0, 0);
                    dotsText.setLayoutParams(textParams);
                    dotsText.setText("...");
                    amenitiesLayout.addView(dotsText);
                    break;
                } else {
                    amenitiesLayout.addView(imageView);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a MainActivity, otherwise the cast below throws ClassCastException.
        eventTracker = new DurationFormatter();
        analytics = ((MelnerioApplication)getActivity().getApplication()).getTracker();
        mainActivity = (MainActivity) getActivity();
        selectedParkableManager = mainActivity.selectedParkableManager;
        new User();

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.space_details_layout, container, false);
        ButterKnife.a(view, this);
        return view;
    }

    @OnClick(R.id.directions_wrapper)
    public void onDirectionsClick(View view) {
        // With nothing selected, the activity's manager is reset with true and no directions are
        // opened.
        if (selectedParkableManager.getCurrent() == null)
        {
            mainActivity.selectedParkableManager.reset(true);
            return;
        }

        Parkable p = selectedParkableManager.getCurrent();
        // Meters are routed to their coordinate position; every other type is routed to its street
        // address.
        if(p instanceof Meter)
            MessageUtils.showDirectionsToPosition(mainActivity, p.pos, mainActivity.rootLayout);
        else
            MessageUtils.showDirectionsToAddress(mainActivity, p.address, mainActivity.rootLayout);
        DurationFormatter.trackDirectionsClick();
    }
    /**
     * Called on click details parking space
     */
    @OnClick(R.id.lot_details_linear_layout)
    public void onLotDetailsClick(View view) {
        // Unlike the directions click, an empty selection here just returns without resetting the
        // manager.
        if (selectedParkableManager.getCurrent() == null) {
            return;
        }

        Parkable p = selectedParkableManager.getCurrent();
        log.i("Info window clicked: " + p.getTitle());
        // A title containing the localized "your car is here" text marks the saved car: it opens
        // directions to the saved car position instead of the details screen.
        if (p.getTitle().contains(getString(R.string.your_car_is_here))) {
            MessageUtils.showDirectionsToPosition(mainActivity, mainActivity.carLocationManager.getSavedCarPos(), mainActivity.rootLayout);
        } else {
            Intent intent = new Intent(getActivity(), ParkableDetailsActivity.class);

            if (p instanceof Facility) {
                // The bundle goes under "facility" for a Facility and under "meter" for every
                // other type.
                intent.putExtra("facility", p.getBundle());
            } else {
                intent.putExtra("meter", p.getBundle());
            }
            intent.putExtra("FIRST_RUN", mainActivity.firstRun);

            Pair<View, String> imagePair = new Pair<>(spaceThumb, "thumb_icon");

            // Because the activity starts it, the result for request code 5 is delivered to
            // MainActivity's onActivityResult, not to this fragment.
            mainActivity.startActivityForResult(intent, 5);
            HashMap map = new HashMap<>();
            map.put("id", p.id);
            analytics.send(map);
            // JSONObject.put can throw JSONException; it is printed and swallowed so the click
            // still completes after the activity has started.
            try {
                JSONObject properties = new JSONObject();
                properties.put("app client", ApiConfig.getAppClient());
                properties.put("id", p.id);
                properties.put("address", p.address);
                properties.put("address", p.address);
                // Precedence: the facility layer comes first and is refined to reservable, then
                // monthly. The meter layer only counts when the facility layer is off. With no
                // flag set, the label stays empty.
                String layer = "";
                if (LayerFilter.facilityLayer) {
                    layer = "Daily facility layer";
                    if (LayerFilter.reservableLayer) {
                        layer = "Reservable layer";
                    } else if (LayerFilter.monthlyLayer) {
                        layer = "Monthly layer";
                    }
                } else if (LayerFilter.meterLayer) {
                    layer = "Meter layer";
                }

                properties.put("layer", layer);
                properties.put("reservable lot", p.isReservable());
                MelnerioApplication.mixpanel.track("view lot", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @OnClick(R.id.reserve)
    public void onReserveClick(View view) {
        // Unlike the other handlers, this does not check for an empty selection, so the selection
        // must be non-null when the reserve button is clicked.
        Parkable p = selectedParkableManager.getCurrent();
        HashMap map = new HashMap<>();
        map.put("id", p.id);
        analytics.send(map);
        try {
            JSONObject properties = new JSONObject();
            properties.put("id", p.id);
            MelnerioApplication.mixpanel.track("reserve - footer button", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent;
        // The screen chosen depends on the global facility-layer flag, not on the type of p.
        // Without the flag, the web view opens the first reservation's uri, so reservations must
        // not be empty.
        if (LayerFilter.facilityLayer) {
            intent = new Intent(mainActivity, ReservationDetailsActivity.class);
            intent.putExtra("facility", p.getBundle());
        } else {
            intent = new Intent(mainActivity, WebViewActivity.class);
            intent.putExtra("uri", p.reservations.get(0).uri);
            intent.putExtra("meter", p.getBundle());
            intent.putExtra("title", p.getTitle());
        }
        mainActivity.startActivity(intent);
        return;
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        // refresh once the views have been laid out, so their widths are known
        spaceThumb.post(this::refreshSpaceDetails);
    }

    /** Asynchronous loading of space thumb */
    public final class ThumbnailLoader extends AsyncTask<String, Void, Bitmap> {
        /** preview image until loaded */
        public final Bitmap placeholder;

        /**
         * Keeps the bitmap that doInBackground returns whenever there is nothing to download or
         * decoding yields nothing.
         */
        public ThumbnailLoader(Bitmap placeholder) {
            this.placeholder = placeholder;
        }

        /**
         * Runs on a worker thread and uses only the first URL. It returns the placeholder for null
         * or empty params, a null URL, a URL containing "googleapis", or a stream that decodes to
         * null. It returns null when an Exception is thrown.
         */
        @Override
        public final Bitmap doInBackground(String... params) {
            Bitmap res = placeholder;
            if (params == null)
                return res;

            BufferedInputStream stream;
            try {
                if (params.length == 0)
                    return res;

                String url = params[0];
                if (url == null || url.contains("googleapis"))
                    return res;

                ApiRequest apiRequest = new ApiRequest();
                apiRequest.url = params[0];
                stream = apiRequest.openStream();
                Bitmap bitmap;
                // If decoding throws, the stream is closed here before rethrowing, because the
                // close further down is only reached on the normal path.
                try {
                    bitmap = BitmapFactory.decodeStream(stream);
                } catch (Throwable t) {
                    stream.close();
                    throw t;
                }
                if (bitmap != null)
                    res = bitmap;
            } catch (Exception e) {
                // ServerException is logged with toString; other exceptions are logged with their
                // message.
                log.f((e instanceof ServerAgent.ServerException)?e.toString():e.getMessage(), "Error");
                e.printStackTrace();
                // a failed download leaves no image
                return null;
            }
            // A failure to close is logged, but the decoded bitmap is still returned.
            try {
                stream.close();
            } catch (Exception e) {
                log.f((e instanceof ServerAgent.ServerException)?e.toString():e.getMessage(), "Error");
                e.printStackTrace();
            }
            return res;
        }

        /**
         * Runs on the main thread only for a loader that was not cancelled. A null result leaves
         * the thumb visible but empty. The image fades in from transparent over 1000 ms, slowing
         * towards the end.
         */
        @Override
        public final void onPostExecute(Bitmap bitmap) {
            spaceThumb.setVisibility(View.VISIBLE);
            lotImageProgress.setVisibility(View.GONE);
            spaceThumb.setImageBitmap(bitmap);
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setDuration(1000);
            spaceThumb.setAnimation(anim);
        }
    }
}
