/*
 * Keeps final references to the views of one parking list row. The constructor sets them once and
 * passes 0 to ViewDataBinding, so the row observes no fields or child bindings. Text values go
 * into RobotoTextViews. Reserving starts from reserveButton, and the thumbnail has its own
 * progress spinner.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

/**
 * Base for a row of the parking list: thumbnail, name, occupancy, format, distance, walk time,
 * amenities, rate and the reserve button.
 */
public abstract class ParkingLotItemBinding extends ViewDataBinding {
    /** Holds the amenity icons of a facility. */
    public final LinearLayout facilityLayout;
    public final RobotoTextView rateText;
    public final RobotoTextView distanceText;
    /** Spins while the thumbnail loads. */
    public final ProgressBar progressBar;
    public final RobotoTextView nameText;
    /**
     * The row's reserve button, a RobotoButton.
     */
    public final RobotoButton reserveButton;
    public final RobotoTextView formatText;
    public final RobotoTextView occupancyText;
    /**
     * Holds the row's picture; progressBar spins while it loads.
     */
    public final ImageView thumbnailImage;
    public final RobotoTextView walkTimeText;

    public ParkingLotItemBinding(Object bindingComponent, View root, LinearLayout facilityLayout,
            RobotoTextView rateText, RobotoTextView distanceText, ProgressBar progressBar, RobotoTextView nameText,
            RobotoButton reserveButton, RobotoTextView formatText, RobotoTextView occupancyText,
            ImageView thumbnailImage, RobotoTextView walkTimeText) {
        // The 0 means this binding has no observed local fields.
        super(bindingComponent, root, 0);
        this.facilityLayout = facilityLayout;
        this.rateText = rateText;
        this.distanceText = distanceText;
        this.progressBar = progressBar;
        this.nameText = nameText;
        this.reserveButton = reserveButton;
        this.formatText = formatText;
        this.occupancyText = occupancyText;
        this.thumbnailImage = thumbnailImage;
        this.walkTimeText = walkTimeText;
    }
}
