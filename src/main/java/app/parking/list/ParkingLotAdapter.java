/*
 * Fills each RecyclerView row of the parking list from the Parkable at the same list position: the
 * name with a restricted mark, distance in miles, a walking estimate, the rate or closed state,
 * occupancy color and text, a thumbnail, format text, amenity icons and click handlers. The list
 * is read in place, so the item count and each bind follow whatever the caller keeps in it.
 * Thumbnails come from a static map keyed by title that all adapter instances share; on a miss, a
 * background task is started and recorded in tasks under its position.
 */
package app.parking.list;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ThumbnailScrollListener;

import com.google.android.gms.analytics.Tracker;
import app.databinding.ParkingLotItemBinding;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.parkable.Parkable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.HashMap;
import java.util.List;

/**
 * This is the main view adapter that shows parking list results. 
 */
public final class ParkingLotAdapter extends RecyclerView.Adapter
{    
    /**
     * Thumbnail download tasks, keyed by list position.
     */
    public final HashMap<Integer, AsyncTask> tasks = new HashMap<>();

    /**
     * Thumbnails cached by parkable title (over list redraws).
     */
    public static final HashMap<String, Bitmap> thumbnailCache = new HashMap<>(50);

    /**
     * The Parkable display data objects that will be displayed
     */
    public final List parkables;

    public final com.google.gson.internal.UserParser cache;

    /**
     * The Activity to which we are attached
     */
    public final MainActivity activity;
    
    /**
     * This is the LayoutManager of the attached recycler view.
     */
    public final LinearLayoutManager layoutManager;
    
    public final ThumbnailScrollListener scrollListener;
    
    public final Tracker tracker;
    
    /**
     * The logger is named after MainActivity, not after this class.
     */
    public final Logger log = LoggerFactory.getLogger(MainActivity.class);
    

