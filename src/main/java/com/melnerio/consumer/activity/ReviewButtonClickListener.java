/*
 * Routes a click to AddReviewActivity based on the type fixed at construction: 0 posts the review,
 * and any other value goes back to writing it.
 */
package com.melnerio.consumer.activity;

import android.view.View;

public final class ReviewButtonClickListener implements View.OnClickListener {

    public final int type;
    public final AddReviewActivity activity;


    public ReviewButtonClickListener(AddReviewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                activity.onPostReview(view);
                break;
            default:
                activity.onBackToWriteReview(view);
                break;
        }
    }
}
