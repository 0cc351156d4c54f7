/*
 * Shows the reviews of one facility as a stacked list. onCreate rebuilds the Facility from the
 * "facility" bundle in the launching intent's extras and picks the action bar title from the
 * facility's name and formatted addresses. It then inflates one review row for each entry in
 * facility.reviews and appends the rows to the wrapper layout in list order. The home button goes
 * through the normal back handling.
 */
package com.melnerio.consumer.activity;

import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.facility.FacilityReview;
import com.melnerio.consumer.utils.ToastUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.databinding.ReviewItemBinding;
import app.databinding.ReviewsBinding;

public class ReviewsActivity extends MelnerioActivity {

    public Facility facility;
    /**
     * Container that receives each inflated review row in onCreate.
     */
    public LinearLayout reviewsContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ReviewsBinding reviewBinding =
                DataBindingUtil.setContentView(this, R.layout.reviews_layout);
        reviewsContainer = reviewBinding.reviewsWrapper;
        Bundle extras = getIntent().getExtras();
        Bundle bundle = extras.getBundle("facility");
        facility = Facility.createFromBundle(bundle);
        String mainAddress = facility.mainAddress();
        String[] split1 = ToastUtils.formatAddress(facility.address).split("\n");
        String[] split2 = ToastUtils.formatAddress(mainAddress).split("\n");
        String title = facility.name;
        // The name is replaced by the first line of the main address only when the main address
        // formats to exactly two lines and the name is empty or equals the first line of the
        // facility's own formatted address; for example, a main address formatting to "A\nB" gives
        // the title "A".
        if (split1.length > 0) {
            if (split2.length == 2) {
                if (facility.name.equals(split1[0]) || facility.name.length() == 0) {
                    title = split2[0];
                }
            }
        }
        ActionBar ab = getSupportActionBar();
        ToastUtils.setHeaderTitleText(ab, title);
        ToastUtils.setStatusBarColor(this, R.color.status_panel, false);
        for (FacilityReview review : facility.reviews) {
            // The input pattern has no seconds or zone. A stored date that doesn't match throws
            // ParseException, which is caught below, so the row is still added but its date view
            // gets no new text.
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
            DateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
            ReviewItemBinding itemBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.review, null, false);
            LayerDrawable progressDrawable = (LayerDrawable) itemBinding.ratingBar.getProgressDrawable();
            // Below API 21 only the layer at index 2 of the rating bar's LayerDrawable is
            // recoloured, with a SRC_ATOP filter; from API 21 the tint is set on the whole
            // LayerDrawable.
            if (Build.VERSION.SDK_INT < 21) {
                progressDrawable.getDrawable(2)
                        .setColorFilter(getResources().getColor(R.color.reservation_star_rating),
                        PorterDuff.Mode.SRC_ATOP);
            } else {
                progressDrawable.setTint(getResources().getColor(R.color.reservation_star_rating));
            }
            itemBinding.ratingBar.setRating(review.stars);
            itemBinding.authorView.setText(review.author);
            itemBinding.descriptionView.setText(review.description);
            try {
                itemBinding.dateView.setText(outputFormat.format(inputFormat.parse(review.date)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            reviewsContainer.addView(itemBinding.getRoot());
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Home triggers the normal back handling; the method returns false on both paths.
        if (i == android.R.id.home) {
            this.onBackPressed();
            return false;
        }
        return false;
    }

}
