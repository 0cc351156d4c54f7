/*
 * Serves as the callback for both an address lookup and a facility products task, holding the
 * activity and a mode given at construction. An address result becomes the main activity's search
 * view title. When products finish loading, it either starts a server task for a reservation or
 * marks reservations as unavailable.
 */
package com.melnerio.consumer.activity;

import android.view.View;

import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.GetAddressThread;
import com.melnerio.consumer.beans.facility.FacilityProductTask;

public final class AddressAndProductsCallback implements GetAddressThread.AddressCallback, FacilityProductTask.ProductsTaskCallBack {

	public final int mode;
	public final MelnerioActivity activity;

	public AddressAndProductsCallback(MelnerioActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onAddressReceived(String s) {
        int i = this.mode;
        MelnerioActivity activity = this.activity;

        // Both branches set the same title, so the mode does not change the outcome, and the
        // activity must be a MainActivity or the cast fails.
        switch (i) {
            case 0:
                ((MainActivity) activity).searchView.setTitleText(s);
                break;

            default:
                ((MainActivity) activity).searchView.setTitleText(s);
        }
    }
	
	@Override
	public final void onComplete() {
		ParkableDetailsActivity activity = (ParkableDetailsActivity) this.activity;
		if (activity.facility.isReservable() && activity.facility.products.size() > 0) {
				new ServerTask(activity, 2).execute(new Void[]{});
		}
		else {
			activity.binding.panelButton.setEnabled(false);
			activity.binding.panelButton.setText(R.string.reservation_not_available_now);
			activity.binding.loadingProgress.setVisibility(View.GONE);
		}
	}
}
