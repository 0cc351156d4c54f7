/*
 * Runs one of four server calls as a BaseTask and updates the screen that started it, with kind
 * choosing both the request and the user-interface steps. runInBackground just calls sendRequest,
 * while the overridden hooks prepare the screen, report success or error, and clean up, each
 * switching on the same kind. Kind 0 deletes the account and then signs out, and kind 1 posts a
 * review. Kind 2 and any other kind fetch the user only when the email is not yet confirmed. The
 * last of these, on success, lists a facility's reservation products with their price points.
 */
package com.melnerio.consumer.activity;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.Outcome;
import com.melnerio.consumer.beans.ReservationProduct;
import com.melnerio.consumer.beans.Review;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.fragment.ReservationPointsFragment;
import com.melnerio.consumer.fragment.ReservationPointsHolder;
import com.melnerio.consumer.service.BaseTask;
import com.melnerio.consumer.service.ServerAgent;
import com.melnerio.consumer.utils.ServerRequest;
import com.melnerio.consumer.utils.HttpMethod;
import com.melnerio.consumer.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.databinding.ProductItemBinding;
import app.databinding.ReservationItemBindingBase;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import org.slf4j.Logger;

public final class ServerTask extends BaseTask {

	/**
	 * Cast by kind in every hook: kind 0 needs an AccountActivity, 1 an AddReviewActivity, 2 a
	 * ParkableDetailsActivity and any other a ReservationPointsFragment. A mismatched pair throws
	 * ClassCastException.
	 */
	public final Object target;
	public final int kind;
	
