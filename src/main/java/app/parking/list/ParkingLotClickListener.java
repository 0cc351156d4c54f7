/*
 * A tap on a row of the parking list opens the details screen for that row's parkable, holding the
 * activity in portrait first; with no network it only shows a toast. The activity's first-run flag
 * goes along, and MainActivity reads a FIRST_RUN extra back from the result.
 */
package app.parking.list;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.activity.ParkableDetailsActivity;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.utils.ToastUtils;

public final class ParkingLotClickListener implements View.OnClickListener {
    public final ParkingLotViewHolder holder;
    public final ParkingLotAdapter adapter;
    public final Parkable parkable;

    public ParkingLotClickListener(ParkingLotViewHolder holder, ParkingLotAdapter adapter, Parkable parkable) {
        this.holder = holder;
        this.adapter = adapter;
        this.parkable = parkable;
    }

    @Override
    public void onClick(View view) {
        // MainActivity sets the orientation back to unspecified when a REQUEST_DETAILS result
        // arrives, whatever its result code.
        adapter.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (com.google.gson.internal.AppSettings.isNetworkAvailable(adapter.activity)) {
            // Facilities go under the "facility" extra and everything else under "meter". The
            // result comes back to the activity with request code REQUEST_DETAILS.
            Intent intent = new Intent(adapter.activity, ParkableDetailsActivity.class).putExtra("FIRST_RUN", adapter.activity.firstRun);
            if (parkable instanceof Facility) {
                intent.putExtra("facility", parkable.getBundle());
            } else {
                intent.putExtra("meter", parkable.getBundle());
            }
            adapter.activity.startActivityForResult(intent, MainActivity.REQUEST_DETAILS);
        } else {
            ToastUtils.showToast(R.string.data_connection_unavailable);
        }
    }
}
