/*
 * Copies each rating change into AddReviewActivity.rating, truncating toward zero so 3.5 stars
 * become 3; changes made in code are stored as well as those made by the user.
 */
package com.melnerio.consumer.activity;

import android.widget.RatingBar;

public final class ReviewRatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final AddReviewActivity activity;


    public ReviewRatingChangeListener(AddReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.rating = (int) rating;
    }
}