	public ServerTask(Object target, int kind) {
		super();
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public final void runInBackground(Object[] params) {
		sendRequest();
	}

	@Override
	public final void onPreExecute() {
		switch (kind) {
		case 0: { // AccountActivity
			final AccountActivity activity = (AccountActivity) target;

			super.onPreExecute();
		}
		break;

		case 1: { // AddReviewActivity
			AddReviewActivity activity = (AddReviewActivity) target;

			// For reviews the base pre-execute step is skipped and the save button is disabled
			// instead. onFinished enables it again, so the button stays inactive while the request
			// runs.
			activity.binding.saveButton.setEnabled(false);
		}
		break;

		case 2: { // ParkableDetailsActivity
			super.onPreExecute();
		}
		break;

		default:
			super.onPreExecute();
			break;
		}
	}

	@Override
	public final void onError(int result) {
		switch (kind) {
		case 0: { // AccountActivity
			ToastUtils.showToastRes(Outcome.getResource(result));
		}
		break;

		case 1: { // AddReviewActivity
			ToastUtils.showToastRes(Outcome.getResource(result));
		}
		break;

		case 2: { // ParkableDetailsActivity
			ToastUtils.showToastRes(Outcome.getResource(result));
		}
		break;

		default: // ReservationPointsFragment
			ToastUtils.showToastRes(Outcome.getResource(result));
			((ReservationPointsFragment) target).activity.supportFinishAfterTransition();
			break;
		}
	}

	@Override
	public final void onSuccess() {
		switch (kind) {
		case 0: { // AccountActivity
			ToastUtils.showToastRes(R.string.delete_account_deleted);
		}
		break;

		case 1: { // AddReviewActivity
			AddReviewActivity activity = (AddReviewActivity) target;

			// A tracking failure only prints the stack trace; the thanks toast and closing still
			// follow.
			final JSONObject mixpanelData = new JSONObject();
			try {
				mixpanelData.put("app client", AppConstants.getVersionInfo());
				MelnerioApplication.mixpanel.track("reviews - add", mixpanelData);
			} catch (JSONException jExc) {
				jExc.printStackTrace();
			}

			ToastUtils.showToastRes(R.string.thanks_for_review);

			activity.supportFinishAfterTransition();
		}
		break;

		case 2: { // ParkableDetailsActivity
			// A fresh User is read after sendRequest, which fetched the user only when the email
			// was unconfirmed. The panel button is enabled only for a confirmed email.
			final User user = new User();
			final String[] paymentTypes = ParkableDetailsActivity.paymentTypes;

			if (user.emailConfirmed) {
				((ParkableDetailsActivity) target).binding.panelButton.setEnabled(true);
			} else {
				ToastUtils.showToastRes(R.string.email_not_confirmed_message);
			}
		}
		break;

		default: { // ReservationPointsFragment
			((ReservationPointsFragment) target).activity.user = new User();

			// check email confirmation status
			if (((ReservationPointsFragment) target).activity.user.emailConfirmed) {
				((ReservationPointsFragment) target).activity.showContentIfReady();

				final ReservationPointsFragment fragment = (ReservationPointsFragment) target;
				final LayoutInflater layoutInflater = (LayoutInflater) fragment.activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				// display all reservation products and their price points
				for (ReservationProduct product: fragment.activity.facility.products) {
					View pricePoint = layoutInflater.inflate(R.layout.reservation_simple_title, null);

					// update title label
					final TextView titleLabel = (TextView) pricePoint.findViewById(R.id.title);
					titleLabel.setText(product.getName().toUpperCase());

					fragment.reservationsList.addView(pricePoint);

					for (ReservationProduct.PricePoint duration: product.getPricePoints()) {
						final ViewGroup parent = fragment.reservationsList;
						final LayoutInflater systemService = (LayoutInflater) fragment.activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						// The rate's decimal text is split on the dot: for 12.5 the price shows
						// "12." and the cents "5" filled out to "50". A rate whose text has no dot
						// would fail at index 1.
						final String s = String.valueOf(duration.getRate());

						final ReservationItemBindingBase pricePointBinding = (ReservationItemBindingBase) DataBindingUtil.inflate(systemService, R.layout.reservation_product_price_point, null, false);
						final ReservationPointsHolder holder = new ReservationPointsHolder(fragment);
						final ProductItemBinding productBinding = (ProductItemBinding) pricePointBinding;

						productBinding.fragment = holder;
						// Sets the first dirty bit under the binding's lock before notifying and
						// rebinding, so the newly assigned holder is applied to the bound views.
						synchronized (productBinding) {
							productBinding.dirtyFlags |= 1L;
						}
						productBinding.notifyHolderChanged();
						productBinding.rebind();

						pricePointBinding.statusLabel.setText(product.getPkReservationProduct());
						pricePointBinding.priceText.setText(fragment.activity.facility.currency + s.split("\\.")[0] + ".");
						pricePointBinding.dateText.setText(fragment.activity.padToTwoDigits(s.split("\\.")[1]));
						// The duration is multiplied by 60 for the formatted header, so 2 becomes
						// 120, while the subtitle shows the raw 2.
						pricePointBinding.headerText.setText(ToastUtils.formatDuration(duration.getDuration() * 60, 3));
						pricePointBinding.subtitleText.setText(String.valueOf(duration.getDuration()));

						// Tints the arrow icon drawable with the action_arrow_icon colour using
						// multiply blending.
						pricePointBinding.iconView.getDrawable().setColorFilter(
								new PorterDuffColorFilter(
										fragment.getResources().getColor(R.color.action_arrow_icon),
										PorterDuff.Mode.MULTIPLY));

						parent.addView(pricePointBinding.getRoot());
					}
				}
			} else {
				ToastUtils.showToastRes(R.string.email_not_confirmed_message);
				((ReservationPointsFragment) target).activity.supportFinishAfterTransition();
			}
		}
		break;
		}
	}

	@Override
	public final void onFinished() {
		switch (kind) {
		case 0: { // AccountActivity
			final AccountActivity activity = (AccountActivity) target;

			// Once the account is deleted the user is signed out, as the menu's sign-out does.
			if (error == null && !isCancelled()) {
				activity.signOut();
			}
		}
		break;

		case 1: { // AddReviewActivity
			((AddReviewActivity) target).binding.saveButton.setEnabled(true);
		}
		break;

		case 2: { // ParkableDetailsActivity
			((ParkableDetailsActivity) target).binding.loadingProgress.setVisibility(View.GONE);
		}
		break;

		default: {
		}
		break;
		}
	}

	public final void sendRequest() {
		switch (kind) {
		case 0: { // AccountActivity - delete account
			// Sends a DELETE to the account deletion path and reads the response; nothing is taken
			// from the target.
			new ServerRequest(HttpMethod.DELETE, "accounts/mobile/delete/").readResponse();
		}
		break;

		case 1: { // AddReviewActivity - post review
			Review review = new Review();

			// A logged-in user's name and email come from the stored user, otherwise from the form
			// fields. In both cases the rating, lot id and note text are taken the same way.
			if (((AddReviewActivity) target).user.loggedIn) {
				review.setFirstName(((AddReviewActivity) target).user.firstName);
				review.setLastName(((AddReviewActivity) target).user.lastName);
				review.setEmail(((AddReviewActivity) target).user.email);
				review.setRatingScore(((AddReviewActivity) target).rating);	
				review.setParkingId(((AddReviewActivity) target).facility.id);
				review.setDescription(((AddReviewActivity) target).binding.noteField.getText().toString());
			} else {
				review.setFirstName(((AddReviewActivity) target).binding.lastNameField.getText().toString());
				review.setLastName(((AddReviewActivity) target).binding.phoneField.getText().toString());
				review.setEmail(((AddReviewActivity) target).binding.firstNameField.getText().toString());
				review.setRatingScore(((AddReviewActivity) target).rating);	
				review.setParkingId(((AddReviewActivity) target).facility.id);
				review.setDescription(((AddReviewActivity) target).binding.noteField.getText().toString());
			}

			final Logger log = ServerAgent.LOG;
			// chk is ServerAgent.md5 of the parking id followed by a fixed string.
			final String checksum = ServerAgent.md5(review.getParkingId() + "CHECKSUM_SALT");
			final ServerRequest request = new ServerRequest(HttpMethod.POST, "review");
			request.addParam("chk", checksum);
			request.addParam("first_name", review.getFirstName());
			request.addParam("last_name", review.getLastName());
			// The email is sent only when it is non-empty; every other field is always added.
			if (!review.getEmail().isEmpty()) {
				request.addParam("email", review.getEmail());
			}
			request.addParam("pk_lot", review.getParkingId());
			int ratingScore = review.getRatingScore();
			((HashMap) request.params).put("stars", Integer.toString(ratingScore));
			request.addParam("review", review.getDescription());

			InputStream stream = null;
			try {
				stream = request.connect();
				JsonReader reader = new JsonReader(new InputStreamReader(stream, "UTF-8"));
				reader.beginObject();
				// read until the "success" field holds a value
				while (reader.hasNext()) {
					String name = reader.nextName();
					ServerAgent.checkError(name, reader);
					if (!name.equals("success")) {
						reader.skipValue();
						continue;
					}
					if (reader.peek() != JsonToken.NULL) {
						reader.skipValue();
						break;
					}
					reader.nextNull();
				}
				reader.close();
				// Case 1 leaves through this return or one of the throws, so it never falls into
				// case 2.
				return;
			} catch (IOException e) {
				// Network failures and parse failures both surface as ServerException with code
				// -1. The stream is closed in finally in every outcome.
				log.debug("Recasting IOException as ServerException");
				throw new ServerAgent.ServerException(-1, e.toString());
			} catch (IllegalStateException e) {
				log.debug("Unable to parse server response (did the API change?)");
				log.debug("Stack trace:");
				log.debug(Log.getStackTraceString(e));
				throw new ServerAgent.ServerException(-1, "Error: Unable to parse server response");
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		case 2: { // ParkableDetailsActivity
			final User user = new User();

			// When the stored user already has a confirmed email no fetch is made. Otherwise
			// ServerAgent.fetchUser is called, and onSuccess then reads a fresh User to check
			// again.
			if (user.emailConfirmed) {
				return;
			}

			ServerAgent.fetchUser();
			break;
		}

		default: { // ReservationPointsFragment
			final User user = new User();

			// Same rule as kind 2, applied for the reservation screen.
			if (user.emailConfirmed) {
				return;
			}

			ServerAgent.fetchUser();
			break;
		}
		}
	}
}
