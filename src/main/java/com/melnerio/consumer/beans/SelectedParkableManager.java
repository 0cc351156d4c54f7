/*
 * Tracks the one parking space, a Facility or a Meter, selected in MainActivity, and keeps its
 * marker, details and bottom panel in step. setCurrent selects a space, shows or refreshes its
 * marker and details, then refreshes or slides in the details fragment. reset and clear undo this,
 * with reset re-drawing the marker after clearing the selected flag. updateCurrentMarker swaps in
 * the equal object from freshly loaded region data and carries the meter selection over. save and
 * restore carry the selection across activity recreation through a nested Bundle.
 */
package com.melnerio.consumer.beans;

import android.os.Bundle;
import android.view.Gravity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.Slide;

import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.ListenerRegistry;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.meter.Meter;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.beans.parkable.ParkableCollection;
import com.melnerio.consumer.beans.parkable.Region;
import com.melnerio.consumer.fragment.SpaceDetailsFragment;
import com.melnerio.consumer.preferences.UpdatedSpacesPreferences;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds state for the currently selected parkable ("space"),
 * and updates the view according to that.
 */
public class SelectedParkableManager {

    /** key for saving the current parkable by calling {@link #save(Bundle) save} */
    public static final String CURRENT_PARKABLE = "current_parkable";

    /** logger */
    public final Logger logger = LoggerFactory.getLogger(SelectedParkableManager.class);

    /** the parent activity */
    protected final MainActivity activity;

    /** the currently selected parking space */
    protected Parkable current;

    public SelectedParkableManager(final MainActivity activity) {
        this.activity = activity;
    }

    private void showCurrentMarker() {
        if (current != null) {
            current.showMarker(activity);
        }
    }

    /**
     * Removes any indication of the current selection,
     * clearing the map and closing {@link SearchFragment}.
     */
    public void clear() {
        // Unlike reset, this hides the space entirely and does not touch its selected flag.
        activity.closeSearchFragment();
        if (current != null)
            current.hide();
        current = null;
    }

    /**
     * De-selects the current selection,
     * removing details and clearing map markers.
     *
     * @param removeSearch whether to also remove
     * {@link SearchFragment}
     */
    public void reset(boolean removeSearch) {
        // With nothing selected there is nothing to undo.
        if (current == null)
            return;
        current.setSelected(false);
        if (current.isMarkerShown()) {
            // Facility markers are hidden and shown again after the selected flag is cleared, and
            // their extra details are removed.
            if (current instanceof Facility) {
                Facility selectedFacility = (Facility) current;
                selectedFacility.hideMarker();
                selectedFacility.hideExtraDetails();
                selectedFacility.showMarker(activity);

            } else if (current instanceof Meter) {
                current.hideMarker();
                // The meter marker is re-added only in internal flagging mode below zoom 17; its
                // details are redrawn in every case.
                if(AppSettings.userInternalMode && AppSettings.userFlaggingMode && (17.0F > activity.zoom)) current.showMarker(activity);
                current.showDetails(activity, true);
            }
        }
        current = null;
        // The search fragment is closed only on request here, whereas clear always closes it.
        if (removeSearch)
            activity.closeSearchFragment();
    }


    /**
     * Restores the current parking selection
     * from the given {@link Bundle}.
     */
    public void restore(final Bundle bundle) {
        // Only the nested bundle is read. An unknown type leaves the current selection unchanged,
        // and no marker is shown here.
        if (bundle != null && bundle.getBundle(CURRENT_PARKABLE) != null) {
            final Bundle cpBundle = bundle.getBundle(CURRENT_PARKABLE);
            // The nested bundle must contain a type string, since equals is called on it directly.
            if (cpBundle.getString("type").equals("facility")){
                this.current = Facility.createFromBundle(bundle.getBundle(CURRENT_PARKABLE));
            } else if (cpBundle.getString("type").equals("meter")) {
                this.current = Meter.createFromBundle(bundle.getBundle(CURRENT_PARKABLE));
            }
        }
    }

    /**
     * Adds the current space selection to
     * the given {@link Bundle}.
     */
    public void save(final Bundle bundle) {
        // Nothing is written without a selection, so restore then finds no nested bundle.
        if (bundle != null && current != null) {
            bundle.putBundle(CURRENT_PARKABLE, current.getBundle());
        }
    }

