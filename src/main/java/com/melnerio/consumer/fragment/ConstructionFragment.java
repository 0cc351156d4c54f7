/*
 * Builds the meter update screen and turns its form into upload parameters. The meter comes from
 * the fragment arguments in onCreate. A matching saved draft then replaces its selected segment's
 * polylines and missed blocks in onActivityCreated, and edits returned by child screens replace
 * them again in onActivityResult. setupHeader has to run before setupListeners, addErrorParams and
 * validateAndSubmit, because each of those reads binding3. The marker field is shared with
 * drawMapOverlays and stops the overlays from being added twice; fillUpdate stores the current
 * geometry back into a draft.
 */
package com.melnerio.consumer.fragment;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.loopj.android.http.RequestParams;
import com.melnerio.consumer.R;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.beans.BaseUploadBean;
import com.melnerio.consumer.beans.meter.Meter;
import com.melnerio.consumer.beans.meter.MeterUploadBean;
import com.melnerio.consumer.preferences.SavedSpaceUpdatesPreferences;
import com.melnerio.consumer.preferences.SpaceUpdatesPreferences;
import com.melnerio.consumer.preferences.UpdatedSpacesPreferences;
import com.melnerio.consumer.ui.CollapseLinearView;
import com.melnerio.consumer.ui.SwitchImageView;
import com.melnerio.consumer.utils.MediaFileHelper;
import com.melnerio.consumer.utils.ToastUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Set;

