/*
 * Handles the info-window-click transaction from the maps service. It reads the clicked marker
 * from the parcel and looks up its parkable in the shared static Parkable.visibleMarkers table,
 * keyed by marker id. Then it either shows the saved-car toast or opens the details screen for
 * that parkable and records analytics. The concrete subclass must be an InfoWindowClickOwner whose
 * listener is a MainActivity, or the casts throw ClassCastException. Any transaction code other
 * than 1 returns false and leaves the parcel unread.
 */
package app.map.listeners;

import android.content.Intent;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzac;
import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.activity.ParkableDetailsActivity;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.utils.ToastUtils;

import analytics.AnalyticsTracker;

import maps.InfoWindowClickOwner;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class InfoWindowClickListenerStub extends zzb {
    public InfoWindowClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }

    @Override
    public final boolean zza(int code, Parcel in, Parcel out, int flags) {
        // Transaction 1 delivers the marker whose info window was clicked
        if (code == 1) {
            zzad marker = zzac.zzb(in.readStrongBinder());
            zzc.zzc(in);
            // The cast works only because each concrete subclass is itself an
            // InfoWindowClickOwner; the listener field comes from that owner.
            InfoWindowClickOwner owner = (InfoWindowClickOwner) this;
            // If no marker was decoded, the call fails here, before any activity state or log is
            // touched.
            if (marker == null) {
                throw new NullPointerException("null reference");
            }
            MainActivity activity = (MainActivity) owner.listener;
            // getClass() forces a NullPointerException at this point when the owner has no
            // listener.
            activity.getClass();
            StringBuilder builder = new StringBuilder("Info window clicked: ");
            String title;
            // Each remote read of the marker can raise RemoteException; it is rethrown as the
            // unchecked RuntimeRemoteException, so the whole transaction fails instead of going on
            // without a title.
            try {
                title = marker.zzm();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            String message = builder.append(title).toString();
            activity.logger.log(message);
            HashMap<String, Parkable> visibleMarkers = Parkable.visibleMarkers;
            String markerId;
            try {
                markerId = marker.zzk();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            // Markers that have no entry in the table give null here and fall through to the title
            // check below.
            Parkable parkable = visibleMarkers.get(markerId);
            if (parkable == null) {
                String markerTitle;
                try {
                    markerTitle = marker.zzm();
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                // The saved-car marker is recognised only by its title containing the localized
                // your_car_is_here text. On a match the toast is shown and the reply is written
                // early. Any other unknown marker does nothing beyond the log line.
                if (markerTitle.contains(activity.getString(R.string.your_car_is_here))) {
                    ToastUtils.showSavedCar(activity, activity.savedCarStore.getSavedCarPos(), activity.carDetails);
                    out.writeNoException();
                    return true;
                }
            }
            if (parkable != null) {
                parkable.infoWindowClick(activity);
                // Requested orientation 1 is ActivityInfo portrait, set before the details screen
                // is started.
                activity.setRequestedOrientation(1);
                if (com.google.gson.internal.AppSettings.isNetworkAvailable(activity)) {
                    // Request code 5 lets MainActivity tell this result apart. The facility extra
                    // is read from selection.getCurrent(), not from parkable, so the current
                    // selection must be non-null here or this throws.
                    activity.startActivityForResult(new Intent(activity, ParkableDetailsActivity.class)
                            .putExtra("facility", activity.selection.getCurrent().getBundle())
                            .putExtra("FIRST_RUN", activity.firstRun), 5);
                } else {
                    // When offline, only the toast is shown, but the analytics and event log below
                    // still run for the click.
                    ToastUtils.showToast(R.string.data_connection_unavailable);
                }
                com.google.gson.internal.UserParser analytics = activity.analytics;
                AnalyticsTracker tracker = activity.analyticsTracker;
                String id = parkable.id;
                // Only a null check on the analytics object; the event itself goes to the tracker
                // with the parkable id.
                analytics.getClass();
                HashMap map = new HashMap<>();
                map.put("id", id);
                tracker.track(map);
                try {
                    JSONObject object = new JSONObject();
                    object.put("id", id);
                    MelnerioApplication.eventLogger.logEvent("Marker click event", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            out.writeNoException();
            return true;
        }
        return false;
    }
}