    public void setCurrent(final Parkable parkable) {
        // A null argument is ignored, keeping the previous selection.
        if (parkable == null) {
            return;
        }
        this.current = parkable;
        // add the marker to the map
        if (current.getMapMarker() == null) {
            // The loop keeps only the last entry of updatedSpaces, or null when the list is empty.
            UpdatedSpacesPreferences.UpdatedSpace s = null;
            for (final UpdatedSpacesPreferences.UpdatedSpace space : UpdatedSpacesPreferences.updatedSpaces)
                s = space;
            // A meter that is already selected and whose id matches that last updated space has
            // its marker drawn with the false flag, and its selection is left as is. Every other
            // case selects the space and shows the standard marker.
            if (current instanceof Meter && current.isSelected() && s != null &&
                    s.parkingId.equals(current.id)) {
                current.showMarker(activity, false);
            } else {
                current.setSelected(true);
                current.showMarker(activity);
            }
        } else {
            // An existing marker is refreshed rather than re-added.
            current.setSelected(true);
            current.refreshMarker(activity);
        }

        // Facilities show extra details; meters and other parkables use showDetails.
        if (current instanceof Facility) {
            ((Facility) current).showExtraDetails(activity);

        } else {
            current.showDetails(activity, true);
        }

        ListenerRegistry.initialized = false;

        // refresh the details panel if it is open, otherwise slide it in from the bottom
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The panel is looked up by the same tag it is added under below, so the two strings must
        // match.
        final SpaceDetailsFragment detailsFragment = (SpaceDetailsFragment) fragmentManager.findFragmentByTag("f0");
        if (detailsFragment != null) {
            detailsFragment.refreshSpaceDetails();
        } else {
            activity.logger.debug("Opening lot info panel");
            final Fragment fragment = new SpaceDetailsFragment();
            final FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            final Slide slide = new Slide();
            slide.setSlideEdge(Gravity.BOTTOM);
            fragment.setEnterTransition(slide);
            fragment.setExitTransition(slide);
            transaction.add(R.id.bottom_layout, fragment, "f0");
            transaction.addToBackStack(null);
            // Lets the commit go through even after the activity state is saved, at the cost of
            // the transaction being lost if that state is later restored.
            transaction.commitAllowingStateLoss();
            activity.onPanelOpened();
        }
    }

    /**
     * Called with freshly loaded region data. The first parkable that is equal to current but a
     * different object replaces it, so later marker work acts on the live instance.
     */
    public void updateCurrentMarker(final Region<ParkableCollection<Parkable>> region) {
        if (current == null)
            return;
        logger.debug("Updating current parking marker");
        for (final Parkable parkable : region.getParkables()) {
            // The identity check skips the very same instance, which would have nothing to
            // migrate.
            if (parkable.equals(current) && parkable != current) {
                // Casting current relies on a parkable equal to a Meter being a Meter itself.
                if (parkable instanceof Meter) {
                    // preserve the selected segment
                    ((Meter) parkable).setSelectedSegmentId(((Meter) current).getSelectedSegmentId());
                    ((Meter) parkable).setSelectedPolylineIndex(((Meter) current).getSelectedPolylineIndex());
                    // migrate more segment IDs
                    final int segMax = Math.min(((Meter) parkable).segments.size(), ((Meter) current).segments.size());
                    // Copies ids only for segments of current flagged as generated, pairing
                    // segments by index up to the shorter list; with 3 old and 5 new segments,
                    // only indices 0 to 2 are checked.
                    for (int i = 0; i < segMax; i ++) {
                        if (((Meter) current).segments.get(i).generatedId) {
                            ((Meter) parkable).segments.get(i).segmentId = ((Meter) current).segments.get(i).segmentId;
                        }
                    }
                }
                logger.debug("Showing new current parking marker");
                current = parkable;
                current.setSelected(true);
                // The marker is shown later through the activity's handler, not during this loop.
                activity.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showCurrentMarker();
                    }
                });

                break;
            }
        }
    }

    public Parkable getCurrent() {
        return current;
    }

}