import app.databinding.RestrictionListBindingBase;
import app.parcel.DatePickerDialog2;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConstructionFragment extends BaseUpdateFragment {

	private static final int DEFAULT_INDEX = 0;
	public static final int DEFAULT_MODE = 0;
	/** Meter this fragment reports on. */
	public Meter meter;
	public String segmentId;

	public final Logger logger = LoggerFactory.getLogger(ConstructionFragment.class);

	public RestrictionListBindingBase binding3;
	public List<List<LatLng>> originalPolylines;
	public List<List<LatLng>> missedBlocks;
	public Calendar endDate;
	public boolean constructionEndsOnDate;
	public boolean constructionEndUnknown;
	public boolean constructionEnded;
	public String permitsText;
	/** The meter's marker; drawn once, it also tells that the overlays are on the map. */
	public Marker marker;

    @Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (arguments != null) {
			segmentId = arguments.getString("pk_segment");
            // parkable and meter end up as the same object, so edits made through meter, such as
            // the polylines, are also seen by base-class code that reads parkable.
            parkable = meter = Meter.createFromBundle(arguments.getBundle("space"));
			mediaHelper = new MediaFileHelper(activity, meter.id);
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binding.parkingAvailableWrapper.setVisibility(View.GONE);
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        final String id = parkable.id;
		SpaceUpdatesPreferences.SpaceUpdate savedUpdate = null;
        Set<SpaceUpdatesPreferences.SpaceUpdate> preloaded = SavedSpaceUpdatesPreferences.spaceUpdates;
        // A linear scan that takes the first saved update whose id matches; if none matches, the
        // geometry loaded from the arguments stays as it is.
        for (SpaceUpdatesPreferences.SpaceUpdate spaceUpdate : preloaded) {
            if (spaceUpdate.id.equals(id)) {
                savedUpdate = spaceUpdate;
                break;
            }
        }
        if(savedUpdate != null) {
         	
 	        this.meter.getSelectedSegment().polylines = savedUpdate.polylines;
 	        this.missedBlocks = savedUpdate.missedBlock;
 	   
         }
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		logger.debug("Called onActivityResult");
		if(resultCode == RESULT_OK) {
		
			List newSegmentPositions; 
			switch(requestCode) {
				// Edited segment positions. A null or empty list leaves the polylines untouched,
				// but the switch and the errors panel below are still updated.
				case 123: 
						newSegmentPositions = (List) data.getSerializableExtra("new_segments_positions");
						
						if(newSegmentPositions != null && !newSegmentPositions.isEmpty()){	
							// Only the first edit is kept as the original, so after two edits
							// originalPolylines still holds the geometry from before either of
							// them.
							if(originalPolylines == null) {
								originalPolylines = meter.getSelectedSegment().polylines;
							}
							meter.getSelectedSegment().polylines = newSegmentPositions;
						}
							
						//switch image
						binding3.positionOrLengthImage.setCurrentIndex(1);
						binding.errorsCollapse.isExpanded = true;
						binding.errorsCollapse.expand();
						break;
				// Missed blocks come back in the same extra; a null or empty list keeps the
				// previous value.
				case 124: 
						newSegmentPositions = (List) data.getSerializableExtra("new_segments_positions");
						if(newSegmentPositions != null && !newSegmentPositions.isEmpty()){	
							missedBlocks = newSegmentPositions;
						}
						break;
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Expects parent to be a ViewGroup whose second child is a ViewGroup whose first child is the
	 * switch; any other layout throws ClassCastException or NullPointerException.
	 */
	public static void toggleSwitch(final View parent) {
		SwitchImageView v = (SwitchImageView) ((ViewGroup) (((ViewGroup) parent)
				.getChildAt(1))).getChildAt(0);
		v.showNext();
	}

    @Override
	public final View setupHeader(CollapseLinearView parent) {
		// Passing true attaches the inflated header to parent, and the root is returned as well.
		binding3 = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
				R.layout.update_meter_layout, parent, true);

		return binding3.getRoot();
	}

    @Override
	public final void addUploadParams(RequestParams p) {
		p.put("pk_meter", parkable.id);
		p.put("lot_asset_type", "On Street");

		if(segmentId != null)
			p.put("pk_segment", segmentId);
	}

    @Override
	public final void addErrorParams(RequestParams p) {
		p.put("pk_meter", parkable.id);
		if(segmentId != null)
			p.put("pk_segment", segmentId);
					
		// setupListeners hides one of the two parking layouts depending on whether the meter is
		// open, so only the visible one's value is sent.
		if(binding3.parkingAllowedLayout.getVisibility() == View.VISIBLE)
			p.put("error_parking_allowed", binding3.parkingAllowedImage.getValue());
		else
			p.put("error_parking_allowed", binding3.parkingNotAllowedImage.getValue());
		p.put("error_next_block", binding3.nextBlockMissingImage.getValue());
		p.put("error_pricing", binding3.pricingImage.getValue());
		p.put("error_max_parking_duration", binding3.maxParkingDurationImage.getValue());
		p.put("error_time", binding3.timeDayWeekImage.getValue());
		p.put("bench_test", binding3.benchTestImage.getValue());
		p.put("error_payment_methods", binding3.paymentMethodImage.getValue());
		p.put("error_max_parking_duration", binding3.maxParkingDurationImage.getValue());
		p.put("error_road_not_accessible", binding3.roadNotAccessibleImage.getValue());
		p.put("error_user_class", binding3.userActivityWrongImage.getValue());
		p.put("error_activity", binding3.parkingActivityWrongImage.getValue());
		p.put("error_driveway", binding3.missingIncorrectDrivewayImage.getValue());
		p.put("error_construction", binding3.constructionImage.getValue());
		
		// incorrect_offset is set when any one of these nine switches is on and is left out
		// entirely otherwise.
		if(isSwitchOn(binding3.nextBlockMissingImage) || isSwitchOn(binding3.pricingImage) 
				|| isSwitchOn(binding3.maxParkingDurationImage) || isSwitchOn(binding3.parkingAllowedImage)
				|| isSwitchOn(binding3.parkingNotAllowedImage) || isSwitchOn(binding3.timeDayWeekImage)
				|| isSwitchOn(binding3.permitImage) || isSwitchOn(binding3.positionOrLengthImage)
				|| isSwitchOn(binding3.constructionImage))
			p.put("incorrect_offset", Boolean.TRUE);

		if(isSwitchOn(binding3.permitImage)) {
			p.put("error_permit", Boolean.TRUE);

			// This writes into the visible description field, so every call adds another
			// "Permits:" part to what the user typed.
			if(!binding.descriptionField.getText().toString().isEmpty())
				binding.descriptionField.append("; ");

			binding.descriptionField.append((" Permits: " + permitsText));
		}

		// start becomes the first point of the first sub-list and end the last point of the last
		// sub-list. For example, with polylines [[A,B],[C,D]], start is A, end is D, and
		// b_pm_err_segment is the straight-line distance from A to D in meters, not the length of
		// the path.
		if(isSwitchOn(binding3.positionOrLengthImage)) {
			LatLng end = null;
			LatLng start = null;
			
			for (List<LatLng> subsegment : meter.getSelectedSegment().polylines) {
				for (LatLng positions : subsegment) {
					if(meter.getSelectedSegment().polylines.indexOf(subsegment) == DEFAULT_INDEX && subsegment.indexOf(positions) == DEFAULT_INDEX) {
						start = positions;

						p.put("f_suggested_start_lat", Double.valueOf(positions.latitude));
						p.put("f_suggested_start_long", Double.valueOf(positions.longitude));											
					}
					// A single-point, single-list segment matches both checks, so start and end
					// are the same point and the distance is 0.
					if(meter.getSelectedSegment().polylines.lastIndexOf(subsegment) == meter.getSelectedSegment().polylines.size() - 1 
							&& subsegment.lastIndexOf(positions) == subsegment.size() - 1){
						end = positions;

						p.put("f_suggested_end_lat", Double.valueOf(positions.latitude));
						p.put("f_suggested_end_long", Double.valueOf(positions.longitude));		
					}
				}
			}

			float[] results = new float[2];
			if(start != null && end != null) {
				Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, results);
				
				p.put("b_pm_err_segment", Float.valueOf(results[DEFAULT_INDEX]));
			}

			p.put("error_position_or_length", Boolean.TRUE);
		}
	}

    @Override
	public final BaseUploadBean createUploadBean(String id) {
		MeterUploadBean mBean = new MeterUploadBean(id);
		if(segmentId != null)
			mBean.segmentId = segmentId;
		
		return mBean;
	}

    @Override
	public final LatLngBounds.Builder buildBounds() {
		// The bounds always contain the meter's position, so they are never empty even when the
		// selected segment has no points.
		LatLngBounds.Builder bounds = new LatLngBounds.Builder();
		bounds.include(parkable.pos);
		
		for (List<LatLng> subsegment : meter.getSelectedSegment().polylines) {
			for (LatLng positions : subsegment) {
				bounds.include(positions);
			}
		}
		return bounds;
	}

    @Override
	public final void drawMapOverlays() {
		// Once the marker exists, later calls add nothing, which keeps the map from getting
		// duplicate overlays.
		if(marker != null)
			return;

		MarkerOptions m = new MarkerOptions();
		m.position(parkable.getMarkerPos());
		m.icon(parkable.getMarkerBitmapDescriptor(activity));
		
		marker = map.addMarker(m);
		
		// Draws the polylines of every segment, not only the selected one, all in the meter's
		// block color at AppConstants.dp1 times 3 in width.
		for(Meter.Segment s : meter.segments) {
			for(List<LatLng> subsegment : s.polylines) {
				final PolylineOptions segmentPolyline = new PolylineOptions(); 
				segmentPolyline.addAll(subsegment);
	
				segmentPolyline.color(meter.getBlockColor());
				segmentPolyline.width(AppConstants.dp1 * 3.0F);
				map.addPolyline(segmentPolyline);
			}
		}		
	}

    @Override
	public final void fillUpdate(final SpaceUpdatesPreferences.SpaceUpdate update) {	
		// Stores the current list references in the draft, so later changes made through these
		// same lists show up in it.
		update.polylines = meter.getSelectedSegment().polylines;
		update.missedBlock = missedBlocks;
	}

    @Override
	public final void setupListeners() {
		// Each LotFieldClickListener gets a distinct code that selects what it does; the codes do
		// not follow the order of the layout.
		if (arguments != null) {
			binding.availableSpacesPicker.setInitValueString(BaseUploadBean.NOT_AVAILABLE);
			binding.availableSpacesPicker.setValue(BaseUploadBean.SPACES_AVAILABLE_DEFAULT);
			
			if(parkable.isOpen()) {
				binding3.parkingAllowedLayout.setVisibility(View.GONE);
			}
			else {
				binding3.parkingNotAllowedLayout.setVisibility(View.GONE);
			}


			binding.errorsCollapse.setListener(new FragmentViewBinding(this, binding3.benchTestLayout));

			binding3.positionOrLengthImage.setOnClickListener(new LotFieldClickListener(this, 0));
			binding3.constructionImage.setOnClickListener(new LotFieldClickListener(this, 6));
			binding3.permitImage.setOnClickListener(new LotFieldClickListener(this, 7));
			binding3.benchTestLayout.setOnClickListener(new LotFieldClickListener(this, 8));
			binding3.paymentMethodLayout.setOnClickListener(new LotFieldClickListener(this, 9));
			binding3.parkingAllowedLayout.setOnClickListener(new LotFieldClickListener(this, 10));
			binding3.parkingNotAllowedLayout.setOnClickListener(new LotFieldClickListener(this, 11));
			binding3.pricingLayout.setOnClickListener(new LotFieldClickListener(this, 12));
			binding3.timeDayWeekLayout.setOnClickListener(new LotFieldClickListener(this, 13));
			binding3.maxParkingDurationLayout.setOnClickListener(new LotFieldClickListener(this, 14));
			binding3.nextBlockMissingLayout.setOnClickListener(new LotFieldClickListener(this, 1));
			binding3.missingIncorrectDrivewayLayout.setOnClickListener(new LotFieldClickListener(this, 2));
			binding3.roadNotAccessibleLayout.setOnClickListener(new LotFieldClickListener(this, 3));
			binding3.userActivityWrongLayout.setOnClickListener(new LotFieldClickListener(this, 4));
			binding3.parkingActivityWrongLayout.setOnClickListener(new LotFieldClickListener(this, 5));
		}

	}

    @Override
	public final void saveToPreferences() {
		UpdatedSpacesPreferences.addUpdatedSpace(activity, "Meter", parkable.id);
		UpdatedSpacesPreferences.save(activity);
	}

    @Override
	public final void validateAndSubmit(final boolean saveAsDraft) {
		boolean noDescription = binding.descriptionField.getText().toString().isEmpty();

		// The save is blocked only when the construction switch is on, one of the three
		// construction-end flags is set, and the description is empty; in every other case it goes
		// on to submitIssue.
		if(isSwitchOn(binding3.constructionImage) && ((constructionEndsOnDate || constructionEndUnknown) || constructionEnded) && noDescription) {
			ToastUtils.showToastRes(R.string.construction_upload_warning);
			return;
		}
		
		submitIssue(saveAsDraft);
	}

	/**
	 * Asks for the day the construction ends; the picked day is stored in endDate and shown in
	 * dateText.
	 */
	public final void showDatePicker(TextView dateText) {
		// The dialog gets a copy of endDate, or null when no date has been picked yet.
		new DatePickerDialog2(getActivity(), endDate != null ? (Calendar) endDate.clone() : null,
				new DatePickerCallback(this, dateText, 1)).show();
	}
}
