/*
 * Opens a tapped reservation's details in WebViewActivity under the reservation title, and does
 * nothing when the adapter item is null.
 */
package com.melnerio.consumer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.Reservation;

public final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    public final AccountHistoryActivity activity;

    public HistoryItemClickListener(AccountHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if(activity.reservationAdapter.getItem(position) != null) {
            Intent intent = (new Intent(activity, WebViewActivity.class)).putExtra("title", activity.getString(R.string.reservation));
            Reservation r = (Reservation)activity.reservationAdapter.getItem(position);
            // If the lowercased receipt contains the marker string, the details URL is wrapped in
            // an embedded document viewer with zoom on. A null receipt, or any other receipt,
            // opens the plain details URL.
            if(r.receipt != null && r.receipt.toLowerCase().contains("parkingpanda")) {
                intent.putExtra("uri", "https://docs.google.com/gview?embedded=true&url=" + r.detailsUrl).putExtra("zoom", true);
            } else {
                intent.putExtra("uri", r.detailsUrl);
            }

            activity.startActivity(intent);
        }

    }
}
