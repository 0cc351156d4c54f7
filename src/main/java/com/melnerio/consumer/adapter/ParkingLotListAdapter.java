/*
 * Feeds a RecyclerView of parking places for MainActivity, one row per Parkable in the given list.
 * onBindViewHolder fills a ViewItemHolder with name, distance, walking time, price or reserve
 * button, occupancy, thumbnail and amenity icons, and attaches click listeners that open the
 * details screen or start a reservation. Thumbnails come from a static cache keyed by parkable
 * title, or from a ThumbnailLoadTask recorded in loadingTasks under the row position. The
 * scrollListener field, once added to the list, cancels tasks whose positions fall outside the
 * window around the visible rows. Amenity icons wait for a global layout pass, because how many
 * fit depends on measured widths.
 */
package com.melnerio.consumer.adapter;

import tracking.EventTracker;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.AsyncTask;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnerio.consumer.ApiConfig;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.activity.ParkableDetailsActivity;
import com.melnerio.consumer.activity.ReservationDetailsActivity;
import com.melnerio.consumer.activity.WebViewActivity;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.service.ServerAgent;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;
import com.melnerio.consumer.utils.ApiRequest;
import com.melnerio.consumer.utils.InputFocusHelper;
import com.melnerio.consumer.utils.MessageUtils;
import features.FeatureFlags;
import formatting.DurationFormatter;

