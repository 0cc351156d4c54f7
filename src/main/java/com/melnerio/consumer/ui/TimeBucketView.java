/*
 * Builds a RelativeLayout by inflating time_bucket_layout into itself and exposes its title and
 * count text views, with setters that write a bucket name and a count.
 */
package com.melnerio.consumer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnerio.consumer.R;

public class TimeBucketView extends RelativeLayout {

    public final TextView titleView;
    public final TextView bucketsNumberView;

    public TimeBucketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated views here and returns this view, so the
        // lookups search its children.
        View view = inflate(context, R.layout.time_bucket_layout, this);

        this.titleView = (TextView) view.findViewById(R.id.title);
        this.bucketsNumberView = (TextView) view.findViewById(R.id.buckets_number);
    }

    public void setBucketName(String name) {
        titleView.setText(name);
    }

    public void setBucketNumber(int bucketsNum) {
        // The count is shown as its decimal string, so 12 displays as "12".
        bucketsNumberView.setText(Integer.toString(bucketsNum));
    }

    public TextView getBucketsNumTxt() {
        return bucketsNumberView;
    }

    public TextView getTitleTxt() {
        return titleView;
    }

}