    /**
     * @param activity The Activity to which we are attached
     */
    public ParkingLotAdapter(final MainActivity activity, 
    		LinearLayoutManager layoutManager, List parkables)
    {
        this.activity = activity;
        this.parkables = parkables;
        this.layoutManager = layoutManager;
        this.scrollListener = new ThumbnailScrollListener(this, 1);
        // The activity's application object must be the app's own Application subclass that
        // provides getTracker, or this cast throws ClassCastException.
        tracker = ((MelnerioApplication)activity.getApplication()).getTracker();
        cache = new com.google.gson.internal.UserParser(7);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        // Items are cast to Parkable on each read, so the list must hold only Parkable objects.
        final Parkable parkable = (Parkable)parkables.get(position);
        
        ParkingLotViewHolder holder = (ParkingLotViewHolder)viewHolder;
        
        // The spinner is tinted with the primary color on every bind; SRC_ATOP keeps the
        // drawable's shape and replaces its color.
        holder.binding.progressBar.getIndeterminateDrawable().
        		setColorFilter(activity.getResources().
        		getColor(R.color.app_primary), android.graphics.PorterDuff.Mode.SRC_ATOP);

        // Assign the title
        holder.binding.nameText.setText(parkable.name);
        holder.binding.thumbnailImage.setTag(parkable);

        // type must not be null here; the match ignores case, so "RESTRICTED" also gets the
        // suffix.
        if (parkable.type.equalsIgnoreCase("Restricted"))
        {
        	// The suffix is added to the name just set, giving the name, a space, then the
        	// restricted word in parentheses.
        	holder.binding.nameText.setText(holder.binding.nameText.getText().toString()+" ("+
        		activity.getString(R.string.restricted)+")");
        }
        
        // Assign the distance
        float meters = parkable.getDistance(activity.fetchCurrentLocation(), activity.currentLocation);
        // 1609.34 meters make one mile, so 3218.68 meters become 2.0, shown with one decimal and
        // the miles word.
        float miles = meters / 1609.34f;
        String distance = String.format("%.1f %s", miles, activity.getString(R.string.miles));

        holder.binding.distanceText.setText(distance);
        
        // Assign the walking distance
        int walkingMinutes =  (int)Math.ceil(parkable.getDistance(activity.fetchCurrentLocation(),
        		activity.currentLocation) / 1609.34f / 3.0f * 60);

        // Walking time assumes 3 miles an hour: 1 mile gives ceil(20.0) = 20 minutes, while 2.4
        // miles gives 48 and hides the text. INVISIBLE keeps the text's space, so the row layout
        // does not shift.
        if (walkingMinutes > 45)
        {
            holder.binding.walkTimeText.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.binding.walkTimeText.setVisibility(View.VISIBLE);
            // Let's say 60 minutes is ~3 miles
            holder.binding.walkTimeText.setText(" - " + walkingMinutes + " " + activity.getString(R.string.minute_walk));
        }

        // Views are recycled, so both branches set rateText and reserveButton to clear the
        // reserve state left by an earlier item.
        if (parkable.isReservable())
        {
            holder.binding.rateText.setVisibility(View.GONE);
            holder.binding.reserveButton.setVisibility(View.VISIBLE);

            holder.binding.reserveButton.setOnClickListener(new androidx.appcompat.widget.ReserveButtonClickListener(3, this, parkable));
        }
        else
        {
            holder.binding.rateText.setVisibility(View.VISIBLE);
            holder.binding.reserveButton.setVisibility(View.GONE);
        }

        holder.binding.getRoot().setAlpha(1f);

        // assign rate (or closed)
        if (parkable.isOpen() && parkable.haveRate())
        {
            // Rate text and reserve button show the same value: the currency string followed by
            // the rate to two decimals, so a rate of 2.5 shows as the currency followed by "2.50".
            holder.binding.rateText.setText(parkable.currency + String.format("%.2f", parkable.getRate()));
            holder.binding.reserveButton.setText(parkable.currency + String.format("%.2f", parkable.getRate()));
        }
        else if (!parkable.isOpen())
        {
            // A closed lot shows the closed word whether or not it has a rate, because this branch
            // is checked before the no-rate one.
            holder.binding.rateText.setText(activity.getString(R.string.closed));
            holder.binding.reserveButton.setText(activity.getString(R.string.closed));
            // The row is dimmed only on the closed branch; every bind first restores full alpha
            // above.
            holder.binding.getRoot().setAlpha(0.7f);
        }
        else if (!parkable.haveRate())
        {
            // Reached only for an open lot without a rate.
            holder.binding.rateText.setText(activity.getString(R.string.double_dash));
            holder.binding.reserveButton.setText(activity.getString(R.string.double_dash));
        }

        // If the sensor is working, show the occupancy/monitor
        if (parkable.haveOccupancy)
        {
            holder.binding.occupancyText.setVisibility(View.VISIBLE);
            
            int colorIndex = 0;
            
            // An occPct of -1 means there is no percentage; then only occFull selects index 2, and
            // otherwise the index stays 0.
            if (parkable.occPct != -1)
            {
                // Green maps to 0, Orange to 1, and any other value, null included, to 2; the
                // index selects a color resource from Parkable.OCCUPANCY_COLORS.
                Parkable.Color c = parkable.getOccupancyColor();

                if (c == Parkable.Color.Green)
                {
                	colorIndex = 0;
                }
                else if (c == Parkable.Color.Orange)
                {                    
                	colorIndex = 1;
                }
                else
                {
                	colorIndex = 2;
                }
            }

            else if (parkable.occFull)
            {
            	colorIndex = 2;
            }

            holder.binding.occupancyText.setTextColor(activity.getResources().
            				getColor(Parkable.OCCUPANCY_COLORS[colorIndex]));
            
            holder.binding.occupancyText.setText(parkable.getOccupancyText());
            
            // Text and color are still set, but a closed lot hides the occupancy line.
            if (!parkable.isOpen())
            {
            	holder.binding.occupancyText.setVisibility(View.GONE);
            }
        }
        else
        {
            holder.binding.occupancyText.setVisibility(View.GONE);
        }
        
        if (parkable.thumbsUri != null)
        {        	
        	// The cache is keyed by title, so two parkables with the same title share one
        	// thumbnail.
        	if (thumbnailCache.get(parkable.getTitle()) == null)
        	{
        		// get thumbnail
        		ThumbnailTask task = new ThumbnailTask(holder, this, parkable);
        		// A later bind at the same position replaces the earlier task in the map.
        		tasks.put(position, task);
        		task.execute(parkable.thumbsUri);
        	}
        	else
        	{
        		holder.binding.thumbnailImage.setImageBitmap(thumbnailCache.get(parkable.getTitle()));
        	}
        }
        else
        {
        	// Clears any bitmap left by the previous item of a recycled row.
        	holder.binding.thumbnailImage.setImageBitmap(null);
        }

        if (parkable instanceof Facility)
        {
            Facility facility = (Facility)parkable;
            holder.binding.formatText.setText(facility.format);
        }
        else
        {
            // Rows that aren't facilities clear the format text a recycled facility row may have
            // left.
            holder.binding.formatText.setText("");
        }
        
        // A recycled row keeps the amenity icons of its earlier item, so they are cleared first.
        holder.binding.facilityLayout.removeAllViews();
        if (parkable instanceof Facility)
        {
        	LinearLayout layout = holder.binding.facilityLayout;
        	
        	layout.getViewTreeObserver().addOnGlobalLayoutListener(
        			new FacilityLayoutListener(this, (Facility)parkable, holder));
        }

        // A new row click listener replaces the last one on each bind, so clicks reach a listener
        // that holds the currently bound parkable.
        holder.binding.getRoot().setOnClickListener(new ParkingLotClickListener(holder, this, parkable));
        
        log.info("Added view parking");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
		// attachToRoot is false because RecyclerView adds the row to the parent itself.
		ParkingLotItemBinding b = DataBindingUtil.inflate(LayoutInflater.
									from(activity), R.layout.parking_lot_item, parent, false);

        return new ParkingLotViewHolder(b);
    }

    @Override
    public int getItemCount()
    {
        // Counts the caller's list directly; RecyclerView only sees changes to it after a notify
        // call.
        return parkables.size();
    }
    
    @Override
    public long getItemId(int i)
    {
    	// The marker id must be a decimal number string; a non-numeric id throws
    	// NumberFormatException.
    	return Long.parseLong(((Parkable)parkables.get(i)).getMarkerId(activity));
    }
}
