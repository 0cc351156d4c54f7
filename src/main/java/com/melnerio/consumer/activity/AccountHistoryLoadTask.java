/*
 * Loads the reservation history for AccountHistoryActivity, optionally filtered by a start date,
 * an end date and a name taken from a Bundle. runInBackground builds a GET request for the current
 * user's reservations, runs it through ServerAgent into a ResultList, and stores the items sorted
 * by start date in reservations. onSuccess later copies that list into the activity's adapter, so
 * it depends on the background step having filled it. onPreExecute and onError set the activity's
 * view state and status text for the loading and failure cases.
 */
package com.melnerio.consumer.activity;

import android.os.Bundle;

import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.Outcome;
import com.melnerio.consumer.beans.Reservation;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.service.BaseTask;
import com.melnerio.consumer.service.ServerAgent;
import com.melnerio.consumer.utils.HttpMethod;
import com.melnerio.consumer.utils.ServerRequest;

import parser.ResultList;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public final class AccountHistoryLoadTask extends BaseTask {
    public final AccountHistoryActivity activity;
    /**
     * Replaced by runInBackground with the server's items and read by onSuccess, so it holds the
     * fetched list only after a background run.
     */
    public ArrayList reservations = new ArrayList();

    public AccountHistoryLoadTask(AccountHistoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void runInBackground(Object[] arg) {
        Bundle[] bundles = (Bundle[]) arg;
        Date start_date = null;
        Date end_date = null;
        String name = null;
        // An empty argument array sends no filters. Only the first Bundle is read, and a missing
        // key leaves that filter null and unsent.
        if(bundles.length > 0) {
            start_date = (Date) bundles[0].getSerializable("start_date");
            end_date = (Date) bundles[0].getSerializable("end_date");
            name = bundles[0].getString("name");
        }

        final User user = new User();
        String url = "user/" + user.primaryKey + "/reservations/";
        final ServerRequest req = new ServerRequest(HttpMethod.GET, url);
        // Dates are formatted in the device's default time zone, with a numeric offset such as
        // +0100 at the end.
        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        if(start_date != null) {
            req.addParam("start_date", dateFormat.format(start_date));
        }

        if(end_date != null) {
            req.addParam("end_date", dateFormat.format(end_date));
        }

        if(name != null) {
            req.addParam("name", name);
        }

        final ResultList results = new ResultList(1);
        ServerAgent.execute(req, results);
        this.reservations = results.items;
        Collections.sort(this.reservations, new Reservation.SortByStartDate());
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        AccountHistoryActivity.updateViewState(this.activity, 1);
    }

    @Override
    public final void onError(int error) {
        activity.binding.statusText.setText(Outcome.getResource(error));
        AccountHistoryActivity.updateViewState(this.activity, 3);
    }

    @Override
    public final void onSuccess() {
        this.activity.reservationAdapter.clear();
        this.activity.reservationAdapter.addAll(this.reservations);
        if(this.reservations.size() > 0) {
            AccountHistoryActivity.updateViewState(this.activity, 2);
        } else {
            this.activity.binding.statusText.setText(R.string.no_reservations);
            AccountHistoryActivity.updateViewState(this.activity, 3);
        }

    }
}
