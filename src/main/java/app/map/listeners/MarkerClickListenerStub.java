/*
 * Handles the marker-click transaction and replies with an int that tells the map whether the
 * click was consumed. When no overlay is shown, it closes overlays and finds the clicked marker's
 * parkable in Parkable.visibleMarkers. It makes that parkable the selection, in internal mode
 * opens UpdateActivity, centres the camera on it, turns off map following and logs the click. A
 * click on a marker with no parkable, or any click while an overlay is shown, replies 0.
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
import com.melnerio.consumer.MapFollowState;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.activity.UpdateActivity;
import com.melnerio.consumer.beans.meter.Meter;
import com.melnerio.consumer.beans.parkable.Parkable;

import camera.CameraUpdates;

import maps.MarkerClickOwner;

import mapmodel.MapPosition;

import java.util.Locale;

public abstract class MarkerClickListenerStub extends zzb {
    public MarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    public final boolean zza(int code, Parcel in, Parcel out, int flags) {
        // The reply value is 1 once a parkable marker is found, even if the pep check skips the
        // work below, and 0 otherwise.
        int handled = 0;
        if (code == 1) {
            zzad marker = zzac.zzb(in.readStrongBinder());
            zzc.zzc(in);
            MarkerClickOwner owner = (MarkerClickOwner) this;
            // MapPosition wraps the marker for the id lookup and the isPep comparison.
            MapPosition markerHandle = new MapPosition(marker);
            MainActivity activity = (MainActivity) owner.listener;
            if (!activity.isOverlayShown()) {
                activity.dismissOverlays();
                Parkable parkable = Parkable.visibleMarkers.get(markerHandle.getId());
                if (parkable != null) {
                    // The whole block is skipped when the clicked marker is the current
                    // selection's pep marker.
                    if (activity.selection.getCurrent() == null
                            || !activity.selection.getCurrent().isPep(markerHandle)) {
                        // The selection is reset and replaced only when a different parkable was
                        // clicked. Clicking the already selected parkable keeps the selection as
                        // it is.
                        if (activity.selection.getCurrent() != parkable) {
                            activity.selection.reset(false);
                            activity.selection.setCurrent(parkable);
                        }
                        // Three conditions must all be true: the meterLayer setting, the
                        // userInternalMode setting, and the session's canEnableInternalMode(). The
                        // result comes back under request code 4.
                        if (com.google.gson.internal.AppSettings.meterLayer && com.google.gson.internal.AppSettings.userInternalMode
                                && activity.userSession.canEnableInternalMode()) {
                            Intent intent = new Intent(activity, UpdateActivity.class)
                                    .putExtra("space", activity.selection.getCurrent().getBundle());
                            // pk_segment is added only when the selection is a Meter with a
                            // selected segment.
                            if (activity.selection.getCurrent() instanceof Meter
                                    && ((Meter) activity.selection.getCurrent()).getSelectedSegment() != null) {
                                intent.putExtra("pk_segment",
                                        ((Meter) activity.selection.getCurrent()).getSelectedSegment().segmentId);
                            }
                            activity.startActivityForResult(intent, 4);
                        }
                        // After the block above, the current selection is this parkable, so the
                        // camera centres on its position.
                        activity.map.animateCamera(CameraUpdates.centerOn(activity.selection.getCurrent().pos));
                        activity.mapFollowState.getClass();
                        // following is a static flag shared by all MapFollowState users. The
                        // getClass() call only null-checks the instance.
                        MapFollowState.following = false;
                        StringBuilder builder = new StringBuilder("Marker clicked: ");
                        String title;
                        try {
                            title = marker.zzm();
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        // Locale.US keeps a dot decimal separator. For example, lat 51.5 and lng
                        // -0.12 log as (51.50000|-0.12000).
                        String message = builder.append(title).append(" ")
                                .append(String.format(Locale.US, "(%.5f|%.5f)", Double.valueOf(parkable.pos.lat),
                                Double.valueOf(parkable.pos.lng))).toString();
                        activity.logger.log(message);
                    }
                    handled = 1;
                }
            }
            out.writeNoException();
            // The int must follow writeNoException in the reply.
            out.writeInt(handled);
            return true;
        }
        return false;
    }
}
