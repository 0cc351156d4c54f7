/*
 * Holds fixed references to the parking map screen's views, so code can reach them without
 * lookups. A subclass finds each view and passes all of them, in parameter order, to the single
 * constructor, which stores them in public final fields. The 0 passed up means no observable
 * fields are tracked, so nothing here reacts to data changes; the fields are only handles.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.melnerio.consumer.MapHelper;
import com.melnerio.consumer.ui.RelativeCollapseView;
import com.melnerio.consumer.ui.TimeBucketView;

public abstract class ParkingMapBinding extends androidx.databinding.ViewDataBinding {

	/**
	 * startParkingButton, cancelButton and confirmButton share one button type, so passing them in
	 * the wrong order compiles and runs but attaches each handler to another button.
	 */
	public final com.melnerio.consumer.ui.RobotoButton startParkingButton;
	/**
	 * RelativeLayout is the type of six fields here, the easiest place for an order mistake to go
	 * unnoticed.
	 */
	public final RelativeLayout searchContainer;
	public final RelativeLayout mapContainer;
	public final RelativeCollapseView collapseView;
	public final com.melnerio.consumer.ui.RobotoButton cancelButton;
	public final RelativeLayout bottomSheetContainer;
	public final com.melnerio.consumer.ui.RobotoTextView durationText;
	public final SwitchCompat notificationSwitch;
	public final com.melnerio.consumer.ui.MelnerioSeekBar radiusSeekBar;
	public final ImageView mapPinImage;
	/**
	 * mapHelper is taken in with the views and stored the same way, and this class never reassigns
	 * it.
	 */
	public final MapHelper mapHelper;
	public final RelativeLayout timeBucketContainer;
	public final LinearLayout listContainer;
	public final com.melnerio.consumer.ui.RobotoButton confirmButton;
	public final LinearLayout resultsContainer;
	public final android.widget.ProgressBar loadingProgressBar;
	/**
	 * addressText and priceText are both ShadowTextView; swapping their arguments would show each
	 * value in the other view.
	 */
	public final com.melnerio.consumer.ui.ShadowTextView addressText;
	public final com.melnerio.consumer.ui.ShadowTextView priceText;
	public final RelativeLayout overlayContainer;
	public final android.widget.ListView resultsList;
	public final TimeBucketView timeBucketView;
	public final RelativeLayout rootMapContainer;

	public ParkingMapBinding(Object dataBindingComponent, View root,
			com.melnerio.consumer.ui.RobotoButton startParkingButton,
			RelativeLayout searchContainer,
			RelativeLayout mapContainer,
			RelativeCollapseView collapseView,
			com.melnerio.consumer.ui.RobotoButton cancelButton,
			RelativeLayout bottomSheetContainer,
			com.melnerio.consumer.ui.RobotoTextView durationText,
			SwitchCompat notificationSwitch,
			com.melnerio.consumer.ui.MelnerioSeekBar radiusSeekBar,
			ImageView mapPinImage,
			MapHelper mapHelper,
			RelativeLayout timeBucketContainer,
			LinearLayout listContainer,
			com.melnerio.consumer.ui.RobotoButton confirmButton,
			LinearLayout resultsContainer,
			android.widget.ProgressBar loadingProgressBar,
			com.melnerio.consumer.ui.ShadowTextView addressText,
			com.melnerio.consumer.ui.ShadowTextView priceText,
			RelativeLayout overlayContainer,
			android.widget.ListView resultsList,
			TimeBucketView timeBucketView,
			RelativeLayout rootMapContainer) {
		// The constructor makes no checks: each argument, null included, is stored as given.
		super(dataBindingComponent, root, 0);
		this.startParkingButton = startParkingButton;
		this.searchContainer = searchContainer;
		this.mapContainer = mapContainer;
		this.collapseView = collapseView;
		this.cancelButton = cancelButton;
		this.bottomSheetContainer = bottomSheetContainer;
		this.durationText = durationText;
		this.notificationSwitch = notificationSwitch;
		this.radiusSeekBar = radiusSeekBar;
		this.mapPinImage = mapPinImage;
		this.mapHelper = mapHelper;
		this.timeBucketContainer = timeBucketContainer;
		this.listContainer = listContainer;
		this.confirmButton = confirmButton;
		this.resultsContainer = resultsContainer;
		this.loadingProgressBar = loadingProgressBar;
		this.addressText = addressText;
		this.priceText = priceText;
		this.overlayContainer = overlayContainer;
		this.resultsList = resultsList;
		this.timeBucketView = timeBucketView;
		this.rootMapContainer = rootMapContainer;
	}
}