import java.io.BufferedInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParkingLotListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so cached bitmaps are shared by every adapter instance and outlive any one of them.
     * Entries are added only by ThumbnailLoadTask after a successful decode and are never removed
     * here, so two parkables with the same title show the same thumbnail.
     */
    public static final HashMap<String, Bitmap> thumbnailCache = new HashMap<>(50);
    public final EventTracker tracker;
    public final qb.b_2 logs = qb.c_2.b(MainActivity.class);
    public final ScrollListener scrollListener;
    public final List<? extends Parkable> parkables;
    public final MainActivity activity;
    public final DurationFormatter helper;
    public final LinearLayoutManager layoutManager;

    /**
     * Maps row position (an Integer) to the ThumbnailLoadTask started for it. A later bind at the
     * same position replaces the entry without cancelling the earlier task, and finished tasks are
     * removed only by cancelUnnecesarryTasks.
     */
    public final HashMap loadingTasks = new HashMap();

    public ParkingLotListAdapter(MainActivity paramActivity, LinearLayoutManager paramLinearLayoutManager, List<? extends Parkable> paramList) {
        activity = paramActivity;
        parkables = paramList;
        layoutManager = paramLinearLayoutManager;
        // Created here but not registered by the adapter; it only has an effect once added to the
        // RecyclerView.
        scrollListener = new ScrollListener();
        tracker = ((MelnerioApplication) paramActivity.getApplication()).getTracker();
        helper = new DurationFormatter();
    }

    public int getItemCount() {
        return parkables.size();
    }

    public long getItemId(int paramInt) {
        // Parses the marker id as a decimal long, so an id that is not numeric throws
        // NumberFormatException.
        return Long.parseLong(parkables.get(paramInt).getMarkerId(activity));
    }

    /**
     * Fills a recycled row. Visibility, alpha and amenity icons are set on every bind, so a reused
     * row keeps neither the 0.7 alpha nor the reserve button of an earlier parkable.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder paramv, int paramInt) {
        Parkable localParkable = parkables.get(paramInt);
        ViewItemHolder localViewItemHolder = (ViewItemHolder) paramv;
        // Reapplied on every bind, tinting the spinner drawable with the primary colour.
        localViewItemHolder.imageLoading.getIndeterminateDrawable().setColorFilter(activity.getResources().getColor(R.color.app_primary), android.graphics.PorterDuff.Mode.SRC_ATOP);
        localViewItemHolder.name.setText(localParkable.name);
        // The tag records which parkable the row currently shows; ThumbnailLoadTask compares
        // against it by identity so that a result for a row rebound in the meantime is dropped.
        localViewItemHolder.thumb.setTag(localParkable);
        if (localParkable.type.equalsIgnoreCase("Restricted")) {
            // The match ignores case, and the suffix is added to the text set just above, giving
            // for example "Main St (" plus the restricted string plus ")".
            localViewItemHolder.name.setText(localViewItemHolder.name.getText().toString() + " (" + activity.getString(R.string.restricted) + ")");
        }
        // metres to miles
        localViewItemHolder.distance.setText(String.format("%.1f %s", new Object[]{Float.valueOf(localParkable.getDistance(activity.getSearchLocation(), activity.currentLocation) / 1609.34F), activity.getString(R.string.miles)}));
        String str1;
        // walking minutes at 3 miles per hour
        int i = (int) Math.ceil(60.0F * (localParkable.getDistance(activity.getSearchLocation(), activity.currentLocation) / 1609.34F / 3.0F));
        // Above 45 minutes the walking time is hidden with INVISIBLE (4), which keeps its space in
        // the layout, instead of GONE; 0 is VISIBLE.
        if (i > 45) {
            localViewItemHolder.travelTime.setVisibility(4);
        } else {
            localViewItemHolder.travelTime.setVisibility(0);
            str1 = " - " + i + " " + activity.getString(R.string.minute_walk);
            localViewItemHolder.travelTime.setText(str1);
        }
        // Only one of cost and reserve is shown, which is why both receive the same label further
        // down.
        if (localParkable.isReservable()) {
            localViewItemHolder.cost.setVisibility(View.GONE);
            localViewItemHolder.reserve.setVisibility(View.VISIBLE);
            localViewItemHolder.reserve.setOnClickListener(new ReserveClickListener(localParkable));
        } else {
            localViewItemHolder.cost.setVisibility(View.VISIBLE);
            localViewItemHolder.reserve.setVisibility(View.GONE);
            localViewItemHolder.reserve.setOnClickListener(null);
        }
        localViewItemHolder.itemView.setAlpha(1.0F);
        // Label priority: the price when the place is open and has a rate; otherwise "closed" with
        // the row dimmed, even if a rate exists; otherwise a double dash. The price is the
        // currency prefix followed by two decimals, so a rate of 2.5 with "$" gives "$2.50".
        if ((localParkable.isOpen()) && (localParkable.haveRate())) {
            localViewItemHolder.cost.setText(localParkable.currency + String.format("%.2f", new Object[]{Float.valueOf(localParkable.getRate())}));
            localViewItemHolder.reserve.setText(localParkable.currency + String.format("%.2f", new Object[]{Float.valueOf(localParkable.getRate())}));
        } else if (!localParkable.isOpen()) {
            localViewItemHolder.cost.setText(activity.getString(R.string.closed));
            localViewItemHolder.reserve.setText(activity.getString(R.string.closed));
            localViewItemHolder.itemView.setAlpha(0.7F);
        } else if (!localParkable.haveRate()) {
            localViewItemHolder.cost.setText(activity.getString(R.string.double_dash));
            localViewItemHolder.reserve.setText(activity.getString(R.string.double_dash));
        }
        if (localParkable.haveOccupancy) {
            localViewItemHolder.occupancy.setVisibility(View.VISIBLE);

            // Picks an index into Parkable.OCCUPANCY_COLORS, reusing i because the walking minutes
            // are no longer needed: 0 for Green, 1 for Orange, 2 for any other colour. Without a
            // percentage (occPct is -1), occFull chooses 2 and anything else chooses 0.
            if (localParkable.occPct != -1) {
                Parkable.Color occupancyColor = localParkable.getOccupancyColor();
                if (occupancyColor == Parkable.Color.Green) {
                    i = 0;
                } else if (occupancyColor == Parkable.Color.Orange) {
                    i = 1;
                } else {
                    i = 2;
                }
            } else if (localParkable.occFull) {
                i = 2;
            } else {
                i = 0;
            }
            localViewItemHolder.occupancy.setTextColor(activity.getResources().getColor(Parkable.OCCUPANCY_COLORS[i]));
            localViewItemHolder.occupancy.setText(localParkable.getOccupancyText());
            // The colour and text are still set first, and the view is then hidden for a closed
            // parkable.
            if (!localParkable.isOpen()) {
                localViewItemHolder.occupancy.setVisibility(View.GONE);
            }
        } else {
            localViewItemHolder.occupancy.setVisibility(View.GONE);
        }
        // Three cases: with no thumbnail uri the image is cleared; on a cache miss by title a
        // download task starts; on a hit the bitmap is set at once.
        if (localParkable.thumbsUri == null) {
            localViewItemHolder.thumb.setImageBitmap(null);
        } else if (thumbnailCache.get(localParkable.getTitle()) == null) {
            ThumbnailLoadTask localThumbnailLoadTask = new ThumbnailLoadTask(localViewItemHolder, this, localParkable);
            // Registered under the adapter position so that scrolling can cancel it; execute
            // passes the uri to doInBackground as its only argument.
            loadingTasks.put(paramInt, localThumbnailLoadTask);
            localThumbnailLoadTask.execute(localParkable.thumbsUri);
        } else {
            localViewItemHolder.thumb.setImageBitmap(thumbnailCache.get(localParkable.getTitle()));
        }
        boolean isFacility = localParkable instanceof Facility;
        if (isFacility) {
            localViewItemHolder.format.setText(((Facility) localParkable).format);
        } else {
            // Clearing the format text for non-facility rows keeps a recycled row from showing a
            // format left over from an earlier facility.
            localViewItemHolder.format.setText("");
        }
        // Old icons are cleared first, because a recycled row keeps its old icons. They are built
        // after layout, since the fit depends on measured widths.
        localViewItemHolder.amenities.removeAllViews();
        if (isFacility) {
            // A fresh listener is added on each facility bind, and it removes itself after its
            // first run.
            localViewItemHolder.amenities.getViewTreeObserver().addOnGlobalLayoutListener(new AmenitiesLayoutListener((Facility) localParkable, localViewItemHolder));
        }
        // A new listener on every bind captures this holder and this parkable, so a click always
        // acts on what the row shows now.
        localViewItemHolder.itemView.setOnClickListener(new ItemClickListener(localViewItemHolder, this, localParkable));

        logs.i("Added view parking");
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View localView = LayoutInflater.from(activity).inflate(R.layout.parking_lot_item, paramViewGroup, false);

        return new ViewItemHolder(localView);
    }


    public class ViewItemHolder extends RecyclerView.ViewHolder {
        @BindView
        public TextView distance;
        @BindView
        public TextView format;
        @BindView
        public ProgressBar imageLoading;
        @BindView
        public LinearLayout amenities;
        @BindView
        public TextView cost;
        @BindView
        public TextView name;
        @BindView
        public TextView occupancy;
        @BindView
        public RobotoButton reserve;
        @BindView
        public TextView travelTime;
        @BindView
        public ImageView thumb;
        /**
         * Refers to the same view as RecyclerView.ViewHolder.itemView, set in the constructor
         * below.
         */
        public final View itemView;

        public ViewItemHolder(View itemView) {
            super(itemView);
            ButterKnife.a(itemView, this);
            this.itemView = itemView;
            // The row view's tag points back at its holder, so code that only has the view can
            // reach the holder.
            itemView.setTag(this);
        }

    }

    public final class ItemClickListener implements View.OnClickListener {
        public final ParkingLotListAdapter adapter;
        public final ViewItemHolder holder;
        public final Parkable parkable;

        public ItemClickListener(ViewItemHolder paramViewItemHolder, ParkingLotListAdapter paramParkingLotListAdapter, Parkable paramParkable) {
            adapter = paramParkingLotListAdapter;
            parkable = paramParkable;
            holder = paramViewItemHolder;
        }

        @Override
        public void onClick(View arg0) {
            // Portrait is locked before the network check, so the lock stays on even when nothing
            // opens because no connection is available.
            activity.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if(InputFocusHelper.isNetworkAvailable(activity)){
                adapter.showDetails(holder, parkable);
            }else{
                MessageUtils.showMessage(R.string.data_connection_unavailable);
            }
        }
    }
    /**
     * Walks loadingTasks: finished tasks are removed; any other task is cancelled with
     * interruption if its position lies outside firstVisible..lastVisible (inclusive) or if it is
     * not yet running. Cancelled tasks stay in the map until a later call finds them FINISHED. For
     * example, with a window of 3..9 a running task at 12 is cancelled, a running task at 5 is
     * kept and a pending task at 5 is cancelled.
     */
    private void cancelUnnecesarryTasks(int firstVisible, int lastVisible) {
        final Iterator iterator = loadingTasks.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            int id = ((Integer) entry.getKey()).intValue();
            ThumbnailLoadTask task = (ThumbnailLoadTask) entry.getValue();

            if (task.getStatus() == AsyncTask.Status.FINISHED) {
                iterator.remove();
            } else if (id < firstVisible || id > lastVisible || task.getStatus() != AsyncTask.Status.RUNNING) {
                task.cancel(true);

            }
        }
    }

    /**
     * Opens the details screen with request code 5, so its result comes back to the activity's
     * onActivityResult. A facility travels under "facility" and any other parkable under "meter",
     * together with the activity's firstRun flag as FIRST_RUN.
     */
    private void showDetails(ViewItemHolder paramViewItemHolder, Parkable paramParkable) {
        ImageView localImageView = paramViewItemHolder.thumb;
        Intent localIntent = new Intent(activity, ParkableDetailsActivity.class).putExtra("FIRST_RUN", activity.firstRun);
        if ((paramParkable instanceof Facility)) {
            localIntent.putExtra("facility", paramParkable.getBundle());
        } else {
            localIntent.putExtra("meter", paramParkable.getBundle());
        }
        new Pair(localImageView, "thumb_icon");
        activity.startActivityForResult(localIntent, 5);
    }

    public final class AmenitiesLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final Facility facility;
        public final ViewItemHolder holder;

        public AmenitiesLayoutListener(Facility paramFacility, ViewItemHolder paramViewItemHolder) {
            facility = paramFacility;
            holder = paramViewItemHolder;
        }

        public void onGlobalLayout() {

            ParkingLotListAdapter adapter = ParkingLotListAdapter.this;
            holder.amenities.removeAllViews();
            // The space for icons is the amenities row width minus the width of whichever of
            // reserve or cost is shown for this facility; both widths exist only after layout,
            // which is why this runs in a global layout listener.
            int buttonWidth = (facility.isReservable() ? holder.reserve : holder.cost).getWidth();
            int width = holder.amenities.getWidth() - buttonWidth;
            // Counts slots, with one slot kept back for the ellipsis; because of the pre-increment
            // below, the first icon needs room for two slots.
            int amenitics = 1;

            for (int i = 0; i < facility.amenities.size(); ++i) {
                // A resource id of 0 means no icon for that amenity, so it is skipped and takes no
                // slot.
                int resourceId = facility.findAmenityResourseById(facility.amenities.get(i).id, true);
                if (resourceId != 0) {
                    ImageView amenity = new ImageView(adapter.activity);
                    float pixels = ApiConfig.density;
                    // Each icon is 20 dp square with 2 dp side margins, converted to pixels with
                    // ApiConfig.density.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (20.0F * pixels), (int) (20.0F * pixels));
                    int marginPx = (int) (2.0F * pixels);
                    params.setMargins(marginPx, 0, marginPx, 0);
                    amenity.setLayoutParams(params);
                    amenity.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    amenity.setImageResource(resourceId);
                    amenity.getDrawable().setColorFilter(new PorterDuffColorFilter(adapter.activity.getResources().getColor(R.color.amenity_porter), PorterDuff.Mode.SRC_ATOP));
                    // stop with an ellipsis once the next icon would not fit
                    if (width < (int) Math.ceil(pixels * 4.0F + (int) (20.0F * pixels)) * ++amenitics) {
                        RobotoTextView ellipsis = new RobotoTextView(adapter.activity);
                        LinearLayout.LayoutParams dotsParams = new LinearLayout.LayoutParams(-2, -1);
                        dotsParams.setMargins(marginPx, 0, 0, 0);
                        ellipsis.setLayoutParams(dotsParams);
                        ellipsis.setText("...");
                        holder.amenities.addView(ellipsis);
                        break;
                    }
                    holder.amenities.addView(amenity);
                }
            }

            adapter.logs.f("Amenities = " + facility.amenities.size(), facility.name);
            // Removing the listener makes this run once per bind, and the removeAllViews call at
            // the top keeps a repeated call from stacking icons.
            holder.amenities.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    public final class ReserveClickListener implements View.OnClickListener {
        public final Parkable parkable;

        public ReserveClickListener(Parkable paramParkable) {
            parkable = paramParkable;
        }

        /**
         * Records the click with the tracker and with analytics, then opens either the native
         * reservation screen or a web view of the first reservation's uri, depending on
         * FeatureFlags.nativeReservations.
         */
        public void onClick(View paramView) {
            DurationFormatter helper = ParkingLotListAdapter.this.helper;
            helper.getClass();
            HashMap localHashMap = new HashMap();
            localHashMap.put("id", parkable.id);
            ParkingLotListAdapter.this.tracker.trackReserveClick(localHashMap);
            try {
                JSONObject localJSONObject = new JSONObject().put("id", parkable.id).put("context", "Parking Lots View");
                MelnerioApplication.analytics.track("Reserve button clicked", localJSONObject);
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
            if (FeatureFlags.nativeReservations) {
                ParkingLotListAdapter.this.activity.startActivity(new Intent(ParkingLotListAdapter.this.activity, ReservationDetailsActivity.class).putExtra("facility", parkable.getBundle()));
            } else {
                ParkingLotListAdapter.this.activity.startActivity(new Intent(ParkingLotListAdapter.this.activity, WebViewActivity.class).putExtra("uri", parkable.reservations.get(0).uri).putExtra("meter", parkable.getBundle()).putExtra("title", parkable.getTitle()));
            }
        }
    }

    public final class ScrollListener extends RecyclerView.OnScrollListener {


        public void onScrolled(RecyclerView paramRecyclerView,
                               int paramInt1, int paramInt2) {
            ParkingLotListAdapter adapter = ParkingLotListAdapter.this;
            // The window starts one below M0()'s value, or at 0 when that value is 0, and ends at
            // M0() plus x(). For example, 4 and 6 give 3..10, and 0 and 6 give 0..6.
            int j = adapter.layoutManager.M0();
            int firstVisible;
            if (j == 0) {
                firstVisible = adapter.layoutManager.M0();
            } else {
                firstVisible = adapter.layoutManager.M0() - 1;
            }

            int lastVisible = adapter.layoutManager.M0()
                    + adapter.layoutManager.x();
            adapter.cancelUnnecesarryTasks(firstVisible, lastVisible);
        }
    }

    public final class ThumbnailLoadTask extends AsyncTask<String, Void, Bitmap> {
        public final ParkingLotListAdapter adapter;
        public final ViewItemHolder holder;
        public final Parkable parkable;

        public ThumbnailLoadTask(ViewItemHolder paramViewItemHolder, ParkingLotListAdapter paramParkingLotListAdapter, Parkable paramParkable) {
            super();
            adapter = paramParkingLotListAdapter;
            holder = paramViewItemHolder;
            parkable = paramParkable;
        }

        /**
         * Returns null without making a request when no uri is given. A decoded bitmap is cached
         * by title on this background thread before it is returned; a null decode is not cached,
         * so the next bind of that parkable tries again.
         */
        public Bitmap doInBackground(String... paramVarArgs) {
            Bitmap bitmap = null;
            try {
                if ((paramVarArgs == null) || (paramVarArgs.length == 0) || (paramVarArgs[0] == null)) {
                    return null;
                } else {
                    ApiRequest request = new ApiRequest();
                    request.uri = paramVarArgs[0];
                    BufferedInputStream in = request.openStream();
                    Bitmap tmpBitmap = null;
                    try {
                        tmpBitmap = BitmapFactory.decodeStream(in);
                        if (tmpBitmap == null) {
                            bitmap = null;
                        } else {
                            thumbnailCache.put(parkable.getTitle(), tmpBitmap);
                            bitmap = tmpBitmap;
                        }
                    } catch (Exception e) {
                        // a bitmap decoded before the failure is still returned
                        bitmap = tmpBitmap;
                        e.printStackTrace();
                    } finally {
                        // The stream is closed on every path once it is open. An exception from
                        // openStream or close reaches the outer catch, and the method still
                        // returns whatever bitmap was assigned, which is null if openStream
                        // failed.
                        in.close();
                    }
                }
            } catch (Exception e) {
                if ((e instanceof ServerAgent.ServerException)) {
                    e.toString();
                } else {
                    e.getMessage();
                }
                e.printStackTrace();
            }
            return bitmap;
        }

        public void onCancelled() {
            // Called in place of onPostExecute for a cancelled task, so this is where the spinner
            // is hidden in that case; the image itself is left unchanged.
            adapter.logs.i("Cancelled - Progress disabled");
            holder.thumb.setVisibility(View.VISIBLE);
            holder.imageLoading.setVisibility(View.GONE);
        }

        /**
         * Runs even when the result is null, which clears the image; a row recycled for another
         * parkable keeps its image. Fades it in over one second.
         */
        public void onPostExecute(Bitmap paramBitmap) {
            adapter.logs.i("onPostExecute - Progress disabled");
            holder.thumb.setVisibility(View.VISIBLE);
            holder.imageLoading.setVisibility(View.GONE);
            if (holder.thumb.getTag() != parkable) {
                return;
            }
            holder.thumb.setImageBitmap(paramBitmap);
            AlphaAnimation localObject = new AlphaAnimation(0.0F, 1.0F);
            localObject.setInterpolator(new DecelerateInterpolator());
            localObject.setDuration(1000L);
            holder.thumb.setAnimation(localObject);
        }

        public void onPreExecute() {
            // Runs on the main thread before doInBackground, replacing the thumbnail with the
            // spinner until onPostExecute or onCancelled switches them back.
            adapter.logs.i("Progress enabled");
            holder.thumb.setVisibility(View.GONE);
            holder.imageLoading.setVisibility(View.VISIBLE);
        }
    }
}
