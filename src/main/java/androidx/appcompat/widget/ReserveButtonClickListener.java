/*
 * Handles a click on a parking list row's reserve button, with the row's ParkingLotAdapter as
 * target and its Parkable as argument. The parkable's id is sent first to the adapter's tracker
 * and then to an analytics event. After that, the facilityLayer setting decides which screen
 * opens. Any kind other than 3 does nothing.
 */
package androidx.appcompat.widget;

import android.content.Intent;
import android.view.View;

import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.activity.ReservationDetailsActivity;
import com.melnerio.consumer.activity.WebViewActivity;
import com.melnerio.consumer.beans.parkable.Parkable;

import app.parking.list.ParkingLotAdapter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App code despite the package (R8-merged click listeners); kind picks the target's type.
 * 3: the reserve button of a parking list row.
 */
public final class ReserveButtonClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; only 3 acts.
     */
    public final int kind;
    /**
     * For kind 3 these must be a ParkingLotAdapter and a Parkable, or the casts throw
     * ClassCastException.
     */
    public final Object target;
    public final Object argument;

    public ReserveButtonClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                ParkingLotAdapter adapter = (ParkingLotAdapter) target;
                Parkable parkable = (Parkable) argument;
                HashMap map = new HashMap();
                map.put("id", parkable.id);
                adapter.tracker.send(map);
                // If building the JSON fails, only the analytics event is lost; the screen below
                // still opens.
                try {
                    JSONObject json = new JSONObject().put("id", parkable.id).put("context", "Parking Lots View");
                    MelnerioApplication.mixpanel.track("Reserve button clicked", json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Lots reserve natively; otherwise the first reservation link opens in a web
                // view, so the reservations list must not be empty.
                if (com.google.gson.internal.AppSettings.facilityLayer) {
                    // The whole parkable travels as a Bundle under the "facility" extra.
                    adapter.activity.startActivity(new Intent(adapter.activity, ReservationDetailsActivity.class).putExtra("facility", parkable.getBundle()));
                } else {
                    // The same bundle goes under "meter", with the first reservation's uri and the
                    // parkable's title.
                    adapter.activity.startActivity(new Intent(adapter.activity, WebViewActivity.class).putExtra("uri", parkable.reservations.get(0).uri).putExtra("meter", parkable.getBundle()).putExtra("title", parkable.getTitle()));
                }
                break;
            }
            default:
                break;
        }
    }
}
